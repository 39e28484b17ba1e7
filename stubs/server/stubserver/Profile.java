// Stub of the app's server (the real one can't be had), written from the app's calls.
// "Me" tab files: the profile and its edits, feedback, personal certification, notifications, membership types.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Profile {

    private Profile() {
    }

    /** one piece of feedback as sent */
    public static final class Feedback {
        public String userId;
        public String about;
        public String contact;
        /** the pictures (relative paths), in the order sent */
        public List<String> pics;
    }

    /** a user's personal certification (个人认证): the form as last sent, and its two pictures */
    static final class Cert {
        String name = "";
        String tel = "";
        String sfzh = "";
        String danw = "";
        String zhiy = "";
        /** 工作证, 演员证 (relative paths, "" when none) */
        final String[] pics = {"", ""};
        /** the form has been sent for review */
        boolean sent;
    }

    /** the feedback each server has received, in order (the operators read it) */
    private static final Map<StubServer, List<Feedback>> FEEDBACK = new HashMap<>();

    public static synchronized List<Feedback> feedback(StubServer s) {
        return FEEDBACK.computeIfAbsent(s, k -> new ArrayList<>());
    }

    static void register(StubServer s) {
        State st = s.state;
        Map<String, Cert> certs = new HashMap<>();
        // user id -> ids of the notifications the user has read
        Map<String, Set<String>> read = new HashMap<>();

        // GET_MIND_MSG (HomeMy_Fragment, MindMessage_Activity): user_id, user_token.
        // 1 data{avatar, rname, mobile, email, sex ("1"/"2"/""), city (id, absent when unset)}; 4 stale token.
        s.route("getUserinfo.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", u.avatar);
            m.put("rname", u.nickname);
            m.put("mobile", u.mobile);
            m.put("email", u.email);
            m.put("sex", u.sex);
            m.put("city", u.city);
            return StubServer.ok(m);
        });

        // FIXMINDMAG (MindMessage_Activity): user_id, user_token and one of rname, email, sex, city (id).
        // 1 saved; 0 empty nickname; 4 stale token.
        s.route("setUserInfo.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (r.params.containsKey("rname")) {
                if (r.param("rname").trim().isEmpty()) {
                    return StubServer.reply(0, "昵称不能为空", null);
                }
                u.nickname = r.param("rname");
            } else if (r.params.containsKey("email")) {
                u.email = r.param("email");
            } else if (r.params.containsKey("sex")) {
                u.sex = r.param("sex");
            } else if (r.params.containsKey("city")) {
                u.city = r.param("city");
            }
            return StubServer.reply(1, "设置成功", null);
        });

        // UPDATA_FEEDBACK (ProductFeedback_Activity): multipart, file parts "feeds" (0..3), user_id, about, contact.
        // The app sends no token: an unknown user_id answers 4, which sends it to sign-in.
        s.route("add_feedback.php", r -> {
            State.User u = st.user(r.param("user_id"));
            if (u == null) {
                return StubServer.signedOut();
            }
            Feedback f = new Feedback();
            f.userId = u.id;
            f.about = r.param("about");
            f.contact = r.param("contact");
            f.pics = r.files.getOrDefault("feeds", Collections.emptyList());
            feedback(s).add(f);
            return StubServer.reply(1, "反馈成功", null);
        });

        // GET_ISGRRZ (HomeMy_Fragment): action_user_id, user_token. 1 certified (review passed); 2 not; 4 stale token.
        s.route("get_isgrrz.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Cert c = certs.get(u.id);
            return c != null && c.sent && review(st, c).get("status").getAsInt() == 1
                    ? StubServer.reply(1, "已认证", null) : StubServer.reply(2, "未认证", null);
        });

        // GET_GRSH_INFO (GerenSh_Activity): user_id, user_token. 1 data{name, mobil, sfzh, danw, zhiy, sfz_img1,
        // sfz_img2, status (0 reviewing, 1 passed, 2 rejected), fkyj} once the form was sent; 2 nothing sent yet.
        s.route("get_grsh_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Cert c = certs.get(u.id);
            if (c == null || !c.sent) {
                return StubServer.reply(2, "暂无认证信息", null);
            }
            JsonObject v = review(st, c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.name);
            m.put("mobil", c.tel);
            m.put("sfzh", c.sfzh);
            m.put("danw", c.danw);
            m.put("zhiy", c.zhiy);
            m.put("sfz_img1", c.pics[0]);
            m.put("sfz_img2", c.pics[1]);
            m.put("status", v.get("status").getAsInt());
            m.put("fkyj", v.has("fkyj") ? v.get("fkyj").getAsString() : "");
            return StubServer.ok(m);
        });

        // SET_GRSH_PIC: multipart, file part BackImg, user_id, user_token, xh (0 工作证, 1 演员证). 1 kept; 0 no picture.
        s.route("set_grsh_pic.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            int xh = slot(r);
            String f = r.file("BackImg");
            if (xh < 0 || f == null) {
                return StubServer.reply(0, "没有收到图片", null);
            }
            certs.computeIfAbsent(u.id, k -> new Cert()).pics[xh] = f;
            return StubServer.reply(1, "上传成功", null);
        });

        // DEL_GRSH_PIC: user_id, user_token, xh. 1 removed; 2 no picture there.
        s.route("del_grsh_pic.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            int xh = slot(r);
            Cert c = certs.get(u.id);
            if (xh < 0 || c == null || c.pics[xh].isEmpty()) {
                return StubServer.reply(2, "图片不存在", null);
            }
            c.pics[xh] = "";
            return StubServer.reply(1, "删除成功", null);
        });

        // SET_GRSH_INFO: user_id, user_token, name, tel, sfzh, danw, zhiy. 1 sent for review.
        s.route("set_grsh_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Cert c = certs.computeIfAbsent(u.id, k -> new Cert());
            c.name = r.param("name");
            c.tel = r.param("tel");
            c.sfzh = r.param("sfzh");
            c.danw = r.param("danw");
            c.zhiy = r.param("zhiy");
            c.sent = true;
            return StubServer.reply(1, "提交成功，请等待审核", null);
        });

        // UPT_MSG_USERNOTIFY (first page) / GET_MSG_USERNOTIFY (later pages), Msg_Notify_Activity:
        // action_user_id, user_token, page. 10 a page: data[{id, type, title, crea_time, state (1 read, 0 not)}].
        StubServer.Handler notices = r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            JsonArray all = st.seed.getAsJsonArray("notifications");
            List<JsonObject> rows = new ArrayList<>();
            int from = Math.max(num(r.param("page")), 0) * 10;
            for (int i = from; i < Math.min(from + 10, all.size()); i++) {
                JsonObject o = all.get(i).getAsJsonObject().deepCopy();
                o.addProperty("state", read.getOrDefault(u.id, Collections.emptySet()).contains(o.get("id").getAsString()) ? 1 : 0);
                rows.add(o);
            }
            return StubServer.ok(rows);
        };
        s.route("updateUserNotify", notices);
        s.route("getUserNotify", notices);

        // UPT_MSG_USERNOTIFYS: id, action_user_id, user_token. 1 marked read; 2 no such notification.
        s.route("updateUserNotifyState", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            for (JsonElement e : st.seed.getAsJsonArray("notifications")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) {
                    read.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.param("id"));
                    return StubServer.reply(1, "已读", null);
                }
            }
            return StubServer.reply(2, "通知不存在", null);
        });

        // GET_HY_LIST (HuiYuan_Activity): action_user_id, user_token. 1 data[{id, type_name, price}]; 4 stale token.
        s.route("get_hylist.php", r -> actor(st, r) == null
                ? StubServer.signedOut() : StubServer.ok(st.seed.getAsJsonArray("membership_types")));
    }

    /** the signed-in caller (action_user_id + user_token), or null */
    private static State.User actor(State st, Req r) {
        State.User u = st.user(r.param("action_user_id"));
        return u != null && u.token != null && u.token.equals(r.param("user_token")) ? u : null;
    }

    /** the operators' verdict on a sent form, by its ID number (seed certification_reviews); {status 0} while none */
    private static JsonObject review(State st, Cert c) {
        JsonObject reviews = st.seed.getAsJsonObject("certification_reviews");
        if (reviews != null && reviews.has(c.sfzh)) {
            return reviews.getAsJsonObject(c.sfzh);
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("status", 0);
        return pending;
    }

    /** the xh param as a picture slot 0 or 1, else -1 */
    private static int slot(Req r) {
        int xh = num(r.param("xh"));
        return xh == 0 || xh == 1 ? xh : -1;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
