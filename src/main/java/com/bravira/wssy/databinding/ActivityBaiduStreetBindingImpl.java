/*
 * Concrete ActivityBaiduStreetBinding whose constructor only forwards both arguments to its
 * parent.
 */
package com.bravira.wssy.databinding;

public class ActivityBaiduStreetBindingImpl extends ActivityBaiduStreetBinding {
    public ActivityBaiduStreetBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
