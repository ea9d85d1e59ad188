/*
 * Concrete ActivityScenicBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityScenicBindingImpl extends ActivityScenicBinding {
    public ActivityScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
