/*
 * Stores ad settings and daily show counters in three tables (table_ad_platform, table_ad_info,
 * table_ad_record) through DatabaseProvider. The two save-or-update methods sync new settings in a
 * fixed order. They read the enabled rows through the matching map reader, set each of those rows
 * to disabled, then re-enable and overwrite each row whose key is in the new list and insert a row
 * for every other entry. Entries left out of the latest list stay stored but disabled. The record
 * methods read today's row for a location code, raise its day and hour counters, write it back and
 * log it by calling getAdRecord. Every method is static synchronized, so calls from different
 * threads run one at a time.
 */
package com.zenreren.adsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenreren.adsdk.net.response.BaseInfoResponse;
import com.zenreren.adsdk.utils.CommonUtils;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库工具类
 */
public class DatabaseUtils {

    /**
     * 保存配置文件中的广告平台参数到本地数据库，若不存在则新建，若存在则更新
     *
     * @param adPlatformList 广告平台列表
     */
    public static synchronized void saveOrUpdateAdPlatforms(Context context, List<BaseInfoResponse.PlatformListBean> adPlatformList) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //获取全部广告平台可用的列表
        Map<String, AdPlatform> adPlatformMap = getAdPlatformsEnableMap(context);
        //上一次可以的广告平台置为不可用
        for (AdPlatform adPlatform : adPlatformMap.values()) {
            // Disables every platform row that was enabled before this sync, by its primary key
            // taken from the map; rows re-sent in the list are switched back on below.
            ContentValues contentValues = new ContentValues();
            contentValues.put("ad_enable", 0);
            databaseProvider.update("table_ad_platform", contentValues, "_id=" + adPlatform.getId(), null);
        }
        //更新表
        for (BaseInfoResponse.PlatformListBean adPlatformInfoBean : adPlatformList) {
            // The map holds only rows that were enabled, keyed by platform type. A type whose row
            // was already disabled before this call is not found here and gets a newly inserted
            // row.
            if (adPlatformMap.containsKey(adPlatformInfoBean.getPlatformType())) {//存在则更新
                // The id comes from the map read before the disable loop, so this update targets
                // the same row that was just set to 0.
                long id = adPlatformMap.get(adPlatformInfoBean.getPlatformType()).getId();
                ContentValues contentValues = new ContentValues();
                contentValues.put("platform_type", adPlatformInfoBean.getPlatformType());
                contentValues.put("app_id", adPlatformInfoBean.getAppId());
                contentValues.put("app_key", adPlatformInfoBean.getAppKey());
                contentValues.put("app_name", adPlatformInfoBean.getAppName());
                // Re-enables the row, undoing the blanket disable above for platforms still in the
                // list.
                contentValues.put("ad_enable", 1);
                databaseProvider.update("table_ad_platform", contentValues, "_id=" + id, null);
            } else {//不存在则添加
                // New platform type: inserts a row, and the database gives it its own _id.
                ContentValues contentValues = new ContentValues();
                contentValues.put("platform_type", adPlatformInfoBean.getPlatformType());
                contentValues.put("app_id", adPlatformInfoBean.getAppId());
                contentValues.put("app_key", adPlatformInfoBean.getAppKey());
                contentValues.put("app_name", adPlatformInfoBean.getAppName());
                contentValues.put("ad_enable", 1);//默认为可用
                databaseProvider.insert("table_ad_platform", contentValues);
            }
        }
    }

    /**
     * 获取广告平台可用列表
     *
     * @param context 上下文
     * @return 广告平台Map列表
     */
    public static synchronized Map<String, AdPlatform> getAdPlatformsEnableMap(Context context) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        Cursor cursor = databaseProvider.query("table_ad_platform",
                new String[]{"_id",
                        "platform_type",
                        "app_id",
                        "app_key",
                        "app_name",
                        "ad_enable"},
                null, null, null);
        // Keyed by platform type; if two enabled rows share a type, HashMap.put keeps the one that
        // comes later in cursor order.
        Map<String, AdPlatform> adPlatformMap = new HashMap<>();
        while (cursor != null && cursor.moveToNext()) {
            // Rows whose _id reads as -1 are skipped.
            if (cursor.getInt(0) != -1) {
                AdPlatform adPlatform = new AdPlatform();
                adPlatform.setId(cursor.getInt(0));
                adPlatform.setPlatformType(cursor.getString(1));
                adPlatform.setAppId(cursor.getString(2));
                adPlatform.setAppKey(cursor.getString(3));
                adPlatform.setAppName(cursor.getString(4));
                // Only a stored value of exactly 1 counts as enabled; 0 or any other number gives
                // false.
                adPlatform.setAd_enable(cursor.getInt(5) == 1);
                //添加
                if (adPlatform.isAd_enable()) {
                    // Disabled rows are read but left out, so callers see only enabled platforms.
                    adPlatformMap.put(adPlatform.getPlatformType(), adPlatform);
                }
            }
        }
        // A null cursor skips the loop and yields an empty map.
        if (cursor != null) cursor.close();
        return adPlatformMap;
    }

    /**
     * 保存配置文件中的广告位参数到本地数据库
     *
     * @param context      上下文
     * @param adInfoBeans 广告位参数返回列表
     */
    public static synchronized void saveOrUpdateAdInfos(Context context, List<BaseInfoResponse.LocationInfoListBean> adInfoBeans) {
        // The whole sync runs inside one catch of Throwable. A failure partway returns normally,
        // and rows already disabled or written before it stay as they are.
        try {
            //获取数据库
            DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
            //获取全部广告位可用列表
            Map<String, AdInfo> adInfoMap = getEnableAdInfoMap(context);
            //上一次可用的广告位置为不可用
            for (AdInfo adInfo : adInfoMap.values()) {
                // Same blanket disable as for platforms, applied to every ad location that was
                // enabled before this sync.
                ContentValues contentValues = new ContentValues();
                contentValues.put("ad_enable", 0);
                databaseProvider.update("table_ad_info", contentValues, "_id=" + adInfo.getId(), null);
            }
            //更新表
            for (BaseInfoResponse.LocationInfoListBean adInfoBean : adInfoBeans) {
                // Matching is by ad_location_code among enabled rows only; a code whose row was
                // already disabled falls to the insert branch.
                if (adInfoMap.containsKey(adInfoBean.getAdLocationCode())) {//存在
                    //更新
                    long id = adInfoMap.get(adInfoBean.getAdLocationCode()).getId();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ad_location_code", adInfoBean.getAdLocationCode());
                    // The sub-style list is stored as one string built by
                    // CommonUtils.converListToString, and the readers turn it back with
                    // convertStringToList.
                    contentValues.put("sub_style_list", CommonUtils.converListToString(adInfoBean.getSubStyleList()));
                    contentValues.put("interval_time", adInfoBean.getIntervalTime());
                    contentValues.put("rate", adInfoBean.getRate());
                    contentValues.put("show_upper_hour_limit", adInfoBean.getShowUpperHourLimit());
                    contentValues.put("show_upper_day_limit", adInfoBean.getShowUpperDayLimit());
                    contentValues.put("ad_enable", 1);//默认可用
                    databaseProvider.update("table_ad_info", contentValues, "_id=" + id, null);
                } else {//不存在
                    //添加
                    ContentValues contentValues = new ContentValues();
                    // Same columns as the update branch, written as a fresh row.
                    contentValues.put("ad_location_code", adInfoBean.getAdLocationCode());
                    contentValues.put("sub_style_list", CommonUtils.converListToString(adInfoBean.getSubStyleList()));
                    contentValues.put("interval_time", adInfoBean.getIntervalTime());
                    contentValues.put("rate", adInfoBean.getRate());
                    contentValues.put("show_upper_hour_limit", adInfoBean.getShowUpperHourLimit());
                    contentValues.put("show_upper_day_limit", adInfoBean.getShowUpperDayLimit());
                    contentValues.put("ad_enable", 1);//默认可用
                    databaseProvider.insert("table_ad_info", contentValues);
                }
            }
        } catch (Throwable e) {

        }


    }

    /**
     * 通过广告位代码，获取对应的广告位配置参数（可用的）
     *
     * @param context        上下文
     * @param adLocationCode 广告位代码
     */
    public static synchronized AdInfo getEnableAdInfoViaLocationCode(Context context, String adLocationCode) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        String selection = "ad_location_code=? and ad_enable=?";
        // The values bind to the two ? placeholders in order. String.valueOf on a null String
        // gives the text "null", so a null code matches only a row stored under that text.
        String[] selectionArgs = new String[]{String.valueOf(adLocationCode), String.valueOf(1)};
        Cursor cursor = databaseProvider.query("table_ad_info",
                new String[]{"_id",
                        "ad_location_code",
                        "sub_style_list",
                        "interval_time",
                        "rate",
                        "show_upper_hour_limit",
                        "show_upper_day_limit",
                        "ad_enable"},
                selection, selectionArgs, null);
        // The result is never null. When no row matches, the caller gets the object exactly as new
        // AdInfo() built it. When several rows match, each pass overwrites the fields, so the last
        // row wins.
        AdInfo adInfo = new AdInfo();
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(0) != -1) {
                adInfo.setId(cursor.getInt(0));
                // The code is taken from the argument rather than from column 1; the selection
                // makes the two equal.
                adInfo.setAdLocationCode(adLocationCode);
                adInfo.setSubStyleList(CommonUtils.convertStringToList(cursor.getString(2)));
                adInfo.setIntervalTime(cursor.getInt(3));
                adInfo.setRate(cursor.getInt(4));
                adInfo.setShowUpperHourLimit(cursor.getInt(5));
                adInfo.setShowUpperDayLimit(cursor.getInt(6));
                // The selection already requires ad_enable=1, so this is true for any row that
                // reaches here.
                adInfo.setAd_enable(cursor.getInt(7) == 1);
            }
        }
        if (cursor != null) cursor.close();
        return adInfo;
    }


    /**
     * 获取广告位可用列表
     *
     * @param context 上下文
     * @return 广告位Map列表
     */
    public static synchronized Map<String, AdInfo> getEnableAdInfoMap(Context context) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        Cursor cursor = databaseProvider.query("table_ad_info",
                new String[]{"_id",
                        "ad_location_code",
                        "sub_style_list",
                        "interval_time",
                        "rate",
                        "show_upper_hour_limit",
                        "show_upper_day_limit",
                        "ad_enable"},
                null, null, null);
        // Same read-and-filter as getAdPlatformsEnableMap, keyed by location code. Duplicate codes
        // keep the later row.
        Map<String, AdInfo> adInfoMap = new HashMap<>();
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(0) != -1) {
                AdInfo adInfo = new AdInfo();
                adInfo.setId(cursor.getInt(0));
                adInfo.setAdLocationCode(cursor.getString(1));
                // Column indexes follow the projection order above, so adding or reordering a
                // column means updating these indexes too.
                adInfo.setSubStyleList(CommonUtils.convertStringToList(cursor.getString(2)));
                adInfo.setIntervalTime(cursor.getInt(3));
                adInfo.setRate(cursor.getInt(4));
                adInfo.setShowUpperHourLimit(cursor.getInt(5));
                adInfo.setShowUpperDayLimit(cursor.getInt(6));
                adInfo.setAd_enable(cursor.getInt(7) == 1);
                //添加
                if (adInfo.isAd_enable()) {
                    adInfoMap.put(adInfo.getAdLocationCode(), adInfo);
                }
            }
        }
        if (cursor != null) cursor.close();
        return adInfoMap;
    }

    /**
     * 保存一条定时广告展示记录
     *
     * @param context        上下文
     * @param adLocationCode 广告位代码
     * @param showTime       展示时间
     */
    public static synchronized void saveTimingAdRecord(Context context, String adLocationCode, long showTime) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        String selection = "day_of_year=? and ad_location_code=?";
        // Records are keyed by the day value from CommonUtils.getToday plus the location code, so
        // each location's counts start again when that value changes.
        String[] selectionArgs = new String[]{String.valueOf(CommonUtils.getToday()), String.valueOf(adLocationCode)};
        Cursor cursor = databaseProvider.query("table_ad_record",
                new String[]{"_id",
                        "day_of_year",
                        "ad_location_code",
                        "last_show_time",
                        "day_show_count",
                        "hour_show_count",
                        "hour_of_day"},
                selection, selectionArgs, null);
        // getId() == 0 below is used to mean no row exists yet for today. The id is only set when
        // a row is read.
        AdRecord adRecord = new AdRecord();
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(0) != -1) {
                // An exception while reading a row leaves the fields set so far and continues to
                // the next row.
                try {
                    adRecord.setId(cursor.getLong(0));
                    // The day is set from getToday rather than read from column 1; the selection
                    // makes them match.
                    adRecord.setDayOfYear(CommonUtils.getToday());
                    adRecord.setAdLocationCode(adLocationCode);
                    adRecord.setLastShowTime(cursor.getLong(3));
                    adRecord.setDayShowCount(cursor.getInt(4));
                    adRecord.setHourShowCount(cursor.getInt(5));
                    adRecord.setHourOfDay(cursor.getInt(6));
                } catch (Exception ignore) {
                }
            }
        }
        if (cursor != null) cursor.close();
        // Applied after the read whatever was found, so an insert and an update both carry today's
        // day, this code and the caller's showTime.
        adRecord.setDayOfYear(CommonUtils.getToday());
        adRecord.setAdLocationCode(adLocationCode);
        adRecord.setLastShowTime(showTime);
        //保存记录到表
        if (adRecord.getId() == 0) {
            // First show of the day for this location: both counters start at 1 and the current
            // hour is stored.
            adRecord.setDayShowCount(1);
            adRecord.setHourShowCount(1);
            adRecord.setHourOfDay(CommonUtils.getHourOfDay());
            //添加
            ContentValues contentValues = new ContentValues();
            contentValues.put("day_of_year", adRecord.getDayOfYear());
            contentValues.put("ad_location_code", adRecord.getAdLocationCode());
            contentValues.put("last_show_time", adRecord.getLastShowTime());
            contentValues.put("day_show_count", adRecord.getDayShowCount());
            contentValues.put("hour_show_count", adRecord.getHourShowCount());
            contentValues.put("hour_of_day", adRecord.getHourOfDay());
            databaseProvider.insert("table_ad_record", contentValues);
        } else {
            // The day count always rises by one. The hour count restarts unless the stored hour
            // equals the current hour. Example: stored hour 13 with hour count 4, now hour 14
            // gives hour count 1. Now hour 13 gives 5. Day count 9 becomes 10 either way.
            adRecord.setDayShowCount(adRecord.getDayShowCount() + 1);
            if (adRecord.getHourOfDay() != CommonUtils.getHourOfDay()) {
                adRecord.setHourShowCount(1);
            } else {
                adRecord.setHourShowCount(adRecord.getHourShowCount() + 1);
            }
            // Stores the current hour so the next call can compare against it.
            adRecord.setHourOfDay(CommonUtils.getHourOfDay());
            //更新
            ContentValues contentValues = new ContentValues();
            contentValues.put("day_of_year", adRecord.getDayOfYear());
            contentValues.put("ad_location_code", adRecord.getAdLocationCode());
            contentValues.put("last_show_time", adRecord.getLastShowTime());
            contentValues.put("day_show_count", adRecord.getDayShowCount());
            contentValues.put("hour_show_count", adRecord.getHourShowCount());
            contentValues.put("hour_of_day", adRecord.getHourOfDay());
            // Rewrites the whole row by id; day and code are written with the values they already
            // hold.
            databaseProvider.update("table_ad_record", contentValues, "_id=" + adRecord.getId(), null);
        }
        // Reads the row back through getAdRecord for logging. This runs on the same thread, and
        // Java monitors are reentrant, so it does not block on the class lock.
        JkLogUtils.e("saveTimingAdRecord = " + getAdRecord(context, adLocationCode));
    }

    /**
     * 保存一条广告展示记录
     *
     * @param context        上下文
     * @param adLocationCode 广告位代码
     */
    public static synchronized void saveAdRecord(Context context, String adLocationCode) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        String selection = "day_of_year=? and ad_location_code=?";
        // Same lookup of today's row as saveTimingAdRecord.
        String[] selectionArgs = new String[]{String.valueOf(CommonUtils.getToday()), String.valueOf(adLocationCode)};
        Cursor cursor = databaseProvider.query("table_ad_record",
                new String[]{"_id",
                        "day_of_year",
                        "ad_location_code",
                        "last_show_time",
                        "day_show_count",
                        "hour_show_count",
                        "hour_of_day"},
                selection, selectionArgs, null);
        // Same read as in saveTimingAdRecord; an id of 0 afterwards leads to an insert.
        AdRecord adRecord = new AdRecord();
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(0) != -1) {
                try {
                    adRecord.setId(cursor.getLong(0));
                    adRecord.setDayOfYear(CommonUtils.getToday());
                    adRecord.setAdLocationCode(adLocationCode);
                    adRecord.setLastShowTime(cursor.getLong(3));
                    adRecord.setDayShowCount(cursor.getInt(4));
                    adRecord.setHourShowCount(cursor.getInt(5));
                    adRecord.setHourOfDay(cursor.getInt(6));
                } catch (Exception ignore) {
                }
            }
        }
        if (cursor != null) cursor.close();
        adRecord.setDayOfYear(CommonUtils.getToday());
        adRecord.setAdLocationCode(adLocationCode);
        // This is the one difference from saveTimingAdRecord: the last show time is the current
        // wall-clock time rather than a caller-given value.
        adRecord.setLastShowTime(System.currentTimeMillis());
        //保存记录到表
        if (adRecord.getId() == 0) {
            // Starts both counters at 1 for the day's first show at this location.
            adRecord.setDayShowCount(1);
            adRecord.setHourShowCount(1);
            adRecord.setHourOfDay(CommonUtils.getHourOfDay());
            //添加
            ContentValues contentValues = new ContentValues();
            contentValues.put("day_of_year", adRecord.getDayOfYear());
            contentValues.put("ad_location_code", adRecord.getAdLocationCode());
            contentValues.put("last_show_time", adRecord.getLastShowTime());
            contentValues.put("day_show_count", adRecord.getDayShowCount());
            contentValues.put("hour_show_count", adRecord.getHourShowCount());
            contentValues.put("hour_of_day", adRecord.getHourOfDay());
            databaseProvider.insert("table_ad_record", contentValues);
        } else {
            // Same counter rule: the day count adds one, and the hour count restarts at 1 when the
            // hour has changed.
            adRecord.setDayShowCount(adRecord.getDayShowCount() + 1);
            if (adRecord.getHourOfDay() != CommonUtils.getHourOfDay()) {
                adRecord.setHourShowCount(1);
            } else {
                adRecord.setHourShowCount(adRecord.getHourShowCount() + 1);
            }
            // Keeps the hour of this show for the next comparison.
            adRecord.setHourOfDay(CommonUtils.getHourOfDay());
            //更新
            ContentValues contentValues = new ContentValues();
            contentValues.put("day_of_year", adRecord.getDayOfYear());
            contentValues.put("ad_location_code", adRecord.getAdLocationCode());
            contentValues.put("last_show_time", adRecord.getLastShowTime());
            contentValues.put("day_show_count", adRecord.getDayShowCount());
            contentValues.put("hour_show_count", adRecord.getHourShowCount());
            contentValues.put("hour_of_day", adRecord.getHourOfDay());
            // Writes the updated counts back to the existing row by its id.
            databaseProvider.update("table_ad_record", contentValues, "_id=" + adRecord.getId(), null);
        }
        // Logs the stored state just written, read back through getAdRecord.
        JkLogUtils.e("saveAdRecord = " + getAdRecord(context, adLocationCode));
    }

    /**
     * 获取一条广告展示记录
     *
     * @param context        上下文
     * @param adLocationCode 广告位代码
     * @return 当天该广告位的展示记录
     */
    public static synchronized AdRecord getAdRecord(Context context, String adLocationCode) {
        //获取数据库
        DatabaseProvider databaseProvider = DatabaseProvider.getDBProvider(context);
        //查询表
        String selection = "day_of_year=? and ad_location_code=?";
        // Looks up only today's row for this location; counts from earlier days are not returned.
        String[] selectionArgs = new String[]{String.valueOf(CommonUtils.getToday()), String.valueOf(adLocationCode)};
        Cursor cursor = databaseProvider.query("table_ad_record",
                new String[]{"_id",
                        "day_of_year",
                        "ad_location_code",
                        "last_show_time",
                        "day_show_count",
                        "hour_show_count",
                        "hour_of_day"},
                selection, selectionArgs, null);
        // With no cursor, the record comes back with neither the location code nor the day set,
        // unlike the not-found path at the end.
        if (cursor == null) {
            return new AdRecord();
        }
        AdRecord adRecord = new AdRecord();
        while (cursor != null && cursor.moveToNext()) {
            if (cursor.getInt(0) != -1) {
                try {
                    // The id is read with getInt here, while the save methods read it with
                    // getLong.
                    adRecord.setId(cursor.getInt(0));
                    adRecord.setDayOfYear(CommonUtils.getToday());
                    adRecord.setAdLocationCode(adLocationCode);
                    adRecord.setLastShowTime(cursor.getLong(3));
                    adRecord.setDayShowCount(cursor.getInt(4));
                    adRecord.setHourShowCount(cursor.getInt(5));
                    adRecord.setHourOfDay(cursor.getInt(6));
                    // Returns on the first usable row and closes the cursor first, since the close
                    // after the loop is not reached on this path.
                    cursor.close();
                    return adRecord;
                } catch (Exception e) {
                }
            }
        }
        if (cursor != null) cursor.close();
        // No row for today: the record carries the code and today's day, and its counters and id
        // stay as new AdRecord() set them, which the save methods read as no row yet.
        adRecord.setAdLocationCode(adLocationCode);
        adRecord.setDayOfYear(CommonUtils.getToday());
        return adRecord;
    }
}
