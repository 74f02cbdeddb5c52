// Stand-in for the app's backend, which can't be reached here: a small working server on the JDK's
// HttpServer. GetAppGrid.php answers the banner and the app list of a data file (apps.json beside
// this folder), less the app that asks; SaveAppCount.php counts the installs of the posted package;
// /img/ serves the pictures that those answers point at. The app's addresses stay as written:
// start() points the JVM's http proxy at this server, which routes by the path alone.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBackend {

    public static final File APPS = new File("stubs/backend/apps.json");
    private static final File IMAGES = new File("stubs/backend/img");

    private final HttpServer server;
    private final File data;
    private final Map<String, Integer> installs = new ConcurrentHashMap<>();

    public AppBackend(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and sends the JVM's plain http requests here. */
    public AppBackend start() {
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(IMAGES, new File(path).getName());
        String type = "text/plain";
        byte[] body;
        try {
            if (path.endsWith("/GetAppGrid.php")) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
                body = grid(formField(exchange, "packageName"), base).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.endsWith("/SaveAppCount.php")) {
                int count = installs.merge(formField(exchange, "packageName"), 1, Integer::sum);
                body = String.valueOf(count).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/") && image.isFile()) {
                body = Files.readAllBytes(image.toPath());
                type = "image/png";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The banner and every app of the data file but the asking one, with picture addresses under base. */
    private String grid(String asking, String base) throws IOException, JSONException {
        JSONObject file = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        JSONObject banner = file.getJSONObject("banner");
        JSONArray apps = file.getJSONArray("apps");
        JSONArray list = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (!app.optString("appPackageName").equals(asking)) {
                list.put(app.put("appIcon", base + app.getString("appIcon")));
            }
        }
        return new JSONObject()
                .put("appbanner", base + banner.getString("image"))
                .put("banner_PackageName", banner.getString("appPackageName"))
                .put("data", list)
                .toString();
    }

    /** The value of one field of a multipart/form-data body, or "" when it has none. */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : body.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
                return part.substring(start + 4, part.length() - 2);
            }
        }
        return "";
    }
}
