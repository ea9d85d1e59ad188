/*
 * Concrete ActivityBuyVipBinding whose constructor only forwards both arguments to the parent.
 */
package com.bravira.wssy.databinding;

public class ActivityBuyVipBindingImpl extends ActivityBuyVipBinding {
    public ActivityBuyVipBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
