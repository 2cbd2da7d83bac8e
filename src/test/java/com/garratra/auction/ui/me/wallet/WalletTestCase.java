package com.garratra.auction.ui.me.wallet;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;

import java.math.BigDecimal;

import backend.Store;

/** Wallet job tests: members with a bound card. */
public abstract class WalletTestCase extends AppTestCase {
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
