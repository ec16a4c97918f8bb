package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.NumberWords;

public class ElapsedTimePhrase extends AudioPhrase {

    private static final String TAG = "com.torlelia.android.vi.i.a.f.b";
    private final HoursUnit hours = new HoursUnit();
    private final MinutesUnit minutes = new MinutesUnit();
    private final SecondsUnit seconds = new SecondsUnit();

    public ElapsedTimePhrase() {
    }

    /**
     * Applies to the next format call only, which clears it before returning.
     */
    public void setMid(boolean on) {
        this.hours.mid = on;
        this.minutes.mid = on;
        this.seconds.mid = on;
    }

    /**
     * Puts one "and" before the last spoken unit, so 3661 gives one hour_mid, one minute_mid, and,
     * one second. Zero speaks zero seconds, and exactly 3600 speaks only the hour.
     */
    public ImmutableList<String> format(Integer seconds) {
        ImmutableList.a_2<String> builder = new ImmutableList.a_2<>();

        int hoursTotal = hours.hoursOf(seconds.intValue());
        int minutesTotal = minutes.minutesOf(seconds.intValue());
        int secondsTotal = this.seconds.secondsOf(seconds.intValue());

        if (hoursTotal > 0) {
            builder.b(NumberWords.numberToWords(hoursTotal));
            builder.b(hours.hourPhrase(hoursTotal, hours.remainderAfterHours(seconds.intValue()) > 0));
            if (minutesTotal > 0 && secondsTotal == 0) {
                builder.c("and");
            } else if (minutesTotal == 0 && secondsTotal > 0) {
                builder.c("and");
            }
        }

        if (minutesTotal > 0) {
            builder.b(NumberWords.numberToWords(minutesTotal));
            builder.b(minutes.minutePhrase(minutesTotal, minutes.remainderAfterMinutes(seconds.intValue()) > 0));
            if (hoursTotal == 0 && secondsTotal > 0) {
                builder.c("and");
            }
        }

        if (hoursTotal > 0 && minutesTotal > 0 && secondsTotal > 0) {
            builder.c("and");
        }

        if (secondsTotal > 0 || seconds.intValue() == 0) {
            builder.b(NumberWords.numberToWords(secondsTotal));
            builder.b(this.seconds.secondPhrase(secondsTotal, false));
        }

        ImmutableList<String> phrase = builder.a();
        AppLogger.debug(TAG, "Generated audio files " + Joiner.a(", ").a(phrase) + " for time " + seconds);

        // Reset here so that a mid setting never carries over into the following call.
        setMid(false);
        return phrase;
    }
}
