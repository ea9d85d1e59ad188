package com.bravira.wssy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravira.wssy.databinding.ActivityMainBinding;
import com.bravira.wssy.ui.fragment.BaiduMapFragment;
import com.bravira.wssy.ui.fragment.MagneticFragment;
import com.bravira.wssy.ui.fragment.SettingFragment;
import com.bravira.wssy.ui.fragment.TabFragment;
import com.bravira.wssy.ui.fragment.VRScenicFragment;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {
    private TabFragment jiaXiangFragment;
    private BaiduMapFragment dituFragment;
    private MagneticFragment faxiangWorldFragment;
    private SettingFragment gpsFragment;
    private VRScenicFragment vrFragment;

    private FragmentManager fragmentManager;

    private void hideFragment(FragmentTransaction transaction) {
        if (jiaXiangFragment != null) {
            transaction.hide(jiaXiangFragment);
        }
        if (dituFragment != null) {
            transaction.hide(dituFragment);
        }
        if (faxiangWorldFragment != null) {
            transaction.hide(faxiangWorldFragment);
        }
        if (gpsFragment != null) {
            transaction.hide(gpsFragment);
        }
        if (vrFragment != null) {
            transaction.hide(vrFragment);
        }
    }

    private void setCurrentIndex(int idx) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setTabTextSelected(idx);
        hideFragment(transaction);
        switch (idx) {
            case 0: {
                if (dituFragment == null) {
                    dituFragment = new BaiduMapFragment();
                    transaction.add(R.id.fragmentContent, dituFragment,
                            BaiduMapFragment.class.getSimpleName());
                } else {
                    transaction.show(dituFragment);
                }
            }
            break;
            case 1: {
                if (jiaXiangFragment == null) {
                    jiaXiangFragment = new TabFragment();
                    transaction.add(R.id.fragmentContent, jiaXiangFragment,
                            TabFragment.class.getSimpleName());
                } else {
                    transaction.show(jiaXiangFragment);
                }
            }
            break;
            case 2: {
                if (faxiangWorldFragment == null) {
                    faxiangWorldFragment = new MagneticFragment();
                    transaction.add(R.id.fragmentContent, faxiangWorldFragment,
                            MagneticFragment.class.getSimpleName());
                } else {
                    transaction.show(faxiangWorldFragment);
                }
            }
            break;
            case 3: {
                if (gpsFragment == null) {
                    gpsFragment = new SettingFragment();
                    transaction.add(R.id.fragmentContent, gpsFragment,
                            SettingFragment.class.getSimpleName());
                } else {
                    transaction.show(gpsFragment);
                }
            }
            break;
            case 4: {
                if (vrFragment == null) {
                    vrFragment = new VRScenicFragment();
                    transaction.add(R.id.fragmentContent, vrFragment,
                            VRScenicFragment.class.getSimpleName());
                } else {
                    transaction.show(vrFragment);
                }
            }
            break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this, 0);
        fragmentManager = getSupportFragmentManager();
        viewBinding.tvTabVR.setOnClickListener(this);
        viewBinding.llTabDitu.setOnClickListener(this);
        viewBinding.llTabFaxiang.setOnClickListener(this);
        viewBinding.llTabJiaxiang.setOnClickListener(this);
        viewBinding.llTabGPS.setOnClickListener(this);
        setCurrentIndex(0);
    }

    private void setTabTextSelected(int idx) {
        viewBinding.tvTabDitu.setTextColor(getResources().getColor(R.color.main_tab_text));
        viewBinding.tvTabJiaxiang.setTextColor(getResources().getColor(R.color.main_tab_text));
        viewBinding.tvTabFaxiang.setTextColor(getResources().getColor(R.color.main_tab_text));
        viewBinding.tvTabGPS.setTextColor(getResources().getColor(R.color.main_tab_text));
        viewBinding.tvTabVR.setTextColor(getResources().getColor(R.color.main_tab_text));

        viewBinding.ivTabDitu.setImageResource(R.mipmap.main_home);
        viewBinding.ivTabJiaxiang.setImageResource(R.mipmap.main_scenic);
        viewBinding.ivTabFaxiang.setImageResource(R.mipmap.main_magnetic);
        viewBinding.ivTabGPS.setImageResource(R.mipmap.main_mine);
        switch (idx) {
            case 0:
                viewBinding.tvTabDitu.setTextColor(getResources().getColor(com.bravira.net.R.color.white));
                viewBinding.ivTabDitu.setImageResource(R.mipmap.main_home2);
                break;
            case 1:
                viewBinding.tvTabJiaxiang.setTextColor(getResources().getColor(com.bravira.net.R.color.white));
                viewBinding.ivTabJiaxiang.setImageResource(R.mipmap.main_scenic2);
                break;
            case 2:
                viewBinding.tvTabFaxiang.setTextColor(getResources().getColor(com.bravira.net.R.color.white));
                viewBinding.ivTabFaxiang.setImageResource(R.mipmap.main_magnetic2);
                break;

            case 3:
                viewBinding.tvTabGPS.setTextColor(getResources().getColor(com.bravira.net.R.color.white));
                viewBinding.ivTabGPS.setImageResource(R.mipmap.main_mine2);
                break;
            case 4:
                viewBinding.tvTabVR.setTextColor(getResources().getColor(com.bravira.net.R.color.white));
                break;
        }
    }

    long backTime;

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - backTime > 1500) {
            backTime = System.currentTimeMillis();
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u9000\u51fa", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTabDitu:
                setCurrentIndex(0);
                break;
            case R.id.llTabJiaxiang:
                setCurrentIndex(1);
                break;
            case R.id.llTabFaxiang:
                setCurrentIndex(2);
                break;
            case R.id.llTabGPS:
                setCurrentIndex(3);
                break;
            case R.id.tvTabVR:
                setCurrentIndex(4);
                break;
        }
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }
}
