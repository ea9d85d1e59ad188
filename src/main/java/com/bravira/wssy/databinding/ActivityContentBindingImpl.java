/*
 * Concrete ActivityContentBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityContentBindingImpl extends ActivityContentBinding {
    public ActivityContentBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
