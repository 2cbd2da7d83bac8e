/*
 * Checks the account details and reward details screens, each opened from its wallet entry as a
 * user would open it. Movements are created through the app's own HTTP calls: bank transfers into
 * the member's virtual account and cash-out requests, so the list reflects what the server
 * recorded. The details list is paged, refreshed and filtered by type through a popup; the reward
 * list is loaded after a failed first attempt and shows a placeholder when empty.
 */
package com.garratra.auction.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.me.wallet.UserWalletManagerActivity;
import com.garratra.auction.ui.me.wallet.WalletTestCase;
import com.garratra.auction.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.Store;

public class UserAccountDetailsActivityTest extends WalletTestCase {

    /** What the wallet's entry opens, tapped as the user does. */
    private Activity openFromWallet(int entry) throws ReflectiveOperationException {
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        tap(wallet.findViewById(entry));
        Intent next = started(wallet);
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    @Test
    public void accountDetailsPageTheMembersMovementsAndFilterThemByType() throws Exception {
        Store.Member member = memberWithCard("16613130401", "0");
        String token = (String) SPUtils.get(context, "access_token", "");
        // Reads the member's virtual account number from the wallet info the server returns.
        String account = new JSONObject(call(h -> HttpApi.getWalletDispalyInfo(token, member.member_id, h)))
                .getJSONObject("data").getString("bank_virtual_no");
        // Eleven transfers of 10 and one cash-out make 12 movements, more than the first page of
        // 10 holds.
        for (int i = 0; i < 11; i++) {
            call(h -> HttpApi.myOkHttp.post().url(server.baseUrl + "bank/transfer").addParam("bank_virtual_no", account).addParam("amount", "10").enqueue(h));
        }
        // A cash-out of 50.00 with a 2.00 fee, the newest movement, shown as "- 52.00".
        call(h -> HttpApi.cashRequest(token, member.fund_no, member.card_no, RxTool.Md5("112233"), "50.00", "2.00", h));

        Activity details = openFromWallet(R.id.title_right_update);
        RecyclerView rows = details.findViewById(R.id.timi_recycler_view);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("提现", "- 52.00"), Arrays.asList(texts(rows.getChildAt(0)).get(0), texts(rows.getChildAt(0)).get(2)));
        // Scrolls to the last row of the first page, then pulls to load the rest, reaching all 12.
        rows.scrollToPosition(9);
        idle();
        pull(details.findViewById(R.id.home_refresh), true);
        assertEquals(12, rows.getAdapter().getItemCount());

        tap(details.findViewById(R.id.rel_choose));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recycle_view);
        // The third choice in the type popup is expected to be 提现; choosing it closes the popup
        // and leaves only the one cash-out row.
        tap(choices.getChildAt(2).findViewById(R.id.choice_text));
        assertFalse(popup.isShowing());
        assertEquals("提现", ((TextView) details.findViewById(R.id.tv_choose_text)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void rewardDetailsListTheMembersRewardsOrSayThereAreNone() throws ReflectiveOperationException {
        loginAs("13800138000", "123456");
        RxSPTool.putBoolean(context, "first_add_bank_card", true);
        // The wallet and reward screens are opened offline, so the reward list's first load fails.
        offline = true;
        Activity failed = openFromWallet(R.id.rel_reward);
        offline = false;
        // Pulling back online loads this member's two rewards.
        pull(failed.findViewById(R.id.home_refresh), false);
        assertEquals(2, ((RecyclerView) failed.findViewById(R.id.timi_recycler_view)).getAdapter().getItemCount());
        List<String> shown = texts(openFromWallet(R.id.rel_reward).findViewById(R.id.timi_recycler_view));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("民国粉彩花鸟盘交割奖励", "+ 12.00", "清代青花缠枝莲纹瓶出价奖励", "+ 5.00")));

        memberWithCard("16613130402", "0");
        // A new member has no rewards, so the window's text includes the empty placeholder.
        assertTrue(texts(openFromWallet(R.id.rel_reward).getWindow().getDecorView()).contains("暂无奖励"));
    }

    @Test
    public void accountDetailsPageOnPastAFailedFirstListAndAFailedPage() {
        // A balance of 1000 covers eleven cash-outs of 10.00 plus a 2.00 fee each, 132 in all.
        Store.Member member = memberWithCard("13529000401", "1000");
        String token = (String) SPUtils.get(context, "access_token", "");
        for (int i = 0; i < 11; i++) call(h -> HttpApi.cashRequest(token, member.fund_no, member.card_no, RxTool.Md5("112233"), "10.00", "2.00", h));
        offline = true;
        // A first screen whose initial pull fails offline; a fresh screen is then started online.
        pull(start(UserAccountDetailsActivity.class, new Intent()).findViewById(R.id.home_refresh), true);
        offline = false;
        Activity details = start(UserAccountDetailsActivity.class, new Intent());
        RecyclerView rows = details.findViewById(R.id.timi_recycler_view);
        // The second page fails once and is then retried, after which all 11 cash-outs are listed.
        loadMoreAfterAFailure(details.findViewById(R.id.home_refresh), rows);
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
