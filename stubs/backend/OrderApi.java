// Stands in for the app's backend: orders (list, pay, receive, delete, logistics), delivery addresses and points-exchange orders.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.refuse;

/**
 * Registers order, address and points-order handlers over the shared Store. A deleted order stays
 * in the Store and is only hidden through the deleted set. pointGoods tells points orders apart
 * from auction orders when they are paid and listed. Listing, paying and deleting run settle()
 * first, so ended auctions, overdue payments and parcels shipped RECEIVE_DAYS ago are settled
 * before any state is checked. Paying checks state, address, pay password, balance and points in
 * that order before it takes anything, then deducts the price less the frozen amount, releases the
 * frozen amount, copies the address onto the order and marks it paid. addPointOrder reuses the
 * member's unpaid order for the same points good rather than adding a second one.
 */
public class OrderApi {

    /** Days after shipping when a parcel counts as received, as the order screen counts down. */
    public static final int RECEIVE_DAYS = 15;
    private final Store store;
    /** Orders their members deleted: kept so ids and settled auctions stay, left out of every answer. */
    private final Set<Integer> deleted = new HashSet<>();
    /** The points good of each points-exchange order, by order id. */
    private final Map<Integer, Map<String, Object>> pointGoods = new HashMap<>();
    private int lastAddressId;

    public OrderApi(BackendServer server) {
        store = server.store;
        server.on("GET", "auction/queryOrder", r -> {
            Store.Member me = r.member();
            settle();
            int orderId = r.num("orderId", 0), state = r.num("orderState", -1);
            List<Store.Order> found = new ArrayList<>();
            for (Store.Order order : store.orders) {
                if (order.member_id == me.member_id && !deleted.contains(order.order_id)
                        && (orderId == 0 || order.order_id == orderId) && (state < 0 || order.order_state == state)) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparingLong((Store.Order order) -> -order.order_time).thenComparingInt(order -> -order.order_id));
            List<Object> rows = new ArrayList<>();
            for (Store.Order order : found) rows.add(row(order));
            return page(rows, r);
        });
        server.on("POST", "auction/payOrder", r -> {
            Store.Member me = r.member();
            settle();
            Store.Order order = order(me, r);
            if (order.order_state != 0) throw failed(order.order_state == 4 ? "订单已关闭" : "订单已支付");
            Store.Address address = address(me, r);
            if (me.payPassword == null) throw failed("请先设置支付密码");
            if (!me.payPassword.equalsIgnoreCase(r.str("password"))) throw refuse("支付密码错误");
            BigDecimal due = order.final_price.subtract(order.frozen_amt);
            if (me.balance.compareTo(due) < 0) throw failed("余额不足,请先充值");
            int points = points(order);
            if (Integer.parseInt(me.consum_point) < points) throw failed("积分不足");
            me.balance = me.balance.subtract(due);
            me.frozen = me.frozen.subtract(order.frozen_amt);
            me.consum_point = "" + (Integer.parseInt(me.consum_point) - points);
            order.address = copy(address);
            order.pay_time = Store.now();
            order.order_state = 1;
            if (pointGoods.containsKey(order.order_id)) {
                me.exchanges.add(map("goods_id", pointGoods.get(order.order_id).get("goods_id"), "goods_count", 1));
            }
            return ok(null);
        });
        server.on("GET", "auction/confirmReceivingGood", r -> {
            Store.Order order = order(r.member(), r);
            if (order.order_state != 2) throw refuse("订单未发货");
            order.order_state = 3;
            order.confirm_logistics_time = Store.now();
            return ok(null);
        });
        server.on("GET", "auction/deleteOrder", r -> {
            Store.Member me = r.member();
            settle();
            Store.Order order = order(me, r);
            if (order.order_state < 3) throw refuse("交易未完成的订单不能删除");
            deleted.add(order.order_id);
            return ok(null);
        });
        // A courier's tracking can't be had: the steps come from the order's own times, newest first.
        server.on("GET", "auction/queryOrderLogisticsInfo", r -> {
            Store.Order order = order(r.member(), r);
            if (order.logistics_time == 0 || !order.logistics_no.equals(r.str("logisticsNo"))) throw refuse("暂无物流信息");
            List<Object> steps = new ArrayList<>();
            if (order.confirm_logistics_time > 0) steps.add(step(order.confirm_logistics_time, "已签收,感谢您的购买"));
            steps.add(step(order.logistics_time, "卖家已发货," + order.company_code + " 运单号 " + order.logistics_no));
            steps.add(step(order.pay_time, "订单已付款,等待卖家发货"));
            return ok(steps);
        });
        // A points good costs its goods_point in points and its goods_price from the balance, both taken when paid.
        server.on("GET", "auction/addPointOrder", r -> {
            Store.Member me = r.member();
            Map<String, Object> goods = null;
            for (Map<String, Object> point : store.points) if (point.get("goods_id").equals(r.num("goodsId", 0))) goods = point;
            if (goods == null) throw refuse("商品不存在");
            Store.Address address = address(me, r);
            if (Integer.parseInt(me.consum_point) < Integer.parseInt((String) goods.get("goods_point"))) throw refuse("积分不足");
            Store.Order order = null;
            for (Store.Order unpaid : store.orders) {
                if (unpaid.member_id == me.member_id && unpaid.order_state == 0 && pointGoods.get(unpaid.order_id) == goods) order = unpaid;
            }
            if (order == null) {
                order = new Store.Order();
                order.order_id = store.orders.size() + 1;
                order.member_id = me.member_id;
                order.final_price = new BigDecimal((String) goods.get("goods_price"));
                order.frozen_amt = BigDecimal.ZERO;
                order.order_time = Store.now();
                order.pay_deadline = order.order_time + Store.PAY_HOURS * 3600L;
                store.orders.add(order);
                pointGoods.put(order.order_id, goods);
            }
            order.address = copy(address);
            return ok(map("order_id", order.order_id, "order_amt", Store.money(order.final_price)));
        });
        server.on("GET", "auction/queryAddress", r -> ok(addresses(r.member(), false)));
        server.on("GET", "auction/queryDefaultAddress", r -> ok(addresses(r.member(), true)));
        server.on("GET", "auction/addAddress", r -> {
            Store.Member me = r.member();
            Store.Address address = new Store.Address();
            address.address_id = ++lastAddressId;
            fill(me, address, r);
            me.addresses.add(address);
            if (me.addresses.size() == 1) address.default_address = true;
            return ok(null);
        });
        server.on("GET", "auction/editAddress", r -> {
            Store.Member me = r.member();
            fill(me, address(me, r), r);
            return ok(null);
        });
        server.on("GET", "auction/deleteAddress", r -> {
            Store.Member me = r.member();
            Store.Address address = address(me, r);
            me.addresses.remove(address);
            if (address.default_address && !me.addresses.isEmpty()) me.addresses.get(0).default_address = true;
            return ok(null);
        });
    }

