// Stand-in for weiwei's backend: the app's API (devices, users by mobile + SMS code, steps, red packets, coins,
// medals, messages, feedback, version), answering in the JSON the app's model.response classes read.
package com.jalredex.weiwei.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

public class AppApi {

    static final String SECRET = "YOUR_SECRET";     // sppid 的密钥 (CommonWWRequest)
    static final String AES_KEY = "YOUR_AES_KEY";   // app 解 userPic 用的密钥 (JsWWUtils, RewardVideoWWUtils)
    static final int STEP_UNIT = 1000;              // 每1000步换10金币
    static final long PACKET_MS = 10 * 60 * 1000;   // 红包最多4个, 领走后每10分钟补一个
    static final List<String> POSITIONS = Arrays.asList("lefttop", "leftbottom", "righttop", "rightbottom");
    static final Map<String, Integer> VIDEO_TASKS = Map.of("task_video", 30, "dzp_sm_video", 20);   // 看视频任务, 可重复
    static final Map<String, Integer> ACCOUNT_TASKS = Map.of("ntask", 100);                        // 一次性任务
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** 勋章: type 1 步数达到 need, type 2 累计金币达到 need (领取得 coins), type 3 用 need 积分兑换 */
    record Medal(int id, int type, String name, String comments, long need, int coins) {
    }

    static final List<Medal> MEDALS = List.of(
            new Medal(1, 1, "初出茅庐", "累计走满1000步", 1000, 10),
            new Medal(2, 1, "健步如飞", "累计走满10000步", 10000, 50),
            new Medal(3, 2, "小有积蓄", "累计获得100金币", 100, 20),
            new Medal(101, 3, "铜牌达人", "消耗100积分兑换", 100, 0),
            new Medal(102, 3, "金牌达人", "消耗500积分兑换", 500, 0));
    static final Map<Integer, String> MEDAL_TYPES = Map.of(1, "步数勋章", 2, "积分勋章", 3, "兑换勋章");

    /** 用户: 每台设备一个游客, 手机号登录后有 token */
    static class User {
        String id, token, mobile, redkey;
        long balance, amount, steps, stepsPaid, packetAt;
        int packets = 4;
        boolean guided;
        final Map<Integer, String> medals = new HashMap<>();   // 已领取/已兑换的勋章 -> 日期
        final Set<String> tasks = new HashSet<>();
        final List<JSONObject> messages = new ArrayList<>();
    }

    static class Device {
        String id, smid, oaid;
        long registerTime;
        User guest;
    }

    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private interface Api {
        void call(JSONObject req, User user, JSONObject resp);
    }

    private final StandInServer server;
    private final KeyPair keys;
    private final Random random = new Random();
    /**
     * Devices, users, tokens and codes live only in these maps and vanish when the process ends,
     * unlike a real backend's stored accounts.
     */
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();   // mobile -> codetype:code
    private final Set<String> usedData = new HashSet<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private int newVersionCode;
    private boolean newVersionForce;

