// Stands in for the app's backend: the wallet (balances, bank card and pay password, cash-out, card change, account and reward details).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.refuse;

public class WalletApi {

    /** Cash-out fee: PERCENTAGE per cent of the amount taken out, at least MIN_FEE. */
    static final BigDecimal PERCENTAGE = new BigDecimal("0.5"), MIN_FEE = new BigDecimal("2.00");
    static final List<String> REWARDS = Arrays.asList("出价奖励", "直荐人奖励", "间荐人奖励", "交割奖励");
    static final String[] PHOTOS = {"idCardObverseImgUrl", "idCardReverseImgUrl", "oldBankImgUrl", "newBankImgUrl"};
    /** The platform's account at the bank, which holds each member's virtual account for deposits. */
    static final String VIRTUAL_NAME = "竞拍保证金专户", VIRTUAL_BANK = "中国工商银行";

    /** A movement of a member's account; status 0 while it is still being credited. */
    static class Entry {
        final int member_id, status;
        final String type, note;
        final BigDecimal amount;
        final long time;

        Entry(Store.Member member, String type, BigDecimal amount, long time, int status, String note) {
            this.member_id = member.member_id;
            this.type = type;
            this.amount = amount;
            this.time = time;
            this.status = status;
            this.note = note;
        }
    }

    private final Store store;
    private final List<Entry> entries = new ArrayList<>();

    public WalletApi(BackendServer server) {
        store = server.store;
        Store.Member wang = store.byMobile("13800138000");
        if (wang != null) {
            entries.add(new Entry(wang, "保证金预缴", new BigDecimal("4995.00"), Store.now() - 7 * 86400, 1, null));
            entries.add(new Entry(wang, "出价奖励", new BigDecimal("5.00"), Store.now() - 2 * 86400, 1, "清代青花缠枝莲纹瓶出价奖励"));
            entries.add(new Entry(wang, "交割奖励", new BigDecimal("12.00"), Store.now() - 3600, 0, "民国粉彩花鸟盘交割奖励"));
        }
        server.on("GET", "auction/getWalletDispalyInfo", r -> {
            Store.Member me = r.member();
            BigDecimal waiting = BigDecimal.ZERO, rewards = BigDecimal.ZERO;
            for (Entry entry : entries(me)) {
                if (entry.status == 0) waiting = waiting.add(entry.amount);
                if (REWARDS.contains(entry.type)) rewards = rewards.add(entry.amount);
            }
            // As a sum over no rows, the waiting amount is left out when nothing is being credited.
            return ok(map("available_balance", me.balance, "frozen_total_amt", me.frozen, "wait_entry_amt", waiting.signum() == 0 ? null : waiting,
                    "reward_total_amt", rewards, "fund_no", me.fund_no, "bank_virtual_name", VIRTUAL_NAME,
                    "bank_name", VIRTUAL_BANK, "bank_virtual_no", virtualNo(me), "card_bank_name", me.bank_name, "card_no", me.card_no));
        });
        server.on("GET", "auction/getProceduresInfo", r -> ok(map("percentage", PERCENTAGE, "min_procedures_amt", MIN_FEE)));
        server.on("GET", "auction/queryBankDetails", r -> {
            List<Object> banks = new ArrayList<>();
            for (Map<String, Object> bank : store.banks) {
                if (((String) bank.get("bank_name")).contains(r.str("searchValue"))) banks.add(bank);
            }
            return page(banks, r);
        });
        server.on("GET", "auction/checkIdno", r -> {
            String problem = idProblem(r.str("idno"), r.member());
            return problem == null ? ok(null) : map("code", -1, "message", problem);
        });
        server.on("POST", "auction/applyPersonalAccount", r -> {
            Store.Member me = r.member();
            String problem = bindProblem(r, me);
            if (problem != null) return map("code", -1, "message", problem);
            me.card_state = "1";
            me.name = r.str("name");
            me.id_no = r.str("idNo").toUpperCase();
            me.bank_name = bankName(r.str("cardBankId"));
            me.card_bank_no = r.str("cardBankId");
            me.card_no = r.str("cardNo");
            me.payPassword = r.str("password").toLowerCase();
            if (me.fund_no.isEmpty()) me.fund_no = "F" + me.mobile;
            return map("code", 0, "message", "成功");
        });
        server.on("POST", "auction/cashRequest", r -> {
            Store.Member me = r.member();
            if (!"1".equals(me.card_state) || !me.fund_no.equals(r.str("fundNo")) || !me.card_no.equals(r.str("cardNo"))) {
                throw refuse("请先绑定银行卡");
            }
            if (me.payPassword == null || !me.payPassword.equalsIgnoreCase(r.str("password"))) throw refuse("支付密码错误");
            BigDecimal amount = amount(r.str("amount")), fee = amount(r.str("cashProceduresAmt")), total = amount.add(fee);
            if (amount.signum() <= 0 || fee.compareTo(fee(total)) != 0) throw refuse("提现金额或手续费有误");
            if (total.compareTo(me.balance) > 0) throw refuse("提现金额超过可用余额");
            me.balance = me.balance.subtract(total);
            entries.add(new Entry(me, "提现", total, Store.now(), 1, null));
            return ok(Store.money(me.balance));
        });
        // The bank's notice of a transfer into a member's virtual account: a recharge (保证金预缴).
        server.on("POST", "bank/transfer", r -> {
            for (Store.Member member : store.members) {
                if (!virtualNo(member).equals(r.str("bank_virtual_no"))) continue;
                BigDecimal amount = amount(r.str("amount"));
                if (amount.signum() <= 0) throw refuse("金额有误");
                member.balance = member.balance.add(amount);
                entries.add(new Entry(member, "保证金预缴", amount, Store.now(), 1, null));
                return ok(Store.money(member.balance));
            }
            throw refuse("账户不存在");
        });
        server.on("GET", "auction/accountInfoChange", r -> {
            Store.Member me = r.member();
            if (me.cardChange != null) throw refuse("该账户已提交过变更申请");
            if (!"1".equals(me.card_state) || !me.fund_no.equals(r.str("fundNo")) || !me.card_bank_no.equals(r.str("cardOldBankNo"))
                    || bankName(r.str("cardNewBankNo")) == null) {
                throw new BackendServer.Refused(400, 400, "账户信息有误");
            }
            Map<String, String> change = new LinkedHashMap<>();
            for (String photo : PHOTOS) {
                String url = r.str(photo), files = store.base + "files/";
                if (!url.startsWith(files) || !store.files.containsKey(url.substring(files.length())) || change.containsValue(url)) {
                    throw new BackendServer.Refused(400, 400, "请上传照片");
                }
                change.put(photo, url);
            }
            change.put("cardNewBankNo", r.str("cardNewBankNo"));
            me.cardChange = change;
            return "已提交审核";
        });
        server.on("GET", "auction/accountDetailsOfMember", r -> {
            String condition = r.str("condition");
            List<Object> rows = new ArrayList<>();
            for (Entry entry : entries(r.member())) {
                if (condition.isEmpty() || condition.equals("全部") || condition.equals(entry.type)) {
                    rows.add(map("type", entry.type, "time", Store.date(entry.time), "amount", entry.amount, "status", entry.status));
                }
            }
            return page(rows, r);
        });
        server.on("GET", "auction/queryRewardDetails", r -> {
            List<Object> rows = new ArrayList<>();
            for (Entry entry : entries(r.member())) {
                if (REWARDS.contains(entry.type)) {
                    rows.add(map("reward_explain", entry.note, "reward_time", Store.date(entry.time), "reward_amt", entry.amount));
                }
            }
            return ok(rows);
        });
    }

