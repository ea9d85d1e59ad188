/*
 * Shows a QR code built from the configured download address, with a banner ad below it. The code
 * is drawn once when the view is set up, while the banner is requested again on every resume.
 */
package com.bravira.wssy.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bravira.net.CacheUtils;
import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.databinding.ActivityShareAppBinding;
import com.bravira.wssy.utils.QrCodeUtils;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> implements View.OnClickListener {

    @Override
    public void initView() {
        super.initView();
        // The config lookup uses the key app_download_url with the app name as its second
        // argument, and the code is rendered as a square of 120dp converted to pixels for this
        // screen.
        Bitmap bitmap = QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)), SmartUtil.dp2px(120), SmartUtil.dp2px(120), null);
        viewBinding.imageView.setImageBitmap(bitmap);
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
        return R.layout.activity_share_app;
    }

    @Override
    public void onClick(View v) {
    }

}
