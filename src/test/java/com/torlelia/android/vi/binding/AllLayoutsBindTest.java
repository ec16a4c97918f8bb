/*
 * Inflates every layout id listed in the generated binding mapper's private layoutIds table, which
 * it reads by reflection. It records a failure for any layout that throws or returns no binding.
 * Failures are collected rather than thrown, so one run names every broken layout.
 */
package com.torlelia.android.vi.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.torlelia.android.component.LayoutDataBinderMapper;
import com.torlelia.android.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Every layout the app's binding mapper names inflates through DataBindingUtil into its binding
 * class (the screens' own tests set their variables). */
@RunWith(RobolectricTestRunner.class)
public class AllLayoutsBindTest {
    @Test
    public void everyBoundLayoutInflatesThroughTheMapper() {
        // This themed context is used only to turn layout ids into resource names for the failure
        // messages.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_vi_dark);
        SparseIntArray layouts = ReflectionHelpers.getStaticField(LayoutDataBinderMapper.class, "layoutIds");
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            try {
                // Each in an activity of its own, as the screens inflate them: a map <fragment> needs one.
                Context screen = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.Theme_vi_dark);
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(screen), layout, new FrameLayout(screen), true);
                if (binding == null) {
                    failed.add(name + ": no binding");
                }
            } catch (RuntimeException e) {
                // The exception's text is kept beside the layout name so the final assertion shows
                // why each layout failed.
                failed.add(name + ": " + e);
            }
        }
        // Pins the mapper's size, so adding or removing a bound layout means updating this count.
        // It is checked before the failure list.
        assertEquals(118, layouts.size());
        assertEquals(new ArrayList<String>(), failed);
    }
}
