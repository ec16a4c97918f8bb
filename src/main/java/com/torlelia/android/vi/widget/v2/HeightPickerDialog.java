/*
 * Modal dialog for entering a body height in meters, shown in the unit system from a
 * UnitFormatter: in US units two pickers give feet and inches, in metric one picker gives
 * centimeters and the second is hidden. onCreate binds the views, setupPickers sets ranges and the
 * starting value, and accepting converts the picked values back to meters for the listener before
 * dismissing.
 */
package com.torlelia.android.vi.widget.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.units.UnitFormatter;

public class HeightPickerDialog extends Dialog {

    private final UnitFormatter settings;
    private Double height;
    private final HeightSelectedListener listener;
    private NumberPicker bigPicker;
    private NumberPicker smallPicker;
    private TextView bigUnits;
    private TextView smallUnits;
    private Button acceptButton;

    public interface HeightSelectedListener {
        void onSelected(double height);
    }

    public HeightPickerDialog(Context context, UnitFormatter settings, Double height, HeightSelectedListener listener) {
        super(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog_MinWidth));
        // Must come before onCreate sets the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.height = height;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.height_picker);
        this.setCanceledOnTouchOutside(false);

        this.bigPicker = (NumberPicker) findViewById(R.id.big_picker);
        this.smallPicker = (NumberPicker) findViewById(R.id.small_picker);
        this.bigUnits = (TextView) findViewById(R.id.big_units);
        this.smallUnits = (TextView) findViewById(R.id.small_units);
        this.acceptButton = (Button) findViewById(R.id.accept_btn);

        setupPickers();
    }

    private void setupPickers() {

        // A missing height defaults to 1.8 meters, the same unit the listener gets back.
        if(height == null) {
            height = 1.8d;
        }

        switch (settings.getUnitSystem().getUnits()) {
            case US:
                // Ranges are set before setValue, so the starting value is judged against the
                // bounds meant for this unit.
                bigPicker.setMinValue(4);
                bigPicker.setMaxValue(9);
                smallPicker.setMinValue(0);
                smallPicker.setMaxValue(11);

                // Index 0 holds whole feet and index 1 whole inches.
                int[] result = metersToFeetInches(height);

                bigPicker.setValue(result[0]);
                smallPicker.setValue(result[1]);

                // Visibility is set in both branches because the same views are hidden in metric
                // mode.
                smallPicker.setVisibility(View.VISIBLE);
                smallUnits.setVisibility(View.VISIBLE);
                bigUnits.setText(getContext().getString(R.string.units_feet_abbreviated));
                smallUnits.setText(getContext().getString(R.string.units_inches_abbreviated));
                break;
            case METRIC:
                // centimeters
                bigPicker.setMinValue(91);
                bigPicker.setMaxValue(242);
                // The converter's result is read as centimeters and truncated, so 180.9 shows as
                // 180.
                bigPicker.setValue((int) settings.getConverter().convertHeight(height));
                bigUnits.setText(getContext().getString(R.string.units_centimeters_abbreviated));
                smallPicker.setVisibility(View.GONE);
                smallUnits.setVisibility(View.GONE);

        }

        this.acceptButton.setOnClickListener(this::onAcceptClicked);
    }

    private void onAcceptClicked(View view) {
        notifySelected(listener);
        this.dismiss();
    }

    private void notifySelected(HeightSelectedListener listener) {
        // Stays 0 if the unit system matches neither case.
        double meters = 0;
        switch (settings.getUnitSystem().getUnits()) {
            case US:
                // For example, 5 ft 10 in gives (5 + 10/12) × 0.3048 ≈ 1.778 meters.
                meters = feetInchesToMeters(bigPicker.getValue(), smallPicker.getValue());
                break;
            case METRIC:
                meters = centimetersToMeters(bigPicker.getValue());
        }
        listener.onSelected(meters);
    }

    private int [] metersToFeetInches(double meters)  {
        int [] result = new int[2];
        // The converter's result is read here as decimal feet; if it yields 5.9, the split is 5
        // feet and 0.9 × 12 = 10.8, truncated to 10 inches.
        double feet = settings.getConverter().convertHeight(meters);
        result[0] = (int) feet;
        result[1] = (int) ((feet - result[0]) * 12);
        return result;
    }

    public static double centimetersToMeters(int centimeters) {
        // For example, 180 centimeters gives 1.8 meters.
        return  centimeters * 0.01;
    }

    private double feetInchesToMeters(int feet, int inches) {
        return  (feet + ((double) inches/12)) * 0.3048;
    }

}
