// Stand-in for the pocket ad server (medium/config, ad/info): plain Java on loopback, answering
// from config.json beside it, in the envelope the SDK reads ({"code": 1, "message", "data"}).
package adserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer {

    private final HttpServer server;
    private final JsonObject config;

    private AdServer(HttpServer server, JsonObject config) {
        this.server = server;
        this.config = config;
    }

    /**
     * Starts on a free loopback port, serving stubs/adserver/config.json from the working
     * directory.
     */
    public static AdServer start() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/adserver/config.json"))) {
            JsonObject config = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            AdServer adServer = new AdServer(server, config);
            server.createContext("/medium/config", exchange -> adServer.reply(exchange, config));
            server.createContext("/ad/info", exchange -> adServer.reply(exchange, adServer.adInfo(exchange)));
            server.start();
            return adServer;
        }
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The source for the asked ad id: the first one configured for it other than the source the
     * request names (the one that just failed), else the first one; null for an unknown id.
     */
    private JsonObject adInfo(HttpExchange exchange) throws IOException {
        JsonObject request = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String adsenseId = request.get("adsense_id").getAsString();
        int lastSource = request.get("source").getAsInt();
        JsonObject found = null;
        for (JsonElement element : config.getAsJsonArray("ad")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("id").getAsString().equals(adsenseId) && (found == null || found.get("source").getAsInt() == lastSource)) {
                found = ad;
            }
        }
        if (found == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("source", found.get("source"));
        return data;
    }

    private void reply(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", data == null ? 0 : 1);
        envelope.addProperty("message", data == null ? "unknown ad id" : "ok");
        envelope.add("data", data);
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
