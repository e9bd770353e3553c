// Stand-in for the app's own server behind api/HttpApi (not available): a small HTTP server on 127.0.0.1
// that keeps accounts, sessions, likes, matches, moments, uploads and orders in memory and answers every
// endpoint with {code, msg, data}. Billing is not rebuilt: orders stay unpaid unless markOrderPaid is called.
// Standalone: java -cp <classes>:gson.jar standin.backend.BackendServer [port]   (default 8088)
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();
    private static final String SCHEME = "shengda://";
    private static final int PAGE = 10, SMS_LENGTH = 4, BAN_REPORTS = 3, FACE_MIN_SIDE = 200;
    private static final long SMS_TTL = 5 * 60_000L;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/uc/init", "/uc/smscode/send",
            "/uc/login/mobile", "/uc/login/oneclick", "/discover/visitor", "/update/check", "/user/label/all",
            "/common/activityIniConfigs", "/user/question/configs", "/user/sound/tabs", "/user/others/questions",
            "/position/search"));
    // productId, productType, name, desc, activity text, amount, days (VIP) or count (SUPER_ACCOST, force unlock)
    private static final String[][] PRODUCTS = {
            {"VIP_30", "VIP", "月度会员", "30天", "", "30.00", "30"},
            {"VIP_90", "VIP", "季度会员", "90天", "立省22元", "68.00", "90"},
            {"VIP_365", "VIP", "年度会员", "365天", "最划算", "198.00", "365"},
            {"MATCH_ACCOST", "MATCH_ACCOST", "查看喜欢我的人", "永久查看", "", "12.00", "0"},
            {"SUPER_3", "SUPER_ACCOST", "超级喜欢×3", "3次", "", "6.00", "3"},
            {"SUPER_10", "SUPER_ACCOST", "超级喜欢×10", "10次", "热卖", "18.00", "10"},
            {"FORCE_1", "2", "强制解锁", "1次", "", "3.00", "1"},
            {"FORCE_5", "2", "强制解锁", "5次", "8折", "12.00", "5"},
            {"ACTIVATE", "3", "强制激活", "19.90", "", "9.90", "1"}};
    private static final String[][] QUESTIONS = {{"你理想中的另一半是什么样的？", "温柔、有趣，愿意陪我看遍世界"},
            {"周末你最喜欢怎么度过？", "睡到自然醒，下午去咖啡馆看书"}, {"说一件让你感动的小事", "下雨天陌生人为我撑了一路伞"},
            {"你最近在听什么歌？", "循环了一周的《晴天》"}, {"你有什么特别的爱好？", "收集各地的明信片"}};
    private static final String[][] SOUND_TABS = {{"自我介绍", "用三句话介绍你自己", "说说你的家乡", "说说你的职业"},
            {"读一段诗", "面朝大海，春暖花开", "我是你路上最后的一个过客"}, {"唱首歌", "唱一句你最喜欢的歌"}};
    private static final String[][] LABELS = {{"性格", "温柔", "幽默", "安静", "开朗", "慢热", "直率"},
            {"爱好", "旅行", "摄影", "美食", "健身", "音乐", "电影", "读书"}, {"生活", "猫奴", "吃货", "夜猫子", "宅"}};
    private static final String[][] MEDALS = {{"1", "声音控", "用声音打动别人"}, {"2", "旅行家", "走过很多地方"},
            {"3", "美食家", "热爱美食"}, {"4", "运动达人", "坚持运动"}, {"5", "文艺青年", "喜欢读书和电影"}};
    private static final String[] DECLARATIONS = {"希望遇见一个愿意听我说话的人", "想和你一起吃遍全城的小吃",
            "找一个能一起看日落的人", "慢慢来，认真喜欢一个人"};

    private HttpServer server;
    private ExecutorService pool;
    private String base;
    private int latestVersion;
    private boolean latestForce;
    private String latestDesc = "", latestApk;
    private long seq = 10000, topicSeq, answerSeq, visitSeq, initSeq;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final TreeMap<Long, Topic> topics = new TreeMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private Region[] regions;

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    static final class Like {
        final String type, voice;
        final int seconds;
        final long time = System.currentTimeMillis();

        Like(String type, String voice, int seconds) {
            this.type = type;
            this.voice = voice;
            this.seconds = seconds;
        }
    }

    static final class Answer {
        int id, configId, seconds;
        String content, soundUrl;
    }

    static final class Topic {
        long id, time = System.currentTimeMillis();
        String accountId, content, sound, medalId, position;
        List<String> images;
        boolean deleted;
        final Set<String> likers = new HashSet<>(), reporters = new HashSet<>();
    }

    static final class Order {
        String id, accountId;
        String[] product;
        boolean paid;
    }

    /** A province, city or district of the app's own region data (src/main/assets/adcode.json, read from the project's root). */
    static final class Region {
        String label;
        int value;
        List<Region> children = new ArrayList<>();
    }

    static final class Account {
        final String id, mobile;
        final long seq;
        String nickName = "", sex = "", birthday = "", signature = "", profession = "", question = "", weixin = "";
        String cityName = "", provinceName = "", city, province, smartPhotos = "FALSE", authStatus = "TODO", soundUrl, soundType;
        String notifySwitch = "TRUE", telSwitch = "FALSE", contacts, lightMedals, day = "";
        int soundSeconds, likesToday, accostsToday, accostsBought, recNum;
        Double lng, lat;
        long lastActive = System.currentTimeMillis(), vipUntil;
        boolean matchAccost, closed, accosted;
        List<String> images = new ArrayList<>(), labels = new ArrayList<>();
        final Map<Integer, Answer> answers = new TreeMap<>();
        final Map<String, Like> likes = new LinkedHashMap<>();
        final Map<String, Long> matches = new LinkedHashMap<>(), cleared = new HashMap<>();
        final Map<String, long[]> visited = new LinkedHashMap<>();
        final Set<String> passed = new HashSet<>(), blocked = new LinkedHashSet<>(), reporters = new HashSet<>();
        final Set<Long> hiddenTopics = new LinkedHashSet<>();

        Account(String id, String mobile, long seq) {
            this.id = id;
            this.mobile = mobile;
            this.seq = seq;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
    }

    // ---- test surface ----

    public synchronized String lastSmsCode(String mobile, String type) {
        String[] c = smsCodes.get(mobile + "|" + type);
        return c == null ? null : c[0];
    }

    public synchronized String createAccount(String mobile, String nickName, String sex) {
        Account a = byMobile(mobile, true);
        a.nickName = nickName;
        a.sex = sex;
        a.birthday = "1996-06-15";
        a.images = new ArrayList<>(Collections.singletonList(art("photo-" + a.id, 480, 640)));
        return a.id;
    }

    public synchronized String lastOrderId(String accountId) {
        String id = null;
        for (Order o : orders.values()) if (o.accountId.equals(accountId)) id = o.id;
        return id;
    }

    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.paid) return;
        o.paid = true;
        Account a = accounts.get(o.accountId);
        int n = Integer.parseInt(o.product[6]);
        if ("VIP".equals(o.product[1])) a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + n * 86_400_000L;
        else if ("MATCH_ACCOST".equals(o.product[1])) a.matchAccost = true;
        else if ("SUPER_ACCOST".equals(o.product[1])) a.accostsBought += n;
        log("order " + orderId + " paid: " + o.product[0] + " for " + a.id);
    }

    /** The versionCode /update/check offers (0, none newer, by default); apk is served as its download. */
    public synchronized void setLatestVersion(int versionCode, String desc, boolean force, byte[] apk) {
        latestVersion = versionCode;
        latestDesc = desc;
        latestForce = force;
        latestApk = apk == null ? null : "shengda-" + versionCode + ".apk";
        if (apk != null) files.put(latestApk, apk);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (this) {
                    b = files.get(path.substring(7));
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), b);
                return;
            }
            Map<String, String> p = new HashMap<>();
            List<Object[]> uploads = new ArrayList<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p, uploads);
            else if (body.length > 0) parse(new String(body, StandardCharsets.ISO_8859_1), p);
            int code = 100;
            String msg = "成功";
            Object data;
            synchronized (this) {
                String host = ex.getRequestHeaders().getFirst("Host");
                base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
                try {
                    data = call(path, p, uploads);
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    data = f.data;
                }
            }
            send(ex, code == 404 ? 404 : 200, "application/json;charset=utf-8",
                    GSON.toJson(m("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
                if (!k.isEmpty()) p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is dropped
            }
        }
    }

    /** Form fields go into p; each file part becomes {file name, bytes}. */
    private static void multipart(byte[] b, String boundary, Map<String, String> p, List<Object[]> uploads) {
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, Arrays.copyOfRange(sep, 2, sep.length), 0);
        while (i >= 0) {
            int start = i + sep.length - 2;
            if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = head < 0 ? -1 : indexOf(b, sep, head + 4);
            if (end < 0) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] v = Arrays.copyOfRange(b, head + 4, end);
            String name = find(h, "[; ]name=\"([^\"]*)\""), file = find(h, "filename=\"([^\"]*)\"");
            if (file != null) uploads.add(new Object[]{file, v});
            else if (name != null) p.put(name, new String(v, StandardCharsets.UTF_8));
            i = end + 2;
        }
    }

    private static int indexOf(byte[] b, byte[] t, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String find(String s, String regex) {
        Matcher mt = Pattern.compile(regex).matcher(s);
        return mt.find() ? mt.group(1) : null;
    }

    private static String contentType(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "m4a": case "mp4": return "audio/mp4";
            case "amr": return "audio/amr";
            case "wav": return "audio/wav";
            case "html": return "text/html;charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // ---- endpoints ----

    private Object call(String path, Map<String, String> p, List<Object[]> uploads) {
        Account me = null;
        String sid = p.get("sessionId");
        if (sid != null && sessions.containsKey(sid)) {
            Account a = accounts.get(sessions.get(sid));
            if (!a.closed && (p.get("accountId") == null || a.id.equals(p.get("accountId")))) me = a;
        }
        if (me == null && !OPEN.contains(path)) throw new Fail(101, "登录已失效，请重新登录");
        if (me != null) {
            me.lastActive = System.currentTimeMillis();
            today(me);
        }
        switch (path) {
            case "/uc/init":
                return m("id", ++initSeq, "key", hex(16), "limitSecondDto", m("accostMinSecond", 3, "accostMinText", "录音时间太短，至少3秒",
                        "questionMinSecond", 3, "questionMinText", "录音时间太短，至少3秒", "selfSoundMinSecond", 5, "selfSoundMinText", "语音签名至少5秒"),
                        "wxShareConfig", share(), "wxChatShareConfig", share(), "qqShareConfig", share());
            case "/common/config/get":
                return m("notifySwitch", me.notifySwitch, "telDirectorySwitch", me.telSwitch);
            case "/common/config/update":
                if (p.get("notifySwitch") != null) me.notifySwitch = p.get("notifySwitch");
                if (p.get("telDirectorySwitch") != null) me.telSwitch = p.get("telDirectorySwitch");
                return true;
            case "/uc/smscode/send": {
                String mobile = required(p, "mobile"), type = required(p, "type");
                if (!mobile.matches("1\\d{10}")) throw new Fail(110, "手机号格式不正确");
                if (!"LOGIN".equals(type) && !"CANCEL".equals(type)) throw new Fail(110, "验证码类型错误");
                if ("CANCEL".equals(type) && byMobile(mobile, false) == null) throw new Fail(110, "该手机号未注册");
                String code = String.format("%0" + SMS_LENGTH + "d", RND.nextInt((int) Math.pow(10, SMS_LENGTH)));
                smsCodes.put(mobile + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
                // The code is only printed to standard output and kept for lastSmsCode; no text
                // message goes to the phone, as it would from a real SMS-code endpoint, so logins
                // and account closing here need the code read from the log or from lastSmsCode.
                log("SMS " + type + " code for " + mobile + ": " + code);
                return true;
            }
            case "/uc/login/mobile": {
                String mobile = required(p, "mobile");
                checkSms(mobile, "LOGIN", p.get("smsCode"));
                return login(byMobile(mobile, true));
            }
            case "/uc/login/oneclick": {
                // One-click login here reads the phone number from the digits of the token itself,
                // dropping a leading 86 when 13 digits remain, and registers that number if it is
                // new. A carrier one-click login instead sends the token to the carrier's service,
                // which returns the number, so the real token from the carrier SDK may hold no
                // usable digits here.
                String n = required(p, "token").replaceAll("\\D", "");
                if (n.length() == 13 && n.startsWith("86")) n = n.substring(2);
                if (n.isEmpty()) throw new Fail(110, "一键登录失败，请使用验证码登录");
                return login(byMobile(n, true));
            }
            case "/uc/checkSession":
                return loginBean(me, sid);
            case "/uc/closeAccount":
                if (!me.mobile.equals(p.get("mobile"))) throw new Fail(110, "手机号与当前账号不符");
                checkSms(me.mobile, "CANCEL", p.get("smsCode"));
                me.closed = true;
                sessions.values().removeIf(me.id::equals);
                log("account " + me.id + " closed");
                return true;
            case "/user/get":
                return user(me, me);
            case "/user/other/info": {
                Account o = other(p, "viewAccountId");
                if (o != me) {
                    long[] v = me.visited.get(o.id);
                    me.visited.put(o.id, new long[]{v == null ? 1 : v[0] + 1, System.currentTimeMillis(), ++visitSeq});
                }
                return user(o, me);
            }
            case "/user/update":
                return update(me, p);
            case "/user/auth/save":
                if (csv(p.get("imageUrls")).isEmpty()) throw new Fail(110, "请上传认证照片");
                me.authStatus = "DOING";
                log("real-person check of " + me.id + " waiting for review: " + p.get("imageUrls"));
                return true;
            case "/user/label/all": {
                List<Object> r = new ArrayList<>();
                for (String[] g : LABELS) r.add(m("labels", Arrays.asList(g).subList(1, g.length)));
                return r;
            }
            case "/user/others/questions": {
                Set<String> r = new LinkedHashSet<>(Arrays.asList(DECLARATIONS));
                for (Account a : accounts.values()) if (a != me && usable(a) && !a.question.isEmpty()) r.add(a.question);
                return new ArrayList<>(r).subList(0, Math.min(r.size(), PAGE));
            }
            case "/user/question/configs": {
                List<Object> r = new ArrayList<>();
                for (int i = 1; i <= QUESTIONS.length; i++) r.add(questionConfig(i));
                return m("text", "选一个问题，用文字或声音回答", "configs", r);
            }
            case "/user/question/save": {
                int configId = (int) number(p.get("configId"), 0);
                if (configId < 1 || configId > QUESTIONS.length) throw new Fail(110, "问题不存在");
                String content = p.get("content"), sound = p.get("soundUrl");
                if (empty(content) && empty(sound)) throw new Fail(110, "请填写回答或录制语音");
                Answer a = me.answers.get((int) number(p.get("questionId"), -1));
                if (a == null) {
                    a = new Answer();
                    a.id = (int) ++answerSeq;
                    me.answers.put(a.id, a);
                }
                a.configId = configId;
                a.content = empty(content) ? "" : content;
                a.soundUrl = empty(sound) ? null : sound;
                a.seconds = (int) number(p.get("soundSeconds"), 0);
                return true;
            }
            case "/user/question/get": {
                int qid = (int) number(p.get("questionId"), -1), cid = (int) number(p.get("configId"), -1);
                for (Answer a : me.answers.values()) if (a.id == qid || a.configId == cid) return answer(a);
                throw new Fail(110, "还没有回答这个问题");
            }
            case "/user/question/delete":
                return me.answers.remove((int) number(p.get("questionId"), -1)) != null;
            case "/user/sound/tabs": {
                List<Object> r = new ArrayList<>();
                for (String[] g : SOUND_TABS) {
                    List<String> cards = new ArrayList<>();
                    for (int i = 1; i < g.length; i++) cards.add(art("card-" + g[0] + i, 600, 800));
                    r.add(m("groupName", g[0], "cardUrls", cards));
                }
                return r;
            }
            case "/user/sound/save":
                me.soundUrl = required(p, "soundUrl");
                me.soundSeconds = (int) number(p.get("seconds"), 0);
                me.soundType = p.get("soundType");
                return true;
            case "/user/others/sounds": {
                List<Object> r = new ArrayList<>();
                for (Account a : accounts.values())
                    if (a != me && usable(a) && a.soundUrl != null && !me.blocked.contains(a.id) && r.size() < 20)
                        r.add(m("avatarGif", first(a.images), "nickName", a.nickName, "sound", a.soundUrl));
                return r;
            }
            case "/position/report":
                locate(me, p);
                if (!empty(p.get("cityName"))) me.cityName = p.get("cityName");
                return true;
            case "/position/search": {
                Account here = new Account("", "", 0);
                locate(here, p);
                Set<String> cities = new LinkedHashSet<>();
                for (Account a : accounts.values())
                    if (usable(a) && !a.cityName.isEmpty() && !distance(here, a).isEmpty() && Double.parseDouble(distance(here, a)) < 50) cities.add(a.cityName);
                List<Object> r = new ArrayList<>();
                for (String c : cities) r.add(m("cityName", c));
                return r;
            }
            case "/common/upload/file":
            case "/common/upload/files": {
                if (uploads.isEmpty()) throw new Fail(110, "没有收到文件");
                List<String> urls = new ArrayList<>();
                for (Object[] u : uploads) urls.add(store((String) u[0], (byte[]) u[1]));
                if (path.endsWith("files")) return urls;
                if ("true".equals(p.get("checkFace")) && !faceLike((byte[]) uploads.get(0)[1]))
                    throw new Fail(106, "照片中没有检测到清晰的正脸，可能会影响匹配", urls.get(0));
                return urls.get(0);
            }
            case "/discover/cards": {
                if ("TRUE".equals(p.get("gpsSwitch")) && (empty(p.get("longitude")) || empty(p.get("latitude"))))
                    throw new Fail(103, "请开启定位后查看附近的人");
                locate(me, p);
                checkLikeLimit(me);
                long after = number(p.get("score"), 0);
                String sex = empty(me.sex) ? p.get("sex") : me.sex;
                List<Object> r = new ArrayList<>();
                for (Account a : accounts.values())
                    if (r.size() < PAGE && a.seq > after && candidate(me, a) && (empty(sex) || empty(a.sex) || !sex.equals(a.sex)))
                        r.add(card(a, me, a.seq));
                return r;
            }
            case "/discover/visitor": {
                List<Object> r = new ArrayList<>();
                for (Account a : accounts.values()) if (r.size() < PAGE && a != me && candidate(null, a)) r.add(card(a, null, a.seq));
                return r;
            }
            case "/discover/like": {
                Account o = other(p, "likedAccountId");
                checkLikeLimit(me);
                me.likesToday++;
                return like(me, o, "LIKE", null, 0);
            }
            case "/discover/match": {
                Account o = other(p, "matchAccountId");
                if (!o.likes.containsKey(me.id) || me.matches.containsKey(o.id)) return false;
                return like(me, o, "LIKE", null, 0);
            }
            case "/discover/ignore":
                return me.passed.add(other(p, "ignoreAccountId").id) || true;
            case "/discover/dislike":
                return me.passed.add(other(p, "dislikedAccountId").id) || true;
            case "/discover/unmatch": {
                Account o = other(p, "unmatchAccountId");
                me.matches.remove(o.id);
                o.matches.remove(me.id);
                me.likes.remove(o.id);
                me.passed.add(o.id);
                return true;
            }
            case "/discover/matches": {
                long before = number(p.get("score"), Long.MAX_VALUE);
                String myId = me.id;
                List<Account> likers = likers(me);
                likers.sort((x, y) -> Long.compare(y.likes.get(myId).time, x.likes.get(myId).time));
                List<Object> r = new ArrayList<>();
                for (Account a : likers) {
                    long t = a.likes.get(myId).time;
                    if (r.size() < PAGE * 2 && t < before) r.add(card(a, me, t));
                }
                return r;
            }
            case "/discover/top/info": {
                List<Account> likers = likers(me);
                List<String> heads = new ArrayList<>();
                for (Account a : likers) if (heads.size() < 5 && !a.images.isEmpty()) heads.add(a.images.get(0));
                return m("accostedStatus", matchAccost(me) ? 1 : 0, "num", likers.size(), "title", "谁喜欢我",
                        "popText", likers.isEmpty() ? "" : "有" + likers.size() + "个人喜欢了你", "avatarGifs", heads);
            }
            case "/discover/accost/before": {
                int left = accostsLeft(me);
                if (left <= 0) throw new Fail(107, "今天的超级喜欢已用完");
                return m("title", "超级喜欢", "content", "录一段语音打招呼，对方会第一时间看到你", "leftNum", left,
                        "linkUrl", page("super_like", "超级喜欢说明", "每天可免费使用1次超级喜欢（会员3次），也可以单独购买次数。"));
            }
            case "/discover/accost": {
                Account o = other(p, "accostedAccountId");
                if (o == me) throw new Fail(110, "不能喜欢自己");
                if (accostsLeft(me) <= 0) throw new Fail(107, "今天的超级喜欢已用完");
                if (me.accostsToday < (vip(me) ? 3 : 1)) me.accostsToday++;
                else me.accostsBought--;
                boolean first = !me.accosted;
                me.accosted = true;
                like(me, o, "ACCOST", p.get("voiceUrl"), (int) (number(p.get("voiceMillisecond"), 0) / 1000));
                return m("first", first);
            }
            case "/friends/list": {
                List<Object> r = new ArrayList<>();
                for (Map.Entry<String, Long> e : me.matches.entrySet()) {
                    Account o = accounts.get(e.getKey());
                    if (!usable(o) || me.blocked.contains(o.id)) continue;
                    Like l = o.likes.get(me.id), mine = me.likes.get(o.id);
                    Like accost = l != null && "ACCOST".equals(l.type) ? l : mine != null && "ACCOST".equals(mine.type) ? mine : null;
                    boolean cleared = me.cleared.getOrDefault(o.id, 0L) >= e.getValue();
                    r.add(m("accountId", o.id, "nickName", o.nickName, "avatarGif", first(o.images), "lastMsgTime", e.getValue(),
                            "lastMsg", cleared ? null : GSON.toJson(accost != null ? m("msgType", "AUDIO", "body", "[语音]")
                                    : m("msgType", "TEXT", "body", "你们已经互相喜欢，打个招呼吧"))));
                }
                Collections.reverse(r);
                return r;
            }
            case "/friends/list/clear":
                me.cleared.put(other(p, "clearAccountId").id, System.currentTimeMillis());
                return true;
            case "/user/other/onlineStatus":
                return online(other(p, "otherAccountId"));
            case "/user/getWxInfo":
                return m("weixin", me.weixin);
            case "/user/other/updateRecNum":
                for (String id : csv(p.get("otherAccountIds"))) if (accounts.containsKey(id)) accounts.get(id).recNum++;
                return true;
            case "/common/upload/contacts":
                me.contacts = p.get("contacts");
                return true;
            case "/common/activityIniConfigs": {
                Map<String, Object> all = m("sharetitle", "声达", "sharephrase", "用声音遇见心动的人", "shareicon", art("share", 200, 200),
                        "shareurl", page("share", "声达", "用声音遇见心动的人"));
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : csv(p.get("keys"))) if (all.containsKey(k)) r.put(k, all.get(k));
                return r;
            }
            // ---- moments and medal topics ----
            case "/topic/publish": {
                Topic t = new Topic();
                t.accountId = me.id;
                t.content = p.getOrDefault("content", "");
                t.images = csv(p.get("images"));
                t.sound = empty(p.get("sound")) ? null : p.get("sound");
                t.medalId = p.get("medalId");
                t.position = p.get("position");
                if (t.content.trim().isEmpty() && t.images.isEmpty() && t.sound == null) throw new Fail(110, "动态内容不能为空");
                topics.put(t.id = ++topicSeq, t);
                return true;
            }
            case "/topic/list":
                return topics(me, p.get("lastId"), t -> true);
            case "/topic/user/list": {
                String owner = empty(p.get("otherAccountId")) ? me.id : other(p, "otherAccountId").id;
                return topics(me, p.get("lastId"), t -> t.accountId.equals(owner));
            }
            case "/user/topic": {
                String owner = empty(p.get("viewAccountId")) ? me.id : other(p, "viewAccountId").id, medal = p.get("medalId");
                return topics(me, p.get("lastId"), t -> t.accountId.equals(owner) && (empty(medal) || medal.equals(t.medalId)));
            }
            case "/medal/topic/list": {
                String medal = p.get("medalId");
                return topics(me, p.get("lastId"), t -> empty(medal) || medal.equals(t.medalId));
            }
            case "/topic/loatheTopics": {
                List<Object> r = new ArrayList<>();
                for (Long id : me.hiddenTopics) if (!topics.get(id).deleted) r.add(topic(topics.get(id), me));
                return r;
            }
            case "/topic/like/add":
                return topic(p).likers.add(me.id) || true;
            case "/topic/delete": {
                Topic t = topic(p);
                if (!t.accountId.equals(me.id)) throw new Fail(110, "只能删除自己的动态");
                t.deleted = true;
                return true;
            }
            case "/topic/impeach":
            case "/topic/impeachTopic":
                log("topic " + topic(p).id + " reported by " + me.id + ": " + p.getOrDefault("content", ""));
                return topic(p).reporters.add(me.id) || true;
            case "/topic/loathe":
            case "/topic/loatheTopic":
                return me.hiddenTopics.add(topic(p).id) || true;
            case "/topic/unloatheTopic":
                return me.hiddenTopics.remove(topic(p).id) || true;
            case "/medal/list": {
                Set<String> mine = new HashSet<>();
                for (Topic t : topics.values()) if (t.accountId.equals(me.id) && !t.deleted) mine.add(t.medalId);
                List<Object> r = new ArrayList<>();
                for (String[] md : MEDALS) if (!"1".equals(p.get("self")) || mine.contains(md[0])) r.add(medal(md));
                return r;
            }
            case "/medal/lock/list": {
                List<Object> a = new ArrayList<>(), b = new ArrayList<>();
                for (String[] md : MEDALS) (Integer.parseInt(md[0]) <= 2 ? a : b).add(medal(md));
                return Arrays.asList(m("typeName", "声音与旅行", "medals", a), m("typeName", "生活与兴趣", "medals", b));
            }
            case "/user/lock/upsert":
                me.lightMedals = p.get("lightMedals");
                return true;
            // ---- visits, reports, blocks ----
            case "/msg/msgListDetail":
                return visits(me, "2".equals(p.get("type")), number(p.get("lastId"), Long.MAX_VALUE));
            case "/msg/getHeadInfo": {
                int seen = 0;
                for (Account a : accounts.values()) if (a != me && usable(a) && a.visited.containsKey(me.id)) seen++;
                return m("allVisitCount", me.visited.size(), "allVisitedCount", seen, "visitedCount", seen, "systemMsgCount", 0,
                        "vipStatus", String.valueOf(vip(me)));
            }
            case "/user/impeach":
                report(me, other(p, "impeachAccountId"), p);
                return true;
            case "/common/feedback":
                if (!empty(p.get("impeachAccountId"))) report(me, other(p, "impeachAccountId"), p);
                else log("feedback from " + me.id + " [" + p.get("type") + "] " + p.get("content") + " images=" + p.get("images") + " contact=" + p.get("mobile"));
                return true;
            case "/user/loatheUser":
                return me.blocked.add(other(p, "loatheAccountId").id) || true;
            case "/user/unloatheUser":
                return me.blocked.remove(required(p, "unloatheAccountId")) || true;
            case "/user/loatheUsers": {
                List<Object> r = new ArrayList<>();
                for (String id : me.blocked) {
                    Account o = accounts.get(id);
                    r.add(m("accountId", o.id, "nickName", o.nickName, "avatarGif", first(o.images)));
                }
                return r;
            }
            // ---- VIP and orders (billing not rebuilt) ----
            case "/order/product/popInfo": {
                String type = p.getOrDefault("productType", "VIP");
                boolean isVip = "VIP".equals(type);
                return m("canClose", true, "bannerFocusIdx", 0, "banners", Arrays.asList(art("banner-" + type, 750, 400)),
                        "products", products(type), "agreements", agreements(),
                        "buttons", Arrays.asList(m("name", "立即开通", "action", SCHEME + "pay.html?productType=" + type),
                                isVip ? m("name", "暂不开通") : m("name", "开通会员", "desc", "享受更多特权", "action", SCHEME + "vip.pop.html")));
            }
            case "/order/vip/pageInfo": {
                String type = p.getOrDefault("tabType", "VIP");
                return m("nickName", me.nickName, "avatarGif", first(me.images), "vipStatus", vip(me) ? 1 : 0,
                        "productGroupName", "VIP".equals(type) ? "会员套餐" : "查看喜欢我的人", "btnName", vip(me) ? "立即续费" : "立即开通",
                        "desc", vip(me) ? "会员有效期至 " + date(me.vipUntil) : "开通会员，每天更多喜欢，超级喜欢加倍",
                        "descNfopUrl", page("vip_desc", "会员特权", "无限查看谁喜欢我、每日更多推荐、每日3次超级喜欢。"),
                        "explainTexts", Arrays.asList("订阅说明", "付款成功后立即生效，到期后可再次购买"),
                        "banners", Arrays.asList(art("banner-" + type, 750, 400)), "agreements", agreements(), "products", products(type));
            }
            case "/order/product/activate": {
                String[] pr = product("ACTIVATE");
                return m("id", pr[0], "originPrice", pr[3], "salePrice", pr[5]);
            }
            case "/order/product/forceLock": {
                List<Object> r = new ArrayList<>();
                for (String[] pr : PRODUCTS)
                    if ("2".equals(pr[1])) r.add(m("id", pr[0], "forceCount", pr[6], "price", pr[5], "discountDesc", pr[4],
                            "eachPrice", new BigDecimal(pr[5]).divide(new BigDecimal(pr[6]), 2, java.math.RoundingMode.HALF_UP).toPlainString()));
                return r;
            }
            case "/pay/methods":
                return Arrays.asList(m("payType", "ALIPAY", "payTypeDesc", "支付宝支付", "payTypeIcon", art("alipay", 96, 96)),
                        m("payType", "WEIXIN", "payTypeDesc", "微信支付", "payTypeIcon", art("weixin", 96, 96)));
            case "/order/add": {
                String[] pr = product(required(p, "productId"));
                String payType = required(p, "payType"), amount = required(p, "payAmount").trim();
                if (pr == null || !pr[1].equals(p.getOrDefault("productType", pr[1])) || !amount.matches("\\d+(\\.\\d+)?")
                        || new BigDecimal(pr[5]).compareTo(new BigDecimal(amount)) != 0 || !payType.matches("ALIPAY|WEIXIN"))
                    throw new Fail(110, "订单信息有误");
                Order o = new Order();
                o.id = "SD" + System.currentTimeMillis() + hex(3);
                o.accountId = me.id;
                o.product = pr;
                orders.put(o.id, o);
                log("order " + o.id + " created (unpaid): " + pr[0] + " " + pr[5] + " via " + payType + " for " + me.id);
                // The Alipay string carries only out_trade_no, total_amount and subject, with no
                // app_id or sign. The WeChat fields appid, partnerid and sign are empty. The
                // Alipay and WeChat Pay app SDKs expect a signed order string and signed
                // parameters, so a payment started in the app from this reply does not complete,
                // and nothing in this reply changes the order's paid flag.
                String extend = payType.equals("ALIPAY") ? "out_trade_no=" + o.id + "&total_amount=" + pr[5] + "&subject=" + pr[2]
                        : GSON.toJson(m("appid", "", "partnerid", "", "prepayid", o.id, "noncestr", hex(16), "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", ""));
                return m("extend", extend);
            }
            case "/update/check":
                return m("versionCode", latestVersion, "forceUpdate", latestForce, "desc", latestDesc,
                        "fullUrl", latestApk == null ? null : base + "/files/" + latestApk);
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---- accounts and sessions ----

    private Account byMobile(String mobile, boolean create) {
        for (Account a : accounts.values()) if (!a.closed && a.mobile.equals(mobile)) return a;
        if (!create) return null;
        Account a = new Account(String.valueOf(++seq), mobile, seq);
        accounts.put(a.id, a);
        log("account " + a.id + " registered for " + mobile);
        return a;
    }

    private void checkSms(String mobile, String type, String code) {
        String[] c = smsCodes.get(mobile + "|" + type);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail(110, "验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw new Fail(110, "验证码错误");
        smsCodes.remove(mobile + "|" + type);
    }

    private Object login(Account a) {
        if (banned(a)) throw new Fail(104, "该账号已被封禁");
        String sid = hex(16);
        sessions.put(sid, a.id);
        a.lastActive = System.currentTimeMillis();
        return loginBean(a, sid);
    }

    private Map<String, Object> loginBean(Account a, String sid) {
        if (banned(a)) throw new Fail(104, "该账号已被封禁");
        String next = a.question.isEmpty() ? "QUESTION" : a.signature.isEmpty() ? "PERSONAL_SIGNATURE" : a.soundUrl == null ? "PERSONAL_SOUND" : "HOMEPAGE";
        return m("accountId", a.id, "sessionId", sid, "jumpPages", Arrays.asList(next, next, next), "user", user(a, a));
    }

    private Account other(Map<String, String> p, String key) {
        Account o = accounts.get(required(p, key));
        if (o == null || o.closed) throw new Fail(110, "该用户不存在或已注销");
        if (banned(o)) throw new Fail(104, "该用户已被封禁");
        return o;
    }

    private boolean banned(Account a) {
        return a.reporters.size() >= BAN_REPORTS;
    }

    private boolean usable(Account a) {
        return a != null && !a.closed && !banned(a);
    }

    private boolean vip(Account a) {
        return a.vipUntil > System.currentTimeMillis();
    }

    private boolean matchAccost(Account a) {
        return vip(a) || a.matchAccost;
    }

    private int accostsLeft(Account a) {
        return Math.max(0, (vip(a) ? 3 : 1) - a.accostsToday) + a.accostsBought;
    }

    private void today(Account a) {
        String d = LocalDate.now().toString();
        if (!d.equals(a.day)) {
            a.day = d;
            a.likesToday = a.accostsToday = 0;
        }
    }

    private void checkLikeLimit(Account a) {
        if (a.likesToday >= (vip(a) ? 100 : 20))
            throw new Fail(102, String.valueOf(Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds()));
    }

    private void report(Account me, Account o, Map<String, String> p) {
        o.reporters.add(me.id);
        log("account " + o.id + " reported by " + me.id + " [" + p.get("type") + "] " + p.get("content") + (banned(o) ? " -> banned" : ""));
        if (banned(o)) sessions.values().removeIf(o.id::equals);
    }

    private Object update(Account a, Map<String, String> p) {
        String v;
        if ((v = p.get("nickName")) != null) {
            if (v.trim().isEmpty() || v.length() > 16) throw new Fail(110, "昵称不合法");
            a.nickName = v.trim();
        }
        if ((v = p.get("sex")) != null) {
            if (!v.equals("MALE") && !v.equals("FEMALE")) throw new Fail(110, "性别不合法");
            if (!a.sex.isEmpty() && !a.sex.equals(v)) throw new Fail(110, "性别设置后不可修改");
            a.sex = v;
        }
        if ((v = p.get("birthday")) != null) {
            LocalDate d;
            try {
                d = LocalDate.parse(v, DateTimeFormatter.ofPattern("u-M-d"));
            } catch (RuntimeException e) {
                throw new Fail(110, "生日格式应为yyyy-MM-dd");
            }
            if (d.isAfter(LocalDate.now())) throw new Fail(110, "生日不合法");
            a.birthday = d.toString();
        }
        if (p.containsKey("images")) a.images = csv(p.get("images"));
        if (p.containsKey("personalLabel")) a.labels = csv(p.get("personalLabel"));
        if ((v = p.get("personalSignature")) != null) a.signature = v;
        if ((v = p.get("profession")) != null) a.profession = v;
        if ((v = p.get("question")) != null) a.question = v;
        if ((v = p.get("weixin")) != null) a.weixin = v;
        if ((v = p.get("smartPhotos")) != null) a.smartPhotos = v;
        if ((v = p.get("province")) != null) a.province = v.matches("\\d{1,9}") ? v : null;
        if ((v = p.get("city")) != null) {
            if (v.matches("\\d{1,9}")) a.city = v;
            else a.cityName = v;
        }
        String[] home = hometown(a.province, p.get("city"));
        if (home != null) {
            a.provinceName = home[0];
            a.cityName = home[1];
        }
        if ((v = p.get("homeCity")) != null) a.cityName = v;
        return true;
    }

    // ---- discover ----

    private boolean candidate(Account me, Account a) {
        return usable(a) && a != me && !a.nickName.isEmpty() && !a.images.isEmpty() && (me == null || !me.likes.containsKey(a.id)
                && !me.passed.contains(a.id) && !me.matches.containsKey(a.id) && !me.blocked.contains(a.id) && !a.blocked.contains(me.id));
    }

    private List<Account> likers(Account me) {
        List<Account> r = new ArrayList<>();
        for (Account a : accounts.values())
            if (usable(a) && a.likes.containsKey(me.id) && !me.matches.containsKey(a.id) && !me.passed.contains(a.id) && !me.blocked.contains(a.id)) r.add(a);
        return r;
    }

    private boolean like(Account me, Account o, String type, String voice, int seconds) {
        if (o == me) throw new Fail(110, "不能喜欢自己");
        me.likes.put(o.id, new Like(type, voice, seconds));
        me.passed.remove(o.id);
        if (!o.likes.containsKey(me.id) || o.passed.contains(me.id) || me.matches.containsKey(o.id)) return false;
        long now = System.currentTimeMillis();
        me.matches.put(o.id, now);
        o.matches.put(me.id, now);
        log("match " + me.id + " <-> " + o.id);
        return true;
    }

    private String accostStatus(Account viewer, Account a) {
        if (viewer == null || viewer == a) return "NO";
        if (viewer.matches.containsKey(a.id)) return "MATCH";
        if (a.likes.containsKey(viewer.id) && !viewer.passed.contains(a.id)) return "WAIT";
        return viewer.likes.containsKey(a.id) ? "LIKED" : "NO";
    }

    private Map<String, Object> card(Account a, Account me, long score) {
        Map<String, Object> c = user(a, me);
        Like l = me == null ? null : a.likes.get(me.id);
        List<Object> bullets = new ArrayList<>();
        for (Answer q : a.answers.values())
            bullets.add(m("type", "QUESTION", "question", QUESTIONS[q.configId - 1][0], "content", q.content, "voiceUrl", q.soundUrl,
                    "avatarGif", first(a.images), "images", Collections.singletonList(art("question-" + q.configId, 300, 300))));
        for (Topic t : topics.descendingMap().values())
            if (t.accountId.equals(a.id) && !t.deleted && !t.images.isEmpty() && bullets.size() < 5)
                bullets.add(m("type", "TOPICE", "content", t.content, "voiceUrl", t.sound, "avatarGif", first(a.images), "images", t.images));
        c.put("score", score);
        c.put("vipStatus", vip(a) ? 1 : 0);
        c.put("type", l == null ? "" : l.type);
        c.put("sound", l != null && l.voice != null ? m("url", l.voice, "seconds", l.seconds) : null);
        c.put("selfSound", a.soundUrl == null ? null : m("soundUrl", a.soundUrl, "seconds", a.soundSeconds));
        c.put("newBulletScreens", bullets.subList(0, Math.min(5, bullets.size())));
        return c;
    }

    private List<Object> visits(Account me, boolean ofMe, long before) {
        List<Object[]> rows = new ArrayList<>();
        if (ofMe) {
            for (Account a : accounts.values()) if (a != me && usable(a) && a.visited.containsKey(me.id)) rows.add(new Object[]{a, a.visited.get(me.id)});
        } else {
            for (Map.Entry<String, long[]> e : me.visited.entrySet()) if (usable(accounts.get(e.getKey()))) rows.add(new Object[]{accounts.get(e.getKey()), e.getValue()});
        }
        rows.sort((x, y) -> Long.compare(((long[]) y[1])[2], ((long[]) x[1])[2]));
        List<Object> r = new ArrayList<>();
        for (Object[] row : rows) {
            Account a = (Account) row[0];
            long[] v = (long[]) row[1];
            if (v[2] < before && r.size() < PAGE * 2)
                r.add(m("msgId", v[2], "msgTimeMillis", v[1], "visitCount", v[0], "accountId", a.id, "nickName", a.nickName, "sex", a.sex,
                        "age", age(a.birthday), "headImg", first(a.images), "city", a.cityName, "distance", distance(me, a), "income", "",
                        "profession", a.profession, "realPersonAuthStatus", a.authStatus, "lightMedalDtoList", new ArrayList<>()));
        }
        return r;
    }

    // ---- JSON shapes ----

    private Map<String, Object> user(Account a, Account viewer) {
        List<Object> answers = new ArrayList<>();
        for (Answer q : a.answers.values()) answers.add(answer(q));
        boolean v = vip(a);
        Map<String, Object> u = m("accountId", a.id, "nickName", a.nickName, "sex", a.sex, "birthday", a.birthday, "age", age(a.birthday),
                "images", a.images.isEmpty() ? null : a.images, "personalSignature", a.signature, "profession", a.profession,
                "personalLabel", a.labels, "question", a.question, "questions", answers, "provinceName", a.provinceName, "cityName", a.cityName,
                "city", a.city == null ? null : Integer.valueOf(a.city), "province", a.province == null ? null : Integer.valueOf(a.province),
                "smartPhotos", a.smartPhotos, "authStatus", a.authStatus, "onlineStatus", online(a), "distance", distance(viewer, a),
                "sound", m("soundUrl", a.soundUrl, "seconds", a.soundSeconds),
                "canSuperAccost", accostsLeft(a) > 0 ? 1 : 0, "accostStatus", accostStatus(viewer, a), "vipDeadline", v ? date(a.vipUntil) : null,
                "vipDto", m("status", v ? 1 : 0, "matchAccostStatus", matchAccost(a) ? 1 : 0, "btnName", v ? "续费会员" : "开通会员",
                        "text", v ? "会员有效期至 " + date(a.vipUntil) : "开通会员，解锁全部特权", "gotoUrl", SCHEME + "vip.pop.html?productType=VIP",
                        "backColors", Arrays.asList("#FF6A88", "#FF99AC")));
        if (a == viewer) u.put("mobile", a.mobile);
        return u;
    }

    private Map<String, Object> answer(Answer q) {
        return m("questionId", q.id, "content", q.content, "soundUrl", q.soundUrl, "soundSeconds", q.seconds, "questionConfig", questionConfig(q.configId));
    }

    private Map<String, Object> questionConfig(int id) {
        String img = art("question-" + id, 300, 300);
        return m("configId", id, "question", QUESTIONS[id - 1][0], "demo", QUESTIONS[id - 1][1], "bigImg", img, "normalImg", img, "smallImg", img);
    }

    private Map<String, Object> medal(String[] md) {
        return m("id", md[0], "medalName", md[1], "medalDesc", md[2], "imgUrl", art("medal-" + md[0], 120, 120), "selected", false);
    }

    private Topic topic(Map<String, String> p) {
        Topic t = topics.get(number(p.get("topicId"), -1));
        if (t == null || t.deleted) throw new Fail(110, "动态不存在或已删除");
        return t;
    }

    private List<Object> topics(Account me, String lastId, Predicate<Topic> filter) {
        long before = number(lastId, Long.MAX_VALUE);
        List<Object> r = new ArrayList<>();
        for (Topic t : topics.descendingMap().values()) {
            Account a = accounts.get(t.accountId);
            boolean own = a == me;
            if (r.size() < PAGE && t.id < before && !t.deleted && filter.test(t)
                    && (own || usable(a) && !me.hiddenTopics.contains(t.id) && !me.blocked.contains(a.id))) r.add(topic(t, me));
        }
        return r;
    }

    private Map<String, Object> topic(Topic t, Account viewer) {
        Account a = accounts.get(t.accountId);
        String medal = null;
        for (String[] md : MEDALS) if (md[0].equals(t.medalId)) medal = md[1];
        boolean liked = t.likers.contains(viewer.id);
        return m("topicId", t.id, "accountId", a.id, "nickName", a.nickName, "avatarGif", first(a.images), "sex", a.sex,
                "age", age(a.birthday), "authStatus", a.authStatus, "vipStatus", vip(a) ? 1 : 0, "content", t.content,
                "images", t.images, "imgURLList", t.images, "sound", t.sound, "createTime", date(t.time), "createTimeMillis", t.time,
                "likeNum", t.likers.size(), "checkLiked", liked, "userLiked", String.valueOf(liked), "medalId", t.medalId,
                "medalName", medal, "position", t.position);
    }

    private List<Object> products(String type) {
        List<Object> r = new ArrayList<>();
        for (String[] pr : PRODUCTS)
            if (pr[1].equals(type)) r.add(m("productId", pr[0], "productName", pr[2], "productDesc", pr[3], "activityDesc", pr[4],
                    "amount", pr[5], "normalUrl", art("product-" + pr[0], 300, 300), "checked", r.isEmpty()));
        return r;
    }

    private static String[] product(String id) {
        for (String[] pr : PRODUCTS) if (pr[0].equals(id)) return pr;
        return null;
    }

    private List<Object> agreements() {
        return Arrays.asList(m("text", "《会员服务协议》", "detailUrl", page("vip_agreement", "会员服务协议", "会员权益自支付成功起生效，有效期内不可退款。")),
                m("text", "《隐私政策》", "detailUrl", page("privacy", "隐私政策", "我们只在提供服务所必需的范围内使用你的信息。")));
    }

    private Map<String, Object> share() {
        return m("title", "声达", "content", "用声音遇见心动的人", "imageUrl", art("share", 200, 200), "gotoUrl", page("share", "声达", "用声音遇见心动的人"));
    }

    // ---- files ----

    private String store(String fileName, byte[] b) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (!ext.matches("[a-z0-9]{1,5}")) ext = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "jpg"
                : b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png" : "bin";
        String name = hex(8) + "." + ext;
        files.put(name, b);
        return base + "/files/" + name;
    }

    /** The face check stand-in: a photo passes when it decodes and its shorter side has at least FACE_MIN_SIDE pixels. */
    private static boolean faceLike(byte[] b) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            return img != null && Math.min(img.getWidth(), img.getHeight()) >= FACE_MIN_SIDE;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** A generated picture (gradient in a colour taken from the key) served for catalogue items. */
    private String art(String key, int w, int h) {
        String name = "art-" + Integer.toHexString(key.hashCode()) + "-" + w + "x" + h + ".png";
        if (!files.containsKey(name)) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int c = key.hashCode() | 0x404040;
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) img.setRGB(x, y, c + (y * 0x30 / h) * 0x010101 & 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, out.toByteArray());
        }
        return base + "/files/" + name;
    }

    private String page(String name, String title, String text) {
        files.put(name + ".html", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return base + "/files/" + name + ".html";
    }

    // ---- small helpers ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (empty(v)) throw new Fail(110, "缺少参数 " + key);
        return v;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static long number(String s, long def) {
        try {
            return empty(s) ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The names of a province and one of its cities (a municipality's: one of its districts) by their codes, as the app's picker has them. */
    private String[] hometown(String province, String city) {
        if (city == null) return null;
        try {
            if (regions == null) regions = GSON.fromJson(new String(Files.readAllBytes(Paths.get("src/main/assets/adcode.json")), StandardCharsets.UTF_8), Region[].class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Region p : regions)
            if (String.valueOf(p.value).equals(province))
                for (Region c : p.children.size() == 1 ? p.children.get(0).children : p.children)
                    if (String.valueOf(c.value).equals(city)) return new String[]{p.label, c.label};
        return null;
    }

    private static List<String> csv(String s) {
        List<String> r = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) r.add(x.trim());
        return r;
    }

    private static String first(List<String> l) {
        return l.isEmpty() ? "" : l.get(0);
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
    }

    private static String online(Account a) {
        long min = (System.currentTimeMillis() - a.lastActive) / 60_000;
        return min < 5 ? "在线" : min < 60 ? min + "分钟前在线" : min < 1440 ? min / 60 + "小时前在线" : min / 1440 + "天前在线";
    }

    private static void locate(Account a, Map<String, String> p) {
        try {
            double lng = Double.parseDouble(p.get("longitude")), lat = Double.parseDouble(p.get("latitude"));
            if (Math.abs(lat) > Double.MIN_NORMAL && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                a.lng = lng;
                a.lat = lat;
            }
        } catch (NullPointerException | NumberFormatException ignored) {
            // no usable fix sent
        }
    }

    private static String distance(Account from, Account to) {
        if (from == null || from == to || from.lat == null || to.lat == null) return "";
        double r = Math.PI / 180, dLat = (to.lat - from.lat) * r, dLng = (to.lng - from.lng) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(from.lat * r) * Math.cos(to.lat * r) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format(Locale.US, "%.1f", 12742 * Math.asin(Math.sqrt(h)));
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static void log(String s) {
        System.out.println("[backend] " + s);
    }
}
