/*
 * Concrete ActivityAreaBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityAreaBindingImpl extends ActivityAreaBinding {
    public ActivityAreaBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
