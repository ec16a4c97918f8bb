package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.util.NumberWords;

public class DurationPhrase extends AudioPhrase {

    private final MonthsUnit months = new MonthsUnit();
    private final WeeksUnit weeks = new WeeksUnit();

    /**
     * Months are 30-day blocks of 2592000 seconds. Weeks count from the whole span, not from what
     * is left after the months, so 35 days gives one month and five weeks.
     */
    public ImmutableList<String> format(Integer seconds) {
        ImmutableList.a_2<String> builder = new ImmutableList.a_2<>();
        int monthsTotal = months.monthsOf(seconds.intValue());
        int weeksTotal = weeks.weeksOf(seconds.intValue());

        // Under a week there are also zero months, so this branch speaks zero months.
        if (weeksTotal == 0) {
            if (monthsTotal != 1) {
                builder.b(NumberWords.numberToWords(monthsTotal));
                builder.b(months.monthPhrase(monthsTotal, false));
            }
            return builder.a();
        }

        if (monthsTotal == 0) {
            builder.b(NumberWords.numberToWords(weeksTotal));
            builder.b(weeks.weekPhrase(weeksTotal, false));
            return builder.a();
        }

        builder.b(NumberWords.numberToWords(monthsTotal));
        builder.b(months.monthPhrase(monthsTotal, true));
        builder.c("and");
        builder.b(NumberWords.numberToWords(weeksTotal));
        builder.b(weeks.weekPhrase(weeksTotal, false));
        return builder.a();
    }
}
