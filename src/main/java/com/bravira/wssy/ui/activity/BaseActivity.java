/*
 * Supplies a data-binding base for activities. onCreate inflates the layout id returned by
 * initLayout into viewBinding, then runs the hooks in this order: optional ad controller, back
 * button, optional EventBus registration, initParam, initView. onDestroy reverses this by closing
 * the progress dialog, disposing Rx subscriptions, destroying the ad controller and unregistering
 * from EventBus. It also offers shared helpers for a reusable progress dialog, a confirm dialog
 * and a VIP loading dialog.
 */
package com.bravira.wssy.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.widget.dialog.LoadingDialog;
import com.guanxianjiejing.ditu.R;
import com.yingyongduoduo.ad.AdController;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Assigned in onCreate before initParam and initView run, so both hooks can use it.
     */
    public V viewBinding;

    public CompositeDisposable compositeDisposable;
    private ProgressDialog progressDialog;
    /**
     * Stays null unless initADControl returns true; subclasses must check that before use.
     */
    public AdController mAD;

    /**
     * Created lazily on first call; onDestroy disposes it only if it was ever created.
     */
    public CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }


    private void closeActivity(View view) {
        finish();
    }


    /**
     * Called once from onCreate, before any view lookup, to choose the layout to bind.
     */
    protected abstract int initLayout(Bundle savedInstanceState);

    public void initParam() {
    }

    /**
     * When true, onCreate registers the activity with EventBus and onDestroy unregisters it.
     * Subclasses that return false must handle registration themselves.
     */
    public boolean initEventBus() {
        return false;
    }

    /**
     * Checked in onCreate to decide whether to create mAD.
     */
    public boolean initADControl() {
        return false;
    }

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Views are only findable after this call, so setBackClick and initView must come after
        // it.
        viewBinding = DataBindingUtil.setContentView(this, initLayout(savedInstanceState));
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        // Runs after setContentView and before initView, so subclasses may use mAD from initView
        // or onResume.
        if (initADControl()) {
            mAD = new AdController();
        }
        setBackClick();
        if (initEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // initParam always runs before initView.
        initParam();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the progress dialog is closed and dropped before the
        // other resources are released.
        destroyProgress();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (mAD != null) {
            mAD.destroy();
        }
        // Uses the same hook value as onCreate, so only activities that opted in are unregistered
        // here.
        if (initEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void setBackClick() {
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            // Attached only if the layout contains ivBack; subclasses may replace this listener.
            ivBack.setOnClickListener(v -> closeActivity(v));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also mirrors the title into a tvTitle view when the layout has one; layouts without it
        // only get the window title.
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    protected void destroyProgress() {
        closeProgress();
        // Nulling the field makes the next showProgress build a new dialog.
        progressDialog = null;
    }


    protected void showCommonDialog(String title, String msg, String confirmStr, String cancelStr, CommonDialog.ConfirmListener confirmListener) {
        CommonDialog commonDialog = new CommonDialog(this);
        // Empty button labels leave CommonDialog's own labels in place; the three-argument
        // overload relies on this by passing "".
        if (!TextUtils.isEmpty(confirmStr)) {
            commonDialog.setConfirmText(confirmStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            commonDialog.setCancelText(cancelStr);
        }
        commonDialog.setTitleText(title);
        commonDialog.setContent(msg);
        commonDialog.setConfirmListener(confirmListener);
        commonDialog.show();
    }

    protected void showCommonDialog(String title, String msg, CommonDialog.ConfirmListener confirmListener) {
        showCommonDialog(title, msg, "", "", confirmListener);
    }

    protected void showProgress() {
        // A non-cancelable dialog with no title and a default loading message.
        showProgress("", "加载中...", false);
    }

    private LoadingDialog openVipDialog;

    /**
     * The dialog is created once and reused; it is shown only if the activity is not finishing and
     * the dialog is not already visible.
     */
    protected void showVipDialog() {
        if (openVipDialog == null) {
            openVipDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !openVipDialog.isShowing()) {
            openVipDialog.show();
        }
    }

    /**
     * Reuses one dialog and only updates its text while it is visible, so repeated calls never
     * stack dialogs. It is not shown while the activity is finishing.
     */
    protected synchronized void showProgress(String title, String msg, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(isCancelable);
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }
}
