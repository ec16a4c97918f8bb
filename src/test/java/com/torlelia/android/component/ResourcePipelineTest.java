package com.torlelia.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;
import com.torlelia.android.vi.binding.ChipBindingImpl;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingTagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The resource pipeline end to end: a layout aapt compiled into the resource APK inflates under the app
 * theme into a Material (AppCompat-based) view, and the app's own binding class binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void layoutInflatesUnderAppThemeAndBinds() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_vi_dark);
        View root = LayoutInflater.from(context).inflate(R.layout.workout_details_rating_tag_item, null, false);
        assertEquals(Chip.class, root.getClass());

        ChipBindingImpl binding = new ChipBindingImpl(null, root);
        assertNull("the binding clears the root's layout tag", root.getTag());
        binding.setVariable(BR.item, new RatingTagItem("Too hard", false));
        binding.executePendingBindings();
        assertEquals("Too hard", ((Chip) root).getText().toString());
    }
}
