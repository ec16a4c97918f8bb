/*
 * Checks the word-token lists that DistancePhrase and DurationPhrase produce for speech. It also
 * checks that DistanceWeeklyPeriodMetric turns a measured gain into the same tokens DurationPhrase
 * gives for its span. Each case compares whole ImmutableLists, so both token order and token count
 * matter.
 */
package com.torlelia.android.vi.audio.phrase.distance;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.DistanceWeeklyPeriodMetric;
import com.torlelia.android.vi.audio.phrase.duration.DurationPhrase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistancePhraseTest {

    @Test
    public void onlyAWholeFractionBelowOneTakesTheSingularUnit() {
        // 0.5 km gives a fraction token with the singular unit, while 0.31 mi gives a decimal
        // token with the plural unit.
        assertEquals(ImmutableList.of("half_a", "kilometer"), new DistancePhrase(new MetricUnits()).format(0.5));
        assertEquals(ImmutableList.of("point_3", "miles"), new DistancePhrase(new ImperialUnits()).format(0.31));
    }

    @Test
    public void thirtySevenDaysAreOneMonthAndOneWeek() {
        ImmutableList<String> expected = ImmutableList.<String>builder()
                .addAll(NumberWords.numberToWords(1)).add("month_mid", "and")
                .addAll(NumberWords.numberToWords(1)).add("week").build();
        // 37 * 86400 = 3,196,800 seconds. The expected list is built with NumberWords, so its
        // number tokens match whatever words NumberWords gives for 1.
        assertEquals(expected, new DurationPhrase().format(37 * 86400));
    }

    @Test
    public void noDistanceYetIsSpokenAsZero() {
        // A zero distance still yields a number token followed by the plural unit.
        assertEquals(ImmutableList.of("0000_a", "kilometers"), new DistancePhrase(new MetricUnits()).format(0.0));
    }

    @Test
    public void aWeeklyDistanceGainOverTwoWeeksIsSpokenAsTwoWeeks() {
        DistanceWeeklyPeriodMetric metric = new DistanceWeeklyPeriodMetric(new PromptFactory(null, null, null, null, null, null),
                new UnitFormatter(RuntimeEnvironment.getApplication(), new MetricUnits()));
        // The last argument is 14 days in milliseconds (1,209,600,000). The metric's result must
        // equal what DurationPhrase gives for the same 14 days in seconds (1,209,600).
        MeasuredEvent gain = new MeasuredEvent("VI_closingThoughts_LB", null, 10000, 15000, 14 * 86400 * 1000L);
        SpecialVariable variable = new SpecialVariable("DISTANCE_WEEKLY_PERIOD", new NamedTrainingEvent("closingThoughts_Trainer", gain));
        assertEquals(new DurationPhrase().format(14 * 86400), metric.evaluate(variable));
    }
}
