package com.torlelia.vi.training.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.joda.time.e.a_2;
import org.joda.time.e.b_2;
import org.joda.time.e.c_2;
import org.joda.time.e.j;
import org.joda.time.f_2;
import org.joda.time.k;

public class DateFormats {

    private static final c_2 isoDateTimeBuilder =
            new c_2()
                    .a(j.f())
                    .a('T')
                    .c(2)
                    .a(':')
                    .b(2);

    @SuppressWarnings("WeakerAccess")
    private static final org.joda.time.e.b_2 isoDateTimeParser = isoDateTimeBuilder
                    .b(new c_2().a("Z", true, 2, 2).b())
                    .a().e();

    @SuppressWarnings("WeakerAccess")
    private static final b_2 isoDateTimeFormatter = new c_2()
                    .a(j.f())
                    .a('T')
                    .c(2)
                    .a(':')
                    .b(2)
                    .a("Z", true, 2, 2)
                    .a();

    /**
     * Patterns use HH, the 24-hour clock, with two-digit minute and second fields.
     */
    private static final b_2 fileDateTimeFormatter =
            a_2.a("yyyy-MM-dd_HH:mm:ss").a(Locale.US);

    private static final b_2 longDateFormatter = a_2
            .a("MMMM d, yyyy")
            .a(Locale.US);

    private static final b_2 shortDateFormatter = a_2
            .a("MM/dd/yy")
            .a(Locale.US);

    /**
     * No locale is fixed here; formatFileTime supplies Locale.US at each call instead.
     */
    private static final b_2 timeFormatter = a_2
            .a("HH:mm");

    private static final b_2 fileTimeFormatter = a_2
            .a("HH_mm_ss");

    /**
     * DecimalFormat is not thread-safe, so each thread lazily gets its own instance through
     * initialValue.
     */
    private static final ThreadLocalDecimalFormat oneDecimalFormat = new ThreadLocalDecimalFormat("0.0");
    private static final ThreadLocalDecimalFormat twoDecimalFormat = new ThreadLocalDecimalFormat("0.00");
    private static final ThreadLocalDecimalFormat threeDecimalFormat = new ThreadLocalDecimalFormat("0.000");

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.b_2 parseDateTime(String dateTime) {
        return isoDateTimeParser.b(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static String formatIsoDateTime(Date dateTime) {
        return isoDateTimeFormatter.a(new org.joda.time.b_2(dateTime, f_2.a));
    }

    public static String formatFileDateTime(Date dateTime) {
        return fileDateTimeFormatter.a(new k(dateTime));
    }

    public static String formatLongDate(long dateTime) {
        return longDateFormatter.a(new org.joda.time.b_2(dateTime, f_2.a));
    }

    public static String formatShortDate(long dateTime) {
        return shortDateFormatter.a(new org.joda.time.b_2(dateTime));
    }

    public static String formatFileTime(long dateTime) {
        return fileTimeFormatter.a(Locale.US).f().a(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.b_2 parseTime(String time) {
        return timeFormatter.b(time);
    }

    /**
     * Locale.US symbols keep the separator a period whatever the default locale. The pattern keeps
     * the leading zero and pads: 7 gives "7.0", and formatThreeDecimal(0.5) gives "0.500".
     */
    public static String formatOneDecimal(double value) {
        return ((DecimalFormat) oneDecimalFormat.get()).format(value);
    }

    public static String formatTwoDecimal(double value) {
        return ((DecimalFormat) twoDecimalFormat.get()).format(value);
    }

    public static String formatThreeDecimal(double value) {
        return ((DecimalFormat) threeDecimalFormat.get()).format(value);
    }

    /**
     * Raw ThreadLocal, so get() returns Object and callers must cast to DecimalFormat.
     */
    private static class ThreadLocalDecimalFormat extends ThreadLocal {
        private final String pattern;

        @Override
        protected Object initialValue() {
            return createFormat();
        }

        private ThreadLocalDecimalFormat(String pattern) {
            this.pattern = pattern;
        }

        @SuppressWarnings("WeakerAccess")
        protected DecimalFormat createFormat() {
            return new DecimalFormat(
                    pattern,
                    DecimalFormatSymbols.getInstance(Locale.US));
        }
    }
}
