/*
 * Picks a random ad placement code for one ad format (splash, full-screen video, interstitial,
 * native or reward video) from a fixed list per format. Each getter builds a fresh Random and
 * draws an index in [0, size), so on every call each entry of its list is equally likely to be
 * chosen.
 */
package com.jalredex.weiwei.constant;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * @ClassName AdvMAPWWConstans
 */
public class AdvMAPWWConstans {


    /**
     * These lists are public and not final, so reassigning one changes what its getter returns.
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<String> SPLASH_LIST = Arrays.asList("splash", "out_unlock_splash_rightnow", "out_unlock_splash");

    /**
     * With one entry, nextInt(1) always yields 0, so getFullvideo always returns this code;
     * INTER_LIST behaves the same way.
     */
    public static List<String> FULLVIDEO_LIST = Arrays.asList("out_timing_video");

    public static List<String> INTER_LIST = Arrays.asList("out_timing_interaction");

    public static List<String> NATIVE_LIST = Arrays.asList("user_native_mix", "redpackets_native_mix", "pop_native_mix","out_wifi_native_mix", "out_timing_native_mix", "out_phone_native_mix", "out_lockscreen_bd_content_self_native_mix","out_charging_native_mix", "out_app_native_mix");

    public static List<String> REWARDVIDEO_LIST = Arrays.asList("taskcenter_videotask_rewardvideo", "taskcenter_bigwheel_rewardvideo", "newuser_redpackets_rewardvideo","in_tab_bxm_rewardvideo_1", "in_homepage_bxm_rewardvideo_5", "in_homepage_bxm_rewardvideo_4","in_homepage_bxm_rewardvideo_3", "in_homepage_bxm_rewardvideo_2", "in_homepage_bxm_rewardvideo_1","homepage_walk_rewardvideo", "homepage_rewardfor_interaction", "homepage_redpackets_rewardvideo","group_family_rewardvideo", "group_city_rewardvideo");

    public static String getSplash(){
        // If a list were empty, nextInt(0) would throw IllegalArgumentException instead of
        // returning a code.
        return SPLASH_LIST.get(new Random().nextInt(SPLASH_LIST.size()));
    }
    public static String getFullvideo(){
        return FULLVIDEO_LIST.get(new Random().nextInt(FULLVIDEO_LIST.size()));
    }
    public static String getInter(){
        return INTER_LIST.get(new Random().nextInt(INTER_LIST.size()));
    }
    public static String getNative(){
        return NATIVE_LIST.get(new Random().nextInt(NATIVE_LIST.size()));
    }
    public static String getRewardvideo(){
        return REWARDVIDEO_LIST.get(new Random().nextInt(REWARDVIDEO_LIST.size()));
    }



}
