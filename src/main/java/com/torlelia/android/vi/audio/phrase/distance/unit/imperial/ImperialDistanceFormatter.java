/*
 * Speaks a decimal distance as NumberWords decimal words followed by mile or miles. The value is
 * split into a whole part and a fractional part separately from the word conversion. unitFor uses
 * only that split to choose the unit's number.
 */
package com.torlelia.android.vi.audio.phrase.distance.unit.imperial;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.distance.unit.AudioFile2;
import com.torlelia.android.vi.audio.phrase.distance.unit.DistanceFormatter;
import com.torlelia.android.vi.util.NumberWords;

import java.math.RoundingMode;

public class ImperialDistanceFormatter implements DistanceFormatter {

    private final RoundingMode rounding;

    public ImperialDistanceFormatter() {
        this.rounding = NumberWords.roundingMode;
    }

    /**
     * Lets a caller use a rounding mode other than the NumberWords default.
     */
    public ImperialDistanceFormatter(RoundingMode rounding) {
        this.rounding = rounding;
    }

    @Override
    public ImmutableList<String> format(double meters) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();

        // parts[0] is compared as the whole part and parts[1] as the fraction; no other entries
        // are read.
        int[] parts = NumberWords.splitDecimal(meters);
        // The true flag and the rounding mode go straight to NumberWords; the unit below is
        // decided from parts, not from these words.
        builder.addAll(NumberWords.decimalToWords(meters, true, rounding));
        builder.add(unitFor(parts));

        return builder.build();
    }

    private String unitFor(int[] parts) {
        // Singular for exactly one with no fraction, or for a zero whole part whose fraction has a
        // NumberWords entry marked singular. A fraction with no entry counts as plural through
        // or(false), and all other values, including 0 and 2, are plural.
        if ((parts[0] == 1 && parts[1] == 0) || (parts[0] == 0 && NumberWords.fractionEntry(parts[1]).transform(AudioFile2::isSingular).or(false))) {
            return "mile";
        } else {
            return "miles";
        }
    }
}
