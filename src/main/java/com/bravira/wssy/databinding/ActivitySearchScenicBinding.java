/*
 * Holds references to the scenic search screen's views, resolved from the inflated root by id once
 * in the constructor and kept in final fields. It uses the same ids as the address search binding
 * for the back icon, search field, clear icon, search button, content, refresh and result list.
 * Each layout must declare those ids, or the matching field is null.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchScenicBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final LinearLayout emptyLayout;
    public final TextView titleText;
    public final View divider;
    public final EditText searchEditText;
    public final ImageView clearIcon;
    public final TextView searchIcon;
    public final TextView cancelText;
    public final LinearLayout contentLayout;
    public final LinearLayout searchLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView resultRecyclerView;
    public final LinearLayout container;

    protected ActivitySearchScenicBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        backIcon = root.findViewById(R.id.ivBack);
        // emptyLayout is found under the llChange id, which the address binding stores as
        // changeLayout, so renaming that id changes what this field points to.
        emptyLayout = root.findViewById(R.id.llChange);
        titleText = root.findViewById(R.id.titleText);
        divider = root.findViewById(R.id.divider);
        searchEditText = root.findViewById(R.id.searchEditText);
        clearIcon = root.findViewById(R.id.iv_clear);
        searchIcon = root.findViewById(R.id.btn_search);
        cancelText = root.findViewById(R.id.cancelText);
        contentLayout = root.findViewById(R.id.contentLayout);
        searchLayout = root.findViewById(R.id.searchLayout);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        resultRecyclerView = root.findViewById(R.id.resultRecyclerView);
        container = root.findViewById(R.id.container);
    }
}
