package com.jalredex.weiwei.constant;

/**
 * @ClassName AdvWWConstants
 */
public class AdvWWConstants {

    //广告统一常量----------------start-------------
    //首页信息流
    public static final String AD_LOCATION_CODE_HOMEPAGE_NATIVE = "homepage_native";
    //首页行走奖励视频
    public static final String AD_LOCATION_CODE_HOMEPAGE_WALK_REWARDVIDEO = "homepage_walk_rewardvideo";
    //首页红包视频
    public static final String AD_LOCATION_CODE_HOMEPAGE_REDPACKETS_REWARDVIDEO = "homepage_redpackets_rewardvideo";
    //弹窗红包原生
    public static final String AD_LOCATION_CODE_POP_NATIVE = "pop_native";
    //个人中心信息流
    public static final String AD_LOCATION_CODE_USER_NATIVE = "user_native";
    //任务中心做任务奖励视频
    public static final String AD_LOCATION_CODE_TASKCENTER_VIDEOTASK_REWARDVIDEO= "taskcenter_videotask_rewardvideo";
    //任务中心大转盘奖励视频
    public static final String AD_LOCATION_CODE_TASKCENTER_BIGWHEEL_REWARDVIDEO= "taskcenter_bigwheel_rewardvideo";
    //首页行走结束互动视频
    public static final String AD_LOCATION_CODE_HOMEPAGE_REWARDFOR_INTERACTION= "homepage_rewardfor_interaction";

    //ks视频
    public static final String AD_LOCATION_CODE_KS_VIDEO = "ks_video";
    //兑换页广告
    public static final String AD_LOCATION_CODE_REDPACKETS_NATIVE = "redpackets_native";
    //开屏广告
    public static final String AD_LOCATION_CODE_SPLASH = "splash";

}
