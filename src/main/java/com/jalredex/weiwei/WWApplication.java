/*
 * Sets up app-wide state when the process starts: it stores itself in two static fields for global
 * access and initializes xUtils through `x.Ext.init`. Only in the main process, as judged by
 * `BaseWWUtils.isMainProcess`, it registers a listener for the orientation sensor. The first
 * orientation event writes its three axis values as strings into the shared static `orientation`
 * object, then unregisters the listener. `orientation` therefore holds a one-time snapshot, not
 * live readings.
 */
package com.jalredex.weiwei;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.hnpf.lib.common.utils.LogUtil;
import com.jalredex.weiwei.base.BaseWWUtils;
import com.jalredex.weiwei.model.entity.WWOrientation;

import org.xutils.x;

public class WWApplication extends Application {

    /**
     * Both this and `appContext` are set to the same instance in `onCreate`; they are null until
     * then.
     */
    private static WWApplication singleton;
    private static WWApplication appContext;
    public String TAG="tag_"+getClass().getSimpleName();
    /**
     * Shared static holder; its fields keep their defaults until the first orientation event
     * arrives.
     */
    public static WWOrientation orientation=new WWOrientation();            //方向
    private static SensorManager sensorManager;

    /**
     * Static so the anonymous listener can unregister itself from inside its own callback.
     */
    private static   SensorEventListener sensorEventListener;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext=this;
        singleton=this;
        x.Ext.init(this);
        // Other processes skip sensor setup, so `orientation` is never filled there.
        if(BaseWWUtils.isMainProcess(this)){
            initSensor();
        }
    }

    public static WWApplication getSingleton() {
        return singleton;
    }

    public static Context getAppContext(){
        return appContext;
    }


    private boolean initSensor(){
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
             sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        // Appending to "" turns each float into a string, e.g. 12.5f becomes
                        // "12.5".
                        orientation.setX(event.values[0]+"");
                        orientation.setY(event.values[1]+"");
                        orientation.setZ(event.values[2]+"");
                        // Unregistering after the first matching event is what makes this a single
                        // reading.
                        if(sensorManager!=null&&sensorEventListener!=null){
                            sensorManager.unregisterListener(sensorEventListener);
                        }
                    }
                }
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // Registration is skipped if the system service lookup returned null.
            if(sensorManager!=null && sensorEventListener !=null){
                sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
            // The false result is not used by `onCreate`; a failure only shows up in the log.
            e.printStackTrace();
            LogUtil.e(TAG,"初始化传感器失败");
            return false;
        }
        return  true;
    }
}
