/*
 * Asks the user to open a VIP membership: the positive button starts BuyVipActivity directly when
 * CacheUtils reports a login, and otherwise shows LoginPromptDialog and starts the same page from
 * its login callback.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.bravira.net.CacheUtils;
import com.bravira.wssy.ui.activity.BuyVipActivity;

/**
 * 开通 VIP 的提示框，未登录时先登录再进入开通页面
 */
public class LoadingDialog extends AlertDialog {

    public LoadingDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("开通VIP会员即可使用该功能");
        setButton(BUTTON_POSITIVE, "去开通", (d, w) -> openVip());
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {});
    }

    private void openVip() {
        Context context = getContext();
        if (CacheUtils.isLogin()) {
            context.startActivity(new Intent(context, BuyVipActivity.class));
        } else {
            LoginPromptDialog loginDialog = new LoginPromptDialog(context);
            // This callback runs only after a successful login, because LoginPromptDialog calls
            // its listener in that case alone.
            loginDialog.setOnLoginListener(() -> context.startActivity(new Intent(context, BuyVipActivity.class)));
            loginDialog.show();
        }
    }
}
