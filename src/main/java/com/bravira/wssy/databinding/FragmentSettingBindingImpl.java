package com.bravira.wssy.databinding;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor.
     */
    public FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
