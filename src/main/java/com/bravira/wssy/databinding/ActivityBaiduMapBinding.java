/*
 * Binding with no view fields; its constructor only hands root up to ViewDataBinding.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaiduMapBinding extends ViewDataBinding {
    protected ActivityBaiduMapBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
    }
}
