/*
 * Drives the account screens under Robolectric against the stub server: phone sign-in, sign-up
 * with a code, avatar upload or skip, third-party sign-in with phone binding, signing out, and
 * recovering or changing a password. Each test builds its own accounts, either on numbers from
 * Stub.newMobile or through Stub.signIn, and reads verification codes back from
 * StubServer.lastCode once they appear. Results are checked in the shared preferences that prefs()
 * returns, and in the activity that started(...) reports. They are also checked through direct
 * server calls: the register and login helpers post to register.php and login1.php without any
 * screen. In every check here, status 1 from login1.php means the password was accepted and 9
 * means it was refused.
 */
package com.example.wgjc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.wgjc.Have_LoginRegist.ForgetPassWord.FixPassword_Activity;
import com.example.wgjc.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.wgjc.Have_LoginRegist.Guidance_Activity;
import com.example.wgjc.Have_LoginRegist.MobilBind_Activity;
import com.example.wgjc.Have_LoginRegist.Regist_Activity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Have_LoginRegist.SetHeader_Activity;
import com.example.wgjc.Have_LoginRegist.WriteMessage_Activity;
import com.example.wgjc.Have_LoginRegist.logout_Activity;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;
import com.example.wgjc.Slliding_Activiyty.Setting_Activity;
import com.example.wgjc.Slliding_Activiyty.aboutwe.Sevice_Activity;
import com.example.wgjc.Utils.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.example.wgjc.Stub.click;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.picture;
import static com.example.wgjc.Stub.popup;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.tap;
import static com.example.wgjc.Stub.text;
import static com.example.wgjc.Stub.type;
import static com.example.wgjc.Stub.useSession;
import static com.example.wgjc.Stub.viewWithText;
import static com.example.wgjc.Stub.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, through the screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The test application, whose package manager installApp changes and whose started-activity
     * queue the guidance test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- the jobs ----

    @Test
    public void signInStoresTheSessionAndOpensMain() throws Exception {
        String mobile = Stub.newMobile();
        JSONObject r = Stub.call("register.php", "mobile", mobile, "password", "pw123456", "rname", "甲");
        // The account is made straight through register.php, so only the sign-in screen is
        // exercised.
        Scheduler_Activity a = Robolectric.setupActivity(Scheduler_Activity.class);
        type(a, R.id.te_Lacuenta, mobile);
        type(a, R.id.te_pass, "pw123456");
        click(a, R.id.btn_login);
        started(MainActivity.class);
        assertTrue(a.isFinishing());
        // The stored Muser_id must be the user_id that register.php returned. The default 8 makes
        // a missing LgType key fail the check against 0.
        assertEquals(r.getJSONObject("data").getString("user_id"), prefs().getString("Muser_id", ""));
        assertEquals(mobile, prefs().getString("mMoblie", ""));
        assertFalse(prefs().getString("Muser_token", "").isEmpty());
        assertEquals(0, prefs().getInt("LgType", 8));
        // only the mark of a sign-in is kept, not the password
        assertEquals("1", prefs().getString("mPass", ""));
    }

    @Test
    public void signInMessages() throws Exception {
        String mobile = register("pw123456");
        // A second account on a fixed number. The test expects the server to answer sign-in for
        // this number with the disabled-account toast.
        Stub.call("register.php", "mobile", "13900000008", "password", "pw123456", "rname", "禁用");
        Scheduler_Activity a = Robolectric.setupActivity(Scheduler_Activity.class);
        // The empty-account and empty-password toasts are read at once, because they come from
        // local checks. The wrong password, the unknown number and the disabled account are only
        // known from the server reply, so those steps use waitToast.
        click(a, R.id.btn_login);
        assertEquals("请输入登陆账号！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.te_Lacuenta, mobile);
        click(a, R.id.btn_login);
        assertEquals("请输入登陆密码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.te_pass, "wrong99");
        click(a, R.id.btn_login);
        waitToast("密码输入错误，请重新输入！");
        // The password field still holds "wrong99". A fresh, unregistered number must get the
        // not-registered toast instead of the wrong-password one.
        type(a, R.id.te_Lacuenta, Stub.newMobile());
        click(a, R.id.btn_login);
        waitToast("该账号还未注册！");
        type(a, R.id.te_Lacuenta, "13900000008");
        type(a, R.id.te_pass, "pw123456");
        click(a, R.id.btn_login);
        waitToast("账号已被禁用");
        // None of the refused sign-ins may finish the screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void signUpThenSignedInToMain() throws Exception {
        Scheduler_Activity s = Robolectric.setupActivity(Scheduler_Activity.class);
        click(s, R.id.btn_regist);
        Regist_Activity r = open(Regist_Activity.class, started(Regist_Activity.class));
        String mobile = Stub.newMobile();
        type(r, R.id.ed_phone, mobile);
        click(r, R.id.tet_getCode);
        StubServer srv = Stub.server();
        // The code arrives asynchronously, so the test waits for the server to record one for this
        // number before typing it.
        Stub.waitUntil(() -> srv.lastCode(mobile) != null);
        type(r, R.id.ed_code, srv.lastCode(mobile));
        click(r, R.id.btn_nexted);
        WriteMessage_Activity w = open(WriteMessage_Activity.class, started(WriteMessage_Activity.class));
        type(w, R.id.ed_nname, "新人");
        type(w, R.id.ed_password, "abc123");
        type(w, R.id.ed_twopass, "abc123");
        click(w, R.id.btn_nexted);
        started(MainActivity.class);
        assertEquals(mobile, prefs().getString("mMoblie", ""));
        assertFalse(prefs().getString("Muser_token", "").isEmpty());
        // Signing in through the server with the password typed on WriteMessage_Activity proves
        // that registration stored it.
        assertEquals(1, login(mobile, "abc123"));
    }

    @Test
    public void setHeaderUploadsThenSignsIn() throws Exception {
        SetHeader_Activity h = afterSignUp();
        click(h, R.id.img_upPic);
        tap(popup().getContentView().findViewById(R.id.id_btn_select));
        // Choosing the select button must start a picker for a result with ACTION_GET_CONTENT. The
        // test answers it with a file URI, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = picture();
        shadowOf(h).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After the picture is received, the update button is enabled.
        assertTrue(h.findViewById(R.id.btn_update).isEnabled());
        click(h, R.id.btn_update);
        started(MainActivity.class);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // the server keeps the picture and serves it back under ALLSTHING + the path it gives
        String avatar = Stub.call("getUserinfo.php", "user_id", prefs().getString("Muser_id", ""),
                "user_token", prefs().getString("Muser_token", "")).getJSONObject("data").getString("avatar");
        // The bytes served back must equal the local file, so the upload must arrive unchanged.
        try (InputStream in = new URL(MyApplication.ALLSTHING + avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void setHeaderSkipSignsInAtOnce() throws Exception {
        SetHeader_Activity h = afterSignUp();
        click(h, R.id.tet_drop);
        started(MainActivity.class);
        // Skipping stores MyApplication.strUserName, which afterSignUp set to the new number, as
        // mMoblie.
        assertEquals(MyApplication.strUserName, prefs().getString("mMoblie", ""));
    }

    @Test
    public void weChatSignInBindsAPhoneThenGoesStraightToMain() throws Exception {
        // Makes the package manager resolve a launcher activity for com.tencent.mm before the
        // sign-in screen starts.
        installApp("com.tencent.mm", new IntentFilter(Intent.ACTION_MAIN), Intent.CATEGORY_LAUNCHER);
        Scheduler_Activity s = Robolectric.setupActivity(Scheduler_Activity.class);
        // The openid is built from a fresh number, so the account it makes is new on every run.
        String openid = "wx" + Stub.newMobile();
        weChat(s, openid);
        MobilBind_Activity b = open(MobilBind_Activity.class, started(MobilBind_Activity.class));
        // This sign-in leaves LgType at 2, where the phone sign-in in the first test leaves 0.
        assertEquals(2, prefs().getInt("LgType", 8));
        String mobile = Stub.newMobile();
        type(b, R.id.ed_phone, mobile);
        click(b, R.id.tet_getCode);
        StubServer srv = Stub.server();
        Stub.waitUntil(() -> srv.lastCode(mobile) != null);
        type(b, R.id.ed_code, srv.lastCode(mobile));
        click(b, R.id.btn_bind);
        started(MainActivity.class);
        // with its phone bound, the account now signs in straight to MainActivity
        weChat(s, openid);
        started(MainActivity.class);
    }

    @Test
    public void exitAccountThenSignInAgainFromLogout() throws Exception {
        JSONObject u = Stub.signIn("乙");
        MindMessage_Activity m = Robolectric.setupActivity(MindMessage_Activity.class);
        // Waits until the screen has shown the nickname loaded from the server before signing out.
        Stub.waitUntil(() -> "乙".equals(text(m, R.id.tet_names)));
        click(m, R.id.but_exitPhone);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        logout_Activity l = open(logout_Activity.class, started(logout_Activity.class));
        // The default "x" tells a stored empty value from a missing key: Muser_id must be present
        // and empty.
        assertEquals("", prefs().getString("Muser_id", "x"));
        assertEquals(u.getString("mobile"), text(l, R.id.te_Lacuenta));
        assertEquals("乙", text(l, R.id.tet_nick));
        // Each link on logout_Activity is tapped in turn and must start its screen, while the
        // activity stays usable for the sign-in at the end.
        click(l, R.id.tet_qiehuan);
        started(Scheduler_Activity.class);
        click(l, R.id.btn_regist);
        started(Regist_Activity.class);
        click(l, R.id.te_forgetPas);
        started(RecuperarPas_Activity.class);
        // Only the password is typed: the account number is already filled in, as checked above,
        // and Stub.signIn accounts use pw123456.
        type(l, R.id.te_pass, "pw123456");
        click(l, R.id.btn_login);
        started(MainActivity.class);
        assertEquals(u.getString("user_id"), prefs().getString("Muser_id", ""));
        assertEquals("1", prefs().getString("mPass", ""));
    }

    @Test
    public void recoveredPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        String mobile = register("pw123456");
        RecuperarPas_Activity r = Robolectric.setupActivity(RecuperarPas_Activity.class);
        type(r, R.id.ed_phone, mobile);
        click(r, R.id.tet_getCode);
        StubServer srv = Stub.server();
        Stub.waitUntil(() -> srv.lastCode(mobile) != null);
        type(r, R.id.ed_code, srv.lastCode(mobile));
        type(r, R.id.ed_password, "found123");
        click(r, R.id.btn_ok);
        // The screen finishes after the change. Waiting for that puts the server checks after the
        // new password is stored.
        Stub.waitUntil(r::isFinishing);
        assertEquals(1, login(mobile, "found123"));
        assertEquals(9, login(mobile, "pw123456"));
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        JSONObject u = Stub.signIn("丙");
        MindMessage_Activity m = Robolectric.setupActivity(MindMessage_Activity.class);
        click(m, R.id.re_fixPas);
        FixPassword_Activity f = open(FixPassword_Activity.class, started(FixPassword_Activity.class));
        // Relies on Stub.signIn accounts having the password pw123456.
        type(f, R.id.ed_oldpass, "pw123456");
        type(f, R.id.ed_password, "fixed123");
        click(f, R.id.btn_ok);
        Stub.waitUntil(f::isFinishing);
        assertEquals(1, login(u.getString("mobile"), "fixed123"));
        assertEquals(9, login(u.getString("mobile"), "pw123456"));
    }

    @Test
    public void settingExitClearsTheSessionAndOpensSignIn() throws Exception {
        Stub.signIn("丁");
        Setting_Activity a = Robolectric.setupActivity(Setting_Activity.class);
        click(a, R.id.but_exitPhone);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the session in place. Only the positive button, tapped
        // next, clears Muser_id and mPass.
        tap(d.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prefs().getString("Muser_id", "").isEmpty());
        click(a, R.id.but_exitPhone);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", prefs().getString("Muser_id", "x"));
        assertEquals("", prefs().getString("mPass", "x"));
        started(Scheduler_Activity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void termsOpenFromSignIn() {
        Scheduler_Activity s = Robolectric.setupActivity(Scheduler_Activity.class);
        click(s, R.id.te_fwxy);
        Sevice_Activity t = open(Sevice_Activity.class, started(Sevice_Activity.class));
        // The text of R.string.service_terms must appear in some view under the content root.
        assertNotNull(viewWithText(t.findViewById(android.R.id.content), t.getString(R.string.service_terms)));
    }

    @Test
    public void guidanceLastPageOpensSignInOnlyWhenSignedOut() throws Exception {
        Stub.signIn("戊");
        Guidance_Activity g = Robolectric.setupActivity(Guidance_Activity.class);
        // While signed in, tapping the last page starts nothing.
        tapLastPage(g);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Setting Muser_id to an empty string, rather than removing the key, is enough for the
        // guidance screen to send the user to sign-in.
        prefs().edit().putString("Muser_id", "").commit();
        tapLastPage(g);
        started(Scheduler_Activity.class);
        assertTrue(g.isFinishing());
    }

    // ---- error paths ----

    @Test
    public void signUpRefusesEmptyFieldsATakenNumberAndAWrongCode() throws Exception {
        String taken = register("pw123456");
        Regist_Activity r = Robolectric.setupActivity(Regist_Activity.class);
        click(r, R.id.tet_getCode);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(r, R.id.ed_phone, taken);
        click(r, R.id.tet_getCode);
        // A taken number gets the server's taken toast, and no code is recorded for it.
        waitToast("该手机号已注册");
        assertNull(Stub.server().lastCode(taken));
        String mobile = Stub.newMobile();
        type(r, R.id.ed_phone, mobile);
        click(r, R.id.btn_nexted);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(r, R.id.tet_getCode);
        waitToast("验证码已发送");
        // Putting "x" before the real code keeps the field filled but makes the code wrong.
        type(r, R.id.ed_code, "x" + Stub.server().lastCode(mobile));
        click(r, R.id.btn_nexted);
        waitToast("验证码错误");
        assertFalse(r.isFinishing());

        // Started on its own, without the intent Regist_Activity would send, to check its local
        // field rules.
        WriteMessage_Activity w = Robolectric.setupActivity(WriteMessage_Activity.class);
        click(w, R.id.btn_nexted);
        assertEquals("昵称不可为空！", ShadowToast.getTextOfLatestToast());
        type(w, R.id.ed_nname, "新人");
        // Five characters is below the 6 to 16 range in the toast.
        type(w, R.id.ed_password, "abc12");
        click(w, R.id.btn_nexted);
        assertEquals("密码格式错误，请输入6-16位数字或字母", ShadowToast.getTextOfLatestToast());
        type(w, R.id.ed_password, "abc123");
        type(w, R.id.ed_twopass, "abc124");
        click(w, R.id.btn_nexted);
        assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAndChangeRefuseAWrongCodeATakenNumberAndAWrongPassword() throws Exception {
        // An account from domain_admin_login2.php with user_group_id 2 is put in place with
        // useSession, so the bind screen runs for it.
        JSONObject d = Stub.call("domain_admin_login2.php", "domain_admin_id", "wx" + Stub.newMobile(), "rname", "微信", "user_group_id", "2")
                .getJSONObject("data");
        useSession(d);
        String taken = register("pw123456");
        MobilBind_Activity b = Robolectric.setupActivity(MobilBind_Activity.class);
        click(b, R.id.btn_bind);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(b, R.id.ed_phone, taken);
        click(b, R.id.tet_getCode);
        StubServer srv = Stub.server();
        // Unlike sign-up, the bind screen still sends a code to a taken number. A wrong code is
        // refused first, and the right code then reaches the taken-number check.
        Stub.waitUntil(() -> srv.lastCode(taken) != null);
        type(b, R.id.ed_code, "x");
        click(b, R.id.btn_bind);
        waitToast("验证码错误");
        type(b, R.id.ed_code, srv.lastCode(taken));
        click(b, R.id.btn_bind);
        waitToast("该手机号已注册");
        assertFalse(b.isFinishing());

        // Changes account before the password-change checks, which need a known old password.
        Stub.signIn("己");
        FixPassword_Activity f = Robolectric.setupActivity(FixPassword_Activity.class);
        type(f, R.id.ed_oldpass, "wrong99");
        type(f, R.id.ed_password, "fixed123");
        click(f, R.id.btn_ok);
        waitToast("原密码错误");
        assertFalse(f.isFinishing());
    }

    // ---- helpers ----

    private static String register(String password) throws Exception {
        // Registers a fresh number with the given password and returns the number.
        String mobile = Stub.newMobile();
        Stub.call("register.php", "mobile", mobile, "password", password, "rname", "用户");
        return mobile;
    }

    private static int login(String mobile, String password) throws Exception {
        // Returns the status of a direct login1.php call; the tests compare it with 1 and 9.
        return Stub.call("login1.php", "username", mobile, "password", password).getInt("status");
    }

    /** SetHeader_Activity as WriteMessage_Activity leaves things after REGISTING */
    private SetHeader_Activity afterSignUp() throws Exception {
        // Registers an account and sets Muser_id and the statics strUserName and strPass, then
        // starts SetHeader_Activity.
        String mobile = Stub.newMobile();
        JSONObject r = Stub.call("register.php", "mobile", mobile, "password", "pw123456", "rname", "头像");
        prefs().edit().putString("Muser_id", r.getJSONObject("data").getString("user_id")).commit();
        MyApplication.strUserName = mobile;
        MyApplication.strPass = "pw123456";
        return Robolectric.setupActivity(SetHeader_Activity.class);
    }

    private void installApp(String pkg, IntentFilter filter, String category) {
        // Adds the component pkg.Main if it is absent and gives it the filter. The category is
        // added to the caller's filter object itself.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(cn);
        filter.addCategory(category);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** taps WeChat sign-in and answers as the WeChat app would */
    private static void weChat(Activity s, String openid) {
        // Taps the third-party sign-in button and takes the intent it started for a result. It
        // answers with RESULT_OK and the extras openid, name and iconurl.
        click(s, R.id.tet_weiChatLogin);
        ShadowActivity.IntentForResult auth = shadowOf(s).getNextStartedActivityForResult();
        shadowOf(s).receiveResult(auth.intent, Activity.RESULT_OK,
                new Intent().putExtra("openid", openid).putExtra("name", "微信用户").putExtra("iconurl", "https://example.com/a.png"));
    }

    private static void tapLastPage(Guidance_Activity g) {
        // The ViewPager is the first child of the roll_view_pager view.
        ViewGroup pager = (ViewGroup) ((ViewGroup) g.findViewById(R.id.roll_view_pager)).getChildAt(0);
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(2, false);
        // Setting page 2, the third page, without smooth scrolling posts work to the main looper;
        // idling it runs that work before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        // Every child is tapped, because the child index that holds the third page is not fixed.
        for (int i = 0; i < pager.getChildCount(); i++) {
            tap(pager.getChildAt(i));
        }
    }
}
