/*
 * Shows one scenic spot's title and loads its URL in the screen's WebView, taking the spot from
 * the launch intent.
 */
package com.bravira.wssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravira.net.common.vo.ScenicSpotVO;
import com.bravira.wssy.databinding.ActivityScenicBinding;
import com.guanxianjiejing.ditu.R;

/**
 * 景点全景页
 */
public class ScenicActivity extends BaseActivity<ActivityScenicBinding> {

    /**
     * Stores the spot under the key "spot", which initView reads back with getSerializableExtra.
     */
    public static void startMe(Context context, ScenicSpotVO spot) {
        Intent intent = new Intent(context, ScenicActivity.class);
        intent.putExtra("spot", spot);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // The activity must be started with a "spot" extra, as startMe does; without it spot is
        // null and the next line throws.
        ScenicSpotVO spot = (ScenicSpotVO) getIntent().getSerializableExtra("spot");
        viewBinding.tvTitle.setText(spot.getTitle());
        viewBinding.webView.loadUrl(spot.getUrl());
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_scenic;
    }
}
