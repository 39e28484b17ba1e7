// Stub of the app's server (the real one can't be had), written from the app's calls.
// One request: GET query, form body (OkHttpUtils post) or multipart body (addFile) as params and saved files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public final Map<String, String> params = new HashMap<>();
    /** file part name -> saved relative paths ("uploads/<name>") */
    public final Map<String, List<String>> files = new HashMap<>();
    /** the server's root as the request addressed it (from its Host header), e.g. "http://127.0.0.1:8360/" */
    public String root;

    /** the param's value, "" when it was not sent */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** the first file sent under this part name, or null */
    public String file(String name) {
        List<String> l = files.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    static Req parse(HttpExchange ex, Path uploads) throws IOException {
        Req r = new Req();
        r.root = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            r.form(new String(body, StandardCharsets.ISO_8859_1));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            r.multipart(body, headerParam(type, "boundary"), uploads);
        }
        return r;
    }

    private void form(String s) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, String boundary, Path uploads) throws IOException {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, Arrays.copyOfRange(delim, 2, delim.length), 0);
        if (pos < 0) {
            return;
        }
        pos += delim.length - 2;
        // after each delimiter: "--" ends the body, else CRLF, the part's headers, a blank line, the content
        while (pos + 2 <= b.length && !(b[pos] == '-' && b[pos + 1] == '-')) {
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) {
                return;
            }
            int next = indexOf(b, delim, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(b, pos, headEnd - pos, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(save(content, filename, uploads));
            }
            pos = next + delim.length;
        }
    }

    /** keeps the file under a fresh name with the sent extension; gives the path replies carry */
    private static String save(byte[] content, String filename, Path uploads) throws IOException {
        String base = filename.substring(filename.lastIndexOf('/') + 1);
        int dot = base.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : base.substring(dot));
        Files.write(uploads.resolve(name), content);
        return "uploads/" + name;
    }

    /** key=value or key="value" after a ';' or space, in a header value */
    private static String headerParam(String header, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
