/*
 * Feedback screen. The commit button checks the remark text and shows a snackbar if it is empty.
 * Otherwise it shows a progress indicator for two seconds, then a toast, and closes the activity.
 * The delay is a local timer only, and a banner ad is shown on every resume.
 */
package com.bravira.wssy.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravira.wssy.databinding.ActivityOptionBinding;
import com.google.android.material.snackbar.Snackbar;
import com.guanxianjiejing.ditu.R;

public class OptionActivity extends BaseActivity<ActivityOptionBinding> implements View.OnClickListener {
    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_option;
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.btCommit.setOnClickListener(this);
    }

    private void commitInfo() {
        showProgress();
        // Runs for 2000 ms with 1000 ms ticks; the ticks do nothing, and onFinish closes the
        // progress, shows the toast and finishes the activity.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                closeProgress();
                Toast.makeText(OptionActivity.this, "\u63d0\u4ea4\u6210\u529f\uff0c\u8c22\u8c22\u60a8\u7684\u53cd\u9988\uff01", Toast.LENGTH_SHORT).show();
                OptionActivity.this.finish();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCommit:
                // Trimming first means input made only of whitespace also counts as empty.
                if (TextUtils.isEmpty(viewBinding.etRemark.getEditableText().toString().trim())) {
                    Snackbar.make(viewBinding.etRemark, "\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9", Snackbar.LENGTH_SHORT).show();
                } else {
                    commitInfo();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAD.showBannerAd(viewBinding.adLinearLayout, this);
    }
}
