/*
 * Gates app start-up behind privacy consent, then sets up crash reporting, analytics, login and ad
 * configuration before moving on to MainActivity. After consent, initAll arms a 7-second fallback
 * jump, starts login and calls initAds. The worker thread in initAds sets up the SDKs and then, on
 * the UI thread, either shows a splash ad or schedules a short delayed jump. Splash ad callbacks,
 * lifecycle methods and the handler share the flags isOnStop, isJumpToMain and isClickAd, so a
 * jump that comes while the activity is stopped waits until it resumes.
 */
package com.bravira.wssy.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bravira.net.CacheUtils;
import com.bravira.net.InterfaceManager.LoginInterface;
import com.bravira.net.event.AutoLoginEvent;
import com.bravira.net.util.PublicUtil;
import com.bravira.net.util.SharePreferenceUtils;
import com.bravira.wssy.BaseApplication;
import com.bravira.wssy.widget.dialog.PrivacyPolicyDialog;
import com.bravira.wssy.databinding.ActivitySplashBinding;
import com.google.android.material.snackbar.Snackbar;
import com.guanxianjiejing.ditu.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.AdPrefs;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {

    /**
     * Both message codes end in jump(): code 2 is the 7-second fallback posted by initAll, and
     * code 1 is the 1-second delay posted by jumpDelay. Keeping them separate lets onAdPresent
     * cancel only the fallback while an ad is on screen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //跳转
                    jump();
                    break;
                case 2:
                    jump();
                    break;
            }
        }
    };
    private SharedPreferences mSettings;
    private boolean isOnStop = false;
    private boolean isJumpToMain = false;
    /**
     * Stops initAds from starting a second SDK set-up thread while one is still running; the
     * running thread resets it as its last step.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Set when the splash ad is tapped, so that coming back to this screen makes onResume start
     * the delayed jump.
     */
    private boolean isClickAd = false;
    /**
     * Counts splash ad failures over the whole life of the activity; onAdFailed uses it as the
     * retry limit.
     */
    private int failCount;
    private PrivacyPolicyDialog privacyPolicyDialog;

    private void autoLogin(){
        // Without a stored user name only the remote configuration is loaded; otherwise the stored
        // user name and password are used to log in.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        }else {
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    /**
     * 初始化广告数据
     */
    private void initAds() {
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        // SDK set-up runs off the main thread, and only the ad decision is posted back to the UI
        // thread. That post is skipped if the activity is already finishing at that point.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                UMConfigure.init(SplashActivity.this, PublicUtil.metadata(SplashActivity.this, "UMENG_APPKEY"), PublicUtil.metadata(SplashActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                AdConfig.init(SplashActivity.this);

                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the ad config turns splash ads off, the app moves on after the
                            // one-second jumpDelay instead.
                            if (AdConfig.isShowSplashAd()) {
                                mAD.showSplashAd(SplashActivity.this, viewBinding.adsRl, null, listener);
                            } else {
                                jumpDelay();
                            }
                        }
                    });
                }
                isLoading.set(false);
            }
        }).start();

    }

    /**
     * Called directly from initView when consent was given earlier, or from the dialog's onAgree.
     * initAfterPrivacy runs before login and SDK set-up, so that set-up also waits for consent.
     */
    private void initAll() { //超过7秒自动跳转
        if (handler != null) {
            handler.sendEmptyMessageDelayed(2, 7000);
        }
        BaseApplication.getContext().initAfterPrivacy();
        //初始化登录信息
        autoLogin();
        //初始化广告数据
        initAds();
    }

    private void jump() {
        // The flag is set before the stop check, so if the activity is stopped, onResume sees it
        // and calls jump again; the move to MainActivity waits until the screen is visible.
        isJumpToMain = true;
        if (isOnStop) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void jumpDelay() {
        // Reloads the rating flag from the userinfo preferences into AdPrefs before leaving the
        // splash screen.
        mSettings = getSharedPreferences("userinfo", 0);
        AdPrefs.isGiveHaoping = mSettings.getBoolean("ISGiveHaoping", false);
        //延时跳转
        if (handler != null) {
            // Clearing both codes first leaves just one pending jump. For example, an ad dismissed
            // 3 seconds after start cancels the 7-second fallback, and the jump happens at about 4
            // seconds.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    SplashAdListener listener = new SplashAdListener() {

        @Override
        public void onAdDismissed() {
            jumpWhenCanClick();
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdFailed(String s) {
            failCount++;
            // Each failure retries the splash ad until the count passes 3: failures one to three
            // retry, and the fourth goes to jumpDelay.
            if (failCount > 3) {
                jumpDelay();
            } else {
                mAD.showSplashAd(SplashActivity.this, viewBinding.adsRl, null, listener);
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
        }

        @Override
        public void onAdPresent() {
            // Once an ad is visible, the 7-second fallback is cancelled so the ad is not cut
            // short; the jump then comes from onAdDismissed or from a failure.
            if (handler != null) {
                handler.removeMessages(2);
            }
        }
    };

    private void jumpWhenCanClick() {
        jumpDelay();
    }

    private void showPrivacyDialog(){
        // The dialog is built once and reused, and it is shown again only if it is not already
        // showing.
        if (privacyPolicyDialog == null){
            privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setCallback(new PrivacyPolicyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    // The consent flag is stored before initAll, so on the next launch initView
                    // skips the dialog and calls initAll directly.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    initAll();
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            });
        }
        if (!privacyPolicyDialog.isShowing()){
            privacyPolicyDialog.show();
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Pairs with the unregister in onDestroy; loginEvent receives events only while this
        // registration holds.
        EventBus.getDefault().register(SplashActivity.this);
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        if (!((boolean)SharePreferenceUtils.get("isReadPrivacy", false))){
            showPrivacyDialog();
        }else {
            initAll();
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event){
        if (event != null && !event.isSuccess()) {
            // Only a failed event produces a message; on success the splash flow is left to the
            // handler and the ad callbacks.
            Snackbar.make(viewBinding.adsRl, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and full-screen flags are set before super.onCreate, because Android
        // requires requestWindowFeature to be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        //禁用退出功能
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending messages stops a delayed jump from starting MainActivity after this
        // activity is destroyed.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        isOnStop = false;
        // A jump that was put off while the activity was stopped is completed here; otherwise,
        // coming back from a tapped ad leads to the one-second delayed jump.
        if (isJumpToMain) {
            jump();
            return;
        }
        if (isClickAd) {
            jumpDelay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While this is true, jump only records the request and leaves the start of MainActivity
        // to onResume.
        isOnStop = true;
    }

}
