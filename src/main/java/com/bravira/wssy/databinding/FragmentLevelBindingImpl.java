package com.bravira.wssy.databinding;

public class FragmentLevelBindingImpl extends FragmentLevelBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor.
     */
    public FragmentLevelBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
