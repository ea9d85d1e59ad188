/*
 * Exposes a Baidu MapView, the map controls and the title, count and distance texts, each found
 * once by id under root at construction.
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

public abstract class ActivityPoiBinding extends ViewDataBinding {
    public final MapView mapView;
    public final ImageView ivBack;
    public final ImageView ivLocate;
    public final LinearLayout llBottom;
    public final ImageView ivZoomIn;
    public final ImageView ivZoomOut;
    public final ImageView ivRequestLocation;
    public final ImageView llTabPanel;
    public final LinearLayout llSearchBar;
    public final TextView tvTitle;
    public final TextView tvCount;
    public final TextView tvDistance;

    protected ActivityPoiBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        // mapView is the Baidu map widget; a missing id leaves it null.
        mapView = root.findViewById(R.id.mapView);
        ivBack = root.findViewById(R.id.ivBack);
        // Several fields read ids with other names: ivLocate takes btnLocation, llBottom takes
        // cardGoThere, ivRequestLocation takes ivMapType and llTabPanel takes ivCurrentPanorama.
        ivLocate = root.findViewById(R.id.btnLocation);
        llBottom = root.findViewById(R.id.cardGoThere);
        ivZoomIn = root.findViewById(R.id.ivZoomIn);
        ivZoomOut = root.findViewById(R.id.ivZoomOut);
        ivRequestLocation = root.findViewById(R.id.ivMapType);
        // The view with id ivCurrentPanorama must be an ImageView, since the lookup result is cast
        // to the field type.
        llTabPanel = root.findViewById(R.id.ivCurrentPanorama);
        llSearchBar = root.findViewById(R.id.llSearchBar);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCount = root.findViewById(R.id.tvCount);
        tvDistance = root.findViewById(R.id.tvDistance);
    }
}
