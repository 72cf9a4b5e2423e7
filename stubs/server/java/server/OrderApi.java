package server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Purchases: products, the user's delivery addresses and the regions they name, orders priced here from
 *  these products' prices, and pay requests signed with this server's own key. Data seeded, then in memory. */
class OrderApi {

    static class Product {
        String id, name;
        int price, type;
    }

    static class Region {
        String id, code, parentId, name;
        int level;
    }

    static class Address {
        String id, userId, provinceId, cityId, districtId, province, city, district, details, contactName, contactMobile;
        boolean isDefault;
    }

    /** An order; its address and products are copies taken when it was made. Status 0 unpaid, 1 paid,
     *  2 shipped, 3 closed, 4 cancelled; only the pay services' notifications (none here) mark it paid. */
    static class Order {
        String id, createDate, payDate, deliveryAddrId, productIds, productNames;
        int orderPrice, payChannel, status;
        long userId;
        Address deliveryAddr;
        List<Product> products;
    }

    final List<Product> products = Store.seed("products", new TypeToken<List<Product>>() { }.getType());
    final List<Region> regions = Store.seed("address_regions", new TypeToken<List<Region>>() { }.getType());
    final List<Address> addresses = Store.seed("addresses", new TypeToken<List<Address>>() { }.getType());
    final List<Order> orders = Store.seed("orders", new TypeToken<List<Order>>() { }.getType());
    private final byte[] key = new byte[32];

    static void register(PeakServer server) {
        new OrderApi().routes(server);
    }

    private void routes(PeakServer server) {
        new SecureRandom().nextBytes(key);
        for (Order order : orders) {
            fill(order, addressOf(String.valueOf(order.userId), order.deliveryAddrId));
        }

        server.route("/api/order/products", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("products", products);
            for (Address a : addressesOf(call.user())) {
                if (a.isDefault) {
                    answer.put("defaultAddr", a);
                }
            }
            return answer;
        });

        server.route("/api/order/addresses", call -> addressesOf(call.user()));

        server.route("/api/order/regions", call -> {
            List<Region> children = new ArrayList<>();
            for (Region r : regions) {
                if (r.parentId.equals(call.param("parentId").isEmpty() ? "0" : call.param("parentId"))) {
                    children.add(r);
                }
            }
            return children;
        });

        server.route("/api/order/saveAddress", call -> {
            Store.User user = call.user();
            boolean adding = call.param("deliveryAddrId").isEmpty();
            Address a = adding ? new Address() : address(user, call.param("deliveryAddrId"));
            String name = adding ? call.required("contactName", "请填写收货人") : call.param("contactName");
            String mobile = adding || !call.param("contactMobile").isEmpty() ? call.mobile("contactMobile") : "";
            String details = adding ? call.required("details", "请填写详细地址") : call.param("details");
            if (adding || !(call.param("provinceId") + call.param("cityId") + call.param("districtId")).isEmpty()) {
                Region p = region(call.param("provinceId"), "0");
                Region c = region(call.param("cityId"), p.id);
                Region d = region(call.param("districtId"), c.id);
                a.provinceId = p.id;
                a.province = p.name;
                a.cityId = c.id;
                a.city = c.name;
                a.districtId = d.id;
                a.district = d.name;
            }
            if (!name.trim().isEmpty()) {
                a.contactName = name.trim();
            }
            if (!mobile.isEmpty()) {
                a.contactMobile = mobile;
            }
            if (!details.trim().isEmpty()) {
                a.details = details.trim();
            }
            List<Address> mine = addressesOf(user);
            if (adding) {
                a.id = String.valueOf(addresses.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(0) + 1);
                a.userId = user.id;
                addresses.add(a);
            }
            boolean noDefault = true;
            for (Address other : mine) {
                noDefault &= !other.isDefault;
            }
            if (call.param("isDefault").equals("true") || adding && noDefault) {
                for (Address other : mine) {
                    other.isDefault = false;
                }
                a.isDefault = true;
            } else if (call.param("isDefault").equals("false")) {
                a.isDefault = false;
            }
            return a;
        });

        server.route("/api/order/deleteAddress", call -> addresses.remove(address(call.user(), call.param("id"))));

