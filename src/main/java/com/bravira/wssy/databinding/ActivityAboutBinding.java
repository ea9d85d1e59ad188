/*
 * Holds the back icon, title, app name and version views of the about layout, each found once by
 * id under root in the constructor; a field is null if the layout lacks its id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvAppName;
    public final TextView tvVersion;

    protected ActivityAboutBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvVersion = root.findViewById(R.id.tvVersion);
    }
}
