/*
 * Covers MainActivity's map tab: launching past the privacy step, accepting the app's location
 * prompt and the system request, feeding GPS fixes, and checking the map's centre, zoom and type.
 * fix() stores a fix as last known and also pushes it to listeners after advancing the main
 * looper. locatedAt() chains fix, openMain and grantLocation, then waits until
 * BaseApplication.myLocation holds the fix. The helpers are static so other test classes can reuse
 * them to reach screens that need a located map, and each helper relies on the app dialog that
 * openMain waits for being on top.
 */
package com.bravira.wssy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.bravira.wssy.ui.activity.CompassActivity;
import com.bravira.wssy.ui.activity.HometownActivity;
import com.bravira.wssy.ui.activity.LevelActivity;
import com.bravira.wssy.ui.activity.MainActivity;
import com.bravira.wssy.ui.activity.SearchAddressActivity;
import com.bravira.wssy.ui.fragment.BaiduMapFragment;
import com.bravira.wssy.widget.dialog.LoadingDialog;
import com.guanxianjiejing.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Job 3: the map tab. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
    }

    /** Launcher -> privacy agreed -> MainActivity, its map tab loaded and asking for the location permission. */
    static MainActivity openMain() throws Exception {
        // The map tab's permission dialog appears only after startMain returns, so the test polls
        // for a showing dialog instead of assuming one is there.
        MainActivity main = (MainActivity) AppTestSupport.startMain();
        AppTestSupport.waitUntil(() -> AppTestSupport.latestDialog() != null && AppTestSupport.latestDialog().isShowing());
        return main;
    }

    /** Presses a button of the dialog on top. */
    static void press(int button) {
        ((AlertDialog) AppTestSupport.latestDialog()).getButton(button).performClick();
        // Idling the main looper runs whatever the button posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position device reports {@code lat, lng}. */
    static void fix(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));   // the client asks for a fix every 10 s
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(12);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The same fix is stored as the last known location and sent to active listeners, so both
        // a one-off query and a running listener receive it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher to the map tab, with location granted, once the app holds the device's fix at {@code lat, lng}. */
    static MainActivity locatedAt(double lat, double lng) throws Exception {
        // The fix is set before the app launches, so the app's first location request already gets
        // it as its answer.
        fix(lat, lng);
        MainActivity main = openMain();
        grantLocation(main);
        // The coordinates are compared with ==, so this wait ends only when the app stores exactly
        // the doubles it was given.
        AppTestSupport.waitUntil(() -> BaseApplication.myLocation.getLatitude() == lat && BaseApplication.myLocation.getLongitude() == lng);
        return main;
    }

    /** Agrees to the app's permission prompt and grants the system request that follows. */
    static void grantLocation(Activity activity) {
        press(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission screen's intent is taken off the started-activity queue, so later checks
        // of the next started activity see only the app's own launches.
        shadowOf(activity).getNextStartedActivity();   // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BaiduMap map(MainActivity main) {
        // Relies on the fragment being added under the tag "BaiduMapFragment"; if no fragment has
        // that tag, the cast succeeds on null and the field access throws NullPointerException.
        return ((BaiduMapFragment) main.getSupportFragmentManager().findFragmentByTag("BaiduMapFragment")).binding.map.getMap();
    }

    @Test
    public void mapTabLocatesZoomsTogglesTypeGatesVipAndOpensTools() throws Exception {
        fix(39.9087, 116.4039);
        MainActivity main = openMain();
        grantLocation(main);
        BaiduMap map = map(main);
        // Waits for the location layer to get data before the camera is checked: the first fix
        // centres the map at zoom 10.
        AppTestSupport.waitUntil(() -> map.getLocationData() != null);
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(10f, map.getMapStatus().zoom, 0);
        assertEquals(116.4039, BaseApplication.myLocation.getLongitude(), 1e-6);

        fix(31.2402, 121.4970);          // moving: the marker and stored position follow, the map stays until asked
        AppTestSupport.waitUntil(() -> map.getLocationData().latitude == 31.2402);
        assertEquals(121.4970, BaseApplication.myLocation.getLongitude(), 0);
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-6);
        // After the location button is pressed, the next fix re-centres the map, here on 31.2453.
        main.findViewById(R.id.mapLocation).performClick();
        fix(31.2453, 121.5063);
        AppTestSupport.waitUntil(() -> map.getMapStatus().target.latitude == 31.2453);

        main.findViewById(R.id.ivScaleIn).performClick();
        assertEquals(11f, map.getMapStatus().zoom, 0);
        main.findViewById(R.id.ivScaleOut).performClick();
        assertEquals(10f, map.getMapStatus().zoom, 0);
        // The map opens in satellite mode, and each press of ivMapType flips between satellite and
        // normal.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        main.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        main.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());

        // Starting from zoom 10, nine presses would reach 19, but the zoom must stop at 15 with
        // the LoadingDialog showing, which these tests treat as the VIP prompt. The negative
        // button then closes it.
        for (int i = 0; i < 9; i++) {
            main.findViewById(R.id.ivScaleIn).performClick();
        }
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertTrue(AppTestSupport.latestDialog() instanceof LoadingDialog);
        assertTrue(AppTestSupport.latestDialog().isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);

        View root = main.getWindow().getDecorView();
        // Tool entries are found by their visible labels 指南针, 水平仪 and 家乡, and each click must
        // start the matching activity.
        AppTestSupport.clickText(root, "指南针");
        assertEquals(CompassActivity.class, AppTestSupport.next(main).getClass());
        AppTestSupport.clickText(root, "水平仪");
        assertEquals(LevelActivity.class, AppTestSupport.next(main).getClass());
        AppTestSupport.clickText(root, "家乡");
        assertEquals(HometownActivity.class, AppTestSupport.next(main).getClass());
        main.findViewById(R.id.searchCard).performClick();
        assertEquals(SearchAddressActivity.class, AppTestSupport.next(main).getClass());
    }

    @Test
    public void searchAsksForTheLocationPermissionFirst() throws Exception {
        MainActivity main = openMain();
        // Declining the app's prompt leaves the permission ungranted, so tapping the search card
        // must start nothing and show the 权限申请 prompt again. After the permission is granted, the
        // same click opens the search screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        View search = main.findViewById(R.id.searchCard);
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        grantLocation(main);
        search.performClick();
        assertEquals(SearchAddressActivity.class, AppTestSupport.next(main).getClass());
    }
}
