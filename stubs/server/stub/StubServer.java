// Stand-in for the app's server and for Google Drive's download, on this machine at the address that
// the keys library's build setting names (system property stub.host). It answers from stubs/data.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    public static final String HOST = System.getProperty("stub.host", "http://127.0.0.1:8765");
    static final int PAGE_SIZE = 4;
    static final Path DATA = Paths.get("stubs/data");
    /** The ad settings served; a test may point it at another file. */
    public static volatile Path adsFile = DATA.resolve("ads.json");
    /** When set, every request gets this HTTP status, or for -2 a body cut off partway. */
    public static volatile int failWith;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Serving stubs/data at " + HOST);
    }

    /** Starts the server once, and sends https (Google Drive's address) to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(HOST).getPort()), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(HOST + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier start in this JVM
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (failWith == -2) {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[8192]);
            exchange.getResponseBody().flush();
            throw new IOException("cut off partway");
        } else if (failWith != 0) {
            send(exchange, failWith, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ads_settings")) {
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(adsFile));
        } else if (path.startsWith("/api/get_video_list/") && exchange.getRequestMethod().equals("POST")) {
            if (exchange.getRequestHeaders().getFirst("uid") == null) {
                send(exchange, 401, null, new byte[0]);
                return;
            }
            byte[] page = videoPage(Integer.parseInt(path.substring("/api/get_video_list/".length())));
            send(exchange, 200, "application/json; charset=utf-8", page);
        } else if (path.startsWith("/thumbs/")) {
            sendFile(exchange, DATA.resolve("thumbs"), path.substring("/thumbs/".length()), "image/png");
        } else if (path.equals("/uc") && query.startsWith("id=")) {
            sendFile(exchange, DATA.resolve("drive"), query.substring(3).split("&")[0], "video/mp4");
        } else {
            send(exchange, 404, null, new byte[0]);
        }
    }

    /** The page of videos.json from offset on, with the offset of the page after it. */
    private static byte[] videoPage(int offset) throws IOException {
        try {
            JSONArray videos = new JSONArray(Files.readString(DATA.resolve("videos.json")));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(offset + PAGE_SIZE, videos.length()); i++) {
                page.put(videos.get(i));
            }
            JSONObject answer = new JSONObject()
                    .put("status", "1")
                    .put("video_url", HOST + "/uc?id=")
                    .put("thumb_url", HOST + "/thumbs/")
                    .put("offset", offset + page.length())
                    .put("data", page);
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendFile(HttpExchange exchange, Path folder, String name, String type) throws IOException {
        Path file = folder.resolve(name).normalize();
        // Names that climb out of the folder or name a subfolder, such as ../videos.json, get a
        // 404.
        if (!folder.equals(file.getParent()) || !Files.isRegularFile(file)) {
            send(exchange, 404, null, new byte[0]);
        } else {
            send(exchange, 200, type, Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
