/*
 * Lists international scenic spots in a two-column grid with paged loading. loadScenicList shows
 * the loading indicator for the first page only, then sends a search tagged google with the
 * international flag set. The result arrives on the main thread in getStreetListEvent, which
 * replaces or appends according to pageIndex. onLoadMore advances pageIndex, onRefresh resets it,
 * and a response without data steps it back. Data is first requested on the first onResume, and
 * tapping the empty view retries the current page.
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
import com.bravira.wssy.databinding.FragmentGlobalScenicBinding;
import com.bravira.wssy.event.ScenicEvent;
import com.bravira.wssy.ui.activity.ScenicActivity;
import com.bravira.wssy.ui.activity.SearchScenicActivity;
import com.bravira.wssy.ui.adapter.ScenicAdapter;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalScenicFragment extends BaseFragment<FragmentGlobalScenicBinding> implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Zero-based page to request. It is read again in getStreetListEvent to decide between replace
     * and append.
     */
    private int pageIndex = 0;

    private ScenicAdapter adapter;
    /**
     * Ensures only the first onResume triggers a load; returning to the screen later keeps the
     * list.
     */
    private boolean firstLoad = true;

    @Override
    public boolean needsEventBus() {
        // Opting into the event bus lets getStreetListEvent receive the search results.
        return true;
    }
    private void onSearchClicked(View view) {
        // Passes true and the google tag to the search screen, where the domestic list passes
        // false and baidu.
        SearchScenicActivity.startMe(activity, true, "google");
    }

    public static GlobalScenicFragment newInstance() {
        GlobalScenicFragment fragment = new GlobalScenicFragment();
        return fragment;
    }
    private void loadScenicList(){
        // Only the first page shows the loading indicator; load-more pages rely on the refresh
        // layout's own footer.
        if(pageIndex==0){
            showLoading();
        }
        SearchScenicDto searchScenicDto = new SearchScenicDto();
        searchScenicDto.setTag("google");
        searchScenicDto.setInternational(true);
        searchScenicDto.setPageIndex(pageIndex);
        // The GlobalListMessageEvent passed here matches the type subscribed to by
        // getStreetListEvent.
        ScenicSearcher.searchScenicSpotsAsync(searchScenicDto, new ScenicEvent.GlobalListMessageEvent());
    }
    private void setupRecyclerView(){
        adapter=new ScenicAdapter(new ScenicAdapter.OnScenicClickListener() {
            @Override
            public void onScenicClick(ScenicSpotVO scenicSpotVO) {
                onScenicClicked(scenicSpotVO);
            }
        });
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(requireActivity(),2));

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so pages come from the first load, load-more and retry.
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
    private void onRetryClick(View view) {
        loadScenicList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.GlobalListMessageEvent event) {
        dismissProgress();
        if(event == null){
            return;
        }

        PagedList<ScenicSpotVO> pagedList = event.response.getData();
        if (pagedList != null && pagedList.getContent() != null) {
            List<ScenicSpotVO> list = pagedList.getContent();
            // Page 0 replaces the list; any later page is appended.
            if (pageIndex == 0) {
                adapter.setSpots(list);
            } else {
                adapter.addSpots(list);
            }
            int size =list!=null ?  list.size() : 0;
            // At least 20 items keeps load-more enabled; for example, 20 items enable it and 12
            // disable it.
            binding.refreshLayout.setEnableLoadMore(size >= 20);
        } else {
            // A response without data steps the page back, with a floor of 0, so the next
            // load-more repeats the failed page: page 2 fails, the counter becomes 1, and
            // load-more asks for 2 again.
            pageIndex = Math.max(pageIndex - 1, 0);
        }

        // Visibility depends on the adapter's total, so items loaded earlier stay visible after a
        // failed page.
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.llEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        // Both finish calls run on every path past the null check, ending whichever indicator the
        // refresh layout is showing.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();



    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.llEmpty.setOnClickListener(this::onRetryClick);
        binding.ivSearch.setOnClickListener(this::onSearchClicked);
        binding.tvTitle.setText("全球景点");

        setupRecyclerView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        loadScenicList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        pageIndex = 0;

        loadScenicList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad){
            loadScenicList();
            firstLoad = false;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_global_scenic;
    }
}
