/*
 * Concrete ActivityLineBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityLineBindingImpl extends ActivityLineBinding {
    public ActivityLineBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
