/*
 * Turns metric measurements into display strings and spoken-phrase lists for the current unit
 * system. A measured value first passes through the UnitConverter, which is rebuilt whenever the
 * unit system is set. It then goes either to a phrase class that returns an ImmutableList<String>,
 * or to a DecimalFormat or Joda PeriodFormatter chosen by ValueFormat. Display strings finally
 * pass through formatWithSuffix, which adds an Android string resource for the unit according to
 * FormatStyle. All formatters are built once in the constructor; unitSystem and converter are the
 * only fields that change, and applyUnitSystem always sets them together.
 */
package com.torlelia.android.vi.units;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.Duration;
import org.joda.time.Period;

public class UnitFormatter {
    /**
     * getDecimalFormat has no case for PRECISE_HOURS_MINS and throws IllegalArgumentException for
     * it, so that constant works only with the elapsed-time methods. Those methods send
     * PRECISE_TENTHS, FRIENDLY and NONE alike through formatPeriodValue.
     */
    public enum ValueFormat {
        /**
         * 2 decimals (like "0.00")
         */
        PRECISE,

        /**
         * 1 decimal (like "0.0")
         */
        PRECISE_TENTHS,

        /**
         * Hours & minutes, for elapsed time only
         */
        PRECISE_HOURS_MINS,

        /**
         * As few decimals as required for reasonably precise display (like "#.##")
         */
        FRIENDLY,

        /**
         * No decimals, with grouping separators (like "###,###,###")
         */
        NONE
    }

    /**
     * NONE returns the bare value, ABBREVIATED appends the short unit resource and LONG the long
     * one; formatWithSuffix makes the choice.
     */
    public enum FormatStyle {
        NONE,
        ABBREVIATED,
        LONG
    }

    /**
     * All four patterns round with DecimalFormat's default HALF_EVEN mode. For example, 1.5 prints
     * as "1.50", "1.5", "1.5" and "2" respectively, and 1234567.6 prints as "1,234,568" in the
     * grouped one.
     */
    private final DecimalFormat preciseDecimal;
    private final DecimalFormat tenthsDecimal;
    private final DecimalFormat friendlyDecimal;
    private final DecimalFormat groupedDecimal;

    private final PeriodFormatter durationPrecise;
    private final PeriodFormatter durationTenths;
    private final PeriodFormatter durationHoursMinutes;
    private final PeriodFormatter durationPadded;
    private final PeriodFormatter durationUnpadded;

    private final Context context;

    /**
     * Every conversion and unit resource lookup reads these two fields at call time, so a
     * setUnitSystem call changes all later output.
     */
    private com.torlelia.android.vi.units2.UnitSystem unitSystem;
    private UnitConverter converter;

    public UnitFormatter(Context context, com.torlelia.android.vi.units2.UnitSystem unitSystemHint) {
        this.context = context;

        // Prints minutes and seconds, each with at least two digits and zeros kept. For example, 5
        // min 15 s becomes "05'15"; any hours and milliseconds in the period are not printed.
        durationPrecise = new PeriodFormatterBuilder()
                .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSuffix("'")
                .appendSeconds().toFormatter();

        durationTenths = new PeriodFormatterBuilder()
                .minimumPrintedDigits(1).appendHours().appendSuffix("h")
                .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSuffix("'")
                .appendSeconds().toFormatter();

        // Drops seconds without rounding: 1 h 5 min 30 s prints "1:05", and a zero period prints
        // "0:00".
        durationHoursMinutes = new PeriodFormatterBuilder()
                .printZeroAlways().minimumPrintedDigits(1).appendHours()
                .appendLiteral(":").minimumPrintedDigits(2).appendMinutes()
                .toFormatter();

        // Hours use Joda's default zero handling and are skipped when zero, together with their
        // ":" suffix. So 65 s prints "01:05" and 3725 s prints "1:02:05".
        durationPadded = new PeriodFormatterBuilder()
                .minimumPrintedDigits(1).appendHours().appendSuffix(":")
                .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSuffix(":")
                .appendSeconds().toFormatter();

        durationUnpadded = new PeriodFormatterBuilder()
                .appendHours().appendSuffix(":")
                .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSuffix(":")
                .appendSeconds().toFormatter();

        // US symbols fix "." as the decimal separator and "," as the grouping separator whatever
        // the device locale.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        preciseDecimal = new DecimalFormat("0.00", symbols);
        tenthsDecimal = new DecimalFormat("0.0", symbols);
        friendlyDecimal = new DecimalFormat("#.##", symbols);
        groupedDecimal = new DecimalFormat("###,###,###", symbols);

        // Sets unitSystem and converter before any format method can read them.
        applyUnitSystem(unitSystemHint);
    }

