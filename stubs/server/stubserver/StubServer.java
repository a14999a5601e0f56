/*
 * Stand-in for the app's backend and its speed-test nodes, which can't be had here.
 * A small HTTP server (plain JDK com.sun.net.httpserver) on 127.0.0.1, started by the tests and the
 * start command: StubServer.start() returns its base URL and points the ApiUrls settings (backend,
 * ping host, video CDN, statistics pages) at it; StubServer.stop() ends it. Every answer comes from what it keeps (version,
 * profiles, location reports, speed records, feedback, devices, video records) or computes from the
 * request (IP and network from the remote address, generated download bytes, counted upload bytes,
 * HLS playlists and segments per level, HTML pages).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import lib.app.core.net.api.ApiUrls;

public final class StubServer {

    /** HLS levels and their bitrates in kbit/s; each playlist has SEGMENTS segments of SEGMENT_SECONDS. */
    private static final Map<String, Integer> LEVELS = new LinkedHashMap<>();
    static {
        LEVELS.put("240p", 400);
        LEVELS.put("360p", 700);
        LEVELS.put("480p", 1200);
        LEVELS.put("720p", 2500);
        LEVELS.put("1080p", 5000);
        LEVELS.put("1440p", 9000);
        LEVELS.put("2160p", 16000);
    }
    private static final int SEGMENTS = 10;
    private static final int SEGMENT_SECONDS = 2;
    private static final int NODES = 3;
    private static final long DEFAULT_DOWNLOAD = 20L * 1024 * 1024;
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static String baseUrl;

    // What the server keeps.
    private static int versionCode = 1;
    private static String versionName = "1.0";
    private static String versionInfo = "";
    private static final Map<String, JsonObject> profiles = new HashMap<>();
    private static final List<JsonObject> locationReports = new ArrayList<>();
    private static final List<JsonObject> speedRecords = new ArrayList<>();
    private static final List<String> feedbacks = new ArrayList<>();
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private static final List<JsonObject> videoRecords = new ArrayList<>();
    private static final AtomicLong downloadedBytes = new AtomicLong();
    private static final AtomicLong uploadedBytes = new AtomicLong();
    private static final AtomicLong pings = new AtomicLong();
    private static int nextId = 1;

    private StubServer() {
    }

    /** Starts the server (once) and points the app's base URL and other addresses at it; returns that URL. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        } catch (BindException e) {
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        }
        port = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port;
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty("speedtest.base_url", baseUrl);
        ApiUrls.setBaseUrl(baseUrl);
        ApiUrls.PING_HOST = "127.0.0.1";
        ApiUrls.VIDEO_BASE_URL = baseUrl + "/videos/video_speed/video_03/";
        ApiUrls.STATS_URL = baseUrl + "/statistics/tv";
        ApiUrls.TV_STATS_URL = baseUrl + "/statistics/android?source=tvapp&type=tv";
        return baseUrl;
    }

    /** Stops answering; a later start() takes the same port again, so URLs the app holds stay valid. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Forgets everything kept and serves version 1 again. */
    public static synchronized void reset() {
        setVersion(1, "1.0", "");
        profiles.clear();
        locationReports.clear();
        speedRecords.clear();
        feedbacks.clear();
        devices.clear();
        videoRecords.clear();
        downloadedBytes.set(0);
        uploadedBytes.set(0);
        pings.set(0);
    }

    public static synchronized void setVersion(int code, String name, String info) {
        versionCode = code;
        versionName = name;
        versionInfo = info;
    }

    public static synchronized List<JsonObject> locationReports() {
        return new ArrayList<>(locationReports);
    }

    public static synchronized List<JsonObject> speedRecords() {
        return new ArrayList<>(speedRecords);
    }

    public static synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Devices by MAC, in RouteDetailBean shape. */
    public static synchronized Map<String, JsonObject> devices() {
        return new LinkedHashMap<>(devices);
    }

    public static synchronized List<JsonObject> videoRecords() {
        return new ArrayList<>(videoRecords);
    }

    public static long downloadedBytes() {
        return downloadedBytes.get();
    }

    public static long uploadedBytes() {
        return uploadedBytes.get();
    }

    public static long pings() {
        return pings.get();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/node/")) {
                node(ex, path.split("/"), q);
            } else if (path.startsWith("/videos/")) {
                video(ex, path.split("/"));
            } else if (path.equals("/page")) {
                html(ex, q.get("doc"), "");
            } else if (path.startsWith("/statistics/")) {
                html(ex, "statistics", stats());
            } else if (path.equals("/app/download")) {
                stream(ex, apkSize(), new Random(versionCode));
            } else {
                JsonElement reply = api(ex, path, q);
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static synchronized JsonElement api(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            case "/api/v2/app/version": {
                JsonObject v = new JsonObject();
                v.addProperty("versionCode", versionCode);
                v.addProperty("versionName", versionName);
                v.addProperty("info", versionInfo);
                v.addProperty("downloadUrl", baseUrl + "/app/download?version=" + versionCode);
                v.addProperty("apkSize", apkSize());
                v.addProperty("forceUpdate", false);
                return v;
            }
            case "/api/v2/user/profile":
                return profile(q.get("device_id"));
            case "/api/v2/user/location": {
                Map<String, String> form = params(body(ex));
                JsonObject report = new JsonObject();
                report.addProperty("device_id", form.get("device_id"));
                report.addProperty("ip", ip);
                report.addProperty("lat", Double.parseDouble(form.get("lat")));
                report.addProperty("lon", Double.parseDouble(form.get("lon")));
                report.addProperty("time", System.currentTimeMillis());
                locationReports.add(report);
                JsonObject profile = profile(form.get("device_id"));
                profile.add("lat", report.get("lat"));
                profile.add("lon", report.get("lon"));
                return profile;
            }
            case "/api/v2/ip/info":
                return ipInfo(ex.getRemoteAddress().getAddress());
            case "/api/v2/server/list": {
                double lat = number(q.get("lat")), lon = number(q.get("lon"));
                String[] net = network(ex.getRemoteAddress().getAddress());
                JsonArray list = new JsonArray();
                for (int i = 1; i <= NODES; i++) {
                    JsonObject n = new JsonObject();
                    String nodeUrl = baseUrl + "/node/" + i;
                    n.addProperty("id", i);
                    n.addProperty("country", net[0]);
                    n.addProperty("country_code", "LO");
                    n.addProperty("city", "Node " + i);
                    n.addProperty("operator", net[1]);
                    n.addProperty("host", "127.0.0.1:" + port);
                    n.addProperty("url", nodeUrl);
                    n.addProperty("pingUrl", nodeUrl + "/ping");
                    n.addProperty("downloadUrl", nodeUrl + "/download");
                    n.addProperty("uploadUrl", nodeUrl + "/upload");
                    n.addProperty("https_functional", false);
                    // Nodes sit a little further from the asking position each.
                    n.addProperty("lat", lat + 0.1 * i);
                    n.addProperty("lon", lon + 0.1 * i);
                    n.addProperty("ver", 1);
                    n.addProperty("sponsor", "Stub node " + i);
                    n.addProperty("sponsor_url", baseUrl);
                    list.add(n);
                }
                JsonObject data = new JsonObject();
                data.add("data", list);
                return data;
            }
            case "/api/v2/speed/record": {
                JsonObject record = JsonParser.parseString(body(ex)).getAsJsonObject();
                record.addProperty("server_id", nextId++);
                record.addProperty("client_ip", ip);
                speedRecords.add(record);
                JsonObject data = new JsonObject();
                data.addProperty("id", record.get("server_id").getAsLong());
                data.addProperty("download", number(record, "downloadRate"));
                data.addProperty("upload", number(record, "uploadRate"));
                data.addProperty("ping", (long) number(record, "ping"));
                data.addProperty("jitter", (long) number(record, "jitter"));
                data.addProperty("loss", number(record, "loss"));
                data.addProperty("time", System.currentTimeMillis());
                return result(0, "ok", data);
            }
            case "/api/v2/feedback": {
                String text = body(ex);
                if (text.trim().isEmpty()) {
                    return result(1, "empty feedback", null);
                }
                feedbacks.add(text);
                return result(0, "ok", null);
            }
            case "/api/v2/router/modify": {
                Map<String, String> form = params(body(ex));
                String mac = form.remove("r_mac");
                JsonObject device = devices.get(mac);
                String now = String.valueOf(System.currentTimeMillis());
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("id", nextId++);
                    device.addProperty("user_id", ip);
                    device.addProperty("r_mac", mac);
                    device.addProperty("status", "1");
                    device.addProperty("created_at", now);
                    devices.put(mac, device);
                }
                for (Map.Entry<String, String> e : form.entrySet()) {
                    device.addProperty(e.getKey(), e.getValue());
                }
                device.addProperty("updated_at", now);
                return routers(Arrays.asList(device));
            }
            case "/api/v2/router/list": {
                List<JsonObject> found = new ArrayList<>();
                String macs = q.get("macs");
                for (JsonObject d : devices.values()) {
                    if (macs == null || macs.isEmpty() || Arrays.asList(macs.split(",")).contains(d.get("r_mac").getAsString())) {
                        found.add(d);
                    }
                }
                return routers(found);
            }
            case "/api/v2/video/record": {
                JsonObject record = JsonParser.parseString(body(ex)).getAsJsonObject();
                record.addProperty("real_id", nextId++);
                record.addProperty("server_id", String.valueOf(System.currentTimeMillis()) + record.get("real_id").getAsInt());
                record.addProperty("ip", ip);
                record.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                videoRecords.add(record);
                return result(0, "ok", record);
            }
            case "/api/v2/video/records": {
                int page = Math.max(1, (int) number(q.get("page")));
                JsonArray list = new JsonArray();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject r : videoRecords) {
                    if (!r.has("devices_id") || String.valueOf(q.get("devices_id")).equals(r.get("devices_id").getAsString())) {
                        mine.add(0, r);
                    }
                }
                for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                    list.add(mine.get(i));
                }
                return list;
            }
            case "/api/v2/video/record/delete": {
                String id = params(body(ex)).get("server_id");
                boolean removed = videoRecords.removeIf(r -> r.get("server_id").getAsString().equals(id));
                return result(removed ? 0 : 1, removed ? "ok" : "no such record", null);
            }
            default:
                return null;
        }
    }

    /** /node/{id}/download?size=N streams N generated bytes; /upload counts the body; /ping answers at once. */
    private static void node(HttpExchange ex, String[] parts, Map<String, String> q) throws IOException {
        String op = parts.length > 3 ? parts[3] : "";
        if (op.equals("download")) {
            long size = q.containsKey("size") ? Long.parseLong(q.get("size")) : DEFAULT_DOWNLOAD;
            stream(ex, size, new Random(Integer.parseInt(parts[2])));
        } else if (op.equals("upload")) {
            long n = 0;
            byte[] buf = new byte[64 * 1024];
            InputStream in = ex.getRequestBody();
            for (int r; (r = in.read(buf)) > 0; ) {
                n += r;
                uploadedBytes.addAndGet(r);
            }
            send(ex, 200, "application/json", ("{\"size\":" + n + "}").getBytes(StandardCharsets.UTF_8));
        } else if (op.equals("ping")) {
            pings.incrementAndGet();
            send(ex, 200, "text/plain", ("pong " + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** "{level}.m3u8" is a playlist of generated segments "{level}/{n}.ts" sized from the level's bitrate. */
    private static void video(HttpExchange ex, String[] parts) throws IOException {
        String name = parts[parts.length - 1];
        boolean playlist = name.endsWith(".m3u8");
        String level = playlist ? name.substring(0, name.length() - ".m3u8".length()) : parts[parts.length - 2];
        Integer kbps = LEVELS.get(level);
        if (kbps == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (playlist) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(level).append('/').append(i).append(".ts\n");
            }
            m3u8.append("#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            long size = kbps * 1000L / 8 * SEGMENT_SECONDS / 188 * 188;
            stream(ex, size, null);
        }
    }

    /** Streams size bytes: random ones, or MPEG-TS packets (sync byte 0x47 every 188 bytes) when random is null. */
    private static void stream(HttpExchange ex, long size, Random random) throws IOException {
        byte[] buf = new byte[188 * 350];
        if (random != null) {
            random.nextBytes(buf);
        } else {
            for (int i = 0; i < buf.length; i += 188) {
                buf[i] = 0x47;
            }
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size);
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; ) {
                int n = (int) Math.min(buf.length, left);
                out.write(buf, 0, n);
                left -= n;
                downloadedBytes.addAndGet(n);
            }
        } catch (IOException closedByClient) {
            // The speed test stops reading when its time is up.
        }
    }

    private static JsonObject profile(String deviceId) {
        String key = String.valueOf(deviceId);
        JsonObject p = profiles.get(key);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", "u" + nextId++);
            p.addProperty("deviceId", key);
            p.addProperty("nickname", "TV-" + key.substring(Math.max(0, key.length() - 4)));
            p.addProperty("createdAt", System.currentTimeMillis());
            profiles.put(key, p);
        }
        p.addProperty("testCount", speedRecords.size());
        return p;
    }

    private static JsonObject ipInfo(InetAddress address) {
        String[] net = network(address);
        JsonObject info = new JsonObject();
        info.addProperty("ip", address.getHostAddress());
        info.addProperty("country", net[0]);
        info.addProperty("city", net[0]);
        info.addProperty("isp", net[1]);
        info.addProperty("countryOper", net[0] + " " + net[1]);
        // The position is the last one reported from this address.
        for (JsonObject r : locationReports) {
            if (r.get("ip").getAsString().equals(address.getHostAddress())) {
                info.add("lat", r.get("lat"));
                info.add("lon", r.get("lon"));
            }
        }
        return info;
    }

    /** Country and operator by kind of address. */
    private static String[] network(InetAddress a) {
        if (a.isLoopbackAddress()) {
            return new String[]{"本机", "回环网络"};
        }
        if (a.isSiteLocalAddress() || a.isLinkLocalAddress()) {
            return new String[]{"局域网", "内网"};
        }
        return new String[]{"未知地区", "公网"};
    }

    private static JsonObject routers(List<JsonObject> list) {
        JsonObject o = new JsonObject();
        o.add("router", GSON.toJsonTree(list));
        return o;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String stats() {
        return "<p>speed tests: " + speedRecords.size() + "</p><p>video tests: " + videoRecords.size()
                + "</p><p>devices: " + devices.size() + "</p>";
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + words(title) + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String words(String doc) {
        return String.valueOf(doc).replace('_', ' ');
    }

    private static long apkSize() {
        return 64 * 1024 + versionCode;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return map;
    }

    private static double number(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }
}
