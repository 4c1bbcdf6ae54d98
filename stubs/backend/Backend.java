// Stand-in for the app's backend server, which cannot be had: a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver + Gson) that answers every call the app makes from in-memory state. Requests: POST
// /home/index/api with the form field post_data = {api, data, token/sign/time_stamp (top level or inside data)},
// multipart when files come along; plain form posts to /home/index/<name> (login, sendSms, register, ...).
// Answers: {"status": true|false, "msg": "...", "data": ...}. The rules live in Accounts, RedPackets, Wallet and
// Daka (part 1) and Books (part 2); this file holds the server, the users and the shared helpers.
// Start alone: java -cp <classes>:gson.jar backend.Backend   (port: -Dbackend.port, else $BACKEND_PORT, else 8089)
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    public interface Api {
        JsonObject handle(User user, JsonObject data) throws Exception;
    }

    public static class User {
        public int id;
        public String phone, password, nickname, head_img, sex = "1";
        public double balance;
        public String wechat, qq;   // bound third-party openids
        public int inviter;         // id of the user whose invite code was given at registration, 0 = none
        public long created;
        public int shares;          // red-packet stock held in the red-packet wallet
        public final List<JsonObject> records = new ArrayList<>();  // balance changes, oldest first
        public final List<JsonObject> income = new ArrayList<>();   // earnings, oldest first
        public final List<JsonObject> draws = new ArrayList<>();    // withdrawals, oldest first
        public final List<JsonObject> trend = new ArrayList<>();    // red-packet stock price at each change
    }

    /** A rule the request breaks; answered as fail(message). */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new Gson();
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final Map<String, Integer> STATIC = Map.of("/static/head.png", 0x9E9E9E,
            "/static/ad.png", 0xD84315, "/static/qrcode.png", 0x212121);

    private final HttpServer server;
    private final Map<String, Api> apis = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    int versionCode = Integer.getInteger("backend.versionCode", 1);
    private String apkUrl = System.getProperty("backend.apkUrl");
    private long dayShift;
    private String rsaKey;

    /** Starts on 127.0.0.1 at the port (0 = any free port). */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Backend backend = new Backend(server);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(HttpServer server) {
        this.server = server;
        server.createContext("/", this::serve);
        new Accounts(this);
        new RedPackets(this);
        new Wallet(this);
        new Daka(this);
        Books.install(this);
    }

    public static void main(String[] args) {
        String port = System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        Backend backend = start(port == null || port.trim().isEmpty() ? 8089 : Integer.parseInt(port.trim()));
        backend.seedDemo();
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
        System.out.println("Demo accounts (password 123456): 13800000001, 13800000002");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public HttpServer server() {
        return server;
    }

    public synchronized void api(String name, Api handler) {
        apis.put(name, handler);
    }

    // ---- the stand-in's own calls, for tests and tries ----

    /** Runs one api call as if it came over HTTP. */
    public synchronized JsonObject call(String name, String token, JsonObject data) {
        Api api = apis.get(name);
        if (api == null) {
            return fail("没有这个接口：" + name);
        }
        try {
            return api.handle(token == null ? null : tokens.get(token), data);
        } catch (Fail f) {
            return fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail("服务器错误：" + e);
        }
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to the phone (also printed on the console), or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    /** What checkVersion answers (defaults: system properties backend.versionCode, backend.apkUrl). */
    public synchronized void setVersion(int versionCode, String apkUrl) {
        this.versionCode = versionCode;
        this.apkUrl = apkUrl;
    }

    public synchronized User addUser(String phone, String password) {
        return newUser(phone, password, null, null);
    }

    /** Issues a new login token for the user. */
    public synchronized String tokenFor(User u) {
        String token = hex(16);
        tokens.put(token, u);
        return token;
    }

    /** Received feedback: user_id, opinion, supplement, files (URLs on this server), create_time. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    void addFeedback(JsonObject f) {
        feedback.add(f);
    }

    /** Payment orders (recharges, check-in joins, ...); billing completes none, only paidTopUp's are paid. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /** Moves the stand-in's clock by whole days (check-in rules follow the date). */
    public synchronized void shiftDays(int days) {
        dayShift += days;
    }

    /** Two demo users (password 123456) and two packets, one with the key 1234. */
    public synchronized void seedDemo() {
        paidTopUp(newUser("13800000001", "123456", "演示用户", null), 100);
        User sender = newUser("13800000002", "123456", "广告主", null);
        sender.balance = 100;
        JsonArray img = new JsonArray();
        img.add(baseUrl() + "/static/ad.png");
        call("send_broadcast", tokenFor(sender), obj("content", "欢迎使用红包广告", "url", baseUrl() + "/static/ad.png",
                "money", 10, "num", 5, "files", img));
        call("send_broadcast", tokenFor(sender), obj("content", "口令红包，口令1234", "url", baseUrl() + "/static/ad.png",
                "money", 5, "num", 5, "is_encryption", 1, "password", "1234", "files", img));
    }

    // ---- state shared by the areas ----

    User newUser(String phone, String password, String nickname, String head) {
        User u = new User();
        u.id = 10001 + users.size();
        u.phone = phone;
        u.password = password;
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname
                : phone != null && phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.id;
        u.head_img = head != null && !head.isEmpty() ? head : baseUrl() + "/static/head.png";
        u.created = now();
        users.add(u);
        return u;
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByCode(String inviteCode) {
        try {
            return user(Integer.parseInt(inviteCode.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String inviteUrl(User u) {
        return baseUrl() + "/home/index/invite?code=" + u.id;
    }

    String qrUrl(User u) {
        return baseUrl() + "/static/qrcode.png?code=" + u.id;
    }

    String apkUrl() {
        return apkUrl != null ? apkUrl : baseUrl() + "/app.apk";
    }

    String sendSms(String phone, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + type + "): " + code);
        return code;
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty()) {
            throw new Fail("请输入验证码！");
        }
        if (!code.equals(sms.get(phone))) {
            throw new Fail("验证码错误");
        }
    }

    /** Adds amount (negative: takes it) to the balance and records the change. */
    void change(User u, double amount, String desc) {
        u.balance = cents(u.balance + amount);
        u.records.add(obj("desc", desc, "money", (amount > 0 ? "+" : "") + money(amount), "create_time", time(now()),
                "in", amount > 0));
    }

    void pay(User u, double amount, String desc) {
        if (u.balance + 1e-9 < amount) {
            throw new Fail("余额不足，请先充值");
        }
        change(u, -amount, desc);
    }

    /** An earning of one kind (my_daka_earning, ...), type = check-in centre (0 for none), paid to the balance. */
    void earn(User u, String kind, int type, double amount, String desc) {
        if (u == null || amount < 0.005) {
            return;
        }
        change(u, amount, desc);
        u.income.add(obj("create_time", time(now()), "money", money(amount), "type", type, "kind", kind));
    }

    /** A wallet top-up that billing has completed (demo data, tests): a paid order, and the money on the balance. */
    public synchronized void paidTopUp(User u, double amount) {
        change(u, amount, "钱包充值");
        addOrder(u, "recharge", "ali_pay", amount, "钱包充值", "已支付");
    }

    private String addOrder(User u, String kind, String channel, double amount, String subject, String status) {
        String no = "SO" + now() + orders.size();
        orders.add(obj("out_trade_no", no, "user_id", u.id, "kind", kind, "channel", channel, "money", money(amount),
                "subject", subject, "status", status, "create_time", time(now())));
        return no;
    }

    /** A payment order (Alipay and WeChat fields both); it stays unpaid: billing answers unpaid. */
    public synchronized JsonObject order(User u, String kind, String channel, double amount, String subject) {
        need(u);
        if (!"ali_pay".equals(channel) && !"wx_pay".equals(channel)) {
            throw new Fail("请选择支付方式");
        }
        if (!(amount > 0)) {
            throw new Fail("请输入正确的金额");
        }
        String no = addOrder(u, kind, channel, amount, subject, "待支付");
        return ok(obj("appId", "stand-in-app", "rsaPrivateKey", rsaKey(), "subject", subject, "out_trade_no", no,
                "notify_url", baseUrl() + "/home/index/notify", "total_amount", money(amount),
                "appid", "stand-in-app", "partnerId", "1900000001", "partnerid", "1900000001",
                "prepayId", "wx" + no, "prepayid", "wx" + no, "api_key", hex(16)), "订单已创建");
    }

    private String rsaKey() {
        if (rsaKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                rsaKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return rsaKey;
    }

    long now() {
        return System.currentTimeMillis() + dayShift * 86_400_000L;
    }

    LocalDate today() {
        return LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZONE);
    }

    // ---- helpers ----

    public static JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    public static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The first non-empty value among the keys, trimmed; "" when none. */
    static String str(JsonObject d, String... keys) {
        for (String k : keys) {
            JsonElement e = d.get(k);
            String s = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            if (!s.isEmpty()) {
                return s;
            }
        }
        return "";
    }

    static double dbl(JsonObject d, String key) {
        try {
            return Double.parseDouble(str(d, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int integer(JsonObject d, String key, int def) {
        try {
            return (int) Double.parseDouble(str(d, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page: pageSize is the page number (from 1) and pageNumber the rows per page, as every caller sends them. */
    static JsonArray page(List<JsonObject> all, JsonObject d) {
        int page = Math.max(1, integer(d, "pageSize", 1)), per = integer(d, "pageNumber", 0);
        JsonArray a = new JsonArray();
        int from = per > 0 ? (page - 1) * per : 0, to = per > 0 ? Math.min(all.size(), page * per) : all.size();
        for (int i = from; i < to; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    static double cents(double m) {
        return Math.round(m * 100) / 100.0;
    }

    static String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE).format(Instant.ofEpochMilli(ms));
    }

    static User need(User u) {
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonObject out = post(path, ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestBody().readAllBytes());
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
            } else {
                get(ex, path, ex.getRequestURI().getRawQuery());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private synchronized JsonObject post(String path, String type, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        JsonArray uploads = new JsonArray();
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, type, form, uploads);
        } else {
            parseForm(new String(body, UTF_8), form);
        }
        JsonObject post = parse(form.remove("post_data"));
        JsonElement d = post.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject()
                : d != null && d.isJsonPrimitive() ? parse(d.getAsString()) : new JsonObject();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if ("api".equals(name)) {
            name = str(post, "api");
        } else {
            // plain form posts (login, sendSms, register, ...): every field counts as data
            form.forEach((k, v) -> {
                if (!data.has(k)) {
                    data.addProperty(k, v);
                }
            });
            post.entrySet().forEach(e -> {
                if (!data.has(e.getKey()) && !"data".equals(e.getKey())) {
                    data.add(e.getKey(), e.getValue());
                }
            });
        }
        if (uploads.size() > 0) {
            data.add("files", uploads);
        }
        String token = str(post, "token");
        return call(name, token.isEmpty() ? str(data, "token") : token, data);
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = json == null || json.isEmpty() ? null : JsonParser.parseString(json);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void parseForm(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
    }

    private void multipart(byte[] body, String type, Map<String, String> form, JsonArray uploads) {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;  // past the CRLF (or the closing "--")
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name"), file = attribute(head, "filename");
            if (file != null) {
                uploads.add(store(file, content));
            } else if (name != null) {
                form.put(name, new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and gives its URL on this server. */
    private String store(String fileName, byte[] content) {
        int dot = fileName.lastIndexOf('.');
        String name = "f" + (files.size() + 1) + (dot >= 0 ? fileName.substring(dot).toLowerCase(Locale.ROOT) : "");
        files.put(name, content);
        return baseUrl() + "/uploads/" + name;
    }

    private void get(HttpExchange ex, String path, String query) throws IOException {
        byte[] file;
        synchronized (this) {
            file = path.startsWith("/uploads/") ? files.get(path.substring(9)) : null;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        if (file != null) {
            send(ex, 200, type != null ? type : "application/octet-stream", file);
        } else if (STATIC.containsKey(path)) {
            send(ex, 200, "image/png", png(STATIC.get(path)));
        } else if ("/home/index/invite".equals(path)) {
            String code = query == null ? "" : query.replaceAll(".*code=([0-9]*).*", "$1");
            String page = "<html><head><meta charset=\"utf-8\"><title>邀请</title></head><body><h3>邀请码 " + code
                    + "</h3><form method=\"post\" action=\"/home/index/sendSms\">手机号 <input name=\"mobile\">"
                    + "<input type=\"hidden\" name=\"type\" value=\"register\"><button>获取验证码</button></form>"
                    + "<form method=\"post\" action=\"/home/index/register\">手机号 <input name=\"mobile\"> 验证码 "
                    + "<input name=\"code\"> 密码 <input name=\"password\" type=\"password\"><input type=\"hidden\" "
                    + "name=\"invite_code\" value=\"" + code + "\"><button>注册</button></form></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain one-colour PNG (placeholder art: avatars, ad image, QR code). */
    static byte[] png(int rgb) {
        int w = 48, row = 1 + 3 * w;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < w * w; i++) {
            int at = (i / w) * row + 1 + 3 * (i % w);
            raw[at] = (byte) (rgb >> 16);
            raw[at + 1] = (byte) (rgb >> 8);
            raw[at + 2] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(z)) {
            deflate.write(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