    public void setUnitSystem(com.torlelia.android.vi.units2.UnitSystem unitSystem) {
        applyUnitSystem(unitSystem);
    }

    /**
     * A new DefaultUnitConverter on each change keeps converter matched to unitSystem. Converters
     * that getConverter returned earlier keep the old system.
     */
    private void applyUnitSystem(com.torlelia.android.vi.units2.UnitSystem system) {
        unitSystem = system;
        converter = new DefaultUnitConverter(unitSystem);
    }

    public com.torlelia.android.vi.units2.UnitSystem getUnitSystem() {
        return unitSystem;
    }

    public UnitConverter getConverter() {
        return converter;
    }

    /**
     * Each phrase method builds a new phrase object per call. Distance, pace, speed and elevation
     * are converted first and their phrase receives the unit system. Elapsed time, duration,
     * cadence, calories, heart rate and power are passed through unconverted.
     */
    public ImmutableList<String> formatElapsedTime(int seconds) {
        return new com.torlelia.android.vi.audio.phrase.duration.ElapsedTimePhrase().format(seconds);
    }

    public ImmutableList<String> formatMonthsAndWeeks(int seconds) {
        return new com.torlelia.android.vi.audio.phrase.duration.DurationPhrase().format(seconds);
    }

    public ImmutableList<String> formatDistance(double distanceInMeters) {
        double inLocalUnits = converter.convertDistance(distanceInMeters);
        return new com.torlelia.android.vi.audio.phrase.distance.DistancePhrase(unitSystem).format(inLocalUnits);
    }

    public ImmutableList<String> formatDistanceRounded(double distanceInMeters, RoundingMode roundingMode) {
        double inLocalUnits = converter.convertDistance(distanceInMeters);
        return new com.torlelia.android.vi.audio.phrase.distance.DistancePhrase(unitSystem, roundingMode).format(inLocalUnits);
    }

    public ImmutableList<String> formatCadence(int stepsPerMinute) {
        return new com.torlelia.android.vi.audio.phrase.cadence.CadencePhrase().format(stepsPerMinute);
    }

    public ImmutableList<String> formatPace(double pace) {
        double inLocalUnits = converter.convertPace(pace);
        return new com.torlelia.android.vi.audio.phrase.cadence.PacePhrase(unitSystem).format(inLocalUnits);
    }

    public ImmutableList<String> formatSpeed(double speed) {
        double inLocalUnits = converter.convertSpeed(speed);
        return new com.torlelia.android.vi.audio.phrase.speed.SpeedPhrase(unitSystem).format(inLocalUnits);
    }

    public ImmutableList<String> formatCalorieCount(int calorieCount) {
        return new com.torlelia.android.vi.audio.phrase.calories.CaloriePhrase().format(calorieCount);
    }

    public ImmutableList<String> formatHeartRate(int heartRate) {
        return new com.torlelia.android.vi.audio.phrase.BeatsPhrase().format(heartRate);
    }

    public ImmutableList<String> formatPower(int power) {
        return new com.torlelia.android.vi.audio.phrase.PowerPhrase().format(power);
    }

    public ImmutableList<String> formatElevation(double elevationInMeters) {
        double inLocalUnits = converter.convertElevation(elevationInMeters);
        return new com.torlelia.android.vi.audio.phrase.elevation.ElevationPhrase(unitSystem).format(inLocalUnits);
    }

    /**
     * Returns the converted number without formatting, for callers that need the value itself.
     */
    public double getSpeedValue(double speedInKilometersPerHour) {
        return converter.convertSpeed(speedInKilometersPerHour);
    }

    public String formatElapsed(Duration elapsed) {
        return formatElapsedPrecise(elapsed, ValueFormat.PRECISE, FormatStyle.NONE);
    }

    /**
     * Formats to the desired precision and includes units.
     */
    public String formatElapsedPrecise(Duration elapsed, ValueFormat format, FormatStyle style) {
        // toPeriod fills only hours, minutes, seconds and milliseconds, so hours can exceed 23
        // instead of rolling into days.
        Period period = elapsed.toPeriod();
        String value;

        if (format == ValueFormat.PRECISE) {
            value = durationPadded.print(period);
        } else if (format == ValueFormat.PRECISE_HOURS_MINS) {
            value = durationHoursMinutes.print(period);
        } else {
            value = formatPeriodValue(period);
        }

        // Every format gets the minutes unit resources as its suffix.
        return formatWithSuffix(value,
                                R.string.units_minutes_abbreviated,
                                R.string.units_minutes,
                                style);
    }

