/*
 * Exposes the tab bar: Ditu, Jiaxiang, Faxiang and GPS each have a LinearLayout, an ImageView and
 * a TextView, all found by id under root at construction. The fields are final and are null when
 * the layout lacks an id.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final LinearLayout llTabDitu;
    public final LinearLayout llTabJiaxiang;
    public final LinearLayout llTabFaxiang;
    public final LinearLayout llTabGPS;
    public final ImageView ivTabDitu;
    public final ImageView ivTabJiaxiang;
    public final ImageView ivTabFaxiang;
    public final ImageView ivTabGPS;
    public final TextView tvTabDitu;
    public final TextView tvTabJiaxiang;
    public final TextView tvTabFaxiang;
    public final TextView tvTabGPS;
    /**
     * VR has only a label here, with no container or icon field, unlike the four tabs above.
     */
    public final TextView tvTabVR;

    protected ActivityMainBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        // Each field reads the id of the same name, so renaming a layout id means changing the
        // matching line.
        llTabDitu = root.findViewById(R.id.llTabDitu);
        llTabJiaxiang = root.findViewById(R.id.llTabJiaxiang);
        llTabFaxiang = root.findViewById(R.id.llTabFaxiang);
        llTabGPS = root.findViewById(R.id.llTabGPS);
        ivTabDitu = root.findViewById(R.id.ivTabDitu);
        ivTabJiaxiang = root.findViewById(R.id.ivTabJiaxiang);
        ivTabFaxiang = root.findViewById(R.id.ivTabFaxiang);
        ivTabGPS = root.findViewById(R.id.ivTabGPS);
        tvTabDitu = root.findViewById(R.id.tvTabDitu);
        tvTabJiaxiang = root.findViewById(R.id.tvTabJiaxiang);
        tvTabFaxiang = root.findViewById(R.id.tvTabFaxiang);
        tvTabGPS = root.findViewById(R.id.tvTabGPS);
        tvTabVR = root.findViewById(R.id.tvTabVR);
    }
}
