package com.torlelia.android.vi.widget.v2;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Backs a two-picker distance row in the user's units (kilometres or miles): whole units on the
 * first picker and tenths on the second. The distance enters and leaves in meters, up to the given
 * limit.
 */
public class PickerSummary extends BaseObservable {
    private final double limitMeters;
    private final UnitFormatter unitFormatter;
    private final MutableLiveData<Integer> valueChanged = new MutableLiveData<>();
    private int firstValue;
    private int secondValue;

    public PickerSummary(double limitMeters, int meters, UnitFormatter unitFormatter) {
        this.limitMeters = limitMeters;
        this.unitFormatter = unitFormatter;
        long tenths = Math.round(meters * metersToUnits() * 10);
        firstValue = (int) (tenths / 10);
        secondValue = (int) (tenths % 10);
    }

    private double metersToUnits() {
        return unitFormatter.getUnitSystem().getMetersToMilesFactor();
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * The largest whole number of units within the limit, e.g. 99 for 99900 m.
     */
    public int getFirstMaxValue() {
        return (int) Math.floor(limitMeters * metersToUnits());
    }

    public int getUnitsLabelRes() {
        return unitFormatter.getUnitSystem().getAbbreviatedDistanceUnitResId();
    }

    public void onPickerValueChanged() {
        valueChanged.setValue(getSelectedValue());
    }

    /**
     * Emits the distance in meters each time a picker is turned.
     */
    public LiveData<Integer> valueChanged() {
        return valueChanged;
    }

    /**
     * The picked distance in meters, capped at the limit.
     */
    public int getSelectedValue() {
        double meters = (firstValue + secondValue / 10.0) / metersToUnits();
        return (int) Math.round(Math.min(meters, limitMeters));
    }

    public int currentValue() {
        return getSelectedValue();
    }

    public String summary(Context context) {
        return context.getString(R.string.customize_distance_summary, firstValue, secondValue,
                context.getString(getUnitsLabelRes()));
    }
}
