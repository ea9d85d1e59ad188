/*
 * Concrete ActivityBaiduMapBinding whose constructor only forwards both arguments to its parent.
 */
package com.bravira.wssy.databinding;

public class ActivityBaiduMapBindingImpl extends ActivityBaiduMapBinding {
    public ActivityBaiduMapBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
