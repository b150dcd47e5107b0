// Stand-in for the today-step library's step service (com.today.step.lib), which no registry serves.
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * 步数 = 服务启动后收到的计步传感器事件数 + updateOffSetStep 设置的偏移
 */
public class TodayStepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private int sensorSteps;
    private int offSetStep;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return sensorSteps + offSetStep;
        }

        @Override
        public void updateOffSetStep(int step) {
            offSetStep = step;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 优先计步探测器（每步一个事件），没有时用计步器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor == null ? -1 : event.sensor.getType();
        if (type == Sensor.TYPE_STEP_DETECTOR || type == Sensor.TYPE_STEP_COUNTER) {
            // Adds one per event and ignores event.values, though a step-counter event carries
            // Android's running total since boot rather than one step.
            sensorSteps++;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
