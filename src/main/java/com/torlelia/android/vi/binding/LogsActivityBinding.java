/*
 * Abstract base for the view_logs_activity layout binding. It holds the layout's icon, log list,
 * info text and close button views plus the ViewLogsViewModel variable, while the subclass does
 * the binding work. Both inflate methods build the layout with no parent and without attaching it,
 * and return the binding object that the data binding library creates for that layout.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.demo.logs.ViewLogsViewModel;

public abstract class LogsActivityBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RecyclerView logsList;
    public final TextView infoText;
    public final ImageView closeButton;
    protected ViewLogsViewModel logs;

    /**
     * The views arrive already located, so the fields are final and fixed for the binding's
     * lifetime.
     */
    protected LogsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RecyclerView logsList, TextView infoText, ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.logsList = logsList;
        this.infoText = infoText;
        this.closeButton = closeButton;
    }

    public static LogsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogsActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LogsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_logs_activity, null, false, bindingComponent);
    }

    /**
     * Implementations store the model and schedule a rebind so the click handlers follow the new
     * model.
     */
    public abstract void setLogs(ViewLogsViewModel aViewModel);
}
