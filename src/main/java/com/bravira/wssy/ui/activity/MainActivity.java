/*
 * Shows a bottom tab bar of five tabs and swaps one fragment container among five fragments, each
 * created the first time its tab is chosen. A tab click maps to an index from 0 to 4.
 * setCurrentIndex then restyles the tab row, hides every fragment made so far, and either adds the
 * chosen fragment or shows it again, so hidden fragments keep their state. Leaving by back needs
 * two presses within 1.5 seconds.
 */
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
    /**
     * Each fragment field stays null until its tab is first chosen; hideFragment and
     * setCurrentIndex use that null to decide between add and show.
     */
    private TabFragment scenicFragment;
    private BaiduMapFragment mapFragment;
    private MagneticFragment magneticFragment;
    private SettingFragment settingFragment;
    private VRScenicFragment vrFragment;

    /**
     * Set in initView before the first setCurrentIndex call, which dereferences it at once.
     */
    private FragmentManager fragmentManager;

    /**
     * Queues a hide for every fragment created so far. Null fields were never added, so they are
     * skipped. The caller commits the transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (scenicFragment != null) {
            transaction.hide(scenicFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (magneticFragment != null) {
            transaction.hide(magneticFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
        if (vrFragment != null) {
            transaction.hide(vrFragment);
        }
    }

    /**
     * Index mapping: 0 map, 1 TabFragment, 2 MagneticFragment, 3 SettingFragment, 4
     * VRScenicFragment. Any other index resets the tab styling and commits with every fragment
     * hidden.
     */
    private void setCurrentIndex(int idx) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setTabTextSelected(idx);
        // Hiding everything before adding or showing in the same transaction leaves only the
        // chosen fragment visible. For example, going from 0 to 2 hides the map and adds or shows
        // the magnetic fragment in one commit.
        hideFragment(transaction);
        switch (idx) {
            case 0: {
                if (mapFragment == null) {
                    mapFragment = new BaiduMapFragment();
                    // Tagged with the class simple name, so each fragment can be found in the
                    // fragment manager by tag.
                    transaction.add(R.id.fragmentContent, mapFragment,
                            BaiduMapFragment.class.getSimpleName());
                } else {
                    transaction.show(mapFragment);
                }
            }
            break;
            case 1: {
                if (scenicFragment == null) {
                    scenicFragment = new TabFragment();
                    transaction.add(R.id.fragmentContent, scenicFragment,
                            TabFragment.class.getSimpleName());
                } else {
                    transaction.show(scenicFragment);
                }
            }
            break;
            case 2: {
                if (magneticFragment == null) {
                    magneticFragment = new MagneticFragment();
                    transaction.add(R.id.fragmentContent, magneticFragment,
                            MagneticFragment.class.getSimpleName());
                } else {
                    transaction.show(magneticFragment);
                }
            }
            break;
            case 3: {
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    transaction.add(R.id.fragmentContent, settingFragment,
                            SettingFragment.class.getSimpleName());
                } else {
                    transaction.show(settingFragment);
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
        // commitAllowingStateLoss lets a tab switch go through even after the activity state is
        // saved, at the risk that the switch is not restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this, 0);
        fragmentManager = getSupportFragmentManager();
        // The VR tab listens on its text view, while the other four listen on their containers;
        // onClick switches on these same ids.
        viewBinding.tvTabVR.setOnClickListener(this);
        viewBinding.llTabDitu.setOnClickListener(this);
        viewBinding.llTabFaxiang.setOnClickListener(this);
        viewBinding.llTabJiaxiang.setOnClickListener(this);
        viewBinding.llTabGPS.setOnClickListener(this);
        // The screen opens on the map tab.
        setCurrentIndex(0);
    }

    /**
     * Resets all five labels to the normal tab color and four icons to their unselected images. It
     * then marks only the chosen tab with white text and, for indices 0 to 3, the selected icon
     * variant; index 4 changes only the text color.
     */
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

    /**
     * Time in ms of the last back press that showed the hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long backTime;

    @Override
    public void onBackPressed() {
        // A second press within 1500 ms falls through to the default back handling. For example,
        // presses at t=10000 and t=11200 exit, while presses at t=10000 and t=12000 only refresh
        // backTime and show the hint again.
        if (System.currentTimeMillis() - backTime > 1500) {
            backTime = System.currentTimeMillis();
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u9000\u51fa", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view id to the index used by setCurrentIndex; clicks from other ids are
        // ignored.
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
