package mailgun;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mailgun messages API, on a loopback port: POST /v3/{domain}/messages with basic
 * authentication and the form fields from, to, subject and text. 401 without authentication, 400
 * without "to", otherwise 200 with a JSON id. The messages it accepted are kept in messages.
 */
public class MailApiServer {
    public final HttpServer server;
    public final List<Map<String, String>> messages = new ArrayList<>();

    public MailApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3/", this::handle);
        server.start();
    }

    /** The messages address for a domain, to be set as the mailgun.url system property. */
    public String url(String domain) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/" + domain + "/messages";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> form = new HashMap<>();
        // Only urlencoded bodies are parsed; Mailgun also accepts multipart form data.
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status;
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().matches("/v3/[^/]+/messages")) {
            status = 404;
            body = "{\"message\":\"Not found\"}";
        } else if (auth == null || !auth.startsWith("Basic ")) {
            status = 401;
            body = "{\"message\":\"Unauthorized\"}";
        } else if (form.get("to") == null || form.get("to").isEmpty()) {
            status = 400;
            body = "{\"message\":\"'to' parameter is missing\"}";
        } else {
            synchronized (messages) {
                messages.add(form);
                status = 200;
                body = "{\"id\":\"<" + messages.size() + "@stub>\",\"message\":\"Queued. Thank you.\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
