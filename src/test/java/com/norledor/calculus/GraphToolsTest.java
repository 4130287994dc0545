/*
 * Robolectric tests of the tools on the Graph screen: roots and trace chosen through the tools
 * dialog, and the default zoom saved in the "userplotter" preferences under "key". They also cover
 * saving the plot as a JPEG, panning, the two resets and exit. Each test works on the Graph made
 * by the field initializer, together with the helpers shared from GraphPlotTest. The view is drawn
 * before the root or trace text is read.
 */
package com.norledor.calculus;

import static com.norledor.calculus.GraphPlotTest.SQUARE;
import static com.norledor.calculus.GraphPlotTest.add;
import static com.norledor.calculus.GraphPlotTest.draw;
import static com.norledor.calculus.GraphPlotTest.texts;
import static com.norledor.calculus.GraphPlotTest.touch;
import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphToolsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * Graph.
     */
    Graph graph = GraphPlotTest.open();

    /** In the tools dialog, picks the curve at position in a spinner and clicks its radio, then OK. */
    void tool(int spinner, int radio, int position) {
        shadowOf(graph).clickMenuItem(R.id.menutools);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // Idling the main looper lets the spinner's posted selection be delivered before the radio
        // and OK are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.btoolsok).performClick();
    }

    List<Double> roots() {
        draw(graph);
        // The first two lines are skipped. The first is the heading checked below, such as "Roots
        // of x^(2)-1:", and each later line holds one root.
        String[] lines = graph.rootValueText.getText().toString().split("\n");
        List<Double> roots = new ArrayList<>();
        for (int i = 2; i < lines.length; i++) {
            roots.add(Double.parseDouble(lines[i]));
        }
        return roots;
    }

    static void assertNear(double[] expected, List<Double> roots) {
        // The found roots serve as the failure message, and each must lie within 0.02 of its
        // expected value, in the order listed.
        assertEquals(roots.toString(), expected.length, roots.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(roots.toString(), expected[i], roots.get(i), 0.02);
        }
    }

    @Test
    public void rootsOfTheChosenCurve() {
        add(graph, new int[] {R.id.x, R.id.bpower, R.id.b2, R.id.close, R.id.bminus, R.id.b1, R.id.ok});
        // The second curve is x^3-x.
        add(graph, new int[] {R.id.x, R.id.bpower, R.id.b3, R.id.close, R.id.bminus, R.id.x, R.id.ok});
        tool(R.id.rootspinner, R.id.radioroots, 0);
        assertEquals(View.VISIBLE, graph.rootLayout.getVisibility());
        // Spinner position 0 is the first curve, x^2-1, whose roots are -1 and 1.
        assertNear(new double[] {-1, 1}, roots());
        assertTrue(graph.rootValueText.getText().toString().startsWith("Roots of x^(2)-1:"));

        shadowOf(graph).clickMenuItem(R.id.menutools);
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.rootspinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The roots radio is not clicked again; choosing position 1 and OK shows the roots of
        // x^3-x = x(x-1)(x+1), which are -1, 0 and 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btoolsok).performClick();
        assertNear(new double[] {-1, 0, 1}, roots());
    }

    @Test
    public void traceShowsTheValueUnderTheTouch() {
        add(graph, SQUARE);
        tool(R.id.tracespinner, R.id.radiotrace, 0);
        assertEquals(View.VISIBLE, graph.traceLayout.getVisibility());
        draw(graph);
        // The assertions below show that half the width is x = 0 and that zoom pixels make one
        // unit, so this touch lies at x = 1, where x^2 is 1.
        touch(graph.graphView, MotionEvent.ACTION_DOWN, graph.graphView.getWidth() / 2f + graph.zoom);
        draw(graph);
        // The two values are separated by three spaces, and their prefixes x= and x^(2)= are 2 and
        // 6 characters long.
        String[] shown = graph.traceValueText.getText().toString().split("   ");
        assertTrue(shown[0].startsWith("x="));
        assertEquals(1, Double.parseDouble(shown[0].substring(2)), 0.02);
        assertTrue(shown[1].startsWith("x^(2)="));
        // The looser 0.05 allows for the slope of 2 at x = 1, which doubles any error in x.
        assertEquals(1, Double.parseDouble(shown[1].substring(6)), 0.05);
    }

    void saveZoom(String value) {
        shadowOf(graph).clickMenuItem(R.id.defualtzoom);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editdefault)).setText(value);
        dialog.findViewById(R.id.savedefault).performClick();
    }

    @Test
    public void defaultZoomIsKeptAndTooSmallIsRefused() {
        saveZoom("100");
        graph = GraphPlotTest.open();
        // A Graph opened after the save starts at the saved zoom of 100.
        assertEquals(100, graph.zoom);
        shadowOf(graph).clickMenuItem(R.id.defualtzoom);
        assertEquals("100", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editdefault)).getText().toString());

        saveZoom("50");
        assertEquals("Cannot take Zoom Value Less than 60", ShadowToast.getTextOfLatestToast());
        // The refusal leaves 80 stored rather than the 100 saved earlier, and a new Graph opens
        // with 80.
        assertEquals(80, graph.getSharedPreferences("userplotter", Context.MODE_PRIVATE).getInt("key", 0));
        assertEquals(80, GraphPlotTest.open().zoom);

        // An emptied field is refused the same way.
        saveZoom("100");
        saveZoom("");
        // After the empty save, both the open screen's zoom and the stored value are 80, even
        // though 100 was saved just before.
        assertEquals(80, graph.zoom);
        assertEquals(80, graph.getSharedPreferences("userplotter", Context.MODE_PRIVATE).getInt("key", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageWritesAJpeg() throws Exception {
        add(graph, SQUARE);
        shadowOf(graph).clickMenuItem(R.id.savei);
        assertEquals("Image saved to sdcard/Pictures/Plotter", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Plotter").listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        assertTrue(jpeg.length > 100);
        assertEquals((byte) 0xFF, jpeg[0]);
        // A JPEG file starts with the start-of-image marker FF D8.
        assertEquals((byte) 0xD8, jpeg[1]);
        // The media scanner is asked to scan the new file.
        List<Intent> sent = shadowOf(graph.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        // The last broadcast asks the media scanner to scan that file's URI.
        assertEquals(Uri.fromFile(saved[0]), sent.get(sent.size() - 1).getData());
    }

    @Test
    public void panResetZoomResetGraphAndExit() {
        assertFalse(texts(draw(graph)).contains("3.0"));
        // A drag to the left by two units brings the labels up to 3 into view.
        View view = graph.graphView;
        // The drag moves 2 * zoom pixels, which is two units at zoom pixels per unit.
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200 - 2 * graph.zoom);
        touch(view, MotionEvent.ACTION_UP, 200 - 2 * graph.zoom);
        assertTrue(texts(draw(graph)).contains("3.0"));
        press(graph, R.id.resetz);
        draw(graph);
        // After resetz the labels up to 3 are gone again, so the pan has been undone.
        assertFalse(texts(draw(graph)).contains("3.0"));

        add(graph, SQUARE);
        GraphPlotTest.mode(graph, R.id.polar);
        add(graph, GraphPlotTest.TWO);
        tool(R.id.tracespinner, R.id.radiotrace, 0);
        shadowOf(graph).clickMenuItem(R.id.resetgraph);
        draw(graph);
        assertTrue(graph.functions.isEmpty() && graph.polarExprs.isEmpty() && graph.paramXExprs.isEmpty());
        // Reset graph empties the curve lists of all three modes, sets graphMode back to 0 from
        // polar, and hides the trace and root panels.
        assertEquals(0, graph.graphMode);
        assertEquals(View.GONE, graph.traceLayout.getVisibility());
        assertEquals(View.GONE, graph.rootLayout.getVisibility());

        shadowOf(graph).clickMenuItem(R.id.exit);
        // The exit menu item finishes the activity.
        assertTrue(graph.isFinishing());
    }
}
