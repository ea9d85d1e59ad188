/*
 * Drives the compass, level and magnetic screens under Robolectric by injecting sensor readings
 * and checking the text those screens show. setUp registers orientation and magnetic-field sensors
 * on the shadow sensor manager. send() then pushes one reading to whatever listeners the screen
 * under test registered for that sensor type, so a screen must exist before send() has any effect.
 * Position comes from the shadow location manager's last known fix, and every check reads results
 * back through view ids with text().
 */
package com.bravira.wssy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.bravira.wssy.ui.activity.CompassActivity;
import com.bravira.wssy.widget.CompassView;
import com.guanxianjiejing.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Jobs 9-11: compass, level and magnetic meter, read from the phone's sensors. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentsTest {
    /**
     * Shadow of the application's sensor manager, shared by setUp and send(); send() can only look
     * up the sensor types added in setUp.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Both types are registered before any activity starts, so getDefaultSensor finds them
        // both for the screens and for send().
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD}) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
    }

    private void send(int type, float... values) {
        // The sensor is fetched from the system service so the event carries the same Sensor
        // object the shadow registered, which is what listeners are matched against.
        Sensor sensor = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
        // Delivery happens on the calling thread, so the assertion right after a send can already
        // read the updated text.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    private static String text(Activity activity, int id) {
        // Throws if the view is absent or is not a TextView, which is why callers first wait for
        // findViewById to return non-null.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void compassFromMapTabShowsHeadingLockAndPosition() throws Exception {
        // Permissions are granted before the screen opens so that the compass can read the last
        // known fix straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Worked numbers for the expected strings: latitude 39.9087 gives 0.9087 × 60 = 54.522
        // minutes and 0.522 × 60 = 31.32 seconds, hence 北纬 39°54'31.32". The negative longitude
        // -116.3975 shows as 西经, with 0.3975 × 60 = 23.85 minutes and 0.85 × 60 = 51.0 seconds.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(-116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.mapCompass).performClick();
        Activity compass = AppTestSupport.next(main);
        // The latitude text may still hold its initial value just after the screen opens, so the
        // test polls until it starts with 北纬.
        AppTestSupport.waitUntil(() -> compass.findViewById(R.id.latitudeText) != null && text(compass, R.id.latitudeText).startsWith("北纬"));
        assertEquals("北纬 39°54'31.32\"", text(compass, R.id.latitudeText));
        assertEquals("西经 116°23'51.0\"", text(compass, R.id.longitudeText));

        // The heading is values[0]; 45° falls in the north-east sector, which gives 东北45°.
        send(Sensor.TYPE_ORIENTATION, 45f, 0f, 0f);
        assertEquals("东北45°", text(compass, R.id.degreeText));
        // Locking freezes the shown heading: the lock label turns red, the 180° reading that
        // follows must leave 东北45° unchanged, and CompassView reports isLocked().
        compass.findViewById(R.id.lockText).performClick();
        assertEquals(Color.RED, ((TextView) compass.findViewById(R.id.lockText)).getCurrentTextColor());
        send(Sensor.TYPE_ORIENTATION, 180f, 0f, 0f);
        assertEquals("东北45°", text(compass, R.id.degreeText));
        assertTrue(((CompassView) compass.findViewById(R.id.compassView)).isLocked());
    }

    @Test
    public void compassNamesEachDirectionAndAsksForGpsWhenOff() throws Exception {
        // Here no permission is granted and both providers are off, so the screen shows a dialog
        // saying GPS is off instead of a position.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> compass.findViewById(R.id.degreeText) != null);
        assertTrue(AppTestSupport.texts(AppTestSupport.latestDialog().getWindow().getDecorView()).contains("您的GPS未打开"));

        // Each heading is paired with its expected sector name. Both 10 and 350 map to 北, so north
        // wraps around 0°, and the number shown is the rounded reading, e.g. 157 gives 东南157°.
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北", "北"};
        float[] degrees = {10, 67, 90, 157, 200, 247, 292, 337, 350};
        for (int i = 0; i < names.length; i++) {
            send(Sensor.TYPE_ORIENTATION, degrees[i], 0f, 0f);
            assertEquals(names[i] + Math.round(degrees[i]) + "°", text(compass, R.id.degreeText));
        }
    }

    @Test
    public void levelFromMapTabShowsTiltInBothAxes() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.mapLevel).performClick();
        Activity level = AppTestSupport.next(main);
        AppTestSupport.waitUntil(() -> level.findViewById(R.id.horzText) != null);
        // Orientation values are azimuth, pitch and roll. The expected texts show roll -20.6 as
        // 21° in horzText and pitch 10.4 as 10° in vertText, so each axis is shown rounded and
        // without its sign.
        send(Sensor.TYPE_ORIENTATION, 0f, 10.4f, -20.6f);
        assertEquals("21°", text(level, R.id.horzText));
        assertEquals("10°", text(level, R.id.vertText));
    }

    @Test
    public void magneticTabShowsFieldMagnitudeAndExtremes() throws Exception {
        // locatedAt runs the whole launch and permission flow and waits for the app's stored
        // position, so the magnetic tab can show the address for this fix.
        Activity main = MapTest.locatedAt(31.2402, 121.4970);     // the Bund
        main.findViewById(R.id.llTabFaxiang).performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tvX) != null);
        assertEquals("上海市黄浦区中山东一路", text(main, R.id.tvAddress));

        // Two readings with magnitudes 50 (from 30, 40, 0) and 5 (from 3, 4, 0). The axis texts
        // show only the latest reading, while max and min track the extremes of sqrt(x²+y²+z²)
        // across all readings.
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f);
        send(Sensor.TYPE_MAGNETIC_FIELD, 3f, 4f, 0f);
        assertEquals("3.0uT", text(main, R.id.tvX));
        assertEquals("4.0uT", text(main, R.id.tvY));
        assertEquals("0.0uT", text(main, R.id.tvZ));
        assertEquals("最大磁场:50.0uT", text(main, R.id.tvMax));
        assertEquals("最小磁场:5.0uT", text(main, R.id.tvMin));
        assertEquals("检测中", text(main, R.id.tvStatus));
    }
}
