/*
 * Turns whole numbers and two-place decimals into ordered lists of audio keys, and pulls variable
 * tokens out of delimited prompt strings. numberToWords splits a value into thousands and the part
 * below 1000, recursing for the thousands. It emits zero-padded keys such as 0007_a, plain numbers
 * such as 275, or thousand_a and thousand_b. decimalToWords calls splitDecimal for the whole part
 * and hundredths, then picks a fraction key from fractionEntry, a point key from pointWord, or
 * whole-number words. parsePrompt and parseCaretPrompt both strip a matching end delimiter through
 * extractDelimited before reading the token.
 */
package com.torlelia.android.vi.util;

import android.annotation.SuppressLint;

import com.google.common.base.Optional;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.audio.phrase.distance.unit.AudioFile2;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.util.QueryStringParser;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

public class NumberWords {
    /**
     * Default rounding for splitDecimal(double), and for decimalToWords when its mode is null.
     */
    public static final RoundingMode roundingMode = RoundingMode.HALF_EVEN;
    private static final String tag = NumberWords.class.getName();

    private NumberWords() {
    }

    /**
     * Accepts 0 to 1000000 and returns an empty list for anything else. For 1275, thousands is 1,
     * remainder is 275 and hundreds is 2. The recursive call gives 0001_a, followed by thousand_a,
     * then 275 from appendWords.
     */
    public static List<String> numberToWords(int num) {
        ImmutableList.Builder<String> outWords = ImmutableList.builder();
        if (num == 0) {
            outWords.add(wordKey(0, false));
            return outWords.build();
        }
        if (num < 0 || num > 1000000) {
            AppLogger.debug(tag, "Negative numbers and numbers over 1000000 are not supported.");
            return outWords.build();
        }
        //split into thousands, the part below 1000 and its hundreds
        int remainder = num;
        int thousands = remainder / 1000;
        remainder = remainder % 1000;
        int hundreds = remainder / 100;
        if (thousands > 0) {
            outWords.addAll(numberToWords(thousands));
            //thousand modifier: "b" when tens or units follow directly
            if (hundreds == 0 && remainder != 0) {
                // For 1050 the hundreds digit is 0 and 50 follows, giving [0001_a, thousand_b,
                // 50]; 1000 and 1200 take thousand_a.
                outWords.add("thousand_b");
            } else {
                outWords.add("thousand_a");
            }
            if (remainder == 0) {
                return outWords.build();
            }
        }
        if (remainder > 999) {
            AppLogger.warn(tag, "Numbers over 999 are not supported.");
            return outWords.build();
        }

        if (hundreds > 0) {
            // A hundreds digit of 1 or 2 sends the whole 100 to 299 remainder to appendWords,
            // which formats it as a plain number because it exceeds 20.
            if (hundreds < 3) {
                //up to 299 use the plain number key, e.g. 275 -> 275 rather than two hundred seventy five
                appendWords(outWords, remainder);

                return outWords.build();
            }
            remainder = remainder % 100;
            // From 300 up, the hundreds get their own key, marked b when tens or units follow: 375
            // gives 0300_b then 75, while 300 gives only 0300_a.
            outWords.add(wordKey(hundreds * 100, remainder > 0));
        }

        if (remainder == 0) {
            return outWords.build();
        }
        // 1 to 20 use a padded key such as 0014_a; 21 to 99 become a plain number such as 42.
        if (remainder <= 20) {
            outWords.add(wordKey(remainder, false));
        } else {
            appendWords(outWords, remainder);
        }
        return outWords.build();
    }

    /**
     * Creates a list of audio keys from a decimal number
     *
     * @param value           number to format
     * @param preferFractions only prefers fraction if whole number is 0
     * @param mode            how to round
     * @return list of keys associated with an audio file
     */
    public static List<String> decimalToWords(double value, boolean preferFractions, RoundingMode mode) {
        if (mode == null) {
            mode = roundingMode;
        }
        AppLogger.debug(tag, "incoming value: " + value);
        ImmutableList.Builder<String> outWords = ImmutableList.builder();
        int[] splitDecimal = splitDecimal(value, mode);
        // The fraction path runs only when the rounded whole part is below 1. For 0.5 the
        // hundredths are 50, which has a fraction entry. For 0.05 the hundredths are 5, whose tens
        // digit is 0, so the result is 0000_a. For 0.3 the hundredths are 30, which has no bucket,
        // so the result is point_3.
        if (preferFractions && splitDecimal[0] < 1) {
            Optional<AudioFile2> fraction = fractionEntry(splitDecimal[1]);
            if (fraction.isPresent()) {
                return outWords.add(fraction.get().getFileName()).build();
            } else if (splitDecimal[1] / 10 == 0) {
                return outWords.addAll(numberToWords(splitDecimal[0])).build();
            } else {
                return outWords.add(pointWord(splitDecimal[1])).build();
            }
        } else {
            // Otherwise the whole part comes first, and a point key is added only for non-zero
            // hundredths: 2.45 gives [0002_a, point_4].
            outWords.addAll(numberToWords(splitDecimal[0]));
            if (splitDecimal[1] != 0) {
                outWords.add(pointWord(splitDecimal[1]));
            }
            return outWords.build();
        }
    }

