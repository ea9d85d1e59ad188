/*
 * Binding with no view fields; its constructor just passes root up to ViewDataBinding.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLineBinding extends ViewDataBinding {
    protected ActivityLineBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
    }
}
