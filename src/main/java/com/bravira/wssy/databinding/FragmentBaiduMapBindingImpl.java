package com.bravira.wssy.databinding;

public class FragmentBaiduMapBindingImpl extends FragmentBaiduMapBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor, which
     * resolves every view.
     */
    public FragmentBaiduMapBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
