// Stands in for the app's backend: its in-memory data, the seed it starts with, SMS codes and tokens.
package backend;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import static backend.BackendServer.map;
import static backend.BackendServer.refuse;

public class Store {

    /** Minutes an SMS code stays valid (the app is told this number when one is sent). */
    public static final int CODE_MINUTES = 5;
    /** Minutes a verified code or a find-password uuid stays usable. */
    public static final int UUID_MINUTES = 30;

    public final String base;
    public final List<Member> members = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Good> goods = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> points = new ArrayList<>();
    public final List<Map<String, Object>> banks = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, Object> appUpdate;
    public String customerServiceTel = "400-820-1234";
    /** Auction time slots: their length, and how many are listed before and after the current one. */
    public int slotHours = 2, slotsAround = 3;

    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Code> uuids = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static class Member {
        public int member_id;
        public String mobile, password, nickname = "", face = "", consum_point = "0", experience_value = "0";
        public String card_state = "0", name = "", id_no = "", bank_name = "", card_bank_no = "", card_no = "";
        public final Set<Integer> shopFollows = new HashSet<>(), roomFollows = new HashSet<>();
        /** Wallet: what may be spent, and deposits held for bids. The pay password is an MD5, null until set. */
        public BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        public String payPassword, fund_no = "";
        /** A bank card change waiting for review: the new 联行号 and the four photos' URLs by field. */
        public Map<String, String> cardChange;
        public final List<Address> addresses = new ArrayList<>();
        /** Who invited this member (0: nobody); point goods exchanged {goods_id, goods_count}; experience earned {auction_id, experience_value, time}. */
        public int inviter;
        public final List<Map<String, Object>> exchanges = new ArrayList<>(), experiences = new ArrayList<>();
    }

    public static class Address {
        public int address_id;
        public String consignee, phone, province_name, city_name, area_name, detailed_address;
        public boolean default_address;
    }

    /** An order for a good won at auction: 0 to pay, 1 to send, 2 sent, 3 done, 4 closed. */
    public static class Order {
        public int order_id, member_id, auction_id, order_state;
        public BigDecimal final_price, frozen_amt;
        /** Epoch seconds: created, the pay deadline, paid, sent, received (0 until then). */
        public long order_time, pay_deadline, pay_time, logistics_time, confirm_logistics_time;
        public Address address;
        public String logistics_no = "", company_code = "";
    }

    public static class Shop {
        public int shop_id, access_count;
        public String shop_name, shop_logo;
        public List<String> images;
    }

    /** A private area (私享会) holding rooms. */
    public static class Area {
        public int id;
        public String name, img;
    }

    public static class Room {
        public int room_id, area_id;
        public String room_name, room_url, password;
    }

    public static class Bid {
        public int member_id;
        public BigDecimal amount;
        public long time;
    }

    /** A good in an auction session: room 0 is the ordinary (public) session. */
    public static class Good {
        public int auction_id, shop_id, room_id, access_count;
        public String good_name, good_img_url, intro, ensure_proportion = "10";
        public BigDecimal start_price, offer_range;
        public long start, end;
        public final List<Bid> bids = new ArrayList<>();
        /** Deposits frozen from each bidder's balance, by member id. */
        public final Map<Integer, BigDecimal> deposits = new HashMap<>();

        /** What a bidder must have frozen to bid: ensure_proportion percent of the start price. */
        public BigDecimal deposit() {
            return start_price.multiply(new BigDecimal(ensure_proportion)).movePointLeft(2);
        }

        /** 0 upcoming, 1 live, 2 ended unsold, 3 ended sold. */
        public int state(long now) {
            return now < start ? 0 : now < end ? 1 : bids.isEmpty() ? 2 : 3;
        }

        public Bid lead() {
            return bids.isEmpty() ? null : bids.get(bids.size() - 1);
        }

        /** The goods-list item the lists show. */
        public Map<String, Object> item(long now) {
            int state = state(now);
            String current = lead() == null ? null : money(lead().amount);
            return map("good_id", auction_id, "auction_id", auction_id, "shop_id", shop_id, "good_name", good_name,
                    "good_img_url", good_img_url, "auction_state", "" + state,
                    "auction_start_time_long", start, "auction_end_time_long", end,
                    "auction_start_time", date(start), "auction_end_time", date(end),
                    "start_price", money(start_price), "current_price", current,
                    // while live, final_price carries the price as it stands, which the search results show
                    "final_price", state == 3 ? current : state == 1 ? (current == null ? money(start_price) : current) : null, "offer_count", "" + bids.size(), "access_count", access_count);
        }
    }

    public static class Message {
        public int member_id, remindType;
        public long time;
        public String content;
        public boolean read;
    }

    /** An SMS code, or a find-password uuid, issued to a mobile. */
    static class Code {
        String code, mobile;
        long issued = System.currentTimeMillis();
        boolean verified;

        boolean within(int minutes) {
            return System.currentTimeMillis() - issued < minutes * 60_000L;
        }
    }

