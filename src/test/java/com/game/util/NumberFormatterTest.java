/*
 * Checks money abbreviation with suffixes and the reverse lookup from suffix to multiplier.
 */
package com.game.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void abbreviatesMoneyWithOneTruncatedDecimal() {
        assertEquals("999", NumberFormatter.abbreviate(BigInteger.valueOf(999)));
        assertEquals("1K", NumberFormatter.abbreviate(BigInteger.valueOf(1000)));
        assertEquals("2.6K", NumberFormatter.abbreviate(BigInteger.valueOf(2600)));
        assertEquals("21.4K", NumberFormatter.abbreviate(BigInteger.valueOf(21400)));
        // Truncated, not rounded: 1,299,999 is 1.29 million and shows 1.2M.
        assertEquals("1.2M", NumberFormatter.abbreviate(BigInteger.valueOf(1_299_999)));
        // 1000^24 is 10^72; it shows as 1000 of the U unit, with no larger suffix.
        assertEquals("1000U", NumberFormatter.abbreviate(BigInteger.valueOf(1000).pow(24)));
    }

    @Test
    public void suffixMapsBackToItsMultiplier() {
        assertEquals("1000000", NumberFormatter.suffixToMultiplier("M"));
        // An unknown suffix gets no multiplier.
        assertEquals("", NumberFormatter.suffixToMultiplier("?"));
    }
}
