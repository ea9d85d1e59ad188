/*
 * Lets the user type a place query and pages point-of-interest results into a list, while a
 * ViewPager with hometown and global scenic tabs fills the screen when no results are shown.
 * search reads the edit text, sets pageIndex and isRequesting, and asks PoiSearcher for a page.
 * The reply arrives as a SearchWorldAddressEvent on the main thread in processSearchAddressData,
 * which clears isRequesting and either replaces or appends adapter items depending on pageIndex.
 * The refresh layout drives page-0 reloads and load-more, and the change button toggles
 * isSearchInternational for later searches. initView must run first, since it wires the listeners
 * and creates mAdapter.
 */
package com.bravira.wssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.BaseApplication;
import com.bravira.wssy.request.PoiSearcher;
import com.bravira.wssy.bean.PoiBean;
import com.bravira.wssy.databinding.ActivitySearchAddressBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.ui.adapter.FragmentAdapter;
import com.bravira.wssy.ui.adapter.SearchAdapter;
import com.bravira.wssy.ui.fragment.GlobalScenicFragment;
import com.bravira.wssy.ui.fragment.HometownScenicFragment;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding>
        implements View.OnClickListener, SearchAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private String keyword = "";
    /**
     * Read by search on each request, so toggling it affects only later requests, not the results
     * already shown.
     */
    private boolean isSearchInternational = false;
    private SearchAdapter mAdapter;
    /**
     * Last page reported by the ViewPager listener.
     */
    private int mPosition;
    /**
     * Zero-based page of the current query; 0 means the next reply replaces the list, anything
     * higher means it is appended.
     */
    private int pageIndex = 0;
    /**
     * Also the threshold for further pages: a reply with fewer items than this disables load-more.
     */
    private final int pageSize = 20;
    /**
     * Set when a request is sent and cleared only when its event arrives, so any search started in
     * between is dropped.
     */
    private boolean isRequesting;

    /**
     * Tab click handlers only move the pager; tab styling follows from the page listener when the
     * page actually changes.
     */
    private void showHometownTab(View view) {
        viewBinding.viewPager.setCurrentItem(0);
    }

    private void showGlobalTab(View view) {
        viewBinding.viewPager.setCurrentItem(1);
    }

    private void initSearchViews() {
        viewBinding.clearIcon.setOnClickListener(this);
        viewBinding.searchButton.setOnClickListener(this);

        viewBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the field also hides the
                // results and brings back the tab area, though the adapter keeps its items.
                viewBinding.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    viewBinding.contentLayout.setVisibility(View.GONE);
                    viewBinding.hometownLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the IME done action or a hardware Enter key; keyEvent is null for plain
                // IME actions, hence the null check. Returning true consumes the action.
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.searchEditText, SearchAddressActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void initTabLayout() {
        // List order fixes the page indices: 0 is the hometown fragment and 1 the global one,
        // matching setPosSelected and the tab handlers.
        List<Fragment> list = new ArrayList<>();
        list.add(HometownScenicFragment.newInstance());
        list.add(GlobalScenicFragment.newInstance());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
                // Any page other than 0 counts as the right-hand tab.
                setPosSelected(i != 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewBinding.viewPager.setCurrentItem(0);


    }


    private void initViews() {
        viewBinding.backIcon.setOnClickListener(this);
        viewBinding.changeLayout.setOnClickListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.chinaTabText.setOnClickListener(view -> showHometownTab(view));
        viewBinding.worldTabText.setOnClickListener(view -> showGlobalTab(view));
        viewBinding.resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        viewBinding.resultRecyclerView.setAdapter(mAdapter);
        viewBinding.resultRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        initSearchViews();
        initTabLayout();
        // Puts the tabs into their page-0 state directly instead of relying on the page listener.
        setPosSelected(false);
    }


    private void search(boolean isLoadMore) {
        String query = viewBinding.searchEditText.getText().toString();
        // Blank or whitespace-only text sends nothing, but both spinners are still stopped so a
        // pull gesture does not hang.
        if (TextUtils.isEmpty(query.trim())) {
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            return;
        }
        // A request is still in flight; this call is dropped and pageIndex is left as it is.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // the page moves only with a request sent
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        showProgress();

        // The city from the app's stored location goes with every query.
        String city = BaseApplication.myLocation.getCity();

        // The result comes back as a SearchWorldAddressEvent, handled by processSearchAddressData.
        PoiSearcher.searchPoi(isSearchInternational, query, city, pageIndex, pageSize, new ScenicEvent.SearchWorldAddressEvent());
    }

    /**
     * Marks one tab selected, recolours both (white when selected, black otherwise) and moves the
     * pager to match; isRight true means page 1.
     */
    private void setPosSelected(boolean isRight) {
        // The selected tab is added last to the title container
        if (isRight) {
            viewBinding.chinaTabText.setSelected(false);
            viewBinding.worldTabText.setSelected(true);
            viewBinding.titleContainer.removeAllViews();
            viewBinding.titleContainer.addView(viewBinding.chinaTabText);
            viewBinding.titleContainer.addView(viewBinding.worldTabText);
        } else {
            viewBinding.chinaTabText.setSelected(true);
            viewBinding.worldTabText.setSelected(false);
            viewBinding.titleContainer.removeAllViews();
            viewBinding.titleContainer.addView(viewBinding.worldTabText);
            viewBinding.titleContainer.addView(viewBinding.chinaTabText);
        }
        viewBinding.chinaTabText.setTextColor(viewBinding.chinaTabText.isSelected() ? getResources().getColor(com.bravira.net.R.color.white) : getResources().getColor(R.color.black));
        viewBinding.worldTabText.setTextColor(viewBinding.worldTabText.isSelected() ? getResources().getColor(com.bravira.net.R.color.white) : getResources().getColor(R.color.black));
        // Keeps the pager in step when called from initViews; from the page listener the pager is
        // already on this page.
        viewBinding.viewPager.setCurrentItem(isRight ? 1 : 0);
    }

    /**
     * Opens the screen with no extras; it needs nothing passed in.
     */
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SearchAddressActivity.class));
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public void initView() {
        super.initView();

        initViews();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Empty text returns here; whitespace-only text gets through and is stopped inside
            // search.
            case R.id.btn_search:
                String tips = viewBinding.searchEditText.getText().toString();
                if (TextUtils.isEmpty(tips)) {
                    return;
                }
                keyword = tips;
                PublicUtil.closeKeyboard(viewBinding.searchEditText, viewBinding.searchEditText.getContext());
                search(false);
                return;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which hides the clear icon and the
                // results.
                viewBinding.searchEditText.setText("");
                return;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.searchEditText, viewBinding.searchEditText.getContext());
                finish();
                return;
            case R.id.llChange:
                // The label itself holds the mode: if it equals the first literal it becomes the
                // second and international search is turned on; any other label resets it to the
                // first literal and turns it off.
                String state = viewBinding.changeText.getText().toString();
                if (state.equals("国内")) {
                    viewBinding.changeText.setText("全球");
                    isSearchInternational = true;
                } else {
                    viewBinding.changeText.setText("国内");
                    isSearchInternational = false;
                }

        }
    }

    @Override
    public void onItemClick(PoiBean bean) {
        PoiActivity.startIntent(this, bean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // search(false) also zeroes pageIndex, but only when it gets past its early returns;
        // setting it here makes it 0 either way.
        pageIndex = 0;
        search(false);
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again on every resume, into adContainer; mAD comes from the base
        // class.
        mAD.showBannerAd(viewBinding.adContainer, this);
    }

    /**
     * Delivered on the main thread, so views are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processSearchAddressData(ScenicEvent.SearchWorldAddressEvent event) {
        closeProgress();
        // Cleared before the outcome is checked, so a failed reply also unblocks the next search.
        isRequesting = false;
        if (event.success) {
            List<PoiBean> data = event.response.getData();
            if (data != null) {

                // pageIndex 0 means a fresh query: items replace the list and the refresh spinner
                // stops; otherwise items are appended and the load-more spinner stops.
                if (pageIndex == 0) {
                    mAdapter.setItems(data);
                    viewBinding.refreshLayout.finishRefresh();
                } else {
                    mAdapter.addItems(data);
                    viewBinding.refreshLayout.finishLoadMore();
                }

                viewBinding.contentLayout.setVisibility(View.VISIBLE);
                viewBinding.hometownLayout.setVisibility(View.GONE);

                // Example: a reply of 20 items keeps load-more on; 7 items turns it off, since no
                // further full page is expected.
                viewBinding.refreshLayout.setEnableLoadMore(data.size() >= pageSize);
            } else {
                // A null list undoes a load-more step, so page 3 goes back to 2, while max keeps
                // page 0 at 0.
                pageIndex = Math.max(pageIndex - 1, 0);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
                Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Same rollback for a failed request, followed by the same message as an empty result.
            pageIndex = Math.max(pageIndex - 1, 0);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
    }
}
