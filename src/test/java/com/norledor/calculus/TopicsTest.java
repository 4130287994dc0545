/*
 * Checks the topic screens. eachRowOpensCn launches a list screen, clicks each row, and builds Cn
 * from the started Intent. It then checks that Cn's title equals the row's item and that its image
 * came from the expected drawable, and that back finishes Cn. The other tests check the first
 * lines of the Rolles and Mvt statements, and the About link's look and the send Intent it starts.
 */
package com.norledor.calculus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /** Taps every row of a list screen and checks that Cn shows the row's title and its own drawable. */
    static void eachRowOpensCn(Class<? extends Activity> list, String... drawables) {
        Activity screen = StartTest.launch(list);
        ListView rows = screen.findViewById(R.id.listView1);
        // Drawables are given in row order, one per row, so a row added or removed fails here
        // first.
        assertEquals(drawables.length, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            // A null view is passed, and the row position doubles as its id.
            rows.performItemClick(null, i, i);
            Intent started = shadowOf(screen).getNextStartedActivity();
            Cn cn = Robolectric.buildActivity(Cn.class, started).setup().get();
            assertEquals(rows.getItemAtPosition(i), cn.getTitle().toString());
            ImageView image = cn.findViewById(R.id.img);
            // The shadow drawable records the resource id it was inflated from, and
            // getResourceEntryName turns that id into a name such as "fnctn".
            int shown = shadowOf(image.getDrawable()).getCreatedFromResId();
            // The row's text is the failure message, so a mismatch names its row.
            assertEquals(rows.getItemAtPosition(i).toString(), drawables[i],
                    cn.getResources().getResourceEntryName(shown));
            cn.onBackPressed();
            assertTrue(cn.isFinishing());
        }
    }

    @Test
    public void function() {
        // 14 rows, in list order.
        eachRowOpensCn(Function.class, "fnctn", "testfunctn", "typffntn", "eveodd", "composite", "expon",
                "logfnc", "modfunc", "periodic", "reciprocal", "fractnfunc", "grtintfun", "codomai", "domrange");
    }

    @Test
    public void limits() {
        eachRowOpensCn(Limits.class, "limitdef", "oneside", "theorems", "verticalasym", "horizontalasymp",
                "lhosp", "expansion", "misc");
    }

    @Test
    public void applicationOfDerivatives() {
        eachRowOpensCn(Aod.class, "incdecr", "maxmin", "tannorm", "property", "extcrt", "dertest", "grtlst");
    }

    @Test
    public void area() {
        eachRowOpensCn(Area.class, "area1", "area2", "area3", "areabond");
    }

    @Test
    public void integration() {
        eachRowOpensCn(Integration.class, "defin", "basicint", "intstnd2", "intrational", "byparts", "subst",
                "impres", "intformm", "partial", "successive");
    }

    @Test
    public void typesOfFunction() {
        // eveodd, composite and expon also appear in the function list, so different lists may
        // show the same drawable.
        eachRowOpensCn(Typesoffxn.class, "properties", "eveodd", "inversefxn", "composite", "expon");
    }

    static String statement(Activity screen) {
        ViewGroup frame = screen.findViewById(R.id.content_frame);
        // The statement is the first child of the first child of content_frame; a change to that
        // nesting breaks this lookup.
        return ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void rollesAndMvtShowTheirStatements() {
        assertTrue(statement(StartTest.launch(Rolles.class)).startsWith("Rolle's theorem:"));
        assertTrue(statement(StartTest.launch(Mvt.class)).startsWith("Mean value theorem:"));
    }

    @Test
    public void aboutLinkWritesToTheDeveloper() {
        // Launched through its launcher entry, so About must have one.
        About about = StartTest.launch(About.class);
        TextView link = about.findViewById(R.id.ettxt);
        assertEquals("developer@mail.example", link.getText().toString());
        // The address is styled as a link: blue and underlined.
        assertEquals(Color.BLUE, link.getCurrentTextColor());
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The click must start ACTION_SEND as plain text, with the address in the EXTRA_EMAIL
        // array and a preset subject and body.
        link.performClick();
        Intent send = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertArrayEquals(new String[] {"developer@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("My Subject:", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Message:", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
