/*
 * Concrete ActivityScenicListBinding whose constructor just forwards the component and root view.
 */
package com.bravira.wssy.databinding;

public class ActivityScenicListBindingImpl extends ActivityScenicListBinding {
    public ActivityScenicListBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
