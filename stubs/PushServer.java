/*
 * Stand-in for the push-notification server behind Api.ApiService (JDK only):
 *   java stubs/PushServer.java <port>
 * POST /?app=bpex with a JSON {"title": ..., "message": ...} "sends" the notification by printing it
 * and answers {"status":"success","http_code":200,"message_id":...,"message":...}; a request without
 * title or message, or for another app, is answered with status "error" and http_code 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushServer {
    private static final AtomicLong sent = new AtomicLong();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PushServer::handle);
        server.start();
        System.out.println("Push server on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String title = field(body, "title"), message = field(body, "message");
        String error = null;
        if (!"POST".equals(exchange.getRequestMethod())) error = "Only POST is accepted";
        else if (query == null || !("&" + query + "&").contains("&app=bpex&")) error = "Unknown app";
        else if (title == null || title.isBlank()) error = "title is required";
        else if (message == null || message.isBlank()) error = "message is required";

        String answer;
        int code;
        if (error == null) {
            String id = "msg-" + sent.incrementAndGet() + "-" + System.currentTimeMillis();
            System.out.println("Notification " + id + ": " + title + " - " + message);
            code = 200;
            answer = "{\"status\":\"success\",\"http_code\":200,\"message_id\":\"" + id
                    + "\",\"message\":\"Notification sent\"}";
        } else {
            code = 400;
            answer = "{\"status\":\"error\",\"http_code\":400,\"message\":\"" + error + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The string value of a top-level JSON key, unescaped, or null when it is absent. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) return null;
        StringBuilder out = new StringBuilder();
        String s = m.group(1);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(e);
            }
        }
        return out.toString();
    }
}
