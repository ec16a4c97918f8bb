/*
 * Keeps one observable text field per workout stat and exposes each field as a cell built once at
 * construction, with its label resolved from the context. Both stats groups hand out these same
 * cell objects, so a view bound to a cell's field refreshes whenever update sets that field. Each
 * call to update formats a DataSnapshot into all seven fields. Duration is the exception: it is
 * read from the workout controller's tracker rather than from the snapshot.
 */
package com.torlelia.android.vi.training.inrun.multistat

import android.content.Context

import androidx.annotation.StringRes
import androidx.databinding.ObservableField

import com.torlelia.android.component.R
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.units.UnitFormatter.FormatStyle
import com.torlelia.android.vi.units.UnitFormatter.ValueFormat
import com.torlelia.vi.training.models.stats.DataSnapshot

class InRunStatsProvider(context: Context, private val unitsEngine: UnitFormatter, private val workoutController: WorkoutController) {
    private val durationText = ObservableField<String>()
    private val paceText = ObservableField<String>()
    private val distanceText = ObservableField<String>()
    private val heartRateText = ObservableField<String>()
    private val caloriesText = ObservableField<String>()
    private val speedText = ObservableField<String>()
    private val cadenceText = ObservableField<String>()

    /**
     * The unit resources are read from the unit system only once, so the distance and speed labels
     * keep the units that were active at construction.
     */
    @StringRes
    private val distanceUnitsRes = unitsEngine.unitSystem.getDistanceUnitResId(false)
    @StringRes
    private val speedUnitsRes = unitsEngine.unitSystem.speedUnitResId

    val distanceCell = InRunCellData(distanceText, context.getString(distanceUnitsRes), R.drawable.ic_distance)
    val durationCell = InRunCellData(durationText,  context.getString(R.string.in_run_time),R.drawable.ic_duration)
    val heartRateCell = InRunCellData(heartRateText, context.getString(R.string.units_beats_per_minute),R.drawable.ic_heart_rate)
    val paceCell = InRunCellData(paceText, context.getString(R.string.in_run_pace), R.drawable.ic_pace)
    val caloriesCell = InRunCellData(caloriesText,  context.getString(R.string.in_run_calories),R.drawable.ic_calories)
    val stepRateCell = InRunCellData(cadenceText, context.getString(R.string.in_run_step_rate),R.drawable.ic_step_rate)
    val speedCell = InRunCellData(speedText, context.getString(speedUnitsRes), R.drawable.ic_speed)

    fun update(dataSnapshot: DataSnapshot){
        val trainingClock = workoutController.tracker

        // Elapsed time comes from the tracker and is passed on as a whole number of seconds.
        val durationString = unitsEngine.formatSecondsDuration(trainingClock.elapsed.standardSeconds.toInt())
        durationText.set(durationString)

        val paceString = unitsEngine.formatPaceMinutes(dataSnapshot.pace.currentValue)
        paceText.set(paceString)

        val distanceString = unitsEngine.formatDistanceWithUnits(dataSnapshot.distance.value,  ValueFormat.PRECISE, FormatStyle.NONE)
        distanceText.set(distanceString)

        val heartRateString = unitsEngine.formatHeartRateWithUnits(dataSnapshot.heartRate.currentValue.toInt(),  FormatStyle.NONE)
        heartRateText.set(heartRateString)

        // Each stat passes its own value format: PRECISE for distance, NONE for calories and
        // FRIENDLY for speed. Every call in this method uses FormatStyle.NONE.
        val caloriesString = unitsEngine.formatCaloriesWithUnits(dataSnapshot.caloriesBurned.toDouble(), ValueFormat.NONE,  FormatStyle.NONE)
        caloriesText.set(caloriesString)

        val speedString = unitsEngine.formatSpeedWithUnits(dataSnapshot.speed.currentValue,  ValueFormat.FRIENDLY, FormatStyle.NONE )
        speedText.set(speedString)

        val cadenceString = unitsEngine.formatStepsPerMinute(dataSnapshot.cadence.currentValue.toInt(),  FormatStyle.NONE)
        cadenceText.set(cadenceString)
    }
}
