package com.jalredex.weiwei.constant;

/**
 * @Description 系统应用常量
 */

public class SysWWConstants {
    //主渠道
    public static final String SYS_LV_VERSION = "V3";
    //appName
    public static final String SYS_APP_NAME = "weiwei";
    //应用的包名
    public static final String SYS_APP_PACKAGE = "com.jalredex.weiwei";
    //提供联盟包的广告SDK key
    public static final String SYS_ADV_SDK = "223";
    //类型--跳转类型--toast信息
    public static final String ACTION_TOAST = "toast";
    //类型--跳转类型--登陆
    public static final String ACTION_LOGIN = "login";
    //类型--跳转类型--重启应用
    public static final String ACTION_RESTART = "restart";
    //类型--跳转类型--fenghao
    public static final String ACTION_FENGHAO = "fenghao";
    //类型--跳转类型--quick
    public static final String ACTION_QUICK = "quick";

    //微信APPID
    public static final String SYS_WX_APPID = "YOUR_WX_APPID";  // 微信第三方登录


    //用户协议
    public static final String USERAGREEMENTURL = "http://toolapi.app-service.example/agreement/userAgreement?sysname="+SYS_APP_NAME;
    //服务协议
    public static final String SERVICEAGREEMENTURL = "http://toolapi.app-service.example/agreement/serviceAgreement?sysname="+SYS_APP_NAME;
    //隐私协议
    public static final String PROTOCOLURL = "http://toolapi.app-service.example/agreement/privacy?sysname="+SYS_APP_NAME;
    //注销协议
    public static final String USEROFFPROTOCOLURL = "http://toolapi.app-service.example/agreement/userOffProtocol?sysname="+ SYS_APP_NAME;
}
