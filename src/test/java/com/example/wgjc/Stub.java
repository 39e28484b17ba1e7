package com.example.wgjc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stub server on the app's server_root port, waiting on replies, a signed-in user, and the screen helpers the tests share. */
public final class Stub {
    private static StubServer server;
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(8360);
        }
        return server;
    }

    /** A condition to wait for; it may call the server. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until cond holds (replies arrive on other threads and are posted to it). */
    public static void waitUntil(Condition cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (cond.holds()) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** A fresh phone number for a test. */
    public static String newMobile() {
        return "138" + String.format("%08d", next.incrementAndGet());
    }

    /** Form-POSTs to the stub server's api file and returns the reply. */
    public static JSONObject call(String file, String... keyValues) throws Exception {
        server();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8360/api/" + file).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A call as this user (user_id / action_user_id + user_token, then the given params). */
    public static JSONObject callAs(JSONObject user, String file, String... keyValues) throws Exception {
        String[] all = new String[keyValues.length + 6];
        String[] auth = {"user_id", user.getString("user_id"), "action_user_id", user.getString("user_id"), "user_token", user.getString("user_token")};
        System.arraycopy(auth, 0, all, 0, 6);
        System.arraycopy(keyValues, 0, all, 6, keyValues.length);
        return call(file, all);
    }

    /** Registers a new user on the stub server, signs in, and stores the session in the app's prefs as sign-in does. */
    public static JSONObject signIn(String nickname) throws Exception {
        String mobile = newMobile();
        call("register.php", "mobile", mobile, "password", "pw123456", "rname", nickname);
        JSONObject data = call("login1.php", "username", mobile, "password", "pw123456").getJSONObject("data");
        prefs().edit()
                .putString("mMoblie", mobile).putString("mPass", "1")
                .putString("Muser_id", data.getString("user_id")).putString("Muser_token", data.getString("user_token"))
                .putInt("LgType", 0).commit();
        data.put("mobile", mobile);
        return data;
    }

    /** The app's prefs ("Preferen"), where it keeps the session. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
    }

    /** Switches the session the app keeps to this user. */
    public static void useSession(JSONObject user) throws Exception {
        prefs().edit().putString("Muser_id", user.getString("user_id")).putString("Muser_token", user.getString("user_token")).commit();
    }

    /** A text post by the user, published; its id. */
    public static int textPost(JSONObject user, String title) throws Exception {
        callAs(user, "set_xyq_info.php", "xh", "0", "title", title);
        return callAs(user, "get_xyq_mylist.php", "id", user.getString("user_id"), "page", "0").getJSONArray("data").getJSONObject(0).getInt("id");
    }

    /** A post by the user with one picture, uploaded as the publish screen does; its id. */
    public static int picturePost(JSONObject user, String title) throws Exception {
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("user_id", user.getString("user_id")).addFormDataPart("user_token", user.getString("user_token"))
                .addFormDataPart("id", "0").addFormDataPart("xh", "0")
                .addFormDataPart("BackImg", "picture.png", RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(picture().toPath())))
                .build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8360/api/set_xyq_pic.php").post(body).build())
                .execute().body().string();
        int id = new JSONObject(reply).getJSONArray("data").getJSONObject(0).getInt("xh");
        callAs(user, "set_xyq_info.php", "xh", "" + id, "title", title);
        return id;
    }

    /** A small PNG file, for a picker to return. */
    public static File picture() throws Exception {
        File f = File.createTempFile("picture", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    /** An intent for this screen. */
    public static Intent intentFor(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen started with this intent, created and resumed. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** MainActivity as the app resumes it on this tab (MyApplication.m_iCurrPage). */
    public static MainActivity openMainOnTab(int page) {
        MyApplication.m_iCurrPage = page;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view, forgetting earlier toasts, then runs the main looper (butterknife takes the next tap only after that). */
    public static void tap(View v) {
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the activity's view with this id, as tap does. */
    public static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Types the text into the activity's text field with this id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The view under root showing exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the latest toast shows this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen started last is this one, and takes its intent off the started list. */
    public static Intent started(Class<?> screen) {
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until this screen has been started, passing over other screens started before it (by tabs behind the screen under test). */
    public static void waitStarted(Class<?> screen) {
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && screen.getName().equals(i.getComponent().getClassName());
        });
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list's row count (0 before it has an adapter). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and lets go, as a finger would; the screens ask for the next page 500 ms later. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Steps for whileRepliesWait. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Takes the steps while the stub server holds back its replies; it answers the requests one by one, in order, after them. */
    public static void whileRepliesWait(Steps steps) throws Exception {
        synchronized (server()) {
            steps.run();
        }
    }

    /** Two stops at the end of a full first page before the server answers: the next rows come once. */
    public static void twoStopsAtTheEnd(RecyclerView list, int all) throws Exception {
        waitUntil(() -> count(list) == 10);
        whileRepliesWait(() -> {
            scrollToEnd(list);
            scrollToEnd(list);
        });
        waitUntil(() -> count(list) == all);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, count(list));
    }

    private Stub() {
    }
}
