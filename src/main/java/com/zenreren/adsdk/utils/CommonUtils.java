package com.zenreren.adsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import com.zenreren.adsdk.entity.FakeBaseRequest;
import com.zenreren.adsdk.utils.crypt.XzMD5Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

public class CommonUtils {
    private static final String SECRET = "YOUR_SECRET";

    /**
     * 根据键获取AndroidManifest中的键值
     */
    public static String getAppMetaData(Context ctx, String key) {
        String keyValue = "";
        if (ctx == null || TextUtils.isEmpty(key)) {
            return keyValue;
        }
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        keyValue = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return keyValue;
    }

    public static String getNextScene(List<String> scenes, String currScene){
        if(scenes != null && scenes.size() > 0){
            boolean contain = scenes.contains(currScene);
            if(!contain){
                return scenes.get(0);
            } else {
                int curr = 0;
                for(int i = 0; i<scenes.size();i++){
                    String scene = scenes.get(i);
                    if(scene.equals(currScene)){
                        curr = i;
                    }
                }
                int next = curr+1;
                if(next >= scenes.size()){
                    next = 0;
                }
                return scenes.get(next);
            }
        } else {
            return currScene;
        }
    }

    public static float getDensity(Context activity){
        return activity.getResources().getDisplayMetrics().density;
    }

