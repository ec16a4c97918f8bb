/*
 * Runs one case for each row of layouts(). Each row supplies an inflater function, the binding
 * class expected back, a BR variable id, a value, and the text that value should put on screen.
 * setVariableReachesView inflates under the dark app theme, sets the variable and runs pending
 * bindings. It then lays the root out at a fixed size and searches every TextView beneath it for
 * the expected text.
 */
package com.torlelia.android.vi.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.BR;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.filter.DistanceOption;
import com.torlelia.android.vi.home.filter.DurationOption;
import com.torlelia.android.vi.settings.learnmore.LearnMoreEntry;
import com.torlelia.android.vi.settings.learnmore.LearnMoreHeading;
import com.torlelia.android.vi.settings.learnmore.LearnMoreViewModel;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingTagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Each bound layout is inflated through its binding class under the app theme (item layouts the way
 * the list adapters inflate them), one variable is set by its BR id, and the view must show it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Builds the binding from a themed inflater, using either item() or a binding class's static
     * inflate.
     */
    private final Function<LayoutInflater, ViewDataBinding> inflate;
    private final Class<?> bindingClass;
    /**
     * A BR id that setVariable must accept for the chosen binding.
     */
    private final int variableId;
    private final Object value;
    /**
     * Either the literal expected text or an Integer string resource id, which the test resolves.
     */
    private final Object shown;

    /**
     * The layout name is used only as the case name, through the {0} pattern.
     */
    public BindingLayoutsTest(String layout, Function<LayoutInflater, ViewDataBinding> inflate, Class<?> bindingClass,
                              int variableId, Object value, Object shown) {
        this.inflate = inflate;
        this.bindingClass = bindingClass;
        this.variableId = variableId;
        this.value = value;
        this.shown = shown;
    }

    private static Function<LayoutInflater, ViewDataBinding> item(int layout) {
        // Uses a null parent and attachToRoot false, as a list adapter does when it inflates a row
        // before attaching it.
        return inflater -> DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() {
        // settings_spinner_item appears twice, so that both its item and its text variables are
        // shown to reach the view. The heading and screen rows expect a resource id that the test
        // resolves to its string.
        return Arrays.asList(new Object[][]{
                {"settings_spinner_item", item(R.layout.settings_spinner_item), CheckedTextBindingImpl.class,
                        BR.item, "Kilometers", "Kilometers"},
                {"settings_spinner_item by BR.text", item(R.layout.settings_spinner_item), CheckedTextBindingImpl.class,
                        BR.text, "Norway", "Norway"},
                {"settings_spinner_item_inverse", item(R.layout.settings_spinner_item_inverse), ObjectBindingImpl.class,
                        BR.item, "Miles", "Miles"},
                {"onboarding_header", item(R.layout.onboarding_header), SetupTextItemBinding.class,
                        BR.title, "Sign up", "Sign up"},
                {"simple_header", item(R.layout.simple_header), FrameTextBindingImpl.class,
                        BR.title, "Effort zones", "Effort zones"},
                {"card_duration_filter_item", item(R.layout.card_duration_filter_item), DifficultyFilterBinding.class,
                        BR.item, new DurationOption(0, 1200, "Up to 20 min", false), "Up to 20 min"},
                {"distance_filter_range_item", item(R.layout.distance_filter_range_item), DifficultyFilterBinding2.class,
                        BR.item, new DistanceOption(0, 5000, "Up to 5 km", true), "Up to 5 km"},
                {"workout_details_rating_tag_item", item(R.layout.workout_details_rating_tag_item), ChipBindingImpl.class,
                        BR.item, new RatingTagItem("Too hard", false), "Too hard"},
                {"settings_learn_more_heading", item(R.layout.settings_learn_more_heading), SettingsLearnMoreTitleBinding.class,
                        BR.item, new LearnMoreHeading(R.string.customize), R.string.customize},
                // A screen with a RecyclerView whose rows are bound item layouts
                {"settings_learn_more", (Function<LayoutInflater, ViewDataBinding>) SettingsLearnMoreBinding::inflate,
                        SettingsLearnMoreContentBinding.class, BR.viewModel,
                        new LearnMoreViewModel(Arrays.asList(new LearnMoreHeading(R.string.customize),
                                new LearnMoreEntry(R.string.clear, R.string.common_done))), R.string.common_done},
        });
    }

    @Test
    public void setVariableReachesView() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_vi_dark);
        ViewDataBinding binding = inflate.apply(LayoutInflater.from(context));
        // Compares exact classes, so a subclass of the expected binding fails.
        assertEquals(bindingClass, binding.getClass());

        // setVariable returns false for an id the binding does not declare, so the test fails here
        // before any view is checked.
        assertTrue(binding.setVariable(variableId, value));
        // Bindings are applied lazily, so without this call the views would still show their
        // layout text.
        binding.executePendingBindings();
        View root = binding.getRoot();
        // A real measure and layout pass is needed so a RecyclerView creates and binds its rows.
        // The width is exactly 1080 and the height is capped at 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

        // For the last row this resolves R.string.common_done, the text of the single
        // LearnMoreEntry, which must appear in a bound row.
        String expected = shown instanceof Integer ? context.getString((Integer) shown) : (String) shown;
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // The failure message lists every collected text, to show what was on screen instead.
        assertTrue(texts + " lacks " + expected, texts.contains(expected));
    }

    /**
     * Walks the tree depth first, parent before children, and adds the text of each TextView or
     * subclass. String.valueOf turns a null text into "null".
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
