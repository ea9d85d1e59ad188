// Stand-in for the maker's server api.bravira.net (configs, login/register, delete account, scenic spots and their
// posters, VIP products, orders, order status, user features), backed by stubs/server/maker.json, the plain poster
// placeholders in stubs/server/img and in-memory users.
// Orders stay PENDING; only a test's own call to markPaid(orderNo) pays one (or closeOrder closes it).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MakerApi {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();   // user -> password
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();      // token -> user
    private static final Map<String, JsonArray> FEATURES = new ConcurrentHashMap<>(); // user -> features
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();  // orderNo -> order
    private static final AtomicLong ORDER_SEQ = new AtomicLong(1000);
    private static JsonObject data;

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/maker.json"))).getAsJsonObject();
        }
        return data;
    }

    public static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        String out = null;
        byte[] bytes = null;
        int status = 200;
        if (path.startsWith("/api/")) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonObject resp = new JsonObject();
            try {
                resp.add("data", api(path.substring(5), req, TOKENS.get(String.valueOf(ex.getRequestHeaders().getFirst("token")))));
                resp.addProperty("code", 0);
                resp.addProperty("msg", "ok");
            } catch (Fail f) {
                resp.addProperty("code", 1);
                resp.addProperty("msg", f.getMessage());
            }
            out = resp.toString();
        } else if (path.startsWith("/pano/")) {
            type = "text/html; charset=utf-8";
            out = "<html><body><h1>全景 " + path.substring(6) + "</h1></body></html>";
        } else if (path.startsWith("/img/")) {
            // a spot's poster: one of the plain placeholders in stubs/server/img, picked by the numbers in its name
            int n = 0;
            for (String number : path.substring(5).split("\\D+")) n += number.isEmpty() ? 0 : Integer.parseInt(number);
            type = "image/png";
            bytes = Files.readAllBytes(Paths.get("stubs/server/img/" + n % 6 + ".png"));
        } else {
            status = 404;
            out = "{}";
        }
        if (bytes == null) bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonElement api(String name, JsonObject req, String user) throws IOException {
        switch (name) {
            case "loadConfigs":
                return loginVO(null, null);
            case "login": {
                String userName = str(req, "userName"), password = str(req, "password");
                if (userName.isEmpty() || password.isEmpty()) throw new Fail("请输入用户名和密码");
                if (!password.equals(PASSWORDS.computeIfAbsent(userName, k -> password))) throw new Fail("密码错误");
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, userName);
                return loginVO(userName, token);
            }
            case "deleteAccount":
                PASSWORDS.remove(need(user));
                FEATURES.remove(user);
                TOKENS.values().removeIf(user::equals);
                return null;
            case "userFeatures":
                return FEATURES.getOrDefault(need(user), new JsonArray());
            case "getSearchScenicSpotList":
                return spots(req);
            case "getVipList":
                return data().get("products");
            case "createOrder": {
                need(user);
                JsonObject product = product(str(req, "productId"));
                if (product == null) throw new Fail("商品不存在");
                String orderNo = "BR" + ORDER_SEQ.incrementAndGet();
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", orderNo);
                order.addProperty("payStatus", "PENDING");
                order.addProperty("orderInfo", "WXPAY_APP".equals(str(req, "payType"))
                        ? "{\"appId\":\"\",\"partnerId\":\"bravira\",\"prepayId\":\"" + orderNo + "\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"" + orderNo + "\",\"timeStamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"sign\":\"\"}"
                        : "out_trade_no=" + orderNo + "&total_amount=" + product.get("price") + "&subject=VIP");
                order.addProperty("user", user);
                order.addProperty("productId", str(req, "productId"));
                ORDERS.put(orderNo, order);
                return order;
            }
            case "orderStatus": {
                JsonObject order = ORDERS.get(str(req, "orderNo"));
                if (order == null) throw new Fail("订单不存在");
                return order;
            }
            default:
                throw new Fail("unknown api " + name);
        }
    }

    /** Test hook: the payment provider closes the order unpaid. */
    public static synchronized void closeOrder(String orderNo) {
        ORDERS.get(orderNo).addProperty("payStatus", "CLOSED");
    }

    /** Test hook: marks the order PAID and grants its product's features (MAP_VR) to the order's user. */
    public static synchronized void markPaid(String orderNo) throws IOException {
        JsonObject order = ORDERS.get(orderNo);
        if (order == null || "PAID".equals(str(order, "payStatus"))) return;
        order.addProperty("payStatus", "PAID");
        JsonArray features = FEATURES.computeIfAbsent(str(order, "user"), k -> new JsonArray());
        for (JsonElement e : product(str(order, "productId")).getAsJsonArray("productFeatures")) {
            JsonObject pf = e.getAsJsonObject(), uf = new JsonObject();
            uf.addProperty("feature", str(pf, "feature"));
            if (pf.has("limitExpireTime") && pf.get("limitExpireTime").getAsBoolean()) {
                int n = pf.get("expireLength").getAsInt();
                ZonedDateTime now = ZonedDateTime.now();
                String unit = str(pf, "expireUnit");
                ZonedDateTime end = "YEAR".equals(unit) ? now.plusYears(n) : "MONTH".equals(unit) ? now.plusMonths(n) : now.plusDays(n);
                uf.addProperty("expireTime", end.toInstant().toEpochMilli());
            }
            features.add(uf);
        }
    }

    private static JsonObject loginVO(String userName, String token) throws IOException {
        JsonObject vo = new JsonObject();
        vo.addProperty("userName", userName);
        vo.addProperty("token", token);
        vo.add("configs", data().get("configs"));
        vo.add("userFeatures", userName == null ? new JsonArray() : FEATURES.getOrDefault(userName, new JsonArray()));
        return vo;
    }

    private static JsonObject spots(JsonObject q) throws IOException {
        String keyword = str(q, "keyword"), tag = str(q, "tag");
        boolean upload = q.has("userUpload") && q.get("userUpload").getAsBoolean();
        JsonArray all = data().getAsJsonArray("spots"), found = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonArray s = all.get(i).getAsJsonArray();
            String title = s.get(0).getAsString(), name = s.get(1).getAsString();
            if ((tag.isEmpty() || tag.equals(s.get(2).getAsString()))
                    && (!q.has("international") || q.get("international").getAsBoolean() == (s.get(3).getAsInt() == 1))
                    && upload == (s.get(4).getAsInt() == 1)
                    && (keyword.isEmpty() || title.contains(keyword) || name.contains(keyword))) {
                JsonObject vo = new JsonObject();
                vo.addProperty("title", title);
                vo.addProperty("name", name);
                vo.addProperty("poster", "spot" + i + ".jpg");
                vo.add("posters", GSON.toJsonTree(new Object[]{Map.of("url", "spot" + i + "_1.jpg"), Map.of("url", "spot" + i + "_2.jpg")}));
                vo.addProperty("url", "http://api.bravira.net/pano/" + i);
                vo.addProperty("vip", s.get(5).getAsInt() == 1);
                found.add(vo);
            }
        }
        int page = q.has("pageIndex") ? q.get("pageIndex").getAsInt() : 0;
        JsonArray content = new JsonArray();
        for (int i = page * 20; i < Math.min(found.size(), page * 20 + 20); i++) content.add(found.get(i));
        JsonObject paged = new JsonObject();
        paged.add("content", content);
        paged.addProperty("total", found.size());
        return paged;
    }

    private static JsonObject product(String id) throws IOException {
        for (JsonElement p : data().getAsJsonArray("products")) {
            if (id.equals(str(p.getAsJsonObject(), "id"))) return p.getAsJsonObject();
        }
        return null;
    }

    private static String need(String user) {
        if (user == null) throw new Fail("请先登录");
        return user;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
