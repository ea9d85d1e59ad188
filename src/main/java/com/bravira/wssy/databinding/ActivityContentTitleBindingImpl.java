/*
 * Concrete ActivityContentTitleBinding whose constructor just forwards the component and root
 * view.
 */
package com.bravira.wssy.databinding;

public class ActivityContentTitleBindingImpl extends ActivityContentTitleBinding {
    public ActivityContentTitleBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