    /**
     * Below one hour it returns only whole minutes and drops the seconds, so 125 s gives "2". From
     * one hour up it uses the colon form, so 3725 s gives "1:02:05".
     */
    private String formatPeriodValue(Period period) {
        if (period.getHours() > 0) {
            return durationUnpadded.print(period);
        }

        return String.valueOf(period.getMinutes());
    }

    /**
     * Formats to the desired precision and includes units.
     */
    public String formatSecondsElapsed(int elapsedTimeInSeconds, ValueFormat format, FormatStyle style) {
        // Widening to long before multiplying avoids int overflow for inputs above 2,147,483
        // seconds.
        Duration elapsed = new Duration((long) elapsedTimeInSeconds * 1000);
        return formatElapsedPrecise(elapsed, format, style);
    }

    /**
     * Always uses PRECISE with no suffix, so 65 s returns "01:05".
     */
    public String formatSecondsDuration(int totalDurationInSeconds) {
        Duration elapsed = new Duration((long) totalDurationInSeconds * 1000);
        return formatElapsed(elapsed);
    }

    /**
     * A converted value of 3.1 gives "3.10", joined to the short distance unit through the
     * common_physical_quantity resource.
     */
    public String formatDistanceAbbreviated(double distanceInMeters) {
        return formatDistanceWithUnits(distanceInMeters, ValueFormat.PRECISE, FormatStyle.ABBREVIATED);
    }

    public String formatDistanceWithUnits(double distanceInMeters, ValueFormat format, FormatStyle style) {
        double inLocalUnits = converter.convertDistance(distanceInMeters);

        // Passing true yields the abbreviated resource id and false the long one.
        return formatValueWithUnitRange(inLocalUnits,
                                        unitSystem.getDistanceUnitResId(true),
                                        unitSystem.getDistanceUnitResId(false),
                                        format,
                                        style);
    }

    public String formatElevationAbbreviated(double elevationInMeters) {
        return formatElevationWithUnits(elevationInMeters, ValueFormat.PRECISE, FormatStyle.ABBREVIATED);
    }

    public String formatElevationWithUnits(double elevationInMeters, ValueFormat valueFormat, FormatStyle style) {
        double inLocalUnits = converter.convertElevation(elevationInMeters);

        return formatValueWithUnitRange(inLocalUnits,
                                        unitSystem.getElevationUnitResId(true),
                                        unitSystem.getElevationUnitResId(false),
                                        valueFormat,
                                        style);
    }

    /**
     * The NONE format means non-imperial systems show a whole, grouped number.
     */
    public String formatHeightAbbreviated(double heightInMeters) {
        return formatHeightWithUnits(heightInMeters, ValueFormat.NONE, FormatStyle.ABBREVIATED);
    }

    public String formatHeightWithUnits(double heightInMeters, ValueFormat format, FormatStyle style) {
        double inLocalUnits = converter.convertHeight(heightInMeters);

        // This branch ignores format, and both parts truncate. For example, 6.5 gives 6 feet 6
        // inches, while 5.99 gives 5 feet 11 inches because 0.99 × 12 = 11.88.
        if (unitSystem instanceof com.torlelia.android.vi.units2.ImperialUnits && style == FormatStyle.ABBREVIATED) {
            // Special case for abbreviated feet&inches (like 6' 10")
            int wholeFeet = (int) inLocalUnits;
            int inches = (int) ((inLocalUnits - wholeFeet) * 12);
            return context.getString(R.string.units_imperial_height, wholeFeet, inches);
        }

        return formatValueWithUnitRange(inLocalUnits,
                                        unitSystem.getSmallLengthUnitResId(true),
                                        unitSystem.getSmallLengthUnitResId(false),
                                        format,
                                        style);
    }

    public String formatWeightLong(double weightInKilograms) {
        return formatWeightWithUnits(weightInKilograms, ValueFormat.NONE, FormatStyle.LONG);
    }

    public String formatWeightWithUnits(double weightInKilograms, ValueFormat valueFormat, FormatStyle style) {
        double inLocalUnits = converter.convertWeight(weightInKilograms);
        return formatValueWithUnit(inLocalUnits, unitSystem.getWeightUnitResId(), valueFormat, style);
    }

    public String formatStepsPerMinute(int stepCount, FormatStyle style) {
        return formatResourceInteger(stepCount, R.string.units_steps_per_minute, style);
    }

    /**
     * Formats in M'SS" format.
     */
    public String formatPaceMinutes(double paceInMinutes) {
        // The 30-minute cutoff is tested on the input before conversion; at or above it, the
        // not-applicable string comes back instead of a time.
        if (paceInMinutes >= 30) {
            return context.getString(R.string.common_not_applicable);
        }

        double inLocalUnits = converter.convertPace(paceInMinutes);

        // Minutes become milliseconds, truncated. For example, a converted 5.25 gives 315000 ms,
        // which prints as "05'15" followed by a closing double quote.
        long paceDuration = (long) (inLocalUnits * 1000.0 * 60.0);
        Period duration = new Period(paceDuration);
        String durationStr = durationPrecise.print(duration);
        return durationStr + "\"";
    }

