package com.torlelia.vi.training.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class DateFormats {

    private static final DateTimeFormatterBuilder isoDateTimeBuilder =
            new DateTimeFormatterBuilder()
                    .a(ISODateTimeFormat.f())
                    .a('T')
                    .c(2)
                    .a(':')
                    .b(2);

    @SuppressWarnings("WeakerAccess")
    private static final org.joda.time.format.DateTimeFormatter isoDateTimeParser = isoDateTimeBuilder
                    .b(new DateTimeFormatterBuilder().a("Z", true, 2, 2).b())
                    .a().e();

    @SuppressWarnings("WeakerAccess")
    private static final DateTimeFormatter isoDateTimeFormatter = new DateTimeFormatterBuilder()
                    .a(ISODateTimeFormat.f())
                    .a('T')
                    .c(2)
                    .a(':')
                    .b(2)
                    .a("Z", true, 2, 2)
                    .a();

    /**
     * Patterns use HH, the 24-hour clock, with two-digit minute and second fields.
     */
    private static final DateTimeFormatter fileDateTimeFormatter =
            DateTimeFormat.a("yyyy-MM-dd_HH:mm:ss").a(Locale.US);

    private static final DateTimeFormatter longDateFormatter = DateTimeFormat
            .a("MMMM d, yyyy")
            .a(Locale.US);

    private static final DateTimeFormatter shortDateFormatter = DateTimeFormat
            .a("MM/dd/yy")
            .a(Locale.US);

    /**
     * No locale is fixed here; formatFileTime supplies Locale.US at each call instead.
     */
    private static final DateTimeFormatter timeFormatter = DateTimeFormat
            .a("HH:mm");

    private static final DateTimeFormatter fileTimeFormatter = DateTimeFormat
            .a("HH_mm_ss");

    /**
     * DecimalFormat is not thread-safe, so each thread lazily gets its own instance through
     * initialValue.
     */
    private static final ThreadLocalDecimalFormat oneDecimalFormat = new ThreadLocalDecimalFormat("0.0");
    private static final ThreadLocalDecimalFormat twoDecimalFormat = new ThreadLocalDecimalFormat("0.00");
    private static final ThreadLocalDecimalFormat threeDecimalFormat = new ThreadLocalDecimalFormat("0.000");

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.DateTime parseDateTime(String dateTime) {
        return isoDateTimeParser.b(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static String formatIsoDateTime(Date dateTime) {
        return isoDateTimeFormatter.a(new org.joda.time.DateTime(dateTime, DateTimeZone.a));
    }

    public static String formatFileDateTime(Date dateTime) {
        return fileDateTimeFormatter.a(new Instant(dateTime));
    }

    public static String formatLongDate(long dateTime) {
        return longDateFormatter.a(new org.joda.time.DateTime(dateTime, DateTimeZone.a));
    }

    public static String formatShortDate(long dateTime) {
        return shortDateFormatter.a(new org.joda.time.DateTime(dateTime));
    }

    public static String formatFileTime(long dateTime) {
        return fileTimeFormatter.a(Locale.US).f().a(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.DateTime parseTime(String time) {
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
