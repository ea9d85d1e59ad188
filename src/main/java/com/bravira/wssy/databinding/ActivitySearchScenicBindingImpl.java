package com.bravira.wssy.databinding;

public class ActivitySearchScenicBindingImpl extends ActivitySearchScenicBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor, which
     * resolves every view.
     */
    public ActivitySearchScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
