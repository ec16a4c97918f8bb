/*
 * Exposes a workout's progress toward its target volume for data binding. The volume type is read
 * once from the workout and decides how total and current volume are measured and formatted. The
 * total and its label are fixed at construction. refresh recomputes the current volume and its
 * label and notifies bound views, and the getters derive completed and remaining amounts from
 * those two numbers.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.app.Activity;

import androidx.databinding.BaseObservable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.format.VolumeFormatKt;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

public class VolumeSummaryViewModel extends BaseObservable {

    private final Activity activity;
    private final Workout workout;
    private final UnitFormatter unitFormatter;
    private final VolumeType volumeType;
    private final int totalVolume;
    private final String totalVolumeLabel;

    private int currentVolume;
    private String currentVolumeLabel;

    public VolumeSummaryViewModel(final Activity activity,
                                  final UnitFormatter unitFormatter,
                                  final Workout workout)
    {
        this.activity = activity;
        this.workout = workout;
        this.unitFormatter = unitFormatter;

        // The total uses the precise format and is held in final fields, so later calls to refresh
        // never change it.
        this.volumeType = workout.getVolumeType();
        this.totalVolume = this.volumeType.totalVolumeOf(workout);
        this.totalVolumeLabel = VolumeFormatKt.formatPreciseVolume(this.volumeType, this.unitFormatter, this.totalVolume);

        // Running refresh here sets the current-volume fields before any binding reads them.
        refresh();
    }

    public void refresh() {
        this.currentVolume = this.volumeType.currentVolumeOf(this.workout);
        this.currentVolumeLabel = VolumeFormatKt.formatFriendlyVolume(this.volumeType, this.unitFormatter, this.currentVolume);

        notifyPropertyChanged(91);
        notifyPropertyChanged(28);
        notifyPropertyChanged(29);
    }

    public String getSummary() {
        return this.activity.getString(
                R.string.workout_details_summary_volume,
                this.currentVolumeLabel,
                this.totalVolumeLabel);
    }

    /**
     * A resource id of 0 means there is no unit resource, so an empty string resource is used
     * instead.
     */
    public int getUnitLabel() {
        final int unitLabel;
        final int rawResId = VolumeFormatKt.unitsRes(this.volumeType, this.unitFormatter, false);
        if (rawResId == 0)
            unitLabel = R.string.common_empty;
        else
            unitLabel = rawResId;
        return unitLabel;
    }

    /**
     * Clamped so overshooting is not counted. With a total of 5000 and a current volume of 5200,
     * completed is 5000 and getRemainingVolume floors at 0.
     */
    public int getCompletedVolume() {
        return Math.min(this.currentVolume,
                this.totalVolume);
    }

    public int getTotalVolume() {
        return this.totalVolume;
    }

    public int getRemainingVolume() {
        return Math.max(0,
                this.totalVolume - this.currentVolume);
    }
}
