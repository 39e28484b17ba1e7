// Stub of the app's server (the real one can't be had), written from the app's calls.
// Shows tab and shop files: troupe / service lists and their detail, goods and the user's cart.
// Troupes, services and goods come from seed.json ("troupes", "services", "goods"); each user's cart is kept here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shows {

    /** rows per page (the app asks again only after a full page) */
    private static final int PAGE = 10;

    private Shows() {
    }

    static void register(StubServer s) {
        State st = s.state;
        // user id -> goods id -> count, in the order first added
        Map<String, Map<String, Integer>> carts = new HashMap<>();

        // GET_JUTUAN_LIST: params action_user_id, user_token, type (0 剧团, 1 演出商, 2 剧场, 3 the shows tab's grid), page.
        // data [{id, title, zs_pic, jianj, price1, price2}].
        s.route("wg_getJtList.php", r -> StubServer.ok(page(st, "troupes", "type", r.param("type"), r.param("page"))));
        // GET_PEITAO_LIST: params action_user_id, user_token, type1 (service tab 1..8), page. Same rows.
        s.route("wg_getptList.php", r -> StubServer.ok(page(st, "services", "type1", r.param("type1"), r.param("page"))));

        // GET_YCJJ_DETAIL: params action_user_id, user_token, id (a troupe or a service).
        // data [{lb_pic1..5, vr_link, title, mobile, pics_1..5, content, price1, price2}]; 0 no such entry.
        s.route("wg_getYcjjXq.php", r -> {
            JsonObject o = find(st, "troupes", r.param("id"));
            if (o == null) {
                o = find(st, "services", r.param("id"));
            }
            if (o == null) {
                return StubServer.reply(0, "内容不存在", null);
            }
            JsonObject d = pictures(o);
            for (String k : new String[]{"vr_link", "title", "mobile", "content", "price1", "price2"}) {
                d.add(k, o.get(k));
            }
            return StubServer.ok(List.of(d));
        });

        // GET_SHOP_LIST: params action_user_id, user_token. data [{id, title, zs_pic, price}]; 4 stale token.
        s.route("wg_getShopList.php", r -> {
            if (actor(st, r) == null) {
                return StubServer.signedOut();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("goods")) {
                rows.add(pick(e.getAsJsonObject(), "id", "title", "zs_pic", "price"));
            }
            return StubServer.ok(rows);
        });
        // GET_SHOP_DETAIL: params action_user_id, user_token, id. data [{lb_pic1..5, pics_1..5, title, price}]; 0 no such goods.
        s.route("wg_getShopXq.php", r -> {
            JsonObject g = find(st, "goods", r.param("id"));
            if (g == null) {
                return StubServer.reply(0, "商品不存在", null);
            }
            JsonObject d = pictures(g);
            d.add("title", g.get("title"));
            d.add("price", g.get("price"));
            return StubServer.ok(List.of(d));
        });

        // ADD_SHOP_GWC: params action_user_id, user_token, id. One more of the goods in the user's cart.
        // 1 added; 0 no such goods; 4 stale token.
        s.route("wg_AddItemToCar", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (find(st, "goods", r.param("id")) == null) {
                return StubServer.reply(0, "商品不存在", null);
            }
            carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).merge(r.param("id"), 1, Integer::sum);
            return StubServer.reply(1, "已加入购物车", null);
        });
        // GET_SHOP_GWC: params action_user_id, user_token. data [{id, title, zs_pic, item_num, price}]; 4 stale token.
        s.route("wg_GetGwcItem", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : carts.getOrDefault(u.id, Map.of()).entrySet()) {
                JsonObject o = pick(find(st, "goods", e.getKey()), "id", "title", "zs_pic", "price");
                o.addProperty("item_num", e.getValue());
                rows.add(o);
            }
            return StubServer.ok(rows);
        });
    }

    /** page p (from 0) of the list rows of the seeded entries whose key holds value */
    private static List<JsonObject> page(State st, String list, String key, String value, String p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                rows.add(pick(e.getAsJsonObject(), "id", "title", "zs_pic", "jianj", "price1", "price2"));
            }
        }
        int from = Math.min(Math.max(num(p), 0) * PAGE, rows.size());
        return rows.subList(from, Math.min(from + PAGE, rows.size()));
    }

    private static JsonObject find(State st, String list, String id) {
        for (JsonElement e : st.seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.add(k, o.get(k));
        }
        return r;
    }

    /** the seeded lb_pic / pics lists as lb_pic1..5 and pics_1..5, "" where there are fewer */
    private static JsonObject pictures(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonArray lb = o.getAsJsonArray("lb_pic");
        JsonArray pics = o.getAsJsonArray("pics");
        for (int i = 0; i < 5; i++) {
            d.addProperty("lb_pic" + (i + 1), i < lb.size() ? lb.get(i).getAsString() : "");
            d.addProperty("pics_" + (i + 1), i < pics.size() ? pics.get(i).getAsString() : "");
        }
        return d;
    }

    /** The user named by action_user_id when user_token is that user's current token, else null. */
    private static State.User actor(State st, Req r) {
        State.User u = st.user(r.param("action_user_id"));
        return u != null && u.token != null && u.token.equals(r.param("user_token")) ? u : null;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
