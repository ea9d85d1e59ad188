/*
 * Resolves the settings fragment's views from the inflated root by id, once in the constructor.
 * These are the login header with avatar, user type and user id, followed by a column of rows.
 * Although the names of vipLayout through cancelAccountLayout end in Layout, each of these rows is
 * typed as a TextView. The layout must declare those ids as TextView or a subclass, or
 * construction throws a ClassCastException.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    public final LinearLayout titleBar;
    public final LinearLayout loginLayout;
    public final ImageView ivAvatar;
    public final TextView tvUserType;
    public final TextView tvUserId;
    public final TextView vipLayout;
    public final TextView optionLayout;
    public final TextView privacyLayout;
    public final TextView agreementLayout;
    public final TextView aboutLayout;
    public final TextView shareLayout;
    public final TextView logoutLayout;
    public final TextView cancelAccountLayout;

    /**
     * The 0 passed to ViewDataBinding means no observable fields are tracked.
     */
    protected FragmentSettingBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        loginLayout = root.findViewById(R.id.loginLayout);
        ivAvatar = root.findViewById(R.id.ivAvatar);
        tvUserType = root.findViewById(R.id.tvUserType);
        tvUserId = root.findViewById(R.id.tvUserId);
        vipLayout = root.findViewById(R.id.vipLayout);
        optionLayout = root.findViewById(R.id.optionLayout);
        privacyLayout = root.findViewById(R.id.privacyLayout);
        agreementLayout = root.findViewById(R.id.agreementLayout);
        aboutLayout = root.findViewById(R.id.aboutLayout);
        shareLayout = root.findViewById(R.id.shareLayout);
        logoutLayout = root.findViewById(R.id.logoutLayout);
        cancelAccountLayout = root.findViewById(R.id.cancelAccountLayout);
    }
}
