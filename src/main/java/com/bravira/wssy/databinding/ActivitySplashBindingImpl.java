package com.bravira.wssy.databinding;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    /**
     * Adds nothing of its own and forwards the component and root to the parent constructor.
     */
    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
