package com.zenreren.adsdk.utils;

import com.zenreren.adsdk.utils.crypt.XzCryptAES;

public class Constants {
    public final static String C_APPCODE = "appCode";

    public static final String PLUG_DOWNLOAD = "plug_down";
    public static final String PLUG_SUCC = "plug_succ";
    public static final String PLUG_FAILED = "plug_failed";
    public static final String BASEINFO_ERROR = "baseinfo_error";
    //缓存adSdk
    public static final String adSdk = "adSdk";
    //缓存appCode
    public static final String appCode = "appCode";

    public static final String channel = "channel";
    public static final String lv = "lv";
    public static final String vn = "vn";
    public static final String vc = "vc";
    public static final String deVersion = "deVersion";
    public static final String model = "model";
    public static final String brand = "brand";
    //请求id
    public static final String requestId = "requestId";
    //请求的时间戳
    public static final String requestTime = "requestTime";
    //注册时间
    public static final String registerTime = "registerTime";
    //userId
    public static final String userId = "userId";
    public static final String secret = "secret";
    //返回的oaid
    public static final String oaid = "oaid";
    //androidId
    public static final String androidId = "androidId";

    public static final String LV = "V3";
    public static final int DEFAULT_VC = 312;

    public static final String LOG_URL =XzCryptAES.decodeData("61149ed1fa4304a729d8de2d634b2c54bedbc1cd8f212015cbd907056ac07ea0","YOUR_AES_KEY");
    public static final String HOST = XzCryptAES.decodeData("26f495d35bcde1ecad258c569595bf9225207d8b79fc191cd0094b10fd9b59afa382474d3cd28bb12b1662bbca876439","YOUR_AES_KEY");

    public static String USER_DATA_PKG_LOG = "/userinfo/userData";//用户行为上报
    public static String EVENT_LOG = "/event/log";//事件上报


    //广告总类
    public static final String REWARDVIDEO = "rewardvideo";//激励视频
    public static final String SPLASH = "splash";
    public static final String INTER = "inter";//插屏广告
    public static final String NATIVE = "native";//信息流

    public static final String VIDEO = "video";

    public static final String ACTIVE = "active";

    public static final int MSG_INIT_SDK = 0x100;
    public static final int MSG_INIT_SLOT = 0x101;
    public static final int MSG_BACKGROUND_RUNNING = 0x102;
    public static final int MSG_BASEINFO_RETRY = 0x103;
    public static final int MSG_PLUGIN_RETRY = 0x104;

    //out_timing_scene 定时场景
    public static final String OUT_TIMING_SPLASH = "out_timing_splash";

    public static final String OUT_TIMING_REWARD_VIDEO = "out_timing_rewardvideo";

    public static final String OUT_TIMING_INTERACTION = "out_timing_interaction";

    public static final String OUT_TIMING_NATIVE = "out_timing_native_mix";

    public static final String OUT_TIMING_VIDEO = "out_timing_video";

    // 解锁场景
    public static final String OUT_UNLOCK_SPLASH = "out_unlock_splash";

    public static final String OUT_UNLOCK_SPLASH_RIGHTNOW = "out_unlock_splash_rightnow";

    public static final String OUT_PHONE_NATIVE_MIX = "out_phone_native_mix";

    public static final String OUT_LOCKSCREEN_NATIVE_MIX = "out_lockscreen_native_mix";

    public static final String OUT_LOCKSCREEN_BD_CONTENT = "out_lockscreen_bd_content";

    public static final String OUT_LOCKSCREEN_BD_CONTENT_SELF = "out_lockscreen_bd_content_self";

    public static final String OUT_LOCKSCREEN_BD_CONTENT_SELF_SELF_NATIVE_MIX = "out_lockscreen_bd_content_self_native_mix";

    public static final String OUT_LOCKSCREEN_KS_CONTENT = "out_lockscreen_ks_content";

    public static final String OUT_APP_NATIVE_MIX = "out_app_native_mix";

    public static final String OUT_CHARGING_NATIVE_MIX = "out_charging_native_mix";

    public static final String OUT_ELECTRICITY_NATIVE_MIX = "out_electricity_native_mix";

    public static final String OUT_WIFI_NATIVE_MIX = "out_wifi_native_mix";

    public static final String ACTION_BATTERY_LOW = "a";

    public static final String ACTION_APP_ADD = "b";

    public static final String ACTION_APP_REMOVE = "c";

    public static final String ACTION_CALL_STATE_IDLE = "d";

    public static final String ACTION_BATTERY_CHARGE_START = "e";

    public static final String ACTION_BATTERY_CHARGE_END = "f";

    public static final String ACTION_WIFI_CONNECT = "g";

    public static final String ACTION_WIFI_DISCONNECT = "h";
}
