/*
 * Robolectric tests of the Graph plotting screen in its three modes (f(x), parametric and polar),
 * of curve colours and styles, of the equations and delete dialogs, and of the Lmoparametric
 * evaluator. The static helpers open a fresh Graph, type a curve into edit1 and edit2 with the key
 * sequences below, add it, and draw the plot view onto a bitmap canvas. That canvas's shadow
 * records every path, paint and text drawn. The tests check those records along with Graph's
 * public lists of expressions, sampled points, colours and styles, and GraphToolsTest reuses
 * several of these helpers.
 */
package com.norledor.calculus;

import static com.norledor.calculus.Ui.enter;
import static com.norledor.calculus.Ui.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphPlotTest {

    static Graph open() {
        // setup() runs the activity up to resumed, so each call gives a new screen whose curve
        // lists are empty.
        return Robolectric.buildActivity(Graph.class).setup().get();
    }

    /** Draws the plot view at its laid-out size, as the screen does, and returns what was drawn. */
    static ShadowCanvas draw(Graph graph) {
        View view = graph.graphView;
        // The bitmap matches the view's laid-out size, so coordinates in the drawing line up with
        // those of touches sent to the view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The ShadowCanvas keeps the paths, paints and text drawn on this canvas, in drawing
        // order, for the assertions.
        return shadowOf(canvas);
    }

    static List<String> texts(ShadowCanvas drawn) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** Picks a mode from the menu's modes dialog, then opens the drawer. */
    static void mode(Graph graph, int radio) {
        shadowOf(graph).clickMenuItem(R.id.modes);
        ShadowDialog.getLatestDialog().findViewById(radio).performClick();
        graph.drawer.open();
    }

    /** Types a curve into the first field (and the second, for parametric), then adds it and draws. */
    static ShadowCanvas add(Graph graph, int[] first, int... second) {
        enter(graph, R.id.edit1, first);
        // The f(x) and polar calls pass no second list, so edit2 is filled only in parametric
        // mode.
        if (second.length > 0) {
            enter(graph, R.id.edit2, second);
        }
        press(graph, R.id.button1);
        return draw(graph);
    }

    /**
     * Typed in f(x) mode, SQUARE gives x^(2): the power key writes "^(" and close writes ")".
     */
    static final int[] SQUARE = {R.id.x, R.id.bpower, R.id.b2, R.id.close, R.id.ok};
    /**
     * In parametric and polar mode the x key writes t, so SINE and COSINE give sin(t) and cos(t)
     * there.
     */
    static final int[] SINE = {R.id.sin, R.id.x, R.id.close, R.id.ok};
    static final int[] COSINE = {R.id.cos, R.id.x, R.id.close, R.id.ok};
    static final int[] TWO = {R.id.b2, R.id.ok};

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, y is fixed at 10 and the last argument is the
        // meta state, so only the action and x vary between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    /** Opens the colour dialog, touches the bar at x if x >= 0, confirms, and returns the colour it showed. */
    static int pickColour(Graph graph, float x) {
        press(graph, R.id.button2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (x >= 0) {
            View bar = ((ViewGroup) dialog.findViewById(R.id.colorbar)).getChildAt(0);
            touch(bar, MotionEvent.ACTION_DOWN, x);
        }
        // The colour is read from the preview before colorbox confirms it, so it is the colour the
        // dialog offered, before any curve uses it.
        int shown = ((ColorDrawable) dialog.findViewById(R.id.selectedcolor).getBackground()).getColor();
        dialog.findViewById(R.id.colorbox).performClick();
        return shown;
    }

    @Test
    public void fxCurvesKeepTheirColoursAndDrawTheDerivative() {
        Graph graph = open();
        graph.drawer.open();
        assertEquals("f(x)=", ((TextView) graph.findViewById(R.id.txt1)).getText().toString());
        ShadowCanvas drawn = add(graph, SQUARE);
        assertEquals(List.of("x^(2)"), graph.functions);
        assertEquals(1, drawn.getPathPaintHistoryCount());
        // The first curve is red, and one path is drawn for it.
        assertEquals(Color.RED, drawn.getDrawnPathPaint(0).getColor());

        int picked = pickColour(graph, 120);
        assertTrue(picked != Color.RED);
        press(graph, R.id.cb1);
        drawn = add(graph, SINE);
        assertEquals(List.of("x^(2)", "sin(x)"), graph.functions);
        // The pick applies only to curves added after it, so x^(2) keeps red.
        assertEquals(Color.RED, graph.functionColors.get(0).getColor());
        assertEquals(picked, graph.functionColors.get(1).getColor());
        // The curve added with the box ticked also draws its derivative path, in black.
        assertEquals(3, drawn.getPathPaintHistoryCount());
        // Index 2 is the derivative path, drawn after both curves, and it holds more than 100
        // points.
        assertEquals(Color.BLACK, drawn.getDrawnPathPaint(2).getColor());
        assertTrue(((ShadowLegacyPath) Shadow.extract(drawn.getDrawnPath(2))).getPoints().size() > 100);

        // Closing the dialog without touching the bar keeps the colour.
        press(graph, R.id.cb1);
        assertEquals(picked, pickColour(graph, -1));
        add(graph, new int[] {R.id.x, R.id.ok});
        assertEquals(picked, graph.functionColors.get(2).getColor());
        // cb1 was ticked for sin(x) only and unticked again before x was added, so the styles read
        // 0, 1, 0.
        assertEquals(List.of(0, 1, 0), graph.functionStyles);
    }

    @Test
    public void parametricCurveLiesOnTheUnitCircle() {
        Graph graph = open();
        mode(graph, R.id.parametric);
        assertEquals("y(t)=", ((TextView) graph.findViewById(R.id.txt1)).getText().toString());
        // txt1 labels y(t) and txt2 labels x(t), so add's first list fills y and the second fills
        // x. SINE then COSINE is the curve x = cos t, y = sin t.
        assertEquals("x(t)=", ((TextView) graph.findViewById(R.id.txt2)).getText().toString());
        ShadowCanvas drawn = add(graph, SINE, COSINE);
        assertEquals(List.of("cos(t)"), graph.paramXExprs);
        assertEquals(List.of("sin(t)"), graph.paramYExprs);
        List<Double> x = graph.paramXValues.get(0), y = graph.paramYValues.get(0);
        assertTrue(x.size() >= 990 && x.size() <= 1010);
        for (int i = 0; i < x.size(); i++) {
            // Every sample (cos t, sin t) lies at distance 1 from the origin, to within 1e-9.
            assertEquals(1, Math.hypot(x.get(i), y.get(i)), 1e-9);
        }
        assertEquals(1, drawn.getPathPaintHistoryCount());

        // A range with min above max samples nothing; the plot still draws the other curve.
        ((EditText) graph.findViewById(R.id.mint)).setText("1");
        ((EditText) graph.findViewById(R.id.maxt)).setText("0");
        // With min t 1 above max t 0 the second curve gets no samples, and only the first curve's
        // path is drawn.
        assertEquals(1, add(graph, SINE, COSINE).getPathPaintHistoryCount());
        assertTrue(graph.paramXValues.get(1).isEmpty());
    }

    @Test
    public void polarCurveKeepsItsRadius() {
        Graph graph = open();
        mode(graph, R.id.polar);
        // Switching to polar mode puts 2*pi in the max t field.
        assertEquals("2*pi", graph.maxTEdit.getText().toString());
        add(graph, TWO);
        assertEquals(List.of("2"), graph.polarExprs);
        List<Double> x = graph.polarXValues.get(0), y = graph.polarYValues.get(0);
        assertTrue(x.size() >= 620);
        for (int i = 0; i < x.size(); i++) {
            // Each point of r = 2 lies at distance 2 from the origin.
            assertEquals(2, Math.hypot(x.get(i), y.get(i)), 1e-9);
        }
        // A negative r lies opposite its angle: r = cos(t) is the circle through 0 and (1, 0).
        add(graph, COSINE);
        // At t = pi, r = cos pi = -1, so the point is (-1 * cos pi, -1 * sin pi) = (1, 0). That
        // lies on the circle of centre (0.5, 0) and radius 0.5.
        x = graph.polarXValues.get(1);
        y = graph.polarYValues.get(1);
        for (int i = 0; i < x.size(); i++) {
            assertEquals(0.5, Math.hypot(x.get(i) - 0.5, y.get(i)), 1e-9);
        }
        // An unclosed bracket gives no points, as does a range with min above max.
        assertEquals(2, add(graph, new int[] {R.id.sin, R.id.x, R.id.ok}).getPathPaintHistoryCount());
        assertTrue(graph.polarXValues.get(2).isEmpty());
        ((EditText) graph.findViewById(R.id.mint)).setText("1");
        ((EditText) graph.findViewById(R.id.maxt)).setText("0");
        assertEquals(2, add(graph, TWO).getPathPaintHistoryCount());
    }

    /** The rows of a dialog's list, laid out as the dialog shows them. */
    static List<View> rows(Dialog dialog, int list) {
        // Idling the main looper runs work the dialog posted, so its list adapter is ready before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView view = dialog.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Calling getView with no recycled view builds a fresh row for each position,
            // including rows the list would not show on screen.
            rows.add(view.getAdapter().getView(i, null, view));
        }
        return rows;
    }

    @Test
    public void equationsListAndDeleteTheTickedCurves() {
        Graph graph = open();
        add(graph, SQUARE);
        // The colour picked at x 200 applies to every curve added after the first.
        int blue = pickColour(graph, 200);
        add(graph, SINE);
        mode(graph, R.id.parametric);
        add(graph, SINE, COSINE);
        add(graph, COSINE, SINE);
        mode(graph, R.id.polar);
        add(graph, TWO);
        add(graph, new int[] {R.id.x, R.id.ok});

        shadowOf(graph).clickMenuItem(R.id.menuequations);
        List<View> shown = rows(ShadowDialog.getLatestDialog(), R.id.equationlist);
        // f(x) rows show the expression alone, parametric rows show both parts with x first, and
        // polar rows start with r(t)=. The x key wrote t for r(t)=t.
        String[] titles = {"x^(2)", "sin(x)", "x(t)=cos(t),y(t)=sin(t)", "x(t)=sin(t),y(t)=cos(t)", "r(t)=2", "r(t)=t"};
        int[] colours = {Color.RED, blue, blue, blue, blue, blue};
        assertEquals(titles.length, shown.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) shown.get(i).findViewById(R.id.equaname)).getText().toString());
            assertEquals(colours[i], ((ColorDrawable) shown.get(i).findViewById(R.id.equacolor).getBackground()).getColor());
        }

        // Tick the first f(x), the second parametric and the first polar curve.
        press(graph, R.id.button3);
        Dialog delete = ShadowDialog.getLatestDialog();
        List<View> ticks = rows(delete, R.id.deletelist);
        // Positions 0, 3 and 4 are x^(2), x(t)=sin(t),y(t)=cos(t) and r(t)=2 in the titles above.
        for (int i : new int[] {0, 3, 4}) {
            ((CheckBox) ticks.get(i).findViewById(R.id.gdelcheck)).performClick();
        }
        delete.findViewById(R.id.bdeleteok).performClick();
        draw(graph);
        assertEquals(List.of("sin(x)"), graph.functions);
        // The remaining f(x) curve keeps its own colour after the curve before it is removed, so
        // each colour stays with its curve.
        assertEquals(List.of(blue), List.of(graph.functionColors.get(0).getColor()));
        assertEquals(List.of("cos(t)"), graph.paramXExprs);
        assertEquals(List.of("sin(t)"), graph.paramYExprs);
        assertEquals(List.of("t"), graph.polarExprs);
        assertEquals(1, graph.paramXValues.size());
        assertEquals(1, graph.polarXValues.size());
        // The sampled point lists shrink along with their expressions, and the three curves left,
        // one per mode, draw three paths.
        assertEquals(3, draw(graph).getPathPaintHistoryCount());
    }

    @Test
    public void lmoparametricEvaluatesInT() {
        Lmoparametric ev = new Lmoparametric();
        // Lmoparametric reads t where ExpressionEvaluator reads x, and cos(0) is 1.
        assertEquals(1, ev.evaluate("cos(t)", 0), 1e-12);
        assertEquals(7, ev.evaluate("2*t+1", 3), 1e-12);
        assertEquals(-5, ev.evaluate("1-2*t", 3), 1e-12);
        assertEquals(18, ev.evaluate("2*t^2", 3), 1e-12);
        // At t = 3, 1-2*-t is 1 + 6 = 7, because the signed factor stays inside the product.
        assertEquals(7, ev.evaluate("1-2*-t", 3), 1e-12);
        // At t = 4, 2*t^-1 is 2 / 4 = 0.5, with or without brackets around t.
        assertEquals(0.5, ev.evaluate("2*t^-1", 4), 1e-12);
        assertEquals(0.5, ev.evaluate("2*(t)^-1", 4), 1e-12);
        // Subtraction runs left to right: at t = 1, 5-1-t is 3, not 5-(1-1) = 5.
        assertEquals(3, ev.evaluate("5-1-t", 1), 1e-12);
        assertEquals(Math.sqrt(2), ev.evaluate("sqrt(t)+tan(0)", 2), 1e-12);
        assertEquals(Math.PI * 2, ev.evaluate("2*pi", 0), 1e-12);
        assertEquals(0, ev.evaluate("", 1), 0);
    }
}
