/*
 * Exposes the back icon, the title and a LollipopFixedWebView, each found by id under root at
 * construction; the view with id webView must be of that class, or the cast fails.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bravira.wssy.bean.LollipopFixedWebView;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityScenicBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LollipopFixedWebView webView;

    protected ActivityScenicBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        webView = root.findViewById(R.id.webView);
    }
}
