package com.jalredex.weiwei.constant;

/**
 * @ClassName SpWWConstants
 */
public class SpWWConstants {
    //接口域名标识
    public static final String SP_HOST_API_FLAG = "SP_API_HOST_FLAG";
    //广告多灵动接口域名
    public static final String SP_HOST_ACS = "SP_HOST_ACS";
    //加密接口域名
    public static final String SP_HOST_BUS = "SP_HOST_BUS";
    //加密接口域名
    public static final String SP_DOMAIN_BUS = "SP_DOMAIN_BUS";
    //第一次启动
    public static final String SP_FIRSTINIT = "SP_FIRSTINIT";
    //第一次打开
    public static final String SP_FIRSTOPEN = "SP_FIRSTOPEN";
    //是否有权限
    public static final String SP_ISPERMISSION = "SP_ISPERMISSION";
    //用户code
    public static final String SP_USER_CODE = "SP_USER_CODE";
    //用户Id
    public static final String SP_USER_ID = "SP_USER_ID";
    //Token
    public static final String SP_USER_TOKEN = "SP_USER_TOKEN";
    //是否已经登录
    public static final String SP_USER_ISLOGIN = "SP_USER_ISLOGIN";
    //用户手机号BIND
    public static final String SP_USER_BIND_MOBILE = "SP_USER_BIND_MOBILE";
    //用户微信号BIND
    public static final String SP_USER_BIND_WX = "SP_USER_BIND_WX";
    //用户头像的url
    public static final String SP_URL_USERPIC = "SP_URL_USERPIC";
    //服务协议的url
    public static final String SP_URL_SERVICEAGREEMENT = "SP_URL_SERVICEAGREEMENT";
    //隐私协议的url
    public static final String SP_URL_PROTOCOL = "SP_URL_PROTOCOL";
    //用户协议的url
    public static final String SP_URL_AGREEMENT = "SP_URL_AGREEMENT";
    //注销协议url
    public static final String SP_URL_OFFPROTOCOL = "SP_URL_OFFPROTOCOL";
    //昵称
    public static final String SP_USER_NAME = "SP_USER_NAME";
    //头像
    public static final String SP_USER_PIC = "SP_USER_PIC";
    //SP_SMID
    public static final String SP_SMID = "SP_SMID";
    //SP_OAID
    public static final String SP_OAID = "SP_OAID";
    //SP_APPUPDATETIME
    public static final String SP_APPUPDATETIME = "SP_APPUPDATETIME";
    //SP_ANDROIDID
    public static final String SP_ANDROIDID = "SP_ANDROIDID";
    //SP_EQUIPMENTID
    public static final String SP_EQUIPMENTID = "SP_EQUIPMENTID";
    //SP_REREPORT
    public static final String SP_REREPORT = "SP_REREPORT";
    //SP_APPINSTALLTIME
    public static final String SP_APPINSTALLTIME = "SP_APPINSTALLTIME";
    //SP_是否聚合SDK初始化过
    public static final String SP_IS_ANALYZE = "SP_IS_ANALYZE";
    //SP_是否首次步数是否显示引导框
    public static final String SP_ZOU_ISSHOW_GUIDE= "SP_ZOU_ISSHOW_GUIDE";
    //SP_步数总和
    public static final String SP_ZOU_STEP_SUM= "SP_ZOU_STEP_SUM";
    //首页固定左上坐标
    public static final String SP_ZOU_LEFTTOP= "SP_ZOU_LEFTTOP";
    //首页固定左下坐标
    public static final String SP_ZOU_LEFTBOTTOM= "SP_ZOU_LEFTBOTTOM";
    //首页固定右上坐标
    public static final String SP_ZOU_RIGHTTOP= "SP_ZOU_RIGHTTOP";
    //首页固定右下坐标
    public static final String SP_ZOU_RIGHTBOTTOM= "SP_ZOU_RIGHTBOTTOM";
}
