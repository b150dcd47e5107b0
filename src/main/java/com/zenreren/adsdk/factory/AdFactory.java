/*
 * Maps an integer platform code to an XzSdkCore. assemble switches over the six FACTORY_
 * constants, and each case returns the get() result of its own factory class. Any other code
 * throws IllegalArgumentException.
 */
package com.zenreren.adsdk.factory;

import com.zenreren.adsdk.core.XzSdkCore;

/**
 * 此类用于生产广告
 */
public class AdFactory {

    /**
     * 百度
     */
    public static final int FACTORY_BAIDU = 1;
    /**
     * 广点通
     */
    public static final int FACTORY_GDT = 2;
    /**
     * 穿山甲
     */
    public static final int FACTORY_CSJ = 3;
    /**
     * 快手
     */
    public static final int FACTORY_KS = 4;
    /**
     * GroMore
     */
    public static final int FACTORY_GM = 5;
    /**
     * TopOn
     */
    public static final int FACTORY_TOPON = 6;

    /**
     * 组装广告工厂
     *
     * @param type 广告工厂
     * @return 广告工厂
     */
    public static XzSdkCore assemble(int type) throws IllegalArgumentException {
        XzSdkCore xzSdkCore;
        // Valid codes run from 1 to 6. A value such as 0, 7 or a negative number falls to the
        // default branch and throws.
        switch (type) {
            case FACTORY_BAIDU:
                xzSdkCore = BaiduFactory.get();
                break;
            case FACTORY_GDT:
                xzSdkCore = GDTFactory.get();
                break;
            case FACTORY_CSJ:
                xzSdkCore = CSJFactory.get();
                break;
            case FACTORY_KS:
                xzSdkCore = KSFactory.get();
                break;
            case FACTORY_GM:
                xzSdkCore = GroMoreFactory.get();
                break;
            case FACTORY_TOPON:
                xzSdkCore = TopOnFactory.get();
                break;
            default:
                throw new IllegalArgumentException("找不到该广告平台");
        }
        return xzSdkCore;
    }
}
