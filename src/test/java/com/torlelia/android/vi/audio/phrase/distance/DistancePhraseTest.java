package com.torlelia.android.vi.audio.phrase.distance;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.duration.DurationPhrase;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;
import com.torlelia.android.vi.util.NumberWords;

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

    @Test
    public void thirtySevenDaysAreOneMonthAndOneWeek() {
        ImmutableList<String> expected = ImmutableList.<String>builder()
                .addAll(NumberWords.numberToWords(1)).add("month_mid", "and")
                .addAll(NumberWords.numberToWords(1)).add("week").build();
        assertEquals(expected, new DurationPhrase().format(37 * 86400));
    }

    @Test
    public void noDistanceYetIsSpokenAsZero() {
        assertEquals(ImmutableList.of("0000_a", "kilometers"), new DistancePhrase(new MetricUnits()).format(0.0));
    }
}
