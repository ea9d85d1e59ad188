/*
 * Binding that exposes no views; its constructor only passes root up to ViewDataBinding.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaiduStreetBinding extends ViewDataBinding {
    protected ActivityBaiduStreetBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
    }
}
