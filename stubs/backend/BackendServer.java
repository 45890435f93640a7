// Stand-in for the app's backend, used for local runs and tests (not the real server): a small
// HTTP server on the JDK's com.sun.net.httpserver that answers every path the app calls
// (unnamed.TasteApi's 42 POST paths and the multipart upload) from an in-memory Store.
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests: POST, JSON body {"params":{...}} (a body without "params" is read as the params).
 * Replies: the ResponseItemData envelope {data, message, status, success}; business errors are
 * HTTP 200 with success:false and a short message. The caller's token may come in a "token" header
 * (or "Authorization: Bearer ..."); calls also identify the caller by params accountNo (token,
 * account number or user id) or userId, as the app sends them.
 * Upload: POST /taste/file/upload (any multipart/form-data POST), parts file, accountNo or token, type.
 * Also GET /files/NAME (uploaded files) and GET /health.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=UTF-8";
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;

    private BackendServer(HttpServer http, Store store) { this.http = http; this.store = store; }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh store loaded from /backend/seed.json. */
    public static BackendServer start(int port) {
        try (InputStream seed = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (seed == null) throw new IllegalStateException("/backend/seed.json not on the class path");
            BackendServer s = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), new Store(seed));
            s.http.createContext("/", s::handle);
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** The last SMS code issued for this mobile and not yet used, or null (for tests). */
    public String lastCode(String mobile) { return store.lastCode(mobile); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.url());
    }

    private static JsonObject envelope(Object data, String message, int status, boolean success) {
        JsonObject r = new JsonObject();
        r.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        r.addProperty("message", message);
        r.addProperty("status", status);
        r.addProperty("success", success);
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/health")) { send(ex, 200, "text/plain", "ok".getBytes(UTF_8)); return; }
            if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] f;
                synchronized (store) { f = store.files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, "application/octet-stream", f);
                return;
            }
            if (!method.equals("POST")) { send(ex, 405, JSON, bytes(envelope(null, "只支持 POST", 405, false))); return; }
            String token = token(ex), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes(), out;
            try {
                synchronized (store) {   // serialise inside the lock: replies may share live store objects
                    Object data;
                    if (type.toLowerCase().startsWith("multipart/form-data")) data = upload(ex, type, body, token);
                    else {
                        JsonObject root = parse(body);
                        JsonObject params = root.has("params") && root.get("params").isJsonObject() ? root.getAsJsonObject("params") : root;
                        data = store.call(path, params, token);
                        if (data == null) { send(ex, 404, JSON, bytes(envelope(null, "接口不存在: " + path, 404, false))); return; }
                    }
                    out = bytes(envelope(data, path.endsWith("/sendMsgCode") ? "验证码已发送" : "成功", 200, true));
                }
            } catch (Store.Fail f) {
                out = bytes(envelope(null, f.getMessage(), f.status, false));
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = bytes(envelope(null, "服务器内部错误", 500, false));
            }
            send(ex, 200, JSON, out);
        } finally {
            ex.close();
        }
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ((t == null || t.isBlank()) && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
        return t == null || t.isBlank() ? null : t.trim();
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) { }
        throw new Store.Fail(400, "请求格式错误");
    }

    /** The upload: a minimal multipart/form-data reader, then Store.upload. */
    private Object upload(HttpExchange ex, String contentType, byte[] body, String token) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) throw new Store.Fail(400, "请求格式错误");
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {   // ISO-8859-1 keeps bytes 1:1
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8), name = attr(head, "name");
            if (name == null) continue;
            parts.put(name, part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1));
            if (name.equals("file")) fileName = attr(head, "filename");
        }
        String who = text(parts.get("accountNo")).isEmpty() ? text(parts.get("token")) : text(parts.get("accountNo"));
        int type = text(parts.get("type")).matches("\\d{1,2}") ? Integer.parseInt(text(parts.get("type"))) : 0;
        String host = ex.getRequestHeaders().getFirst("Host");
        return store.upload(who, token, type, fileName, parts.get("file"), "http://" + (host == null ? "127.0.0.1:" + port() : host));
    }

    private static String text(byte[] b) { return b == null ? "" : new String(b, UTF_8).trim(); }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] bytes(JsonObject reply) { return GSON.toJson(reply).getBytes(UTF_8); }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
