// Stand-in for the app's server (http://pushserver.example), run with plain java:
//   java stubs/server/PushServer.java PORT SPAWNS.json ICON_DIR VERSION
// SPAWNS.json is a JSON array of flat DreamerItem objects ({"id":25,"time":...,"lat":...,"lon":...}).
// Answers /addfcm?token= (kept in memory), /nearby and /locate (the spawns inside the asked
// bounds), /version (VERSION) and /icon/<id>.png (the file of that name in ICON_DIR). The app
// reaches it through the JVM proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushServer {
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> spawns = new ArrayList<>();
        Matcher objects = OBJECT.matcher(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        while (objects.find()) {
            spawns.add(objects.group());
        }
        Path icons = Paths.get(args[2]);
        String version = args[3];

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addfcm", exchange -> {
            String token = query(exchange).get("token");
            if (token != null) {
                tokens.add(token);
                System.out.println("token " + token + " (" + tokens.size() + " kept)");
            }
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/nearby", exchange -> send(exchange, 200, ("[" + inside(spawns, query(exchange)) + "]").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/locate", exchange -> send(exchange, 200, ("{\"pokemon\":[" + inside(spawns, query(exchange)) + "]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/version", exchange -> send(exchange, 200, version.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icon/", exchange -> {
            Path file = icons.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("serving " + spawns.size() + " spawns on 127.0.0.1:" + port);
    }

    /** The spawns whose lat/lon lie inside nelat/nelng/swlat/swlng, joined with commas. */
    private static String inside(List<String> spawns, Map<String, String> query) {
        double neLat = number(query.get("nelat")), neLng = number(query.get("nelng"));
        double swLat = number(query.get("swlat")), swLng = number(query.get("swlng"));
        StringBuilder found = new StringBuilder();
        for (String spawn : spawns) {
            double lat = number(field(spawn, "lat")), lon = number(field(spawn, "lon"));
            if (lat >= swLat && lat <= neLat && lon >= swLng && lon <= neLng) {
                found.append(found.length() == 0 ? "" : ",").append(spawn);
            }
        }
        return found.toString();
    }

    private static String field(String object, String name) {
        Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*([-+0-9.eE]+)").matcher(object);
        return value.find() ? value.group(1) : null;
    }

    private static double number(String text) {
        return text == null ? Double.NaN : Double.parseDouble(text);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