        server.route("/api/order/create", call -> {
            Store.User user = call.user();
            Address a = address(user, call.required("addressId", "请选择收货地址"));
            Order order = new Order();
            order.productIds = call.required("productIds", "请选择商品");
            order.id = String.valueOf(Long.parseLong(orders.get(orders.size() - 1).id) + 1);
            order.userId = Long.parseLong(user.id);
            order.createDate = Store.now();
            order.payChannel = call.param("payType").equals("2") ? 2 : 1;
            fill(order, a);
            orders.add(order);
            return order.id;
        });

        server.route("/api/order/list", call -> {
            long userId = Long.parseLong(call.user().id);
            List<Order> mine = new ArrayList<>();
            for (Order order : orders) {
                if (order.userId == userId) {
                    mine.add(0, order);
                }
            }
            int page = Math.max(1, Integer.parseInt(call.required("page", "缺少页码")));
            int size = Math.max(1, Integer.parseInt(call.required("pageSize", "缺少每页条数")));
            int from = Math.min(mine.size(), (page - 1) * size);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", mine.size());
            answer.put("pageNum", page);
            answer.put("hasNextPage", from + size < mine.size());
            answer.put("nextPage", from + size < mine.size() ? page + 1 : 0);
            answer.put("list", mine.subList(from, Math.min(mine.size(), from + size)));
            return answer;
        });

        server.route("/api/order/detail", call -> order(call));

        server.route("/api/order/aliPay", call -> {
            Order order = unpaid(call);
            order.payChannel = 1;
            String info = "out_trade_no=" + order.id + "&total_amount=" + order.orderPrice / 100.0 + "&subject=" + order.productNames;
            return info + "&sign=" + sign(info);
        });

        server.route("/api/order/weChatPay", call -> {
            Order order = unpaid(call);
            order.payChannel = 2;
            Map<String, String> req = new LinkedHashMap<>();
            req.put("appid", "YOUR_WECHAT_APP_ID");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("package", "Sign=WXPay");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + order.id + req.get("noncestr").substring(0, 8));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", sign(req.entrySet().stream().map(Object::toString).collect(Collectors.joining("&"))));
            return req;
        });

        server.route("/api/order/cancel", call -> {
            unpaid(call).status = 4;
            return true;
        });

        server.route("/api/order/confirmReceipt", call -> {
            Order order = order(call);
            if (order.status != 2) {
                throw Call.refuse("订单未发货");
            }
            order.status = 3;
            return true;
        });
    }

    /** Prices the order from its product ids (exactly one plan, no repeats) and copies in its address. */
    private void fill(Order order, Address address) {
        order.products = new ArrayList<>();
        order.orderPrice = 0;
        int plans = 0;
        for (String id : order.productIds.split(",")) {
            Product product = null;
            for (Product p : products) {
                if (p.id.equals(id.trim())) {
                    product = p;
                }
            }
            if (product == null || order.products.contains(product)) {
                throw Call.refuse("商品不存在");
            }
            plans += product.type == 1 ? 1 : 0;
            order.products.add(product);
            order.orderPrice += product.price;
            order.productNames = order.productNames == null ? product.name : order.productNames + "，" + product.name;
        }
        if (plans != 1) {
            throw Call.refuse("请选择一个定制方案");
        }
        order.deliveryAddrId = address.id;
        order.deliveryAddr = PeakServer.GSON.fromJson(PeakServer.GSON.toJson(address), Address.class);
    }

    private List<Address> addressesOf(Store.User user) {
        List<Address> mine = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId.equals(user.id)) {
                mine.add(a);
            }
        }
        return mine;
    }

    private Address addressOf(String userId, String id) {
        for (Address a : addresses) {
            if (a.userId.equals(userId) && a.id.equals(id)) {
                return a;
            }
        }
        throw Call.refuse("收货地址不存在");
    }

    private Address address(Store.User user, String id) {
        return addressOf(user.id, id);
    }

    private Region region(String id, String parentId) {
        for (Region r : regions) {
            if (r.id.equals(id) && r.parentId.equals(parentId)) {
                return r;
            }
        }
        throw Call.refuse("请选择所在地区");
    }

    /** The user's order named by orderId, or refused. */
    private Order order(Call call) {
        String id = call.required("orderId", "订单不存在");
        for (Order order : orders) {
            if (order.id.equals(id) && order.userId == Long.parseLong(call.user().id)) {
                return order;
            }
        }
        throw Call.refuse("订单不存在");
    }

    private Order unpaid(Call call) {
        Order order = order(call);
        if (order.status != 0) {
            throw Call.refuse("该订单不能支付");
        }
        return order;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
