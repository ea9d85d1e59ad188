package com.bravira.wssy.databinding;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor.
     */
    public FragmentCompassBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
