/*
 * Wires a GpsHelper by hand against a real activity, preferences stored under a test-only name,
 * and one inflated dialog binding handed to the factory, so the test clicks the very views the
 * dialog shows. The first call must return the poor-GPS dialog and hold back the start until the
 * user ticks the checkbox and dismisses the dialog. The second call, with the warning turned off,
 * returns null and starts at once.
 */
package com.torlelia.android.vi.home.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.binding.PoorGpsDialogBinding;
import com.torlelia.android.vi.preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/** Before an outdoor start: without a good GPS fix the warning comes first, unless the user turned it off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpsHelperTest {

    /**
     * Depth-first search for the first CheckBox in the view tree, returning null if there is none;
     * the caller assumes one exists, so a layout without it fails with a NullPointerException.
     */
    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void warnsWithoutAFixUntilTheUserTurnsTheWarningOff() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Mode 0 is MODE_PRIVATE; this named file keeps the opt-out that the second call reads.
        AppPreferences prefs = new AppPreferences(activity.getSharedPreferences("gps-test", 0), activity);
        PoorGpsDialogBinding binding = PoorGpsDialogBinding.inflate(LayoutInflater.from(activity));
        // The suppliers hand back the objects built here, so the helper uses this binding and
        // these preferences.
        LocationHelperFactory viewModels = new LocationHelperFactory(() -> prefs);
        GpsHelper gpsHelper = new GpsHelper(new LocationServiceFactory(() -> activity, () -> viewModels, () -> binding),
                prefs, new EventBus(), activity);
        AtomicBoolean started = new AtomicBoolean();

        // The start is passed as a Kotlin function, hence the Unit return; started records whether
        // it ran.
        Dialog warning = gpsHelper.showPoorGpsAlert(() -> { started.set(true); return Unit.INSTANCE; });
        assertTrue(warning instanceof PoorGpsDialog);
        assertFalse(started.get());
        warning.show();
        // Flushes the bindings so the checkbox and the button are bound before they are clicked.
        binding.executePendingBindings();
        // The checkbox is ticked before dismissing, so the opt-out is in place when the dialog
        // closes.
        checkBox(binding.getRoot()).performClick();
        binding.dismissButton.performClick();
        // Runs any work posted to the main looper, so a posted start has run before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(started.get());
        assertFalse(warning.isShowing());

        started.set(false);
        // With the warning turned off, no dialog is returned and the callback has already run.
        assertNull(gpsHelper.showPoorGpsAlert(() -> { started.set(true); return Unit.INSTANCE; }));
        assertTrue(started.get());
    }
}
