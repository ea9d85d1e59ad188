/*
 * Resolves the hometown scenic list's views from the inflated root by id, once in the constructor.
 * These are a title, a pull-to-refresh wrapper, the list and an empty placeholder, and a missing
 * id leaves its field null.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHometownScenicBinding extends ViewDataBinding {
    public final TextView titleText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;

    /**
     * The 0 passed to ViewDataBinding means this binding tracks no observable fields.
     */
    protected FragmentHometownScenicBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        titleText = root.findViewById(R.id.titleText);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyLayout = root.findViewById(R.id.emptyLayout);
    }
}
