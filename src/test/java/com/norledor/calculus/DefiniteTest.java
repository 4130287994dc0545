/*
 * Robolectric tests of the definite screen, which integrates an expression between two limits, and
 * of its two keypads: Keyb for the integrand and Keyintegral for the limits. The integrate helper
 * presses the calculate key and reads the output only once that view has text, so a result written
 * after the press returns is still seen. Each keypad test starts its activity with an Intent extra
 * holding the starting text. It then checks the text returned under that keypad's result key.
 */
package com.norledor.calculus;

import static com.norledor.calculus.Ui.enter;
import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefiniteTest {

    static String integrate(definite screen) {
        TextView output = screen.findViewById(R.id.integrateouput);
        press(screen, R.id.intercalc);
        // The result is read only once the output is non-empty, so a calculation that finishes
        // after the press is still read.
        Ui.waitFor(() -> output.length() > 0);
        return output.getText().toString();
    }

    @Test
    public void integratesWhatTheKeypadsEnter() {
        definite screen = Robolectric.buildActivity(definite.class).setup().get();
        enter(screen, R.id.etint, R.id.x, R.id.bpower, R.id.b2, R.id.close, R.id.ok);
        enter(screen, R.id.from, R.id.i0, R.id.idone);
        enter(screen, R.id.to, R.id.i1, R.id.idone);
        // The power key wrote "^(" and the close key ")", so the integrand reads x^(2).
        assertEquals("x^(2)", ((EditText) screen.findViewById(R.id.etint)).getText().toString());
        // The integral of x^2 from 0 to 1 is 1/3, shown to four decimals as 0.3333.
        assertEquals("0.3333", integrate(screen));

        shadowOf(screen).clickMenuItem(R.id.intereset);
        assertEquals("", ((TextView) screen.findViewById(R.id.integrateouput)).getText().toString());
        enter(screen, R.id.etint, R.id.sin, R.id.x, R.id.close, R.id.ok);
        enter(screen, R.id.from, R.id.i0, R.id.idone);
        enter(screen, R.id.to, R.id.ipi, R.id.idone);
        // The integral of sin x from 0 to pi is 2, shown as 2.0.
        assertEquals("2.0", integrate(screen));

        // The limits are expressions: x from pi to 2*pi is 1.5 pi^2.
        shadowOf(screen).clickMenuItem(R.id.intereset);
        enter(screen, R.id.etint, R.id.x, R.id.ok);
        enter(screen, R.id.from, R.id.ipi, R.id.idone);
        enter(screen, R.id.to, R.id.i2, R.id.imul, R.id.ipi, R.id.idone);
        // 1.5 * pi^2 is 1.5 * 9.8696, about 14.8044, so the upper limit 2*pi was evaluated as an
        // expression and not taken literally.
        assertEquals("14.8044", integrate(screen));

        shadowOf(screen).clickMenuItem(R.id.inteexit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesMissingEntriesAndReversedLimits() {
        definite screen = Robolectric.buildActivity(definite.class).setup().get();
        enter(screen, R.id.etint, R.id.x, R.id.ok);
        enter(screen, R.id.from, R.id.i2, R.id.idone);
        press(screen, R.id.intercalc);
        // Only the integrand and the lower limit are set, so a toast reports the missing upper
        // limit.
        assertEquals("Some entries are missing", ShadowToast.getTextOfLatestToast());

        enter(screen, R.id.to, R.id.i1, R.id.idone);
        press(screen, R.id.intercalc);
        assertEquals("Upper limit is less than lower limit!!!", ShadowToast.getTextOfLatestToast());
        // The upper limit 1 is below the lower limit 2, so the toast names the order. No dialog
        // was shown, which the assertion message takes to mean the calculation never started.
        assertNull("the calculation started", ShadowDialog.getLatestDialog());
    }

    @Test
    public void keybInsertsAtTheCursorDeletesAndAnswers() throws Exception {
        Intent intent = new Intent().putExtra("key", "x+1").putExtra("type", "fx");
        Keyb pad = Robolectric.buildActivity(Keyb.class, intent).setup().get();
        EditText field = pad.findViewById(R.id.et);
        field.setSelection(1);
        press(pad, R.id.bpower, R.id.sin, R.id.x);
        // The cursor sits after the x of x+1. The power key inserts "^(", sin inserts "sin(" and x
        // inserts x, each at the cursor, giving x^(sin(x+1.
        assertEquals("x^(sin(x+1", field.getText().toString());
        Ui.tap(pad.findViewById(R.id.del));
        Ui.cancelledHold(pad.findViewById(R.id.del));
        field.getText().append("2");
        press(pad, R.id.ok);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // Delete removed the x before the cursor and the cancelled hold removed nothing. Appending
        // 2 then gives x^(sin(+12, which is returned under "answer".
        assertEquals("x^(sin(+12", shadowOf(pad).getResultIntent().getStringExtra("answer"));

        Keyb para = Robolectric.buildActivity(Keyb.class,
                new Intent().putExtra("key", "").putExtra("type", "para")).setup().get();
        press(para, R.id.x);
        // With type "para" the x key writes t instead of x.
        assertEquals("t", ((EditText) para.findViewById(R.id.et)).getText().toString());
    }

    @Test
    public void keyintegralInsertsAtTheCursorDeletesAndReturns() throws Exception {
        Keyintegral pad = Robolectric.buildActivity(Keyintegral.class,
                new Intent().putExtra("igiv", "2")).setup().get();
        EditText field = pad.findViewById(R.id.iet);
        field.setSelection(0);
        press(pad, R.id.ipi, R.id.imul, R.id.i3);
        // With the cursor at 0, before the 2, pi, * and 3 are inserted in turn, giving pi*32.
        assertEquals("pi*32", field.getText().toString());
        Ui.tap(pad.findViewById(R.id.idelete));
        // A cancelled press deletes nothing, and text put in without a key is returned too.
        Ui.cancelledHold(pad.findViewById(R.id.idelete));
        field.getText().append("1");
        press(pad, R.id.idone);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // Delete removed the 3 before the cursor, and the appended 1 went to the end, so "irec"
        // holds pi*21.
        assertEquals("pi*21", shadowOf(pad).getResultIntent().getStringExtra("irec"));
    }
}
