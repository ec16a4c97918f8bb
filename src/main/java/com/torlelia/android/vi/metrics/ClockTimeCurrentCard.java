package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.NumberWords;

import org.joda.time.DateTime;

public class ClockTimeCurrentCard implements Metric {
    public ClockTimeCurrentCard(
            PromptFactory factory) {
        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        DateTime now = new DateTime();
        int h = now.getHourOfDay();
        int m = now.getMinuteOfHour();
        boolean am = true;

        // Convert the 24-hour clock to a 12-hour clock
        if (h >= 12) {
            am = false;
            if (h > 12) {
                h -= 12;
            }
        } else if (h == 0) {
            // Hour 0 becomes 12 am, and 12 stays 12 but turns pm. Hours 13 to 23 drop by 12.
            h = 12;
        }

        ImmutableList.Builder<String> builder = ImmutableList.builder();

        builder.addAll(NumberWords.numberToWords(h));
        // On the hour the minutes are left out. Minutes 1 to 9 get ImmutableList "o" first, so 7:05 gives
        // seven, o, five, am.
        if (m != 0) {
            if (m < 10) {
                builder.add("o");
            }

            builder.addAll(NumberWords.numberToWords(m));
        }

        builder.add(am ? "am" : "pm");

        return builder.build();
    }

    @Override
    public String getKey() {
        return "CLOCK_TIME_CURRENT";
    }
}
