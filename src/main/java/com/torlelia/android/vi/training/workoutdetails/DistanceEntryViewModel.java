/*
 * Backs a keypad screen where the user types a treadmill distance, picks kilometers or miles, and
 * saves the distance onto a workout. Key presses and backspace grow or shrink an input string that
 * TreadmillDistanceUtils checks at every step, and each accepted change raises data-binding
 * notifications so the view redraws. On save, the distance is judged against the workout's
 * duration. The first implausible result flags the input INVALID and posts a named event on the
 * event bus. Any later save, or a plausible one, stores the unit preference, writes the distance
 * in a Realm transaction and calls the listener. setListener must run before onSave or onCancel.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.DistanceEntryBinding;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.enummap.EnumMapBuilder;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.Realm;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DistanceEntryViewModel extends BaseObservable {

    /**
     * Spinner item binding that pairs binding variable id 20 with the distance_spinner_item
     * layout.
     */
    public static final ItemBinding<String> DISTANCE_ITEM_BINDING = ItemBinding.of(20,
            R.layout.distance_spinner_item);

    /**
     * Abbreviation string resource for each unit system. toUnitOption unboxes the looked-up
     * Integer to an int, so every Units constant it sees needs an entry here or a
     * NullPointerException follows.
     */
    private static final Map<TrainerSettings.Units, Integer> UNIT_ABBREVIATIONS =
            new EnumMapBuilder<TrainerSettings.Units, Integer>(TrainerSettings.Units.class)
                    .put(TrainerSettings.Units.METRIC, R.string.units_kilometers_abbreviated)
                    .put(TrainerSettings.Units.US, R.string.units_miles_abbreviated)
                    .build();

    /**
     * Keypad keys. onKeyPressed appends a key's value to the input, and each value is the single
     * character that key adds.
     */
    public enum Key {
        KEY_1("1"),
        KEY_2("2"),
        KEY_3("3"),
        KEY_4("4"),
        KEY_5("5"),
        KEY_6("6"),
        KEY_7("7"),
        KEY_8("8"),
        KEY_9("9"),
        KEY_0("0"),
        KEY_PERIOD(".");

        private final String value;

        Key(final String value) {

            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Host callback. onSave calls onSaved only after the distance has been written, and onCancel
     * calls onCancelled without touching any state.
     */
    interface DistanceEntryListener {
        void onSaved();

        void onCancelled();
    }

    /**
     * NORMAL after any accepted edit. INVALID only after onSave finds the distance implausible,
     * and it lasts until the next edit or a unit change made while the input is well formed.
     */
    public enum InputState {
        NORMAL,
        INVALID
    }

    /**
     * Spinner entry that pairs a unit system with its abbreviation resource. units is private, but
     * the enclosing view model reads it directly to match and select options.
     */
    public static class UnitOption {
        public final int labelResId;

        private final TrainerSettings.Units units;

        public UnitOption(final int labelResId, final TrainerSettings.Units units) {
            this.labelResId = labelResId;
            this.units = units;
        }

    }

    /**
     * Set through setListener. onSave and onCancel fail their null check if it was never set.
     */
    private DistanceEntryListener listener;
    private final Workout workout;
    private final Realm realm;
    private final com.google.common.eventbus.EventBus ticker;
    private final AppPreferences settingsStore;

    /**
     * Covers every Units constant in enum order, so a spinner position equals that constant's
     * ordinal.
     */
    private final List<UnitOption> unitOptions;
    /**
     * Holds either the empty string or text that isValidPartialInput accepted. Every non-empty
     * prefix of such text is also accepted, so backspace keeps this rule.
     */
    private String input = "";
    /**
     * Counts suspicious-distance warnings. Only onSave changes it, and only from 0 to 1, so the
     * plausibility check warns once and every later save goes through.
     */
    private int errorCount;
    /**
     * Unit system the input is read in. It starts from the user's stored settings and then follows
     * the spinner.
     */
    private TrainerSettings.Units units;
    private InputState inputState = InputState.NORMAL;

    public DistanceEntryViewModel(final DistanceEntryBinding binding,
                                  final Workout workout,
                                  final UserHelper userHelper,
                                  final Realm realm,
                                  final com.google.common.eventbus.EventBus ticker,
                                  final AppPreferences settingsStore)
    {
        this.workout = workout;
        this.realm = realm;
        this.ticker = ticker;
        this.settingsStore = settingsStore;
        this.unitOptions = createUnitOptions();
        // The initial units come from the user's settings loaded through the given Realm, while
        // onSave writes the chosen units to AppPreferences.
        this.units = userHelper.getUser(realm).getSettings().getUnits();

        // Long-pressing the close button wipes all typed text through onClearLongClick.
        binding.closeButton.setOnLongClickListener(view -> onClearLongClick(view));
    }

    /**
     * Returning true marks the long click as handled. Unlike resetInputState, this leaves
     * inputState as it was and notifies only id 60.
     */
    private boolean onClearLongClick(final View view) {
        this.input = "";
        notifyPropertyChanged(60);
        return true;
    }

    public void setListener(final DistanceEntryListener listener) {
        this.listener = listener;
    }

    /**
     * Lists.transform returns a lazy view, so toUnitOption runs again on every read and builds a
     * new UnitOption each time. Matching therefore compares the units field, never option
     * identity.
     */
    private List<UnitOption> createUnitOptions() {
        return Lists.transform(Arrays.asList(TrainerSettings.Units.values()), DistanceEntryViewModel::toUnitOption);
    }

    private static UnitOption toUnitOption(final TrainerSettings.Units units) {
        return new UnitOption(UNIT_ABBREVIATIONS.get(units), Preconditions.checkNotNull(units));
    }

    public List<UnitOption> getUnitOptions() {
        return unitOptions;
    }

    private boolean isSelectedUnit(final UnitOption unitOption) {
        return Preconditions.checkNotNull(unitOption).units == this.units;
    }

    /**
     * Returns -1 if no option matches, which Iterables.indexOf does when the predicate never
     * holds. Since the list covers every constant, that happens only when units is null.
     */
    public int getSelectedUnitPosition() {
        return Iterables.indexOf(unitOptions, this::isSelectedUnit);
    }

    /**
     * Spinner callback that reads the option from the adapter at position, so the adapter must
     * hold UnitOption items or the cast fails.
     */
    public void onUnitsSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.units = ((UnitOption) parent.getItemAtPosition(position)).units;
        AppLogger.debug("DistanceEntryViewModel", "onUnitsEntrySelected: " + this.units);

        // A unit change clears an earlier INVALID flag only when the text is a finished number.
        // For example, "5." stays INVALID because isWellFormed needs a digit after the point.
        // errorCount is not reset, so the next save skips the warning.
        if (TreadmillDistanceUtils.isWellFormed(input) && this.inputState == InputState.INVALID) {
            this.inputState = InputState.NORMAL;
            notifyPropertyChanged(17);
        }
        notifyPropertyChanged(92);
    }

    /**
     * Builds a candidate by appending the key and keeps it only if isValidPartialInput accepts it.
     * For example, "12" plus KEY_3 gives "123", which is rejected because at most two digits may
     * precede the point; input stays "12" and nothing is notified.
     */
    public void onKeyPressed(final Key key) {
        final String tentativeInput = this.input + key.getValue();
        if (TreadmillDistanceUtils.isValidPartialInput(tentativeInput)) {
            AppLogger.debug("DistanceEntryViewModel", "Valid input so far: " + tentativeInput);
            this.input = tentativeInput;
            resetInputState();
        } else {
            AppLogger.debug("DistanceEntryViewModel", "Invalid input: " + tentativeInput);
        }
    }

    /**
     * Removes the last character. On empty input nothing changes and no notification fires.
     */
    public void onBackspace() {
        if (!TextUtils.isEmpty(this.input)) {
            this.input = this.input.substring(0, this.input.length() - 1);
            resetInputState();
        }
    }

    /**
     * Shared by every accepted edit. It returns the state to NORMAL and notifies ids 60, 17 and
     * 92, while the warning path in onSave notifies 17, 58 and 92.
     */
    private void resetInputState() {
        this.inputState = InputState.NORMAL;
        notifyPropertyChanged(60);
        notifyPropertyChanged(17);
        notifyPropertyChanged(92);
    }

    /**
     * Warn-once save: the first non-VALID result flags the field and posts the validity's message
     * key, and because errorCount is then 1, a second press saves the same text. Example: "1" km
     * against an 1800 s workout gives 1000 / 1800 × 3.6 = 2.0 km/h, which is TOO_SLOW, so the
     * first press warns and the second stores 1000 m.
     */
    public void onSave(final View view) {
        // Checked first, so a missing listener fails before any state changes or data is written.
        Preconditions.checkNotNull(listener);
        final TreadmillDistanceUtils.DistanceValidity validity =
                TreadmillDistanceUtils.checkSuspicion(input, units, workout);
        if (validity != TreadmillDistanceUtils.DistanceValidity.VALID && this.errorCount == 0) {
            ++this.errorCount;
            this.inputState = InputState.INVALID;
            notifyPropertyChanged(17);
            notifyPropertyChanged(58);
            notifyPropertyChanged(92);

            AppLogger.debug("DistanceEntryViewModel", "Suspected invalid input: " + input + ", " + validity);
            ticker.post(new NamedTrainingEvent(validity.getMessageKey()));
        } else {
            // persist preference
            settingsStore.setTreadmillDistanceUnits(this.units);
            AppLogger.debug("DistanceEntryViewModel", "Saving treadmill units preference: " + this.units);

            // saveDistance rejects text that is not well formed, such as "5.", by throwing
            // IllegalArgumentException, and in that case onSaved is not reached.
            TreadmillDistanceUtils.saveDistance(input, workout, this.units, realm);
            listener.onSaved();
        }
    }

    /**
     * Leaves input, units and the workout untouched and only tells the listener.
     */
    public void onCancel(final View view) {
        Preconditions.checkNotNull(listener);
        listener.onCancelled();
    }

    public String getInput() {
        return this.input;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public InputState getInputState() {
        return this.inputState;
    }

    /**
     * The checks short-circuit in order, so isWithinRange only converts text that already parsed
     * and is well formed. The bounds are exclusive: "50" km is 50000 m and fails, "31.1" miles is
     * 50050 m and fails, and "0" fails at the low end.
     */
    public boolean isInputValid() {
        return TreadmillDistanceUtils.isParsable(this.input)
                && TreadmillDistanceUtils.isWellFormed(this.input)
                && TreadmillDistanceUtils.isWithinRange(this.input, this.units, 0, 50000);
    }
}
