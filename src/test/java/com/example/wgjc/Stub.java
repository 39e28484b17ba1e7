package com.example.wgjc;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stub server on the app's server_root port, waiting on replies, and a signed-in user. */
public final class Stub {
    private static StubServer server;
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(8360);
        }
        return server;
    }

    /** Runs the main looper until cond holds (replies arrive on other threads and are posted to it). */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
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

    /** Registers a new user on the stub server, signs in, and stores the session in the app's prefs as sign-in does. */
    public static JSONObject signIn(String nickname) throws Exception {
        String mobile = newMobile();
        call("register.php", "mobile", mobile, "password", "pw123456", "rname", nickname);
        JSONObject data = call("login1.php", "username", mobile, "password", "pw123456").getJSONObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE).edit()
                .putString("mMoblie", mobile).putString("mPass", "pw123456")
                .putString("Muser_id", data.getString("user_id")).putString("Muser_token", data.getString("user_token"))
                .putInt("LgType", 0).commit();
        data.put("mobile", mobile);
        return data;
    }

    private Stub() {
    }
}
