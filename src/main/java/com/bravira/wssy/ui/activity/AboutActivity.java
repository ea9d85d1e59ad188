/*
 * Shows the app's name and installed version name on the about screen.
 */
package com.bravira.wssy.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.databinding.ActivityAboutBinding;
import com.guanxianjiejing.ditu.R;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public void initView() {
        super.initView();
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        try {
            // Looks up this app's own package with flags 0. If that throws NameNotFoundException,
            // the stack trace is printed and the version label keeps its layout text.
            viewBinding.tvVersion.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }
}
