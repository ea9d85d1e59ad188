/*
 * Robolectric tests that drive the settings tab, the account screen and the feedback screen by
 * clicking real views, checking toasts, visible text, started activities and the login state kept
 * by CacheUtils. The helpers always act on ShadowAlertDialog's latest dialog, so each step relies
 * on the one before it having opened the dialog it needs. clickDialog and idle run the main looper
 * after a click so that posted work finishes before the next assertion. Server replies arrive
 * asynchronously, so outcomes that wait on them are polled with waitUntil instead of being
 * asserted at once.
 */
package com.bravira.wssy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravira.net.CacheUtils;
import com.bravira.wssy.ui.activity.*;
import com.bravira.wssy.widget.dialog.LoginPromptDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.guanxianjiejing.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
    }

    @Test
    public void settingsTabLogsInOpensVipLogsOutAndOpensItsPages() throws Exception {
        MainActivity main = (MainActivity) AppTestSupport.startMain();
        main.findViewById(R.id.llTabGPS).performClick();
        // Runs the work the tab click posted, so the settings page exists before its views are
        // looked up.
        idle();
        // Text searches use the window's root view, so they cover the whole settings page and not
        // only the login row.
        View page = main.findViewById(R.id.loginLayout).getRootView();
        String user = "u" + System.nanoTime();

        // While logged out, the VIP row only shows a toast and opens the login dialog that login()
        // fills next; BuyVipActivity starts only once that login succeeds.
        main.findViewById(R.id.vipLayout).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login(user, "pw");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppTestSupport.texts(page).contains("普通用户\nID:" + user));

        AppTestSupport.clickText(page, "退出登录");
        // Logging out asks for confirmation first; the positive button confirms it.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.isLogin());
        assertFalse(AppTestSupport.texts(page).contains("退出登录"));

        AppTestSupport.clickText(page, "点击注册/登录");
        // The name now has the password "pw", so "wrong" must be refused.
        fill(ShadowAlertDialog.getLatestAlertDialog(), user, "wrong");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitUntil(() -> "登录失败，请检查用户名和密码".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the dialog open, so the user can retry.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(CacheUtils.isLogin());

        AppTestSupport.clickText(page, "用户协议");
        assertTrue(shows(main).startsWith("用户协议\n欢迎使用全景卫星地图。"));
        AppTestSupport.clickText(page, "隐私政策");
        assertTrue(shows(main).startsWith("隐私政策\n全景卫星地图非常重视您的隐私。"));
        AppTestSupport.clickText(page, "关于我们");
        assertTrue(shows(main).contains("全景卫星地图\n版本号：1.0"));
        AppTestSupport.clickText(page, "分享应用");
        // The share page shows a QR code; open() idles first so that the image is set before it is
        // read.
        Bitmap qr = ((BitmapDrawable) ((ImageView) open(main).findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the bitmap's ARGB pixels and decodes them with ZXing, so the test checks the link
        // encoded in the image, not just that an image exists.
        assertEquals("http://api.bravira.net/download", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        AppTestSupport.clickText(page, "意见反馈");
        assertTrue(AppTestSupport.next(main) instanceof OptionActivity);
    }

    @Test
    public void feedbackRefusesEmptyTextElseThanksAndFinishes() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        option.findViewById(R.id.btCommit).performClick();
        // The empty-text message is checked as text in the window, and it is polled because it may
        // not appear straight after the click.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(option.getWindow().getDecorView()).contains("请输入反馈内容"));
        assertFalse(option.isFinishing());
        ((EditText) option.findViewById(R.id.etRemark)).setText("地图很好用");
        option.findViewById(R.id.btCommit).performClick();
        AppTestSupport.waitUntil(option::isFinishing);
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineCenterRefusesEmptyLoginAndDeletesTheAccount() {
        Activity mine = Robolectric.buildActivity(MineCenterActivity.class).setup().get();
        View page = mine.findViewById(R.id.loginLayout);
        String user = "d" + System.nanoTime();
        page.performClick();
        // Pressing OK on the empty login dialog only shows a toast and leaves the dialog showing,
        // which is what lets login() reuse it.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        login(user, "first");

        AppTestSupport.clickText(page.getRootView(), "注销账号");
        // Deleting the account takes two confirmations in a row, each in the latest dialog.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheUtils.isLogin());
        assertTrue(AppTestSupport.texts(page).contains("点击注册/登录"));

        page.performClick();
        login(user, "second"); // the server forgot the name, so it registers again
    }

    /**
     * Takes the activity that from started, then idles so its startup work has run.
     */
    private static Activity open(Activity from) throws Exception {
        Activity next = AppTestSupport.next(from);
        idle();
        return next;
    }

    private static String shows(Activity from) throws Exception {
        return AppTestSupport.texts(open(from).getWindow().getDecorView());
    }

    private static void login(String user, String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof LoginPromptDialog && dialog.isShowing());
        fill(dialog, user, password);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits for the dialog to close, because it is dismissed only after the server replies.
        AppTestSupport.waitUntil(() -> !dialog.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user, CacheUtils.getLoginData().getUserName());
    }

    private static void fill(AlertDialog dialog, String... values) {
        fill(dialog.getWindow().getDecorView(), values, 0);
    }

    /**
     * Fills EditTexts depth-first in child order and returns the next unused index; in a dialog
     * with a name field and then a password field, values[0] goes to the first and values[1] to
     * the second. Having more EditTexts than values throws ArrayIndexOutOfBoundsException.
     */
    private static int fill(View view, String[] values, int i) {
        if (view instanceof EditText) {
            ((EditText) view).setText(values[i++]);
        } else if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                i = fill(((ViewGroup) view).getChildAt(c), values, i);
            }
        }
        return i;
    }

    private static void clickDialog(int button) {
        // Always clicks a button of the most recently shown dialog, not of a particular one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
