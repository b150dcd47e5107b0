/*
 * Stores settings and user data in one private SharedPreferences file through typed get and set
 * helpers. Each key has its own getter, which fixes the key name and its default. getHostApi picks
 * the server base address from a stored override or from an environment flag. AppInfoWWManager and
 * RequestWWManager read login state and the host from here.
 */
package com.jalredex.weiwei.manager;

import android.content.Context;

import com.hnpf.lib.common.utils.TimeToolsUtils;
import com.jalredex.weiwei.WWApplication;
import com.jalredex.weiwei.constant.UrlWWConstant;

/*****
 *
 * 配置文件
 *
 */
public class SharePreWWManager {

    /**
     * Every key shares this one file; a misspelt key name silently returns the default.
     */
    private static final String fileName = "weiwei_sp";
    /**
     * Captured at class load; every method dereferences it, so the application context must exist
     * before this class is first used.
     */
    private static Context context = WWApplication.getAppContext();


    ////SharedPreferences常用的方法////
    public static void setPreferenceString(String name, String value) {
        // commit writes to disk synchronously and its success flag is ignored; calling the setters
        // on the main thread blocks on that write.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    public static String getPreferenceString(String name, String def) {
        // The default is returned only when the key is absent; a key stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(name, def);
    }

    public static void setPreferenceBoolean(String name, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(name, value).commit();
    }

