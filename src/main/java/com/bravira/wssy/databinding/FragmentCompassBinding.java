/*
 * Resolves the compass fragment's views from the inflated root by id, once in the constructor.
 * These include the custom CompassView, the degree and lock labels, and the latitude and longitude
 * labels.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bravira.wssy.widget.CompassView;
import com.guanxianjiejing.ditu.R;

public abstract class FragmentCompassBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView degreeText;
    public final CompassView compassView;
    public final TextView lockText;
    public final TextView latitudeText;
    public final TextView longitudeText;

    protected FragmentCompassBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        degreeText = root.findViewById(R.id.degreeText);
        // compassView is typed as the app's CompassView, so the layout element under this id must
        // be that class or a subclass, or construction fails with a ClassCastException.
        compassView = root.findViewById(R.id.compassView);
        lockText = root.findViewById(R.id.lockText);
        latitudeText = root.findViewById(R.id.latitudeText);
        longitudeText = root.findViewById(R.id.longitudeText);
    }
}
