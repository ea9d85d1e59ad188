/*
 * Resolves the share screen's image view and ad container from the inflated root by id, once at
 * construction. Either field is null if the layout lacks its id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityShareAppBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout adLinearLayout;

    protected ActivityShareAppBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        imageView = root.findViewById(R.id.imageView);
        adLinearLayout = root.findViewById(R.id.adLinearLayout);
    }
}
