/*
 * Collects a user name and password, sends them with LoginInterface.Login and waits for the answer
 * as an AutoLoginEvent on EventBus. A positive-button click runs login without closing the dialog;
 * only a successful event dismisses it and then calls the OnLoginListener. The dialog is
 * subscribed between onStart and onStop, and isLogging makes it ignore events that arrive while no
 * login of its own is pending.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravira.net.InterfaceManager.LoginInterface;
import com.bravira.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录/注册：用户名不存在时服务器自动注册
 */
public class LoginPromptDialog extends AlertDialog {

    private final EditText etUserName;
    private final EditText etPassword;
    private OnLoginListener onLoginListener;
    private boolean isLogging = false;

    public LoginPromptDialog(Context context) {
        super(context);
        setTitle("登录/注册");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        etUserName = new EditText(context);
        etUserName.setHint("请输入用户名");
        etUserName.setSingleLine();
        etPassword = new EditText(context);
        etPassword.setHint("请输入密码");
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(etUserName);
        layout.addView(etPassword);
        setView(layout);
        // Both buttons start without handlers: the negative one still closes the dialog through
        // AlertDialog's default dismissal, and show attaches the positive handler.
        setButton(BUTTON_POSITIVE, "登录", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.onLoginListener = listener;
    }

    @Override
    public void show() {
        // super.show must come first, because getButton returns null until the dialog has been
        // created.
        super.show();
        // 输入不合法时不关闭对话框
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> login());
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and the outer spaces of
        // a password are not sent.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request so that onLoginEvent accepts the next AutoLoginEvent.
        isLogging = true;
        LoginInterface.Login(userName, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AutoLoginEvent event) {
        if (!isLogging) {
            return;
        }
        // Cleared on either outcome; after a failure the dialog stays open for another try.
        isLogging = false;
        if (event != null && event.isSuccess()) {
            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
            dismiss();
            if (onLoginListener != null) {
                onLoginListener.onLogin();
            }
        } else {
            Toast.makeText(getContext(), "登录失败，请检查用户名和密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so this check guards against
        // repeated onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface OnLoginListener {
        void onLogin();
    }
}
