/*
 * Base for data-bound fragments: it inflates and binds the layout once and reuses that view if the
 * fragment's view is created again. It then runs restoreState, setupData and initViews in that
 * order. Subclasses opt in to ads and EventBus by overriding the needs methods, and onDestroy
 * releases these together with the collected RxJava subscriptions and the progress dialog. It also
 * provides shared permission, progress and loading dialogs.
 */
package com.bravira.wssy.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.widget.dialog.LoadingDialog;
import com.yingyongduoduo.ad.AdController;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    public View rootView;
    public   V binding;

    /**
     * Set from getActivity on every onCreateView and null before that, which showCustomDialog
     * checks.
     */
    public Context activity;
    private ProgressDialog progressDialog;
    private LoadingDialog loadingDialog;

    public CompositeDisposable disposables;
    public AdController adHelper;

    public boolean needsEventBus() {
        return false;
    }

    public boolean needsAds() {
        return false;
    }

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initViews() {}

    protected void setupData() {}

    protected void restoreState(Bundle savedInstanceState) {}

    /**
     * Collects subscriptions in a lazily created composite so onDestroy can dispose them all at
     * once.
     */
    public void addPermissionRequest(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Dismisses the dialog and drops it, so the next showProgress builds a new one.
     */
    protected void resetProgress() {
        dismissProgress();
        progressDialog = null;
    }

   protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent before being returned again, since a view
        // can have only one parent. Inflation, binding, ad setup and EventBus registration happen
        // only the first time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
            this.binding = DataBindingUtil.bind(rootView);
            if (needsAds()) {
                adHelper = new AdController();
            }

            if (needsEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        activity = getActivity();

        // The binding root is the cached rootView bound above.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
        setupData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetProgress();
        if (disposables!=null) {
            disposables.dispose();
            disposables = null;
        }

        if (adHelper!=null) {
            adHelper.destroy();
            adHelper = null;
        }

        // The isRegistered checks keep registration and unregistration to one each.
        if (needsEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showPermissionDialog(String title, String content,
                                        String positiveText, String negativeText,
                                        CommonDialog.ConfirmListener listener) {
        CommonDialog dialog = new CommonDialog(activity);

        if (!TextUtils.isEmpty(positiveText)) {
            dialog.setConfirmText(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            dialog.setCancelText(negativeText);
        }
        dialog.setTitleText(title);
        dialog.setContent(content);
        dialog.setConfirmListener(listener);
        dialog.show();
    }


    protected void showLoading() {
        showProgress("","加载中...",false);
    }
    /**
     * Reuses one dialog built on rootView's context, so this must run after onCreateView. Title,
     * text and cancelable are updated on every call, and show is skipped when the dialog is
     * already visible.
     */
    protected synchronized void showProgress(String title, String content, boolean cancelable) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.rootView.getContext());
        }
        this.progressDialog.setTitle(title);
        this.progressDialog.setMessage(content);
        this.progressDialog.setCancelable(cancelable);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    protected void showDefaultDialog() {
        showCustomDialog(false);
    }

    /**
     * Creates the LoadingDialog once per fragment and shows it unless it is already showing.
     */
    protected void showCustomDialog(boolean needPay) {

        if (activity==null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
