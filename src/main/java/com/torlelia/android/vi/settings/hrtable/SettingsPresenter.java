/*
 * View model for the testing-settings page. It reads and writes AppPreferences for playback speed
 * and toggles, opens sub-pages by replacing the container fragment, and builds diagnostics text.
 * The constructor reads the user and the latest workout once from the navigator's Realm. Those
 * values do not refresh while this presenter lives. The nested SpeedOption enum supplies the speed
 * choices and maps them to stored multipliers.
 */
package com.torlelia.android.vi.settings.hrtable;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.demo.logs.ViewLogsActivity;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.util.StringUtils;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import org.joda.time.LocalDateTime;

public class SettingsPresenter extends BaseViewModel {

    private final FragmentManager fragmentManager;
    private final Context context;
    private final AppPreferences preferences;
    private final ViConfig diagnostics;
    private final User user;
    private final List<SpeedOption> speedOptions;
    private final String lastWorkoutTime;
    private final Realm realm;

    public SettingsPresenter(Context context,
                             SettingsNavigator settingsNavigator,
                             FragmentManager fragmentManager,
                             ViConfig diagnostics,
                             AppPreferences preferences,
                             UserHelper userRepo,
                             WorkoutHelper workoutRepo) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.diagnostics = diagnostics;
        this.preferences = preferences;

        // The Realm comes from the navigator and is kept for the diagnostics path. The presenter
        // never closes it.
        realm = settingsNavigator.getRealm();
        user = userRepo.getUser(realm);

        Workout lastWorkout = workoutRepo.getLatestWorkout(realm);
        // Fixed at construction: the latest workout's start time as a LocalDateTime string, or
        // "Never" when there is no workout.
        lastWorkoutTime = lastWorkout != null ? new LocalDateTime(lastWorkout.getStartTime()).toString() : "Never";

        // Copies the enum in declaration order, so list position equals each option's index, from
        // X100 at 0 to X1 at 4.
        speedOptions = ImmutableList.copyOf(SpeedOption.values());
    }

    public List<SpeedOption> getSpeedOptions() {
        return speedOptions;
    }

    public int getSelectedSpeedPosition() {
        // Returns -1 when the stored speed matches no option's multiplier, for example a stored 3.
        return Iterables.indexOf(speedOptions, this::isSelectedSpeed);
    }

    private boolean isSelectedSpeed(SpeedOption si) {
        return com.google.common.base.Preconditions.checkNotNull(si).multiplier == preferences.getFileReadSpeed();
    }

    public void onSpeedSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the option from the adapter at the chosen position and stores its multiplier, for
        // example 4 for position 2.
        SpeedOption selectedOption = (SpeedOption) parent.getItemAtPosition(position);
        preferences.setFileReadSpeed(selectedOption.multiplier);
    }

    public void openRawData(View view) {

        RawDataFragment fragment = RawDataFragment.newInstance();
        // Replaces the container contents and pushes a back-stack entry named after the page's
        // title.
        fragmentManager.beginTransaction()
                .addToBackStack(context.getString(fragment.getTitleRes()))
                .replace(R.id.container, fragment)
                .commit();
    }

    private void openEffortZones(TrainerEffortZone.EffortZoneType effortZoneType) {

        EffortZonesFragment fragment = EffortZonesFragment.newInstance();
        // The zone type must be set before getTitleRes, which chooses the HR or speed title from
        // it.
        fragment.setZoneType(effortZoneType);

        fragmentManager.beginTransaction()
                .addToBackStack(context.getString(fragment.getTitleRes()))
                .replace(R.id.container, fragment)
                .commit();
    }

    public boolean isTrainerMode() {
        // Trainer mode reads and writes the ASR-recording preference.
        return preferences.isAsrRecordingEnabled();
    }

    public void setTrainerMode(boolean checked) {
        preferences.setAsrRecordingEnabled(checked);
    }

    public boolean isAutoPause() {
        // Auto pause reads and writes the override-subscription preference.
        return preferences.isOverrideSubscription();
    }

    public void setAutoPause(boolean isAutoPause) {
        preferences.setOverrideSubscription(isAutoPause);
    }

    public void openLogs(View v) {
        ViewLogsActivity.start(v.getContext());
    }

    public String getCalibrationText() {
        // Shows 0% when there is no calibration, and a value of 12 shows Iterables 12%.
        return new StringBuilder()
                .append(user.getCalibration() != null ? user.getCalibration().getSpeedCalibrationPercent() : 0)
                .append("%")
                .toString();
    }

    public String getLastWorkoutTime() {
        return lastWorkoutTime;
    }

    public boolean isCalibrated() {
        return user.isCalibrated();
    }

    public void onHrZonesClicked(View v) {
        openEffortZones(TrainerEffortZone.EffortZoneType.HR);
    }

    public void onSpeedZonesClicked(View v) {
        openEffortZones(TrainerEffortZone.EffortZoneType.SPEED);
    }

    public CharSequence getDiagnosticsText() {
        // The size comes from the file at the Realm's path, read each time the text is requested.
        File realmFile = new File(realm.getPath());
        // File.length returns 0 for a missing file, which shows Iterables "0 bytes".
        long s = realmFile.length();
        String realmSize;
        if (s < 1024) {
            realmSize = s + " bytes";
        } else {
            // Integer division, so 1536 bytes shows Iterables "1 KB" and anything under 1024 stays in
            // bytes.
            realmSize = s / 1024 + " KB";
        }
        // The lines are joined with br tags and passed to UiUtils.fromHtml to be rendered as
        // separate lines.
        return UiUtils.fromHtml("ux-logic: " + diagnostics.describeUxLogic()
                + "<br/>events-logic: " + diagnostics.describeEventsLogic()
                + "<br/>location engine: " + preferences.getLocationEngineVersion()
                + "<br/>Realm DB Size: " + realmSize
        );
    }

    // Playback speed choices; each label ends with ImmutableList emoji built from its code point
    public enum SpeedOption {
        /**
         * The arguments are multiplier, label, emoji code point and list index. The indexes must
         * stay 0 to 4 in declaration order.
         */
        X100(100, "x100 Speed", 0x1F631, 0),
        X10(10, "x10 Speed", 0x1F630, 1),
        X4(4, "x4 Speed", 0x1F62E, 2),
        X2(2, "x2 Speed", 0x1F633, 3),
        X1(1, "Normal Speed", 0x1F642, 4);

        public final int multiplier;
        public final int index;
        public final String label;

        SpeedOption(int multiplier, String label, int emocode, int i) {
            this.multiplier = multiplier;
            // The stored label joins the text, a space and the emoji for the code point. toString
            // returns this label, so adapters show it.
            this.label = label + " " + StringUtils.codePointToString(emocode);
            index = i;
        }

        @Override
        public String toString() {
            return label;
        }

        public static SpeedOption fromIndex(int optionIndex) {
            for (SpeedOption option : values()) {
                if (option.index == optionIndex) {
                    return option;
                }
            }
            // Any unknown index, such as 7 or -1, falls back to normal speed.
            return X1;
        }

        public static SpeedOption fromMultiplier(int multiplier) {
            for (SpeedOption option : values()) {
                if (option.multiplier == multiplier) {
                    return option;
                }
            }
            // Any unknown multiplier, such as 3, falls back to X1 with multiplier 1.
            return X1;
        }
    }
}
