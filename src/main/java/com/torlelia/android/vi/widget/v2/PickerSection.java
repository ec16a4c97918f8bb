package com.torlelia.android.vi.widget.v2;

import android.content.Context;
import android.widget.NumberPicker;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlelia.android.component.R;

import java.util.Locale;

/**
 * Backs a two-picker duration row: whole hours on the first picker and five-minute steps (0 to
 * 55) on the second. The duration is held in seconds, from zero up to the given maximum.
 */
public class PickerSection extends BaseObservable {
    private static final int STEP_SECONDS = 300;

    private final int maxSeconds;
    private final MutableLiveData<Integer> valueChanged = new MutableLiveData<>();
    private final ValueFormatter formatter = new ValueFormatter();
    private int firstValue;
    private int secondValue;

    public PickerSection(int maxSeconds, int seconds) {
        this.maxSeconds = maxSeconds;
        firstValue = seconds / 3600;
        secondValue = seconds % 3600 / STEP_SECONDS;
    }

    /**
     * Shows a step of the second picker as its minutes, e.g. 3 as "15".
     */
    public static class ValueFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value * STEP_SECONDS / 60);
        }
    }

    public ValueFormatter getFormatter() {
        return formatter;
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

    public int getFirstMaximumValue() {
        return maxSeconds / 3600;
    }

    public void onPickerChanged() {
        valueChanged.setValue(getSelectedValue());
    }

    /**
     * Emits the duration in seconds each time a picker is turned.
     */
    public LiveData<Integer> valueChanged() {
        return valueChanged;
    }

    /**
     * The picked duration in seconds, capped at the maximum.
     */
    public int getSelectedValue() {
        return Math.min(firstValue * 3600 + secondValue * STEP_SECONDS, maxSeconds);
    }

    public int currentValue() {
        return getSelectedValue();
    }

    public String summary(Context context) {
        int minutes = getSelectedValue() / 60;
        if (minutes < 60) {
            return context.getString(R.string.customize_duration_minutes, minutes);
        }
        return context.getString(R.string.customize_duration_hours, minutes / 60, minutes % 60);
    }
}
