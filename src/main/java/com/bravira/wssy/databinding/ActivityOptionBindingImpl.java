/*
 * Concrete ActivityOptionBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityOptionBindingImpl extends ActivityOptionBinding {
    public ActivityOptionBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
