/*
 * Resolves a scenic list screen's views from the inflated root by id, once in the constructor.
 * These are a title, a search icon, a pull-to-refresh wrapper, the list and an empty placeholder.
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

public abstract class FragmentDometicScenicBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final ImageView ivSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerview;
    public final LinearLayout llEmpty;

    protected FragmentDometicScenicBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivSearch = root.findViewById(R.id.ivSearch);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // The list is looked up under the lower-case id recyclerview, while the hometown and VR
        // bindings use recyclerView. Each layout must keep its own spelling for the field to
        // resolve.
        recyclerview = root.findViewById(R.id.recyclerview);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
