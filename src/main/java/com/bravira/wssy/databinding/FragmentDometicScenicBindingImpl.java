package com.bravira.wssy.databinding;

public class FragmentDometicScenicBindingImpl extends FragmentDometicScenicBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor, which
     * resolves every view.
     */
    public FragmentDometicScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
