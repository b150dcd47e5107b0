/*
 * Sends step-detector events to the sensor listeners and advances the paused main looper in 3 s
 * steps, so the main screen's periodic read stores the step sum and updates the home ring, whose
 * content description holds the number shown. The first test checks that the sum grows only at a
 * refresh and that it adds up across refreshes. The second first posts a day's count to the server
 * through the app's own request manager, then checks that the stored sum becomes that count plus
 * the detected steps. walk and serverHasSteps are the tests' only inputs; the checks read
 * SharePreWWManager and the ring.
 */
package com.jalredex.weiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.WWTestApp;
import com.jalredex.weiwei.manager.RequestWWManager;
import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.model.request.zou.WalkInfoWWRequest;
import com.jalredex.weiwei.process.CircleProgress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.xutils.http.RequestParams;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** MainWWActivity reads the step service every 3 s; the home ring shows the count; the server's count lifts it. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void stepsMoveTheCountAndTheRingAtTheNextRefresh() throws Exception {
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, WWTestApp.firstRun()).setup().get();
        CircleProgress ring = main.findViewById(R.id.circle_progress_bar);
        // The events reach the listeners at once, but the count is not read until the next 3 s
        // refresh.
        walk(3);
        assertEquals("0", ring.getContentDescription());   // not read yet

        // One refresh period later both the stored sum and the ring show 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, SharePreWWManager.getZouStepSum());
        assertEquals("3", ring.getContentDescription());

        // The sum adds up: two more steps take 3 to 5 at the next refresh.
        walk(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(5, SharePreWWManager.getZouStepSum());
        assertEquals("5", ring.getContentDescription());
    }

    @Test
    public void aHigherCountOnTheServerBecomesTheServicesOffset() throws Exception {
        Intent intent = WWTestApp.firstRun();
        serverHasSteps(5000);   // e.g. walked before a reinstall
        MainWWActivity main = Robolectric.buildActivity(MainWWActivity.class, intent).setup().get();
        CircleProgress ring = main.findViewById(R.id.circle_progress_bar);
        walk(2);
        // Each try runs one more 3 s refresh, because the server's count arrives asynchronously;
        // the sum must reach 5000 plus the 2 detected steps.
        assertTrue(WWServerRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return SharePreWWManager.getZouStepSum() == 5002;
        }));
        assertEquals("5002", ring.getContentDescription());
    }

    private static void walk(int steps) {
        // Each event from a step detector with value 1 counts as one step, so each pass of the
        // loop is one step.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < steps; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1}).build());
        }
    }

    /** the device's account reports this day's count to the server, as the home page does */
    private static void serverHasSteps(long steps) {
        WalkInfoWWRequest request = new WalkInfoWWRequest();
        request.setWork(steps);
        // Built as the app builds its requests: the host from preferences, the sppid header from
        // the request object, and a JSON body.
        RequestParams params = new RequestParams(SharePreWWManager.getHostApi() + "/walk/walkInfo");
        params.addHeader("sppid", request.decodeSppid());
        params.setBodyContentType("application/json");
        params.setBodyContent(JSON.toJSONString(request));
        // Only onSuccess sets it, so a failed post leaves it false and the assertion below fails.
        AtomicBoolean done = new AtomicBoolean();
        RequestWWManager.getInstance().post(params, new RequestWWManager.ResponseListener() {
            @Override
            public void onSuccess(String result) {
                done.set(true);
            }

            @Override
            public void onError(String msg) {
            }
        });
        assertTrue(WWServerRule.idleUntil(done::get));
    }
}
