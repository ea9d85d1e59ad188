/*
 * Concrete ActivityAboutBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    public ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
