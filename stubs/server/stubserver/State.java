// Stub of the app's server (the real one can't be had), written from the app's calls.
// Everything the server knows, in memory: every answer is computed from it.
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class State {

    public static class User {
        public String id;
        public String mobile = "";
        /** null for a third-party account, which has none */
        public String password;
        /** the token of the last sign-in; an older one is stale */
        public String token;
        public String nickname = "";
        /** relative path, shown by the app as ALLSTHING + avatar */
        public String avatar = "";
        public String email = "";
        /** "1" 男, "2" 女 */
        public String sex = "";
        /** city id, null when unset */
        public String city;
        public String dnd = "0";
        public int vip;
        /** user_group_id + ":" + domain_admin_id of a WeChat (2) / Weibo (3) account, null for a phone account */
        public String third;
    }

    /** seed.json as read: what the operators would enter (ads, videos, goods, ...) */
    final JsonObject seed;
    /** by id, in sign-up order */
    final Map<String, User> users = new LinkedHashMap<>();
    private int nextUserId = 1;

    State(JsonObject seed) {
        this.seed = seed;
    }

    User addUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        return users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByThird(String third) {
        for (User u : users.values()) {
            if (third.equals(u.third)) {
                return u;
            }
        }
        return null;
    }
}
