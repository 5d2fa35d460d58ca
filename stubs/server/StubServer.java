// Stand-in of the SDK's back end, for runs and tests: answers each endpoint that ApiConfig and
// SdkConfig name from the request and data.properties. From the project's root:
// java stubs/server/StubServer.java [port]   (18765 by default, where the SDK's settings point)
package com.weldatra.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes to handle, which picks a reply by path; most JSON endpoints pass
 * data.properties values through api, where an endpoint's code and msg keys can turn the reply
 * into an error and {base} becomes the client's Host.
 */
public class StubServer {
    static final int PAGE_SIZE = 3;
    static final Path DIR = Paths.get("stubs", "server");
    /** The data file's values; tests may change them while the server runs. */
    public static final Properties data = new Properties();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("stand-in server on " + server.getAddress());
    }

    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    /** Reads the data file again, undoing changes. */
    public static void reset() throws IOException {
        data.clear();
        data.load(new InputStreamReader(Files.newInputStream(DIR.resolve("data.properties")), StandardCharsets.UTF_8));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Path image = DIR.resolve(path.substring(path.lastIndexOf('/') + 1));
        if (path.equals("/api/wechat_public")) {
            api(exchange, "wechat", data.getProperty("wechat.data"));
        } else if (path.equals("/api/game_list")) {
            StringBuilder games = new StringBuilder();
            String[] names = data.getProperty("games").split(",");
            int page = Integer.parseInt(field(body, "page"));
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(names.length, page * PAGE_SIZE); i++) {
                games.append(games.length() > 0 ? "," : "").append("{\"name\":").append(quote(names[i]))
                        .append(",\"icon\":\"{base}/img/game.png\"}");
            }
            api(exchange, "game_list", "{\"games\":[" + games + "]}");
        } else if (path.equals("/api/floating")) {
            api(exchange, "floating", data.getProperty("floating.data"));
        } else if (path.equals("/api/yidun_verify") && !(field(body, "yidun_token").equals(data.getProperty("yidun.yidun_token"))
                && field(body, "accessToken").equals(data.getProperty("yidun.access_token")))) {
            reply(exchange, 200, "application/json", "{\"code\":1003,\"msg\":\"一键登录校验失败\"}");
        } else if (path.equals("/api/yidun_verify")) {
            api(exchange, "yidun", data.getProperty("yidun.data"));
        } else if (path.equals("/geetest/api1")) {
            // Unlike Geetest's register step, gt is a fixed text; only the challenge is fresh, a
            // random UUID without dashes.
            reply(exchange, 200, "application/json", "{\"success\":1,\"gt\":\"stand-in\",\"challenge\":"
                    + quote(UUID.randomUUID().toString().replace("-", "")) + "}");
        } else if (path.startsWith("/page/")) {
            reply(exchange, 200, "text/html; charset=utf-8", "<h1>" + path.substring(6) + "</h1>");
        } else if (path.equals("/app.apk")) {
            // The body is a short text labelled as an Android package, not an installable file.
            reply(exchange, 200, "application/vnd.android.package-archive", "stand-in app package");
        } else if (path.startsWith("/img/") && Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        } else {
            reply(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    /** {"code":200,"data":...}, or the error that data.properties gives this endpoint (code, msg). */
    private static void api(HttpExchange exchange, String endpoint, String json) throws IOException {
        String code = data.getProperty(endpoint + ".code", "200");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        reply(exchange, 200, "application/json", "200".equals(code) ? "{\"code\":200,\"msg\":\"\",\"data\":" + json.replace("{base}", base) + "}"
                : "{\"code\":" + code + ",\"msg\":" + quote(data.getProperty(endpoint + ".msg", "")) + "}");
    }

    /** A string field of the request's JSON body, or "". */
    private static String field(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(body);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
