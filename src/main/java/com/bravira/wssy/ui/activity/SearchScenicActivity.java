/*
 * Searches scenic spots by keyword and shows them in a two-column grid, paging through results
 * with pull-to-refresh and load-more. startMe passes an international flag and a tag as extras,
 * and initView reads them to set the hint, title and placeholder views before wiring listeners.
 * search builds a SearchScenicDto from the text, pageIndex and these settings and hands it to
 * ScenicSearcher. The reply arrives as a SearchScenicListMessageEvent in getStreetListEvent, which
 * replaces or appends adapter items by pageIndex and switches between the result and placeholder
 * layouts. Tapping a VIP spot can open the VIP dialog instead of the detail screen.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravira.net.CacheUtils;
import com.bravira.net.PagedList;
import com.bravira.net.common.dto.SearchScenicDto;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.request.ScenicSearcher;
import com.bravira.wssy.databinding.ActivitySearchScenicBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.ui.adapter.ScenicAdapter;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchScenicActivity extends BaseActivity<ActivitySearchScenicBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private ScenicAdapter scenicAdapter;

    /**
     * Sent with each search; set from the intent extra and toggled by the change button.
     */
    private boolean isSearchInternational = false;
    /**
     * Set when a request is sent and cleared in getStreetListEvent, so searches started in between
     * are dropped.
     */
    private boolean isRequesting;
    /**
     * Tag from the launching intent; it picks the hint and title in initView, and only the value
     * 720yun (in any case) is put into the request.
     */
    private String searchTag = null;

    private int pageIndex = 0;
    /**
     * Only decides whether another page may exist; it is not put into the request.
     */
    private int pageSize = 20;

    private void openScenicDetail(ScenicSpotVO spotVO) {
        // Non-VIP spots open directly. A VIP spot is blocked only when payment is required and the
        // MAP_VR feature cannot be used; then the VIP dialog opens and navigation stops.
        if (spotVO.isVip()) {
            boolean isNeedPay = CacheUtils.isNeedPay();
            if (isNeedPay && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
                return;
            }
        }

        ScenicActivity.startMe(this, spotVO);
    }

    private void initSearchViews() {
        viewBinding.searchIcon.setOnClickListener(this);
        viewBinding.backIcon.setOnClickListener(this);

        viewBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field puts the status text back to its prompt; spots already in the
                // grid stay.
                if (s.length() == 0) {
                    viewBinding.cancelText.setText("还未输入信息");
                }
                viewBinding.searchIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        viewBinding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the IME search or done action, or a hardware Enter key; keyEvent is null
                // for plain IME actions.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.searchEditText, SearchScenicActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void initViews() {

        viewBinding.emptyLayout.setOnClickListener(this);
        viewBinding.clearIcon.setOnClickListener(this);
        viewBinding.backIcon.setOnClickListener(this);
        // On from the start; getStreetListEvent later turns it on or off by the size of each page.
        viewBinding.refreshLayout.setEnableLoadMore(true);
        viewBinding.refreshLayout.setEnableRefresh(true);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);

        viewBinding.resultRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        scenicAdapter = new ScenicAdapter(spotVO -> {
            openScenicDetail(spotVO);
        });
        viewBinding.resultRecyclerView.setAdapter(scenicAdapter);
        initSearchViews();
    }

    private void search(boolean isLoadMore) {
        String query = viewBinding.searchEditText.getText().toString();
        // Blank text sends nothing but still stops both spinners.
        if (TextUtils.isEmpty(query.trim())) {
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
            return;
        }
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
        // A fresh DTO each time: user uploads are excluded, and the text goes as keyword without
        // trimming.
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setInternational(isSearchInternational);
        searchScenicDto.setUserUpload(false);
        searchScenicDto.setKeyword(query);
        // Calling equalsIgnoreCase on the literal is null-safe, so a missing tag just leaves the
        // DTO's tag unset.
        if ("720yun".equalsIgnoreCase(searchTag)) {
            searchScenicDto.setTag(searchTag);
        }
        searchScenicDto.setPageIndex(pageIndex);

        ScenicSearcher.searchScenicSpotsAsync(searchScenicDto, new ScenicEvent.SearchScenicListMessageEvent());
    }

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void startMe(Context context, boolean isSearchInternational, String tag) {
        Intent intent = new Intent(context, SearchScenicActivity.class);
        intent.putExtra("isSearchInternational", isSearchInternational);
        intent.putExtra("searchTag", tag);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.SearchScenicListMessageEvent event) {
        closeProgress();
        isRequesting = false;
        // A null event skips the list update, but the spinners still stop and the layouts are
        // refreshed below.
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> list = data.getContent();
                // Page 0 replaces the grid, later pages are appended.
                if (pageIndex == 0) {
                    scenicAdapter.setSpots(list);
                } else {
                    scenicAdapter.addSpots(list);
                }

                // Load-more stays on only after a full page: 20 spots keep it on, 19 turn it off.
                viewBinding.refreshLayout.setEnableLoadMore(list != null && list.size() >= pageSize);
                if (list == null || list.isEmpty()) {
                    viewBinding.cancelText.setText("没有检索到信息");
                } else {
                    viewBinding.cancelText.setText("检索到以下信息");
                }
            } else {
                // No content: a load-more step is undone (page 2 goes back to 1), while max keeps
                // page 0 at 0.
                pageIndex = Math.max(pageIndex - 1, 0);
            }

        }
        // Runs for every outcome so neither spinner is left running.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();
        // Follows the adapter's total count, not this page: with any spots the result layout shows
        // and the placeholder hides, and the reverse when the grid is empty.
        viewBinding.contentLayout.setVisibility(scenicAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.searchLayout.setVisibility(scenicAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_scenic;
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // Missing extras fall back to domestic search and a null tag.
        if (getIntent() != null) {
            isSearchInternational = getIntent().getBooleanExtra("isSearchInternational", false);
            searchTag = getIntent().getStringExtra("searchTag");
        }
        // The empty layout and divider start visible; only the 720yun tag hides them.
        viewBinding.emptyLayout.setVisibility(View.VISIBLE);
        viewBinding.divider.setVisibility(View.VISIBLE);

        // Tag matching here is exact and case-sensitive, unlike the check in search; a null tag
        // falls through to the generic hint.
        if ("baidu".equals(searchTag)) {
            viewBinding.searchEditText.setHint("搜索国内景点");
            viewBinding.titleText.setText("国内");
        } else if ("google".equals(searchTag)) {
            viewBinding.searchEditText.setHint("搜索外国景点");
            viewBinding.titleText.setText("外国");
        } else if ("720yun".equals(searchTag)) {
            viewBinding.searchEditText.setHint("搜索VR全景");
            viewBinding.emptyLayout.setVisibility(View.GONE);
            viewBinding.divider.setVisibility(View.GONE);
        } else {
            viewBinding.searchEditText.setHint("输入关键字");
        }

        initViews();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (TextUtils.isEmpty(viewBinding.searchEditText.getText().toString())) {
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.searchEditText, viewBinding.searchEditText.getContext());
                search(false);
                return;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which resets the status text and hides
                // the search icon.
                viewBinding.searchEditText.setText("");
                return;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.searchEditText, viewBinding.searchEditText.getContext());
                finish();
                return;
            case R.id.llChange:
                // The title text holds the mode: if it equals the first literal, the title and
                // hint switch to the international pair and the flag is set; any other title
                // switches to the domestic pair. Spots already shown are kept until the next
                // search.
                String state = viewBinding.titleText.getText().toString();
                if (state.equals("国内")) {
                    viewBinding.titleText.setText("外国");
                    viewBinding.searchEditText.setHint("搜索外国景点");
                    isSearchInternational = true;
                } else {
                    viewBinding.titleText.setText("国内");
                    viewBinding.searchEditText.setHint("搜索国内景点");
                    isSearchInternational = false;
                }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // search(false) also zeroes pageIndex, but only past its early returns; setting it here
        // makes it 0 either way.
        pageIndex = 0;
        search(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again on every resume, into container.
        mAD.showBannerAd(viewBinding.container, this);

    }

}
