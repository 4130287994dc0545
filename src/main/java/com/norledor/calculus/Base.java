/*
 * Turns a signed number string into one BigDecimal and writes that value in a second base. The
 * sign is split off first. Each non-decimal source branch locates the point and adds integer
 * digits as digit times a power of the base, and fraction digits as double quotients. The target
 * letter then chooses result.toString() or base2.fromDecimal with the matching radix.
 */
package com.norledor.calculus;

import java.math.BigDecimal;

//..the class Base and base2 is just for converting one base system to another.
class Base {

    /**
     * Converts number between bases named by the first letter of fromBase and toBase: D 10, B 2,
     * T 3, Q 4, O 8, H 16. Any exception, such as an empty string or a non-digit, returns "Error".
     */
    String convertBase(String number, String fromBase, String toBase) {
        try {
            // Stays empty unless set: the B, T, Q and O branches store the decimal string here,
            // and a matching target letter overwrites it.
            String converted = "";
            base2 converter = new base2();
            // result sums the magnitude's value, and r is the place value of the current integer
            // digit.
            BigDecimal result = BigDecimal.ZERO, r = BigDecimal.ZERO;
            // neg marks a stripped minus; l is the string length, and m is the point's index, or l
            // when there is no point.
            int neg = 0, l, m;
            // Letters map by character code minus 65, so 'A' to 'F' give 10 to 15. Other letters,
            // lowercase included, index outside the array and end in "Error".
            int letterValues[] = {10, 11, 12, 13, 14, 15};
            // Stripping the sign lets the branches parse the magnitude alone; the sign is re-added
            // at the end.
            if (number.charAt(0) == '-') {
                neg = 1;
                number = number.substring(1);
            }
            if (fromBase.charAt(0) == 'D')
                result = new BigDecimal(number);
            if (fromBase.charAt(0) == 'B') {
                l = number.length();
                m = 0;
                while (m < l && number.charAt(m) != '.')
                    m++;
                // Index m is the point itself and passes neither test, so it is skipped. Example:
                // "101.1" gives m = 3 and place values 4, 2, 1, so 4 + 0 + 1 = 5. Adding 1 / 2^1 =
                // 0.5 at i = 4 gives 5.5.
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(2).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(number.substring(i, i + 1)))));
                    // Fraction digit i weighs base^-(i - m), computed in double before it becomes
                    // a BigDecimal.
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(number.substring(i, i + 1)))
                                / Math.pow(2, (i - m))));
                }
                converted = result.toString();
            }
            // Same loop with base 3: "12.1" gives 3 + 2 + 1/3.
            if (fromBase.charAt(0) == 'T') {
                l = number.length();
                m = 0;
                while (m < l && number.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(3).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(number.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(number.substring(i, i + 1)))
                                / Math.pow(3, (i - m))));
                }
                converted = result.toString();
            }
            if (fromBase.charAt(0) == 'Q') {
                l = number.length();
                m = 0;
                while (m < l && number.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(4).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(number.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(number.substring(i, i + 1)))
                                / Math.pow(4, (i - m))));
                }
                converted = result.toString();
            }
            if (fromBase.charAt(0) == 'O') {
                l = number.length();
                m = 0;
                while (m < l && number.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(8).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(number.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(number.substring(i, i + 1)))
                                / Math.pow(8, (i - m))));
                }
                converted = result.toString();
            }
            // Hex handles digit and letter positions separately and leaves converted unset, so its
            // text comes only from the target step. Example: "A.8" gives m = 1, then 10 * 16^0 =
            // 10 plus 8 / 16, for 10.5.
            if (fromBase.charAt(0) == 'H') {
                l = number.length();
                m = 0;
                while (m < l && number.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) {
                        if (Character.isDigit(number.charAt(i)))
                            r = BigDecimal.valueOf(16).pow((m - i) - 1);
                        if (Character.isDigit(number.charAt(i)))
                            result = result.add(r.multiply(BigDecimal.valueOf(Integer
                                    .parseInt(number.substring(i, i + 1)))));
                        if (Character.isLetter(number.charAt(i)))
                            r = BigDecimal.valueOf(16).pow((m - i) - 1);
                        if (Character.isLetter(number.charAt(i)))
                            result = result.add(r.multiply(BigDecimal
                                    .valueOf(letterValues[number.charAt(i) - 65])));
                    }
                    if (i > m) {
                        if (Character.isDigit(number.charAt(i)))
                            result = result.add(BigDecimal.valueOf((Integer
                                    .parseInt(number.substring(i, i + 1))) / Math.pow(16, (i - m))));
                        if (Character.isLetter(number.charAt(i)))
                            result = result.add(BigDecimal.valueOf((letterValues[number.charAt(i) - 65]) / Math.pow(16, (i - m))));
                    }
                }
            }
            // The target letter selects the radix passed to base2.fromDecimal. If it is none of
            // the six letters, converted keeps whatever string a source branch stored.
            if (toBase.charAt(0) == 'B')
                converted = converter.fromDecimal(result, 2);
            if (toBase.charAt(0) == 'T')
                converted = converter.fromDecimal(result, 3);
            if (toBase.charAt(0) == 'Q')
                converted = converter.fromDecimal(result, 4);
            if (toBase.charAt(0) == 'O')
                converted = converter.fromDecimal(result, 8);
            if (toBase.charAt(0) == 'H')
                converted = converter.fromDecimal(result, 16);
            if (toBase.charAt(0) == 'D')
                converted = result.toString();
            // Puts back the sign removed at the start.
            if (neg != 0)
                return "-" + converted;
            return converted;
        } catch (Exception e) {
            return "Error";
        }
    }

}
