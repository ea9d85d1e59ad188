package com.bravira.wssy.databinding;

public class FragmentTabBindingImpl extends FragmentTabBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor.
     */
    public FragmentTabBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
