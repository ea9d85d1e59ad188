/*
 * Hosts a CompassFragment in the content container of its layout.
 */
package com.bravira.wssy.ui.activity;

import android.os.Bundle;

import com.bravira.wssy.databinding.ActivityCompassBinding;
import com.bravira.wssy.ui.fragment.CompassFragment;
import com.guanxianjiejing.ditu.R;

public class CompassActivity extends BaseActivity<ActivityCompassBinding> {

    @Override
    public void initView() {
        // Replaces whatever occupies R.id.content with a new CompassFragment.
        // commitAllowingStateLoss lets this run even after state is saved, but the change may then
        // be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new CompassFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_compass;
    }
}