    public static boolean getPreferenceBoolean(String name, boolean def) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(name, def);
    }

    public static void setPreferenceLong(String name, long value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(name, value).commit();
    }

    public static long getPreferenceLong(String name, long def) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(name, def);
    }

    public static void setPreferenceInt(String name, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(name, value).commit();
    }

    public static int getPreferenceInt(String name, int def) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(name, def);
    }

    public static void setPreferenceFloat(String name, float value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putFloat(name, value).commit();
    }

    public static float getPreferenceFloat(String name, float def) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getFloat(name, def);
    }


    /**
     * 主机地址环境切换
     **/
    public static String getHostApi() {
        String api = getPreferenceString("SP_HOST_API", ""); //指定的主机地址优先(本机测试)
        // Any non-empty SP_HOST_API value is returned unchanged, before the environment flag is
        // even read.
        if (!api.isEmpty()) return api;
        int hostFlag = getHostApiFlag();
        // Example: flag 1 gives HOST_API_TEST; a flag of 3 matches no case, so api stays "" and
        // callers get an empty host.
        switch (hostFlag) {
            case 0:
                api = UrlWWConstant.HOST_API_RELEASE; //正式
                break;
            case 1:
                api = UrlWWConstant.HOST_API_TEST; //测试
                break;
            case 2:
                api = UrlWWConstant.HOST_API_GREY; //灰度
                break;
        }
        return api;
    }

    /**
     * SP_KEY：SP_API_HOST_FLAG：  //0正式  1测试  2灰度
     **/
    public static int getHostApiFlag() {
        // Defaults to 0, which selects the release host when no flag is stored.
        return getPreferenceInt("SP_API_HOST_FLAG", 0);
    }


    /**
     * SP_KEY：SP_EQUIPMENTID：  //本地生成的唯一码，纯游客模式使用
     **/
    public static String getEquipmentId() {
        //本地生成的唯一码，纯游客模式使用
        return getPreferenceString("SP_EQUIPMENTID", "");
    }


    /**
     * SP_KEY：SP_SMID：  //数盟ID
     **/
    public static String getSMID() {
        //数盟ID
        return getPreferenceString("SP_SMID", "");
    }

    /**
     * SP_KEY：SP_OAID：  //oaid
     **/
    public static String getOAID() {
        //oaid
        return getPreferenceString("SP_OAID", "");
    }

    /**
     * SP_KEY：SP_ANDROIDID：  //androidid
     **/
    public static String getAndroidID() {
        //androidid
        return getPreferenceString("SP_ANDROIDID", "");
    }

    /**
     * SP_KEY：SP_APPINSTALLTIME：  //安装时间
     **/
    public static long getAppInstallTime() {
        //安装时间
        return getPreferenceLong("SP_APPINSTALLTIME", TimeToolsUtils.getCurrentTime());
    }

    /**
     * SP_KEY：SP_APPUPDATETIME：  //更新时间
     **/
    public static long getAppUpdateTime() {
        //更新时间
        return getPreferenceLong("SP_APPUPDATETIME", TimeToolsUtils.getCurrentTime());
    }


    /**
     * SP_KEY：SP_URL_PROTOCOL：  //用户协议
     **/
    public static String getUrlProtocol() {
        // Returns "" until the address is stored.
        return getPreferenceString("SP_URL_PROTOCOL", "");
    }

    /**
     * SP_KEY：SP_URL_AGREEMENT：  //隐私协议
     **/
    public static String getUrlAgreement() {
        return getPreferenceString("SP_URL_AGREEMENT", "");
    }


    /**
     * 开屏协议
     **/
    public static String getUrlOffprotocol() {
        return getPreferenceString("SP_URL_OFFPROTOCOL", "");
    }


    /**
     * 是否首次开屏 （0否     1是）
     **/
    public static int getFirstopen() {
        // Defaults to 1, so a fresh install reads as a first open until 0 is stored.
        return getPreferenceInt("SP_FIRSTOPEN", 1);
    }


    /**
     * SP_KEY：SP_USER_TOKEN：  //用户TOKEN
     **/
    public static String getToken() {
        //用户TOKEN
        return getPreferenceString("SP_USER_TOKEN", "");
    }


    /**
     * SP_KEY：SP_URL_USERPIC:  //头像地址
     **/
    public static String getUrlUserPic() {
        //头像地址
        return getPreferenceString("SP_URL_USERPIC", "");
    }

    /**
     * SP_KEY：SP_USER_ISLOGIN：  //是否登录
     **/
    public static int getIsLogin() {
        // Defaults to 1, which AppInfoWWManager.isLogin treats as logged in.
        return getPreferenceInt("SP_USER_ISLOGIN", 1);
    }


    /**
     * SP_KEY：SP_USER_ID：  用户ID
     **/
    public static String getUserId() {
        return getPreferenceString("SP_USER_ID", "");
    }

    /**
     * SP_KEY：SP_REGISTERTIME：  注册时间   毫秒
     **/
    public static long getRegisterTime() {
        // The default is evaluated on every call, so while nothing is stored each read can return
        // a different time.
        return getPreferenceLong("SP_REGISTERTIME", TimeToolsUtils.getCurrentTime());
    }

    /**
     * SP_KEY：SP_USER_NAME：  用户昵称
     **/
    public static String getUserName() {
        return getPreferenceString("SP_USER_NAME", "");
    }

    /**
     * SP_KEY：SP_USER_PIC：  用户头像
     **/
    public static String getUserPic() {
        return getPreferenceString("SP_USER_PIC", "");
    }

    /**
     * SP_KEY：SP_USER_CODE：  用户邀请码
     **/
    public static String getUserCode() {
        return getPreferenceString("SP_USER_CODE", "");
    }

    /**
     * SP_KEY：SP_USER_BIND_WX：  是否绑定微信
     **/
    public static int getBindWx() {
        // Defaults to 0 when nothing is stored.
        return getPreferenceInt("SP_USER_BIND_WX", 0);
    }


    /**
     * SP_KEY：SP_USER_BIND_MOBILE：  手机号
     **/
    public static String getBindMobile() {
        return getPreferenceString("SP_USER_BIND_MOBILE", "");
    }


    /**
     * SP_KEY：SP_HOST_ACS：  域名
     **/
    public static String getHostAcs() {
        return getPreferenceString("SP_HOST_ACS", "");
    }

    /**
     * SP_KEY：SP_HOST_BUS：  主机
     **/
    public static String getHostBus() {
        return getPreferenceString("SP_HOST_BUS", "");
    }


    /**
     * SP_KEY：SP_DOMAIN_BUS：  域名
     **/
    public static String getDomainBus() {
        return getPreferenceString("SP_DOMAIN_BUS", "");
    }


    /**
     * SP_KEY：SP_REREPORT：  是否重报
     **/
    public static int getReReport() {
        // Defaults to 0 when nothing is stored.
        return getPreferenceInt("SP_REREPORT", 0);
    }


    /**
     * SP_KEY：SP_IS_ANALYZE：  是否解析
     **/
    public static int getIsAnalyze() {
        return getPreferenceInt("SP_IS_ANALYZE", 0);
    }

    /**
     * SP_KEY：SP_ZOU_STEP_SUM：  步数总数
     **/
    public static long getZouStepSum() {
        // Defaults to 0 before any step total is saved.
        return getPreferenceLong("SP_ZOU_STEP_SUM", 0);
    }

    /**
     * SP_KEY：SP_ZOU_ISSHOW_GUIDE：  是否显示计步引导
     **/
    public static boolean getZouIsShowGuide() {
        return getPreferenceBoolean("SP_ZOU_ISSHOW_GUIDE", false);
    }


    /**
     * SP_KEY：SP_ISPERMISSION：  是否同意过用户协议及隐私政策
     **/
    public static boolean getIsPermission() {
        // Defaults to false, so a fresh install counts as not having agreed.
        return getPreferenceBoolean("SP_ISPERMISSION", false);
    }


    /**
     * SP_KEY：SP_FIRSTINIT：  是否初始化过方法
     **/
    public static int getFirstInit() {
        // Defaults to 1, the same convention as getFirstopen.
        return getPreferenceInt("SP_FIRSTINIT", 1);
    }

}
