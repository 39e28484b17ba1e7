// Stub of the app's server (the real one can't be had), written from the app's calls.
// Account files: sign-up, sign-in (phone and third-party), codes, passwords, head picture; and the start-up ads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    private Accounts() {
    }

    static void register(StubServer s) {
        State st = s.state;

        // IFREGISTED: is the number free for sign-up. Params: mobile. 1 free; 2 already registered (info says so).
        s.route("check_mobile.php", r -> st.userByMobile(r.param("mobile")) == null
                ? StubServer.reply(1, "该手机号可以注册", null)
                : StubServer.reply(2, "该手机号已注册", null));

        // SENDCAPTCHAR: send a verification code. Params: mobile. Always 1; the code is printed on the console.
        s.route("getMobileCode.php", r -> {
            s.sendCode(r.param("mobile"));
            return StubServer.reply(1, "验证码已发送", null);
        });

        // AUTHCODEIFOK: check a code. Params: mobile, code. 1 right; 0 wrong (info says so).
        s.route("check_mobile_code.php", r -> s.codeOk(r.param("mobile"), r.param("code"))
                ? StubServer.reply(1, "验证码正确", null)
                : StubServer.reply(0, "验证码错误", null));

        // REGISTING (WriteMessage_Activity): params mobile, password, rname. 1 with data{user_id}; 2 number taken.
        s.route("register.php", r -> {
            if (st.userByMobile(r.param("mobile")) != null) {
                return StubServer.reply(2, "该手机号已注册", null);
            }
            State.User u = st.addUser();
            u.mobile = r.param("mobile");
            u.password = r.param("password");
            u.nickname = r.param("rname");
            return StubServer.ok(Collections.singletonMap("user_id", u.id));
        });

        // LOGINED: params username (the mobile), password, system_version, band, model.
        // 1 data{user_id, user_token, dnd, vip}; 8 disabled; 9 wrong password; 10 not registered.
        s.route("login1.php", r -> {
            State.User u = st.userByMobile(r.param("username"));
            if (u == null) {
                return StubServer.reply(10, "该账号还未注册！", null);
            }
            if (disabled(st, u.mobile)) {
                return StubServer.reply(8, "账号已被禁用", null);
            }
            if (!r.param("password").equals(u.password)) {
                return StubServer.reply(9, "密码输入错误，请重新输入！", null);
            }
            u.token = newToken();
            return StubServer.ok(signInData(u));
        });

        // THIRD_LOGINED: params domain_admin_id (openid / uid), rname, user_group_id (2 WeChat, 3 Weibo), avatar,
        // system_version, band, model. Same data as login1.php. 1 when the account has a phone bound; otherwise the
        // status is its user_group_id (2 or 3), which sends the app to MobilBind_Activity.
        // The avatar is not kept: it is an outside URL and the app shows avatars as ALLSTHING + relative path.
        s.route("domain_admin_login2.php", r -> {
            String group = r.param("user_group_id");
            String third = group + ":" + r.param("domain_admin_id");
            State.User u = st.userByThird(third);
            if (u == null) {
                u = st.addUser();
                u.third = third;
                u.nickname = r.param("rname");
            }
            u.token = newToken();
            if (u.mobile.isEmpty()) {
                return StubServer.reply("3".equals(group) ? 3 : 2, "请绑定手机号", signInData(u));
            }
            return StubServer.ok(signInData(u));
        });

        // MOBILBIND (MobilBind_Activity, after getMobileCode.php): params user_id, user_token, mobile, code.
        // 1 bound; 0 wrong code; 2 number belongs to another account; 4 stale token.
        s.route("check_code_modi", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (!s.codeOk(r.param("mobile"), r.param("code"))) {
                return StubServer.reply(0, "验证码错误", null);
            }
            State.User other = st.userByMobile(r.param("mobile"));
            if (other != null && other != u) {
                return StubServer.reply(2, "该手机号已注册", null);
            }
            u.mobile = r.param("mobile");
            return StubServer.reply(1, "绑定成功", null);
        });

        // GETPASAGAIN (RecuperarPas_Activity, after getMobileCode.php): params mobile, code, password (the new one).
        // 1 changed; 10 not registered; 0 wrong code.
        s.route("check_inmobile.php", r -> {
            State.User u = st.userByMobile(r.param("mobile"));
            if (u == null) {
                return StubServer.reply(10, "该账号还未注册！", null);
            }
            if (!s.codeOk(r.param("mobile"), r.param("code"))) {
                return StubServer.reply(0, "验证码错误", null);
            }
            u.password = r.param("password");
            return StubServer.reply(1, "密码已重置", null);
        });

        // FIXPASSWORD (FixPassword_Activity): params user_id, user_token, old_password, password (the new one).
        // 1 changed; 0 wrong old password; 4 stale token.
        s.route("pwd_edit.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (!r.param("old_password").equals(u.password)) {
                return StubServer.reply(0, "原密码错误", null);
            }
            u.password = r.param("password");
            return StubServer.reply(1, "密码修改成功", null);
        });

        // UPDATEHEADER: multipart, file part myHeader, param user_id (the app sends no token). 1 data{avatar}.
        s.route("file_upload.php", r -> {
            State.User u = st.user(r.param("user_id"));
            if (u == null) {
                return StubServer.reply(0, "用户不存在", null);
            }
            String f = r.file("myHeader");
            if (f == null) {
                return StubServer.reply(0, "没有收到图片", null);
            }
            u.avatar = f;
            return StubServer.ok(Collections.singletonMap("avatar", f));
        });

        // GET_ADVERTISING / 1 / 2 (AdvertisingActivity, by screen ratio): GET, no params. 1 data{ad_image, link}.
        for (String file : new String[]{"get_ad0.php", "get_ad1.php", "get_ad2.php"}) {
            s.route(file, r -> {
                JsonElement ad = st.seed.getAsJsonObject("ads").get(file);
                return ad == null ? StubServer.reply(0, "暂无广告", null) : StubServer.ok(ad);
            });
        }
    }

    /** accounts the operators have disabled (seed.json "disabled_mobiles") */
    private static boolean disabled(State st, String mobile) {
        JsonArray list = st.seed.getAsJsonArray("disabled_mobiles");
        return list != null && list.contains(new JsonPrimitive(mobile));
    }

    private static Map<String, Object> signInData(State.User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", u.id);
        data.put("user_token", u.token);
        data.put("dnd", u.dnd);
        data.put("vip", u.vip);
        return data;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
