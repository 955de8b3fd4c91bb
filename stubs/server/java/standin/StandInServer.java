// Stand-in for the app's own backend (the server HttpUtils talks to), which can't be had here.
// Used by the tests (same JVM, with the test hooks below) and by the README's start command:
// a plain HTTP server on 127.0.0.1 answering the app's form POSTs with JSON built from the data
// file standin/data.json, and serving the placeholder images, songs, uploads and letter pages.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInServer {

    private static class Order { String no, devid; int gid; String price; boolean paid; String expiry; }
    private static class Feedback { int id; String devid, addtime, type, title, content; int status; List<JsonObject> replies = new ArrayList<>(); }

    private final JsonObject data;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Set<String> devices = new HashSet<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<String> letters = new ArrayList<>();
    private final Map<String, byte[]> voices = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private final Map<String, Integer> switches = new LinkedHashMap<>();
    private String latestVersion;

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("ads")) images.add(str(e, "img"));
        for (JsonElement e : data.getAsJsonArray("templates")) images.add(str(e, "image"));
        for (JsonElement e : data.getAsJsonArray("switches")) switches.put(str(e, "code"), e.getAsJsonObject().get("val1").getAsInt());
        latestVersion = str(data.get("version"), "latest");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at a free port. */
    public static StandInServer start() {
        try {
            return new StandInServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks ----

    /** Marks the device's latest order paid; its plan runs from now. */
    public synchronized void markPaid(String devid) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.devid.equals(devid)) {
                o.paid = true;
                long days = plan(o.gid).get("days").getAsLong();
                o.expiry = format("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000));
                return;
            }
        }
        throw new IllegalStateException("no order of " + devid);
    }

    public synchronized void setSwitch(String code, int val1) {
        switches.put(code, val1);
    }

    public synchronized void setLatestVersion(String version) {
        latestVersion = version;
    }

    /** Adds a staff reply with images to a feedback item, which becomes replied (status 2). */
    public synchronized void reply(int feedbackId, String staff, String text, String... imageUrls) {
        Feedback f = feedback(feedbackId);
        JsonObject r = new JsonObject();
        r.addProperty("type", 2);
        r.addProperty("staff", staff);
        r.addProperty("describe", text);
        JsonArray img = new JsonArray();
        for (String url : imageUrls) {
            JsonObject i = new JsonObject();
            i.addProperty("url", url);
            img.add(i);
        }
        r.add("img", img);
        f.replies.add(r);
        f.status = 2;
    }

    /** The URL of a placeholder image this server serves under that name. */
    public synchronized String imageUrl(String name) {
        images.add(name);
        return baseUrl() + "upload/img/" + name;
    }

    public synchronized boolean isRegistered(String devid) {
        return devices.contains(devid);
    }

    // ---- requests ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = form(ex);
            String devid = p.getOrDefault("devid", "");
            Object answer;
            switch (path) {
                case "register":
                    if (empty(devid)) { answer = fail("缺少设备号"); break; }
                    devices.add(devid);
                    answer = ok(null);
                    break;
                case "update": answer = update(devid); break;
                case "news": answer = news(p.get("ver")); break;
                case "order": answer = order(devid, p.get("gid")); break;
                case "backg": answer = list("templates", "name", "name", "imgurl", "image", "code", "code"); break;
                case "music": answer = list("songs", "name", "name", "sing", "sing", "size", "size", "url", "file"); break;
                case "addLove": answer = addLove(p); break;
                case "addSound": answer = addSound(p.get("sound"), p.get("filename")); break;
                case "addSuggest": answer = addSuggest(devid, p); break;
                case "suggestList": answer = suggestList(devid); break;
                case "replyList": answer = replyList(p.get("id")); break;
                default:
                    serveFile(ex, path);
                    return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject update(String devid) {
        JsonObject u = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("img", baseUrl() + "upload/img/" + str(a, "img"));
            ads.add(a);
        }
        u.add("ads", ads);
        JsonArray gds = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject g = new JsonObject();
            g.addProperty("gid", e.getAsJsonObject().get("gid").getAsInt());
            g.addProperty("name", str(e, "name"));
            g.addProperty("price", str(e, "price"));
            gds.add(g);
        }
        u.add("gds", gds);
        JsonArray swt = new JsonArray();
        for (Map.Entry<String, Integer> s : switches.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("code", s.getKey());
            o.addProperty("val1", s.getValue());
            swt.add(o);
        }
        u.add("swt", swt);
        u.add("contract", data.getAsJsonObject("contact").deepCopy());
        Order paid = null;
        for (Order o : orders) if (o.paid && o.devid.equals(devid)) paid = o;
        JsonObject vip = new JsonObject();
        vip.addProperty("isout", paid == null || paid.expiry.compareTo(format("yyyy-MM-dd HH:mm:ss", new Date())) <= 0);
        vip.addProperty("time", paid == null ? "" : paid.expiry);
        u.add("vip", vip);
        return u;
    }

    private JsonObject news(String ver) {
        JsonObject n = new JsonObject();
        n.addProperty("hasnew", ver != null && compare(latestVersion, ver) > 0);
        n.addProperty("vername", latestVersion);
        n.addProperty("downurl", baseUrl() + "download/" + str(data.get("version"), "file"));
        return n;
    }

    private JsonObject order(String devid, String gid) {
        JsonObject plan = null;
        try {
            plan = plan(Integer.parseInt(gid));
        } catch (NumberFormatException e) {
            // missing or not a number: unknown plan
        }
        if (plan == null) return fail("商品不存在");
        Order o = new Order();
        o.no = "SO" + format("yyyyMMddHHmmss", new Date()) + (orders.size() + 1);
        o.devid = devid;
        o.gid = plan.get("gid").getAsInt();
        o.price = str(plan, "price");
        orders.add(o);
        JsonObject r = ok(null);
        r.addProperty("package_str", "out_trade_no=" + o.no + "&gid=" + o.gid + "&subject=" + str(plan, "name")
                + "&total_amount=" + o.price);
        return r;
    }

    /** {"data":[...]} from a data file list; keys are pairs (answer key, data key), "image"/"file" become URLs. */
    private JsonObject list(String name, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < keys.length; i += 2) {
                String v = str(e, keys[i + 1]);
                if (keys[i + 1].equals("image")) v = baseUrl() + "upload/img/" + v;
                if (keys[i + 1].equals("file")) v = baseUrl() + "upload/music/" + v;
                o.addProperty(keys[i], v);
            }
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", out);
        return r;
    }

    private JsonObject addLove(Map<String, String> p) {
        if (empty(p.get("title")) || empty(p.get("content"))) return fail("标题和内容不能为空");
        String img = "";
        for (JsonElement e : data.getAsJsonArray("templates")) {
            if (str(e, "code").equals(p.get("img"))) img = "<img src=\"" + baseUrl() + "upload/img/" + str(e, "image") + "\">\n";
        }
        letters.add("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(p.get("title")) + "</title></head><body>\n"
                + img + "<h1>" + esc(p.get("title")) + "</h1>\n<p>" + esc(p.get("name2")) + "：</p>\n<p>" + esc(p.get("content"))
                + "</p>\n<p>" + esc(p.get("name1")) + "</p>\n<audio src=\"" + baseUrl() + "upload/music/" + esc(p.get("music"))
                + "\" controls autoplay loop></audio>\n</body></html>\n");
        return ok(baseUrl() + "love/" + letters.size());
    }

    private JsonObject addSound(String sound, String filename) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(sound == null ? "" : sound.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return fail("录音数据有误");
        }
        if (bytes.length == 0) return fail("录音数据为空");
        String name = (voices.size() + 1) + "_" + (empty(filename) ? "voice" : filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        voices.put(name, bytes);
        return ok(baseUrl() + "upload/voice/" + name);
    }

    private JsonObject addSuggest(String devid, Map<String, String> p) {
        if (empty(p.get("title")) || empty(p.get("content"))) return fail("标题和内容不能为空");
        Feedback f = new Feedback();
        f.id = feedbacks.size() + 1;
        f.devid = devid;
        f.addtime = format("yyyy-MM-dd HH:mm", new Date());
        f.type = p.get("type");
        f.title = p.get("title");
        f.content = p.get("content");
        feedbacks.add(f);
        return ok(null);
    }

    private JsonArray suggestList(String devid) {
        JsonArray out = new JsonArray();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            Feedback f = feedbacks.get(i);
            if (!f.devid.equals(devid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("addtime", f.addtime);
            o.addProperty("status", f.status);
            o.addProperty("type", f.type);
            o.addProperty("title", f.title);
            o.addProperty("describe", f.content);
            out.add(o);
        }
        return out;
    }

    private JsonArray replyList(String id) {
        JsonArray out = new JsonArray();
        Feedback f;
        try {
            f = feedback(Integer.parseInt(id));
        } catch (RuntimeException e) {
            return out;
        }
        JsonObject own = new JsonObject();
        own.addProperty("type", 1);
        own.addProperty("staff", "");
        own.addProperty("describe", f.content);
        own.add("img", new JsonArray());
        out.add(own);
        for (JsonObject r : f.replies) out.add(r);
        return out;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        int slash = path.lastIndexOf('/');
        String dir = path.substring(0, slash + 1), name = path.substring(slash + 1);
        byte[] body = null;
        String type = "application/octet-stream";
        if (dir.equals("upload/img/") && images.contains(name)) {
            body = png(name);
            type = "image/png";
        } else if (dir.equals("upload/music/") && isSong(name)) {
            body = wav();
            type = "audio/wav";
        } else if (dir.equals("upload/voice/")) {
            body = voices.get(name);
        } else if (dir.equals("download/") && name.equals(str(data.get("version"), "file"))) {
            body = ("placeholder package " + name).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (dir.equals("love/") && name.matches("[1-9][0-9]{0,8}") && Integer.parseInt(name) <= letters.size()) {
            body = letters.get(Integer.parseInt(name) - 1).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    // ---- helpers ----

    private boolean isSong(String file) {
        for (JsonElement e : data.getAsJsonArray("songs")) if (str(e, "file").equals(file)) return true;
        return false;
    }

    private JsonObject plan(int gid) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("gid").getAsInt() == gid) return e.getAsJsonObject();
        }
        return null;
    }

    private Feedback feedback(int id) {
        for (Feedback f : feedbacks) if (f.id == id) return f;
        throw new IllegalArgumentException("no feedback " + id);
    }

    /** A 48x48 solid PNG whose colour comes from the name. */
    private static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0);
            for (int x = 0; x < 48; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A tenth of a second of silence: 8 kHz, 8-bit mono WAV. */
    private static byte[] wav() {
        int n = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** Compares dotted version numbers: 1.10.0 > 1.9. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return p;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(String data) {
        JsonObject r = new JsonObject();
        r.addProperty("issucc", true);
        if (data != null) r.addProperty("data", data);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("issucc", false);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
