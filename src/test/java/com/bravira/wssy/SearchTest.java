/*
 * Tests the address search screen, the POI screen it opens, and the street view behind the VIP
 * gate. openSearch reuses MapTest.locatedAt so searches run from a known position, search() waits
 * until no dialog is showing, and openPoi taps the first result to reach PoiActivity. buyVip walks
 * through the VIP prompt, the login dialog and the Alipay purchase, while the Events subscriber
 * passes each successful order to MakerApi. The helpers share the default EventBus, which setUp
 * prepares through freshEventBus.
 */
package com.bravira.wssy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.bravira.net.event.PayEvent;
import com.bravira.wssy.bean.PoiBean;
import com.bravira.wssy.event.PanoramaEvent;
import com.bravira.wssy.ui.activity.BaiduPanoramaActivity;
import com.bravira.wssy.ui.activity.MainActivity;
import com.bravira.wssy.ui.activity.PoiActivity;
import com.bravira.wssy.ui.activity.SearchAddressActivity;
import com.bravira.wssy.widget.dialog.LoadingDialog;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.MakerApi;

/** Jobs 4-6: address search, the POI screen, the street view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
    }

    /** From the launcher to the map tab, located at {@code lat, lng}, then the search screen. */
    static SearchAddressActivity openSearch(double lat, double lng) throws Exception {
        MainActivity main = MapTest.locatedAt(lat, lng);
        main.findViewById(R.id.searchCard).performClick();
        return (SearchAddressActivity) AppTestSupport.next(main);
    }

    /** Types {@code keyword}, presses 搜索 and waits for the answer. */
    static void search(SearchAddressActivity activity, String keyword) {
        activity.viewBinding.searchEditText.setText(keyword);
        activity.viewBinding.searchButton.performClick();
        // A search shows a progress dialog while it runs, so the wait ends when no dialog is
        // showing; if none was ever shown, it ends at once.
        AppTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    static int rows(SearchAddressActivity activity) {
        // Counts adapter rows rather than laid-out children, so rows scrolled out of view are
        // included.
        return activity.viewBinding.resultRecyclerView.getAdapter().getItemCount();
    }

    static PoiActivity openPoi(String keyword) throws Exception {
        SearchAddressActivity search = openSearch(39.9929, 116.3165);     // Peking University
        search(search, keyword);
        // getChildAt(0) is the first laid-out row, so this assumes the results are already on
        // screen.
        search.viewBinding.resultRecyclerView.getChildAt(0).performClick();
        return (PoiActivity) AppTestSupport.next(search);
    }

    @Test
    public void searchListsPagesWithDistanceAndOpensAPlace() throws Exception {
        // Far from every place, the stored address is empty and the search is nationwide.
        // Distances are measured from this position, e.g. 12146公里 to the first result.
        SearchAddressActivity search = openSearch(0.5, 0.5);     // far from every place: no address, nationwide
        assertEquals("", BaseApplication.myLocation.getAddress());
        search(search, "市");
        assertEquals(View.VISIBLE, search.viewBinding.contentLayout.getVisibility());
        assertEquals(20, rows(search));
        View first = search.viewBinding.resultRecyclerView.getChildAt(0);
        assertEquals("天安门广场", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("12146公里", ((TextView) first.findViewById(R.id.tvDistance)).getText().toString());
        assertTrue(search.viewBinding.refreshLayout.autoLoadMore());        // the user pulls up for more
        // Pages hold 20 rows: the second page brings 10 more, giving 30. Because that page is
        // short, autoLoadMore must then return false.
        AppTestSupport.waitUntil(() -> rows(search) == 30 && search.viewBinding.refreshLayout.getState() == RefreshState.None);
        assertFalse(search.viewBinding.refreshLayout.autoLoadMore());      // the last page had fewer than 20
        search.viewBinding.resultRecyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen place is passed to PoiActivity as the Parcelable extra "mPoi".
        assertEquals("天安门广场", ((PoiBean) intent.getParcelableExtra("mPoi")).getName());
    }

    @Test
    public void domesticSearchKeepsToTheCityAndAsksTheWebApiForHongKongMacauTaiwan() throws Exception {
        SearchAddressActivity search = openSearch(31.2402, 121.4970);     // the Bund, in 上海市
        search(search, "站");
        // Located in 上海市, the domestic search for 站 keeps to that city and returns one row. The
        // queries 香港, 澳门 and 台湾 then give 3, 2 and 3 rows.
        assertEquals(1, rows(search));     // 上海虹桥站, not 北京南站 or 深圳北站
        search(search, "香港");             // first key over quota (302): the second URL answers
        assertEquals(3, rows(search));
        search(search, "澳门");
        assertEquals(2, rows(search));
        search(search, "台湾");
        assertEquals(3, rows(search));
    }

    @Test
    public void globalToggleEmptyQueryAndNoResult() throws Exception {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        // Counting the dialogs shown so far lets the test prove that a blank query opens no
        // progress dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        search.viewBinding.searchEditText.setText(" ");
        search.viewBinding.searchButton.performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());      // no search, no progress
        search(search, "铁塔");
        // With no result the screen shows the toast 没有搜索到结果 and leaves 0 rows.
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(search));
        // The change toggle switches to 全球 mode, where the same 铁塔 query finds one row whose
        // PoiBean reports isWorld().
        search.viewBinding.changeLayout.performClick();
        assertEquals("全球", search.viewBinding.changeText.getText().toString());
        search(search, "巴黎&伦敦");        // the whole keyword is sent, not 巴黎 alone
        assertEquals(0, rows(search));
        search(search, "铁塔");
        assertEquals(1, rows(search));
        search.viewBinding.resultRecyclerView.getChildAt(0).performClick();
        assertTrue(((PoiBean) shadowOf(search).getNextStartedActivity().getParcelableExtra("mPoi")).isWorld());
    }

    @Test
    public void poiScreenShowsThePlaceZoomsTogglesTypeGuidesAndGatesThePanorama() throws Exception {
        // Installing a package named com.baidu.BaiduMap makes the route dialog offer 百度地图. The
        // resulting intent targets that package, with the place's latlng as destination.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        PoiActivity poi = openPoi("天安门");
        assertEquals("天安门广场", poi.viewBinding.tvTitle.getText().toString());
        assertEquals("北京市东城区东长安街", poi.viewBinding.tvCount.getText().toString());
        // The panorama tab becomes visible only after the street-view check succeeds, so the test
        // waits for it before reading the map.
        AppTestSupport.waitUntil(() -> poi.viewBinding.llTabPanel.getVisibility() == View.VISIBLE);
        BaiduMap map = poi.viewBinding.mapView.getMap();
        // The POI map opens at zoom 15 on the place, and ivRequestLocation on this screen flips
        // the map type, starting from satellite.
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-6);
        poi.viewBinding.ivZoomIn.performClick();
        assertEquals(16f, map.getMapStatus().zoom, 0);
        poi.viewBinding.ivZoomOut.performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0);
        poi.viewBinding.ivRequestLocation.performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        poi.viewBinding.ivRequestLocation.performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());

        poi.viewBinding.llBottom.performClick();
        AppTestSupport.clickText(AppTestSupport.latestDialog().getWindow().getDecorView(), "百度地图");
        Intent route = shadowOf(poi).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        assertTrue(route.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.9087,116.4039|"));

        // Without VIP, the panorama tab shows the LoadingDialog prompt and starts no activity.
        poi.viewBinding.llTabPanel.performClick();
        assertTrue(AppTestSupport.latestDialog() instanceof LoadingDialog);
        assertNull(shadowOf(poi).getNextStartedActivity());
    }

    @Test
    public void noPanoramaButtonWhereBaiduHasNoStreetView() throws Exception {
        PoiBean palace = new PoiBean();
        palace.setName("故宫博物院");
        palace.setLatitude(39.9242);
        palace.setLongitude(116.4035);
        // The subscriber is registered before the activity is built, so the PanoramaEvent posted
        // while the screen is created is not missed.
        Events events = new Events();
        EventBus.getDefault().register(events);
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiActivity.class).putExtra("mPoi", palace)).setup().get();
        AppTestSupport.waitUntil(() -> events.panorama != null);
        EventBus.getDefault().unregister(events);
        // For this spot the event reports failure, and the panorama tab stays GONE.
        assertFalse(events.panorama.success);
        assertEquals(View.GONE, poi.viewBinding.llTabPanel.getVisibility());
    }

    @Test
    public void vipOpensTheStreetView() throws Exception {
        PoiActivity poi = openPoi("天安门");
        AppTestSupport.waitUntil(() -> poi.viewBinding.llTabPanel.getVisibility() == View.VISIBLE);
        poi.viewBinding.llTabPanel.performClick();
        // Once VIP is bought, the same tab opens BaiduPanoramaActivity. Its WebView is added to
        // web_layout later, hence the wait for a child with a loaded URL.
        buyVip(poi);
        poi.viewBinding.llTabPanel.performClick();
        Activity street = AppTestSupport.next(poi);
        assertEquals(BaiduPanoramaActivity.class, street.getClass());
        ViewGroup webLayout = street.findViewById(R.id.web_layout);
        AppTestSupport.waitUntil(() -> webLayout.getChildCount() > 0
                && shadowOf((WebView) webLayout.getChildAt(0)).getLastLoadedUrl() != null);
        WebView web = (WebView) webLayout.getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&pid=09002200121902171548400395M"));
    }

    /** From the VIP prompt: log in, pay by Alipay (the test's own "paid" answer), back on {@code from}. */
    static void buyVip(Activity from) throws Exception {
        // The positive button of the VIP prompt opens the login dialog, whose fields are found by
        // their hints.
        MapTest.press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog login = (AlertDialog) AppTestSupport.latestDialog();
        edit(login.getWindow().getDecorView(), "请输入用户名").setText("walker");
        edit(login.getWindow().getDecorView(), "请输入密码").setText("secret");
        MapTest.press(DialogInterface.BUTTON_POSITIVE);
        // A successful login starts the buy screen, which next() then takes.
        AppTestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity buy = AppTestSupport.next(from);
        // Events is registered before paying so that its paid handler receives the PayEvent.
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Makes the payment call report success. It is set back to false afterwards because this
        // is static state that would otherwise carry into later payments in the same process.
        com.alipay.sdk.app.PayTask.answerPaidForTest(true);
        // Waits for dialogs on the buy screen to close before tapping the Alipay button.
        AppTestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        buy.findViewById(R.id.btAliy).performClick();
        AppTestSupport.waitUntil(() -> AppTestSupport.latestDialog() instanceof AlertDialog && AppTestSupport.latestDialog().isShowing()
                && AppTestSupport.texts(AppTestSupport.latestDialog().getWindow().getDecorView()).contains("支付成功"));
        com.alipay.sdk.app.PayTask.answerPaidForTest(false);
        EventBus.getDefault().unregister(events);
        // The positive button of the 支付成功 dialog closes it and returns to the calling screen.
        MapTest.press(DialogInterface.BUTTON_POSITIVE);
    }

    static EditText edit(View view, String hint) {
        // Checks the view itself first, then each child in order, returning the first EditText
        // whose hint matches, or null if there is none.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // The loop condition also requires a ViewGroup, so a leaf view ends without iterating.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Listens as the servers do: Alipay's "paid" reaches the maker's server; records the street-view answer. */
    public static class Events {
        /**
         * Marked volatile so that a value written by the handler is visible to the polling wait.
         */
        volatile PanoramaEvent panorama;

        @Subscribe
        public void paid(PayEvent event) throws IOException {
            // Only the order number of a successful payment is passed to MakerApi.markPaid.
            if (event.isSucceed()) {
                MakerApi.markPaid(event.getOrderNo());
            }
        }

        /**
         * Priority -1 delivers the event after any higher-priority subscribers in the same thread
         * mode.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void panorama(PanoramaEvent event) {
            panorama = event;
        }
    }
}
