package com.jalredex.weiwei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final String ACS_CHN = "SC_BAIDU_A";
    public static final boolean DEBUG =false;

    public static final String APPLICATION_ID = "com.jalredex.weiwei";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 101;
    public static final String VERSION_NAME = "1.0.1";
    public static final String FLAVOR = "baidu";
}
