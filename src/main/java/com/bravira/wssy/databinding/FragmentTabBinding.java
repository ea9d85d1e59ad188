/*
 * Resolves the tabbed fragment's views from the inflated root by id, once in the constructor.
 * These are a title bar with back and search icons, a tab strip holding two text tabs, a ViewPager
 * for the pages, and an ad container. Fields are final and null when the layout lacks their id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentTabBinding extends ViewDataBinding {
    public final LinearLayout titleBar;
    public final ImageView ivBack;
    public final LinearLayout tabContainer;
    public final TextView tvDomestic;
    public final TextView tvGlobal;
    public final ImageView ivSearch;
    public final ViewPager viewPager;
    public final LinearLayout adContainer;

    protected FragmentTabBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        tabContainer = root.findViewById(R.id.tabContainer);
        tvDomestic = root.findViewById(R.id.tvDomestic);
        tvGlobal = root.findViewById(R.id.tvGlobal);
        ivSearch = root.findViewById(R.id.ivSearch);
        // viewPager must be the androidx ViewPager in the layout; ViewPager2 is not a subclass and
        // would fail this cast.
        viewPager = root.findViewById(R.id.viewPager);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
