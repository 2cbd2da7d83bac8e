package com.garratra.auction.ui.me.wallet;

import android.view.View;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.Store;

/** Wallet job tests: members with a bound card, the device clock's hour, and taps. */
public abstract class WalletTestCase extends AppTestCase {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Sets the device's local time to this hour, as TimeTools.isTimeRange reads it. */
    protected static void atHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minutes = hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60_000, "device"));
    }

    /** A tap after the user waited out BaseActivity's guard, which drops a tap within a (real) second of the last. */
    protected static void tap(View view) throws ReflectiveOperationException {
        if (view.getContext() instanceof BaseActivity) {
            Field lastClickTime = BaseActivity.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(view.getContext(), 0);
        }
        view.performClick();
        idle();
    }

    /** The latest toast's text: RxToast's plain one, or the message in ToastUtils' own layout. */
    protected static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** A logged-in member with a bound card, this balance and pay password 112233, as UserFragment records it. */
    protected Store.Member memberWithCard(String mobile, String balance) {
        Store.Member member = server.store.newMember(mobile, RxTool.Md5("123456"));
        member.card_state = "1";
        member.name = "张三";
        member.bank_name = "中国工商银行";
        member.card_bank_no = "102100099996";
        member.card_no = "6222020200112233456";
        member.fund_no = "F" + mobile;
        member.payPassword = RxTool.Md5("112233");
        member.balance = new BigDecimal(balance);
        loginAs(mobile, "123456");
        RxSPTool.putBoolean(context, "first_add_bank_card", true);
        return member;
    }
}
