/*
 * Wraps AlertDialog so both of its buttons report through one ConfirmListener. The constructor
 * installs default labels, and each label setter re-registers its button with the same
 * onButtonClick handler.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框：标题、内容、确定/取消按钮
 */
public class CommonDialog extends AlertDialog {

    private ConfirmListener confirmListener;

    public CommonDialog(Context context) {
        super(context);
        setConfirmText("确定");
        setCancelText("取消");
    }

    private void onButtonClick(DialogInterface dialog, int which) {
        // With no listener set, a click only dismisses the dialog.
        if (confirmListener == null) {
            return;
        }
        // Any button other than the positive one, here only the negative button, maps to onCancel.
        // Closing with back or an outside touch bypasses this handler, so onCancel is not called
        // then.
        if (which == BUTTON_POSITIVE) {
            confirmListener.onConfirm();
        } else {
            confirmListener.onCancel();
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, this::onButtonClick);
    }

    public void setCancelText(String text) {
        setButton(BUTTON_NEGATIVE, text, this::onButtonClick);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