    Store(String base) {
        this.base = base;
        String[] shopNames = {"雅集轩", "博古斋", "珍宝阁"};
        for (int i = 0; i < shopNames.length; i++) {
            Shop shop = new Shop();
            shop.shop_id = i + 1;
            shop.shop_name = shopNames[i];
            shop.shop_logo = img("shop" + shop.shop_id);
            shop.images = Arrays.asList(img("shop" + shop.shop_id + "-a"), img("shop" + shop.shop_id + "-b"));
            shops.add(shop);
        }
        String[] areaNames = {"名家书画", "古玩瓷器", "翡翠玉石", "VIP专区"};
        for (int i = 0; i < areaNames.length; i++) {
            Area area = new Area();
            area.id = i + 1;
            area.name = areaNames[i];
            area.img = img("area" + area.id);
            areas.add(area);
        }
        room(1, "书画夜场", null);
        room(2, "瓷器专场", "888888");
        room(3, "玉石精品场", null);
        Member wang = member("13800138000", "123456", "藏友小王");
        Member li = member("13900139000", "123456", "藏友小李");
        wang.card_state = "1";
        wang.name = "王小明";
        wang.id_no = "110101199001011234";
        wang.bank_name = "中国工商银行";
        wang.card_bank_no = "102100099996";
        wang.card_no = "6222020200112233445";
        wang.consum_point = "120";
        wang.experience_value = "80";
        wang.shopFollows.add(1);
        wang.balance = new BigDecimal("5000.00");
        wang.payPassword = md5("123456");
        wang.fund_no = "F" + wang.mobile;
        wang.roomFollows.add(1);
        good(1, 0, "清代青花缠枝莲纹瓶", "1000", "50", -20, 60, li, "1050", wang, "1100");
        good(2, 0, "和田玉籽料手镯", "800", "20", -5, 30);
        good(1, 0, "齐白石款虾图", "5000", "100", 30, 60);
        good(3, 0, "紫檀木雕笔筒", "300", "10", 120, 60);
        good(2, 0, "民国粉彩花鸟盘", "600", "20", -180, 60, wang, "620", li, "640", wang, "660");
        good(3, 0, "寿山石印章", "200", "10", -120, 60);
        good(1, 1, "张大千款山水", "8000", "200", -10, 60);
        good(2, 2, "宋代影青碗", "1500", "50", 60, 60);
        good(3, 3, "翡翠观音挂件", "2000", "50", -240, 60, li, "2050");
        message(wang, 1, "您已拍得民国粉彩花鸟盘,请在24小时内付款");
        message(wang, 2, "您关注的书画夜场正在拍卖");
        for (int id : new int[]{1, 3, 5}) {
            banners.add(map("img_url", img("banner" + id), "jump_page_value", 1, "jump_page_id", id));
        }
        points.add(map("goods_id", 1, "goods_name", "紫砂茶杯", "goods_img", img("point1"), "goods_point", "100", "goods_sku", "一只", "shop_id", 1, "goods_price", "39.00"));
        points.add(map("goods_id", 2, "goods_name", "收藏图录", "goods_img", img("point2"), "goods_point", "300", "goods_sku", "一册", "shop_id", 2, "goods_price", "68.00"));
        points.add(map("goods_id", 3, "goods_name", "青花书签", "goods_img", img("point3"), "goods_point", "50", "goods_sku", "一枚", "shop_id", 3, "goods_price", "9.90"));
        String[][] bankNames = {{"中国工商银行", "102100099996"}, {"中国农业银行", "103100000026"},
                {"中国银行", "104100000004"}, {"中国建设银行", "105100000017"}};
        for (String[] bank : bankNames) banks.add(map("bank_name", bank[0], "bank_number", bank[1]));
        appUpdate = map("version", "1.0", "update_flag", false, "update_remark", "修复已知问题",
                "down_load_url", base + "files/tianpai.apk");
        files.put("tianpai.apk", "placeholder release package".getBytes(StandardCharsets.UTF_8));
    }

    // ---- seed helpers

    public String img(String name) {
        return base + "img/" + name + ".png";
    }

    private void room(int areaId, String name, String password) {
        Room room = new Room();
        room.room_id = rooms.size() + 1;
        room.area_id = areaId;
        room.room_name = name;
        room.room_url = img("room" + room.room_id);
        room.password = password;
        rooms.add(room);
    }

    /** A good starting minutes from now, lasting minutes, with bids given as member, amount pairs. */
    private void good(int shopId, int roomId, String name, String price, String step, int startIn, int lasting, Object... bids) {
        Good good = new Good();
        good.auction_id = goods.size() + 1;
        good.shop_id = shopId;
        good.room_id = roomId;
        good.good_name = name;
        good.good_img_url = img("good" + good.auction_id);
        good.intro = "<p>" + name + "</p>";
        good.start_price = new BigDecimal(price);
        good.offer_range = new BigDecimal(step);
        good.start = now() + startIn * 60L;
        good.end = good.start + lasting * 60L;
        for (int i = 0; i < bids.length; i += 2) {
            Bid bid = new Bid();
            bid.member_id = ((Member) bids[i]).member_id;
            bid.amount = new BigDecimal((String) bids[i + 1]);
            bid.time = Math.min(good.start + (i + 1) * 60, now());
            good.bids.add(bid);
            if (good.deposits.putIfAbsent(bid.member_id, good.deposit()) == null) {
                Member bidder = (Member) bids[i];
                bidder.frozen = bidder.frozen.add(good.deposit());
            }
        }
        goods.add(good);
    }