    public static String getDayOfYear() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        int date = ca.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + date;
    }

    public static String getLockDayOfYear() {

        Calendar ca = Calendar.getInstance();
        int month = ca.get(Calendar.MONTH) + 1;
        int date = ca.get(Calendar.DAY_OF_MONTH);
        return month + "月" + date + "日" + " " + getDayOfWeek();
    }

    public static String getHourMinute() {
        Calendar ca = Calendar.getInstance();
        int minute = ca.get(Calendar.MINUTE);
        if (minute <= 9) {
            return ca.get(Calendar.HOUR_OF_DAY) + ":0" + minute;
        }
        return ca.get(Calendar.HOUR_OF_DAY) + ":" + minute;
    }

    public static String getDayOfWeek() {
        Calendar ca = Calendar.getInstance();
        String ret = "";
        switch (ca.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                ret = "星期一";
                break;
            case Calendar.TUESDAY:
                ret = "星期二";
                break;
            case Calendar.WEDNESDAY:
                ret = "星期三";
                break;
            case Calendar.THURSDAY:
                ret = "星期四";
                break;
            case Calendar.FRIDAY:
                ret = "星期五";
                break;
            case Calendar.SATURDAY:
                ret = "星期六";
                break;
            case Calendar.SUNDAY:
                ret = "星期日";
                break;
            default:
                break;
        }
        return ret;
    }

    private static final long TIME_SECOND_MINUTE = 60; // 一分钟
    private static final long TIME_SECOND_HOUR = 60 * 60; // 一小时
    private static final long TIME_SECOND_DAY = 60 * 60 * 24; // 一天
    private static final long TIME_SECOND_MONTH = 60 * 60 * 24 * 30; // 一个月
    private static final long TIME_SECOND_YEAR = 60 * 60 * 24 * 365; //一年

    public static String getTransformedDateString(String dateString) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = simpleDateFormat.parse(dateString);
            if (date == null) {
                return dateString;
            }
            long creatTime = date.getTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime < creatTime) {
                return dateString;
            }
            long l = (currentTime - creatTime) / 1000;
            if (l < TIME_SECOND_MINUTE) { // 1分钟之内
                return "刚刚";
            } else if (l < TIME_SECOND_HOUR) { // 1分钟---1小时之内
                int minute = (int) (l / TIME_SECOND_MINUTE);
                return minute + "分钟前";
            } else if (l < TIME_SECOND_DAY) { // 1小时---1天之内
                int hour = (int) (l / TIME_SECOND_HOUR);
                return hour + "小时前";
            } else if (l < TIME_SECOND_MONTH) { // 1天---1个月之内
                int day = (int) (l / TIME_SECOND_DAY);
                return day + "天前";
            } else if (l < TIME_SECOND_YEAR) {
                int month = (int) (l / TIME_SECOND_MONTH);
                return month + "月前";
            } else {
                int year = (int) (l / TIME_SECOND_YEAR);
                return year + "年前";
            }
        } catch (Throwable t) {
        }
        return dateString;
    }

    /**
     * 播放次数格式化
     */
    public static String getFormatPlayCounts(int count) {
        StringBuilder playBuilder = new StringBuilder("播放: ");
        if (count < 0) {
            playBuilder.append(0);
        } else if (count < 10000) {
            playBuilder.append(count);
        } else {
            int tenThousands = count / 10000;
            playBuilder.append(tenThousands);
            int mod = count % 10000;
            if (mod > 0) {
                int second = mod / 1000;
                playBuilder.append(".").append(second);
            }
            playBuilder.append("万");
        }
        return playBuilder.toString();
    }


    public static String getHeaderSppid(FakeBaseRequest requestBaseData) {
        String string = "";
        if (requestBaseData != null) {
            string = SECRET + requestBaseData.getSysname() + requestBaseData.getToken() + requestBaseData.getVn()
                    + requestBaseData.getVc() + requestBaseData.getChannel() + requestBaseData.getOptime()+SECRET;
        }

        return XzMD5Util.encodeJuhe(string);
    }

    public static String converListToString(List<String> data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : data) {
            stringBuffer.append(s);
            stringBuffer.append("|");
        }
        return stringBuffer.toString();
    }

    public static Set<String> convertStringToSet(String string) {
        Set<String> set = new HashSet<>();
        if (isEmpty(string)) {
            return set;
        }
        StringTokenizer st = new StringTokenizer(string, "|");
        while (st.hasMoreTokens()) {
            String value = st.nextToken();
            if (!isEmpty(value)) {
                set.add(value);
            }
        }
        return set;
    }

    public static List<String> convertStringToList(String string) {
        List<String> list = new ArrayList<>();
        if (isEmpty(string)) {
            return list;
        }
        StringTokenizer st = new StringTokenizer(string, "|");
        while (st.hasMoreTokens()) {
            String value = st.nextToken();
            if (!isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0 || str.equals("null") || str == "null") {
            return true;
        }

        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {

        try {
            ((View) view.getParent()).post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.setEnabled(true);
                    view.getHitRect(bounds);
                    bounds.top -= top;
                    bounds.bottom += bottom;
                    bounds.left -= left;
                    bounds.right += right;

                    TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                    if (view.getParent() instanceof View) {
                        ((View) view.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 基础数据是否过期 分钟单位
     */
    public static boolean isBaseInfoExpiredByMinute(final long src, final int min){
        if(min == 0){
            return true;
        }
        long time = System.currentTimeMillis();
        long second = (time-src)/1000;
        long minute = second/60;
        return (minute) >= min;
    }

    public static String getRootCachePath(Context context) {
        return getRootDir(context);
    }

    public static String getTempPath(Context context) {
        return new File(getRootCachePath(context), "temp.png").getAbsolutePath();
    }

    public static String getRootDir(Context context) {
        File dir = context.getDir("cache", Context.MODE_PRIVATE);
        File result = new File(dir, "sdk");
        if (!result.exists()) {
            result.mkdirs();
        }
        return result.getAbsolutePath();
    }

    /**
     * @param ratio
     * @return 计算是否在概率之内
     */
    public static boolean isHit(int ratio) {
        if (ratio == 100) {
            return true;
        }
        Random random = new Random();
        return (random.nextInt(100) < ratio);
    }

    public static long getToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int doy = calendar.get(Calendar.DAY_OF_YEAR);
        String today = String.valueOf(year) + doy;
        return Long.parseLong(today);
    }

    public static String getFirstSubStyle(List<String> subPkgStyleArray) {
        if(subPkgStyleArray != null && !subPkgStyleArray.isEmpty()){
            return subPkgStyleArray.get(0);
        }
        return "";
    }

    /**
     * 将时间戳转为时间字符串
     */
    public static String convertTimestampToDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(timestamp);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int minutes = calendar.get(Calendar.MINUTE);

        int second = calendar.get(Calendar.SECOND);

        return hour + ":" + minutes + ":" + second;
    }

    /**
     * 获取应用版本名字
     */
    public static String getAppVn(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * 获取应用当前版本
     */
    public static int getAppVc(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Throwable t) {
        }
        return -1;
    }

    /**
     * 获取当前钟点
     */
    public static int getHourOfDay(){
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) ;
    }

    public static String getSecret(long registerTime, String userId, String appCode, long requestTime) {
        String plain = "";
        try {
            plain = (String.valueOf(registerTime) + userId + appCode + String.valueOf(requestTime)).toUpperCase();
        } catch (Exception e) {
        }
        return XzMD5Util.processEncode(plain);
    }
}
