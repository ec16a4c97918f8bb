/*
 * Checks how VolumeType formats with a UnitFormatter. Distances in metres are shown rounded in the
 * formatter's current unit system, and times in seconds are shown as minutes and seconds. unitsRes
 * picks the label string for each type, with 0 for FREE.
 */
package com.torlelia.android.vi.format

import android.app.Application
import com.torlelia.android.component.R
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.units2.ImperialUnits
import com.torlelia.android.vi.units2.MetricUnits
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolumeFormatTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun friendlyVolumeRoundsDistanceAndKeepsTimePrecise() {
        val formatter = UnitFormatter(context, MetricUnits())
        // In metric, 5000 metres shows as "5", and 1800 seconds shows as "30:00".
        assertEquals("5", VolumeType.DISTANCE.formatFriendlyVolume(formatter, 5000))
        assertEquals("30:00", VolumeType.TIME.formatFriendlyVolume(formatter, 1800))
        // Switching the same formatter's system changes later output: 5000 m is about 3.107 miles,
        // shown as "3.11".
        formatter.setUnitSystem(ImperialUnits())
        assertEquals("3.11", VolumeType.DISTANCE.formatFriendlyVolume(formatter, 5000))
    }

    @Test
    fun unitsFollowTheVolumeType() {
        val formatter = UnitFormatter(context, ImperialUnits())
        assertEquals(R.string.in_run_time, VolumeType.TIME.unitsRes(formatter))
        assertEquals(R.string.units_miles_abbreviated, VolumeType.DISTANCE.unitsRes(formatter))
        // Passing false selects the full unit name instead of the abbreviation used by the
        // one-argument call.
        assertEquals(R.string.units_miles, VolumeType.DISTANCE.unitsRes(formatter, false))
        // FREE has no unit label, so 0 is returned instead of a string resource id.
        assertEquals(0, VolumeType.FREE.unitsRes(formatter))
    }
}
