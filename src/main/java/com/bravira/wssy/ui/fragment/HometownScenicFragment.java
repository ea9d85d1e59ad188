/*
 * Lists user-uploaded spots in a vertical list with paged loading. loadHometownList sends a
 * baidu-tagged search limited to user uploads for the current pageIndex. The result arrives on the
 * main thread in getStreetListEvent, which replaces the list for page 0 and appends later pages.
 * onLoadMore and onRefresh change pageIndex before loading, a response without data steps it back,
 * and the first onResume triggers the first load. Tapping an item either shows the default dialog
 * for a locked VIP spot or opens the spot detail screen.
 */
package com.bravira.wssy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravira.net.CacheUtils;
import com.bravira.net.PagedList;
import com.bravira.net.common.dto.SearchScenicDto;
import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.wssy.request.ScenicSearcher;
import com.bravira.wssy.databinding.FragmentHometownScenicBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.ui.activity.ScenicActivity;
import com.bravira.wssy.ui.adapter.HometownAdapter;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HometownScenicFragment extends BaseFragment<FragmentHometownScenicBinding> implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Zero-based page to request. It is read again when the response arrives to choose between
     * replacing and appending.
     */
    private int pageIndex = 0;

    private HometownAdapter adapter;
    /**
     * Makes only the first onResume load data.
     */
    private boolean firstLoad = true;

    @Override
    public boolean needsEventBus() {
        // Opting into the event bus lets getStreetListEvent receive the search results.
        return true;
    }

    private void loadHometownList(){
        // Only the first page shows the loading indicator.
        if(pageIndex==0){
            showLoading();
        }
        // The title is set on every load rather than once in initViews.
        binding.titleText.setText("家乡街景") ;
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag("baidu");
        // The user-upload flag is what separates this request from the domestic list, which uses
        // the same baidu tag.
        searchScenicDto.setUserUpload(true);
        searchScenicDto.setPageIndex(pageIndex);
        // HometownListMessageEvent matches the type subscribed to by getStreetListEvent.
        ScenicSearcher.searchScenicSpotsAsync(searchScenicDto, new ScenicEvent.HometownListMessageEvent());
    }
    private void setupRecyclerView(){
        adapter=new HometownAdapter(new HometownAdapter.OnHometownClickListener() {
            @Override
            public void onHometownClick(ScenicSpotVO scenicSpotVO) {
                onScenicClicked(scenicSpotVO);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so paging is driven by the first load and load-more.
        binding.refreshLayout.setEnableRefresh(false);

    }
    private void  onScenicClicked(ScenicSpotVO scenicSpotVO){
        // A VIP spot shows the default dialog only when payment is required and MAP_VR is not
        // usable; otherwise the detail screen opens.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)){
            showDefaultDialog();
        }else {
            ScenicActivity.startMe(requireActivity(), scenicSpotVO);
        }
    }

    public static HometownScenicFragment newInstance() {
        Bundle args = new Bundle();
        HometownScenicFragment fragment = new HometownScenicFragment();
        // Attaches an empty argument bundle; no arguments are read in this class.
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.HometownListMessageEvent event) {
        dismissProgress();
        if(event == null){
            return;
        }

        PagedList<ScenicSpotVO> pagedList = event.response.getData();
        if (pagedList != null && pagedList.getContent() != null) {
            List<ScenicSpotVO> list = pagedList.getContent();
            if (pageIndex == 0) {
                // Page 0 replaces the list; later pages are appended.
                adapter.setSpots(list, false);
            } else {
                adapter.addSpots(list);
            }
            // The content was checked for null above, so the size can be read directly; 20 or more
            // items keeps load-more on, and fewer turns it off.
            binding.refreshLayout.setEnableLoadMore(list.size() >= 20);

        } else {
            // A response without data steps the page back, never below 0, so the next load-more
            // requests the same page again.
            pageIndex = Math.max(pageIndex - 1, 0);
        }
        // Visibility follows the adapter's total. The empty layout has no click handler here, so
        // an empty first result stays until another load runs.
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        // Both finish calls run on every path past the null check, ending any pending load-more or
        // refresh indicator.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();

    }

    @Override
    protected void initViews() {
        super.initViews();
        setupRecyclerView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        loadHometownList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;

        loadHometownList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad){
            loadHometownList();
            firstLoad = false;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown_scenic;
    }
}
