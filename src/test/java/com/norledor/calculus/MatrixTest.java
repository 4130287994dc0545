/*
 * Drives the matrix screen, its two keypads and the matrix math classes under Robolectric. A
 * field's keypad is opened through Ui, cleared, typed on character by character and finished, and
 * its result is handed back to the screen. submit presses submit, builds the drawing activity from
 * the Intent the screen started, lays its view out on a 480x800 bitmap canvas and collects every
 * drawn string in order. The UI tests compare those strings, and the last test calls the parser,
 * determinant, adjugate, inverse and bracket simplifier directly.
 */
package com.norledor.calculus;

import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatrixTest {
    /**
     * KEYS and IDS are parallel arrays of 27 entries: the character at index i of KEYS is typed by
     * the button IDS[i]. For example, 'A' at 0 maps to R.id.mA, ',' at 25 to R.id.m1comma and '.'
     * at 26 to R.id.m1dot.
     */
    static final String KEYS = "ABCDEF0123456789+-*/^()[],.";
    static final int[] IDS = {R.id.mA, R.id.mB, R.id.mC, R.id.mD, R.id.mE, R.id.mF, R.id.m10, R.id.m11,
            R.id.m12, R.id.m13, R.id.m14, R.id.m15, R.id.m16, R.id.m17, R.id.m18, R.id.m19, R.id.m1plus,
            R.id.m1minus, R.id.m1mul, R.id.m1divide, R.id.m1power, R.id.m1open, R.id.m1close, R.id.m1sopen,
            R.id.m1sclose, R.id.m1comma, R.id.m1dot};

    /** Types text on a matrix keypad, key by key. */
    static void type(Activity pad, String text) {
        for (char c : text.toCharArray()) {
            // A character missing from KEYS gives indexOf -1, and IDS[-1] throws
            // ArrayIndexOutOfBoundsException, so text may hold no spaces or lowercase letters.
            press(pad, IDS[KEYS.indexOf(c)]);
        }
    }

    /** Clears the keypad the field opens, types text, presses done and hands the result back. */
    static void enter(Activity screen, int field, String text) {
        // openPad only peeks at the started-for-result Intent, so it stays queued for returnResult
        // to take below.
        Activity pad = Ui.openPad(screen, field);
        EditText shown = pad.findViewById(R.id.met1);
        // One delete per press until the field is empty, so an earlier entry is replaced rather
        // than appended to; the loop ends only if each press removes a character.
        while (shown.length() > 0) {
            press(pad, R.id.m1delete);
        }
        type(pad, text);
        // Done must finish the keypad with a result, because returnResult asserts it finished and
        // delivers that result to the screen.
        press(pad, R.id.m1done);
        Ui.returnResult(screen, pad);
    }

    /** Submits, starts Matrixcanvas with the Intent Matrix built, and reads the text its view draws. */
    static List<String> submit(Matrix screen) {
        // getNextStartedActivity removes the Intent from the queue, so each submit reads only what
        // its own press started.
        press(screen, R.id.bsubmit);
        Intent started = shadowOf(screen).getNextStartedActivity();
        Matrixcanvas canvas = Robolectric.buildActivity(Matrixcanvas.class, started).setup().get();
        View view = canvas.canvasView;
        // An exact measure and layout give the view a size before draw, so its text lands at real
        // positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Canvas drawn = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.draw(drawn);
        // The shadow records each drawText call in order, so index 0 is the title such as
        // "A*B:--", followed by the cells row by row.
        ShadowCanvas shadow = shadowOf(drawn);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * Returns the four cells of a 2x2 result in row order, starting at index from; subList throws
     * if fewer than from+4 strings were drawn.
     */
    static List<String> entries(List<String> texts, int from) {
        return texts.subList(from, from + 4);
    }

    @Test
    public void drawsTheMatrixItsInverseDeterminantAndAdjoint() {
        // Launched through its launcher entry, so Matrix must have one in the manifest or launch
        // throws AssertionError.
        Matrix screen = StartTest.launch(Matrix.class);
        // With no equation the first entry is drawn, so it must not be empty.
        press(screen, R.id.bsubmit);
        // With the first entry empty, submit only shows a toast and starts no drawing activity.
        assertEquals("Some entries are missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Ticking sd, si and sa adds the determinant, inverse and adjoint, drawn in that section
        // order: matrix, inverse, determinant, adjoint.
        enter(screen, R.id.eta, "[[1,2][3,4]]");
        press(screen, R.id.sd, R.id.si, R.id.sa);
        String a = "[[1.0,2.0][3.0,4.0]]";
        // Worked numbers: det = 1*4 - 2*3 = -2, adjoint = [[4,-2][-3,1]], inverse = adjoint / -2 =
        // [[-2,1][1.5,-0.5]].
        assertEquals(List.of(a + ":--", "1.0", "2.0", "3.0", "4.0", "Inverse of " + a + ":", "-2.0", "1.0", "1.5",
                "-0.5", "Determinant of " + a + ":", "-2.0", "Adjoint of " + a + ":", "4.0", "-2.0", "-3.0", "1.0"),
                submit(screen));

        // A box ticked twice is off again.
        press(screen, R.id.si, R.id.sd, R.id.sa);
        ((EditText) screen.findViewById(R.id.eta)).setText("[[sqrt(4),1][0,1]]");
        // Text set directly is still simplified, with sqrt(4) drawn as 2.0. With the boxes off,
        // only the matrix is drawn.
        assertEquals(List.of("[[2.0,1.0][0.0,1.0]]:--", "2.0", "1.0", "0.0", "1.0"), submit(screen));
    }

    /** Submits an equation that names a row with no matrix, which starts nothing. */
    static void refused(Matrix screen, String equation) {
        // Enters the equation, then clears queued started Intents so the null check reflects only
        // this submit press.
        enter(screen, R.id.eteq, equation);
        shadowOf(screen).clearNextStartedActivities();
        press(screen, R.id.bsubmit);
        assertEquals("Some entries are missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void equationsOverTwoEntries() {
        Matrix screen = StartTest.launch(Matrix.class);
        enter(screen, R.id.eta, "[[1,2][3,4]]");
        // badd reveals the second entry field.
        press(screen, R.id.badd);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etb).getVisibility());
        // B names a field that is shown but still empty, so the equation is refused.
        refused(screen, "B");
        enter(screen, R.id.etb, "[[5,6][7,8]]");
        // Each case is an equation and its four cells in row order. For example, A*B row 1 is
        // 1*5+2*7 = 19 and 1*6+2*8 = 22, and A^2 = [[1+6,2+8][3+12,6+16]].
        String[][] cases = {{"A*B", "19.0", "22.0", "43.0", "50.0"}, {"A+B", "6.0", "8.0", "10.0", "12.0"},
                {"A-B", "-4.0", "-4.0", "-4.0", "-4.0"}, {"2*A", "2.0", "4.0", "6.0", "8.0"},
                {"A^2", "7.0", "10.0", "15.0", "22.0"}, {"A^-1", "-2.0", "1.0", "1.5", "-0.5"},
                {"-A", "-1.0", "-2.0", "-3.0", "-4.0"}, {"-(A+B)", "-6.0", "-8.0", "-10.0", "-12.0"}};
        for (String[] c : cases) {
            enter(screen, R.id.eteq, c[0]);
            List<String> texts = submit(screen);
            assertEquals(c[0] + ":--", texts.get(0));
            // The equation itself is the failure message, so a broken case names itself.
            assertEquals(c[0], List.of(c).subList(1, 5), entries(texts, 1));
        }
        // A letter for a row that was not added starts nothing.
        refused(screen, "C");
        // bpop hides the B field and empties it.
        press(screen, R.id.bpop);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.etb).getVisibility());
        assertEquals("", ((EditText) screen.findViewById(R.id.etb)).getText().toString());
    }

    @Test
    public void keypadsInsertAtTheCursorDeleteAndReturn() {
        // Each row holds a keypad class, the extra it reads its starting text from, and the extra
        // it returns its text under.
        Object[][] pads = {{Keymatrix.class, "giv", "rec"}, {Keymatrix1.class, "key1", "key2"}};
        for (Object[] p : pads) {
            Activity pad = Robolectric.buildActivity(((Class<?>) p[0]).asSubclass(Activity.class),
                    new Intent().putExtra((String) p[1], "[1]")).setup().get();
            EditText field = pad.findViewById(R.id.met1);
            // Cursor between '[' and '1': typing gives "[2,A1]", delete removes the 'A' before the
            // cursor giving "[2,1]", and the appended "0" gives "[2,1]0".
            field.setSelection(1);
            type(pad, "2,A");
            press(pad, R.id.m1delete);
            // Text put in without a key, as by a paste, is returned too.
            field.getText().append("0");
            press(pad, R.id.m1done);
            assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
            assertEquals("[2,1]0", shadowOf(pad).getResultIntent().getStringExtra((String) p[2]));
        }
    }

    /**
     * Checks the row count first, then each row with tolerance 1e-9, so rounding in values such as
     * 1/6 passes; assertArrayEquals also checks each row's length.
     */
    static void assertMatrix(double[][] expected, double[][] actual) {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], actual[i], 1e-9);
        }
    }

    @Test
    public void parserAndMatrixRules() {
        matrixop parser = new matrixop();
        String a = "[[1,2][3,4]]", b = "[[5,6][7,8]]";
        assertMatrix(new double[][] {{19, 22}, {43, 50}}, parser.parse(a + "*" + b));
        assertMatrix(new double[][] {{6, 8}, {10, 12}}, parser.parse(a + " + " + b));
        // Subtraction groups left to right: (A-B)-A = -B.
        assertMatrix(new double[][] {{-5, -6}, {-7, -8}}, parser.parse(a + "-" + b + "-" + a));
        // The bracketed sum is taken first: [[6,8][10,12]]*A gives [[6+24,12+32][10+36,20+48]].
        assertMatrix(new double[][] {{30, 44}, {46, 68}}, parser.parse("(" + a + "+" + b + ")*" + a));
        // ^ binds tighter than *: 3*(A^2) = 3*[[7,10][15,22]].
        assertMatrix(new double[][] {{21, 30}, {45, 66}}, parser.parse("3*" + a + "^2"));
        assertMatrix(new double[][] {{37, 54}, {81, 118}}, parser.parse(a + "^3"));
        // B times the inverse of A: [[5,6][7,8]]*[[-2,1][1.5,-0.5]] = [[-10+9,5-3][-14+12,7-4]].
        assertMatrix(new double[][] {{-1, 2}, {-2, 3}}, parser.parse(b + "*" + a + "^-1"));
        assertMatrix(new double[][] {{-1, 2}, {3, -4}}, parser.parse("[[-1,2][3,-4]]"));
        // A 2x1 column is accepted, so rows of one element parse.
        assertMatrix(new double[][] {{1}, {2}}, parser.parse("[[1][2]]"));

        double[][] m = {{2, 0, 1}, {1, 3, 2}, {1, 1, 2}};
        // Expanding along row 0: 2*(3*2-2*1) - 0 + 1*(1*1-3*1) = 8 - 2 = 6.
        assertEquals(6, new det1().determinant(m, 3), 1e-9);
        // A singular matrix must give exactly 0, since the delta is 0.
        assertEquals(0, new det1().determinant(new double[][] {{1, 2}, {2, 4}}, 2), 0);
        double[][] adjugate = new adj2().adjugate(m, 3);
        // Transposed cofactors; for example, entry [0][1] is -(0*2-1*1) = 1.
        assertMatrix(new double[][] {{4, 1, -3}, {0, 3, -3}, {-2, -2, 6}}, adjugate);
        assertMatrix(adjugate, new adj2().adjoint(m, 3));
        // The adjugate of a 1x1 matrix is [[1]], whatever its entry.
        assertMatrix(new double[][] {{1}}, new adj2().adjugate(new double[][] {{7}}, 1));
        // Adjugate divided by det 6: 4/6, 1/6, -3/6 and so on.
        assertMatrix(new double[][] {{4 / 6.0, 1 / 6.0, -0.5}, {0, 0.5, -0.5}, {-1 / 3.0, -1 / 3.0, 1}},
                new inv1().inverse(m, 3));
        // Each bracketed term is evaluated on its own and written as a double: sqrt(4) gives 2.0
        // and 1/2 gives 0.5.
        assertEquals("[[2.0,-1.0][0.5,1.0]]", new Simplify().evaluateBracketTerms("[[sqrt(4),-1][1/2,1]]"));
    }
}
