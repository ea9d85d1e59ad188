package com.bravira.wssy.databinding;

public class FragmentVrScenicBindingImpl extends FragmentVrScenicBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor, which
     * resolves every view.
     */
    public FragmentVrScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