    public String formatCaloriesWithUnits(double valueInKilocalories, ValueFormat format, FormatStyle style) {
        // No conversion happens: the value stays in kilocalories and uses one resource for both
        // styles.
        return formatValueWithUnit(valueInKilocalories, R.string.units_calories, format, style);
    }

    public String formatHeartRateAbbreviated(int heartRate) {
        return formatHeartRateWithUnits(heartRate, FormatStyle.ABBREVIATED);
    }

    public String formatHeartRateWithUnits(int heartRate, FormatStyle style) {
        return formatBeatsOrFallback(heartRate, style, R.string.common_not_applicable);
    }

    public String formatBeatsOrFallback(int beatsPerMinute, FormatStyle style, int returnIfZero) {
        // Any reading under 30, including zero and negative values, returns the returnIfZero
        // string instead of a number.
        if (beatsPerMinute < 30) {
            return context.getString(returnIfZero);
        }

        return formatResourceInteger(beatsPerMinute, R.string.units_beats_per_minute, style);
    }

    public String formatSpeedDefault(double speedInKilometersPerHour) {
        return formatSpeedWithUnits(speedInKilometersPerHour, ValueFormat.PRECISE, FormatStyle.ABBREVIATED);
    }

    public String formatSpeedWithUnits(double speedInKilometersPerHour, ValueFormat valueFormat, FormatStyle style) {
        double inLocalUnits = converter.convertSpeed(speedInKilometersPerHour);
        return formatValueWithUnit(inLocalUnits, unitSystem.getSpeedUnitResId(), valueFormat, style);
    }

    /*** Below: helpers ***/

    private String formatResourceInteger(int value, int unitRes, FormatStyle style) {
        // The same resource serves both styles, so ABBREVIATED and LONG produce identical text.
        return formatResourceIntegerRange(value, unitRes, unitRes, style);
    }

    private String formatResourceIntegerRange(int value, int abbreviatedRes, int longRes, FormatStyle style) {
        // Integers skip DecimalFormat, so no grouping separator appears: 1500 stays "1500".
        return formatWithSuffix(String.valueOf(value), abbreviatedRes, longRes, style);
    }

    private String formatValueWithUnit(double value, int unitRes, ValueFormat format, FormatStyle formatStyle) {
        return formatValueWithUnitRange(value, unitRes, unitRes, format, formatStyle);
    }

    /**
     * Formats decimal value along with the resource id of a units suffix.
     *
     * @param unitLong either {@link FormatStyle#ABBREVIATED} or {@link FormatStyle#LONG} decides which to use.
     * @return formatted value with suffix
     */
    private String formatValueWithUnitRange(double value,
                                            int unitShort,
                                            int unitLong,
                                            ValueFormat valueFormat,
                                            FormatStyle formatStyle) {
        // Passing PRECISE_HOURS_MINS here throws from getDecimalFormat.
        DecimalFormat format = getDecimalFormat(valueFormat);
        String formatted = format.format(value);
        return formatWithSuffix(formatted, unitShort, unitLong, formatStyle);
    }

    private DecimalFormat getDecimalFormat(ValueFormat format) {
        // There is no default branch, so any constant not listed falls through to the throw. A
        // null format fails in the switch with NullPointerException.
        switch (format) {
            case PRECISE:
                return preciseDecimal;
            case PRECISE_TENTHS:
                return tenthsDecimal;
            case FRIENDLY:
                return friendlyDecimal;
            case NONE:
                return groupedDecimal;
        }

        throw new IllegalArgumentException("Unknown ValueFormat " + format);
    }

    /**
     * Combines the given locale-formatted value (such as 99.9) with the resource id of a units suffix.
     *
     * @param unitLong either {@link FormatStyle#ABBREVIATED} or {@link FormatStyle#LONG} decides which to use.
     * @return formatted value with suffix
     */
    private String formatWithSuffix(String formatted, int unitShort, int unitLong, FormatStyle style) {
        // With NONE the value is returned as is. Otherwise the chosen suffix string and the value
        // fill common_physical_quantity, value as the first argument and suffix as the second.
        if (style != FormatStyle.NONE) {
            int resId = style == FormatStyle.ABBREVIATED ? unitShort : unitLong;
            String suffix = context.getString(resId);
            formatted = context.getString(R.string.common_physical_quantity, formatted, suffix);
        }

        return formatted;
    }
}
