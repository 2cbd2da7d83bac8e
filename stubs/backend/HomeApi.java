// Stands in for the app's backend: what the start and the main tabs load (time, update, banners, areas, goods, slots, card, profile) and the shops.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.refuse;

/**
 * Registers GET, PUT and POST handlers and notice type 3 on the given BackendServer, all reading
 * and changing the one Store taken from it, so a follow or visit recorded here shows in later
 * answers. Goods lists filter by shop or ordinary session, state, slot and name, then sort live
 * before upcoming before ended through RANK, each group by start time. Time slots are cut in GMT+8
 * on multiples of slotHours, with slotsAround ended and upcoming slots either side of the current
 * one. The update check compares dotted versions part by part, with missing or digit-less parts
 * counting as zero.
 */
public class HomeApi {

    /** List order by state: live, upcoming, ended. */
    private static final int[] RANK = {1, 0, 2, 2};
    private final Store store;

    public HomeApi(BackendServer server) {
        store = server.store;
        server.on("GET", "auction/getServerNowDateLong", r -> ok(map("now_date_time_long", Store.now())));
        server.on("GET", "auction/queryAppUpdateInfo", r -> {
            Map<String, Object> update = map("have_update", newer((String) store.appUpdate.get("version"), r.str("version")));
            update.putAll(store.appUpdate);
            return ok(update);
        });
        server.on("GET", "auction/getFirstPageImgInfos", r -> ok(store.banners));
        server.on("GET", "auction/getPrivateSceneInfos", r -> {
            List<Object> areas = new ArrayList<>();
            for (Store.Area area : store.areas) {
                areas.add(map("special_performance_id", "" + area.id, "special_performance_name", area.name,
                        "special_performance_img_url", area.img));
            }
            return page(areas, r);
        });
        server.on("GET", "auction/getOrdinarySceneAuctionGoodInfo", r -> page(goods(r, 0, true), r));
        server.on("GET", "auction/getShopGoodDetails", r -> page(goods(r, r.num("shopId", 0), false), r));
        server.on("GET", "auction/queryTimeIntervalSettings", r -> {
            long now = Store.now(), hours = store.slotHours * 3600L;
            long current = now - Math.floorMod(now + 8 * 3600, hours);
            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            hhmm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            List<Object> slots = new ArrayList<>();
            for (int i = -store.slotsAround; i <= store.slotsAround; i++) {
                long start = current + i * hours;
                slots.add(map("start_time", hhmm.format(new Date(start * 1000)), "auction_state", i < 0 ? 2 : i == 0 ? 1 : 0,
                        "start_time_long", start, "end_time_long", start + hours));
            }
            return ok(slots);
        });
        server.on("GET", "auction/getCardBankInfo", r -> {
            Store.Member me = r.member();
            return ok(map("card_state", me.card_state, "bank_name", me.bank_name, "card_bank_no", me.card_bank_no, "card_no", me.card_no));
        });
        server.on("GET", "auction/personalInfo", r -> {
            Store.Member me = r.member();
            return ok(map("member_id", me.member_id, "mobile", me.mobile, "nickname", me.nickname, "face", me.face,
                    "consum_point", me.consum_point, "experience_value", me.experience_value,
                    "totals_of_concerns", me.shopFollows.size() + me.roomFollows.size(),
                    "name_by_binded_bank", me.name, "id_no", me.id_no));
        });
        server.on("GET", "auction/queryCustomerServiceTel", r -> {
            r.member();
            return ok(map("customer_service_tel", store.customerServiceTel));
        });
        server.on("GET", "auction/queryShopInfos", r -> {
            List<Object> found = new ArrayList<>();
            String search = r.str("searchValue").toLowerCase();
            for (Store.Shop shop : store.shops) if (shop.shop_name.toLowerCase().contains(search)) found.add(shop(shop));
            return page(found, r);
        });
        server.on("GET", "auction/getShopInfos", r -> {
            Store.Shop shop = shop(r);
            Store.Member member = store.byId(r.num("memberId", 0));
            Map<String, Object> info = shop(shop);
            info.put("is_follow", member != null && member.shopFollows.contains(shop.shop_id) ? 1 : 0);
            return ok(Collections.singletonList(info));
        });
        server.on("PUT", "auction/addShopFollow", r -> {
            if (!r.member().shopFollows.add(shop(r).shop_id)) throw refuse("您已关注该店铺");
            return ok(null);
        });
        server.on("GET", "auction/deleteShopFollow", r -> {
            if (!r.member().shopFollows.remove(shop(r).shop_id)) throw refuse("您未关注该店铺");
            return ok(null);
        });
        server.on("POST", "auction/accessRecordOfShop", r -> {
            r.member();
            shop(r).access_count++;
            return ok(null);
        });
        server.notice(3, r -> {
            Matcher member = Pattern.compile("memberId\\D*(\\d+)").matcher(r.str("businessJson"));
            int memberId = member.find() ? Integer.parseInt(member.group(1)) : 0;
            int unread = 0;
            for (Store.Message message : store.messages) if (message.member_id == memberId && !message.read) unread++;
            return map("code", 0, "message", "成功", "notice_json", "{\"messageCount\":" + unread + "}");
        });
    }

    /**
     * Goods of one shop (shopId) or of the ordinary sessions, by auctionState (0 upcoming, 1 live,
     * 2 ended, anything else all), slot (startTimeLong..endTimeLong) and goodSearchValue: live first,
     * then upcoming, then ended, each by start time.
     */
    private List<Object> goods(BackendServer.Req r, int shopId, boolean ordinary) {
        long now = Store.now(), from = r.lng("startTimeLong", 0), to = r.lng("endTimeLong", 0);
        int wanted = r.num("auctionState", 5);
        String search = r.str("goodSearchValue").toLowerCase();
        List<Store.Good> found = new ArrayList<>();
        for (Store.Good good : store.goods) {
            int state = good.state(now);
            if ((ordinary ? good.room_id == 0 : good.shop_id == shopId)
                    && (wanted > 2 || wanted == state || wanted == 2 && state == 3)
                    && (to == 0 || good.start >= from && good.start < to)
                    && good.good_name.toLowerCase().contains(search)) {
                found.add(good);
            }
        }
        found.sort(Comparator.comparingInt((Store.Good good) -> RANK[good.state(now)]).thenComparingLong(good -> good.start));
        List<Object> items = new ArrayList<>();
        for (Store.Good good : found) items.add(good.item(now));
        return items;
    }

    private Store.Shop shop(BackendServer.Req r) throws BackendServer.Refused {
        Store.Shop shop = store.shop(r.num("shopId", 0));
        if (shop == null) throw refuse("店铺不存在");
        return shop;
    }

    /** A shop as the lists and its home page show it, with its count of followers. */
    private Map<String, Object> shop(Store.Shop shop) {
        List<Object> images = new ArrayList<>();
        for (String img : shop.images) images.add(map("img", img));
        return map("shop_id", shop.shop_id, "shop_logo", shop.shop_logo, "shop_name", shop.shop_name,
                "follow_count", store.followers(shop.shop_id, true), "shop_exhibition_infos", images);
    }

    /** True when version a is newer than b, comparing dotted numbers. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) return diff > 0;
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
