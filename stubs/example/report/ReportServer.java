// Stand-in for the install-box statistics server (host report.example): a small HTTP server on this
// machine (JDK com.sun.net.httpserver) that answers the report SDK's URLs from what it has been sent.
// The SDK reaches it as its HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port()>.
// Answers {"code":200,"msg":"ok","data":...}; a request whose sign does not match gets code 403.
// Run on its own: java -cp target/classes example.report.ReportServer PORT
package example.report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportServer {

    /** What the server was sent: the path (lower case) and the form fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    public final HttpServer server;
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    /** The cooperating packages getAllSoftPackageName lists, comma separated. */
    public volatile String cooperationList = "";
    /** Added to the server's clock, to let server time pass. */
    public volatile long clockOffset;
    /** The time of each device's first arrival check. */
    public final Map<String, Long> firstArrive = Collections.synchronizedMap(new HashMap<String, Long>());

    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("report server on port " + new ReportServer(Integer.parseInt(args[0])).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received on a path, in order. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<Request>();
        synchronized (received) {
            for (Request request : received) {
                if (request.path.equals(path.toLowerCase(Locale.ROOT))) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String form = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!sign(fields).equals(fields.get("sign"))) {
            answer(exchange, 200, 403, "bad sign", "");
            return;
        }
        long now = System.currentTimeMillis() + clockOffset;
        String data;
        switch (path) {
            case "/api/app/gettime":
                data = String.valueOf(now);
                break;
            case "/api/app/checkinstallsuccess":
            case "/api/app/checkmobileget":
                String device = String.valueOf(fields.get("device_id"));
                firstArrive.putIfAbsent(device, now);
                data = "0".equals(fields.get("is_second_get")) ? String.valueOf(firstArrive.get(device)) : "";
                break;
            case "/api/app/getallsoftpackagename":
                data = cooperationList;
                break;
            case "/api/app/installlog":
            case "/api/app/applog":
            case "/api/app/softuse":
                data = "";
                break;
            default:
                answer(exchange, 404, 404, "not found", "");
                return;
        }
        received.add(new Request(path, fields));
        answer(exchange, 200, 200, "ok", data);
    }

    /** The SDK's sign: MD5 of Base64(sorted "k=v" fields, or "sign" when there are none, + secret). */
    static String sign(Map<String, String> fields) {
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("sign")) {
                pairs.add(field.getKey() + "=" + field.getValue());
            }
        }
        Collections.sort(pairs);
        String text = pairs.equals(Collections.singletonList("sign_parm=sign")) ? "sign" : String.join("", pairs);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Base64.getEncoder()
                    .encode((text + "SIGN_SECRET_PLACEHOLDER").getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void answer(HttpExchange exchange, int status, int code, String msg, String data) throws IOException {
        byte[] body = ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":\""
                + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
