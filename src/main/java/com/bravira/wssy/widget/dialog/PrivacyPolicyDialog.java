/*
 * Shows consent text with two tappable links that open PolicyActivity with type 1 or 2, and
 * reports the button the user taps through PrivacyListener. The dialog cannot be cancelled, so one
 * of the buttons must close it; the callback is read at click time, so setCallback may be called
 * after construction.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bravira.net.util.PublicUtil;
import com.bravira.wssy.ui.activity.PolicyActivity;

/**
 * 首次启动时的用户协议与隐私政策提示
 */
public class PrivacyPolicyDialog extends AlertDialog {

    private PrivacyListener callback;

    public PrivacyPolicyDialog(Context context) {
        super(context);
        setTitle("用户协议和隐私政策");
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + PublicUtil.getAppName(context)
                + "！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读");
        appendLink(text, "《用户协议》", 1);
        text.append("和");
        appendLink(text, "《隐私政策》", 2);
        text.append("。我们会按照协议使用您的位置等信息，用于地图定位和搜索。点击“同意”即表示您已阅读并同意上述协议。");
        TextView content = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        content.setText(text);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
        // taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        setView(content);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> {
            if (callback != null) callback.onAgree();
        });
        setButton(BUTTON_NEGATIVE, "不同意", (d, w) -> {
            if (callback != null) callback.onDisagree();
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, int type) {
        // The span covers exactly the appended label: a text of length 30 plus the six-character
        // 《用户协议》 gives a span from 30 to 36.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicyActivity.startIntent(getContext(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setCallback(PrivacyListener callback) {
        this.callback = callback;
    }

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }
}
