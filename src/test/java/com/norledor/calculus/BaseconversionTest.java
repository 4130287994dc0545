/*
 * Robolectric tests of the base-conversion screen, its Keybase keypad and the Base and base2
 * converters behind them. The first test drives a Baseconversion activity through its digit keys,
 * the From and To dialogs, Convert, Reset and the exit menu item, and reads results back with
 * text. The second starts Keybase with the text under "basegiv" and checks what it returns under
 * "baserec". The third calls Base.convertBase with one-letter base codes, and base2.fromDecimal,
 * directly.
 */
package com.norledor.calculus;

import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class BaseconversionTest {

    /** Opens the From or To dialog and picks a base in it. */
    static void choose(Activity screen, int button, int base) {
        press(screen, button);
        // getLatestDialog is the dialog shown most recently, so this relies on the button having
        // just opened the base dialog; base is the id of a view in it, not a numeric base.
        ShadowDialog.getLatestDialog().findViewById(base).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsWhatTheKeysEnter() throws Exception {
        Baseconversion screen = Robolectric.buildActivity(Baseconversion.class).setup().get();
        // No From base has been chosen yet, so 1 and 0 are read in the starting base: 1010 in
        // binary is 8 + 2 = 10, which shows that base is decimal.
        press(screen, R.id.base1, R.id.base0);
        choose(screen, R.id.convertto, R.id.binary);
        press(screen, R.id.convertbutton);
        assertEquals("1010", text(screen, R.id.convertoutput));

        // A digit after a conversion starts a new input and clears the result.
        press(screen, R.id.base7);
        assertEquals("7", text(screen, R.id.convertinput));
        assertEquals("", text(screen, R.id.convertoutput));
        press(screen, R.id.convertbutton);
        // 7 in binary is 4 + 2 + 1, so 111.
        assertEquals("111", text(screen, R.id.convertoutput));
        // A cancelled press on delete deletes nothing and starts no repeat.
        Ui.cancelledHold(screen.findViewById(R.id.convertdelete));
        assertEquals("7", text(screen, R.id.convertinput));
        // Delete empties the input; Convert on it then changes nothing.
        Ui.tap(screen.findViewById(R.id.convertdelete));
        assertEquals("", text(screen, R.id.convertinput));
        press(screen, R.id.convertbutton);
        // The output still holds 111 from the last conversion, because an empty input leaves it as
        // it was.
        assertEquals("111", text(screen, R.id.convertoutput));

        choose(screen, R.id.convertfrom, R.id.binary);
        assertEquals("Binary", text(screen, R.id.convertfrom));
        assertTrue(screen.findViewById(R.id.base1).isEnabled());
        // With Binary as the source, 1 stays enabled while 2 and A are disabled, so only valid
        // digits can be typed.
        assertFalse(screen.findViewById(R.id.base2).isEnabled());
        assertFalse(screen.findViewById(R.id.baseA).isEnabled());

        press(screen, R.id.base1);
        choose(screen, R.id.convertfrom, R.id.hexadecimal);
        // Switching the source base emptied the input, so the 1 typed in binary does not carry
        // over into hexadecimal.
        assertEquals("", text(screen, R.id.convertinput));
        assertTrue(screen.findViewById(R.id.baseF).isEnabled());
        press(screen, R.id.baseF, R.id.baseF);
        choose(screen, R.id.convertto, R.id.decimal);
        press(screen, R.id.convertbutton);
        // FF is 15 * 16 + 15 = 255.
        assertEquals("255", text(screen, R.id.convertoutput));

        choose(screen, R.id.convertfrom, R.id.octal);
        // 8 is not an octal digit; 17 in octal is 8 + 7 = 15, which is F in hexadecimal.
        assertFalse(screen.findViewById(R.id.base8).isEnabled());
        press(screen, R.id.base1, R.id.base7);
        choose(screen, R.id.convertto, R.id.hexadecimal);
        press(screen, R.id.convertbutton);
        assertEquals("F", text(screen, R.id.convertoutput));

        press(screen, R.id.convertreset);
        assertEquals("", text(screen, R.id.convertoutput));
        shadowOf(screen).clickMenuItem(R.id.convertexit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void keybaseInsertsAtTheCursorDeletesAndReturns() {
        Keybase pad = Robolectric.buildActivity(Keybase.class, new Intent().putExtra("basegiv", "1F")).setup().get();
        EditText field = pad.findViewById(R.id.baseet);
        // With the cursor between 1 and F, A makes 1AF, the dot 1A.F and minus 1A.-F. Delete then
        // removes the minus just before the cursor, leaving 1A.F.
        field.setSelection(1);
        press(pad, R.id.baseA, R.id.basedot, R.id.baseminus, R.id.basedelete);
        assertEquals("1A.F", field.getText().toString());
        // Text put in without a key, as by a paste, is returned too.
        field.getText().append("1");
        press(pad, R.id.basedone);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals("1A.F1", shadowOf(pad).getResultIntent().getStringExtra("baserec"));
    }

    @Test
    public void baseRulesForEachSourceBaseFractionsAndSign() {
        Base base = new Base();
        assertEquals("5.5", base.convertBase("101.1", "B", "D"));
        // T is base 3: 12 is 1 * 3 + 2 = 5.
        assertEquals("5", base.convertBase("12", "T", "D"));
        // Q is base 4: 33 is 3 * 4 + 3 = 15. O is base 8, where 17 is 8 + 7.
        assertEquals("15", base.convertBase("33", "Q", "D"));
        assertEquals("15", base.convertBase("17", "O", "D"));
        // H is base 16: 1F.8 is 31 + 8/16 = 31.5, so fraction digits are read in the source base
        // too.
        assertEquals("31.5", base.convertBase("1F.8", "H", "D"));
        assertEquals("1010.1", base.convertBase("10.5", "D", "B"));
        // Going the other way, 7 is 2 * 3 + 1 (21 in base 3) and 1 * 4 + 3 (13 in base 4).
        assertEquals("21", base.convertBase("7", "D", "T"));
        assertEquals("13", base.convertBase("7", "D", "Q"));
        // The sign is kept apart from the digits, so -5 becomes -101.
        assertEquals("-101", base.convertBase("-5", "D", "B"));
        assertEquals("Error", base.convertBase("", "D", "B"));
        // Empty input gives "Error", and so does a digit outside the source base, such as G in
        // hexadecimal.
        assertEquals("Error", base.convertBase("1G", "H", "D"));

        base2 digits = new base2();
        // Zero gives "0" with no point, because its fraction part is zero.
        assertEquals("0", digits.fromDecimal(BigDecimal.ZERO, 2));
        // BigInteger.toString(16) writes lower-case digits; fromDecimal upper-cases them, so 255
        // comes out as FF.
        assertEquals("FF", digits.fromDecimal(new BigDecimal("255"), 16));
        // A fraction that never runs out stops at the cap.
        assertEquals("0.0001100110", digits.fromDecimal(new BigDecimal("0.1"), 2));
    }
}
