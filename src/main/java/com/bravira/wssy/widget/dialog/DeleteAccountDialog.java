/*
 * Asks for confirmation, then requests account deletion through AppExecutors.runNetworkIO and
 * posts the outcome back to the main looper. On success it clears the local login with
 * CacheUtils.exitLogin and notifies an optional listener. On failure it shows the server's message
 * in a toast.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bravira.net.AppExecutors;
import com.bravira.net.BaseDto;
import com.bravira.net.CacheUtils;
import com.bravira.net.DataResponse;
import com.bravira.net.HttpUtils;
import com.bravira.net.common.CommonApiService;

/**
 * 注销账号：服务器删除账号后清除本地登录信息
 */
public class DeleteAccountDialog extends AlertDialog {

    private OnDeletedListener onDeletedListener;

    public DeleteAccountDialog(Context context) {
        super(context);
        setTitle("注销账号");
        setMessage("注销后账号及其数据将无法恢复，确认注销吗？");
        setButton(BUTTON_POSITIVE, "确认注销", (d, w) -> deleteAccount());
        // The empty handler lets the negative button simply dismiss the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {});
    }

    public void setOnDeletedListener(OnDeletedListener listener) {
        this.onDeletedListener = listener;
    }

    private void deleteAccount() {
        // The context and a main-looper Handler are captured before the request is handed off,
        // because the toasts and the listener call run through that handler.
        Context context = getContext();
        Handler handler = new Handler(Looper.getMainLooper());
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Object> resp = HttpUtils.getInstance().getService(CommonApiService.class).deleteAccount(new BaseDto());
            handler.post(() -> {
                if (resp.success()) {
                    CacheUtils.exitLogin();
                    Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show();
                    // The listener field is read only when the result arrives, so a listener set
                    // after the click but before the response is still notified.
                    if (onDeletedListener != null) {
                        onDeletedListener.onDeleted();
                    }
                } else {
                    Toast.makeText(context, "注销失败：" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    public interface OnDeletedListener {
        void onDeleted();
    }
}
