/*
 * Shows the settings fragment alone in a content container and enables ads for this screen,
 * showing a banner in the layout's ad area on every resume.
 */
package com.bravira.wssy.ui.activity;

import android.os.Bundle;

import com.bravira.wssy.databinding.ActivityContentBinding;
import com.bravira.wssy.ui.fragment.SettingFragment;
import com.guanxianjiejing.ditu.R;

public class MineCenterActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    public void initView() {
        // Uses replace rather than add, so any fragment already in the content container is
        // swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettingFragment())
                .commitAllowingStateLoss();
    }


    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAD.showBannerAd(viewBinding.adLinearLayout,this);
    }
}
