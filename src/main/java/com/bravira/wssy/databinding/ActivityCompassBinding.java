/*
 * Exposes the back icon, the title and a FrameLayout content container, each found by id under
 * root when constructed; a missing id leaves its field null.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityCompassBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final FrameLayout content;

    protected ActivityCompassBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        content = root.findViewById(R.id.content);
    }
}
