/*
 * Speaks a long span of seconds in months and weeks, using MonthsUnit and WeeksUnit for the
 * arithmetic and the unit clips. The totals decide which of three shapes is spoken: months only,
 * weeks only, or months, and, weeks.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.util.NumberWords;

public class DurationPhrase extends AudioPhrase {

    private final MonthsUnit months = new MonthsUnit();
    private final WeeksUnit weeks = new WeeksUnit();

    /**
     * Months are 30-day blocks of 2592000 seconds. Weeks spoken after months count from what is
     * left after the months, so 35 days gives one month and one week.
     */
    public ImmutableList<String> format(Integer seconds) {
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        // Both totals come from the full span, so weeksTotal also counts the weeks inside the
        // months; it only picks a branch.
        int monthsTotal = months.monthsOf(seconds.intValue());
        int weeksTotal = weeks.weeksOf(seconds.intValue());

        // weeksTotal is zero only below 604800 seconds, where monthsTotal is also zero, so this
        // branch speaks zero followed by the months clip.
        if (weeksTotal == 0) {
            if (monthsTotal != 1) {
                builder.addAll(NumberWords.numberToWords(monthsTotal));
                builder.addAll(months.monthPhrase(monthsTotal, false));
            }
            return builder.build();
        }

        // Between one week and one month: 1209600 seconds gives two weeks.
        if (monthsTotal == 0) {
            builder.addAll(NumberWords.numberToWords(weeksTotal));
            builder.addAll(weeks.weekPhrase(weeksTotal, false));
            return builder.build();
        }

        builder.addAll(NumberWords.numberToWords(monthsTotal));
        // true asks for the _mid month clip because more words follow.
        builder.addAll(months.monthPhrase(monthsTotal, true));
        builder.add("and");
        // Exactly one month, 2592000 seconds, has 0 weeks left and is spoken as one month_mid and
        // zero weeks; 5788800 seconds gives two months_mid and one week.
        int weeksLeft = weeks.weeksOf(seconds.intValue() - monthsTotal * 2592000);
        builder.addAll(NumberWords.numberToWords(weeksLeft));
        builder.addAll(weeks.weekPhrase(weeksLeft, false));
        return builder.build();
    }
}
