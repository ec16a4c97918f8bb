// Stand-in for com.flipboard.bottomsheet.commons.IntentPickerSheetView (flipboard bottomsheet-commons,
// not served): a sheet that lists the activities able to handle an intent, plus the app's own
// entries (mixins), filtered and sorted as set, under a title; picking one calls the listener.
package com.flipboard.bottomsheet.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntentPickerSheetView extends LinearLayout {

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    public interface Filter {
        boolean include(ActivityInfo info);
    }

    public static class ActivityInfo {
        public final Drawable icon;
        public final String label;
        public final ComponentName componentName;

        public ActivityInfo(Drawable icon, String label, Context context, Class<?> clazz) {
            this(icon, label, new ComponentName(context, clazz));
        }

        ActivityInfo(Drawable icon, String label, ComponentName componentName) {
            this.icon = icon;
            this.label = label;
            this.componentName = componentName;
        }
    }

    private final Intent intent;
    private final OnIntentPickedListener listener;
    private List<ActivityInfo> mixins = new ArrayList<>();
    private Filter filter = info -> true;
    private Comparator<ActivityInfo> sortMethod = (a, b) -> a.label.compareTo(b.label);

    public IntentPickerSheetView(Context context, Intent intent, String title, OnIntentPickedListener listener) {
        super(context);
        this.intent = intent;
        this.listener = listener;
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(titleView);
    }

    public void setMixins(List<ActivityInfo> infos) {
        mixins = new ArrayList<>(infos);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setSortMethod(Comparator<ActivityInfo> sortMethod) {
        this.sortMethod = sortMethod;
    }

    /** The entries are listed when the sheet is shown, so they follow the mixins, filter and sort set before. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeViews(1, getChildCount() - 1);
        // Each entry is a plain text row in one column, where the library lays the entries out as
        // a grid of icons with labels.
        for (ActivityInfo info : targets()) {
            TextView item = new TextView(getContext());
            item.setText(info.label);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setCompoundDrawablesWithIntrinsicBounds(info.icon, null, null, null);
            item.setOnClickListener(v -> listener.onIntentPicked(info));
            addView(item);
        }
    }

    private List<ActivityInfo> targets() {
        PackageManager packageManager = getContext().getPackageManager();
        List<ActivityInfo> all = new ArrayList<>(mixins);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            all.add(new ActivityInfo(resolveInfo.loadIcon(packageManager),
                    String.valueOf(resolveInfo.loadLabel(packageManager)),
                    new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)));
        }
        List<ActivityInfo> shown = new ArrayList<>();
        for (ActivityInfo info : all) {
            if (filter.include(info)) {
                shown.add(info);
            }
        }
        Collections.sort(shown, sortMethod);
        return shown;
    }
}
