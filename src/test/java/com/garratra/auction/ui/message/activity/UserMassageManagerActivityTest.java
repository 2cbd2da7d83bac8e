/*
 * Checks the member message list against the test server's store. Each test seeds a fresh member's
 * messages through memberWith, opens the screen, and reads the texts bound in its recycler view.
 * The offline flag makes the early requests fail.
 */
package com.garratra.auction.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;

import java.util.List;

import backend.Store;

public class UserMassageManagerActivityTest extends AppTestCase {

    /** Logs in a fresh member with these messages, the last one newest. */
    private void memberWith(String... contents) {
        // The mobile is padded from the current member count, so each member gets its own number.
        // With three members already stored, it is 13614020003.
        Store.Member me = server.store.newMember(String.format("1361402%04d", server.store.members.size()), RxTool.Md5("123456"));
        for (int i = 1; i <= contents.length; i++) {
            Store.Message message = new Store.Message();
            message.member_id = me.member_id;
            message.remindType = i;
            // The time grows with the index, so the last content given is the newest. With twelve
            // messages, the newest has time 1_700_000_012.
            message.time = 1_700_000_000L + i;
            message.content = contents[i - 1];
            server.store.messages.add(message);
        }
        loginAs(me.mobile, "123456");
    }

    @Test
    public void listsTheMessagesPageByPageWithoutRepeats() {
        String[] contents = new String[12];
        for (int i = 1; i <= 12; i++) contents[i - 1] = "消息" + i;
        memberWith(contents);
        UserMassageManagerActivity screen = start(UserMassageManagerActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.timi_recycler_view);
        List<String> first = texts(list);
        // The first page must already hold the newest message, with its title and formatted time.
        assertTrue(first.toString(), first.containsAll(List.of("换绑成功提醒", "2023-11-15 06:13:32", "消息12")));

        loadMore(screen.findViewById(R.id.home_refresh), list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Only laid-out rows can be read, so the oldest message, at position 11, is scrolled into
        // view first.
        list.scrollToPosition(11);
        idle();
        assertTrue(texts(list).contains("消息1"));
    }

    @Test
    public void aPullBeforeTheFirstAnswerOrAfterAFailedPageLosesNoMessage() {
        String[] contents = new String[12];
        for (int i = 1; i <= 12; i++) contents[i - 1] = "消息" + i;
        memberWith(contents);
        // The first page request fails, and the pull below comes before any answer.
        offline = true;
        UserMassageManagerActivity screen = start(UserMassageManagerActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.timi_recycler_view);
        View layout = screen.findViewById(R.id.home_refresh);
        pull(layout, true);
        offline = false;
        pullToRefresh(layout);
        assertEquals(10, list.getAdapter().getItemCount());

        // A failed load-more that is retried must still bring the last two messages, twelve in
        // all.
        loadMoreAfterAFailure(layout, list);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aMessageWithQuotesABackslashOrAnEqualsSignShowsAsWritten() {
        // Quotes, a backslash and an equals sign must travel through the request and the response
        // unchanged.
        memberWith("他说\"好\" a\\b=c");
        UserMassageManagerActivity screen = start(UserMassageManagerActivity.class, new Intent());
        assertTrue(texts(screen.findViewById(R.id.timi_recycler_view)).contains("他说\"好\" a\\b=c"));
    }
}
