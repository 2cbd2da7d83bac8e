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

    @Test
    public void listsTheMessagesPageByPageWithoutRepeats() {
        Store.Member me = server.store.newMember("13614010012", RxTool.Md5("123456"));
        for (int i = 1; i <= 12; i++) {
            Store.Message message = new Store.Message();
            message.member_id = me.member_id;
            message.remindType = i;
            message.time = 1_700_000_000L + i;
            message.content = "消息" + i;
            server.store.messages.add(message);
        }
        loginAs(me.mobile, "123456");
        UserMassageManagerActivity screen = start(UserMassageManagerActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.timi_recycler_view);
        List<String> first = texts(list);
        assertTrue(first.toString(), first.containsAll(List.of("换绑成功提醒", "2023-11-15 06:13:32", "消息12")));

        pullUpAtTheEnd(list, screen.findViewById(R.id.home_refresh));
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        idle();
        assertTrue(texts(list).contains("消息1"));
    }

    /** The user's load-more: scrolled to the end of the list, a pull up. */
    private static void pullUpAtTheEnd(RecyclerView list, View layout) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull(layout, true);
    }
}
