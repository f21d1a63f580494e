/*
 * Stand-in for the app's back end, for tests and manual runs. It is NOT part of the app.
 *
 * A plain JDK HTTP server (com.sun.net.httpserver) on 127.0.0.1, ports 8080 and 80 (the app calls
 * www.app.example:8080 and www.coupons.example on port 80; map those names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts). Every path is served on both ports. Replies are computed from
 * the data file (system property backend.data, default stubs/backend/data.properties relative to
 * the working directory) and from what was posted; every request is recorded (see requests).
 * Replies are UTF-8; api/AccSummary's JSON is formatted over several lines.
 *
 * Coupon paging (couponcms/api/getinfojson.php): "counter" is a 1-based page number, with 0 read
 * as 1; "size" (default 10) is the page length. CouponFragment sends counter 0, then 2, 3, ...
 * as the list scrolls (a search starts again at 0), so each request gets the page after the last.
 * A page past the end is {"coupon":[]}.
 *
 * Run: javac -d /tmp/bk stubs/backend/src/com/melteren/backend/*.java
 *      java -cp /tmp/bk com.melteren.backend.BackendServer   (optional -Dbackend.ports=8080,80)
 */
package com.melteren.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {

    /** Path prefixes of plain pages (offer pages, click, track, impression, cpv, info, invite). */
    private static final List<String> PAGES = List.of("track/", "click/", "imp/", "offer/", "cpv/", "info/", "api/INVITE/");
    private static final byte[] PNG = png(16, 16, 0x33, 0x99, 0xCC);

    private record Reply(int status, String type, byte[] body) {}
    private record Logged(String path, Map<String, String> params) {}

    /** A registered user: what the registration and profile posts carried, balance and history. */
    private static final class User {
        final Map<String, String> info = new LinkedHashMap<>();
        long balance;
        final List<String[]> rows = new ArrayList<>(); // name, date, amount
    }

    private final Properties data;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final List<Logged> log = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>(); // by deviceId
    private volatile boolean verbose;

    private BackendServer(Properties data) {
        this.data = data;
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1 ports backend.ports (default 8080,80) with the backend.data file. */
    public static BackendServer start() throws IOException {
        int[] ports = Arrays.stream(System.getProperty("backend.ports", "8080,80").split(","))
                .mapToInt(s -> Integer.parseInt(s.trim())).toArray();
        return start(Paths.get(System.getProperty("backend.data", "stubs/backend/data.properties")), ports);
    }

    /** Starts on 127.0.0.1 with the given data file and ports. */
    public static BackendServer start(Path dataFile, int... ports) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            p.load(r);
        }
        BackendServer b = new BackendServer(p);
        try {
            for (int port : ports) {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                s.createContext("/", b::handle);
                s.setExecutor(b.pool);
                s.start();
                b.servers.add(s);
            }
        } catch (IOException e) {
            b.stop();
            throw e;
        }
        return b;
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        pool.shutdownNow();
    }

    /**
     * The parameters (query string and form body merged) of each request to a path, oldest first.
     * The path may be given with or without a leading "/", or as a whole url.
     */
    public synchronized List<Map<String, String>> requests(String path) {
        String want = normalise(path);
        List<Map<String, String>> out = new ArrayList<>();
        for (Logged l : log) if (l.path.equals(want)) out.add(Collections.unmodifiableMap(new LinkedHashMap<>(l.params)));
        return out;
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start();
        b.verbose = true;
        System.out.println("Backend stand-in listening on 127.0.0.1 ports "
                + System.getProperty("backend.ports", "8080,80") + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = normalise(ex.getRequestURI().getRawPath());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, params);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), charsetOf(ctype), params);
            Reply r;
            synchronized (this) {
                log.add(new Logged(path, params));
                r = route(path, params);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " /" + path + " " + params + " -> " + r.status
                    + (r.type.startsWith("image") ? " [png]" : " " + new String(r.body, StandardCharsets.UTF_8)));
            ex.getResponseHeaders().set("Content-Type", r.type);
            // No kept-alive connections: a test's client must not reuse one to a stopped server.
            ex.getResponseHeaders().set("Connection", "close");
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
            if (!head && r.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static String normalise(String path) {
        String p = path.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        return p.replaceFirst("^/+", "");
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) for (String part : contentType.split(";")) {
            String s = part.trim();
            if (s.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                try { return Charset.forName(s.substring(8).replace("\"", "").trim()); } catch (Exception ignored) { }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /** Adds the pairs of an x-www-form-urlencoded string; the first value of a name wins. */
    private static void parseForm(String form, Charset cs, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
        }
    }

    private static Reply text(String s) { return new Reply(200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8)); }
    private static Reply json(String s) { return new Reply(200, "application/json; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8)); }

    // ---------------------------------------------------------------- routes

    private Reply route(String path, Map<String, String> p) {
        switch (path) {
            case "api/Test": return text("OK");
            case "api/RegUserInfo": return register(p);
            case "api/UserAccBal": { User u = user(p); return text(u == null ? "" : String.valueOf(u.balance)); }
            case "api/RedeemBalance": return redeem(p);
            case "api/AccSummary": return accountSummary(p);
            case "api/PushPromotion": return user(p) == null ? text("Not a registered user") : json(offers());
            case "api/GetReferPrice": return text(get("refer.price"));
            case "api/GetRechargePrice": return text(get("recharge.prices"));
            case "api/ClickUrls": return text(get("click.urls"));
            case "api/UpdateRegUserInfo": {
                User u = user(p);
                if (u != null) p.forEach((k, v) -> { if (!k.equals("deviceId")) u.info.put(k, v); });
                return text("SUCCESS");
            }
            case "couponcms/api/insertdata.php": {
                User u = users.get(p.getOrDefault("imei", ""));
                if (u != null && p.get("token") != null) u.info.put("deviceToken", p.get("token"));
                return text("SUCCESS");
            }
            case "api/feedback": case "api/UpdateInstalledApp": case "api/OfferInstalled": return text("SUCCESS");
            case "couponcms/api/getinfojson.php": return json(couponInfo(p));
            default:
        }
        if (path.endsWith(".png")) return new Reply(200, "image/png", PNG);
        for (String prefix : PAGES) if (path.startsWith(prefix)) {
            return new Reply(200, "text/html; charset=ISO-8859-1",
                    ("<html><body><p>" + path.replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.ISO_8859_1));
        }
        return new Reply(404, "text/plain", "NOT FOUND".getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The user named by deviceId, else by imei (the app sends the same id under both). */
    private User user(Map<String, String> p) {
        User u = users.get(p.getOrDefault("deviceId", ""));
        return u != null ? u : users.get(p.getOrDefault("imei", ""));
    }

    private Reply register(Map<String, String> p) {
        String id = p.getOrDefault("deviceId", "");
        if (id.isEmpty()) return new Reply(400, "text/plain", "MISSING deviceId".getBytes(StandardCharsets.ISO_8859_1));
        if (!p.getOrDefault("msisdn", "").matches("\\d{10}")) return new Reply(400, "text/plain", "INVALID MSISDN".getBytes(StandardCharsets.ISO_8859_1));
        User u = users.get(id);
        if (u == null) { // a new user gets the opening credit; registering again keeps the account
            u = new User();
            u.balance = Long.parseLong(get("opening.credit"));
            u.rows.add(new String[] {"Opening credit", now(), String.valueOf(u.balance)});
            users.put(id, u);
        }
        u.info.putAll(p); // msisdn, deviceId, deviceToken and the rest
        return text("SUCCESS");
    }

    private Reply redeem(Map<String, String> p) {
        User u = user(p);
        if (u == null) return text("UNAUTHORIZED ACCESS");
        long amount;
        try { amount = Long.parseLong(p.getOrDefault("amount", "").trim()); } catch (NumberFormatException e) { amount = -1; }
        if (amount <= 0) return text("INVALID AMOUNT");
        if (amount > u.balance) return text("INSUFFICIENT BALANCE");
        String to = p.getOrDefault("msisdn_recharge", u.info.getOrDefault("msisdn", ""));
        if (!to.matches("\\d{10}")) return new Reply(400, "text/plain", "INVALID MSISDN".getBytes(StandardCharsets.ISO_8859_1));
        u.balance -= amount;
        String op = p.getOrDefault("operator", "");
        String date = p.getOrDefault("datetime", "");
        u.rows.add(new String[] {("Recharge " + to + " " + op).trim(), date.isEmpty() ? now() : date, String.valueOf(-amount)});
        return text("SUCCESS," + u.balance);
    }

    private Reply accountSummary(Map<String, String> p) {
        User u = user(p);
        if (u == null) return text("");
        List<String> rows = new ArrayList<>();
        for (String[] r : u.rows) rows.add(obj("name", r[0], "date", r[1], "amount", r[2]));
        // Formatted JSON: a row a line.
        return json("{\"summary\":[\n" + String.join(",\n", rows) + "\n],\"total\":" + q(String.valueOf(u.balance)) + "}");
    }

    private String offers() {
        List<String> out = new ArrayList<>();
        for (String[] f : rows("offer")) {
            String id = f[0];
            int n = Integer.parseInt(f[6].trim());
            List<String> imps = new ArrayList<>();
            for (int k = 1; k <= n; k++) imps.add(get("offer.impression").replace("{id}", id).replace("{n}", String.valueOf(k)));
            String actionUrl = f[5].replace("{id}", id) + "&secondaryurl=" + enc(String.join("####", imps)) + "&urlcount=" + n
                    + "&urlflag=" + f[7] + "&priceAfterTime=" + f[8] + "&totalPromotionPrice=" + f[9] + "&middleDesc=" + f[10];
            out.add(obj("offerId", id, "imageUrl", get("offer.image").replace("{id}", id), "text", f[1], "description", f[2],
                    "alertText", f[3], "amount", f[4], "actionUrl", actionUrl));
        }
        return arr(out);
    }

    private String couponInfo(Map<String, String> p) {
        String type = p.getOrDefault("type", "all");
        List<String> out = new ArrayList<>();
        switch (type) {
            case "store":
                for (String[] s : rows("store")) out.add(obj("ID", s[0], "NAME", s[1], "IMAGE_PATH", get("store.image").replace("{id}", s[0])));
                return "{\"StoreInfo\":" + arr(out) + "}";
            case "category":
                for (String[] c : rows("category")) out.add(obj("CATEGORY_ID", c[0], "CATEGORY_NAME", c[1], "IMAGE_PATH", get("category.image").replace("{id}", c[0])));
                return "{\"catInfo\":" + arr(out) + "}";
            case "ucs":
                for (String[] c : page(clickedCoupons(p.getOrDefault("imei", "")), p)) {
                    out.add(obj("TITLE", c[1], "IMAGE_PATH", get("coupon.image").replace("{id}", c[0]), "USER_PAYOUT", c[7], "VC_FLAG", "PENDING"));
                }
                return "{\"summary\":" + arr(out) + "}";
            default:
        }
        String search = p.getOrDefault("searchvalue", "").toLowerCase(Locale.ROOT);
        List<String[]> matches = new ArrayList<>();
        for (String[] c : coupons()) {
            boolean ok = switch (type) {
                case "all" -> true;
                case "search" -> c[1].toLowerCase(Locale.ROOT).contains(search);
                case "storewise" -> c[4].equals(p.get("storeid"));
                case "catwise" -> c[5].equals(p.get("catid"));
                default -> false;
            };
            if (ok) matches.add(c);
        }
        for (String[] c : page(matches, p)) {
            String id = c[0];
            out.add(obj("ID", id, "TITLE", enc(c[1]), "DESCRIPTION", enc(c[2]), "CASHBACK_TITLE", c[3],
                    "IMAGE_PATH", get("coupon.image").replace("{id}", id), "OFFER_PAGE_URL", get("coupon.offerPage").replace("{id}", id),
                    "TRACK_URL", get("coupon.track").replace("{id}", id), "CODE", c[6], "STORE_ID", c[4], "CATEGORY_ID", c[5]));
        }
        return "{\"coupon\":" + arr(out) + "}";
    }

    /** Coupons whose track url was requested with this user id among its values, in first-click order. */
    private List<String[]> clickedCoupons(String userId) {
        Map<String, String[]> byTrackPath = new LinkedHashMap<>();
        for (String[] c : coupons()) byTrackPath.put(normalise(get("coupon.track").replace("{id}", c[0])), c);
        Set<String[]> out = new LinkedHashSet<>();
        if (!userId.isEmpty()) for (Logged l : log) {
            String[] c = byTrackPath.get(l.path);
            if (c != null && l.params.containsValue(userId)) out.add(c);
        }
        return new ArrayList<>(out);
    }

    /** counter is a 1-based page number (0 counts as 1); size defaults to 10. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = intOr(p.get("size"), 10), counter = intOr(p.get("counter"), 0);
        if (size <= 0) size = 10;
        long from = (long) (Math.max(counter, 1) - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(from + size, all.size()));
    }

    // ---------------------------------------------------------------- data

    private String get(String key) {
        String v = data.getProperty(key);
        if (v == null) throw new IllegalStateException("data file has no " + key);
        return v.trim();
    }

    /** The rows prefix.1, prefix.2, ... split on '|'. */
    private List<String[]> rows(String prefix) {
        List<String[]> out = new ArrayList<>();
        for (int i = 1; data.getProperty(prefix + "." + i) != null; i++) {
            String[] f = data.getProperty(prefix + "." + i).split("\\|", -1);
            for (int k = 0; k < f.length; k++) f[k] = f[k].trim();
            out.add(f);
        }
        return out;
    }

    /** Coupons as [id, title, description, cashback, store, category, code, payout]; id is the row number. */
    private List<String[]> coupons() {
        List<String[]> out = new ArrayList<>();
        List<String[]> rows = rows("coupon");
        for (int i = 0; i < rows.size(); i++) {
            String[] f = rows.get(i), c = new String[8];
            c[0] = String.valueOf(i + 1);
            System.arraycopy(f, 0, c, 1, Math.min(7, f.length));
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    private static int intOr(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    /** A JSON string; anything outside printable ASCII is \\u-escaped so the reply stays one ASCII line. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : (s == null ? "" : s).toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    private static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : ",").append(q(kv[i])).append(':').append(q(kv[i + 1]));
        return b.append('}').toString();
    }

    private static String arr(List<String> items) { return "[" + String.join(",", items) + "]"; }

    /** A one-colour RGB PNG of w x h pixels. */
    private static byte[] png(int w, int h, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < w; x++) { z.write(r); z.write(g); z.write(b); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
}
