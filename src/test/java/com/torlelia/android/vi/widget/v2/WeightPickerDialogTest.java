/*
 * Opens the weight picker with imperial units and a starting weight of 75 kg, checks that the
 * picker shows the weight in pounds, then picks a new pound value and checks that the accept
 * callback receives kilograms.
 */
package com.torlelia.android.vi.widget.v2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.widget.picker.ViNumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightPickerDialogTest {

    @Test
    public void showsPoundsAndReportsKilograms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda pass the picked weight back out.
        double[] picked = new double[1];
        WeightPickerDialog dialog = new WeightPickerDialog(activity, new UnitFormatter(activity, new ImperialUnits()), 75d,
                weight -> picked[0] = weight);
        dialog.show();

        ViNumberPicker picker = dialog.findViewById(R.id.picker);
        // 75 kg is about 165.3 lb, which the picker shows as 165.
        assertEquals(165, picker.getValue());
        picker.setValue(200);
        dialog.findViewById(R.id.accept_btn).performClick();
        // 200 lb gives 90.8 kg within 0.001, which matches 200 × 0.454.
        assertEquals(90.8, picked[0], 0.001);
    }
}
