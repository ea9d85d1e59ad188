/*
 * Lists VR scenic spots in a two-column grid, paged from a search request tagged with searchTag.
 * loadVRList sends the request for pageIndex asynchronously. The answer returns as a
 * VRListMessageEvent through EventBus, which this fragment registers on resume and unregisters on
 * pause. onLoadMore advances pageIndex before loading; the handler replaces the list on page 0,
 * appends otherwise, and steps the index back when no data arrives. The first resume triggers the
 * initial load, and tapping a spot either opens it or shows a dialog when it needs a VIP right the
 * user lacks.
 */
package com.bravira.wssy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravira.net.CacheUtils;
import com.bravira.net.PagedList;
import com.bravira.net.common.dto.SearchScenicDto;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.wssy.request.ScenicSearcher;
import com.bravira.wssy.databinding.FragmentVrScenicBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.ui.activity.ScenicActivity;
import com.bravira.wssy.ui.activity.SearchScenicActivity;
import com.bravira.wssy.ui.adapter.ScenicAdapter;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRScenicFragment extends BaseFragment<FragmentVrScenicBinding> implements OnLoadMoreListener, OnRefreshListener {

    private ScenicAdapter adapter;
    /**
     * Zero-based page of the latest request. A value of 0 makes the handler replace the list, and
     * any higher value makes it append.
     */
    private int pageIndex = 0;
    private String searchTag;
    /**
     * Ensures that only the first resume starts a load; later resumes keep the existing list.
     */
    private boolean firstLoad = true;


    private void onBackClick(View v){
        requireActivity().onBackPressed();
    }

    private void onSearchClick(View v){
        // Search from this screen always uses the "720yun" tag with flag false, whatever searchTag
        // holds.
        SearchScenicActivity.startMe(activity, false,"720yun");
    }

    public static VRScenicFragment newInstance(String searchTag) {
        Bundle bundle = new Bundle();
        bundle.putString("searchTag", searchTag);
        VRScenicFragment fragment = new VRScenicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vr_scenic;
    }

    @Override
    public boolean needsAds() {
        return true;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    private void loadVRList() {
        showLoading();
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        // No result is returned here; it arrives later in getStreetListEvent.
        ScenicSearcher.searchScenicSpotsAsync(dto, new ScenicEvent.VRListMessageEvent());
    }

    private void initRecyclerView() {
        adapter = new ScenicAdapter(this::onScenicClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off, so the list grows only through load-more. onRefresh
        // resets to page 0 whenever it is triggered.
        binding.refreshLayout.setEnableRefresh(false);
    }


    private void onScenicClick(ScenicSpotVO scenicSpotVO) {
        // The dialog is shown only when all three conditions hold: the spot is marked VIP, payment
        // is needed, and MAP_VR is not available to the user.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showDefaultDialog();
        } else {
            ScenicActivity.startMe(requireActivity(), scenicSpotVO);
        }
    }

    private void onReloadClick(View v){
        // Retries with the current pageIndex, which is 0 after a failed first load.
        loadVRList();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadVRList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        loadVRList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.VRListMessageEvent event) {
        // The loading indicator is dismissed whatever the result.
        dismissProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> scenicSpotInfo = event.response.getData();
            if (scenicSpotInfo != null) {
                if (scenicSpotInfo.getContent() != null) {
                    List<ScenicSpotVO> scenicList = scenicSpotInfo.getContent();
                    if (pageIndex == 0) {
                        adapter.setSpots(scenicList);
                    } else {
                        adapter.addSpots(scenicList);
                    }

                    // A page of 20 or more items is taken to mean more may follow. For example, 20
                    // items keeps load-more on, and 13 turns it off.
                    boolean hasNext = scenicList != null && scenicList.size() >= 20;
                    binding.refreshLayout.setEnableLoadMore(hasNext);
                }
            } else {
                // With no data, the increment from onLoadMore is undone so that the next attempt
                // asks for the same page. For example, a failed load of page 3 leaves pageIndex at
                // 2, and page 0 stays 0.
                pageIndex = Math.max(pageIndex - 1, 0);
            }


            // With no items the list is hidden and the empty view is shown; that view also acts as
            // the reload button.
            binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            // Both indicators are finished because either a load-more or a refresh may have
            // started this request.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            // Without a "searchTag" argument the tag falls back to "baidu"; without any arguments
            // it stays null.
            searchTag = getArguments().getString("searchTag", "baidu");
        }
        binding.titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity),0,0);
        binding.emptyView.setOnClickListener(this::onReloadClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivSearch.setOnClickListener(this::onSearchClick);
        binding.tvTitle.setText("沉浸式VR体验");
        initRecyclerView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, after initViews has set searchTag and created the adapter.
        if (firstLoad) {
            loadVRList();
            firstLoad = false;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adHelper.showBannerAd(binding.adContainer, requireActivity());
    }
}
