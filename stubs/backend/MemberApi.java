// Stands in for the app's backend: the personal centre (profile, follows, exchanges, promotion, experience, footprint, messages) and account security.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.refuse;

/**
 * Seeds the Store with sample experience, an exchange and an inviter link, then registers the
 * personal-centre and security handlers. Beyond the Store it holds its own state: visits, one per
 * member and good, newest first, and two sets that gate a later call. resetPassWord must pass
 * before modifyPaymentPassWord accepts an empty original password. checkPreviousMobileOfMember
 * must pass before editMobileOfMember. Each flag is removed when used. Changing the login password
 * drops every token of that member. Notice type 2 pages a member's messages newest first and marks
 * the shown ones read, which lowers the unread count that HomeApi's notice type 3 returns.
 */
public class MemberApi {

    private final Store store;
    /** Visits of auction details, newest first: {access_id, member_id, auction_id}. */
    private final List<int[]> visits = new ArrayList<>();
    private int lastVisit;
    /** Members who passed the SMS and ID check of a pay-password reset, or the SMS check of their old mobile. */
    private final Set<Integer> payResets = new HashSet<>(), mobileChecked = new HashSet<>();

    public MemberApi(BackendServer server) {
        store = server.store;
        Store.Member wang = store.byMobile("13800138000");
        experience(wang, 5, 50);
        experience(wang, 1, 30);
        wang.exchanges.add(map("goods_id", 1, "goods_count", 1));
        store.byMobile("13900139000").inviter = wang.member_id;

        server.on("GET", "auction/checkNickName", r -> {
            String taken = taken(r.member(), r.str("nickName"));
            return map("code", taken == null ? 0 : 1, "message", taken == null ? "成功" : taken);
        });
        server.on("POST", "auction/auditMemberInfo", r -> {
            Store.Member me = r.member();
            String taken = taken(me, r.str("nickname"));
            if (taken != null) return map("code", 1, "message", taken);
            me.nickname = r.str("nickname");
            me.face = r.str("face");
            return map("code", 0, "message", "更新成功");
        });
        server.on("GET", "auction/concernedInfoOfMember", r -> {
            Store.Member me = r.member();
            List<Object> items = new ArrayList<>();
            long now = Store.now();
            if (r.num("FlagOfShopOrRoom", 0) == 0) {
                for (Store.Shop shop : store.shops) {
                    if (me.shopFollows.contains(shop.shop_id)) {
                        items.add(map("shop_id", shop.shop_id, "shop_logo", shop.shop_logo, "shop_name", shop.shop_name,
                                "count_of_people", store.followers(shop.shop_id, true)));
                    }
                }
            } else {
                for (Store.Room room : store.rooms) if (me.roomFollows.contains(room.room_id)) items.add(room(room, now));
            }
            return page(items, r);
        });
        server.on("GET", "auction/uploadAuction/getTemporaryPointsExchangeRecord", r -> {
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> exchange : r.member().exchanges) {
                for (Map<String, Object> point : store.points) {
                    if (!point.get("goods_id").equals(exchange.get("goods_id"))) continue;
                    records.add(map("shop_name", store.shop((Integer) point.get("shop_id")).shop_name, "goods_img", point.get("goods_img"),
                            "goods_name", point.get("goods_name"), "goods_sku", point.get("goods_sku"),
                            "goods_point", point.get("goods_point"), "goods_count", exchange.get("goods_count")));
                }
            }
            return ok(records);
        });
        server.on("GET", "auction/directAndindirectCountOfMember", r -> {
            int direct = 0, indirect = 0;
            for (Store.Member invited : invitedBy(r.member().member_id)) {
                direct++;
                indirect += invitedBy(invited.member_id).size();
            }
            return ok(Arrays.asList(map("direct_count", direct, "indirect_count", indirect)));
        });
        server.on("GET", "auction/memberPromotion", r -> {
            r.member();
            List<Object> rows = new ArrayList<>();
            for (Store.Member invited : invitedBy(r.num("memberId", 0))) {
                rows.add(map("member_id", invited.member_id, "name", invited.name, "mobile", invited.mobile,
                        "count", invitedBy(invited.member_id).size()));
            }
            return page(rows, r);
        });
        server.on("GET", "auction/experienceDetailOfMember", r -> {
            List<Map<String, Object>> earned = new ArrayList<>(r.member().experiences);
            earned.sort(Comparator.comparingLong(e -> -(Long) e.get("time")));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> e : earned) {
                Store.Good good = store.good((Integer) e.get("auction_id"));
                rows.add(map("shop_and_goods_name", store.shop(good.shop_id).shop_name + " " + good.good_name,
                        "experience_time", Store.date((Long) e.get("time")), "experience_value", "" + e.get("experience_value")));
            }
            return page(rows, r);
        });
        server.on("GET", "auction/addAccessRecord", r -> {
            Store.Good good = store.good(r.num("auctionId", 0));
            if (good == null) throw refuse("拍品不存在");
            good.access_count++;
            Store.Member member = store.byId(r.num("memberId", 0));
            if (member != null) {
                visits.removeIf(v -> v[1] == member.member_id && v[2] == good.auction_id);
                visits.add(0, new int[]{++lastVisit, member.member_id, good.auction_id});
            }
            return ok(null);
        });
        server.on("GET", "auction/queryAccessRecords", r -> {
            int me = r.member().member_id;
            List<Object> records = new ArrayList<>();
            for (int[] visit : visits) {
                if (visit[1] != me) continue;
                Map<String, Object> item = store.good(visit[2]).item(Store.now());
                item.put("access_id", visit[0]);
                records.add(item);
            }
            return ok(records);
        });
        server.on("GET", "auction/deleteAccessRecords", r -> {
            int me = r.member().member_id;
            Set<String> ids = new HashSet<>(Arrays.asList(r.str("accessId").split(",")));
            visits.removeIf(v -> v[1] == me && ids.contains("" + v[0]));
            return "success";
        });
        server.notice(2, r -> {
            Matcher member = Pattern.compile("memberId\\D*(\\d+)").matcher(r.str("businessJson"));
            int memberId = member.find() ? Integer.parseInt(member.group(1)) : 0;
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message message : store.messages) if (message.member_id == memberId) mine.add(0, message);
            mine.sort(Comparator.comparingLong(m -> -m.time));
            int size = Math.max(r.num("dataCount", 10), 1), from = Math.min(mine.size(), Math.max(r.num("pageNumber", 1) - 1, 0) * size);
            List<Object> shown = new ArrayList<>();
            for (Store.Message message : mine.subList(from, Math.min(mine.size(), from + size))) {
                message.read = true;
                shown.add(map("remindType", message.remindType, "remindTime", Store.date(message.time), "remindContent", message.content));
            }
            return map("code", 0, "message", "成功", "notice_json", new Gson().toJson(shown), "total_count", mine.size());
        });
        server.on("POST", "auction/editPasswordOfMember", r -> {
            Store.Member me = r.member();
            if (!me.password.equalsIgnoreCase(r.str("previousPassword"))) throw refuse("原密码不正确");
            me.password = r.str("newPassword");
            store.tokens.values().removeIf(id -> id == me.member_id);
            return map("code", 200, "message", "修改成功");
        });
        server.on("POST", "auction/modifyPaymentPassWord", r -> {
            Store.Member me = r.member();
            String original = r.str("originalPassword");
            boolean reset = original.isEmpty() && payResets.remove(me.member_id);
            if (!reset && (me.payPassword == null || !me.payPassword.equalsIgnoreCase(original))) {
                return map("code", 1, "message", "原密码不正确");
            }
            me.payPassword = r.str("newPassword");
            return map("code", reset ? 200 : 0, "message", "成功");
        });
        server.on("GET", "auction/resetPassWord", r -> {
            Store.Member me = r.member();
            if (me.id_no.isEmpty() || !me.id_no.equalsIgnoreCase(r.str("idNo"))) return map("code", 2, "message", "身份证号码不正确");
            try {
                store.checkCode("LOGIN", me.mobile, r.str("verificationCode"));
            } catch (BackendServer.Refused e) {
                return map("code", 1, "message", e.getMessage());
            }
            payResets.add(me.member_id);
            return map("code", 0, "message", "成功");
        });
        server.on("POST", "auction/checkPreviousMobileOfMember", r -> {
            Store.Member me = r.member();
            if (!me.mobile.equals(r.str("previousMobile"))) throw new BackendServer.Refused(404, 404, "该手机号未注册");
            store.checkCode("LOGIN", me.mobile, r.str("verificationCode"));
            mobileChecked.add(me.member_id);
            return map("code", 200, "message", "成功");
        });
        server.on("POST", "auction/editMobileOfMember", r -> {
            Store.Member me = r.member();
            String mobile = r.str("newMobile");
            if (!mobileChecked.contains(me.member_id)) throw new BackendServer.Refused(403, 403, "请先验证原手机号");
            if (store.byMobile(mobile) != null) throw new BackendServer.Refused(409, 409, "该手机号已被占用");
            store.checkCode("REGISTER", mobile, r.str("verificationCode"));
            mobileChecked.remove(me.member_id);
            me.mobile = mobile;
            return map("code", 200, "message", "成功");
        });
    }

    /** Why this nickname can't be had by this member, or null. */
    private String taken(Store.Member me, String nickname) {
        for (Store.Member member : store.members) {
            if (member != me && !nickname.isEmpty() && member.nickname.equals(nickname)) return "该昵称已被使用";
        }
        return null;
    }

    private void experience(Store.Member member, int auctionId, int value) {
        member.experiences.add(map("auction_id", auctionId, "experience_value", value, "time", store.good(auctionId).end));
    }

    private List<Store.Member> invitedBy(int memberId) {
        List<Store.Member> invited = new ArrayList<>();
        for (Store.Member member : store.members) if (member.inviter == memberId && memberId != 0) invited.add(member);
        return invited;
    }

    /** A followed room as the private area lists it, with its followers. */
    private Map<String, Object> room(Store.Room room, long now) {
        Map<String, Object> item = AuctionApi.room(store, room, now);
        item.put("picture_url", room.room_url);
        item.put("count_of_people", store.followers(room.room_id, false));
        return item;
    }
}
