package com.bravira.wssy.databinding;

public class FragmentHometownScenicBindingImpl extends FragmentHometownScenicBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor, which
     * resolves every view.
     */
    public FragmentHometownScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
