// Stand-in for the app's chat backend (HTTP API) and for the outside services the app calls by
// absolute URL (the gateway list and the public-IP lookups): a small server on 127.0.0.1 with
// in-memory state seeded from stubs/backend/seed.json. Start it in-process with ApiServer.start(port)
// (0 = a free port), or standalone: java -cp target/classes:<gson.jar> backend.ApiServer [port].
// An upload into a chat goes on to the IM stand-in (standin.ImStandInServer, at the im.host / im.port
// properties), which pushes it to the chat as a message.
package backend;

import app.chat.net.ChatManager;
import app.chat.net.ChatRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ApiServer {
    /**
     * Read by main only; the in-process start(int) takes its port as an argument instead.
     */
    public static final String PORT_PROPERTY = "im2333.server.port";
    public static final String SEED_PROPERTY = "im2333.server.seed";
    /**
     * Name of the session cookie, both when it is set and when cookieValue looks for it.
     */
    private static final String TOKEN = "token";
    /**
     * Records per page of /groupSendList.
     */
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    /**
     * The seeded JSON objects and arrays are changed in place by the routes (invite code,
     * applications accepted into friends), so the state lasts as long as the server.
     */
    private final JsonObject user;
    private final JsonArray friends;
    private final JsonArray groups;
    private final JsonObject version;
    private final JsonArray applies;
    /**
     * Kept newest first: every record is inserted at index 0.
     */
    private final List<JsonObject> groupSends = new ArrayList<>();
    /**
     * Group-send session ids; /groupSend accepts only a chatlinkid that is a key here.
     */
    private final Map<String, List<Integer>> sendLinks = new LinkedHashMap<>();
    /**
     * Uploaded bytes keyed by the decoded path "/files/<id>-<name>".
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Tokens this server has handed out; a request with any other token gets a new one.
     */
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** Forwards and screenshot reports as received. */
    public final List<JsonObject> notices = new ArrayList<>();
    /** Red packet orders as sent (unpaid: the payment stand-in never pays). */
    public final List<Map<String, String>> orders = new ArrayList<>();
    private final BigDecimal balance;
    /**
     * One counter shared by session links, record ids, file ids and order ids, so no two of them
     * share a number.
     */
    private int nextId = 1;

    private ApiServer(int port, String seedPath) throws IOException {
        JsonObject seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), JsonObject.class);
        user = seed.getAsJsonObject("user");
        friends = seed.getAsJsonArray("friends");
        groups = seed.getAsJsonArray("groups");
        version = seed.getAsJsonObject("version");
        applies = seed.getAsJsonArray("applies");
        balance = seed.getAsJsonObject("wallet").get("balance").getAsBigDecimal();
        JsonObject gs = seed.getAsJsonObject("groupSends");
        JsonArray receivers = gs.getAsJsonArray("receivers");
        JsonArray contents = gs.getAsJsonArray("contents");
        // The seeded count may exceed the receiver and content lists: index i cycles through each
        // with i modulo its size, e.g. with 2 content entries records 0, 2, 4 take the first one.
        for (int i = 0; i < gs.get("count").getAsInt(); i++) {
            JsonArray c = contents.get(i % contents.size()).getAsJsonArray();
            List<Integer> uids = new ArrayList<>();
            for (JsonElement e : receivers.get(i % receivers.size()).getAsJsonArray()) uids.add(e.getAsInt());
            // newest first, one a day after the start time
            groupSends.add(0, record(newLink(), uids, c.get(0).getAsString(), c.get(1).getAsString(),
                    gs.get("startTime").getAsString().replace("-01 ", String.format("-%02d ", i % 28 + 1))));
        }
        // Port 0 binds an ephemeral port; getBaseUrl reads the bound port back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context on "/" sends every path to handle, and route tells them apart.
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 = a free one), seeded from the seed property or stubs/backend/seed.json. */
    public static ApiServer start(int port) throws IOException {
        // The seed file path is relative, so without the property it is read from the working
        // directory.
        return new ApiServer(port, System.getProperty(SEED_PROPERTY, "stubs/backend/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        // A command-line port wins over the port property, which wins over 8080.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8080);
        System.out.println("stand-in backend at " + start(port).getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A new group-send session id, valid for /groupSend. */
    private String newLink() {
        // The id is taken before it is incremented, so the first link is "gs-1".
        String link = "gs-" + nextId++;
        // Registering the link here is what makes it valid for /groupSend.
        sendLinks.put(link, new ArrayList<>());
        return link;
    }

    /** senderid is the record's session id, so that "send again" sends in it. */
    private JsonObject record(String link, List<Integer> uids, String type, String content, String time) {
        JsonObject r = new JsonObject();
        List<String> ids = new ArrayList<>(), nicks = new ArrayList<>();
        for (int uid : uids) {
            ids.add(String.valueOf(uid));
            JsonObject f = friend(uid);
            // A receiver who is not a friend shows its uid in place of a nickname.
            nicks.add(f == null ? String.valueOf(uid) : f.get("nick").getAsString());
        }
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("uids", String.join(",", ids));
        r.addProperty("nicks", String.join("、", nicks));
        r.addProperty("senderid", link);
        r.addProperty("contenttype", type);
        r.addProperty("content", content);
        r.addProperty("createtime", time);
        return r;
    }

    private JsonObject friend(int uid) {
        for (JsonElement e : friends) if (e.getAsJsonObject().get("uid").getAsInt() == uid) return e.getAsJsonObject();
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            // Missing header or no token cookie both leave token null, which forces a new session
            // below.
            String token = cookie == null ? null : cookieValue(cookie);
            if (token == null || !sessions.contains(token)) {
                token = UUID.randomUUID().toString().replace("-", "");
                sessions.add(token);
                // Max-Age of 2592000 seconds keeps the cookie for 30 days; no route reads the
                // token afterwards.
                ex.getResponseHeaders().add("Set-Cookie", TOKEN + "=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Body fields are added after the query fields, so a key present in both takes the
            // body's value.
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, p);
            else if (type != null && type.startsWith("application/json")) {
                // Each top-level value goes through getAsString, so a nested object or array fails
                // and the request ends in a 500.
                for (Map.Entry<String, JsonElement> e : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet()) p.put(e.getKey(), e.getValue().getAsString());
            }
            else parseQuery(new String(body, StandardCharsets.UTF_8), p);
            route(ex, path, p);
        } catch (RuntimeException e) {
            // Only runtime exceptions become a 500 reply carrying the exception text; an
            // IOException leaves handle uncaught.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * synchronized makes each request's reads and writes of the shared lists, maps and nextId
     * happen without another request interleaving.
     */
    private synchronized void route(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            // outside services named by absolute URL
            case "/gateway.json": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                // The only gateway listed is this server itself, so a client that follows the list
                // comes back here.
                list.add(getBaseUrl());
                o.add("gateway", list);
                json(ex, o);
                return;
            }
            case "/api/index": {
                JsonObject o = new JsonObject();
                o.addProperty("address", "本机 (stand-in)");
                o.addProperty("code", 0);
                o.addProperty("ip", ip);
                o.addProperty("isDomain", 0);
                o.addProperty("rs", 1);
                json(ex, o);
                return;
            }
            case "/":
            case "/plain":
            case "/ip":
                send(ex, 200, "text/plain", (ip + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            case "/page.html": {
                // a page for the in-app browser: its title names it, its link leads one page on
                int n = Integer.parseInt(p.getOrDefault("n", "1"));
                String html = "<html><head><title>Stand-in page " + n + "</title></head><body><h1>Stand-in page " + n
                        + "</h1><a href=\"page.html?n=" + (n + 1) + "\">next page</a></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            // the API
            case "/userCurr":
                ok(ex, user);
                return;
            case "/changeInviteCode": {
                // Six upper-case hex characters from a random UUID, stored on the user so
                // /userCurr returns the new code.
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
                user.addProperty("invitecode", code);
                JsonObject o = new JsonObject();
                o.addProperty("invitecode", code);
                ok(ex, o);
                return;
            }
            case "/mailList":
            case "/userSearch": {
                String kw = p.get("keyword");
                JsonArray found = new JsonArray();
                for (JsonElement e : friends) {
                    JsonObject f = e.getAsJsonObject();
                    // An absent or empty keyword matches every friend; otherwise a substring of
                    // the nickname or the remark name matches.
                    if (kw == null || kw.isEmpty() || f.get("nick").getAsString().contains(kw)
                            || f.get("remarkname").getAsString().contains(kw)) found.add(f);
                }
                JsonObject o = new JsonObject();
                // Both paths share the filter but put the result under different keys.
                o.add(path.equals("/mailList") ? "fd" : "list", found);
                ok(ex, o);
                return;
            }
            case "/groupSendList": {
                // Pages below 1 are clamped to 1.
                int page = Math.max(1, Integer.parseInt(p.getOrDefault("pageNumber", "1")));
                // With 23 records, page 3 gives from 20 and to 23 with lastPage true, and page 9
                // gives from 23, an empty list and lastPage true.
                int from = Math.min((page - 1) * PAGE_SIZE, groupSends.size());
                int to = Math.min(from + PAGE_SIZE, groupSends.size());
                JsonObject o = new JsonObject();
                o.add("list", gson.toJsonTree(groupSends.subList(from, to)));
                o.addProperty("firstPage", page == 1);
                o.addProperty("lastPage", to >= groupSends.size());
                ok(ex, o);
                return;
            }
            case "/groupSendDelete":
                // Ids are compared as strings, and every matching record is removed.
                if (groupSends.removeIf(r -> r.get("id").getAsString().equals(p.get("id")))) ok(ex, "deleted");
                else fail(ex, "记录不存在");
                return;
            case "/createGroupSend": {
                String link = newLink();
                JsonObject o = new JsonObject();
                o.addProperty("chatlinkid", link);
                ok(ex, o);
                return;
            }
            case "/groupSend": {
                if (!sendLinks.containsKey(p.get("chatlinkid"))) {
                    fail(ex, "群发会话不存在");
                    return;
                }
                List<Integer> uids = new ArrayList<>();
                // Blank entries such as the empty piece from a trailing comma are skipped; a
                // non-numeric uid throws and ends in a 500.
                for (String s : p.getOrDefault("uids", "").split(",")) if (!s.trim().isEmpty()) uids.add(Integer.parseInt(s.trim()));
                if (uids.isEmpty()) {
                    fail(ex, "请选择接收方");
                    return;
                }
                String content = p.get("content");
                // With an uploaded file, the content becomes a JSON object naming its URL as both
                // url and cover.
                if (p.containsKey("file.name")) {
                    String url = keepFile(nextId, p.get("file.name"), p.get("file").getBytes(StandardCharsets.ISO_8859_1));
                    JsonObject c = new JsonObject();
                    c.addProperty("url", url);
                    c.addProperty("coverurl", url);
                    content = c.toString();
                }
                // The record keeps the request's chatlinkid as senderid, so sending again from it
                // reuses this session.
                groupSends.add(0, record(p.get("chatlinkid"), uids, p.get("contenttype"), content,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                ok(ex, "sent");
                return;
            }
            case "/userInfo": {
                int uid = Integer.parseInt(p.getOrDefault("uid", "0"));
                // The signed-in user is matched first; uid defaults to 0 when absent.
                JsonObject u = user.get("id").getAsInt() == uid ? user : friend(uid);
                if (u == null) fail(ex, "用户不存在");
                else ok(ex, u);
                return;
            }
            case "/actChat": {
                for (JsonElement e : groups) {
                    JsonObject g = e.getAsJsonObject();
                    // A group matches only when its id equals bizid and it carries a chatlinkid; a
                    // group without one falls through to the failure.
                    if (g.get("id").getAsString().equals(p.get("bizid")) && g.has("chatlinkid")) {
                        JsonObject chat = new JsonObject(), o = new JsonObject();
                        chat.addProperty("id", g.get("chatlinkid").getAsString());
                        o.add("chat", chat);
                        ok(ex, o);
                        return;
                    }
                }
                fail(ex, "会话不存在");
                return;
            }
            case "/chatList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : groups) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                    list.add(c);
                }
                ok(ex, list);
                return;
            }
            case "/applyList": {
                JsonObject o = new JsonObject();
                o.add("list", applies);
                ok(ex, o);
                return;
            }
            case "/unreadCount":
                // The unread count is the number of pending friend applications.
                ok(ex, applies.size());
                return;
            case "/addFriend":
                // Only checks the friend list: success adds nobody, since friends grow only
                // through /friendApplyReply.
                if (friend(Integer.parseInt(p.get("uid"))) != null) fail(ex, "已是好友");
                else ok(ex, new JsonObject());
                return;
            case "/friendApplyReply": {
                JsonObject apply = null;
                // flow is matched against an application's uid; if several match, the last one is
                // taken.
                for (JsonElement e : applies) if (e.getAsJsonObject().get("uid").getAsString().equals(p.get("flow"))) apply = e.getAsJsonObject();
                if (apply == null) {
                    fail(ex, "申请不存在");
                    return;
                }
                applies.remove(apply);
                JsonObject f = new JsonObject();
                f.add("uid", apply.get("uid"));
                f.add("nick", apply.get("nick"));
                f.addProperty("remarkname", "");
                // This avatar path is served by the /files/ branch of route as a placeholder PNG.
                f.addProperty("avatar", "/files/avatar-" + apply.get("uid").getAsString() + ".png");
                friends.add(f);
                ok(ex, new JsonObject());
                return;
            }
            case "/forward": {
                String to = p.get("contactid");
                boolean known = false;
                // contacttype "2" searches groups by id; any other value searches friends by uid.
                for (JsonElement e : "2".equals(p.get("contacttype")) ? groups : friends)
                    known |= e.getAsJsonObject().get("2".equals(p.get("contacttype")) ? "id" : "uid").getAsString().equals(to);
                if (!known) {
                    fail(ex, "会话不存在");
                    return;
                }
                JsonObject n = new JsonObject();
                n.addProperty("forward", p.get("desid"));
                n.addProperty("toid", to);
                n.addProperty("text", p.get("htext"));
                // Kept in the public notices list so code holding this server can read what was
                // forwarded.
                notices.add(n);
                ok(ex, "forwarded");
                return;
            }
            case "/chatUpload": {
                // keeps the file, then hands the message to the IM server, which pushes it into the chat
                if (!p.containsKey("file.name")) {
                    fail(ex, "没有文件");
                    return;
                }
                String name = p.get("file.name");
                // The multipart parser holds file bytes as ISO-8859-1 text, so encoding back with
                // the same charset restores the exact bytes.
                byte[] data = p.get("file").getBytes(StandardCharsets.ISO_8859_1);
                String url = keepFile(nextId++, name, data);
                // ct defaults to 5; the FILE code gets name, size and icon kind, any other code
                // gets the URL as cover.
                int ct = Integer.parseInt(p.getOrDefault("ct", "5"));
                JsonObject c = new JsonObject(), msg = new JsonObject();
                c.addProperty("url", url);
                if (ct == InnerMsgType.FILE.code) {
                    c.addProperty("filename", name);
                    c.addProperty("size", data.length);
                    c.addProperty("fileicontype", fileIconType(name));
                } else {
                    c.addProperty("coverurl", url);
                }
                msg.addProperty("chatlinkid", p.get("chatlinkid"));
                msg.addProperty("replymid", p.get("replymid"));
                msg.addProperty("ct", ct);
                // The content goes under fc for a file, ic for an image and vc for any other type.
                msg.add(ct == InnerMsgType.FILE.code ? "fc" : ct == InnerMsgType.IMAGE.code ? "ic" : "vc", c);
                // The IM port property must be set: Integer.getInteger returns null otherwise, and
                // unboxing it throws.
                try (Socket im = new Socket(System.getProperty(ChatManager.HOST_PROPERTY, "127.0.0.1"), Integer.getInteger(ChatManager.PORT_PROPERTY))) {
                    // Written once, then the socket closes; the reply below carries the same
                    // content object the IM message holds.
                    im.getOutputStream().write(new ChatRequest(ChatRequest.GROUP_CHAT, msg).toBytes());
                }
                ok(ex, c);
                return;
            }
            case "/screenshot": {
                JsonObject n = new JsonObject();
                n.addProperty("totype", p.get("totype"));
                n.addProperty("toid", p.get("toid"));
                notices.add(n);
                // data is written as JSON null.
                ok(ex, null);
                return;
            }
            case "/sysVersion": {
                // A deep copy so that adding updateStatus never changes the seeded version object.
                JsonObject o = version.deepCopy();
                // A client that sends no version compares as "0", so any seeded version with a
                // non-zero part counts as newer.
                o.addProperty("updateStatus", newer(version.get("versionName").getAsString(), p.getOrDefault("version", "0")) ? 1 : 0);
                ok(ex, o);
                return;
            }
            case "/payWalletInfo": {
                JsonObject o = new JsonObject();
                // toPlainString avoids exponent notation, so a balance parsed as 1E+2 is sent as
                // "100".
                o.addProperty("balance", balance.toPlainString());
                ok(ex, o);
                return;
            }
            case "/paySendRedPacket": {
                BigDecimal amount = new BigDecimal(p.getOrDefault("amount", "0"));
                // The amount must be above zero and at most the balance: with a balance of 100,
                // 100.01 fails and 100 passes; the balance itself is never reduced.
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    fail(ex, amount.signum() <= 0 ? "请输入红包金额" : "余额不足");
                    return;
                }
                // A copy of all request fields, so later changes to the request map cannot reach
                // the stored order.
                orders.add(new HashMap<>(p));
                JsonObject o = new JsonObject();
                o.addProperty("walletOrderId", "order-" + nextId++);
                o.addProperty("walletVerifyToken", UUID.randomUUID().toString());
                o.addProperty("walletVerifyColumn", "redpacket");
                ok(ex, o);
                return;
            }
            case "/authPerson": {
                // the wallet server's face check: a picture that reads as an image passes
                byte[] picture = Base64.getDecoder().decode(p.getOrDefault("image", ""));
                boolean face = ImageIO.read(new ByteArrayInputStream(picture)) != null;
                JsonObject o = new JsonObject();
                o.addProperty("status", "SUCCESS");
                o.addProperty("authStatus", face ? "SUCCESS" : "FAIL");
                if (!face) o.addProperty("cause", "未识别到人脸");
                // Answered as bare JSON, not inside the ok/msg/data envelope the API routes use.
                json(ex, o);
                return;
            }
            default:
                // the update that /sysVersion announces: a placeholder package and a plain manual download page
                if (path.equals(version.get("downloadUrl").getAsString())) {
                    send(ex, 200, "application/vnd.android.package-archive", ("stand-in package v" + version.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.equals(version.get("manualUpdateUrl").getAsString())) {
                    String html = "<html><head><title>下载 v" + version.get("versionName").getAsString() + "</title></head><body><a href=\""
                            + version.get("downloadUrl").getAsString() + "\">下载安装包</a></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.startsWith("/files/")) {
                    // A stored upload wins over the placeholders below.
                    byte[] data = files.get(path);
                    // Missing PNGs such as avatars get a picture whose colour follows from the
                    // path, so the same path always gets the same colour.
                    if (data == null && path.endsWith(".png")) data = placeholderPng(path.hashCode());
                    if (data == null && path.endsWith(".mp4")) data = emptyMp4();
                    if (data != null) {
                        send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", data);
                        return;
                    }
                }
                // Reached by any unknown path, and by a /files/ path that is neither stored nor
                // ends in .png or .mp4.
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file icon kind of a name: 1 pdf … 10 audio, 0 for any other. */
    private static int fileIconType(String name) {
        // Padding with spaces makes the match whole-word: "Report.PDF" gives " pdf ", found in
        // slot 0, so it returns 1; "photo.jpeg" returns 7. A name without a dot is taken whole as
        // its extension.
        String ext = " " + name.substring(name.lastIndexOf('.') + 1).toLowerCase() + " ";
        String[] kinds = {"pdf", "txt", "doc docx", "xls xlsx", "ppt pptx", "apk", "png jpg jpeg gif", "zip rar 7z", "mp4 mov avi", "mp3 wav m4a aac"};
        // An empty extension gives two spaces, which no padded list contains, so it returns 0.
        for (int i = 0; i < kinds.length; i++) if ((" " + kinds[i] + " ").contains(ext)) return i + 1;
        return 0;
    }

    /** True when a is a later dotted version than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing parts count as 0: "1.10.0" against "1.9" is equal at 1, then 10 minus 9 is
        // positive, so true; "1.0" against "1" is false.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int num(String[] parts, int i) {
        try {
            // Non-digits are dropped first, so "2b" reads as 2; a part with no digits at all fails
            // to parse and reads as 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A small solid picture, its colour taken from the path. */
    private static byte[] placeholderPng(int seed) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low eight bits of the hash: a seed of 0x1234 keeps 0x34 = 52,
        // giving hue 52/255, about 0.20.
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The smallest valid MP4: a file type box and a movie header (one second long, no tracks). */
    private static byte[] emptyMp4() {
        // The box sizes written below (24, 116 and the inner 108) add up to exactly the 140 bytes
        // allocated, so array() returns a fully filled buffer.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    private static String cookieValue(String header) {
        for (String part : header.split(";")) {
            // Splitting at the first "=" only keeps any "=" inside the value.
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(TOKEN)) return kv[1];
        }
        return null;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        // Later duplicates of a key overwrite earlier ones; a key without "=" maps to an empty
        // string.
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Form fields as text; a file part as "name" (bytes in ISO-8859-1) plus "name.name". */
    private static void parseMultipart(byte[] body, String type, Map<String, String> into) {
        // Everything after "boundary=" is taken as the boundary, with the two leading dashes that
        // precede each part.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char, so binary file content survives the string split
        // and can be turned back into the same bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" piece have no blank-line separator and are
            // skipped.
            if (split < 0) continue;
            String head = part.substring(0, split);
            // Drops the CRLF before the next boundary; Math.max keeps the end from falling before
            // the start in a part shorter than that.
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"");
            String file = between(head, "filename=\"");
            if (name == null) continue;
            if (file != null) {
                into.put(name, value);
                // A part with name "file" and filename "a.png" yields "file" holding the raw bytes
                // and "file.name" holding "a.png", the name decoded as UTF-8.
                into.put(name + ".name", new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                // Text fields are decoded back from bytes as UTF-8, so non-ASCII values arrive
                // intact.
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Keeps an upload; its URL carries the name percent-encoded, as in any URL, and requests for it read the decoded path. */
    private String keepFile(int id, String name, byte[] data) {
        files.put("/files/" + id + "-" + name, data);
        // URLEncoder writes a space as "+", replaced by "%20" so the decoded path matches the
        // stored key: id 7 and "my file.png" is stored as "/files/7-my file.png" and returned as
        // "/files/7-my%20file.png".
        return "/files/" + id + "-" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String between(String s, String start) {
        int i = s.indexOf(start);
        // The value runs from just after the prefix to the next double quote.
        return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
    }

    private void ok(HttpExchange ex, Object data) throws IOException {
        envelope(ex, true, "", data);
    }

    private void fail(HttpExchange ex, String msg) throws IOException {
        envelope(ex, false, msg, null);
    }

    private void envelope(HttpExchange ex, boolean ok, String msg, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("ok", ok);
        o.addProperty("msg", msg);
        // A null data becomes JSON null, and any other object is serialised by Gson.
        o.add("data", gson.toJsonTree(data));
        json(ex, o);
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body, so an empty reply sends none.
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        // Closing the response body stream ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
