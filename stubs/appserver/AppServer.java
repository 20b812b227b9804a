// Stand-in for the app's remote config/report server (not reachable): a small HTTP server on 127.0.0.1
// (JDK com.sun.net.httpserver) answering the paths of network/api/*Api.java in the HttpData shape
// {"code":200,"message":"","data":...}:
//   GET  config/getCommonConfig.do   configType=1 -> adunits.json, else -> switches.json (read on each request
//                                    from the data folder: system property appserver.data, default stubs/appserver)
//   POST review/reviewRecord.do      form logged and kept (received(path))
//   POST event/data/upload.do        form logged and kept
// Start: AppServer.start(port) (0 = a free port) returns the port; main([port]) uses 8090 by default.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an HTTP server on the loopback address whose one handler replies with JSON holding code,
 * message and data. A config GET reads adunits.json when configType is 1 and switches.json
 * otherwise, fresh from dataDir on each request, and answers 500 when the file is absent. Forms
 * POSTed to the two report paths are decoded, printed and kept per path under the class lock, so
 * received() copies them in arrival order; other requests get 404.
 */
public final class AppServer {

    public static final int DEFAULT_PORT = 8090;

    /** Folder of adunits.json and switches.json. */
    public static volatile File dataDir = new File(System.getProperty("appserver.data", "stubs/appserver"));

    private static final Map<String, List<Map<String, String>>> RECEIVED = new LinkedHashMap<>();

    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The forms posted to path (e.g. "review/reviewRecord.do") so far, oldest first. */
    public static synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(RECEIVED.getOrDefault(path, new ArrayList<>()));
    }

    private static synchronized void keep(String path, Map<String, String> form) {
        RECEIVED.computeIfAbsent(path, k -> new ArrayList<>()).add(form);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.equals("config/getCommonConfig.do")) {
                Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
                File file = new File(dataDir, "1".equals(query.get("configType")) ? "adunits.json" : "switches.json");
                if (!file.isFile()) {
                    answer(ex, 500, "{\"code\":500,\"message\":\"no " + file.getName() + "\",\"data\":null}");
                    return;
                }
                String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                answer(ex, 200, "{\"code\":200,\"message\":\"\",\"data\":" + data + "}");
            } else if ((path.equals("review/reviewRecord.do") || path.equals("event/data/upload.do"))
                    && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                System.out.println("AppServer: " + path + " " + form);
                keep(path, form);
                answer(ex, 200, "{\"code\":200,\"message\":\"\",\"data\":null}");
            } else {
                answer(ex, 404, "{\"code\":404,\"message\":\"not found\",\"data\":null}");
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("AppServer: http://127.0.0.1:" + port + "/ data " + dataDir.getAbsolutePath());
    }
}
