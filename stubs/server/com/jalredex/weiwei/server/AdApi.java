// Stand-in for the ad SDK's backend (acs): baseInfo, getAdSource and the event report, ad config from ad-config.json.
package com.jalredex.weiwei.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AdApi {

    static final String AES_KEY = "YOUR_AES_KEY";            // baseInfo / getAdSource (InitEngine, XzAdSdkManager)
    static final String REPORT_KEY = "AES_KEY_16_BYTES";     // report (XzAdReportAdEventHelper)
    private static final Map<StandInServer, AdApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final Gson gson = new Gson();
    // {cacheTime, healthIntervalTime, platformList[], locationInfoList[{..., sourceInfoList[]}]}
    private final JsonObject config;
    private final List<JsonObject> baseInfos = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();

    AdApi(StandInServer server) {
        try (InputStreamReader in = new InputStreamReader(AdApi.class.getResourceAsStream("ad-config.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        BY_SERVER.put(server, this);
    }

    // ---- for tests ----

    /** the ad API of this server */
    public static AdApi of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    /** the reported events (decrypted XzAdReportAdEventModel: action, extendParam{event, ad_platform, ...}, ...) */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** the baseInfo requests (decrypted XzBaseInfo: appCode, userId, channel, vc, vn, secret, ...) */
    public synchronized List<JsonObject> baseInfos() {
        return new ArrayList<>(baseInfos);
    }

    /** adds or replaces one location, given as JSON like the entries of ad-config.json's locationInfoList */
    public synchronized void putLocation(String locationJson) {
        JsonObject location = JsonParser.parseString(locationJson).getAsJsonObject();
        JsonObject old = location(location.get("adLocationCode").getAsString());
        if (old != null) locations().remove(old);
        locations().add(location);
    }

    // ---- routes ----

    void register(HttpServer http) {
        http.createContext("/acs/", ex -> {
            String[] p = ex.getRequestURI().getPath().split("/");   // "", acs, app|log, appCode, name
            JsonObject resp = new JsonObject();
            try {
                synchronized (this) {
                    String key = "log".equals(p[2]) ? REPORT_KEY : AES_KEY;
                    String data = decrypt(JsonParser.parseString(StandInServer.body(ex)).getAsJsonObject().get("data").getAsString(), key);
                    JsonObject req = JsonParser.parseString(data).getAsJsonObject();
                    String answer = answer(p[2] + "/" + p[4], req);
                    resp.addProperty("resCode", 0);
                    resp.addProperty("msg", "ok");
                    if (answer != null) resp.addProperty("data", StandInServer.aesEncrypt(answer, AES_KEY));
                }
            } catch (RuntimeException e) {
                resp = new JsonObject();
                resp.addProperty("resCode", 1);
                resp.addProperty("msg", "参数错误: " + e);
            }
            StandInServer.send(ex, 200, "application/json;charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private String answer(String route, JsonObject req) {
        switch (route) {
            case "app/baseInfo": {
                // secret = md5(upper(registerTime + userId + appCode + requestTime)) (XzBaseInfo, CommonUtils.getSecret)
                String sign = StandInServer.md5((req.get("registerTime").getAsString() + req.get("userId").getAsString()
                        + req.get("appCode").getAsString() + req.get("requestTime").getAsString()).toUpperCase());
                if (!sign.equals(req.get("secret").getAsString())) throw new IllegalArgumentException("签名错误");
                baseInfos.add(req);
                JsonObject r = new JsonObject();
                r.addProperty("requestId", UUID.randomUUID().toString());
                r.add("cacheTime", config.get("cacheTime"));
                r.add("healthIntervalTime", config.get("healthIntervalTime"));
                r.add("platformList", config.get("platformList"));
                JsonArray infos = new JsonArray();
                for (JsonElement e : locations()) {
                    JsonObject info = e.getAsJsonObject().deepCopy();
                    info.remove("sourceInfoList");
                    infos.add(info);
                }
                r.add("locationInfoList", infos);
                return gson.toJson(r);
            }
            case "app/getAdSource": {
                // req: AdSettingModel (adLocationCode, userId, channel, commonInfo, ...)
                JsonObject location = location(req.get("adLocationCode").getAsString());
                JsonArray sources = location == null ? new JsonArray() : location.getAsJsonArray("sourceInfoList").deepCopy();
                for (JsonElement e : sources) e.getAsJsonObject().add("adLocationCode", location.get("adLocationCode"));   // 工厂按它缓存预加载的广告
                JsonObject r = new JsonObject();
                r.add("sourceInfoList", sources);
                JsonObject target = new JsonObject();
                target.addProperty("requestId", UUID.randomUUID().toString());
                r.add("target", target);
                return gson.toJson(r);
            }
            case "log/report":
                reports.add(req);
                return null;
            default:
                throw new IllegalArgumentException(route);
        }
    }

    private JsonArray locations() {
        return config.getAsJsonArray("locationInfoList");
    }

    private JsonObject location(String code) {
        for (JsonElement e : locations()) {
            if (code.equals(e.getAsJsonObject().get("adLocationCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** AES/ECB/PKCS5, key's UTF-8 bytes zero-padded to 16, hex in */
    static String decrypt(String hex, String key) {
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad data", e);
        }
    }
}
