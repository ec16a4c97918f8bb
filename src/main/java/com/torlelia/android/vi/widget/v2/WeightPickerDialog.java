/*
 * Modal dialog for entering a body weight with one ViNumberPicker, shown in pounds or kilograms
 * according to the UnitFormatter's unit system, and reporting the result to the listener in
 * kilograms. onCreate binds the views, setupPicker sets the range and starting value, and
 * accepting converts, notifies and dismisses.
 */
package com.torlelia.android.vi.widget.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.widget.picker.ViNumberPicker;

/**
 * Allows user to provide weight (bodyweight) using both US and Metric units.
 */
public class WeightPickerDialog extends Dialog {
    private ViNumberPicker picker;
    private TextView unitsLabel;
    private Button acceptButton;
    private final UnitFormatter settings;
    /**
     * Kilograms; a null value is replaced by the 75 kg default in setupPicker.
     */
    private Double weight;
    private final WeightSelectedListener listener;

    public interface WeightSelectedListener {
        void onSelected(double weight);
    }

    public WeightPickerDialog(Context context, UnitFormatter settings, Double weight, WeightSelectedListener listener) {
        super(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog_MinWidth));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.settings = settings;
        this.weight = weight;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.weight_picker);
        this.setCanceledOnTouchOutside(false);

        // The layout's picker must be a ViNumberPicker, whose minimum of 1 is replaced by the
        // ranges below.
        this.picker = (ViNumberPicker) findViewById(R.id.picker);
        this.unitsLabel = (TextView) findViewById(R.id.units);
        this.acceptButton = (Button) findViewById(R.id.accept_btn);

        setupPicker();
    }

    private void setupPicker() {
        if(weight == null) {
            weight = 75d;
        }

        switch (settings.getUnitSystem().getUnits()) {
            case US:
                // The range is set before setValue, so the starting value is checked against these
                // bounds.
                picker.setMinValue(30); /*pounds*/
                picker.setMaxValue(500); /*pounds*/
                // The converter's result is read here as pounds, with the fraction dropped.
                picker.setValue((int) settings.getConverter().convertWeight(weight));
                unitsLabel.setText(R.string.units_pounds);
                break;
            case METRIC:
                picker.setMinValue(13); /*kg*/
                picker.setMaxValue(227); /*kg*/
                // Metric shows kilograms directly, truncated, so 75.9 shows as 75.
                picker.setValue(weight.intValue());
                unitsLabel.setText(R.string.units_kilograms);
        }

        this.acceptButton.setOnClickListener(this::onAcceptClicked);
    }

    private void onAcceptClicked(View view) {
        notifySelected(listener);
        this.dismiss();
    }

    private void notifySelected(WeightSelectedListener listener) {
        // Holds kilograms; stays 0 if the unit system matches neither case.
        double weight = 0;
        switch (settings.getUnitSystem().getUnits()) {
            case US:
                weight = poundsToKilograms(picker.getValue());
                break;
            case METRIC:
                weight = picker.getValue();
        }
        listener.onSelected(weight);
    }

    private double poundsToKilograms(int pounds) {
        // Uses 0.454 kg per pound, so 150 pounds gives 68.1 kilograms.
        return pounds * 0.454;
    }

}
