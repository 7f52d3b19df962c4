/*
 * Turns BigInteger values into short text such as 1.5K or 2M, and maps a suffix letter back to its
 * multiplier as a decimal string. A table built once at class load pairs each power of 1000, from
 * 1000^1 to 1000^23, with one letter. abbreviate picks the largest of those powers not above the
 * value and scales by it. suffixToMultiplier repeats the same letters, in the same order, as a
 * separate switch, so a change to one must be made in the other too.
 */
package com.game.util;

import java.math.BigInteger;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberFormatter {

    /**
     * Sorted by key, so floorEntry returns the largest power of 1000 that does not exceed a value.
     */
    private final static NavigableMap<BigInteger, String> thresholds;
    private final static BigInteger thousand;
    private final static String[] suffixes;

    static {
        suffixes = new String[]{
                "K", "M", "B", "T", "P", "E", "Z", "Y", "S", "L", "X", "D", "C", "H", "I", "N", "A", "F", "G", "J", "O", "R", "U"
        };
        thousand = BigInteger.valueOf(1000);
        thresholds = new TreeMap<>();
        for (int i = 0; i < suffixes.length; i++) {
            // Index i gets 1000^(i+1), so K sits at 1000, M at 1,000,000 and U, the last letter,
            // at 1000^23.
            thresholds.put(thousand.pow(i + 1), suffixes[i]);
        }
    }

    public static String abbreviate(BigInteger value) {
        Map.Entry<BigInteger, String> entry = thresholds.floorEntry(value);
        if (entry != null) {
            // Three extra digits are kept, then truncated to one decimal: 1,234,567 with M gives
            // 1234, then 12, then 1.2M. Past 1000^23 the leading part keeps growing, so 1000^24
            // gives 1000U.
            final BigInteger divideBy = entry.getKey().divide(thousand);
            BigInteger thousandths = value.divide(divideBy);
            // Dividing by 100 keeps one decimal digit and drops the rest without rounding: 1,999
            // with K gives 1999, then 19, then 1.9K.
            float units = thousandths.divide(BigInteger.valueOf(100)).floatValue() / 10f;
            // A whole number is printed through int, so 2,000 reads 2K rather than 2.0K.
            if (units % 1 == 0) {
                return ((int) units) + entry.getValue();
            } else {
                return units + entry.getValue();
            }
        }
        // Values below 1000, including zero and any negative value, have no floor entry and come
        // back as plain digits.
        return value + "";
    }

    /**
     * Each letter's multiplier has three more zeros than the one before, in the same order as
     * suffixes, and n gives 1. Matching is case-sensitive. A null suffix throws
     * NullPointerException from the switch, and any unlisted suffix gets the empty string.
     */
    public static String suffixToMultiplier(String suffix) {
        switch (suffix) {
            case "n":
                return "1";
            case "K":
                return "1000";
            case "M":
                return "1000000";
            case "B":
                return "1000000000";
            case "T":
                return "1000000000000";
            case "P":
                return "1000000000000000";
            case "E":
                return "1000000000000000000";
            case "Z":
                return "1000000000000000000000";
            case "Y":
                return "1000000000000000000000000";
            case "S":
                return "1000000000000000000000000000";
            case "L":
                return "1000000000000000000000000000000";
            case "X":
                return "1000000000000000000000000000000000";
            case "D":
                return "1000000000000000000000000000000000000";
            case "C":
                return "1000000000000000000000000000000000000000";
            case "H":
                return "1000000000000000000000000000000000000000000";
            case "I":
                return "1000000000000000000000000000000000000000000000";
            case "N":
                return "1000000000000000000000000000000000000000000000000";
            case "A":
                return "1000000000000000000000000000000000000000000000000000";
            case "F":
                return "1000000000000000000000000000000000000000000000000000000";
            case "G":
                return "1000000000000000000000000000000000000000000000000000000000";
            case "J":
                return "1000000000000000000000000000000000000000000000000000000000000";
            case "O":
                return "1000000000000000000000000000000000000000000000000000000000000000";
            case "R":
                return "1000000000000000000000000000000000000000000000000000000000000000000";
            case "U":
                return "1000000000000000000000000000000000000000000000000000000000000000000000";
        }
        return "";
    }
}
