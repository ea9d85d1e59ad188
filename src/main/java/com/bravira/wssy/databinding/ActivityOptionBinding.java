/*
 * Exposes a remark EditText, a commit Button and adLinearLayout, each looked up by its own id once
 * at construction; each found view must match its declared field type.
 */
package com.bravira.wssy.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.guanxianjiejing.ditu.R;

public abstract class ActivityOptionBinding extends ViewDataBinding {
    public final EditText etRemark;
    public final Button btCommit;
    public final LinearLayout adLinearLayout;

    protected ActivityOptionBinding(DataBindingComponent c, View root) {
        super(c, root, 0);
        etRemark = root.findViewById(R.id.etRemark);
        btCommit = root.findViewById(R.id.btCommit);
        adLinearLayout = root.findViewById(R.id.adLinearLayout);
    }
}
