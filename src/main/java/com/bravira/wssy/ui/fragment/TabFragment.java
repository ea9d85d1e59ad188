/*
 * Hosts a two-page pager, with domestic scenic spots at index 0 and global ones at index 1, under
 * a pair of tab labels. Tab clicks move the pager. The pager's page-selected callback records the
 * page in currentPage and calls switchTab to restyle and reorder the labels. The search button
 * reads currentPage to choose the search provider, and a banner ad is shown on each resume.
 */
package com.bravira.wssy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravira.wssy.databinding.FragmentTabBinding;
import com.bravira.wssy.ui.activity.SearchScenicActivity;
import com.bravira.wssy.ui.adapter.FragmentAdapter;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区Tab页面
 *
 */
public class TabFragment extends BaseFragment<FragmentTabBinding> {


    /**
     * Index of the page last reported by the pager. It stays 0 until a page change is reported,
     * which matches the first page.
     */
    private int currentPage;

    private void onDomesticTabClick(View v) {
        binding.viewPager.setCurrentItem(0);
    }

    private void onGlobalTabClick(View v) {
        binding.viewPager.setCurrentItem(1);
    }

    private void onBackClick(View v) {
        requireActivity().onBackPressed();
    }

    private void onSearchClick(View v) {
        // Page 0 searches with flag false and "baidu"; page 1 searches with flag true and
        // "google".
        SearchScenicActivity.startMe(activity, currentPage != 0, currentPage == 0 ? "baidu" : "google");
    }

    private void switchTab(boolean isGlobal) {
        if (isGlobal) {
            binding.tvDomestic.setSelected(false);
            binding.tvGlobal.setSelected(true);

            // The container is rebuilt so that the selected label is always added last. With
            // global selected the order is domestic then global; with domestic selected it is
            // global then domestic.
            binding.tabContainer.removeAllViews();
            binding.tabContainer.addView(binding.tvDomestic);
            binding.tabContainer.addView(binding.tvGlobal);
        } else {
            binding.tvDomestic.setSelected(true);
            binding.tvGlobal.setSelected(false);

            binding.tabContainer.removeAllViews();
            binding.tabContainer.addView(binding.tvGlobal);
            binding.tabContainer.addView(binding.tvDomestic);
        }

        // The selected label is drawn in white and the other in black.
        binding.tvDomestic.setTextColor(binding.tvDomestic.isSelected() ? getResources().getColor(com.bravira.net.R.color.white) : getResources().getColor(R.color.black));
        binding.tvGlobal.setTextColor(binding.tvGlobal.isSelected() ? getResources().getColor(com.bravira.net.R.color.white) : getResources().getColor(R.color.black));

        // Keeps the pager in step when switchTab is called directly, as it is from initViews.
        binding.viewPager.setCurrentItem(isGlobal ? 1 : 0);
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DomesticScenicFragment.newInstance());
        fragmentList.add(GlobalScenicFragment.newInstance());

        // The child fragment manager makes the page fragments belong to this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.setFragments(fragmentList);

        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Any position other than 0 is treated as the global tab.
                switchTab(position != 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setCurrentItem(0);
    }


    @Override
    protected void initViews() {
        super.initViews();
        binding.titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.tvDomestic.setOnClickListener(this::onDomesticTabClick);
        binding.tvGlobal.setOnClickListener(this::onGlobalTabClick);
        binding.ivSearch.setOnClickListener(this::onSearchClick);
        setupViewPager();
        // Applies the domestic tab look at start-up, before the pager has reported any page
        // change.
        switchTab(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.showBannerAd(binding.adContainer, requireActivity());
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab;
    }

    @Override
    public boolean needsAds() {
        return true;
    }
}
