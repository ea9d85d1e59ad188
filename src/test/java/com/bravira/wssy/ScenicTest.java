/*
 * Exercises the scenic lists and the scenic search screen against the test server. It covers
 * waiting for list pages, pull-up paging, the VIP prompt on VIP spots, opening a spot in
 * ScenicActivity, and the intents that start SearchScenicActivity. fragment() finds a fragment of
 * a given type anywhere in an activity's fragment tree, awaitCount waits for an adapter size, and
 * clickItem taps a row as a user would. One test cuts the network by re-pointing the proxy port,
 * then starts the server again to check the empty view's retry.
 */
package com.bravira.wssy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravira.net.HttpUtils;
import com.bravira.wssy.databinding.ActivitySearchScenicBinding;
import com.bravira.wssy.ui.activity.ScenicActivity;
import com.bravira.wssy.ui.activity.SearchScenicActivity;
import com.bravira.wssy.ui.activity.VRActivity;
import com.bravira.wssy.ui.fragment.*;
import com.bravira.wssy.widget.dialog.LoadingDialog;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;

/** Jobs 7 and 8: scenic lists (scenic tab, hometown, VR) and the scenic search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandInServer();
        AppTestSupport.freshEventBus();
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Waits until a fragment of the type exists at any depth, then searches once more to
        // return it, so fragments added later by tab switches are still found.
        AppTestSupport.waitUntil(() -> find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type) != null);
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            // The search is depth-first: each fragment is checked itself, then its child
            // fragments, and the first match in list order wins. It returns null when the tree
            // holds no match.
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    static void awaitCount(RecyclerView list, int count) {
        // The count must match exactly, so the wait for 20 does not pass once the list has already
        // grown to 37.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** Clicks the item at {@code pos} as a person would: scrolled into view, then tapped. */
    static void clickItem(RecyclerView list, int pos) {
        // Scrolling first lays out the row so it has a view holder; a row off screen would have
        // none, and the click would throw.
        list.scrollToPosition(pos);
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean vipDialogShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing LoadingDialog counts as the VIP prompt. It is dismissed so that a later
        // check does not find the same dialog still showing.
        boolean shown = dialog instanceof LoadingDialog && dialog.isShowing();
        if (shown) dialog.dismiss();
        return shown;
    }

    static void assertOpensSpot(Activity from, String title, String url) throws Exception {
        Activity scenic = AppTestSupport.next(from);
        assertTrue(scenic instanceof ScenicActivity);
        assertEquals(title, ((TextView) scenic.findViewById(R.id.tvTitle)).getText().toString());
        // The opened spot must show the title in tvTitle and must have loaded the expected URL
        // into its WebView.
        assertEquals(url, shadowOf((android.webkit.WebView) scenic.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static void assertSearchOpened(Activity from, boolean international, String tag) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchScenicActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails this check
        // instead of passing by default.
        assertEquals(international, intent.getBooleanExtra("isSearchInternational", !international));
        assertEquals(tag, intent.getStringExtra("searchTag"));
    }

    @Test
    public void scenicTabPagesGatesVipOpensSpotsAndSearches() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.llTabJiaxiang).performClick();
        DomesticScenicFragment domestic = fragment(main, DomesticScenicFragment.class);
        RecyclerView list = domestic.binding.recyclerview;
        // The first page brings 20 rows and loading more adds 17, giving 37. Because that page was
        // shorter than 20, autoLoadMore must return false once the refresh layout is idle again.
        awaitCount(list, 20);
        assertTrue(domestic.binding.refreshLayout.autoLoadMore());
        awaitCount(list, 37);
        AppTestSupport.waitUntil(() -> domestic.binding.refreshLayout.getState() == RefreshState.None);
        assertFalse("a short page ends paging", domestic.binding.refreshLayout.autoLoadMore());

        // Row 1 is a VIP spot, so tapping it shows the prompt and starts no activity; row 0 opens
        // directly.
        clickItem(list, 1);
        assertTrue("八达岭长城 is a VIP spot", vipDialogShown());
        assertNull(shadowOf(main).getNextStartedActivity());
        clickItem(list, 0);
        assertOpensSpot(main, "故宫博物院", "http://api.bravira.net/pano/0");

        TabFragment tab = fragment(main, TabFragment.class);
        tab.binding.ivSearch.performClick();
        // The domestic tab searches with tag "baidu" and isSearchInternational false. After
        // switching to the global tab, both search icons send true with tag "google".
        assertSearchOpened(main, false, "baidu");
        tab.binding.tvGlobal.performClick();
        GlobalScenicFragment global = fragment(main, GlobalScenicFragment.class);
        awaitCount(global.binding.recyclerview, 10);
        // Waiting for the first row's text makes sure the global list shows its own rows, not just
        // the right count.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(global.binding.recyclerview).startsWith("埃菲尔铁塔\n"));
        tab.binding.ivSearch.performClick();
        assertSearchOpened(main, true, "google");
        global.binding.ivSearch.performClick();
        assertSearchOpened(main, true, "google");
    }

    @Test
    public void hometownFromMapAndVrListsPageGateAndSearch() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.mapHometown).performClick();
        Activity hometown = AppTestSupport.next(main);
        RecyclerView homes = fragment(hometown, HometownScenicFragment.class).binding.recyclerView;
        // The hometown list holds 8 rows: row 2 triggers the VIP prompt and row 0 opens its
        // panorama page.
        awaitCount(homes, 8);
        clickItem(homes, 2);
        assertTrue("江西省婺源县江湾镇 is a VIP spot", vipDialogShown());
        clickItem(homes, 0);
        assertOpensSpot(hometown, "山东省济南市历城区", "http://api.bravira.net/pano/22");

        main.findViewById(R.id.tvTabVR).performClick();
        VRScenicFragment tabVr = fragment(main, VRScenicFragment.class);
        awaitCount(tabVr.binding.recyclerView, 20);
        tabVr.binding.ivSearch.performClick();
        assertSearchOpened(main, false, "720yun");

        // A standalone VRActivity holds its own VRScenicFragment, separate from the tab's one. Its
        // second page adds a single row, taking the list from 20 to 21.
        VRScenicFragment vr = fragment(Robolectric.buildActivity(VRActivity.class).setup().get(), VRScenicFragment.class);
        awaitCount(vr.binding.recyclerView, 20);
        assertTrue(vr.binding.refreshLayout.autoLoadMore());
        awaitCount(vr.binding.recyclerView, 21);
        clickItem(vr.binding.recyclerView, 2);
        assertTrue("黄果树瀑布 is a VIP spot", vipDialogShown());
    }

    @Test
    public void failedLoadShowsEmptyViewAndRetryLoads() throws Exception {
        // The HTTP client is read by reflection so its pooled connections can be evicted; the next
        // request must then open a new connection under the proxy settings below.
        Field client = HttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        ((OkHttpClient) client.get(HttpUtils.getInstance())).connectionPool().evictAll();
        // The port comes from a socket that closes when the try block ends, so nothing listens on
        // it. With both proxy ports set to it, the VR fragment's first load fails and the empty
        // view shows while the list is hidden.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        VRScenicFragment vr = fragment(Robolectric.buildActivity(VRActivity.class).setup().get(), VRScenicFragment.class);
        AppTestSupport.waitUntil(() -> vr.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, vr.binding.refreshLayout.getVisibility());

        // The server is started again before the retry, and tapping the empty view must then load
        // 20 rows and hide the empty view.
        AppTestSupport.startStandInServer();
        vr.binding.emptyView.performClick();
        awaitCount(vr.binding.recyclerView, 20);
        assertEquals(View.GONE, vr.binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, vr.binding.refreshLayout.getVisibility());
    }

    private static void search(ActivitySearchScenicBinding b, String keyword) {
        // performClick runs the icon's listener whatever its visibility, so this works even while
        // the icon is GONE.
        b.searchEditText.setText(keyword);
        b.searchIcon.performClick();
    }

    @Test
    public void scenicSearchByKeywordTogglesPagesAndReportsNothingFound() throws Exception {
        Activity main = AppTestSupport.startMain();
        main.findViewById(R.id.llTabJiaxiang).performClick();
        fragment(main, TabFragment.class).binding.ivSearch.performClick();
        SearchScenicActivity activity = (SearchScenicActivity) AppTestSupport.next(main);
        ActivitySearchScenicBinding b = activity.viewBinding;
        RecyclerView list = b.resultRecyclerView;
        // Opened from the domestic tab, the screen is titled 国内 and the search icon starts out
        // hidden.
        assertEquals("国内", b.titleText.getText().toString());
        assertEquals(View.GONE, b.searchIcon.getVisibility());

        search(b, "山");
        awaitCount(list, 20);
        assertEquals("检索到以下信息", b.cancelText.getText().toString());
        assertTrue(b.refreshLayout.autoLoadMore());
        // The keyword 山 fills a first page of 20 and a second page of one row. Row 20 is a VIP
        // spot, and row 0 opens 黄山风景区.
        awaitCount(list, 21);
        clickItem(list, 20);
        assertTrue("崂山 is a VIP spot", vipDialogShown());
        clickItem(list, 0);
        assertOpensSpot(activity, "黄山风景区", "http://api.bravira.net/pano/5");

        // Tapping emptyLayout switches the screen to foreign scenic search, changing both the
        // title and the hint.
        b.emptyLayout.performClick();
        assertEquals("外国", b.titleText.getText().toString());
        assertEquals("搜索外国景点", b.searchEditText.getHint().toString());
        search(b, "巴黎");
        awaitCount(list, 1);

        search(b, "火星");
        // A keyword with no match keeps the results area visible with 没有检索到信息, instead of
        // returning to the search layout.
        AppTestSupport.waitUntil(() -> "没有检索到信息".contentEquals(b.cancelText.getText()));
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());
        assertEquals(View.GONE, b.searchLayout.getVisibility());

        // With tag "720yun" the domestic/foreign switch is hidden, and the search for 山 returns 2
        // rows.
        Intent vr = new Intent(main, SearchScenicActivity.class).putExtra("searchTag", "720yun");
        ActivitySearchScenicBinding v = ((SearchScenicActivity) Robolectric.buildActivity(SearchScenicActivity.class, vr).setup().get()).viewBinding;
        assertEquals(View.GONE, v.emptyLayout.getVisibility());
        search(v, "山");
        awaitCount(v.resultRecyclerView, 2);
    }
}
