/*
 * Stand-in for the malls' backend (https://api.mall.example), which can't be had here: a small HTTP
 * server with the operations that the app's repositories (com.allator.repo) call and nothing else.
 * Its data is stubs/server/data/malls.json with placeholder PNGs in data/img; its state (guests,
 * users registered by phone with a one-time SMS code, which it prints in its log in place of an SMS
 * gateway, sessions, points, bonuses, favourites, receipts...) lives in memory. Requests carry the
 * headers App-Key and Mall-Id, and Auth-Key for a signed-in user.
 *
 * Start: new MallServer(0).start() in a test (url() gives its address), or main [port] [data dir]
 * (port also -Dmall.port, default 8080; data dir also -Dmall.data, default stubs/server/data).
 */
package com.allator.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MallServer {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private static final int CORRIDOR_Y = 300;

    private final Gson gson = new GsonBuilder().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Path dir;
    private final JsonObject data;

    // state
    private int nextId = 1;
    private final Map<String, Integer> guests = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Long, String> smsCodes = new HashMap<>();
    private final Map<Long, Long> invites = new HashMap<>();
    private final Map<Integer, String> fcmTokens = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<Integer, Promo> promos = new HashMap<>();
    private final Map<String, Receipt> receipts = new LinkedHashMap<>();

    static class User {
        int userId, gender, emailConfirm, balance, vtype, avatarVersion;
        long msisdn;
        String fullname, email, birthday, authKey, deviceId;
        byte[] avatar;
        boolean subEmail = true, subSms = true, subPush = true;
        final Map<Integer, Boolean> favs = new LinkedHashMap<>();
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final List<BonusTr> bonuses = new ArrayList<>();
    }

    static class BonusTr {
        int id, mallId, bonusId, activated;
        String trNum, activatedTime;
    }

    static class Promo {
        int codeId, placeId, userId;
        String code;
        boolean activated;
    }

    static class Receipt {
        String id, qr;
        int userId, statusId, needConfirm;
        boolean photo;
    }

    /** An HTML page of the mall's data (the about pages). */
    static class Page {
        final String html;

        Page(String title, String body) {
            html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1>" + body + "</body></html>";
        }
    }

    /** An answer other than 200: the HTTP code and a text for the user. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public MallServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("mall.data", "stubs/server/data")));
    }

    public MallServer(int port, Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("malls.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public MallServer start() {
        server.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to [msisdn] (the stand-in's SMS outbox), or null. */
    public synchronized String smsCode(long msisdn) {
        return smsCodes.get(msisdn);
    }

    /** The push token last sent for a user or guest id (what a push sender would address), or null. */
    public synchronized String fcmToken(int owner) {
        return fcmTokens.get(owner);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("mall.port", "8080"));
        (args.length > 1 ? new MallServer(port, Paths.get(args[1])) : new MallServer(port)).start();
    }

    private void log(String s) {
        System.out.println("[mall-server] " + s);
    }

    // ---------------------------------------------------------------- requests

    /** One request: its path segments, parameters (query, form or multipart fields) and files. */
    class Req {
        final HttpExchange ex;
        final String method;
        final String[] seg;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        final List<String> args = new ArrayList<>();
        JsonObject mall;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            seg = path.isEmpty() ? new String[0] : path.split("/");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** Whether the request is [method] on [pattern], where "*" takes any segment into args. */
        boolean is(String method, String pattern) {
            String[] pat = pattern.split("/");
            if (!this.method.equals(method) || pat.length != seg.length) return false;
            args.clear();
            for (int i = 0; i < pat.length; i++) {
                if (pat[i].equals("*")) args.add(seg[i]);
                else if (!pat[i].equals(seg[i])) return false;
            }
            return true;
        }

        int argInt(int i) {
            try {
                return Integer.parseInt(args.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Не найдено");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String need(String name) {
            String v = p.get(name);
            if (v == null || v.isBlank()) throw new Fail(400, "Не указано: " + name);
            return v;
        }

        long needLong(String name) {
            try {
                return Long.parseLong(need(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "Неверное значение: " + name);
            }
        }

        int optInt(String name) {
            try {
                return p.containsKey(name) ? Integer.parseInt(p.get(name).trim()) : 0;
            } catch (NumberFormatException e) {
                throw new Fail(400, "Неверное значение: " + name);
            }
        }

        String base() {
            return "http://" + header("Host") + "/";
        }

        private void parseForm(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2; // past the delimiter and its CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                if (attr(head, "filename") != null) files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                else p.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            Object answer = route(r);
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else if (answer instanceof Page) {
                out = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = f.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(Req r) throws IOException {
        // images are fetched by image loaders without the app's headers
        if (r.is("GET", "img/*")) return image(r.args.get(0));
        if (r.is("GET", "avatars/*")) return avatar(r.argInt(0));
        // the about pages are opened by the app's web views, also without the headers
        if (r.is("GET", "pages/*/*")) return page(mall(r.args.get(0)), r.args.get(1));
        if (!data.get("appKey").getAsString().equals(r.header("App-Key"))) throw new Fail(403, "Неверный ключ приложения");
        if (r.is("GET", "malls")) return malls(r);
        r.mall = mall(r.header("Mall-Id"));
        if (r.is("POST", "guests")) return guest(r.need("deviceId"));
        if (r.is("GET", "service")) return serviceData(r);
        if (r.is("GET", "status")) return status(r.mall);
        if (r.is("GET", "maps/*")) return map(r, r.argInt(0));
        if (r.is("GET", "types/feedback")) return data.get("feedbackTypes");
        if (r.is("GET", "types/receipt")) return data.get("receiptStatuses");
        if (r.is("GET", "types/transactionEvents")) return data.get("transactionEvents");
        if (r.is("GET", "types/transaction")) return data.get("transactionTypes");
        if (r.is("GET", "account")) return userJson(r, auth(r));
        if (r.is("POST", "account")) return updateAccount(r, auth(r));
        if (r.is("GET", "card")) return card(r);
        if (r.is("POST", "feedback")) return feedback(r);
        if (r.is("GET", "invites/check")) return checkInvite(r, auth(r));
        if (r.is("POST", "invites")) return invite(r, auth(r));
        if (r.is("POST", "register")) return register(r);
        if (r.is("POST", "register/resend")) return resend(r.needLong("msisdn"));
        if (r.is("POST", "login")) return login(r);
        if (r.is("GET", "subscriptions")) return subscriptions(auth(r));
        if (r.is("POST", "subscriptions")) return updateSubscriptions(r, auth(r));
        if (r.is("POST", "fcm")) return fcm(r);
        if (r.is("GET", "places/cats")) return placeCats(r.mall);
        if (r.is("GET", "places/types")) return data.get("placeTypes");
        if (r.is("GET", "places")) return places(r, optUser(r));
        if (r.is("GET", "places/*")) return placeDetails(r, place(r.mall, r.argInt(0)));
        if (r.is("GET", "favs")) return favs(auth(r));
        if (r.is("POST", "favs/*/like") || r.is("POST", "favs/*/dislike")) return markFav(r, auth(r));
        if (r.is("GET", "places/*/promo")) return promoCode(r, auth(r));
        if (r.is("POST", "promo/*/activate")) return activatePromo(r, auth(r));
        if (r.is("GET", "route")) return route(r.mall, r.need("from"), r.need("to"));
        if (r.is("GET", "offers")) return offers(r);
        if (r.is("GET", "offers/cats")) return data.get("offerCats");
        if (r.is("GET", "offers/types")) return data.get("offerTypes");
        if (r.is("GET", "offers/*")) return offerDetails(r, find(r.mall, "offers", r.argInt(0)));
        if (r.is("GET", "news")) return news(r);
        if (r.is("GET", "news/*")) return newsDetails(r, find(r.mall, "news", r.argInt(0)));
        if (r.is("GET", "bonuses")) return bonuses(r, "bonuses", false);
        if (r.is("GET", "prizes")) return bonuses(r, "prizes", true);
        if (r.is("GET", "bonuses/cats")) return data.get("bonusCats");
        if (r.is("GET", "bonuses/*")) return bonusDetails(r, bonus(r.mall, r.argInt(0)));
        if (r.is("POST", "bonuses/*/buy")) return buyBonus(r, auth(r));
        if (r.is("POST", "bonuses/*/activate")) return activateBonus(r, auth(r));
        if (r.is("POST", "fortune")) return fortune(r, auth(r));
        if (r.is("GET", "transactions")) return reversed(auth(r).transactions);
        if (r.is("GET", "transactions/bonuses")) return transactionBonuses(r, auth(r));
        if (r.is("GET", "transactions/bonuses/*")) return bonusTrJson(r, bonusTr(auth(r), r.argInt(0)));
        if (r.is("POST", "receipts")) return sendReceipt(r, auth(r));
        if (r.is("GET", "receipts/*")) return receipt(r, auth(r));
        if (r.is("GET", "qr/verify")) return verifyQR(r, auth(r));
        if (r.is("POST", "qr")) return sendQR(r, auth(r));
        throw new Fail(404, "Нет такой операции");
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null ? 0 : e.getAsInt();
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(k);
        if (a != null) a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static String now() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    private String img(Req r, String name) {
        return name == null || name.isEmpty() ? null : r.base() + "img/" + name;
    }

    private byte[] image(String name) throws IOException {
        Path f = dir.resolve("img").resolve(name).normalize();
        if (!f.startsWith(dir.resolve("img")) || !Files.isRegularFile(f)) throw new Fail(404, "Нет изображения");
        return Files.readAllBytes(f);
    }

    private byte[] avatar(int userId) {
        return users.values().stream().filter(u -> u.userId == userId && u.avatar != null).findFirst()
                .orElseThrow(() -> new Fail(404, "Нет аватара")).avatar;
    }

    private JsonObject mall(String id) {
        for (JsonObject m : list(data, "malls")) if (String.valueOf(i(m, "id")).equals(id)) return m;
        throw new Fail(404, "Нет торгового центра " + id);
    }

    private JsonObject find(JsonObject mall, String kind, int id) {
        for (JsonObject o : list(mall, kind)) if (i(o, "id") == id) return o;
        throw new Fail(404, "Не найдено");
    }

    private JsonObject place(JsonObject mall, int id) {
        return find(mall, "places", id);
    }

    private String placeTitle(JsonObject mall, int placeId) {
        for (JsonObject p : list(mall, "places")) if (i(p, "id") == placeId) return s(p, "title");
        return null;
    }

    private JsonObject bonus(JsonObject mall, int id) {
        for (String kind : new String[]{"bonuses", "prizes"})
            for (JsonObject b : list(mall, kind)) if (i(b, "id") == id) return b;
        throw new Fail(404, "Бонус не найден");
    }

    private JsonObject named(String kind, int id) {
        for (JsonObject o : list(data, kind)) if (i(o, "id") == id) return o;
        return null;
    }

    private User auth(Req r) {
        User u = optUser(r);
        if (u == null) throw new Fail(401, "Требуется вход");
        return u;
    }

    private User optUser(Req r) {
        String key = r.header("Auth-Key");
        return key == null ? null : sessions.get(key);
    }

    private void transaction(User u, int typeId, int amount, String title) {
        u.balance += amount;
        u.transactions.add(m("id", nextId++, "title", title, "amount", amount, "created", now(), "typeId", typeId,
                "eventId", amount >= 0 ? 1 : 2, "balance", u.balance));
    }

    // ---------------------------------------------------------------- start

    private Object malls(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject m : list(data, "malls"))
            l.add(m("id", i(m, "id"), "title", s(m, "title"), "logo", img(r, s(m, "logo")), "worktime", s(m, "worktime"),
                    "phone", s(m, "phone"), "lat", m.get("lat"), "lon", m.get("lon"), "floorCount", i(m, "floorCount")));
        return l;
    }

    private Object guest(String deviceId) {
        int id = guests.computeIfAbsent(deviceId, k -> nextId++);
        boolean registered = users.values().stream().anyMatch(u -> deviceId.equals(u.deviceId));
        return m("guestId", id, "registered", registered ? 1 : 0);
    }

    /** "about" (the mall: its text, hours and phone) or "rules" (the bonus programme) of [mall]. */
    private Page page(JsonObject mall, String name) {
        if (name.equals("about"))
            return new Page(s(mall, "title"), s(mall, "about") + "<p>" + s(mall, "worktime") + "</p><p>" + s(mall, "phone") + "</p>");
        if (name.equals("rules")) return new Page("О программе", s(mall.getAsJsonObject("service"), "rules"));
        throw new Fail(404, "Нет такой страницы");
    }

    private Object serviceData(Req r) {
        JsonObject sd = r.mall.getAsJsonObject("service");
        return m("id", 1, "bonusEmail", s(sd, "bonusEmail"), "rulesLink", r.base() + "pages/" + i(r.mall, "id") + "/rules",
                "bonusFriend", s(sd, "bonusFriend"), "welcomeBonusText", s(sd, "welcomeBonusText"));
    }

    /** The version of each part of the mall's data is a hash of that part, so it changes when the data does. */
    private Object status(JsonObject mall) {
        Map<String, Long> v = new LinkedHashMap<>();
        for (JsonObject f : list(mall, "floors")) {
            int floor = i(f, "floor");
            StringBuilder sb = new StringBuilder(f.toString());
            for (JsonObject p : list(mall, "places")) if (i(p, "floor") == floor) sb.append(p);
            v.put("FLOOR_" + floor, version(sb.toString()));
        }
        v.put("PLACE_TYPE", version(data.get("placeTypes").toString()));
        v.put("PLACE_CAT", version(data.get("placeCats").toString()));
        v.put("PLACE", version(mall.get("places").toString()));
        v.put("OFFER_TYPE", version(data.get("offerTypes").toString()));
        v.put("OFFER_CAT", version(data.get("offerCats").toString()));
        v.put("OFFER", version(mall.get("offers").toString()));
        v.put("NEWS", version(mall.get("news").toString()));
        v.put("BONUS", version(mall.get("bonuses").toString() + mall.get("prizes")));
        return m("id", 1, "versions", v);
    }

    private static long version(String s) {
        return s.hashCode() & 0xffffffffL;
    }

    private Object map(Req r, int floor) {
        JsonObject f = null;
        for (JsonObject o : list(r.mall, "floors")) if (i(o, "floor") == floor) f = o;
        if (f == null) throw new Fail(404, "Нет этажа " + floor);
        int mallId = i(r.mall, "id");
        List<Object> overlay = new ArrayList<>();
        int n = 0;
        for (JsonObject o : list(f, "overlay"))
            overlay.add(m("id", mallId * 1000 + floor * 100 + ++n, "mapcode", s(o, "mapcode"), "x", i(o, "x"),
                    "y", i(o, "y"), "width", i(o, "width"), "height", i(o, "height")));
        List<Object> places = new ArrayList<>();
        for (JsonObject p : list(r.mall, "places"))
            if (i(p, "floor") == floor)
                places.add(m("id", i(p, "id"), "title", s(p, "title"), "mapcode", s(p, "mapcode"),
                        "image", m("url", img(r, s(p, "logo")), "x", i(p, "x"), "y", i(p, "y"),
                                "width", i(p, "width"), "height", i(p, "height")),
                        "offers", list(r.mall, "offers").stream().filter(o -> current(o) && i(o, "placeId") == i(p, "id")).count()));
        return m("floor", floor, "width", 1000, "height", 600, "image", img(r, "floor.png"), "overlay", overlay,
                "places", places);
    }

    // ---------------------------------------------------------------- user

    private Object userJson(Req r, User u) {
        return m("userId", u.userId, "msisdn", u.msisdn, "fullname", u.fullname, "balance", u.balance,
                "avatar", u.avatar == null ? null : r.base() + "avatars/" + u.userId + "?v=" + u.avatarVersion,
                "gender", u.gender, "email", u.email, "emailNew", u.email, "emailConfirm", u.emailConfirm, "birthday", u.birthday,
                "vtype", u.vtype, "authKey", u.authKey, "registered", 1);
    }

    private Object updateAccount(Req r, User u) {
        if (r.p.containsKey("fullname")) u.fullname = r.p.get("fullname");
        if (r.p.containsKey("gender")) u.gender = r.optInt("gender");
        String email = r.p.get("email");
        if (email != null && !email.equals(u.email)) {
            u.email = email.isEmpty() ? null : email;
            u.emailConfirm = 0;
            log("e-mail confirmation for user " + u.userId + " sent to " + email);
        }
        if (r.p.containsKey("birthday")) {
            try {
                new SimpleDateFormat(DATE, Locale.US).parse(r.p.get("birthday"));
            } catch (java.text.ParseException e) {
                throw new Fail(400, "Неверная дата рождения");
            }
            u.birthday = r.p.get("birthday");
        }
        List<byte[]> avatar = r.files.get("avatar");
        if (avatar != null) {
            u.avatar = avatar.get(0);
            u.avatarVersion++;
        }
        return userJson(r, u);
    }

    private Object card(Req r) {
        User u = optUser(r);
        if (u != null) return m("number", String.format("7000%08d", u.userId), "balance", u.balance);
        if (!guests.containsValue(r.optInt("guestId"))) throw new Fail(404, "Гость не найден");
        return m("number", null, "balance", 0);
    }

    private Object feedback(Req r) {
        int typeId = r.optInt("typeId");
        JsonObject type = named("feedbackTypes", typeId);
        if (type == null) throw new Fail(400, "Неверный тип обращения");
        String message = r.need("message");
        User u = optUser(r);
        String code = "FB-" + (feedback.size() + 1);
        int images = r.files.getOrDefault("images", List.of()).size();
        feedback.add(m("code", code, "typeId", typeId, "message", message, "email", r.p.get("email"),
                "userId", u == null ? 0 : u.userId, "guestId", r.optInt("guestId"), "images", images));
        log("feedback " + code + " (" + s(type, "title") + ", " + images + " photo(s)) from " + r.p.get("email"));
        return code;
    }

    private Object checkInvite(Req r, User u) {
        long friend = r.needLong("msisdn");
        if (users.containsKey(friend)) throw new Fail(409, "Этот номер уже зарегистрирован");
        return "Приглашаю в приложение ТЦ «" + s(r.mall, "title") + "»! При регистрации укажите промокод "
                + u.msisdn + " и получите баллы.";
    }

    private Object invite(Req r, User u) {
        long friend = r.needLong("msisdn");
        if (users.containsKey(friend)) throw new Fail(409, "Этот номер уже зарегистрирован");
        invites.put(friend, u.msisdn);
        log("SMS to " + friend + ": " + r.need("message"));
        return m();
    }

    private Object register(Req r) {
        long msisdn = r.needLong("msisdn");
        if (msisdn < 1_000_000_000L) throw new Fail(400, "Неверный номер телефона");
        if (!r.need("hash").matches("[0-9a-fA-F]{64}")) throw new Fail(400, "Неверная подпись запроса");
        return resendCode(msisdn);
    }

    private Object resend(long msisdn) {
        if (!smsCodes.containsKey(msisdn)) throw new Fail(404, "Сначала запросите код");
        return resendCode(msisdn);
    }

    private Object resendCode(long msisdn) {
        String code = String.format("%05d", random.nextInt(100000)); // the app takes codes of 5 characters or more
        smsCodes.put(msisdn, code);
        log("SMS code for " + msisdn + ": " + code);
        return m();
    }

    private Object login(Req r) {
        long msisdn = r.needLong("msisdn");
        String code = smsCodes.get(msisdn);
        if (code == null || !code.equals(r.need("code").trim())) throw new Fail(403, "Неверный код из SMS");
        smsCodes.remove(msisdn);
        User u = users.get(msisdn);
        if (u == null) {
            u = new User();
            u.userId = nextId++;
            u.msisdn = msisdn;
            users.put(msisdn, u);
            JsonObject sd = r.mall.getAsJsonObject("service");
            transaction(u, 5, i(sd, "welcomeBonus"), "Приветственные баллы");
            Long inviter = invites.remove(msisdn);
            String promo = r.p.getOrDefault("promo", "").trim();
            if (inviter == null && promo.matches("\\d+") && users.containsKey(Long.parseLong(promo)))
                inviter = Long.parseLong(promo);
            if (inviter != null && inviter != msisdn)
                transaction(users.get(inviter), 4, Integer.parseInt(s(sd, "bonusFriend")), "Приглашение друга " + msisdn);
        }
        if (u.authKey != null) sessions.remove(u.authKey);
        u.authKey = UUID.randomUUID().toString();
        sessions.put(u.authKey, u);
        for (Map.Entry<String, Integer> g : guests.entrySet())
            if (g.getValue() == r.optInt("guestId")) u.deviceId = g.getKey();
        return userJson(r, u);
    }

    private Object subscriptions(User u) {
        return m("email", u.subEmail, "sms", u.subSms, "push", u.subPush);
    }

    private Object updateSubscriptions(Req r, User u) {
        u.subEmail = Boolean.parseBoolean(r.need("email"));
        u.subSms = Boolean.parseBoolean(r.need("sms"));
        u.subPush = Boolean.parseBoolean(r.need("push"));
        return subscriptions(u);
    }

    private Object fcm(Req r) {
        User u = optUser(r);
        int owner = u != null ? u.userId : r.optInt("guestId");
        if (owner == 0) throw new Fail(400, "Не указан пользователь");
        fcmTokens.put(owner, r.need("token"));
        return m();
    }

    // ---------------------------------------------------------------- places

    /** The categories that the mall's places are in. */
    private Object placeCats(JsonObject mall) {
        List<Object> l = new ArrayList<>();
        for (JsonObject c : list(data, "placeCats"))
            for (JsonObject p : list(mall, "places"))
                if (p.getAsJsonArray("cats").contains(c.get("id"))) {
                    l.add(c);
                    break;
                }
        return l;
    }

    private Object places(Req r, User u) {
        List<Object> l = new ArrayList<>();
        for (JsonObject p : list(r.mall, "places"))
            l.add(m("id", i(p, "id"), "title", s(p, "title"), "logo", img(r, s(p, "logo")), "floor", i(p, "floor"),
                    "favorite", u != null && Boolean.TRUE.equals(u.favs.get(i(p, "id"))) ? 1 : 0, "catId", i(p, "catId"),
                    "cats", p.get("cats"), "mapcode", s(p, "mapcode"), "mallId", i(r.mall, "id"), "tags", s(p, "tags")));
        return l;
    }

    private Object placeDetails(Req r, JsonObject p) {
        List<Object> cats = new ArrayList<>();
        p.getAsJsonArray("cats").forEach(c -> cats.add(named("placeCats", c.getAsInt())));
        return m("id", i(p, "id"), "title", s(p, "title"), "preview", img(r, s(p, "logo")), "phones", s(p, "phones"),
                "site", s(p, "site"), "categories", cats, "description", s(p, "description"),
                "promoTitle", s(p, "promoTitle"));
    }

    private Object favs(User u) {
        List<Object> l = new ArrayList<>();
        u.favs.forEach((id, like) -> l.add(m("id", id, "like", like)));
        return l;
    }

    private Object markFav(Req r, User u) {
        int id = i(place(r.mall, r.argInt(0)), "id");
        u.favs.remove(id);
        u.favs.put(id, r.seg[2].equals("like"));
        return m();
    }

    private Object promoCode(Req r, User u) {
        JsonObject p = place(r.mall, r.argInt(0));
        if (s(p, "promoTitle") == null) throw new Fail(404, "У этого места нет промокода");
        Promo promo = promos.values().stream()
                .filter(x -> x.userId == u.userId && x.placeId == i(p, "id") && !x.activated).findFirst().orElse(null);
        if (promo == null) {
            promo = new Promo();
            promo.codeId = nextId++;
            promo.placeId = i(p, "id");
            promo.userId = u.userId;
            promo.code = String.format("%06d", random.nextInt(1_000_000));
            promos.put(promo.codeId, promo);
        }
        return promoJson(r, promo);
    }

    private Object promoJson(Req r, Promo promo) {
        JsonObject p = place(r.mall, promo.placeId);
        return m("codeId", promo.codeId, "code", promo.code, "promoTitle", s(p, "promoTitle"), "promoText", s(p, "promoText"));
    }

    private Object activatePromo(Req r, User u) {
        Promo promo = promos.get(r.argInt(0));
        if (promo == null || promo.userId != u.userId) throw new Fail(404, "Промокод не найден");
        if (promo.activated) throw new Fail(409, "Промокод уже использован");
        promo.activated = true;
        return promoJson(r, promo);
    }

    /** Where a map code is: {floor, x, y} of its centre, among the mall's places and overlays. */
    private int[] locate(JsonObject mall, String code) {
        String c = code.substring(code.indexOf('|') + 1);
        for (JsonObject p : list(mall, "places"))
            if (c.equals(s(p, "mapcode"))) return centre(i(p, "floor"), p);
        for (JsonObject f : list(mall, "floors"))
            for (JsonObject o : list(f, "overlay"))
                if (c.equals(s(o, "mapcode"))) return centre(i(f, "floor"), o);
        throw new Fail(404, "Нет на карте: " + code);
    }

    private static int[] centre(int floor, JsonObject o) {
        return new int[]{floor, i(o, "x") + i(o, "width") / 2, i(o, "y") + i(o, "height") / 2};
    }

    /** A route along the corridor; between floors it goes through the lifts, one leg per floor. */
    private Object route(JsonObject mall, String from, String to) {
        int[] a = locate(mall, from), b = locate(mall, to);
        List<Object> legs = new ArrayList<>();
        if (a[0] == b[0]) {
            legs.add(leg(a[0], from, to, a, b));
        } else {
            String liftA = "lift_" + a[0], liftB = "lift_" + b[0];
            legs.add(leg(a[0], from, liftA, a, locate(mall, liftA)));
            legs.add(leg(b[0], liftB, to, locate(mall, liftB), b));
        }
        return legs;
    }

    private static Object leg(int floor, String from, String to, int[] a, int[] b) {
        List<Object> path = List.of(m("x", a[1], "y", a[2]), m("x", a[1], "y", CORRIDOR_Y), m("x", b[1], "y", CORRIDOR_Y),
                m("x", b[1], "y", b[2]));
        return m("floor", floor, "from", from, "to", to, "pathList", path);
    }

    // ---------------------------------------------------------------- offers and news

    private static boolean current(JsonObject o) {
        String now = now();
        return (s(o, "periodFrom") == null || s(o, "periodFrom").compareTo(now) <= 0)
                && (s(o, "periodTo") == null || s(o, "periodTo").compareTo(now) >= 0);
    }

    /** The show times of a film on a day (Calendar.DAY_OF_WEEK), or null when it is not a film. */
    private static List<String> times(JsonObject o, int weekday) {
        boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        JsonArray a = o.getAsJsonArray(weekend && o.has("weekendTimes") ? "weekendTimes" : "times");
        if (a == null) return null;
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private Object offers(Req r) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        List<Object> l = new ArrayList<>();
        for (JsonObject o : list(r.mall, "offers")) {
            if (!current(o)) continue;
            List<Object> cats = new ArrayList<>();
            o.getAsJsonArray("catIds").forEach(c -> cats.add(named("offerCats", c.getAsInt())));
            List<String> times = times(o, today);
            l.add(m("id", i(o, "id"), "placeId", i(o, "placeId"), "placeTitle", placeTitle(r.mall, i(o, "placeId")),
                    "categories", cats, "groupId", i(o, "groupId"), "image", img(r, s(o, "image")), "title", s(o, "title"),
                    "offerTypeId", i(o, "offerTypeId"), "cinemaPlanThisDay", times == null ? null : String.join(", ", times)));
        }
        return l;
    }

    private Object offerDetails(Req r, JsonObject o) {
        SimpleDateFormat in = new SimpleDateFormat(DATE, Locale.US), show = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Map<String, Object> d = m("id", i(o, "id"), "placeId", i(o, "placeId"), "placeTitle", placeTitle(r.mall, i(o, "placeId")),
                "image", img(r, s(o, "image")), "title", s(o, "title"), "text", s(o, "text"));
        try {
            d.put("periodFromStr", show.format(in.parse(s(o, "periodFrom"))));
            d.put("periodToStr", show.format(in.parse(s(o, "periodTo"))));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        if (o.has("times")) {
            d.put("trailerUrl", img(r, s(o, "trailerUrl")));
            d.put("trailer", s(o, "trailer"));
            d.put("buylink", s(o, "buylink"));
            d.put("buyurl", s(o, "buyurl"));
            List<Object> schedule = new ArrayList<>(), week = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int n = 0; n < 7; n++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                int k = 0;
                for (String t : times(o, day.get(Calendar.DAY_OF_WEEK))) {
                    Calendar c = (Calendar) day.clone();
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t.substring(0, 2)));
                    c.set(Calendar.MINUTE, Integer.parseInt(t.substring(3)));
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    schedule.add(m("id", i(o, "id") * 1000 + n * 100 + ++k, "dateTime", in.format(c.getTime()),
                            "millis", c.getTimeInMillis()));
                }
            }
            int[] monday = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
                    Calendar.SATURDAY, Calendar.SUNDAY};
            for (int wd : monday) week.add(String.join(", ", times(o, wd)));
            d.put("schedule", schedule);
            d.put("weekPlan", week);
        }
        return d;
    }

    private Object news(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject n : list(r.mall, "news"))
            l.add(m("id", i(n, "id"), "groupId", i(n, "groupId"), "placeId", i(n, "placeId"),
                    "placeTitle", placeTitle(r.mall, i(n, "placeId")), "image", img(r, s(n, "image")),
                    "title", s(n, "title"), "created", s(n, "created")));
        return l;
    }

    private Object newsDetails(Req r, JsonObject n) {
        List<Object> gallery = new ArrayList<>();
        n.getAsJsonArray("gallery").forEach(g -> gallery.add(m("url", img(r, g.getAsString()))));
        return m("id", i(n, "id"), "title", s(n, "title"), "periodFrom", s(n, "periodFrom"), "content", s(n, "content"),
                "gallery", gallery);
    }

    // ---------------------------------------------------------------- bonuses

    private Object bonuses(Req r, String kind, boolean prize) {
        List<Object> l = new ArrayList<>();
        for (JsonObject b : list(r.mall, kind))
            if (current(b))
                l.add(m("id", i(b, "id"), "bonusTypeId", i(b, "bonusTypeId"), "catId", i(b, "catId"), "prize", prize,
                        "price", i(b, "price"), "image", img(r, s(b, "image")), "title", s(b, "title"),
                        "placeTitle", placeTitle(r.mall, i(b, "placeId")), "periodTo", s(b, "periodTo")));
        return l;
    }

    private Object bonusDetails(Req r, JsonObject b) {
        return m("id", i(b, "id"), "placeId", i(b, "placeId"), "bonusTypeId", i(b, "bonusTypeId"), "price", i(b, "price"),
                "image", img(r, s(b, "image")), "title", s(b, "title"), "text", s(b, "text"),
                "placeTitle", placeTitle(r.mall, i(b, "placeId")), "periodTo", s(b, "periodTo"), "mesToAct", s(b, "mesToAct"));
    }

    private BonusTr addBonusTr(User u, JsonObject mall, int bonusId) {
        BonusTr t = new BonusTr();
        t.id = nextId++;
        t.mallId = i(mall, "id");
        t.bonusId = bonusId;
        t.trNum = String.format("%d%06d", t.mallId, t.id); // digits only: the app draws a barcode for numeric codes
        u.bonuses.add(t);
        return t;
    }

    private Object buyBonus(Req r, User u) {
        JsonObject b = find(r.mall, "bonuses", r.argInt(0));
        if (i(b, "bonusTypeId") == 4) throw new Fail(400, "Этот бонус разыгрывается на колесе удачи");
        if (u.balance < i(b, "price")) return m("result", 0, "activated", 0);
        transaction(u, 2, -i(b, "price"), "Покупка: " + s(b, "title"));
        return m("result", 1, "activated", 0, "transactionNum", addBonusTr(u, r.mall, i(b, "id")).trNum);
    }

    /** Activation takes the code that the bonus's place gives at its cash desk. */
    private Object activateBonus(Req r, User u) {
        JsonObject b = bonus(r.mall, r.argInt(0));
        BonusTr t = u.bonuses.stream().filter(x -> x.bonusId == i(b, "id") && x.activated == 0).findFirst()
                .orElseThrow(() -> new Fail(404, "Бонус не куплен"));
        if (!r.need("code").trim().equals(s(place(r.mall, i(b, "placeId")), "code")))
            return m("result", 0, "activated", 0, "transactionNum", t.trNum);
        t.activated = 1;
        t.activatedTime = now();
        return m("result", 1, "activated", 1, "transactionNum", t.trNum);
    }

    /** A spin costs the price of the mall's lucky bonus; the gift is drawn by the gifts' weights. */
    private Object fortune(Req r, User u) {
        JsonObject lucky = list(r.mall, "bonuses").stream().filter(b -> i(b, "bonusTypeId") == 4).findFirst()
                .orElseThrow(() -> new Fail(404, "Колесо удачи недоступно"));
        if (u.balance < i(lucky, "price")) throw new Fail(409, "Недостаточно баллов");
        transaction(u, 3, -i(lucky, "price"), s(lucky, "title"));
        List<JsonObject> gifts = list(r.mall, "gifts");
        int total = gifts.stream().mapToInt(g -> i(g, "weight")).sum(), roll = random.nextInt(total);
        for (JsonObject g : gifts) {
            roll -= i(g, "weight");
            if (roll >= 0) continue;
            int tr = i(g, "id") == 0 ? 0 : addBonusTr(u, r.mall, i(g, "bonusId")).id;
            return m("id", i(g, "id"), "title", s(g, "title"), "transactionId", tr);
        }
        throw new IllegalStateException("no gift");
    }

    private Object transactionBonuses(Req r, User u) {
        int activated = r.optInt("activated");
        List<Object> l = new ArrayList<>();
        for (BonusTr t : reversed(u.bonuses))
            if (t.activated == activated && t.mallId == i(r.mall, "id")) l.add(bonusTrJson(r, t));
        return l;
    }

    private BonusTr bonusTr(User u, int id) {
        return u.bonuses.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(404, "Не найдено"));
    }

    private Object bonusTrJson(Req r, BonusTr t) {
        JsonObject b = bonus(mall(String.valueOf(t.mallId)), t.bonusId);
        return m("id", t.id, "bonusId", t.bonusId, "activated", t.activated, "trNum", t.trNum,
                "activatedTime", t.activatedTime, "image", img(r, s(b, "image")), "title", s(b, "title"),
                "placeTitle", placeTitle(mall(String.valueOf(t.mallId)), i(b, "placeId")));
    }

    // ---------------------------------------------------------------- receipts

    /** The sum in roubles of a fiscal receipt's QR text (t=...&s=1234.50&fn=...&i=...&fp=...), or -1. */
    private static double qrSum(String qr) {
        if (qr == null || !qr.contains("fn=")) return -1;
        for (String kv : qr.split("&"))
            if (kv.startsWith("s=")) {
                try {
                    return Double.parseDouble(kv.substring(2));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        return -1;
    }

    private boolean known(String qr) {
        return receipts.values().stream().anyMatch(x -> qr.equals(x.qr) && x.statusId != 3);
    }

    private Receipt accept(Req r, User u, Receipt rc) {
        double sum = qrSum(rc.qr);
        if (sum >= 0 && (rc.photo || u.vtype != 1)) {
            rc.statusId = 1;
            rc.needConfirm = 0;
            transaction(u, 1, (int) (sum / data.get("rublesPerPoint").getAsInt()), "Чек " + rc.id);
        } else if (rc.photo) {
            rc.statusId = 2;
            rc.needConfirm = 1;
        } else {
            rc.statusId = 3;
            rc.needConfirm = 2;
        }
        log("receipt " + rc.id + ": " + s(named("receiptStatuses", rc.statusId), "title"));
        return rc;
    }

    private Object sendReceipt(Req r, User u) {
        Receipt rc = receipts.get(r.p.getOrDefault("receiptId", ""));
        if (rc == null || rc.userId != u.userId) {
            String qr = r.p.get("qrdata");
            if (qr != null && known(qr)) throw new Fail(409, "Этот чек уже зарегистрирован");
            rc = new Receipt();
            rc.id = "R" + nextId++;
            rc.userId = u.userId;
            rc.qr = qr;
            receipts.put(rc.id, rc);
        } else if (rc.statusId == 1) {
            return rc.id;
        }
        rc.photo |= r.files.containsKey("image");
        return accept(r, u, rc).id;
    }

    private Object receipt(Req r, User u) {
        Receipt rc = receipts.get(r.args.get(0));
        if (rc == null || rc.userId != u.userId) throw new Fail(404, "Чек не найден");
        return m("needConfirm", rc.needConfirm);
    }

    /** 1 when the QR alone will do, 0 when the receipt needs a photo (the user's rule, or a sum of 10000 or more). */
    private Object verifyQR(Req r, User u) {
        String qr = r.need("qr");
        double sum = qrSum(qr);
        if (sum < 0) throw new Fail(400, "Не удалось прочитать QR-код чека");
        if (known(qr)) throw new Fail(409, "Этот чек уже зарегистрирован");
        return u.vtype == 1 || sum >= 10000 ? 0 : 1;
    }

    private Object sendQR(Req r, User u) {
        String qr = r.need("qr");
        if (qrSum(qr) < 0) throw new Fail(400, "Не удалось прочитать QR-код чека");
        if (known(qr)) throw new Fail(409, "Этот чек уже зарегистрирован");
        Receipt rc = new Receipt();
        rc.id = "R" + nextId++;
        rc.userId = u.userId;
        rc.qr = qr;
        receipts.put(rc.id, rc);
        return accept(r, u, rc).id;
    }
}
