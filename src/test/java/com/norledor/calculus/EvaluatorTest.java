package com.norledor.calculus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The evaluators every calculating screen rests on, and the integral's formatting. */
public class EvaluatorTest {

    @Test
    public void expressionEvaluatorKeepsPrecedenceSignsAndFunctions() {
        ExpressionEvaluator ev = new ExpressionEvaluator();
        assertEquals(14, ev.evaluate("2+3*4", 0), 0);
        assertEquals(18, ev.evaluate("2*3^2", 0), 0);
        assertEquals(3, ev.evaluate("5-1-1", 0), 0);
        assertEquals(-6, ev.evaluate("2*-3", 0), 0);
        // A signed factor or a negative power stays inside the subtracted or multiplied operand.
        assertEquals(16, ev.evaluate("10-2*-3", 0), 0);
        assertEquals(2 / 3.0, ev.evaluate("2*3^-1", 0), 1e-12);
        assertEquals(2 / 3.0, ev.evaluate("2*(3)^-1", 0), 1e-12);
        assertEquals(6, ev.evaluate("sqrt(16)+abs(-2)", 0), 0);
        assertEquals(9, ev.evaluate("(1+x)*3", 2), 0);
        assertEquals(Math.PI, ev.evaluate("pi", 0), 0);
        // Malformed input gives 0.
        assertEquals(0, ev.evaluate("sin((", 0), 0);
        assertEquals(0, ev.evaluate("", 0), 0);
    }

    @Test
    public void functionEngineAgreesButNeedsABracketedNegative() {
        FunctionEngine fe = new FunctionEngine();
        assertEquals(14, fe.Evaluate("2+3*x", 4), 0);
        assertEquals(18, fe.Evaluate("2*x^2", 3), 0);
        assertEquals(3, fe.Evaluate("5-1-1", 0), 0);
        assertEquals(6, fe.Evaluate("sqrt(16)+abs(-2)", 0), 0);
        assertEquals(-6, fe.Evaluate("2*(-3)", 0), 0);
        assertEquals(-3, fe.Evaluate("-3", 0), 0);
        // A minus after an operator gets no 0 operand; any error gives 0.
        assertEquals(0, fe.Evaluate("2*-3", 0), 0);
        assertEquals(0, fe.Evaluate("", 0), 0);
    }

    @Test
    public void integralIsFormattedToFourDecimals() {
        Integrate in = new Integrate();
        assertEquals("0.3333", in.formatDefiniteIntegral("x^2", "1", "0"));
        // An exact result keeps all its integer digits.
        assertEquals("1000.0", in.formatDefiniteIntegral("1", "1000", "0"));
        // Simpson's rounding noise (49.99999999999998) is rounded off before the decimals are cut.
        assertEquals("50.0", in.formatDefiniteIntegral("x", "10", "0"));
        assertEquals("5.0*10^-5", in.formatDefiniteIntegral("x", "0.01", "0"));
        assertEquals("0.0", in.formatDefiniteIntegral("x", "0.001", "0"));
        // A result that is not finite passes through.
        assertEquals("Infinity", in.formatDefiniteIntegral("1/x", "1", "0"));
    }
}
