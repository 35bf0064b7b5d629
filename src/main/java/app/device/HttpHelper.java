/*
 * Sends and fetches data over HttpURLConnection. postJson gzips a JSON body, attaches a signed
 * token header and turns the server status into a small integer code. fetchString and
 * downloadBytes issue plain GETs inside bounded retry loops and return text or raw bytes.
 * openConnection decides between a direct connection and an HTTP proxy, and configureConnection
 * applies shared headers and timeouts. Header names, values and the sentinel replies all come from
 * the shared strings table, and isEmptyValue recognises those sentinels so callers can treat them
 * like an empty result.
 */
package app.device;

import app.push.helper.PushUtils;
import app.util.MessageFormatter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public final class HttpHelper {
    /**
     * Lookup table indexed by position throughout the class. Each entry passes through
     * internString during class initialisation, so call sites depend on fixed indices; reordering
     * entries changes which header, value or sentinel every reference picks up.
     */
    public static final String[] strings = new String[]{
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString(""),
            internString("")};

    // Removes the repeating five-value XOR mask from a stored string
    private static String internString(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k = i % 5;
            // The mask value is chosen by index modulo 5, so the character at index 7 uses the
            // third value; XOR is its own inverse, so masking twice gives back the input.
            cs[i] = (char) (cs[i] ^ (k == 0 ? 124 : k == 1 ? 99 : k == 2 ? 85 : k == 3 ? 6 : 37));
        }
        // The unmasked characters are handed to MessageFormatter.internChars, and its result
        // becomes the table entry.
        return MessageFormatter.internChars(cs);
    }

    /**
     * Returns 200, 401, 404 or 429 for those statuses, 500 for any 5xx and -5 for other statuses.
     * It returns -1 for a rejected URL or a failure while reading the response, -2 for a missing
     * or blank body, -3 when no auth token can be built and -4 when compressing or writing the
     * body fails.
     */
    public static int postJson(Context context, JSONObject jSONObject, boolean z) {
        String resolveUrl = JsonCacheStore.resolveUrl();
        new StringBuilder(strings[49]).append(resolveUrl);
        AppLog.reserved1();
        AppLog.reserved1();
        boolean urlAllowed = false;
        // A blank URL leaves urlAllowed false. Otherwise the base URL is refreshed into
        // JsonCacheStore.baseUrl and compared with the resolved URL for exact equality.
        if (!StringUtils.isBlank(resolveUrl)) {
            JsonCacheStore.baseUrl = JsonCacheStore.getBaseUrl();
            if (!(StringUtils.isBlank(resolveUrl) || StringUtils.isBlank(JsonCacheStore.baseUrl))) {
                urlAllowed = resolveUrl.equals(JsonCacheStore.baseUrl);
            }
            // plain http is only accepted for the configured base URL
            if (urlAllowed) {
                urlAllowed = URLUtil.isHttpUrl(resolveUrl) || URLUtil.isHttpsUrl(resolveUrl);
            } else {
                // Any other URL must be https, so an http URL that differs from the base URL ends
                // in -1.
                urlAllowed = URLUtil.isHttpsUrl(resolveUrl);
            }
            if (!urlAllowed) {
                AppLog.reserved5();
            }
        }
        if (!urlAllowed) {
            return -1;
        }
        // The connection may go through the proxy chosen by openConnection.
        HttpURLConnection connection = openConnection(context, resolveUrl);
        // Connect and read each time out after 30 000 ms, and caches are disabled so every post
        // reaches the server.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        // Build.VERSION.SDK holds the API level as a string. Below level 8, a system property from
        // the table is set before the request.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty(strings[8], strings[7]);
        }
        try {
            connection.setRequestMethod(strings[34]);
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        // A null JSON object becomes an empty string, and the blank check then turns it into -2
        // before any header is set.
        String body = jSONObject != null ? jSONObject.toString() : "";
        if (StringUtils.isBlank(body)) {
            AppLog.reserved2();
            return -2;
        }
        connection.setRequestProperty(strings[45], strings[44]);
        connection.setRequestProperty(strings[10], strings[37]);
        connection.setRequestProperty(strings[40], strings[37]);
        connection.setRequestProperty(strings[43], DeviceUtils.getMetaDataValue(context));
        // The token is signed over the body text with Base64.NO_WRAP and then passed through
        // JsonCacheStore.encodeBase64. If either step yields a blank string, the method returns
        // -3.
        String token = body == null ? JsonCacheStore.buildToken() : JsonCacheStore.buildSignedToken(body, Base64.NO_WRAP);
        boolean authorized = false;
        String encoded;
        if (!(StringUtils.isBlank(token) || StringUtils.isBlank(encoded = JsonCacheStore.encodeBase64(token)))) {
            // The header value is a fixed table prefix followed by the encoded token.
            connection.setRequestProperty(strings[39], new StringBuilder(strings[47]).append(encoded).toString());
            connection.setRequestProperty(strings[42], strings[29]);
            authorized = true;
        } else {
            AppLog.reserved2();
        }
        if (!authorized) {
            AppLog.reserved2();
            return -3;
        }
        try {
            // The body is encoded with the charset from the table and gzip-compressed in memory.
            // Its compressed size goes into a header before getOutputStream, because
            // HttpURLConnection no longer accepts request properties once output has started.
            byte[] bytes = body.getBytes(strings[29]);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            // Closing the gzip stream writes its trailer, so toByteArray must come after it, or
            // the archive is truncated.
            gZIPOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            connection.setRequestProperty(strings[46], String.valueOf(bytes.length));
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return -4;
        } catch (IOException e22) {
            e22.printStackTrace();
            connection.disconnect();
            return -4;
        }
        try {
            // getResponseCode completes the exchange and blocks until the status arrives or the
            // read timeout expires.
            int responseCode = connection.getResponseCode();
            new StringBuilder(strings[38]).append(responseCode);
            AppLog.reserved2();
            switch (responseCode) {
                case 200:
                    connection.disconnect();
                    return 200;
                case 401:
                    AppLog.reserved3();
                    connection.disconnect();
                    return 401;
                case 404:
                    connection.disconnect();
                    return 404;
                case 429:
                    connection.disconnect();
                    return 429;
                default:
                    // Integer division groups statuses by hundreds: 503 gives 5 and maps to 500,
                    // while 302 or 418 fall through to -5.
                    switch (responseCode / 100) {
                        case 5:
                            connection.disconnect();
                            return 500;
                        default:
                            break;
                    }
                    connection.disconnect();
                    return -5;
            }
        } catch (ProtocolException e222) {
            new StringBuilder(strings[41]).append(e222.getMessage());
            AppLog.reserved5();
            connection.disconnect();
            return -1;
        } catch (IOException e2222) {
            new StringBuilder(strings[48]).append(e2222.getMessage());
            AppLog.reserved5();
            connection.disconnect();
            return -1;
        } catch (AssertionError e3) {
            new StringBuilder(strings[32]).append(e3.toString());
            AppLog.reserved5();
            connection.disconnect();
            return -1;
        } catch (Throwable th) {
            connection.disconnect();
            throw th;
        }
    }

    /**
     * Returns the body on 200, a table sentinel for error statuses, null for unlisted 4xx
     * statuses, and strings[23] when retries run out or the thread is interrupted.
     */
    public static String fetchString(String url, int i, long retryPause) {
        new StringBuilder(strings[25]).append(url);
        AppLog.reserved2();
        // A pause outside 200 to 60000 ms falls back to 2000, so 100 becomes 2000 while 5000 is
        // kept.
        if (retryPause < 200 || retryPause > 60000) {
            retryPause = 2000;
        }
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        int retries = 0;
        // Each pass opens a fresh connection. inputStream and httpURLConnection carry over between
        // passes only so that they can be closed.
        while (true) {
            int responseCode = 0;
            String body = null;
            try {
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.addRequestProperty(strings[4], strings[9]);
                    httpURLConnection.setRequestProperty(strings[10], strings[1]);
                    if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                        System.setProperty(strings[8], strings[7]);
                    }
                    responseCode = httpURLConnection.getResponseCode();
                    new StringBuilder(strings[13]).append(responseCode);
                    AppLog.reserved1();
                    // Only a 200 reads the body, which is decoded with the table charset.
                    if (responseCode == 200) {
                        inputStream = httpURLConnection.getInputStream();
                        body = new String(PushUtils.readStreamToBytes(inputStream), strings[29]);
                    }
                } catch (SSLPeerUnverifiedException e) {
                    AppLog.error(strings[11], strings[6]);
                } catch (Exception e) {
                    AppLog.reserved6();
                } catch (AssertionError e) {
                    new StringBuilder(strings[32]).append(e.toString());
                    AppLog.reserved5();
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            // The loop stops when a body was read or the status is 300 or above. Redirects reach
            // the final else-if branch and also yield strings[21].
            if (body != null || responseCode >= 300) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A connection always exists here, since a body or a status of 300 or more is only
                // set after it was opened.
                httpURLConnection.disconnect();
                if (responseCode >= 200 && responseCode < 300) {
                    return body;
                }
                // Within 4xx, 400 returns strings[22] and the listed statuses 401, 404, 406, 408
                // and 409 return strings[21]. Any other 4xx, such as 403, returns null.
                if (responseCode >= 400 && responseCode < 500) {
                    switch (responseCode) {
                        case 400:
                            new StringBuilder(strings[27]).append(url);
                            AppLog.reserved2();
                            return strings[22];
                        case 401:
                            new StringBuilder(strings[26]).append(url);
                            AppLog.reserved2();
                            return strings[21];
                        case 404:
                            new StringBuilder(strings[5]).append(url);
                            AppLog.reserved2();
                            return strings[21];
                        case 406:
                            new StringBuilder(strings[31]).append(url);
                            AppLog.reserved2();
                            return strings[21];
                        case 408:
                            new StringBuilder(strings[28]).append(url);
                            AppLog.reserved2();
                            return strings[21];
                        case 409:
                            new StringBuilder(strings[30]).append(url);
                            AppLog.reserved2();
                            return strings[21];
                    }
                    return null;
                } else if (responseCode < 500 || responseCode >= 600) {
                    new StringBuilder(strings[3]).append(responseCode).append(strings[2]).append(url);
                    AppLog.reserved2();
                    return strings[21];
                } else {
                    // Only 5xx reaches this branch; it logs with a different prefix but returns
                    // the same strings[21].
                    new StringBuilder(strings[24]).append(responseCode).append(strings[2]).append(url);
                    AppLog.reserved2();
                    return strings[21];
                }
            }
            // any other 2xx answer or failure is retried after a pause
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // The counter is checked before it is incremented, so a URL that keeps failing is
            // tried six times with five pauses in between before strings[23] is returned.
            if (retries >= 5) {
                return strings[23];
            }
            retries++;
            try {
                Thread.sleep(retryPause);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets the caller see the interruption, and the
                // exhausted-retries sentinel is returned.
                Thread.currentThread().interrupt();
                return strings[23];
            }
        }
    }

    /**
     * Returns the body bytes, or null if no attempt succeeds. An outer loop of up to four attempts
     * wraps an inner loop that retries transport failures with growing pauses.
     */
    public static byte[] downloadBytes(String url, int i, long retryPause) {
        byte[] bytes = null;
        int attempts = 0;
        while (attempts < 4) {
            new StringBuilder(strings[12]).append(url);
            AppLog.reserved2();
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            int retries = 0;
            while (true) {
                int responseCode = 0;
                int contentLength = 0;
                boolean received = false;
                try {
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestProperty(strings[10], strings[1]);
                        connection.addRequestProperty(strings[4], strings[9]);
                        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                            System.setProperty(strings[8], strings[7]);
                        }
                        responseCode = connection.getResponseCode();
                        new StringBuilder(strings[13]).append(responseCode);
                        AppLog.reserved1();
                        // received records that the server answered: any status other than 200
                        // ends the inner loop at once.
                        received = responseCode != 200;
                        if (responseCode == 200) {
                            // getContentLength gives -1 when the length header is absent, and the
                            // check below treats that as acceptable.
                            contentLength = connection.getContentLength();
                            inputStream = connection.getInputStream();
                            if (inputStream != null) {
                                bytes = PushUtils.readStreamToBytes(inputStream);
                            } else {
                                bytes = null;
                            }
                            received = true;
                        }
                    } catch (SSLPeerUnverifiedException e) {
                        AppLog.error(strings[11], strings[6]);
                    } catch (Exception e) {
                        AppLog.reserved6();
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    throw th;
                }
                // Stream and connection are released after every pass, before the outcome is
                // examined.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (received) {
                    if (200 == responseCode) {
                        // a body shorter than the announced length counts as a failed attempt
                        try {
                            // A length of 0 or -1 accepts any body; otherwise 900 bytes against an
                            // announced 1000 fails. A null body throws here, is caught below and
                            // ends the same way.
                            if (contentLength == 0 || bytes.length >= contentLength) {
                                // Breaking here skips the bytes = null assignment below, so the
                                // body survives to the outer check.
                                break;
                            }

                            AppLog.reserved2();
                        } catch (Exception e) {
                            AppLog.reserved6();
                        }
                    } else {
                        // The log prefix depends on the status, and an unlisted status is appended
                        // with a separator before the URL.
                        StringBuilder stringBuilder;
                        if (400 == responseCode) {
                            stringBuilder = new StringBuilder(strings[0]);
                        } else if (404 == responseCode) {
                            stringBuilder = new StringBuilder(strings[5]);
                        } else {
                            stringBuilder = new StringBuilder(strings[3]);
                            stringBuilder.append(responseCode);
                            stringBuilder.append(strings[2]);
                        }
                        stringBuilder.append(url);
                        AppLog.reserved2();
                    }
                    // A non-200 status or a short body leaves the inner loop with null, so the
                    // outer loop requests the URL again; a steady 404 is fetched four times.
                    bytes = null;
                    break;
                }
                // Failures with no status sleep retries × 5000 ms, that is 5 s, 10 s and so on up
                // to 25 s. After five waits the attempt gives up with null.
                if (retries < 5) {
                    retries++;
                    try {
                        Thread.sleep(retries * 5000L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                    continue;
                }
                bytes = null;
                break;
            }
            // A non-null result returns at once; otherwise the outer counter advances toward its
            // limit of four.
            if (bytes != null) {
                return bytes;
            }
            attempts++;
        }
        return bytes;
    }

    /**
     * Routes through an HTTP proxy on port 80 only when the app holds the permission named in the
     * table (0 is PERMISSION_GRANTED), the active network is not Wi-Fi (type 1), and its extra
     * info matches one of three table names. Every other case opens directly. A malformed URL or
     * an I/O failure returns null.
     */
    public static HttpURLConnection openConnection(Context context, String str) {
        try {
            HttpURLConnection httpURLConnection;
            URL url = new URL(str);
            if (context.getPackageManager().checkPermission(strings[14], context.getPackageName()) == 0) {
                // getActiveNetworkInfo can be null when no network is active, which leads to a
                // direct connection.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(strings[19])).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() != 1) {
                    String extraInfo = activeNetworkInfo.getExtraInfo();
                    if (extraInfo != null && (extraInfo.equals(strings[16]) || extraInfo.equals(strings[18]) || extraInfo.equals(strings[17]))) {
                        InetSocketAddress inetSocketAddress = new InetSocketAddress(strings[15], 80);
                        Proxy proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
                        httpURLConnection = (HttpURLConnection) url.openConnection(proxy);
                        return httpURLConnection;
                    }
                }
            }
            httpURLConnection = (HttpURLConnection) url.openConnection();
            return httpURLConnection;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * When z is true, the connection is made writable and readable and its method is taken from
     * the table. Every non-null connection then has caches turned off, gets two table headers and
     * 30 000 ms timeouts. Call this before connecting, since HttpURLConnection rejects these
     * settings after that.
     */
    public static void configureConnection(HttpURLConnection httpURLConnection, boolean z) {
        if (httpURLConnection == null) {
            AppLog.reserved5();
        } else {
            if (z) {
                try {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestMethod(strings[34]);
                } catch (ProtocolException e3) {
                    e3.printStackTrace();
                }
            }
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty(strings[35], strings[36]);
            httpURLConnection.setRequestProperty(strings[33], strings[29]);
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
        }
    }

    /**
     * True for null or empty text and for four sentinel strings, including the three that
     * fetchString returns in place of a body, so one call can test a fetch result.
     */
    public static boolean isEmptyValue(String str) {
        return TextUtils.isEmpty(str) || str.equals(strings[21]) || str.equals(strings[22]) || str.equals(strings[23]) || str.equals(strings[20]);
    }
}
