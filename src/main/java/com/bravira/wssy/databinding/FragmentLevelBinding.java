/*
 * Resolves the level fragment's views from the inflated root by id, once in the constructor. These
 * are a back icon, the custom LevelView, and the horzText and vertText labels.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bravira.wssy.widget.LevelView;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentLevelBinding extends ViewDataBinding {
    public final ImageView backIcon;
    /**
     * levelView must be a LevelView in the layout, since any other class under this id fails the
     * cast at construction.
     */
    public final LevelView levelView;
    public final TextView horzText;
    public final TextView vertText;

    protected FragmentLevelBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        backIcon = root.findViewById(R.id.backIcon);
        levelView = root.findViewById(R.id.levelView);
        horzText = root.findViewById(R.id.horzText);
        vertText = root.findViewById(R.id.vertText);
    }
}
