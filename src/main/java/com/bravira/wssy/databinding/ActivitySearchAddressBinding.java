/*
 * Holds direct references to the address search screen's views, looked up once by resource id when
 * the binding is built. Concrete subclasses pass in the inflated root, and the constructor
 * resolves every public field from it. Callers then reach the views through these fields instead
 * of searching the hierarchy again. The fields are final, so they stay tied to the views found at
 * construction.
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
import androidx.viewpager.widget.ViewPager;
import com.guanxianjiejing.ditu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchAddressBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final LinearLayout changeLayout;
    public final TextView changeText;
    public final EditText searchEditText;
    public final ImageView clearIcon;
    public final TextView searchButton;
    public final LinearLayout contentLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView resultRecyclerView;
    public final LinearLayout hometownLayout;
    public final LinearLayout titleContainer;
    public final TextView chinaTabText;
    public final TextView worldTabText;
    public final ViewPager viewPager;
    public final LinearLayout adContainer;

    /**
     * The 0 passed to ViewDataBinding means this binding tracks no observable fields. Each
     * findViewById searches root and its descendants. A field is null when the layout lacks its
     * id, and a view of another class under that id fails the cast here with a ClassCastException.
     */
    protected ActivitySearchAddressBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        backIcon = root.findViewById(R.id.ivBack);
        changeLayout = root.findViewById(R.id.llChange);
        changeText = root.findViewById(R.id.changeText);
        searchEditText = root.findViewById(R.id.searchEditText);
        clearIcon = root.findViewById(R.id.iv_clear);
        searchButton = root.findViewById(R.id.btn_search);
        contentLayout = root.findViewById(R.id.contentLayout);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        resultRecyclerView = root.findViewById(R.id.resultRecyclerView);
        hometownLayout = root.findViewById(R.id.hometownLayout);
        titleContainer = root.findViewById(R.id.titleContainer);
        chinaTabText = root.findViewById(R.id.chinaTabText);
        worldTabText = root.findViewById(R.id.worldTabText);
        viewPager = root.findViewById(R.id.viewPager);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
