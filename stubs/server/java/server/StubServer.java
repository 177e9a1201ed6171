/*
 * Stand-in for the app's backend: an in-memory HTTPS server on 127.0.0.1:8092 (the API, uploaded
 * files under files/<name>, the privacy and terms pages, which it also answers in plain HTTP on port 80,
 * where the app's page URLs point) and 127.0.0.1:8093 (the pay center). Its certificate, for the host
 * names in stubs/hosts, is in stubs/server/stub.p12 (password stubpass); the tests trust it through
 * -Djavax.net.ssl.trustStore.
 * Calls are routed by the last two path segments and answered from its own state: accounts
 * registered through it, tokens, photos, voice files, hellos, follows, blocks, visits, messages,
 * reports and purchases. It starts empty. The option dictionary is read from
 * stubs/server/initParamsDict.json. Run StubServer.main, or call StubServer.start() from a test.
 * The pay center grants only a purchase that the billing stand-in (BillingService) sold in this JVM.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.android.vending.billing.BillingService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements HttpHandler {

    /** Base of every file URL handed out; the host is in stubs/hosts. */
    static final String FILES = "https://api.example:8092/files/";
    static final Charset UTF_8 = StandardCharsets.UTF_8;
    static final long RECOMMEND_GAP_MS = 180000;

    static class Acc {
        int id;
        String account, pwd, voice;
        JSONObject user, base;
        int menuMsg, menuVisit, notice2Visit;
        long lastRec;
        boolean vipByPraiseOffered;
        Set<Integer> recommended = new HashSet<Integer>(), shown = new HashSet<Integer>();

        int sex() {
            return base.getIntValue("sex");
        }
    }

    static class Msg {
        int id, from, to;
        String type, content, url, seconds, date;
        boolean read;
    }

    static class Visit {
        int from, to;
        String time, sourceTag, isRecord;
    }

    static class Req {
        HttpExchange ex;
        Map<String, String> params = new HashMap<String, String>();
        byte[] file;

        /** A form field or, as the multipart calls send them, a header; "" when absent. */
        String p(String k) {
            String v = params.get(k);
            if (v == null) v = ex.getRequestHeaders().getFirst(k);
            return v == null ? "" : v;
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }
    }

    static boolean started;
    static String dict;
    static JSONObject dictJson;
    static Map<Integer, Acc> accs = new LinkedHashMap<Integer, Acc>();
    static Map<String, Integer> tokens = new HashMap<String, Integer>();
    static Set<String> hellos = new HashSet<String>(), blocks = new HashSet<String>(), payments = new HashSet<String>();
    static List<String> follows = new ArrayList<String>();
    static List<Visit> visits = new ArrayList<Visit>();
    static List<Msg> msgs = new ArrayList<Msg>();
    static List<JSONObject> reports = new ArrayList<JSONObject>();
    static Map<String, byte[]> files = new HashMap<String, byte[]>();
    static Map<String, String> fileTypes = new HashMap<String, String>();
    static int fileSeq;
    static final Random random = new Random();

    public static void main(String[] args) {
        start();
        System.out.println("Stub server up on 127.0.0.1:8092 and 127.0.0.1:8093");
    }

    /** Starts the three ports once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        reset();
        try {
            SSLContext tls = tls();
            for (int port : new int[]{8092, 8093, 80}) {
                HttpServer s = port == 80 ? HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0)
                        : HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                if (s instanceof HttpsServer) ((HttpsServer) s).setHttpsConfigurator(new HttpsConfigurator(tls));
                s.createContext("/", new StubServer());
                s.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** Forgets every account, token, file, message and relation. */
    public static void reset() {
        synchronized (StubServer.class) {
            if (dict == null) {
                dict = loadDict();
                dictJson = JSON.parseObject(dict);
            }
            accs.clear();
            tokens.clear();
            hellos.clear();
            blocks.clear();
            payments.clear();
            follows.clear();
            visits.clear();
            msgs.clear();
            reports.clear();
            files.clear();
            fileTypes.clear();
            fileSeq = 0;
            files.put("default_0.png", solidPng(new Color(0x5B7DB1)));
            files.put("default_1.png", solidPng(new Color(0xD9738F)));
            fileTypes.put("default_0.png", "image/png");
            fileTypes.put("default_1.png", "image/png");
        }
    }

    static SSLContext tls() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(read("stubs/server/stub.p12")), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    static String loadDict() {
        return new String(read("stubs/server/initParamsDict.json"), UTF_8);
    }

    static byte[] read(String name) {
        File f = new File(name);
        try {
            File d = f.isFile() ? null : new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            while (!f.isFile() && d != null) {
                f = new File(d, name);
                d = d.getParentFile();
            }
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    static byte[] solidPng(Color c) {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (StubServer.class) {
                route(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void route(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        String last = seg.length > 0 ? seg[seg.length - 1] : "";
        String key = (seg.length > 1 ? seg[seg.length - 2] + "/" : "") + last;
        if ("GET".equals(ex.getRequestMethod())) {
            if (key.startsWith("files/") && files.containsKey(last)) {
                send(ex, 200, fileTypes.get(last), files.get(last));
            } else if (last.equals("privacypolicy.do")) {
                send(ex, 200, "text/html; charset=utf-8", page("Privacy Policy", "We keep the profile, photos, voice"
                        + " recordings and messages you send so that other members can see them. We do not sell them.").getBytes(UTF_8));
            } else if (last.equals("userTerms.do")) {
                send(ex, 200, "text/html; charset=utf-8", page("Terms of Use", "You must be 18 or older. Be respectful:"
                        + " members who harass others or post offensive content can be reported and removed.").getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
            return;
        }
        Req r = read(ex);
        if (key.equals("totalBack/getGooglePay.pay")) {
            send(ex, 200, "text/plain; charset=utf-8", pay(r).getBytes(UTF_8));
            return;
        }
        Object out = api(key, r);
        int code = out == null ? 404 : 200;
        if (out == null) out = fail("Unknown call " + key);
        String body = out instanceof String ? (String) out
                : JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
        send(ex, code, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        byte[] body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (m != null && ct.startsWith("multipart/") && m.find()) {
            multipart(body, ("--" + m.group(1)).getBytes(UTF_8), r);
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return r;
    }

    /** Text parts go to the params, the part with a filename becomes the file. */
    static void multipart(byte[] b, byte[] dash, Req r) {
        int i = indexOf(b, dash, 0);
        while (i >= 0 && i + dash.length + 2 <= b.length && b[i + dash.length] != '-') {
            int head = i + dash.length + 2;
            int data = indexOf(b, "\r\n\r\n".getBytes(UTF_8), head);
            int next = data < 0 ? -1 : indexOf(b, dash, data + 4);
            if (next < 0) return;
            String h = new String(b, head, data - head, UTF_8);
            byte[] v = Arrays.copyOfRange(b, data + 4, next - 2);
            if (attr(h, "filename") != null) r.file = v;
            else if (attr(h, "name") != null) r.params.put(attr(h, "name"), new String(v, UTF_8));
            i = next;
        }
    }

    static String attr(String head, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- JSON helpers

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject ok(Object... kv) {
        JSONObject o = o("isSucceed", "1");
        o.putAll(o(kv));
        return o;
    }

    static JSONObject fail(String msg) {
        return o("isSucceed", "0", "msg", msg);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject img(String url, String status) {
        return o("imageUrl", url, "thumbnailUrl", url, "thumbnailUrlM", url, "status", status);
    }

    /** The account's own User, with account, password and its completeness (infoLevel). */
    static JSONObject own(Acc a) {
        JSONObject u = a.user.clone();
        u.put("infoLevel", infoLevel(a));
        return u;
    }

    /** Percentage of the profile items the account has filled; an empty text or a "0" choice is not filled. */
    static int infoLevel(Acc a) {
        JSONObject b = a.base, u = a.user;
        Object[] items = {b.get("image"), u.getJSONArray("listImage").isEmpty() ? null : "1", a.voice, b.get("monologue"),
                b.get("nickName"), b.get("age"), b.get("height"), b.get("bodyType"), b.get("area"), u.get("ethnicity"),
                u.get("hairColor"), u.get("eyeColor")};
        int filled = 0;
        for (Object v : items) if (v != null && !"".equals(v.toString()) && !"0".equals(v.toString())) filled++;
        return filled * 100 / items.length;
    }

    /** UserBase as others see it: a default picture stands in for a missing avatar. */
    static JSONObject pub(Acc t) {
        JSONObject b = t.base.clone();
        if (b.get("image") == null) b.put("image", img(FILES + "default_" + t.sex() + ".png", "0"));
        return b;
    }

    /** User t as me sees it, with the relation flags. */
    static JSONObject view(Acc me, Acc t) {
        JSONObject u = t.user.clone();
        u.remove("account");
        u.remove("password");
        u.put("userBaseEnglish", pub(t));
        u.put("isFollow", follows.contains(me.id + ">" + t.id) ? 1 : 0);
        u.put("isBlackList", blocks.contains(me.id + ">" + t.id) ? 1 : 0);
        u.put("isSayHello", hellos.contains(me.id + ">" + t.id) ? 1 : 0);
        return u;
    }

    static String saidHello(Acc me, Acc t) {
        return hellos.contains(me.id + ">" + t.id) ? "1" : "0";
    }

    /** Not me and no block either way. */
    static boolean visible(Acc me, Acc t) {
        return t != null && t != me && !blocks.contains(me.id + ">" + t.id) && !blocks.contains(t.id + ">" + me.id);
    }

    /** "1" for a man without VIP, monthly or bean status: he may not write. */
    static String intercept(Acc me) {
        JSONObject b = me.base;
        return me.sex() == 0 && b.getIntValue("isVip") != 1 && b.getIntValue("isMonthly") != 1
                && b.getIntValue("isBeanUser") != 1 ? "1" : "0";
    }

    static Acc target(String uid) {
        try {
            return accs.get(Integer.valueOf(uid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Other visible users, newest first, of the other sex when opposite is set. */
    static List<Acc> others(Acc me, boolean opposite) {
        List<Acc> l = new ArrayList<Acc>();
        for (Acc a : accs.values()) if (visible(me, a) && (!opposite || a.sex() != me.sex())) l.add(0, a);
        return l;
    }

    static <T> List<T> page(List<T> l, Req r, int defSize) {
        int n = Math.max(1, r.i("pageNum", 1)), s = r.i("pageSize", defSize);
        if (s <= 0) s = defSize;
        int from = (n - 1) * s;
        return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + s));
    }

    static JSONObject platform(Req r) {
        try {
            JSONObject o = JSON.parseObject(r.p("platformInfo")).getJSONObject("platformInfo");
            return o == null ? new JSONObject() : o;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** A line of the dictionary's hello list for the given sex. */
    static String helloLine(int sex, int n) {
        JSONArray l = dictJson.getJSONArray(sex == 0 ? "maleSayHelloList" : "femaleSayHelloList");
        return l.getString(n % l.size());
    }

    static String store(byte[] b) {
        String type = "application/octet-stream", ext = ".bin";
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) {
            type = "image/jpeg";
            ext = ".jpg";
        } else if (b.length > 4 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            type = "image/png";
            ext = ".png";
        } else if (b.length > 5 && new String(b, 0, 5, UTF_8).equals("#!AMR")) {
            type = "audio/amr";
            ext = ".amr";
        } else if (b.length > 8 && new String(b, 4, 4, UTF_8).equals("ftyp")) {
            type = "audio/mp4";
            ext = ".m4a";
        }
        String name = "f" + (++fileSeq) + ext;
        files.put(name, b);
        fileTypes.put(name, type);
        return FILES + name;
    }

    static Msg addMsg(Acc from, Acc to, String type, String content, String url, String seconds) {
        Msg m = new Msg();
        m.id = msgs.size() + 1;
        m.from = from.id;
        m.to = to.id;
        m.type = type;
        m.content = content;
        m.url = url;
        m.seconds = seconds;
        m.date = now();
        msgs.add(m);
        return m;
    }

    static JSONObject msgJson(Msg m) {
        JSONObject o = o("uid", String.valueOf(m.from), "msgType", m.type, "content", m.content,
                "createDate", m.date, "havePhoto", "10".equals(m.type));
        if ("10".equals(m.type)) o.putAll(o("photoUrl", m.url, "chatImage", img(m.url, "1")));
        if ("7".equals(m.type)) o.putAll(o("audioUrl", m.url, "audioTime", m.seconds));
        return o;
    }

    /** Why me may not message t, or null when he may. */
    static String refusal(Acc me, Acc t) {
        if (t == null || t == me) return "User not found";
        if (blocks.contains(t.id + ">" + me.id)) return "This user does not accept your messages";
        if ("1".equals(intercept(me))) return "Upgrade to write messages";
        return null;
    }

    /** Index of the newest visit to me at or after index from by a visible user, or -1. */
    static int newVisit(Acc me, int from) {
        for (int i = visits.size() - 1; i >= from; i--) {
            Visit v = visits.get(i);
            if (v.to == me.id && visible(me, accs.get(v.from))) return i;
        }
        return -1;
    }

    /** The answer of a call without a valid token: failure with the call's empty lists. */
    static JSONObject unauthorized(String key) {
        JSONObject o = o("isSucceed", "0", "msg", "Please log in again", "noticeType", 0, "unreadMsg", "0");
        for (String k : new String[]{"listSearch", "userEnglishList", "listMsgBox", "listMsg", "seeMeList", "unreadMsgBoxList"}) {
            o.put(k, new JSONArray());
        }
        if (!key.equals("space/nextUsers.json")) o.put("listUser", new JSONArray());
        return o;
    }

    // ---- calls

    static Object api(String key, Req r) {
        if (key.equals("user/register.json")) return register(r);
        if (key.equals("user/login.json")) return login(r);
        if (key.equals("params/initParamsDict.json")) return dict;
        Integer uid = tokens.get(r.p("token"));
        Acc me = uid == null ? null : accs.get(uid);
        if (me == null) return unauthorized(key);
        JSONArray rows = new JSONArray();
        Acc t;
        if (key.equals("space/myInfo.json")) return ok("userEnglish", own(me));
        if (key.equals("space/userInfo.json")) {
            t = r.p("uid").isEmpty() ? me : target(r.p("uid"));
            if (t == null) return fail("User not found");
            if (t != me) {
                Visit v = new Visit();
                v.from = me.id;
                v.to = t.id;
                v.time = now();
                v.sourceTag = r.p("sourceTag");
                v.isRecord = r.p("isRecord");
                visits.add(v);
            }
            return ok("msg", "", "userEnglish", view(me, t), "showWriteMsgIntercept", intercept(me));
        }
        if (key.equals("search/getYuanfen.json")) {
            for (Acc a : page(others(me, true), r, 30)) rows.add(o("isSayHello", saidHello(me, a), "userBaseEnglish", pub(a)));
            return ok("listUser", rows);
        }
        if (key.equals("search/searchUser.json")) {
            JSONObject m;
            try {
                m = JSON.parseObject(r.p("matcherInfo")).getJSONObject("matcherInfo");
            } catch (Exception e) {
                m = null;
            }
            List<Acc> found = new ArrayList<Acc>();
            for (Acc a : others(me, true)) if (matches(a, m)) found.add(a);
            for (Acc a : page(found, r, 30)) rows.add(o("isSayHello", saidHello(me, a), "userBaseEnglish", pub(a)));
            return ok("listSearch", rows);
        }
        if (key.equals("nearby/getNearbyUser.json")) {
            String province = me.base.getJSONObject("area").getString("provinceName"), country = me.base.getString("country");
            List<Acc> near = new ArrayList<Acc>();
            for (Acc a : others(me, true)) {
                if (province.equalsIgnoreCase(a.base.getJSONObject("area").getString("provinceName"))
                        || (country != null && country.equalsIgnoreCase(a.base.getString("country")))) near.add(a);
            }
            String within = "< " + (r.p("distance").isEmpty() ? "10" : r.p("distance")) + " km";
            for (Acc a : page(near, r, 20)) {
                rows.add(o("distance", within, "isSayHello", saidHello(me, a), "userBaseEnglish", pub(a)));
            }
            return ok("listUser", rows);
        }
        if (key.equals("user/getFollowUser.json")) {
            List<Acc> followed = new ArrayList<Acc>();
            for (String f : follows) {
                Acc a = accs.get(Integer.valueOf(f.substring(f.indexOf('>') + 1)));
                if (f.startsWith(me.id + ">") && visible(me, a)) followed.add(0, a);
            }
            for (Acc a : page(followed, r, 10)) rows.add(view(me, a));
            return ok("userEnglishList", rows);
        }
        if (key.equals("space/getSeeMeList.json")) {
            List<Visit> latest = new ArrayList<Visit>();
            Set<Integer> seen = new HashSet<Integer>();
            for (int i = visits.size() - 1; i >= 0; i--) {
                Visit v = visits.get(i);
                if (v.to == me.id && visible(me, accs.get(v.from)) && seen.add(v.from)) latest.add(v);
            }
            for (Visit v : page(latest, r, 100)) rows.add(o("userBaseEnglish", pub(accs.get(v.from)), "time", v.time));
            return ok("seeMeList", rows);
        }
        if (key.equals("space/nextUsers.json")) {
            List<Acc> all = others(me, true), fresh = new ArrayList<Acc>();
            for (Acc a : all) if (!me.shown.contains(a.id)) fresh.add(a);
            if (fresh.isEmpty()) {
                me.shown.clear();
                fresh = all;
            }
            for (Acc a : fresh.subList(0, Math.min(fresh.size(), Math.max(1, r.i("pageSize", 5))))) {
                me.shown.add(a.id);
                rows.add(view(me, a));
            }
            return rows.isEmpty() ? ok("msg", "No more users") : ok("listUser", rows);
        }
        if (key.equals("msg/getRecommendUser.json")) {
            if (System.currentTimeMillis() - me.lastRec < RECOMMEND_GAP_MS) return fail("");
            for (Acc a : others(me, true)) {
                if (!hellos.contains(me.id + ">" + a.id) && me.recommended.add(a.id)) {
                    me.lastRec = System.currentTimeMillis();
                    return ok("user", view(me, a), "sentence", helloLine(a.sex(), a.id));
                }
            }
            return fail("");
        }
        if (key.equals("msg/sayHello.json")) {
            t = target(r.p("uid"));
            if (t == null || t == me) return fail("User not found");
            if (blocks.contains(t.id + ">" + me.id)) return fail("This user does not accept your messages");
            if (hellos.add(me.id + ">" + t.id)) addMsg(me, t, "4", helloLine(me.sex(), hellos.size()), null, null);
            return ok("msg", "");
        }
        if (key.equals("space/follow.json") || key.equals("space/canFollow.json")
                || key.equals("space/dragBlackList.json") || key.equals("space/canceldragBlack.json")) {
            t = target(r.p("uid"));
            if (t == null || t == me) return fail("User not found");
            String pair = me.id + ">" + t.id;
            if (key.equals("space/follow.json") || key.equals("space/canFollow.json")) follows.remove(pair);
            if (key.equals("space/follow.json")) follows.add(pair);
            if (key.equals("space/dragBlackList.json")) blocks.add(pair);
            if (key.equals("space/canceldragBlack.json")) blocks.remove(pair);
            return ok("msg", "");
        }
        if (key.equals("space/report.json")) {
            t = target(r.p("uid"));
            if (t == null) return fail("User not found");
            reports.add(o("reporter", me.id, "uid", t.id, "reason", r.p("contentId"), "content", r.p("content"), "time", now()));
            return ok("msg", "Thank you, your report was submitted");
        }
        if (key.equals("setting/modifyPwd.json")) {
            if (!me.pwd.equals(r.p("password"))) return o("msg", "Old password incorrect");
            if (r.p("newPassword").isEmpty()) return o("msg", "Please enter a new password");
            me.pwd = r.p("newPassword");
            me.user.put("password", me.pwd);
            return ok("msg", "Password changed");
        }
        if (key.equals("photo/uploadImg.json")) {
            if (r.file == null || r.file.length == 0) return fail("No photo received");
            JSONObject im = img(store(r.file), "1");
            if ("1".equals(r.p("isMain"))) me.base.put("image", im);
            else me.user.getJSONArray("listImage").add(im);
            return ok("msg", "Upload successful");
        }
        if (key.equals("audio/uploadRegAudio.json")) {
            if (r.file == null || r.file.length == 0) return fail("No recording received");
            me.voice = store(r.file);
            return ok("msg", "");
        }
        if (key.equals("msg/writeMsg.json") || key.equals("msg/sendChatPhoto.json") || key.equals("msg/sendAudioMsg.json")) {
            boolean text = key.equals("msg/writeMsg.json"), photo = key.equals("msg/sendChatPhoto.json");
            t = target(r.p(photo ? "recevUserId" : "uid"));
            String why = refusal(me, t);
            if (why != null) return ok("isSucceed", "0", "msg", why, "errType", "1".equals(intercept(me)) ? "1" : "2");
            if (text) {
                if (r.p("content").trim().isEmpty()) return fail("Empty message");
                addMsg(me, t, "4", r.p("content").trim(), null, null);
            } else {
                if (r.file == null || r.file.length == 0) return fail("No file received");
                String url = store(r.file);
                if (photo) addMsg(me, t, "10", "[photo]", url, null);
                else addMsg(me, t, "7", "[voice]", url, String.valueOf(Math.max(0, r.i("audioSecond", 0))));
            }
            return ok("msg", "");
        }
        if (key.equals("msg/getMsgList.json")) {
            t = target(r.p("uid"));
            if (t == null) return ok("isSucceed", "0", "msg", "User not found", "listMsg", rows);
            for (Msg m : msgs) {
                if ((m.from == me.id && m.to == t.id) || (m.from == t.id && m.to == me.id)) {
                    if (m.to == me.id) m.read = true;
                    rows.add(msgJson(m));
                }
            }
            // the rate-for-VIP offer goes once to a man whose writing is intercepted
            String praise = "1".equals(intercept(me)) && !me.vipByPraiseOffered ? "1" : "0";
            me.vipByPraiseOffered |= praise.equals("1");
            return ok("listMsg", rows, "systemTime", System.currentTimeMillis(),
                    "showWriteMsgIntercept", intercept(me), "isShowSendVipByPraise", praise);
        }
        if (key.equals("msg/getMsgBoxList.json")) {
            Map<Integer, Msg> last = new LinkedHashMap<Integer, Msg>();
            Set<Integer> unreadFrom = new HashSet<Integer>();
            int unread = 0;
            for (int i = msgs.size() - 1; i >= 0; i--) {
                Msg m = msgs.get(i);
                int other = m.from == me.id ? m.to : m.from;
                if ((m.from == me.id || m.to == me.id) && visible(me, accs.get(other))) {
                    if (!last.containsKey(other)) last.put(other, m);
                    if (m.to == me.id && !m.read) {
                        unread++;
                        unreadFrom.add(other);
                    }
                }
            }
            for (Integer other : page(new ArrayList<Integer>(last.keySet()), r, 20)) {
                rows.add(o("userBaseEnglish", pub(accs.get(other)), "isRead", unreadFrom.contains(other) ? 0 : 1,
                        "time", last.get(other).date));
            }
            return ok("unreadMsg", String.valueOf(unread), "listMsgBox", rows);
        }
        if (key.equals("msg/getHeadMenuNotice.json")) {
            int unread = 0, newest = me.menuMsg;
            for (Msg m : msgs) {
                if (m.to == me.id && !m.read && visible(me, accs.get(m.from))) {
                    unread++;
                    newest = Math.max(newest, m.id);
                }
            }
            if (newest > me.menuMsg) {
                me.menuMsg = newest;
                return ok("noticeType", 1, "message", "You have " + unread + " new message" + (unread > 1 ? "s" : ""),
                        "unreadMsg", unread);
            }
            int vi = newVisit(me, me.menuVisit);
            if (vi >= 0) {
                me.menuVisit = vi + 1;
                Acc v = accs.get(visits.get(vi).from);
                return ok("noticeType", 2, "message", v.base.getString("nickName") + " viewed your profile",
                        "unreadMsg", unread, "remoteUserId", v.id);
            }
            return ok("noticeType", 0, "unreadMsg", unread);
        }
        if (key.equals("msg/getHeadNotice2.json")) {
            String since = r.p("lastMsgTime"), newest = since;
            for (Msg m : msgs) {
                if (m.to == me.id && !m.read && visible(me, accs.get(m.from)) && m.date.compareTo(since) > 0) {
                    rows.add(o("msg", m.content, "type", Integer.valueOf(m.type), "userBaseEnglish", pub(accs.get(m.from))));
                    newest = m.date;
                }
            }
            if (!rows.isEmpty()) return ok("noticeType", 1, "lastMsgTime", newest, "unreadMsgBoxList", rows);
            int vi = newVisit(me, me.notice2Visit);
            if (vi >= 0) {
                me.notice2Visit = vi + 1;
                return ok("noticeType", 2, "lastMsgTime", since, "unreadMsgBoxList", rows,
                        "remoteYuanfenUserBase", o("userBaseEnglish", pub(accs.get(visits.get(vi).from))));
            }
            return ok("noticeType", 0, "lastMsgTime", since, "unreadMsgBoxList", rows);
        }
        return null;
    }

    static boolean matches(Acc a, JSONObject m) {
        if (m == null) return true;
        JSONObject b = a.base, area = m.getJSONObject("area");
        String place = area == null ? null : area.getString("provinceName");
        if (place != null && !place.isEmpty() && !place.equalsIgnoreCase("all")
                && !place.equalsIgnoreCase(b.getJSONObject("area").getString("provinceName"))) return false;
        int height;
        try {
            height = Integer.parseInt(b.getString("heightCm"));
        } catch (NumberFormatException e) {
            height = 0;
        }
        int edu = m.getIntValue("minimumEducation"), ethnicity;
        try {
            ethnicity = Integer.parseInt(a.user.getString("ethnicity"));
        } catch (NumberFormatException e) {
            ethnicity = 0;
        }
        return !outside(b.getIntValue("age"), m.getIntValue("minAge"), m.getIntValue("maxAge"))
                && !outside(height, m.getIntValue("minHeightCm"), m.getIntValue("maxHeightCm"))
                && (edu <= 0 || b.getIntValue("education") >= edu)
                && same(m, "sign", b.getIntValue("sign")) && same(m, "relationShip", b.getIntValue("maritalStatus"))
                && same(m, "wantKids", a.user.getIntValue("wantsKids")) && same(m, "occupation", b.getIntValue("occupation"))
                && same(m, "incomeEnglish", b.getIntValue("income")) && same(m, "ethnicity", ethnicity);
    }

    static boolean outside(int v, int min, int max) {
        return (min > 0 && v < min) || (max > 0 && v > max);
    }

    /** A filter of 0 or less means any. */
    static boolean same(JSONObject m, String k, int v) {
        int f = m.getIntValue(k);
        return f <= 0 || f == v;
    }

    static JSONObject register(Req r) {
        int sex = r.i("gender", -1), age = r.i("age", 0);
        if ((sex != 0 && sex != 1) || age <= 0) return fail("Please choose your gender and age");
        Acc a = new Acc();
        a.id = 100001 + accs.size();
        a.account = "u" + a.id;
        StringBuilder pwd = new StringBuilder();
        for (int i = 0; i < 8; i++) pwd.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        a.pwd = pwd.toString();
        JSONObject pi = platform(r);
        String city = dictJson.getString("defaultCity"), nick = "User" + a.id;
        String language = "zh".equals(pi.getString("language")) ? "Chinese" : "English";
        a.base = o("id", String.valueOf(a.id), "regTime", System.currentTimeMillis(), "nickName", nick, "age", age, "sex", sex,
                "height", sex == 0 ? "5'7\"" : "5'4\"", "heightCm", sex == 0 ? "175" : "165", "bodyType", "0",
                "monologue", "", "isVip", 0, "isMonthly", 0, "isBeanUser", 0, "country", pi.getString("country"),
                "stat", city, "language", language, "spokenLanguage", language, "area", o("provinceName", city));
        a.user = o("account", a.account, "password", a.pwd, "name", nick, "isVip", 0, "isMonthly", 0, "isBeanUser", 0,
                "ethnicity", "0", "hairColor", "0", "eyeColor", "0", "howManyKids", "0", "listImage", new JSONArray(),
                "matcherInfo", o("area", o("provinceName", "all"), "minAge", 18, "maxAge", 65, "minHeightCm", 140,
                        "maxHeightCm", 220, "minHeight", "4'7\"", "maxHeight", "6'10\""),
                "userBaseEnglish", a.base);
        accs.put(a.id, a);
        return ok("msg", "", "token", newToken(a), "isShowUploadImg", a.base.get("image") == null ? "1" : "0",
                "isShowUploadAudioInformation", a.voice == null ? "1" : "0", "userPandora", own(a));
    }

    /** Checks account and password; the answer carries a new token of this account. */
    static JSONObject login(Req r) {
        Acc a = null;
        for (Acc x : accs.values()) if (x.account.equals(r.p("account").trim())) a = x;
        if (a == null || !a.pwd.equals(r.p("password"))) return fail("Incorrect account or password");
        return ok("msg", "", "token", newToken(a), "userEnglish", own(a));
    }

    static String newToken(Acc a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return token;
    }

    /**
     * Pay center: a known token and an unseen transaction that the billing stand-in sold (order id, purchase token
     * and product id, as Play's verification checks them) grant VIP (payType 6) or monthly (payType 1).
     */
    static String pay(Req r) {
        Integer uid = tokens.get(r.p("token"));
        Acc a = uid == null ? null : accs.get(uid);
        if (a == null) return "invalid token";
        String tx = r.p("transactionId").trim(), flag = "6".equals(r.p("payType")) ? "isVip"
                : "1".equals(r.p("payType")) ? "isMonthly" : null;
        if (tx.isEmpty()) return "missing transactionId";
        if (!BillingService.sold(tx, r.p("purchaseToken"), r.p("productId"))) return "purchase not found";
        if (payments.contains(tx)) return "transaction already used";
        if (flag == null) return "unknown payType";
        payments.add(tx);
        a.base.put(flag, 1);
        a.user.put(flag, 1);
        return "success";
    }
}
