/*
 * Holds references to the map fragment's views, resolved from the inflated root by id once in the
 * constructor. These are the Baidu MapView and the controls around it: map type, compass, level,
 * hometown, zoom in and out, location, and a number label. Callers drive the map and its buttons
 * through these final fields, and a field is null if the layout lacks its id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.baidu.mapapi.map.MapView;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentBaiduMapBinding extends ViewDataBinding {
    public final MapView map;
    public final LinearLayout searchCard;
    public final ImageView ivMapType;
    public final TextView mapCompass;
    public final TextView mapLevel;
    public final TextView mapHometown;
    public final ImageView ivScaleIn;
    public final ImageView ivScaleOut;
    public final ImageView mapLocation;
    public final LinearLayout llMapNoContainer;
    public final TextView tvMapNo;

    protected FragmentBaiduMapBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        // The layout element under this id must be a Baidu MapView, or this assignment throws a
        // ClassCastException while the binding is built.
        map = root.findViewById(R.id.map);
        searchCard = root.findViewById(R.id.searchCard);
        ivMapType = root.findViewById(R.id.ivMapType);
        mapCompass = root.findViewById(R.id.mapCompass);
        mapLevel = root.findViewById(R.id.mapLevel);
        mapHometown = root.findViewById(R.id.mapHometown);
        ivScaleIn = root.findViewById(R.id.ivScaleIn);
        ivScaleOut = root.findViewById(R.id.ivScaleOut);
        mapLocation = root.findViewById(R.id.mapLocation);
        llMapNoContainer = root.findViewById(R.id.llMapNoContainer);
        tvMapNo = root.findViewById(R.id.tvMapNo);
    }
}
