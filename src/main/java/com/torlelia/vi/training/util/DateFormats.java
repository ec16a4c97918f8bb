/*
 * Shared date, time and number formatting helpers built on Joda-Time and java.text. The immutable
 * Joda formatters are static fields shared by all callers, while DecimalFormat instances are kept
 * one per thread through ThreadLocalDecimalFormat. The month-name and decimal formats fix the US
 * locale, and each method picks its zone by using UTC, the default zone or a parsed offset.
 */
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

    /**
     * isoDateTimeParser below appends to this same builder, so after class initialization it
     * already holds the optional offset part.
     */
    private static final DateTimeFormatterBuilder isoDateTimeBuilder =
            new DateTimeFormatterBuilder()
                    .append(ISODateTimeFormat.date())
                    .appendLiteral('T')
                    .appendHourOfDay(2)
                    .appendLiteral(':')
                    .appendMinuteOfHour(2);

    /**
     * Accepts "yyyy-MM-ddTHH:mm" with or without an offset such as "Z" or "+02:00".
     * withOffsetParsed keeps the parsed offset in the returned DateTime instead of converting to
     * the default zone; text without an offset gets the default zone.
     */
    @SuppressWarnings("WeakerAccess")
    private static final org.joda.time.format.DateTimeFormatter isoDateTimeParser = isoDateTimeBuilder
                    .appendOptional(new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 2).toParser())
                    .toFormatter().withOffsetParsed();

    /**
     * Prints to minute precision, dropping seconds; since formatIsoDateTime always passes a UTC
     * DateTime, the offset always prints as "Z".
     */
    @SuppressWarnings("WeakerAccess")
    private static final DateTimeFormatter isoDateTimeFormatter = new DateTimeFormatterBuilder()
                    .append(ISODateTimeFormat.date())
                    .appendLiteral('T')
                    .appendHourOfDay(2)
                    .appendLiteral(':')
                    .appendMinuteOfHour(2)
                    .appendTimeZoneOffset("Z", true, 2, 2)
                    .toFormatter();

    private static final DateTimeFormatter fileDateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd_HH:mm:ss").withLocale(Locale.US);

    private static final DateTimeFormatter longDateFormatter = DateTimeFormat
            .forPattern("MMMM d, yyyy")
            .withLocale(Locale.US);

    private static final DateTimeFormatter shortDateFormatter = DateTimeFormat
            .forPattern("MM/dd/yy")
            .withLocale(Locale.US);

    private static final DateTimeFormatter timeFormatter = DateTimeFormat
            .forPattern("HH:mm");

    private static final DateTimeFormatter fileTimeFormatter = DateTimeFormat
            .forPattern("HH_mm_ss");

    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance per pattern, and US
     * symbols keep '.' as the separator whatever the default locale.
     */
    private static final ThreadLocalDecimalFormat oneDecimalFormat = new ThreadLocalDecimalFormat("0.0");
    private static final ThreadLocalDecimalFormat twoDecimalFormat = new ThreadLocalDecimalFormat("0.00");
    private static final ThreadLocalDecimalFormat threeDecimalFormat = new ThreadLocalDecimalFormat("0.000");

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.DateTime parseDateTime(String dateTime) {
        return isoDateTimeParser.parseDateTime(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static String formatIsoDateTime(Date dateTime) {
        return isoDateTimeFormatter.print(new org.joda.time.DateTime(dateTime, DateTimeZone.UTC));
    }

    public static String formatFileDateTime(Date dateTime) {
        // An Instant carries the UTC ISO chronology, so this prints UTC time.
        return fileDateTimeFormatter.print(new Instant(dateTime));
    }

    public static String formatLongDate(long dateTime) {
        return longDateFormatter.print(new org.joda.time.DateTime(dateTime, DateTimeZone.UTC));
    }

    public static String formatShortDate(long dateTime) {
        // Unlike formatLongDate this uses the default zone, so near midnight the two can show
        // different days for the same millis.
        return shortDateFormatter.print(new org.joda.time.DateTime(dateTime));
    }

    public static String formatFileTime(long dateTime) {
        return fileTimeFormatter.withLocale(Locale.US).withZoneUTC().print(dateTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static org.joda.time.DateTime parseTime(String time) {
        // No zone is set, so the result is in the default zone and only hour and minute come from
        // the text.
        return timeFormatter.parseDateTime(time);
    }

    public static String formatOneDecimal(double value) {
        // DecimalFormat rounds half-even by default, so 0.25 gives "0.2", and 2 gives "2.0"
        // because the pattern forces a digit on each side.
        return ((DecimalFormat) oneDecimalFormat.get()).format(value);
    }

    public static String formatTwoDecimal(double value) {
        return ((DecimalFormat) twoDecimalFormat.get()).format(value);
    }

    public static String formatThreeDecimal(double value) {
        return ((DecimalFormat) threeDecimalFormat.get()).format(value);
    }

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
