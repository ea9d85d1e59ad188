package com.bravira.wssy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravira.net.CacheUtils;
import com.bravira.wssy.ui.activity.MainActivity;
import com.bravira.wssy.ui.fragment.*;
import com.bravira.wssy.widget.dialog.PrivacyPolicyDialog;
import com.guanxianjiejing.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
    }

    @Test
    public void agreeLoadsConfigAndOpensMainThenLaterStartsSkipTheDialog() throws Exception {
        AppTestSupport.startMain();
        AppTestSupport.waitUntil(() -> !CacheUtils.getConfig("app_download_url", "").isEmpty());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

        Activity splash = AppTestSupport.launch();
        // The latest dialog is still the first one, so the second launch showed no privacy dialog
        // and the agreement was kept.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        AppTestSupport.waitUntil(splash::isFinishing);
        assertTrue(AppTestSupport.next(splash) instanceof MainActivity);
    }

    @Test
    public void disagreeFinishesAndAsksAgainNextTime() throws Exception {
        Activity splash = AppTestSupport.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button refuses the privacy terms; the splash then finishes without starting
        // anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppTestSupport.launch();
        // A new dialog object shows that refusing was not remembered.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void tabsSwitchFragmentsAndColoursAndBackTwiceExits() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.startMain();
        assertShown(main, BaiduMapFragment.class, R.id.tvTabDitu, R.id.ivTabDitu, R.mipmap.main_home2);
        main.findViewById(R.id.llTabJiaxiang).performClick();
        assertShown(main, TabFragment.class, R.id.tvTabJiaxiang, R.id.ivTabJiaxiang, R.mipmap.main_scenic2);
        assertIcon(main, R.id.ivTabDitu, R.mipmap.main_home);
        main.findViewById(R.id.llTabFaxiang).performClick();
        assertShown(main, MagneticFragment.class, R.id.tvTabFaxiang, R.id.ivTabFaxiang, R.mipmap.main_magnetic2);
        main.findViewById(R.id.llTabGPS).performClick();
        assertShown(main, SettingFragment.class, R.id.tvTabGPS, R.id.ivTabGPS, R.mipmap.main_mine2);
        // VR is reached through its text inside the settings page, and afterwards the settings
        // icon falls back to its plain image.
        AppTestSupport.clickText(main.getWindow().getDecorView(), "VR");
        assertShown(main, VRScenicFragment.class, R.id.tvTabVR, R.id.ivTabGPS, R.mipmap.main_mine);
        main.findViewById(R.id.llTabDitu).performClick();
        assertShown(main, BaiduMapFragment.class, R.id.tvTabDitu, R.id.ivTabDitu, R.mipmap.main_home2);

        main.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        // 1600 ms is long enough for the first press to expire, so the next press counts as a
        // first press again and only the third one exits.
        Thread.sleep(1600); // MainActivity times the presses by the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Passes only if exactly one BaseFragment is not hidden, it is of the given type, only the
     * given tab's text is white, and the given icon shows the given resource.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type, int text, int icon, int iconRes) {
        shadowOf(Looper.getMainLooper()).idle();
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                visible++;
                assertEquals(type, f.getClass());
            }
        }
        assertEquals(1, visible);
        int white = main.getResources().getColor(com.bravira.net.R.color.white);
        for (int id : new int[]{R.id.tvTabDitu, R.id.tvTabJiaxiang, R.id.tvTabFaxiang, R.id.tvTabGPS, R.id.tvTabVR}) {
            assertEquals(id == text, ((TextView) main.findViewById(id)).getCurrentTextColor() == white);
        }
        assertIcon(main, icon, iconRes);
    }

    private static void assertIcon(Activity main, int icon, int iconRes) {
        // Robolectric's shadow records which resource the drawable was created from, so the icon
        // is compared by resource ID and not by pixels.
        assertEquals(iconRes, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }
}
