package com.torlelia.android.vi.audio.phrase.distance;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistancePhraseTest {

    @Test
    public void onlyAWholeFractionBelowOneTakesTheSingularUnit() {
        assertEquals(ImmutableList.of("half_a", "kilometer"), new DistancePhrase(new MetricUnits()).format(0.5));
        assertEquals(ImmutableList.of("point_3", "miles"), new DistancePhrase(new ImperialUnits()).format(0.31));
    }
}
