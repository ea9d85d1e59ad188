/*
 * Concrete ActivityCompassBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityCompassBindingImpl extends ActivityCompassBinding {
    public ActivityCompassBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
