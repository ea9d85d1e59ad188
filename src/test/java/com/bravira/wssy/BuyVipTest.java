/*
 * Robolectric tests that drive the VIP purchase through the UI: login prompts, the product list
 * and its per-day price line, the payment button, and access to a VIP spot afterwards. Each test
 * subscribes to PayEvent on a fresh default EventBus to learn the order number.
 * PayTask.answerPaidForTest decides whether the payment step reports paid, and MakerApi then marks
 * that order paid or closed on the server side the app checks. tearDown turns the paid answer off
 * again, so each test starts from a payment that does not complete.
 */
package com.bravira.wssy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bravira.net.CacheUtils;
import com.bravira.net.InterfaceManager;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.net.event.PayEvent;
import com.bravira.wssy.ui.activity.BuyVipActivity;
import com.bravira.wssy.ui.fragment.DomesticScenicFragment;
import com.bravira.wssy.ui.fragment.SettingFragment;
import com.bravira.wssy.widget.dialog.LoginPromptDialog;
import com.guanxianjiejing.ditu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.MakerApi;

/** Job 13: buying VIP with Alipay against the stand-in server; only this test's own hooks pay. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {
    /**
     * Volatile because the event may arrive on another thread while the test thread polls it in
     * waitUntil.
     */
    private volatile String orderNo;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        // The bus is replaced before registering, so this test subscribes to the same new default
        // bus the app will post to.
        AppTestSupport.freshEventBus();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Restores the answer that makes payment end as cancelled, which the first test's opening
        // payment depends on.
        PayTask.answerPaidForTest(false);
    }

    @Subscribe
    public void onPay(PayEvent event) {
        // Only the order number is kept; callers clear it first so that waitUntil sees only the
        // new order.
        orderNo = event.getOrderNo();
    }

    /**
     * Collects EditTexts depth first, in layout order; logIn relies on that order to treat the
     * first as the user name and the second as the password.
     */
    private static void edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Fills the showing login dialog and logs in; returns the activity it opens. */
    private static Activity logIn(Activity from, String user) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The login dialog must already be showing; this helper does not open it.
        assertTrue(dialog instanceof LoginPromptDialog && dialog.isShowing());
        List<EditText> fields = new ArrayList<>();
        edits(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(user);
        fields.get(1).setText("pw");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Login answers asynchronously, so a started activity is the sign that the reply arrived
        // and the app moved on.
        AppTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppTestSupport.next(from);
    }

    private static void clickPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Matches only the latest toast's exact text, and is satisfied at once if that toast is
        // already showing.
        AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String average(BuyVipActivity buy) {
        return buy.viewBinding.tvPriceAverage.getText().toString();
    }

    @Test
    public void settingsVipRowNeedsLoginThenAlipayPaysAndOpensVipSpots() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.llTabGPS).performClick();
        SettingFragment setting = ScenicTest.fragment(main, SettingFragment.class);
        setting.binding.vipLayout.performClick();
        // Without a login, the VIP row shows this toast and the login dialog that logIn fills
        // next.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // System.nanoTime makes a new user name on each run.
        BuyVipActivity buy = (BuyVipActivity) logIn(main, "buyer" + System.nanoTime());

        RecyclerView products = buy.viewBinding.recyclerView;
        // Waits for the three products; the first price line belongs to the selection made before
        // any click.
        ScenicTest.awaitCount(products, 3);
        assertEquals("* 平均每天最多 0.19元", average(buy));
        assertTrue(AppTestSupport.texts(products).contains("1年"));
        ScenicTest.clickItem(products, 0);
        assertEquals("* 平均每天最多 0.33元", average(buy));
        ScenicTest.clickItem(products, 2);
        assertEquals("* 平均每天最多 1.41元", average(buy));
        // The other payment button is hidden, leaving only btAliy.
        assertEquals(View.GONE, buy.viewBinding.btWechat.getVisibility());

        // With the paid answer still false, the payment ends as cancelled and the feature stays
        // locked.
        buy.viewBinding.btAliy.performClick();
        awaitToast("支付已取消");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        PayTask.answerPaidForTest(true);
        // Cleared so that the wait below sees only the order from this second payment.
        orderNo = null;
        buy.viewBinding.btAliy.performClick();
        AppTestSupport.waitUntil(() -> orderNo != null);
        // The app reports success only after this order is marked paid, and it then shows a
        // success dialog.
        MakerApi.markPaid(orderNo);
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The feature is already unlocked by the time the success dialog appears.
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        clickPositive();
        // Confirming the dialog closes the purchase screen.
        assertTrue(buy.isFinishing());

        main.findViewById(R.id.llTabJiaxiang).performClick();
        RecyclerView spots = ScenicTest.fragment(main, DomesticScenicFragment.class).binding.recyclerview;
        ScenicTest.awaitCount(spots, 20);
        // With VIP, item 1 opens straight away, where the second test gets a VIP dialog for the
        // same item.
        ScenicTest.clickItem(spots, 1);
        ScenicTest.assertOpensSpot(main, "八达岭长城", "http://api.bravira.net/pano/1");
        main.findViewById(R.id.llTabGPS).performClick();
        // Once logged in, the row still starts BuyVipActivity, which only shows a toast that VIP
        // is already active.
        setting.binding.vipLayout.performClick();
        AppTestSupport.next(main);
        assertEquals("提示：当前已是VIP会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipDialogOnAVipSpotLeadsThroughLoginToBuyVip() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.llTabJiaxiang).performClick();
        RecyclerView spots = ScenicTest.fragment(main, DomesticScenicFragment.class).binding.recyclerview;
        ScenicTest.awaitCount(spots, 20);
        ScenicTest.clickItem(spots, 1);
        // The first confirm accepts the VIP dialog and leads to the login dialog; the second
        // submits that dialog with empty fields.
        clickPositive();
        clickPositive();
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        // A real login goes straight on to BuyVipActivity, and nothing has been paid.
        assertTrue(logIn(main, "viewer" + System.nanoTime()) instanceof BuyVipActivity);
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void closedOrderStopsPollingWithItsMessageAndGrantsNothing() throws Exception {
        // Logs in through the API rather than the UI; waitUntil gives the asynchronous call time
        // to store the login.
        InterfaceManager.LoginInterface.Login("closer" + System.nanoTime(), "pw");
        AppTestSupport.waitUntil(CacheUtils::isLogin);
        // Built directly, skipping the main screen and the settings row.
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        ScenicTest.awaitCount(buy.viewBinding.recyclerView, 3);
        PayTask.answerPaidForTest(true);
        buy.viewBinding.btAliy.performClick();
        AppTestSupport.waitUntil(() -> orderNo != null);
        // Closing the order instead of paying it must end the status checks with the closed-order
        // toast and leave the feature locked.
        MakerApi.closeOrder(orderNo);
        awaitToast("交易已关闭");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }
}