    /** Settles ended auctions and unpaid orders, and counts a parcel shipped RECEIVE_DAYS ago as received. */
    private void settle() {
        long now = Store.now();
        store.settle(now);
        for (Store.Order order : store.orders) {
            if (order.order_state == 2 && now >= order.logistics_time + RECEIVE_DAYS * 86400L) {
                order.order_state = 3;
                order.confirm_logistics_time = order.logistics_time + RECEIVE_DAYS * 86400L;
            }
        }
    }

    /** A refused payment that is no wrong password: the points screen reads HTTP 500 as a wrong password. */
    private static BackendServer.Refused failed(String message) {
        return new BackendServer.Refused(400, 400, message);
    }

    private Store.Order order(Store.Member me, BackendServer.Req r) throws BackendServer.Refused {
        for (Store.Order order : store.orders) {
            if (order.order_id == r.num("orderId", 0) && order.member_id == me.member_id && !deleted.contains(order.order_id)) return order;
        }
        throw refuse("订单不存在");
    }

    private int points(Store.Order order) {
        Map<String, Object> goods = pointGoods.get(order.order_id);
        return goods == null ? 0 : Integer.parseInt((String) goods.get("goods_point"));
    }

    private Map<String, Object> row(Store.Order order) {
        Map<String, Object> goods = pointGoods.get(order.order_id);
        Store.Good good = store.good(order.auction_id);
        int shopId = goods != null ? (Integer) goods.get("shop_id") : good.shop_id;
        Store.Address to = order.address == null ? new Store.Address() : order.address;
        return map("order_id", order.order_id, "order_state", order.order_state,
                "order_bill_no", Store.date(order.order_time).replaceAll("\\D", "") + String.format("%06d", order.order_id),
                "shop_name", store.shop(shopId) == null ? "" : store.shop(shopId).shop_name, "good_img", goods != null ? goods.get("goods_img") : good.good_img_url,
                "good_name", goods != null ? goods.get("goods_name") : good.good_name,
                "good_spec", goods != null ? goods.get("goods_sku") : "1件",
                "final_price", Store.money(order.final_price), "frozen_amt", Store.money(order.frozen_amt),
                "auction_end_time_long", order.pay_deadline, "order_time", time(order.order_time), "pay_time", time(order.pay_time),
                "logistics_time", time(order.logistics_time), "confirm_logistics_time", time(order.confirm_logistics_time),
                "logistics_no", order.logistics_no, "company_code", order.company_code, "consignee", to.consignee, "phone", to.phone,
                "province_name", to.province_name, "city_name", to.city_name, "area_name", to.area_name,
                "detailed_address", to.detailed_address);
    }

    private static String time(long seconds) {
        return seconds == 0 ? "" : Store.date(seconds);
    }

    private static Map<String, Object> step(long seconds, String context) {
        return map("ftime", Store.date(seconds), "context", context);
    }

    private static List<Store.Address> addresses(Store.Member me, boolean defaultOnly) {
        List<Store.Address> found = new ArrayList<>();
        for (Store.Address address : me.addresses) if (!defaultOnly || address.default_address) found.add(address);
        return found;
    }

    private static Store.Address address(Store.Member me, BackendServer.Req r) throws BackendServer.Refused {
        for (Store.Address address : me.addresses) if (address.address_id == r.num("addressId", 0)) return address;
        throw failed("请选择收货地址");
    }

    /** Fills an address from the form; a default address takes that mark from the member's others. */
    private static void fill(Store.Member me, Store.Address address, BackendServer.Req r) throws BackendServer.Refused {
        for (String key : new String[]{"consignee", "phone", "provinceName", "cityName", "areaName", "detailedAddress"}) {
            if (r.str(key).isEmpty()) throw refuse("请填写完整的收货信息");
        }
        address.consignee = r.str("consignee");
        address.phone = r.str("phone");
        address.province_name = r.str("provinceName");
        address.city_name = r.str("cityName");
        address.area_name = r.str("areaName");
        address.detailed_address = r.str("detailedAddress");
        address.default_address = Boolean.parseBoolean(r.str("defaultAddress"));
        if (address.default_address) for (Store.Address other : me.addresses) other.default_address = other == address;
    }

    private static Store.Address copy(Store.Address address) {
        Store.Address copy = new Store.Address();
        copy.address_id = address.address_id;
        copy.consignee = address.consignee;
        copy.phone = address.phone;
        copy.province_name = address.province_name;
        copy.city_name = address.city_name;
        copy.area_name = address.area_name;
        copy.detailed_address = address.detailed_address;
        return copy;
    }
}