    /**
     * A member's movements, newest first: the wallet's own, and for each order paid or closed the
     * deposit it took (扣除保证金) and, when paid, the rest of the price (支付尾款).
     */
    private List<Entry> entries(Store.Member me) {
        List<Entry> all = new ArrayList<>();
        for (Entry entry : entries) if (entry.member_id == me.member_id) all.add(entry);
        for (Store.Order order : store.orders) {
            if (order.member_id != me.member_id || order.order_state == 0) continue;
            long time = order.pay_time > 0 ? order.pay_time : order.pay_deadline;
            if (order.frozen_amt.signum() > 0) all.add(new Entry(me, "扣除保证金", order.frozen_amt, time, 1, null));
            if (order.order_state != 4) all.add(new Entry(me, "支付尾款", order.final_price.subtract(order.frozen_amt), time, 1, null));
        }
        Collections.reverse(all);
        all.sort(Comparator.comparingLong((Entry entry) -> -entry.time));
        return all;
    }

    /** Why this ID number can't be bound to this member (null when it can): format, check digit, or bound elsewhere. */
    private String idProblem(String id, Store.Member me) {
        if (!id.matches("\\d{17}[\\dXx]")) return "身份证号码有误";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return "身份证号码有误";
        for (Store.Member member : store.members) {
            if (member != me && "1".equals(member.card_state) && member.id_no.equalsIgnoreCase(id)) return "该身份证号已绑定其他账户";
        }
        return null;
    }

    private String bindProblem(BackendServer.Req r, Store.Member me) {
        if ("1".equals(me.card_state)) return "已绑定银行卡";
        String id = idProblem(r.str("idNo"), me);
        if (id != null) return id;
        if (r.str("name").isEmpty()) return "请输入开户姓名";
        if (!r.str("phoneNo").matches("1\\d{10}")) return "预留手机号有误";
        if (!r.str("cardNo").matches("\\d{16,19}")) return "银行卡号有误";
        if (bankName(r.str("cardBankId")) == null) return "联行号有误";
        if (!r.str("password").matches("[0-9a-fA-F]{32}")) return "请设置支付密码";
        try {
            store.checkCode("LOGIN", me.mobile, r.str("verificationCode"));
            store.takeVerified("LOGIN", me.mobile);
            return null;
        } catch (BackendServer.Refused e) {
            return e.getMessage();
        }
    }

    /** The bank of a 12-digit 联行号, known by its first three digits; null for none. */
    private String bankName(String cardBankId) {
        if (!cardBankId.matches("\\d{12}")) return null;
        for (Map<String, Object> bank : store.banks) {
            if (((String) bank.get("bank_number")).startsWith(cardBankId.substring(0, 3))) return (String) bank.get("bank_name");
        }
        return null;
    }

    static String virtualNo(Store.Member member) {
        return String.format("9558%015d", member.member_id);
    }

    static BigDecimal fee(BigDecimal amount) {
        return amount.multiply(PERCENTAGE).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).max(MIN_FEE);
    }

    private static BigDecimal amount(String text) throws BackendServer.Refused {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw refuse("金额有误");
        }
    }
}
