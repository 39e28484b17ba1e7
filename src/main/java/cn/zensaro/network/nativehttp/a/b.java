/*
 * Abstract HTTP response handler that reads a connection's status, body and headers and turns the
 * outcome into callbacks. b(HttpURLConnection) gets the status code and then reads the body
 * through a(HttpURLConnection), which reports progress through b(long, long) after every chunk.
 * Each outcome is packed into a Message with what 0 (success), 1 (failure) or 2 (progress). The
 * Message is passed straight to the private a(Message) on the calling thread rather than posted to
 * a Handler. That method checks the array size and calls the subclass hooks a(), b(int) or a(long,
 * long).
 */
package cn.zensaro.network.nativehttp.a;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public abstract class b implements d{

    /**
     * Strings filled once by the static block. z[1] is always the first argument to
     * cn.zensaro.a.c.b.i, paired with z[3], z[2] or z[0] for a short success, failure or progress
     * array; z[4] names the header parsed as the body length, and z[5] is the message of the
     * IOException thrown on OutOfMemoryError.
     */
    private static final String[] z;

    // the strings are kept XOR-masked and unmasked once when the class loads
    static {
        String[] masked = {"", "", "", "", "", ""};
        String[] tmp = new String[6];
        for (int index = 0; index < masked.length; index++) {
            char[] chars = masked[index].toCharArray();
            int pos = 0;
            do {
                int key;
                // The key cycles through five values by position modulo 5, so position 7 gives 7 %
                // 5 = 2 and is XORed with 61.
                switch (pos % 5) {
                    case 0: {
                        key = 97;
                        break;
                    }
                    case 1: {
                        key = 29;
                        break;
                    }
                    case 2: {
                        key = 61;
                        break;
                    }
                    case 3: {
                        key = 102;
                        break;
                    }
                    default: {
                        key = 96;
                        break;
                    }
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            // Interning makes equal strings share one instance.
            tmp[index] = new String(chars).intern();
        }
        z = tmp;
    }

    /**
     * Unpacks the Object[] in msg.obj by what code: 0 needs at least 3 elements {status, headers,
     * body}, 1 needs at least 4 {status, headers, null, exception}, and 2 needs at least 2
     * {downloaded, total}; a shorter or null array is only passed to i and no hook runs.
     */
    private void a(Message msg) {
        switch (msg.what) {
            case 0:
                Object[] response = (Object[]) msg.obj;
                if (response == null || response.length < 3) {
                    cn.zensaro.a.c.b.i(z[1], z[3]);
                    break;
                }

                int statusCode = (Integer) response[0];

                a();
                break;
            case 1:
                Object[] errorResponse = (Object[]) msg.obj;
                if (errorResponse == null || errorResponse.length < 4) {
                    cn.zensaro.a.c.b.i(z[1], z[2]);
                    break;
                }

                // Only the status code reaches the subclass; the headers and the exception in the
                // array are not forwarded.
                b((Integer) errorResponse[0]);
                break;
            case 2:
                Object[] progressResponse = (Object[]) msg.obj;
                if (progressResponse == null || progressResponse.length < 2) {
                    cn.zensaro.a.c.b.i(z[1], z[0]);
                    break;
                }

                a((Long) progressResponse[0], (Long) progressResponse[1]);
                break;
        }
    }

    /**
     * Returns -1 when the header is missing or not a number, because Long.parseLong throws
     * NumberFormatException for both null and bad text.
     */
    protected static long c(HttpURLConnection client) {
        long contentLength = -1;
        try {
            String contentLengthString = client.getHeaderField(z[4]);
            contentLength = Long.parseLong(contentLengthString);
        } catch (NumberFormatException ignore) {
        }
        return contentLength;
    }

    public abstract void a();

    @Override
    public final void a(int statusCode, Map<String, List<String>> headers, Throwable exception) {
        // The null at slot 2 keeps the array at four elements so it passes the length check for
        // what 1.
        Message msg = Message.obtain(null, 1, new Object[]{statusCode, headers, null, exception});
        a(msg);
    }

    /**
     * No-op by default; subclasses override it to receive progress.
     */
    public void a(long downloaded, long total) {
    }

    /**
     * Buffers the whole body in memory in 4096-byte reads and reports the running byte count after
     * each read; a null connection returns null without reading.
     */
    byte[] a(HttpURLConnection client) throws IOException {
        if (client != null) {
            InputStream is = new BufferedInputStream(client.getInputStream());
            long total = c(client);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                int downloaded = 0;
                byte[] buffer = new byte[4096];
                int bufferLength = 0;

                while ((bufferLength = is.read(buffer)) != -1) {
                    downloaded = downloaded + bufferLength;
                    baos.write(buffer, 0, bufferLength);
                    // A non-positive length becomes 1, so the total passed on is always positive:
                    // with no length header, reading 8192 bytes reports 8192 of 1.
                    b(downloaded, total > 0 ? total : 1);
                }
                return baos.toByteArray();
            } catch (OutOfMemoryError e) {
                System.gc();
                throw new IOException(z[5]);
            } finally {
                baos.close();
                is.close();
            }
        }
        return null;
    }

    public abstract void b(int statusCode);

    public final void b(long downloaded, long total) {
        Message msg = Message.obtain(null, 2, new Object[]{downloaded, total});
        a(msg);
    }

    @Override
    public final void b(HttpURLConnection connection) throws IOException {
        int status;
        try {
            status = connection.getResponseCode();
        } catch (IOException e) {
            // The response code is asked for a second time after an IOException; if that call also
            // throws, the exception leaves this method.
            status = connection.getResponseCode();
        }
        byte[] responseBytes = null;
        try {
            responseBytes = a(connection);
        } catch (IOException ex) {
            // A body read failure is sent as a failure with the status and headers, and the early
            // return stops the success message.
            a(status, connection.getHeaderFields(), ex);
            return;
        }
        Map<String, List<String>> headers = connection.getHeaderFields();
        // Success message with what 0, carrying status, headers and the full body bytes.
        Message msg = Message.obtain(null, 0, new Object[]{status, headers, responseBytes});
        a(msg);
    }

}
