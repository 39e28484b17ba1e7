package cn.zensaro.network.nativehttp.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Response handler that b implements: b(connection) reads a finished connection, a(...) reports a
 * failure with its status code, headers and cause.
 */
public interface d {

    void a(int statusCode, Map<String, List<String>> headers, Throwable exception);

    void b(HttpURLConnection connection) throws IOException;
}
