/*
 * Holds the server hosts and the request paths used by the app. The ad, release, test and grey
 * hosts are computed when the class is initialized, by passing fixed encoded strings to
 * AESUtils.decodeData. Every endpoint path is a plain literal that starts with a slash and carries
 * no host. The paths cover walking rewards, withdrawal, feedback, login and account binding,
 * messages, the personal center, medals and task rewards.
 */
package com.jalredex.weiwei.constant;

import com.hnpf.lib.common.utils.AESUtils;

/**
 * @Description 系统urls
 */

public class UrlWWConstant {
    /**
     * The four host values are computed once, on first use of the class. If decodeData throws,
     * that first access fails with ExceptionInInitializerError, and every later access to the
     * class fails as well.
     */
    public static final String HOST_ADV = AESUtils.decodeData("26f451c2adb705f39aff0c343c3d8d5da43eb5ee33910924a6877fb45dbcd330e5005753eb6703080923ccf6e4eccee3", "YOUR_AES_KEY");   //域名参数

    /**
     * Release and test pass the same encoded string and key to decodeData, so choosing between
     * these two constants alone does not change the input that is decoded.
     */
    public static final String HOST_API_RELEASE = AESUtils.decodeData("611e8e0eeb2ee07b1f611c81b4d4b51a847104099bc18a8337db1fd21bd4d88a", "YOUR_AES_KEY");   //正式域名参数
    public static final String HOST_API_TEST = AESUtils.decodeData("611e8e0eeb2ee07b1f611c81b4d4b51a847104099bc18a8337db1fd21bd4d88a", "YOUR_AES_KEY");   //测试域名参数
    /**
     * The grey host uses its own encoded string with the same key as the other three.
     */
    public static final String HOST_API_GREY= AESUtils.decodeData("096cbdd4a0b690d67e42b692319cea42138e0da7a1123bd2f7ef0983d440e1e2", "YOUR_AES_KEY");   //灰度域名参数

    /**
     * Unlike the paths around it, this field is not final, so any code can replace it at runtime
     * and later readers see the new value.
     */
    public static String APPURL_VIDEOREWARD = "/walk/videoReward"; //行走状态下的视频奖励

    //-------------------------------提现-------------------
    public static final String H5URL_UCENTER_WITHDRAW = "/withdraw/view"; //提现


    /**
     * Reading walk info and claiming the walk reward use separate paths under the same /walk
     * prefix as the video reward path.
     */
    public static final String APPURL_WALK_INFO = "/walk/walkInfo"; //行走信息

    // 领取行走奖励
    public static final String APPURL_WALK_REWARD = "/walk/walkReward";

    //---------------consumer  消费者---------------
    public static final String APPURL_FEEDBACK_LIST = "/feedback/list"; //消费者意见

    /**
     * The five feedback paths share the /feedback prefix and differ only in their last segment.
     */
    public static final String APPURL_FEEDBACK_ADD = "/feedback/add"; //消费者添加意见
    public static final String APPURL_FEEDBACK_INFO = "/feedback/info"; //消费者意见详情
    public static final String APPURL_FEEDBACK_REPLY = "/feedback/reply"; //消费者意见回复
    public static final String APPURL_FEEDBACK_IMAGE = "/feedback/image"; //图片上传

    /**
     * @Title: 用户主动登出 APPURL_LOGIN_OUT
     */
    public static final String APPURL_LOGIN_OUT = "/login/out";

    /**
     * @Title: 版本更新 APPURL_APP_UPVER
     */
    public static final String APPURL_APP_UPVER = "/app/upver";
    //上报

    public static final String APPURL_EVENT_LOG = "/event/log";

    //======================[][][][][][][][][]开始账号相关API[][][][][][][][][]======================
    /**
     * @Title: 登录注册接口 APPURL_LOGIN_TOKEN
     */
    public static final String APPURL_LOGIN_TOKEN = "/login/token";
    /**
     * @Title: 微信登录 APPURL_LOGIN_WX
     */
    public static final String APPURL_LOGIN_WX = "/login/wx";
    /**
     * @Title: 手机号登录 APPURL_LOGIN_MOBILE
     */
    public static final String APPURL_LOGIN_MOBILE = "/login/mobile";

    // 用户绑定微信
    public static final String APPURL_USER_BINDWX = "/userinfo/bindWx";
    // 用户绑定手机号
    public static final String APPURL_USER_MBPRI = "/userinfo/mbpri";

    //发送短信
    public static final String APPURL_MOBILE_SMSCODE = "/mobile/smscode";


    //上传设备ID
    public static final String APPURL_USER_EQUIPMENT = "/userinfo/equipment";

    //重新上传设备ID
    public static final String APPURL_USER_REEQUIPMENT = "/userinfo/reequipment";

    /**
     * @Title: 绑定手机号 接口 APPURL_MOBILE_BIND
     */
    public static final String APPURL_MOBILE_BIND = "/mobile/bind";

    //======================[][][][][][][][][]end相关API[][][][][][][][][]======================

    /**
     * @Title: 获取消息列表 APPURL_MSG_LIST
     */
    public static final String APPURL_MSG_LIST = "/userMessage/list";

    //======================[][][][][][][][][]开始个人中心API[][][][][][][][][]======================

    // 注销
    public static final String APPURL_USER_UNSUBSCRIBE = "/userinfo/unsubscribe";
    //======================[][][][][][][][][]End个人中心相关API[][][][][][][][][]======================

    /**
     * @Title: 获取个人中心信息 APPURL_UCENTER_INFO
     */
    public static final String APPURL_UCENTER_INFO = "/personalCenter/info";

    //======================[][][][][][][][][]开勋章相关API[][][][][][][][][]======================

    /**
     * @Title: 获取勋章列表 APPURL_MEDAL_LIST
     */
    public static final String APPURL_MEDAL_LIST = "/medal/medalList";
    /**
     * @Title: 获取勋章列表 APPURL_MEDALSH_LIST
     */
    public static final String APPURL_MEDALSH_LIST = "/medal/aMedalList";
    /**
     * @Title: 我的勋章列表 APPURL_MEDAL_MYLIST
     */
    public static final String APPURL_MEDAL_MYLIST = "/medal/myMedalList";
    /**
     * @Title: 兑换勋章 APPURL_MEDAL_EXCHANGE
     */
    public static final String APPURL_MEDAL_EXCHANGE = "/medal/exchangeMedal";
    /**
     * @Title: 兑换勋章 APPURL_MEDALSH_EXCHANGE
     */
    public static final String APPURL_MEDALSH_EXCHANGE= "/medal/aExchangeMedal";

    //======================[][][][][][][][][]end勋章相关API[][][][][][][][][]======================

    //======================[][][][][][][][][]开始H5链接相关API[][][][][][][][][]======================
    /**
     * @Title 任务中心
     */
    public static final String H5URL_TASK_CENTER = "/task/taskCenter";

    //======================[][][][][][][][][]开始打开功能相关API[][][][][][][][][]======================
    /**
     * @Title: 功能奖励
     */
    public static final String APPURL_TASK_REWARD = "/task/reward";

}
