/*
 * Exercises the prime factorization screen's two tabs. The first tab factors a number or a
 * factorial, and the second finds the LCM or GCD of a comma-separated list. Calculate buttons run
 * background work, so calculate polls until the output text changes. Input state survives tab
 * switches, and the last test calls Primefactor, Gcd and Lcm directly.
 */
package com.norledor.calculus;

import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimefactorizationTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity, built directly
     * rather than through the launcher.
     */
    Primefactorization screen = Robolectric.buildActivity(Primefactorization.class).setup().get();

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses a calculate button and waits for its background task to change the output. */
    String calculate(int button, int output) {
        // The output is compared with its earlier text, so a result equal to the previous output
        // is never seen and waitFor times out after 20 seconds.
        String before = text(output);
        press(screen, button);
        Ui.waitFor(() -> !text(output).equals(before));
        return text(output);
    }

    @Test
    public void factorsAndLcmGcdThroughBothTabs() throws Exception {
        TabHost tabs = screen.findViewById(R.id.tabhost);
        assertNotNull(shadowOf(tabs).getSpecByTag("tab1"));
        assertNotNull(shadowOf(tabs).getSpecByTag("tab2"));
        assertEquals("tab1", tabs.getCurrentTabTag());

        press(screen, R.id.factbutton);
        // An empty input gives a toast and leaves the output blank.
        assertEquals("Number Not Entered", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.factoutput));

        press(screen, R.id.fact3, R.id.fact6, R.id.fact0);
        // 360 = 8 * 9 * 5.
        assertEquals("2^3 * 3^2 * 5", calculate(R.id.factbutton, R.id.factoutput));
        // "!" right after a result clears the tab.
        press(screen, R.id.factfact);
        assertEquals("", text(R.id.factinput));
        assertEquals("", text(R.id.factoutput));
        // The first "!" on the cleared input adds nothing, so the field reads "5!". Then 5! = 120
        // = 2^3 * 3 * 5.
        press(screen, R.id.factfact, R.id.fact5, R.id.factfact);
        assertEquals("5!", text(R.id.factinput));
        assertEquals("2^3 * 3 * 5", calculate(R.id.factbutton, R.id.factoutput));
        press(screen, R.id.fact9, R.id.fact7, R.id.fact1);
        // A cancelled hold deletes nothing, even after the repeat delay has passed.
        Ui.cancelledHold(screen.findViewById(R.id.factdelete));
        assertEquals("971", text(R.id.factinput));
        Ui.tap(screen.findViewById(R.id.factdelete));
        // A tap deletes one character, leaving "97", which is prime and so is shown as itself.
        assertEquals("97", calculate(R.id.factbutton, R.id.factoutput));
        // A digit after a result starts a new input, so tab 1 later reads "12", not "9712".
        press(screen, R.id.fact1, R.id.fact2);

        tabs.setCurrentTabByTag("tab2");
        // The leading comma adds nothing, as the shown set {4,6} proves.
        press(screen, R.id.gcdcomma, R.id.gcd4, R.id.gcdcomma, R.id.gcd6);
        assertEquals("LCM of {4,6}:\n12", calculate(R.id.lcmbutton, R.id.gcdoutput));
        // A comma right after a result clears the input.
        press(screen, R.id.gcdcomma);
        assertEquals("", text(R.id.gcdinput));
        press(screen, R.id.gcd1, R.id.gcd2, R.id.gcdcomma, R.id.gcd1, R.id.gcd8);
        assertEquals("GCD of {12,18}:\n6", calculate(R.id.gcdbutton, R.id.gcdoutput));
        // After 1 is deleted, "4,,6" still holds an empty item, so the GCD is Error.
        press(screen, R.id.gcd4, R.id.gcdcomma, R.id.gcdcomma, R.id.gcd6, R.id.gcd1);
        Ui.tap(screen.findViewById(R.id.gcddelete));
        assertEquals("GCD of {4,,6}:\nError", calculate(R.id.gcdbutton, R.id.gcdoutput));
        press(screen, R.id.gcdreset);
        // After reset, the input is empty, so LCM gives the toast.
        press(screen, R.id.lcmbutton);
        assertEquals("Number Not Entered", ShadowToast.getTextOfLatestToast());

        tabs.setCurrentTabByTag("tab1");
        assertEquals("12", text(R.id.factinput));
        shadowOf(screen).clickMenuItem(R.id.factorexit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void primefactorGcdAndLcmRules() {
        Primefactor factors = new Primefactor();
        assertEquals("2^10", factors.factorize("1024"));
        // 10! = 2^8 * 3^4 * 5^2 * 7.
        assertEquals("2^8 * 3^4 * 5^2 * 7", factors.factorize("10!"));
        // A prime is returned as itself, with no exponent.
        assertEquals("1000000007", factors.factorize("1000000007"));
        assertEquals("3 * 333667", factors.factorize("1001001"));
        // Empty input, 1, 0!, stray letters, a doubled or leading "!" and negatives all give
        // "Error"; each input is its own failure message.
        for (String malformed : new String[] {"", "1", "0!", "12a", "2!!", "!5", "-4"}) {
            assertEquals(malformed, "Error", factors.factorize(malformed));
        }
        assertEquals("6", Gcd.calculate("12,18"));
        assertEquals("4", Gcd.calculate("8,12,20"));
        // A single number is its own GCD.
        assertEquals("7", Gcd.calculate("7"));
        assertEquals("Error", Gcd.calculate("4,,6"));
        assertEquals("12", Lcm.calculate("2,3,4"));
        assertEquals("Error", Lcm.calculate("4,,6"));
        // An LCM of zeros is Error.
        assertEquals("Error", Lcm.calculate("0,0"));
        assertEquals("Error", Lcm.calculate("x"));
    }
}
