/*
 * Checks that the running application is the WWApplication that getAppContext returns. It then
 * delivers an orientation sensor event through the shadow SensorManager and expects
 * WWApplication.orientation to hold each axis as a string.
 */
package com.jalredex.weiwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WWApplicationTest {

    @Test
    public void startsAsTheManifestNamesItAndReadsTheOrientation() {
        WWApplication app = (WWApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WWApplication.getAppContext());

        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Registering the sensor with the shadow manager lets it deliver the event to the
        // listeners the app registered.
        shadowOf(sm).addSensor(sensor);
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{1.5f, 2f, -3f}).build();
        shadowOf(sm).sendSensorEventToListeners(event);

        // The values read back in Float's string form, so 2f reads "2.0" and -3f reads "-3.0".
        assertEquals("1.5", WWApplication.orientation.getX());
        assertEquals("2.0", WWApplication.orientation.getY());
        assertEquals("-3.0", WWApplication.orientation.getZ());
    }
}
