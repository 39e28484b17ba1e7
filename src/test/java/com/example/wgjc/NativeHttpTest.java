package com.example.wgjc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.zensaro.network.nativehttp.a.b;

import static org.junit.Assert.assertEquals;

/** The response handler cn.zensaro.network.nativehttp.a.b against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NativeHttpTest {

    @Test
    public void anErrorStatusIsReportedAsAFailureOnly() throws Exception {
        Stub.server();
        List<String> calls = new ArrayList<>();
        b handler = new b() {
            @Override
            public void a() {
                calls.add("success");
            }

            @Override
            public void b(int statusCode) {
                calls.add("failure " + statusCode);
            }
        };
        handler.b((HttpURLConnection) new URL("http://127.0.0.1:8360/api/no_such_file.php").openConnection());
        assertEquals(List.of("failure 404"), calls);
    }
}
