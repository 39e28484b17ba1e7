// Stub of the app's server (the real one can't be had), written from the app's calls.
// Every call comes as ALLSTHING + "api/" + a Jobsion file name; replies are {status, info (URL-encoded UTF-8), data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** One server file: turns a request into the JSON reply text. */
    public interface Handler {
        String handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** file name (as in Jobsion) -> handler */
    final Map<String, Handler> routes = new HashMap<>();
    final State state;
    /** uploaded files, served back at /uploads/<name> */
    final Path uploads;
    /** the codes the SMS gateway would have sent, by mobile */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    StubServer() throws IOException {
        state = new State(loadSeed());
        uploads = Files.createTempDirectory("stub-uploads");
        Accounts.register(this);
        Profile.register(this);
        Videos.register(this);
        Circle.register(this);
        Shows.register(this);
        Teams.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("stub server listening on 127.0.0.1:" + s.port());
    }

    void route(String file, Handler h) {
        routes.put(file, h);
    }

    // ---- replies ----

    public static String ok(Object data) {
        return reply(1, "成功", data);
    }

    public static String reply(int status, String info, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        try {
            o.addProperty("info", URLEncoder.encode(info, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return GSON.toJson(o);
    }

    /** status 4: the token is stale (signed in elsewhere) or wrong */
    static String signedOut() {
        return reply(4, "您的帐号已在其他设备上登录，请重新登录后再操作", null);
    }

    /** The user named by user_id when user_token is that user's current token, else null. */
    State.User authed(Req r) {
        State.User u = state.user(r.param("user_id"));
        return u != null && u.token != null && u.token.equals(r.param("user_token")) ? u : null;
    }

    // ---- SMS gateway (not rebuilt: the code is printed and kept) ----

    void sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
    }

    boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            System.out.println(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/api/")) {
                Handler h = routes.get(path.substring("/api/".length()));
                if (h == null) {
                    send(ex, 404, null, new byte[0]);
                    return;
                }
                Req r = Req.parse(ex, uploads);
                String reply;
                synchronized (this) {
                    reply = h.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** /uploads/<name> from the uploads folder, /media/... from the seeded media in stubs/data */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        if (path.startsWith("/uploads/")) {
            String name = path.substring("/uploads/".length());
            Path f = uploads.resolve(name);
            if (name.indexOf('/') < 0 && Files.isRegularFile(f)) {
                body = Files.readAllBytes(f);
            }
        } else if (path.startsWith("/media/")) {
            try (InputStream in = StubServer.class.getResourceAsStream(path)) {
                if (in != null) {
                    body = in.readAllBytes();
                }
            }
        }
        if (body == null) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type != null ? type : "application/octet-stream", body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
