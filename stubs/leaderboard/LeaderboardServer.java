// Stand-in for the game's leaderboard server, which is not part of this project: plain JDK code
// that answers the game's POST with the slice start_limit..end_limit (end excluded) of the rows
// in rows.txt beside it, joined by '~'.
// Start: java stubs/leaderboard/LeaderboardServer.java [port] (default 8080, on localhost only)

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String> rows = Files.readAllLines(Paths.get("stubs/leaderboard/rows.txt"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            System.out.println("request from device " + form.get("device_imei") + ": " + form);
            int start = Math.max(0, Integer.parseInt(form.getOrDefault("start_limit", "0")));
            int end = Math.min(rows.size(), Integer.parseInt(form.getOrDefault("end_limit", "0")));
            byte[] body = String.join("~", rows.subList(Math.min(start, end), end)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("leaderboard stand-in on http://127.0.0.1:" + port + "/ with " + rows.size() + " rows");
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) throws java.io.UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
