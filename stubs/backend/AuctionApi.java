// Stands in for the app's backend: an auction's detail, live price, bids, reminders, room follows and result; private rooms.
package backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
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

public class AuctionApi {

    /** What each bid earns its bidder once it is outbid, in percent of the bid step. */
    private static final int REWARD_PERCENT = 10;
    private final Store store;
    private final Gson gson = new Gson();
    /** Auctions each member asked to be reminded of, by member id. */
    private final Map<Integer, Set<Integer>> reminds = new HashMap<>();
    /** Members who gave a room's password, by room id. */
    private final Map<Integer, Set<Integer>> admitted = new HashMap<>();
    /** Runs of ten taps within a second on the bid button, by member id. */
    private final Map<Integer, Integer> illegalClicks = new HashMap<>();

    public AuctionApi(BackendServer server) {
        store = server.store;
        server.on("GET", "auction/queryResAuctionGood", r -> {
            Store.Good good = good(r);
            good.access_count++;
            Store.Shop shop = store.shop(good.shop_id);
            return ok(map("good_name", good.good_name,
                    "auction_start_amt", Store.money(good.start_price), "offer_range", Store.money(good.offer_range),
                    "ensure_proportion", good.ensure_proportion, "offer_reward", Store.money(reward(good)),
                    "auction_start_time", Store.date(good.start), "auction_end_time", Store.date(good.end),
                    // the price it settled at once ended; while live the screen starts from the start amount and takes the lead from the offers
                    "current_price", good.state(Store.now()) == 3 ? good.lead().amount : null,
                    "shop_id", good.shop_id, "shop_name", shop == null ? "" : shop.shop_name, "shop_logo", shop == null ? "" : shop.shop_logo,
                    "shop_collect", "" + store.followers(good.shop_id, true), "intro", good.intro,
                    "remind_flag", reminds(r.num("memberId", 0)).contains(good.auction_id) ? 1 : -1,
                    "auction_state", good.state(Store.now()), "good_imgs", Collections.singletonList(good.good_img_url)));
        });
        server.notice(1, r -> {
            String business = r.str("businessJson");
            Store.Good good = store.good(number(business, "auction_id"));
            if (good == null) throw refuse("拍品不存在");
            Matcher price = Pattern.compile("current_price:([\\d.]+)").matcher(business);
            BigDecimal above = price.find() ? new BigDecimal(price.group(1)) : BigDecimal.ZERO;
            List<Object> offers = new ArrayList<>();
            for (int i = good.bids.size() - 1; i >= 0 && good.bids.get(i).amount.compareTo(above) > 0; i--) {
                Store.Bid bid = good.bids.get(i);
                Store.Member bidder = store.byId(bid.member_id);
                offers.add(map("memberId", bid.member_id, "memberImg", bidder.face, "memberName", name(bidder),
                        "offerAmt", Store.money(bid.amount)));
            }
            return map("code", 0, "message", "成功", "notice_json", gson.toJson(offers));
        });
        server.on("GET", "auction/addOfferRecord", r -> {
            Store.Member me = r.member();
            Store.Good good = good(r);
            if (good.state(Store.now()) != 1) return declined("该拍品不在竞拍中");
            if (!"1".equals(me.card_state)) return declined("请先添加银行卡");
            BigDecimal current = good.lead() == null ? good.start_price : good.lead().amount;
            if (!r.str("currentPrice").matches("\\d+(\\.\\d+)?") || new BigDecimal(r.str("currentPrice")).compareTo(current) != 0) {
                return declined("当前价已变为¥" + Store.money(current) + ",请重新出价");
            }
            if (!good.deposits.containsKey(me.member_id)) {
                BigDecimal deposit = good.deposit();
                if (me.balance.compareTo(deposit) < 0) return declined("余额不足,请先充值保证金¥" + Store.money(deposit));
                me.balance = me.balance.subtract(deposit);
                me.frozen = me.frozen.add(deposit);
                good.deposits.put(me.member_id, deposit);
            }
            Store.Bid bid = new Store.Bid();
            bid.member_id = me.member_id;
            bid.amount = current.add(good.offer_range);
            bid.time = Store.now();
            good.bids.add(bid);
            return ok(Store.money(bid.amount));
        });
        server.on("POST", "auction/addIllegalClicks", r -> ok(illegalClicks.merge(r.member().member_id, 1, Integer::sum)));
        server.on("PUT", "auction/addMessageRemind", r -> ok(reminds(r.member().member_id).add(good(r).auction_id)));
        server.on("GET", "auction/cancelMessageRemind", r -> ok(reminds(r.member().member_id).remove(good(r).auction_id)));
        server.on("GET", "auction/collection/insert", r -> {
            Set<Integer> follows = r.member().roomFollows;
            int room = good(r).room_id;
            return ok(r.num("isCollection", 0) == 1 ? follows.add(room) : follows.remove(room));
        });
        server.on("GET", "auction/collection/get", r -> ok(r.member().roomFollows.contains(good(r).room_id)));
        server.on("GET", "auction/queryProfitRank", r -> {
            Store.Good good = good(r);
            Map<Integer, int[]> counts = new HashMap<>();
            for (Store.Bid bid : good.bids) {
                int[] count = counts.computeIfAbsent(bid.member_id, id -> new int[2]);
                count[0]++;
                if (bid != good.lead()) count[1]++;
            }
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Map.Entry<Integer, int[]> entry : counts.entrySet()) {
                Store.Member bidder = store.byId(entry.getKey());
                rank.add(map("member_name", name(bidder), "member_img", bidder.face, "offer_count", entry.getValue()[0],
                        "profit_rank", Store.money(reward(good).multiply(new BigDecimal(entry.getValue()[1])))));
            }
            rank.sort(Comparator.comparing((Map<String, Object> row) -> new BigDecimal((String) row.get("profit_rank")))
                    .thenComparing(row -> (Integer) row.get("offer_count")).reversed());
            return page(rank, r);
        });
        server.on("GET", "auction/queryAuctionInfo", r -> {
            Store.Good good = good(r);
            store.settle(Store.now());
            Store.Order order = store.orderOf(good);
            return ok(order == null ? map("member_id", 0, "order_id", 0) : map("member_id", order.member_id, "order_id", order.order_id));
        });
        server.on("GET", "auction/queryOfferRecords", r -> {
            Store.Good good = good(r);
            List<Object> records = new ArrayList<>();
            for (int i = good.bids.size() - 1; i >= 0; i--) {
                Store.Bid bid = good.bids.get(i);
                records.add(map("member_id", bid.member_id, "member_name", name(store.byId(bid.member_id)),
                        "offer_amt", Store.money(bid.amount), "offer_time", Store.date(bid.time)));
            }
            return page(records, r);
        });
        server.on("GET", "auction/queryNoticeGoodsByRoomId", r -> {
            Store.Good of = good(r);
            long now = Store.now(), from = r.lng("startTimeLong", 0), to = r.lng("endTimeLong", 0);
            Set<Integer> reminded = reminds(r.num("memberId", 0));
            List<Object> goods = new ArrayList<>();
            for (Store.Good good : goods(store, of.room_id)) {
                if (good.start < from || good.start >= to) continue;
                Map<String, Object> item = good.item(now);
                item.put("is_reminder", reminded.contains(good.auction_id) ? 1 : 0);
                goods.add(item);
            }
            return page(goods, r);
        });
        server.on("GET", "auction/getPrivateSceneRooms", r -> {
            String search = r.str("goodSearchValue").toLowerCase();
            List<Object> rooms = new ArrayList<>();
            for (Store.Room room : store.rooms) {
                boolean found = room.room_name.toLowerCase().contains(search);
                for (Store.Good good : goods(store, room.room_id)) found |= good.good_name.toLowerCase().contains(search);
                if (room.area_id == r.num("specialPerformanceId", 0) && found) rooms.add(room(store, room, Store.now()));
            }
            return page(rooms, r);
        });
        server.on("GET", "auction/checkPassWordByMemberIdAndRoomId", r -> {
            Store.Room room = room(r);
            Store.Member me = store.byToken(r.token);
            boolean open = room.password == null || me != null && admitted(room).contains(me.member_id);
            return open ? ok(null) : declined("请输入房间密码");
        });
        server.on("GET", "auction/checkPassWord", r -> {
            Store.Room room = room(r);
            if (room.password != null && !room.password.equals(r.str("passWord"))) return declined("房间密码错误");
            Store.Member me = store.byToken(r.token);
            if (me != null) admitted(room).add(me.member_id);
            return ok(null);
        });
    }

    /**
     * A room as its lists show it: its sessions not yet over (the time slots that hold the start of
     * one of its goods), the auction it is on (the live one, else the next, else the last) and its
     * state; it has a next session to preview (notice) when it holds more than one.
     */
    static Map<String, Object> room(Store store, Store.Room room, long now) {
        long hours = store.slotHours * 3600L;
        List<Store.Good> goods = goods(store, room.room_id);
        Store.Good on = goods.isEmpty() ? null : goods.get(goods.size() - 1);
        int state = 2;
        List<Object> sessions = new ArrayList<>();
        for (Store.Good good : goods) {
            int goodState = good.state(now);
            if (goodState < 2 && (state == 2 || goodState == 1 && state == 0)) {
                on = good;
                state = goodState;
            }
            long slot = good.start - Math.floorMod(good.start + 8 * 3600, hours);
            Map<String, Object> session = map("start_time", slot, "end_time", slot + hours);
            if (good.end > now && !sessions.contains(session)) sessions.add(session);
        }
        return map("room_id", room.room_id, "auction_id", on == null ? 0 : on.auction_id, "room_name", room.room_name,
                "room_url", room.room_url, "room_state", state, "auction_start_time", on == null ? 0 : on.start,
                "onlooker_of_num", on == null ? 0 : on.access_count, "notice", sessions.size() > 1, "room_date_times", sessions);
    }

    /** The goods of a room (0: the ordinary session), by start. */
    static List<Store.Good> goods(Store store, int roomId) {
        List<Store.Good> goods = new ArrayList<>();
        for (Store.Good good : store.goods) if (good.room_id == roomId) goods.add(good);
        goods.sort(Comparator.comparingLong(good -> good.start));
        return goods;
    }

    private Store.Good good(BackendServer.Req r) throws BackendServer.Refused {
        Store.Good good = store.good(r.num("auctionId", 0));
        if (good == null) throw refuse("拍品不存在");
        return good;
    }

    private Store.Room room(BackendServer.Req r) throws BackendServer.Refused {
        for (Store.Room room : store.rooms) if (room.room_id == r.num("roomId", 0)) return room;
        throw refuse("房间不存在");
    }

    private Set<Integer> reminds(int memberId) {
        return reminds.computeIfAbsent(memberId, id -> new HashSet<>());
    }

    private Set<Integer> admitted(Store.Room room) {
        return admitted.computeIfAbsent(room.room_id, id -> new HashSet<>());
    }

    /** A refusal the caller reads from the message of a 200 reply. */
    private static Map<String, Object> declined(String message) {
        return map("code", 1, "message", message);
    }

    private static BigDecimal reward(Store.Good good) {
        return good.offer_range.multiply(new BigDecimal(REWARD_PERCENT)).movePointLeft(2);
    }

    private static String name(Store.Member member) {
        return member.nickname.isEmpty() ? member.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : member.nickname;
    }

    private static int number(String text, String key) {
        Matcher m = Pattern.compile(key + ":(\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
