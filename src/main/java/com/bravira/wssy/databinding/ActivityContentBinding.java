/*
 * Exposes a FrameLayout content host and adLinearLayout, found by id at construction; both are
 * final, so they keep pointing at the views found then.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityContentBinding extends ViewDataBinding {
    public final FrameLayout content;
    public final LinearLayout adLinearLayout;

    protected ActivityContentBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        content = root.findViewById(R.id.content);
        adLinearLayout = root.findViewById(R.id.adLinearLayout);
    }
}
