/*
 * Forwards the component and root to FragmentGlobalScenicBinding's constructor and adds no members
 * of its own.
 */
package com.bravira.wssy.databinding;

public class FragmentGlobalScenicBindingImpl extends FragmentGlobalScenicBinding {
    public FragmentGlobalScenicBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
        super(c, root);
    }
}