    /**
     * Only buckets 25, 50 and 75 are mapped, so any other bucket makes fractionEntry absent.
     */
    private static final ImmutableMap<Integer, AudioFile2> fractionWords = new ImmutableMap.Builder<Integer, AudioFile2>()
            .put(25, new AudioFile2(25, "a_quarter_of_a", false))
            .put(50, new AudioFile2(50, "half_a", false))
            .put(75, new AudioFile2(75, "3_quarters_of_a", false))
            .build();

    /**
     * Uses only the tens digit of the hundredths value, so 45 and 49 both give point_4.
     */
    private static String pointWord(int number) {
        switch (number / 10) {
            case 1:
                return "point_1";
            case 2:
                return "point_2";
            case 3:
                return "point_3";
            case 4:
                return "point_4";
            case 5:
                return "point_5";
            case 6:
                return "point_6";
            case 7:
                return "point_7";
            case 8:
                return "point_8";
            case 9:
                return "point_9";
            default:
                return "point_1";
        }
    }

    /**
     * Takes hundredths, snaps them to a bucket and looks the bucket up: 27 gives the 25 entry,
     * while 60 gives absent.
     */
    public static Optional<AudioFile2> fractionEntry(int number) {
        int fractionBucket = roundFractionBucket(number);
        return Optional.fromNullable(fractionWords.get(fractionBucket));
    }

    public static int[] splitDecimal(double value) {
        return splitDecimal(value, roundingMode);
    }

    /**
     * Rounds to two places with the given mode and to seven significant digits, then truncates
     * toward zero for the whole part. The leftover is rounded to two places, and its unscaled
     * value becomes the hundredths. For 3.456 with HALF_EVEN this gives 3.46, then {3, 46}. 0.999
     * rounds to 1.00, giving {1, 0}. A negative value gives a negative whole part and negative
     * hundredths.
     */
    public static int[] splitDecimal(double value, RoundingMode mode) {
        double basisValue = new BigDecimal(value).setScale(2, mode).round(MathContext.DECIMAL32).doubleValue();
        int preDec = (int) basisValue;
        int postDec = new BigDecimal(basisValue - preDec).setScale(2, mode).round(MathContext.DECIMAL32).unscaledValue().intValue();
        return new int[]{preDec, postDec};
    }

    @SuppressLint("DefaultLocale")
    private static String wordKey(int number, boolean modifier) {
        String wordCode = String.format("%1$04d", number);
        String suffix = "_";
        suffix += modifier ? 'b' : 'a';
        return wordCode + suffix;
    }

    /**
     * Returns absent for null or empty text, or text not wrapped in $. Inside the delimiters, a ?
     * splits a name from a query string whose suffix attribute defaults to _casual. Otherwise an &
     * splits a name from one value. Otherwise the whole token is the name.
     */
    public static Optional<SpecialVariable> parsePrompt(String component, TrainingEvent trainingEvent, Logger logger) {
        if (Strings.isNullOrEmpty(component)) {
            return Optional.absent();
        }
        Optional<String> tokenMaybe = extractDelimited(component, '$');
        if (tokenMaybe.isPresent()) {
            String token = tokenMaybe.get();
            if (token.contains("?")) {
                List<String> parts = Splitter.on("?").splitToList(token);
                String name = parts.get(0);
                Map<String, String> attributes = QueryStringParser.parseQueryString(parts.get(1), logger);
                String suffix = attributes.get("suffix");
                return Optional.of(new SpecialVariable(name, attributes, suffix == null ? "_casual" : suffix, trainingEvent));
            } else if (token.contains("&")) {
                String[] parts = token.split("&");
                return Optional.of(new SpecialVariable(parts[0], parts[1], trainingEvent));
            } else {
                return Optional.of(new SpecialVariable(token, trainingEvent));
            }
        }
        return Optional.absent();
    }

    /**
     * An empty prompt fails the startsWith check, so extractDelimited never reads a first
     * character that does not exist.
     */
    public static Optional<String> parseCaretPrompt(String prompt) {
        if (!prompt.startsWith(String.valueOf('^')) || !prompt.endsWith(String.valueOf('^'))) {
            return Optional.absent();
        }
        return extractDelimited(prompt, '^');
    }

    @SuppressLint("DefaultLocale")
    private static void appendWords(ImmutableList.Builder<String> out, int num) {
        if (num <= 20) {
            out.add(wordKey(num, false));
        } else {
            out.add(String.format("%1$d", num));
        }
    }

    /**
     * Reads the first character directly, so callers must pass a non-empty string; both callers
     * rule out empty input first.
     */
    private static Optional<String> extractDelimited(String inString, char delimiter) {
        if (inString.charAt(0) == delimiter && inString.charAt(inString.length() - 1) == delimiter) {
            return Optional.of(inString.substring(1, inString.length() - 1));
        }
        return Optional.absent();
    }

    /**
     * Snaps hundredths near a quarter to its bucket: 24 to 29 become 25, 49 to 59 become 50 and 74
     * to 79 become 75. Any other value is returned unchanged.
     */
    private static int roundFractionBucket(int number) {
        if (24 <= number && number < 30) {
            return 25;
        } else if (49 <= number && number < 60) {
            return 50;
        } else if (74 <= number && number < 80) {
            return 75;
        } else {
            return number;
        }
    }
}
