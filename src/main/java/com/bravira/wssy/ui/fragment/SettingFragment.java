/*
 * Settings screen whose content depends on the login state held by CacheUtils. initViews wires
 * every row to a click handler. refreshUserState re-reads the login, payment and feature flags,
 * then redraws the user header and decides which rows are visible. It runs on every resume and
 * again from the callbacks of the login, logout and account-deletion dialogs, so a state change
 * shows without leaving the screen. Rows that need an account open the login prompt instead of
 * acting when no one is logged in.
 */
package com.bravira.wssy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bravira.net.CacheUtils;
import com.bravira.net.constants.FeatureEnum;
import com.bravira.wssy.widget.dialog.CommonDialog;
import com.bravira.wssy.widget.dialog.DeleteAccountDialog;
import com.bravira.wssy.widget.dialog.LoginPromptDialog;
import com.bravira.wssy.databinding.FragmentSettingBinding;
import com.bravira.wssy.ui.activity.AboutActivity;
import com.bravira.wssy.ui.activity.BuyVipActivity;
import com.bravira.wssy.ui.activity.OptionActivity;
import com.bravira.wssy.ui.activity.PolicyActivity;
import com.bravira.wssy.ui.activity.ShareAppActivity;
import com.bravira.wssy.utils.StatusBarUtils;
import com.guanxianjiejing.ditu.R;

/**
 * 我的设置
 *
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    /**
     * Opening the purchase screen requires a login. Otherwise the user is told to log in, and once
     * the prompt reports success, onBuyVipConfirmed refreshes the header and then continues to the
     * purchase screen.
     */
    private void onVipClick(View v) {
        if (CacheUtils.isLogin()) {
            activity.startActivity(new Intent(activity, BuyVipActivity.class));
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setOnLoginListener(() -> onBuyVipConfirmed());
            dialog.show();
        }
    }

    /**
     * Acts only for a logged-out user; tapping the user-type text while logged in does nothing.
     */
    private void onLoginPromptClick(View v) {
        if (!CacheUtils.isLogin()) {
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setOnLoginListener(() -> refreshUserState());
            dialog.show();
        }
    }

    private void onOptionsClick(View v) {
        activity.startActivity(new Intent(activity, OptionActivity.class));
    }

    private void onPrivacyClick(View v) {
        // PolicyActivity is opened with 2 for the privacy policy and with 1 for the user
        // agreement.
        PolicyActivity.startIntent(activity, 2);
    }

    private void onUserAgreementClick(View v) {
        PolicyActivity.startIntent(activity, 1);
    }

    private void onAboutClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    private void onShareClick(View v) {
        activity.startActivity(new Intent(activity, ShareAppActivity.class));
    }

    private void onLogoutClick(View v) {
        // refreshUserState hides the logout row while logged out, but if the row is reached in
        // that state it offers login instead.
        if (!CacheUtils.isLogin()) {
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setOnLoginListener(() -> refreshUserState());
            dialog.show();
        } else {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent("是否退出登录状态？");
            dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show();
                    // The stored login is cleared before the refresh so that the redraw shows the
                    // logged-out header.
                    CacheUtils.exitLogin();
                    refreshUserState();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }

    }

    /**
     * Deletion takes two steps: this confirmation, then DeleteAccountDialog, whose completion
     * callback redraws the screen as logged out.
     */
    private void onCancelAccountClick(View v) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContent("确定注销该账号吗？\n注销后将会清除该账号所有数据！");
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                DeleteAccountDialog deleteDialog = new DeleteAccountDialog(activity);
                deleteDialog.setOnDeletedListener(() -> refreshUserState());
                deleteDialog.show();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void onLoginClick(View v) {
        if (!CacheUtils.isLogin()) {
            LoginPromptDialog dialog = new LoginPromptDialog(activity);
            dialog.setOnLoginListener(() -> refreshUserState());
            dialog.show();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    private void refreshUserState() {
        // The user ID, account deletion and logout views are shown only when logged in. The VIP
        // row depends on whether payment is needed, not on login.
        binding.tvUserId.setText(CacheUtils.isLogin() ? "ID:" + CacheUtils.getLoginData().getUserName() : "");
        binding.tvUserId.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        binding.cancelAccountLayout.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        binding.logoutLayout.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        binding.vipLayout.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);

        // Disabling the login row while logged in keeps onLoginClick from firing.
        binding.loginLayout.setEnabled(!CacheUtils.isLogin());

        // The avatar and label pick one of three states: logged out, logged in with MAP_VR access
        // (shown as VIP), or logged in without it.
        binding.ivAvatar.setImageResource(CacheUtils.isLogin() ? (CacheUtils.canUse(FeatureEnum.MAP_VR) ? R.mipmap.setting_vip_user : R.mipmap.setting_normal) : R.mipmap.setting_unlogin);
        binding.tvUserType.setText(CacheUtils.isLogin() ? (CacheUtils.canUse(FeatureEnum.MAP_VR) ? "VIP用户" : "普通用户") : "点击注册/登录");
    }

    private void onBuyVipConfirmed() {
        refreshUserState();
        activity.startActivity(new Intent(activity, BuyVipActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        binding.vipLayout.setOnClickListener(this::onVipClick);
        binding.optionLayout.setOnClickListener(this::onOptionsClick);
        binding.privacyLayout.setOnClickListener(this::onPrivacyClick);
        binding.agreementLayout.setOnClickListener(this::onUserAgreementClick);
        binding.aboutLayout.setOnClickListener(this::onAboutClick);
        binding.shareLayout.setOnClickListener(this::onShareClick);
        binding.logoutLayout.setOnClickListener(this::onLogoutClick);
        binding.cancelAccountLayout.setOnClickListener(this::onCancelAccountClick);
        binding.loginLayout.setOnClickListener(this::onLoginClick);
        binding.tvUserType.setOnClickListener(this::onLoginPromptClick);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes a login or purchase completed in another activity show
        // on return.
        refreshUserState();
    }
}
