/*
 * Resolves the magnetic fragment's views from the inflated root by id, once in the constructor.
 * These are a title bar with a back icon, the custom DashboardView with a pointer image, and the
 * labels tvStatus, tvX, tvY, tvZ, tvMax, tvMin and tvAddress. Fields stay tied to the views found
 * then, and a field is null if its id is missing.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bravira.wssy.widget.DashboardView;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentMagneticBinding extends ViewDataBinding {
    public final LinearLayout titleBar;
    public final ImageView ivBack;
    /**
     * dashboardView must be the app's DashboardView in the layout, or construction throws a
     * ClassCastException.
     */
    public final DashboardView dashboardView;
    public final ImageView ivPointer;
    public final TextView tvStatus;
    public final TextView tvX;
    public final TextView tvY;
    public final TextView tvZ;
    public final TextView tvMax;
    public final TextView tvMin;
    public final TextView tvAddress;

    protected FragmentMagneticBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        dashboardView = root.findViewById(R.id.dashboardView);
        ivPointer = root.findViewById(R.id.ivPointer);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvX = root.findViewById(R.id.tvX);
        tvY = root.findViewById(R.id.tvY);
        tvZ = root.findViewById(R.id.tvZ);
        tvMax = root.findViewById(R.id.tvMax);
        tvMin = root.findViewById(R.id.tvMin);
        tvAddress = root.findViewById(R.id.tvAddress);
    }
}
