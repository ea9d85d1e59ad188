/*
 * Resolves the splash screen's app-name text and ad area from the inflated root by id, once at
 * construction. A missing id leaves its field null.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final TextView tvAppName;
    public final RelativeLayout adsRl;

    protected ActivitySplashBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        tvAppName = root.findViewById(R.id.tvAppName);
        adsRl = root.findViewById(R.id.adsRl);
    }
}
