/*
 * Exposes two payment buttons, the product RecyclerView and a price text, each looked up once by
 * id in the constructor; the lookup result is cast to the field type, so each id must name a view
 * of that type.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityBuyVipBinding extends ViewDataBinding {
    public final Button btAliy;
    public final Button btWechat;
    public final RecyclerView recyclerView;
    public final TextView tvPriceAverage;

    protected ActivityBuyVipBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        btAliy = root.findViewById(R.id.btAliy);
        btWechat = root.findViewById(R.id.btWechat);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvPriceAverage = root.findViewById(R.id.tvPriceAverage);
    }
}
