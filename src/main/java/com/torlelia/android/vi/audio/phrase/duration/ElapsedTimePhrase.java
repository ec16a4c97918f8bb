/*
 * Speaks a span of seconds as hours, minutes and seconds clips, with and between the parts, using
 * HoursUnit, MinutesUnit and SecondsUnit for the arithmetic and the unit names. The mid flag set
 * through setMid is shared state on the three unit objects, and it forces the plain unit clips
 * even where more words follow. format clears that flag before returning, so it must be set again
 * before each call that needs it.
 */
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
     * Sets the flag on all three units at once; it lasts only until the end of the next format
     * call.
     */
    public void setMid(boolean on) {
        this.hours.mid = on;
        this.minutes.mid = on;
        this.seconds.mid = on;
    }

    public ImmutableList<String> format(Integer seconds) {
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        int hoursTotal = hours.hoursOf(seconds.intValue());
        int minutesTotal = minutes.minutesOf(seconds.intValue());
        int secondsTotal = this.seconds.secondsOf(seconds.intValue());

        if (hoursTotal > 0) {
            builder.addAll(NumberWords.numberToWords(hoursTotal));
            // The flag is true when any seconds remain past whole hours, which picks hour_mid or
            // hours_mid unless mid is set: 3660 gives one hour_mid.
            builder.addAll(hours.hourPhrase(hoursTotal, hours.remainderAfterHours(seconds.intValue()) > 0));
            // An and goes here only when exactly one of minutes or seconds follows: 3660 gives one
            // hour_mid and one minute.
            if (minutesTotal > 0 && secondsTotal == 0) {
                builder.add("and");
            } else if (minutesTotal == 0 && secondsTotal > 0) {
                builder.add("and");
            }
        }

        if (minutesTotal > 0) {
            builder.addAll(NumberWords.numberToWords(minutesTotal));
            // The remainder is the seconds past whole minutes, so a nonzero seconds part picks the
            // _mid minute clip.
            builder.addAll(minutes.minutePhrase(minutesTotal, minutes.remainderAfterMinutes(seconds.intValue()) > 0));
            // Without hours, minutes and seconds are joined here: 61 gives one minute_mid and one
            // second.
            if (hoursTotal == 0 && secondsTotal > 0) {
                builder.add("and");
            }
        }

        // With all three parts, the single and goes before the seconds: 3661 gives one hour_mid
        // one minute_mid and one second.
        if (hoursTotal > 0 && minutesTotal > 0 && secondsTotal > 0) {
            builder.add("and");
        }

        // A zero seconds part is normally left out, but a total of zero is spoken as zero seconds.
        if (secondsTotal > 0 || seconds.intValue() == 0) {
            builder.addAll(NumberWords.numberToWords(secondsTotal));
            builder.addAll(this.seconds.secondPhrase(secondsTotal, false));
        }

        ImmutableList<String> phrase = builder.build();
        AppLogger.debug(TAG, "Generated audio files " + Joiner.on(", ").join(phrase) + " for time " + seconds);

        // Clears the shared flag so the next call starts from the default clip choice.
        setMid(false);
        return phrase;
    }
}
