/*
 * Resolves the VR scenic list's views from the inflated root by id, once in the constructor. These
 * are a title bar with back, title and search, a pull-to-refresh wrapper around the list, an
 * empty-state text and an ad container. Fields are final and null when the layout lacks their id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVrScenicBinding extends ViewDataBinding {
    public final LinearLayout titleBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final LinearLayout adContainer;

    protected FragmentVrScenicBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivSearch = root.findViewById(R.id.ivSearch);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        // emptyView is a TextView here, whereas the other list bindings use a LinearLayout for
        // their empty state, so this layout must declare it as a TextView.
        emptyView = root.findViewById(R.id.emptyView);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
