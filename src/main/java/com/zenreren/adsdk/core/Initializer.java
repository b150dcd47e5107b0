/*
 * Runs InitEngine.init only on the first init call, through double-checked locking, while reInit
 * runs it every time.
 */
package com.zenreren.adsdk.core;

import android.app.Application;

import com.zenreren.adsdk.core.baseinfo.XzBaseInfo;

/**
 * 广告初始化
 */
public class Initializer {

    private static Initializer instance;

    private Initializer() {
    }

    /**
     * Later calls return without doing anything, so their callback is never invoked.
     */
    public static void init(Application application, XzBaseInfo baseInfo, InitCallback initCallback) {
        if (instance == null) {
            synchronized (Initializer.class) {
                if (instance == null) {
                    InitEngine.init(application, baseInfo,initCallback);
                    instance = new Initializer();
                }
            }
        }
    }
    /**
     * Skips the guard, so the cache check and a possible server request run again.
     */
    public static void reInit(Application application, XzBaseInfo baseInfo, InitCallback initCallback) {
        InitEngine.init(application, baseInfo,initCallback);
    }

}
