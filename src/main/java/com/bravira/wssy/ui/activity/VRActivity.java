/*
 * Hosts a VRScenicFragment created for the 720yun source in the content container, and shows a
 * banner ad on every resume.
 */
package com.bravira.wssy.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.bravira.wssy.databinding.ActivityContentBinding;
import com.bravira.wssy.ui.fragment.VRScenicFragment;
import com.guanxianjiejing.ditu.R;

@SuppressLint("MissingPermission")
public class VRActivity extends BaseActivity<ActivityContentBinding> {
    @Override
    public void initView() {
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it if the activity is recreated from that state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, VRScenicFragment.newInstance("720yun"))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAD.showBannerAd(viewBinding.adLinearLayout, this);
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }
}
