// Stand-in for the app's config server: answers POST .../api/queryConfigByKey (form field key)
// with the JSON stored for that key in data/<key>.json, {"code":404} for an unknown key.
// Run: java stubs/config-server/ConfigServer.java PORT [DATA_DIR]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path data = args.length > 1 ? Paths.get(args[1])
                : Paths.get(ConfigServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent().resolve("data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String key = null;
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "key".equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                    key = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            String answer = "{\"code\":404}";
            int status = 200;
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/api/queryConfigByKey")) {
                status = 404;
            } else if (key != null && key.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(data.resolve(key + ".json"))) {
                answer = Files.readString(data.resolve(key + ".json"));
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " key=" + key + " -> " + status);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/ serving " + data.toAbsolutePath());
    }
}
