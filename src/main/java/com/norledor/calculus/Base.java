package com.norledor.calculus;

import java.math.BigDecimal;

//..the class Base and base2 is just for converting one base system to another.
class Base {

    /**
     * Converts xy between bases named by the first letter of s (source) and t (target): D 10, B 2,
     * T 3, Q 4, O 8, H 16. Any exception, such as an empty string or a non-digit, returns "Error".
     */
    String convertBase(String xy, String s, String t) {
        try {
            String a = "";
            base2 h = new base2();
            BigDecimal result = BigDecimal.ZERO, r = BigDecimal.ZERO;
            int neg = 0, l, m;
            int q[] = {10, 11, 12, 13, 14, 15};
            // The sign is removed here and added back at the end, so the digit loops see only the
            // magnitude.
            if (xy.charAt(0) == '-') {
                neg = 1;
                xy = xy.substring(1);
            }
            if (s.charAt(0) == 'D')
                result = new BigDecimal(xy);
            if (s.charAt(0) == 'B') {
                l = xy.length();
                m = 0;
                // m stops at the '.' index, or at the length when there is none.
                while (m < l && xy.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    // An integer digit at i has weight base^(m-i-1). For example, binary "101.1"
                    // gives m=3, then 1*4 + 0*2 + 1*1 = 5.
                    if (i < m) r = BigDecimal.valueOf(2).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(xy.substring(i, i + 1)))));
                    // i > m skips the '.' itself. A fraction digit at i is divided by base^(i-m),
                    // so "101.1" adds 1/2 and gives 5.5. The division runs in double before it
                    // reaches BigDecimal.
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(xy.substring(i, i + 1)))
                                / Math.pow(2, (i - m))));
                }
                a = result.toString();
            }
            if (s.charAt(0) == 'T') {
                l = xy.length();
                m = 0;
                while (m < l && xy.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(3).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(xy.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(xy.substring(i, i + 1)))
                                / Math.pow(3, (i - m))));
                }
                a = result.toString();
            }
            if (s.charAt(0) == 'Q') {
                l = xy.length();
                m = 0;
                while (m < l && xy.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(4).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(xy.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(xy.substring(i, i + 1)))
                                / Math.pow(4, (i - m))));
                }
                a = result.toString();
            }
            if (s.charAt(0) == 'O') {
                l = xy.length();
                m = 0;
                while (m < l && xy.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) r = BigDecimal.valueOf(8).pow((m - i) - 1);
                    if (i < m)
                        result = result.add(r.multiply(BigDecimal
                                .valueOf(Integer.parseInt(xy.substring(i, i + 1)))));
                    if (i > m)
                        result = result.add(BigDecimal.valueOf((Integer.parseInt(xy.substring(i, i + 1)))
                                / Math.pow(8, (i - m))));
                }
                a = result.toString();
            }
            if (s.charAt(0) == 'H') {
                l = xy.length();
                m = 0;
                while (m < l && xy.charAt(m) != '.')
                    m++;
                for (int i = 0; i < l; i++) {
                    if (i < m) {
                        if (Character.isDigit(xy.charAt(i)))
                            r = BigDecimal.valueOf(16).pow((m - i) - 1);
                        if (Character.isDigit(xy.charAt(i)))
                            result = result.add(r.multiply(BigDecimal.valueOf(Integer
                                    .parseInt(xy.substring(i, i + 1)))));
                        if (Character.isLetter(xy.charAt(i)))
                            r = BigDecimal.valueOf(16).pow((m - i) - 1);
                        if (Character.isLetter(xy.charAt(i)))
                            result = result.add(r.multiply(BigDecimal
                                    .valueOf(q[xy.charAt(i) - 65])));
                    }
                    if (i > m) {
                        if (Character.isDigit(xy.charAt(i)))
                            result = result.add(BigDecimal.valueOf((Integer
                                    .parseInt(xy.substring(i, i + 1))) / Math.pow(16, (i - m))));
                        if (Character.isLetter(xy.charAt(i)))
                            result = result.add(BigDecimal.valueOf((q[xy.charAt(i) - 65]) / Math.pow(16, (i - m))));
                    }
                }
            }
            if (t.charAt(0) == 'B')
                a = h.fromDecimal(result, 2);
            if (t.charAt(0) == 'T')
                a = h.fromDecimal(result, 3);
            if (t.charAt(0) == 'Q')
                a = h.fromDecimal(result, 4);
            if (t.charAt(0) == 'O')
                a = h.fromDecimal(result, 8);
            if (t.charAt(0) == 'H')
                a = h.fromDecimal(result, 16);
            if (t.charAt(0) == 'D')
                a = result.toString();
            // The magnitude is formatted first and the sign is prefixed afterwards, so binary
            // "-101" converted to decimal gives "-5".
            if (neg != 0)
                return "-" + a;
            return a;
        } catch (Exception e) {
            return "Error";
        }
    }

}
