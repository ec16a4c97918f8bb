/*
 * Speaks the total of the CountedEvent that triggered the prompt for the PR_TIME_TO_BREAK key, as
 * word tokens for hours, minutes and seconds. evaluate gets the event from the key's context
 * through TrainingEventDispatcher. It then picks one of three layouts by size: above 3600, above
 * 60, or 60 and below. Each unit word is chosen in singular or plural form from its count.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.DecimalParts;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.counted.CountedEvent;

public class TimeToBreakSummarizer implements Metric {

    public TimeToBreakSummarizer(PromptFactory registry) {
        registry.registerSpecialVariable(this);
    }


    @Override
    public String getKey() {
        return "PR_TIME_TO_BREAK";
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable key) {
        ImmutableList.Builder<String> words = new ImmutableList.Builder<>();

        CountedEvent event = TrainingEventDispatcher.requireTrigger(key.context, CountedEvent.class);
        double time = event.getTotal();

        int numHours;
        //display as hours with minutes/ seconds if > 1 hr

        if (time > 3600) {

            numHours = (int) (time / 3600);
            // The minutes within the hour are divided by .6 before splitting. For 5430, time / 60
            // = 90.5, % 60 gives 30.5, and / .6 gives about 50.83, whose parts become the minute
            // and second counts below.
            int[] roundedTime = DecimalParts.splitDecimal(((time / 60) % 60) / .6);

            words.addAll(NumberWords.numberToWords(numHours));
            words.add(numHours > 1 ? "hours" : "hour");

            if (roundedTime[0] > 0) {
                words.addAll(NumberWords.numberToWords(roundedTime[0]));
                words.add(roundedTime[0] > 1 ? "minutes_mid" : "minute");
            }
            if (roundedTime[1] > 0) {
                words.addAll(NumberWords.numberToWords(roundedTime[1]));
                words.add(roundedTime[1] > 1 ? "seconds" : "second");
            }

        } else if (time > 60) {

            int[] roundedTime = DecimalParts.splitDecimal((time / 60));

            words.addAll(NumberWords.numberToWords(roundedTime[0]));
            words.add(roundedTime[0] > 1 ? "minutes_mid"  : "minute");

            // The seconds count is time % 60 truncated, so 150 gives 30. The word chosen two lines
            // later depends on roundedTime[1], not on this value.
            int seconds = (int) (time % 60);
            if (seconds > 0) {
                words.add("and");
                words.addAll(NumberWords.numberToWords(seconds));
                words.add(roundedTime[1] > 1 ? "seconds"  : "second");
            }
        } else { // up to one minute
            // This branch handles 60 and below, including exactly 60, which is read as a number of
            // seconds and not as one minute. A time of 1 or less takes the singular word.
            double round = time;
            words.addAll(NumberWords.decimalToWords(round, false, null));
            words.add(round > 1 ? "seconds"  : "second");
        }

        return words.build();
    }
}