    AppApi(StandInServer server) {
        this.server = server;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keys = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for tests and the start ----

    /** the last SMS code sent to this mobile, null if none is pending */
    public synchronized String smsCode(String mobile) {
        String c = smsCodes.get(mobile);
        return c == null ? null : c.substring(c.indexOf(':') + 1);
    }

    /** from now on /app/upver (and the equipment answer) offer this version */
    public synchronized void publishVersion(int versionCode, boolean force) {
        newVersionCode = versionCode;
        newVersionForce = force;
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** /event/log entries, "page:event" */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** the smid this device re-reported through /userinfo/reequipment, null if none */
    public synchronized String reportedSmid(String equipmentId) {
        Device d = devices.get(equipmentId);
        return d == null ? null : d.smid;
    }

    // ---- routes ----

    void register(HttpServer http) {
        post(http, "/userinfo/equipment", false, this::equipment);
        post(http, "/userinfo/reequipment", false, this::reequipment);
        post(http, "/mobile/smscode", false, this::smscode);
        post(http, "/login/mobile", false, this::login);
        post(http, "/mobile/bind", true, this::bind);
        post(http, "/login/out", true, this::logout);
        post(http, "/walk/walkInfo", true, this::walkInfo);
        post(http, "/walk/walkReward", true, this::walkReward);
        post(http, "/walk/videoReward", true, (q, u, r) -> taskReward(q, u, r, VIDEO_TASKS, false));
        post(http, "/task/reward", true, (q, u, r) -> taskReward(q, u, r, ACCOUNT_TASKS, true));
        post(http, "/personalCenter/info", true, (q, u, r) -> {
            r.put("balance", String.valueOf(u.balance));
            r.put("amount", String.valueOf(u.amount));
        });
        post(http, "/medal/medalList", true, (q, u, r) -> medalList(u, r, false));
        post(http, "/medal/aMedalList", true, (q, u, r) -> medalList(u, r, true));
        post(http, "/medal/myMedalList", true, this::myMedalList);
        post(http, "/medal/exchangeMedal", true, (q, u, r) -> exchangeMedal(q, u, r, false));
        post(http, "/medal/aExchangeMedal", true, (q, u, r) -> exchangeMedal(q, u, r, true));
        post(http, "/userMessage/list", true, this::messages);
        post(http, "/feedback/add", true, this::feedbackAdd);
        post(http, "/app/upver", false, (q, u, r) -> r.putAll(appUp(q.getIntValue("vc"))));
        post(http, "/event/log", false, (q, u, r) -> events.add(q.getString("page") + ":" + q.getString("event")));
        get(http, "/task/taskCenter", "text/html;charset=utf-8", this::taskCenter);
        page(http, "/agreement/userAgreement", "用户协议", "欢迎使用微微走路。使用本应用即表示您同意本协议。");
        page(http, "/agreement/serviceAgreement", "服务协议", "微微走路为您提供计步与积分奖励服务。");
        page(http, "/agreement/privacy", "隐私政策", "我们仅收集提供服务所必需的设备信息与步数。");
        page(http, "/agreement/userOffProtocol", "个性化推荐说明", "您可以随时关闭个性化推荐广告。");
        page(http, "/walk/help", "奖励领取攻略", "每走" + STEP_UNIT + "步可换10金币；首页红包领走后每10分钟补一个，最多4个。");
        get(http, "/medal/pic/", "image/png", ex -> PNG);
        get(http, "/app/download/weiwei.apk", "application/vnd.android.package-archive",
                ex -> Files.readAllBytes(new File(System.getProperty("weiwei.apk", "target/resources.ap_")).toPath()));
    }

    /** POST + JSON: checks sppid, finds the user if needed, answers ret_code 1 or a msg_desc */
    private void post(HttpServer http, String path, boolean needUser, Api api) {
        http.createContext(path, ex -> {
            JSONObject resp = new JSONObject(new LinkedHashMap<>());
            try {
                synchronized (this) {
                    JSONObject req = JSON.parseObject(StandInServer.body(ex));
                    if (req == null) throw new Refused("参数错误");
                    if (!sppid(req).equals(ex.getRequestHeaders().getFirst("sppid"))) throw new Refused("签名错误");
                    api.call(req, needUser ? user(req) : null, resp);
                }
                resp.put("ret_code", 1);
            } catch (RuntimeException e) {
                resp.clear();
                resp.put("ret_code", 0);
                resp.put("msg_desc", e instanceof Refused ? e.getMessage() : "参数错误");
            }
            StandInServer.send(ex, 200, "application/json;charset=utf-8", resp.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private interface Content {
        byte[] of(HttpExchange ex) throws Exception;
    }

    private void get(HttpServer http, String path, String type, Content content) {
        http.createContext(path, ex -> {
            try {
                StandInServer.send(ex, 200, type, content.of(ex));
            } catch (Exception e) {
                StandInServer.send(ex, 404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private void page(HttpServer http, String path, String title, String text) {
        get(http, path, "text/html;charset=utf-8", ex -> html(title, "<p>" + text + "</p>"));
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String sppid(JSONObject q) {
        return StandInServer.md5(SECRET + q.get("sysname") + q.get("token") + q.get("vn") + q.get("vc")
                + q.get("channel") + q.get("optime") + SECRET);
    }

    /** a non-empty token must be a logged-in user's; an empty one means the device's guest */
    private User user(JSONObject q) {
        String token = q.getString("token");
        if (token != null && !token.isEmpty()) {
            User u = byToken.get(token);
            if (u == null) throw new Refused("登录已失效，请重新登录");
            return u;
        }
        return device(q).guest;
    }

    private Device device(JSONObject q) {
        Device d = devices.get(q.getString("equipmentid"));
        if (d == null) throw new Refused("设备未注册");
        return d;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(1000000000000001L + users.size());   // 16 位: 百度内容联盟取前 16 位作 customUserId
        u.redkey = UUID.randomUUID().toString().substring(0, 8);
        users.add(u);
        message(u, "欢迎使用微微走路", "每天走一走，步数换金币，红包领不停。");
        return u;
    }

    private void message(User u, String title, String content) {
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        m.put("id", u.messages.size() + 1);
        m.put("title", title);
        m.put("content", content);
        m.put("sendtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        u.messages.add(0, m);
    }

    // ---- devices and users ----

    private void equipment(JSONObject q, User none, JSONObject r) {
        String id = q.getString("equipmentid");
        if (id == null || id.isEmpty()) id = UUID.randomUUID().toString().replace("-", "");
        Device d = devices.get(id);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.registerTime = System.currentTimeMillis();
            d.guest = newUser();
            devices.put(id, d);
        }
        String url = server.url();
        r.put("equipmentid", id);
        r.put("isAudit", 0);
        r.put("showProtocol", 1);
        r.put("appBusUrl", url);
        r.put("appBusDomain", "127.0.0.1");
        r.put("acsHost", url + "/");
        r.put("taskCenterUrl", url + "/task/taskCenter");
        r.put("userAgreement", url + "/agreement/userAgreement");
        r.put("serviceAgreementUrl", url + "/agreement/serviceAgreement");
        r.put("protocolUrl", url + "/agreement/privacy");
        r.put("userOffProtocol", url + "/agreement/userOffProtocol");
        r.put("registerTime", d.registerTime);
        r.put("userPic", StandInServer.aesEncrypt(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()), AES_KEY));
        r.put("appUp", appUp(q.getIntValue("vc")));
    }

    private void reequipment(JSONObject q, User none, JSONObject r) {
        Device d = device(q);
        if (isEmpty(q.getString("smid")) || isEmpty(q.getString("oaid"))) throw new Refused("设备信息不全");
        d.smid = q.getString("smid");
        d.oaid = q.getString("oaid");
    }

    private void smscode(JSONObject q, User none, JSONObject r) {
        String mobile = mobile(q);
        int type = q.getIntValue("codetype");
        if (type != 1 && type != 2) throw new Refused("验证码类型错误");
        if (type == 1 && byMobile.containsKey(mobile)) throw new Refused("该手机号已绑定其他账号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, type + ":" + code);
        // The code is only printed and kept in smsCodes; no text message reaches the phone, unlike
        // a real SMS login.
        System.out.println("[weiwei server] SMS code for " + mobile + ": " + code);
    }

    private String mobile(JSONObject q) {
        String mobile = q.getString("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        return mobile;
    }

    private void checkCode(JSONObject q, String mobile, int type) {
        if (!(type + ":" + q.getString("smscode")).equals(smsCodes.get(mobile))) throw new Refused("验证码错误");
        smsCodes.remove(mobile);
    }

    private void login(JSONObject q, User none, JSONObject r) {
        String mobile = mobile(q);
        checkCode(q, mobile, 2);
        Device d = devices.get(q.getString("equipmentid"));
        User u = byMobile.get(mobile);
        if (u == null) {
            u = d != null && d.guest.mobile == null ? d.guest : newUser();
            u.mobile = mobile;
            byMobile.put(mobile, u);
        }
        if (d != null && d.guest == u) d.guest = newUser();   // 游客升级为手机号账号, 设备换一个新游客
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        r.put("token", u.token);
        r.put("username", "微微" + mobile.substring(7));
        r.put("userpic", "");
        r.put("usercode", Long.toString(Long.parseLong(u.id), 36).toUpperCase());
        r.put("userid", u.id);
    }

    private void bind(JSONObject q, User u, JSONObject r) {
        String mobile = mobile(q);
        if (u.mobile != null) throw new Refused("已绑定手机号");
        if (byMobile.containsKey(mobile)) throw new Refused("该手机号已绑定其他账号");
        checkCode(q, mobile, 1);
        u.mobile = mobile;
        byMobile.put(mobile, u);
    }

    private void logout(JSONObject q, User u, JSONObject r) {
        if (u.token == null || !u.token.equals(q.getString("token"))) throw new Refused("未登录");
        byToken.remove(u.token);
        u.token = null;
    }

    // ---- steps, red packets, rewards ----

    private void refill(User u) {
        long now = System.currentTimeMillis();
        if (u.packets >= 4) {
            u.packetAt = now;
        } else {
            long n = (now - u.packetAt) / PACKET_MS;
            u.packets = (int) Math.min(4, u.packets + n);
            u.packetAt += n * PACKET_MS;
        }
    }

    private void walkInfo(JSONObject q, User u, JSONObject r) {
        u.steps = Math.max(u.steps, q.getLongValue("work"));
        refill(u);
        r.put("walk", u.steps);
        r.put("calorie", String.format("%.1f", u.steps * 0.04));      // 千卡
        r.put("workmile", String.format("%.2f", u.steps * 0.0007));   // 公里
        r.put("workduration", String.valueOf(u.steps / 100));         // 分钟
        r.put("isWalkStep", u.steps - u.stepsPaid >= STEP_UNIT ? 1 : 0);
        r.put("red_packet_count", u.packets);
        r.put("redkey", u.redkey);
        r.put("helpurl", server.url() + "/walk/help");
        r.put("skip_reward_video", 0);
    }

    /** data = RSA(type#signType#steps#redkey#unixSec), the redkey of the last walkInfo */
    private void walkReward(JSONObject q, User u, JSONObject r) {
        String[] p = decrypt(q.getString("data")).split("#", -1);
        if (p.length != 5 || !p[3].equals(u.redkey)) throw new Refused("红包已失效，请刷新");
        if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(p[4])) > 600) throw new Refused("请求已过期");
        refill(u);
        int coins;
        if ("red".equals(p[0]) && POSITIONS.contains(p[1])) {
            if (u.packets == 0) throw new Refused("红包已领完，请稍后再来");
            u.packets--;
            coins = 10 + random.nextInt(41);
        } else if ("step".equals(p[0])) {
            long n = (u.steps - u.stepsPaid) / STEP_UNIT;
            if (n == 0) throw new Refused("步数不足" + STEP_UNIT + "步，继续努力");
            u.stepsPaid += n * STEP_UNIT;
            coins = (int) n * 10;
        } else if ("guide".equals(p[0])) {
            if (u.guided) throw new Refused("新手红包已领取");
            u.guided = true;
            coins = 50;
        } else {
            throw new Refused("红包不存在");
        }
        u.redkey = UUID.randomUUID().toString().substring(0, 8);
        pay(u, coins, r);
        r.put("redkey", u.redkey);
    }

    /** data = RSA(optime#ctype#transmit_param) of the same request; each data pays once */
    private void taskReward(JSONObject q, User u, JSONObject r, Map<String, Integer> tasks, boolean once) {
        String ctype = q.getString("ctype");
        if (!decrypt(q.getString("data")).equals(q.get("optime") + "#" + ctype + "#" + q.getString("transmit_param")))
            throw new Refused("数据校验失败");
        Integer coins = tasks.get(ctype);
        if (coins == null) throw new Refused("任务不存在");
        if (once && u.tasks.contains(ctype) || usedData.contains(q.getString("data"))) throw new Refused("奖励已领取");
        usedData.add(q.getString("data"));
        u.tasks.add(ctype);
        pay(u, coins, r);
    }

    private String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("数据校验失败");
        }
    }

    private void pay(User u, int coins, JSONObject r) {
        u.balance += coins;
        u.amount += coins;
        r.put("profit", coins);
        r.put("isdouble", 0);
        r.put("tips", "恭喜获得" + coins + "金币");
        r.put("title", "恭喜获得");
    }

    // ---- medals ----

    /** 成就勋章: 0 未获得 2 已领取 3 待领取; 兑换勋章: 0 积分不足 1 可兑换 2 已兑换 */
    private int flag(User u, Medal m) {
        if (u.medals.containsKey(m.id())) return 2;
        if (m.type() == 3) return u.balance >= m.need() ? 1 : 0;
        return (m.type() == 1 ? u.steps : u.amount) >= m.need() ? 3 : 0;
    }

    private JSONObject medal(User u, Medal m) {
        String pic = server.url() + "/medal/pic/" + m.id();
        JSONObject b = new JSONObject(new LinkedHashMap<>());
        b.put("id", m.id());
        b.put("medaltype", m.type());
        b.put("medalname", m.name());
        b.put("flagstatus", flag(u, m));
        b.put("activate_img_url", pic + ".png");
        b.put("deactivate_img_url", pic + "_gray.png");
        b.put("date", u.medals.get(m.id()));
        b.put("comments", m.comments());
        if (m.type() == 3) b.put("exchange_coin", m.need());
        else b.put("reward_text", "奖励" + m.coins() + "金币");
        return b;
    }

    private void medalList(User u, JSONObject r, boolean exchange) {
        Map<Integer, JSONArray> byType = new LinkedHashMap<>();
        int got = 0, ready = 0;
        for (Medal m : MEDALS) {
            if ((m.type() == 3) != exchange) continue;
            int f = flag(u, m);
            got += f == 2 ? 1 : 0;
            ready += f == (exchange ? 1 : 3) ? 1 : 0;
            byType.computeIfAbsent(m.type(), t -> new JSONArray()).add(medal(u, m));
        }
        JSONArray list = new JSONArray();
        byType.forEach((t, medals) -> {
            JSONObject type = new JSONObject(new LinkedHashMap<>());
            type.put("title", MEDAL_TYPES.get(t));
            type.put("list", medals);
            list.add(type);
        });
        long fewer = users.stream().filter(o -> o.medals.size() < u.medals.size()).count();
        r.put("betterThanPercent", fewer * 100 / users.size() + "%");
        r.put("medalGotCount", String.valueOf(got));
        r.put("needToReceive", String.valueOf(ready));
        r.put("toppic", server.url() + "/medal/pic/top.png");
        r.put("medalList", list);
    }

    private void myMedalList(JSONObject q, User u, JSONObject r) {
        JSONArray data = new JSONArray();
        for (Medal m : MEDALS) if (u.medals.containsKey(m.id())) data.add(medal(u, m));
        r.put("data", data);
    }

    private void exchangeMedal(JSONObject q, User u, JSONObject r, boolean exchange) {
        Medal m = MEDALS.stream().filter(x -> x.id() == q.getIntValue("id") && x.type() == q.getIntValue("medaltype")
                && (x.type() == 3) == exchange).findFirst().orElseThrow(() -> new Refused("勋章不存在"));
        int f = flag(u, m);
        if (f == 2) throw new Refused(exchange ? "已兑换" : "已领取");
        if (f == 0) throw new Refused(exchange ? "积分不足" : "未达到领取条件");
        u.medals.put(m.id(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (exchange) {
            u.balance -= m.need();
            r.put("profit", -m.need());
            r.put("isdouble", 0);
            r.put("tips", "兑换成功，消耗" + m.need() + "积分");
            r.put("title", m.name());
        } else {
            pay(u, m.coins(), r);
        }
    }

    // ---- messages, feedback, version ----

    private void messages(JSONObject q, User u, JSONObject r) {
        int page = Math.max(1, q.getIntValue("page")), size = 10;
        int from = Math.min((page - 1) * size, u.messages.size());
        r.put("messagearr", new JSONArray(new ArrayList<>(u.messages.subList(from, Math.min(from + size, u.messages.size())))));
    }

    private void feedbackAdd(JSONObject q, User u, JSONObject r) {
        String text = q.getString("title") == null ? "" : q.getString("title").trim();
        if (text.length() < 5 || text.length() > 500) throw new Refused("请输入5-500字的问题描述");
        feedback.add(text);
        message(u, "反馈已收到", "感谢您的反馈，我们会尽快处理。");
    }

    private JSONObject appUp(int vc) {
        JSONObject up = new JSONObject(new LinkedHashMap<>());
        boolean newer = newVersionCode > vc;
        up.put("isupdate", newer ? 1 : 0);
        up.put("isforce", newer && newVersionForce ? 1 : 0);
        if (newer) {
            up.put("installurl", server.url() + "/app/download/weiwei.apk");
            up.put("installdesc", "新版本 " + newVersionCode);
            up.put("downType", 0);
            up.put("pkgName", "com.jalredex.weiwei");
        }
        return up;
    }

    // ---- the H5 task centre: its links call the app's JS bridge "mobile" (JsWWUtils) ----

    private byte[] taskCenter(HttpExchange ex) {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), kv.substring(i + 1));
        }
        String coins;
        synchronized (this) {
            User u = byToken.get(p.get("token"));
            Device d = devices.get(p.get("equipmentid"));
            u = u != null ? u : d != null ? d.guest : null;
            coins = u == null ? "-" : String.valueOf(u.balance);
        }
        return html("任务中心", "<script>function reloadPage(){location.reload()}function luckBack(){reloadPage()}"
                + "function wxAuthBindSuc(){reloadPage()}function wxAuthBindFai(m){alert(m)}</script>"
                + "<p id=\"coins\">当前金币：" + coins + "</p><ul>"
                + "<li><a id=\"task_video\" href=\"javascript:mobile.showVideoAndReward('task_video','video')\">看视频领" + VIDEO_TASKS.get("task_video") + "金币</a></li>"
                + "<li><a id=\"dzp_sm_video\" href=\"javascript:mobile.showVideoAndReward('dzp_sm_video','wheel')\">幸运转盘领" + VIDEO_TASKS.get("dzp_sm_video") + "金币</a></li>"
                + "<li><a id=\"ntask\" href=\"javascript:mobile.accountRewardDialog('ntask','newbie')\">新手奖励" + ACCOUNT_TASKS.get("ntask") + "金币</a></li>"
                + "<li><a id=\"toLogin\" href=\"javascript:mobile.toLogin()\">手机号登录</a></li>"
                + "<li><a id=\"bindPhone\" href=\"javascript:mobile.bindPhone()\">绑定手机</a></li>"
                + "<li><a id=\"toMedal\" href=\"javascript:mobile.toMedal()\">勋章墙</a></li>"
                + "<li><a id=\"toWalk\" href=\"javascript:mobile.toMainFragment(1)\">去走路</a></li>"
                + "<li><a id=\"help\" href=\"javascript:mobile.toWebViewActivity('/walk/help')\">奖励领取攻略</a></li>"
                + "<li><a id=\"agreement\" href=\"javascript:mobile.toOpenBrowserActivity('" + server.url() + "/agreement/userAgreement')\">用户协议</a></li>"
                + "</ul>");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
