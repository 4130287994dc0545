package com.norledor.calculus;

import java.math.BigDecimal;
import java.math.BigInteger;

class base2 {
    // A fraction that does not run out in the target base, such as 0.1 in base 2, stops here.
    static final int MAX_FRACTION_DIGITS = 10;

    /**
     * Writes a non-negative value in the given base (2 to 16) with digits 0-9 then A-F: the
     * integer part exactly, then the fraction digit by digit. 10.5 in base 2 gives "1010.1".
     */
    String fromDecimal(BigDecimal value, int base) {
        String digits = "0123456789ABCDEF";
        BigInteger whole = value.toBigInteger();
        String converted = whole.toString(base).toUpperCase();
        BigDecimal fraction = value.subtract(new BigDecimal(whole));
        if (fraction.signum() != 0)
            converted += ".";
        for (int i = 0; i < MAX_FRACTION_DIGITS && fraction.signum() != 0; i++) {
            // The digit is the integer part of fraction * base; its fraction carries on.
            fraction = fraction.multiply(BigDecimal.valueOf(base));
            int digit = fraction.intValue();
            converted += digits.charAt(digit);
            fraction = fraction.subtract(BigDecimal.valueOf(digit));
        }
        return converted;
    }
}
