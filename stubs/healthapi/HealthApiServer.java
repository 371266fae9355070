// Stand-in for the app's web API, a server that can't be had here. A small HTTP server on
// 127.0.0.1 that answers api/getDisease.php, api/getFirstAid.php and api/getFoods.php with the
// JSON array of the rows of Disease.json, FirstAid.json and Food.json whose Modified is greater
// than the "modified" parameter, and serves any other path as a file of its folder, such as the
// icons under img/ that the rows name. The files are read on each request.
// Start: java healthapi.HealthApiServer [port [folder]] (defaults 8080 and stubs/healthapi).
package healthapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HealthApiServer {

    private final HttpServer server;
    private final File folder;
    /** The path and query of each request, oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public HealthApiServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        System.out.println("health API stand-in: " + requests.get(requests.size() - 1));
        byte[] body;
        if (path.endsWith("/api/getDisease.php")) {
            body = rows("Disease.json", query);
        } else if (path.endsWith("/api/getFirstAid.php")) {
            body = rows("FirstAid.json", query);
        } else if (path.endsWith("/api/getFoods.php")) {
            body = rows("Food.json", query);
        } else {
            File file = new File(folder, path);
            body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The rows of the file whose Modified is greater than the query's modified parameter. */
    private byte[] rows(String fileName, String query) throws IOException {
        long modified = 0;
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("modified=")) {
                modified = Long.parseLong(parameter.substring("modified=".length()));
            }
        }
        JsonArray answer = new JsonArray();
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(folder, fileName).toPath()),
                StandardCharsets.UTF_8)) {
            for (JsonElement row : new Gson().fromJson(reader, JsonArray.class)) {
                if (row.getAsJsonObject().get("Modified").getAsLong() > modified) {
                    answer.add(row);
                }
            }
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/healthapi");
        HealthApiServer server = new HealthApiServer(port, folder);
        System.out.println("health API stand-in on http://127.0.0.1:" + server.getPort() + "/, serving " + folder);
    }
}