    private Member member(String mobile, String password, String nickname) {
        Member member = newMember(mobile, md5(password));
        member.nickname = nickname;
        member.face = img("face" + member.member_id);
        return member;
    }

    private void message(Member member, int type, String content) {
        Message message = new Message();
        message.member_id = member.member_id;
        message.remindType = type;
        message.time = now();
        message.content = content;
        messages.add(message);
    }

    // ---- orders

    /** Hours the winner has to pay before the order closes. */
    public static final int PAY_HOURS = 24;

    /**
     * Settles ended auctions: the leader of each sold good gets an order (their deposit counting
     * toward the price), the other bidders get their deposits back; an order not paid by its
     * deadline closes and its deposit is lost.
     */
    public synchronized void settle(long now) {
        for (Good good : goods) {
            if (good.state(now) != 3 || orderOf(good) != null) continue;
            Order order = new Order();
            order.order_id = orders.size() + 1;
            order.member_id = good.lead().member_id;
            order.auction_id = good.auction_id;
            order.final_price = good.lead().amount;
            order.frozen_amt = good.deposits.getOrDefault(order.member_id, BigDecimal.ZERO);
            order.order_time = good.end;
            order.pay_deadline = good.end + PAY_HOURS * 3600L;
            orders.add(order);
            for (Map.Entry<Integer, BigDecimal> deposit : good.deposits.entrySet()) {
                if (deposit.getKey() == order.member_id) continue;
                Member bidder = byId(deposit.getKey());
                bidder.frozen = bidder.frozen.subtract(deposit.getValue());
                bidder.balance = bidder.balance.add(deposit.getValue());
            }
        }
        for (Order order : orders) {
            if (order.order_state != 0 || now < order.pay_deadline) continue;
            order.order_state = 4;
            Member winner = byId(order.member_id);
            winner.frozen = winner.frozen.subtract(order.frozen_amt);
        }
    }

    public Order orderOf(Good good) {
        for (Order order : orders) if (order.auction_id == good.auction_id) return order;
        return null;
    }

    public Shop shop(int shopId) {
        for (Shop shop : shops) if (shop.shop_id == shopId) return shop;
        return null;
    }

    /** How many members follow this shop, or this room. */
    public int followers(int id, boolean shop) {
        int count = 0;
        for (Member member : members) if ((shop ? member.shopFollows : member.roomFollows).contains(id)) count++;
        return count;
    }

    public Good good(int auctionId) {
        for (Good good : goods) if (good.auction_id == auctionId) return good;
        return null;
    }

    // ---- members, tokens and codes

    public Member newMember(String mobile, String password) {
        Member member = new Member();
        member.member_id = members.size() + 1;
        member.mobile = mobile;
        member.password = password;
        members.add(member);
        return member;
    }

    public Member byMobile(String mobile) {
        for (Member member : members) if (member.mobile.equals(mobile)) return member;
        return null;
    }

    public Member byId(int memberId) {
        for (Member member : members) if (member.member_id == memberId) return member;
        return null;
    }

    public Member byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId(id);
    }

    public String issueToken(Member member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.member_id);
        return token;
    }

    /** Issues a fresh 6-digit code for this scene and mobile, logged as the SMS it stands for. */
    public String issueCode(String scene, String mobile) {
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.mobile = mobile;
        codes.put(scene + ":" + mobile, code);
        System.out.println("[backend] SMS " + scene + " to " + mobile + ": " + code.code);
        return code.code;
    }

    /** Checks a code sent for this scene and mobile, and marks it verified. */
    public void checkCode(String scene, String mobile, String code) throws BackendServer.Refused {
        Code sent = codes.get(scene + ":" + mobile);
        if (sent == null || !sent.code.equals(code)) throw refuse("验证码错误");
        if (!sent.within(CODE_MINUTES)) throw refuse("验证码已过期,请重新获取");
        sent.verified = true;
    }

    /** Uses up a code verified for this scene and mobile; true when there was one. */
    public boolean takeVerified(String scene, String mobile) {
        Code sent = codes.get(scene + ":" + mobile);
        if (sent == null || !sent.verified) return false;
        codes.remove(scene + ":" + mobile);
        return sent.within(UUID_MINUTES);
    }

    String latestCode(String mobile) {
        Code latest = null;
        for (Code code : codes.values()) {
            if (code.mobile.equals(mobile) && (latest == null || code.issued >= latest.issued)) latest = code;
        }
        return latest == null ? null : latest.code;
    }

    // ---- formats

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String money(BigDecimal amount) {
        return amount == null ? null : amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "yyyy-MM-dd HH:mm:ss" in the app's time zone, GMT+8. */
    public static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(seconds * 1000));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
