/*
 * Plots f(x), parametric and polar curves on a canvas that can be panned and pinch-zoomed, with
 * tools to trace a curve, mark roots, pick colours, delete curves and save the picture.
 * Expressions come back from the Keyb activity into pending strings. The add button turns them
 * into stored expressions and, for parametric and polar curves, into point lists in graph units
 * computed once. GraphView.onDraw reads all of this shared state on each pass: it draws axes and
 * tick labels and the stored point lists, appends a pending f(x), samples every f(x) expression
 * once per screen pixel, then applies pending deletions and view resets. Click and menu handlers
 * mostly set flags or toggles and call invalidate, so most of their effect happens in the next
 * draw.
 */
package com.norledor.calculus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Single activity that owns all graph state. It listens for clicks on the drawer controls, for
 * touches on the graph and the colour bar, and for the sliding drawer opening and closing.
 */
public class Graph extends Activity implements OnClickListener,
		OnTouchListener, OnDrawerCloseListener, OnDrawerOpenListener {
	/**
	 * Inflates the options menu whose items onOptionsItemSelected handles by id; returning true
	 * lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);
		return true;
	}

	String[] modeNames = new String[] { "f(x) expressions", "Parametric" };
	/**
	 * functions, functionColors and functionStyles run in parallel: index i of each holds one f(x)
	 * curve's expression, paint and style, where an odd style draws the dashed derivative curve. A
	 * deletion removes the same index from all three.
	 */
	ArrayList<Paint> functionColors = new ArrayList<Paint>();
	ArrayList<String> functions = new ArrayList<String>();
	ArrayList<Integer> functionStyles = new ArrayList<Integer>();
	/**
	 * x values found as roots of rootFunction, each one sampling step left of where the root was
	 * detected. The list is rebuilt on each draw, but it is not cleared first on a delete pass.
	 */
	ArrayList<Double> roots = new ArrayList<Double>();
	/**
	 * Parametric curves use five parallel lists (x and y expressions, paint, x and y points) and
	 * polar curves use four. Each point list is filled once, when its curve is added, in graph
	 * units.
	 */
	ArrayList<String> paramXExprs = new ArrayList<String>();
	ArrayList<String> paramYExprs = new ArrayList<String>();
	ArrayList<Paint> paramColors = new ArrayList<Paint>();
	ArrayList<String> polarExprs = new ArrayList<String>();
	ArrayList<Paint> polarColors = new ArrayList<Paint>();
	ArrayList<ArrayList<Double>> paramXValues = new ArrayList<ArrayList<Double>>();
	ArrayList<ArrayList<Double>> paramYValues = new ArrayList<ArrayList<Double>>();
	ArrayList<ArrayList<Double>> polarXValues = new ArrayList<ArrayList<Double>>();
	ArrayList<ArrayList<Double>> polarYValues = new ArrayList<ArrayList<Double>>();
	/**
	 * Positions picked in the delete dialog for each kind of curve, in ascending order, up to 1000
	 * per kind. Only the first deleteFxCount, deleteParamCount and deletePolarCount entries are
	 * read.
	 */
	int deleteFunctionIdx[] = new int[1000];
	int deleteParamIdx[] = new int[1000];
	int deletePolarIdx[] = new int[1000];
	int loopIndex;
	int axisIndex;
	int axisTicks;
	int traceIndex;
	int rootIndex;
	double currentT;
	char currentChar;
	/**
	 * addFunction, deletePending, resetViewPending and countPending are one-shot requests read by
	 * GraphView.onDraw and cleared at the end of every draw, so each request acts on one pass
	 * only.
	 */
	boolean addFunction = true;
	boolean deletePending = false;
	boolean firstTrace = true;
	boolean tracePending = false;
	boolean countPending = false;
	boolean resetViewPending = false;
	boolean defaultFlag = true;
	boolean spareFlag = false;
	boolean extraFlag = false;
	boolean rangeSetFlag = false;
	/**
	 * traceMode and rootMode are recomputed at the start of every draw from whether traceToggle
	 * and rootToggle are odd, so setting them directly lasts only until the next pass.
	 */
	boolean traceMode = false;
	boolean idleFlag = false;
	boolean rootMode = false;
	boolean showLabels = true;

	/**
	 * Limits for scaleFactor during a pinch. scaleFactor 1 is the default view, and the canvas
	 * multiplies everything drawn by scaleFactor.
	 */
	private float MIN_ZOOM = 0.00666667f;
	private float MAX_ZOOM = 200f;
	private float scaleFactor = 1.f;
	private int mode;
	/**
	 * Touch states held in mode: NONE after the last finger lifts, DRAG with one finger down, ZOOM
	 * once a second finger goes down.
	 */
	private int NONE = 0;
	private int DRAG = 1;
	private int ZOOM = 2;
	private float startX = 0f;
	private float startY = 0f;
	/**
	 * Pan offset in canvas units, applied after the scale in onDraw. A finger move of d pixels
	 * adds d / scaleFactor here, so the picture moves by exactly d on screen.
	 */
	private float translateX = 0f;
	private float translateY = 0f;
	private float translateX1 = 0f;
	private float translateY1 = 0f;
	private float previousTranslateX = 0f;
	private float previousTranslateY = 0f;
	private boolean dragged = false;

	/**
	 * Last touch position in screen pixels; in trace mode onDraw uses touchX to pick the point to
	 * mark.
	 */
	float touchX;
	float touchY;

	/**
	 * Horizontal colour strip inside the colour dialog. Touching it previews the colour under the
	 * finger in selectedColorView and records it in pickedColor, which the dialog's OK button then
	 * applies.
	 */
	public class Colorbar extends View {
		float touchOffset;
		int lineIndex;
		/**
		 * Each of the six ramps takes component values 0, 6, ..., 252, which is 43 steps, so 258
		 * of the 260 slots are filled. onDraw and onTouchEvent read only the first 256.
		 */
		int palette[] = new int[260];
		int paletteIndex = 0;
		float component;

		public Colorbar(Context context) {
			super(context);
			// Zero means nothing has been picked yet. Color.rgb always sets full alpha, so no
			// palette entry equals 0 and the OK button can tell the two cases apart.
			pickedColor = 0;
			// Six gradients running around the colour wheel
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				// Red to yellow: green rises while red stays full. Each later ramp changes one
				// channel in the same way.
				palette[paletteIndex] = Color.rgb(0xff, (int) component, 0x00);
			}
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				palette[paletteIndex] = Color.rgb(0xff - (int) component, 0xff, 0x00);
			}
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				palette[paletteIndex] = Color.rgb(0x00, 0xff, (int) component);
			}
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				palette[paletteIndex] = Color.rgb(0x00, 0xff - (int) component, 0xff);
			}
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				palette[paletteIndex] = Color.rgb((int) component, 0x00, 0xff);
			}
			for (component = 0; component < 256; component = component + 6, paletteIndex++) {
				palette[paletteIndex] = Color.rgb(0xff, 0x00, 0xff - (int) component);
			}
		}

		/**
		 * Draws one vertical line, 1 pixel wide and 70 tall, per palette entry, starting at x =
		 * 20. At 296 pixels or wider this is 256 lines from x 20 to 275, leaving 20 pixels on each
		 * side of the 296-wide dialog. Narrower screens draw screenWidth - 40 lines. screenWidth
		 * is set by showcolor before this view is created.
		 */
		@Override
		protected void onDraw(Canvas canvas) {

			Paint p = new Paint();
			if (screenWidth >= 296) {
				for (lineIndex = 0; lineIndex < 256; lineIndex++) {
					p.setColor(palette[lineIndex]);
					p.setStrokeWidth(1);
					canvas.drawLine(lineIndex + 20, 0, lineIndex + 20, 70, p);
				}
			} else {
				for (lineIndex = 0; lineIndex < screenWidth - 40; lineIndex++) {
					p.setColor(palette[lineIndex]);
					p.setStrokeWidth(1);
					canvas.drawLine(lineIndex + 20, 0, lineIndex + 20, 70, p);
				}
			}

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Undoes the 20-pixel margin to get a palette index: a touch at x = 120 gives offset
			// 100 and picks palette[100]. Touches in the margins are ignored, and the cast
			// truncates, so an offset of 255.9 still selects entry 255.
			touchOffset = event.getX() - 20;
			if (touchOffset >= 0 && touchOffset <= 255) {
				selectedColorView.setBackgroundColor(palette[(int) touchOffset]);
				pickedColor = palette[(int) touchOffset];
			}

			// Returning true keeps the rest of the gesture's events coming here, so dragging along
			// the strip updates the preview as the finger moves.
			return true;
		}

	}

	/**
	 * Registered on graphView and on the colour strip. Returning false leaves the event
	 * unconsumed, so each view's own onTouchEvent still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	ListView equationList;
	ListViewAdapter adapter;
	ListView deleteList;
	Dialog dialog;
	Dialog settingsDialog;
	Button toolsOkButton;
	Button deleteOkButton;
	ArrayList<Item> equationItems;
	LinearLayout canvasLayout;
	GraphView graphView;
	private ScaleGestureDetector detector;
	private int displayWidth;
	private int displayHeight;
	DisplayMetrics displayMetrics;
	LinearLayout traceLayout;
	LinearLayout rootLayout;
	LinearLayout modeLayout;
	LinearLayout rangeLayout;
	TextView traceValueText;
	TextView rootValueText;
	TextView functionLabel;
	TextView xLabel;

	Spinner traceSpinner;
	Spinner rootSpinner;
	RadioButton traceRadio;
	RadioButton rootsRadio;
	EditText functionEdit;
	EditText parametricYEdit;
	SlidingDrawer drawer;
	Button addButton;
	Button deleteButton;
	Button resetZoomButton;
	Button saveDefaultButton;
	Button defaultSetButton;
	ImageView handleImage;
	CheckBox toggleCheckBox;
	EditText defaultZoomEdit;
	EditText minTEdit;
	EditText maxTEdit;
	/**
	 * zoom is screen pixels per graph unit at scaleFactor 1, read from preferences under "key"
	 * with a default of 80. zoomStep is its reciprocal, the width of one pixel in graph units, and
	 * every assignment to zoom also updates zoomStep.
	 */
	int zoom;
	double scaledZoom;
	ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator();
	double traceX;
	double traceY;
	double negXAxisValue;
	double xAxisValue;
	double rangeMin;
	double rangeMax;
	double parametricY;
	double paramX;
	double zoomStep;
	/**
	 * Canvas positions stepped along the negative x side and the positive y side while tick labels
	 * are drawn.
	 */
	double axisLeft = 0;
	double axisTop = 0;
	double prevX;
	double prevY;
	double currX;
	double currY;
	double slope;
	double prevTraceY;
	String traceFunction;
	int checkBoxState = 0;
	SharedPreferences prefs;
	String axisValueText;
	int labelLength;
	/**
	 * traceToggle and rootToggle alternate between 0 and 1; a value of 1 turns the tool on from
	 * the next draw.
	 */
	int rangeToggle = 0;
	int traceToggle = 0;
	int clickCount;
	int traceCount = 0;
	int rootCount = 0;
	int rangeCount = 0;
	int spareCount = 0;
	int extraCount = 0;
	int idleCount = 0;
	int pendingCount = 0;
	/**
	 * Chooses how the drawer inputs are read and added: 0 for f(x), 1 for parametric, 2 for polar.
	 */
	int graphMode = 0;
	String currentFunction = "";
	String selectedFunction = "";
	String inputText = "";
	/**
	 * pendingFunction holds the text returned for the first input (f(x), y(t) or r(t)).
	 * pendingParamY holds the second input, which is used as x(t) in parametric mode. Both are
	 * cleared once a curve is built from them.
	 */
	String pendingFunction = "";
	String rootFunction = "";
	String pendingParamY = "";
	String axisLabel = "";
	int rootToggle = 0;
	double radius;
	/**
	 * Colour given to each curve as it is added. It is changed only through the colour dialog and
	 * set back to red by the reset menu item.
	 */
	private int curveColor = Color.RED;

	Lmoparametric parametricEvaluator = new Lmoparametric();

	/**
	 * Name of the SharedPreferences file that holds the saved default zoom.
	 */
	public static String filename = "userplotter";

	/**
	 * Builds the view tree, puts a GraphView into the canvas layout, wires the listeners and loads
	 * the saved zoom before the first draw.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.graph);

		displayMetrics = getResources().getDisplayMetrics();
		displayWidth = displayMetrics.widthPixels;
		displayHeight = displayMetrics.heightPixels;
		canvasLayout = (LinearLayout) findViewById(R.id.graphcanvas);
		modeLayout = (LinearLayout) findViewById(R.id.modelayout);
		modeLayout.setVisibility(View.GONE);
		traceLayout = (LinearLayout) findViewById(R.id.tracevalue);
		rootLayout = (LinearLayout) findViewById(R.id.rootvalue);
		rangeLayout = (LinearLayout) findViewById(R.id.rangelayout);
		rangeLayout.setVisibility(View.GONE);
		traceValueText = (TextView) findViewById(R.id.tval);
		rootValueText = (TextView) findViewById(R.id.rval);
		functionLabel = (TextView) findViewById(R.id.txt1);
		xLabel = (TextView) findViewById(R.id.txt2);
		// GraphView's constructor also creates the scale detector, so detector can be used once
		// this line has run.
		graphView = new GraphView(this);
		canvasLayout.addView(graphView);
		graphView.setOnTouchListener(this);
		traceLayout.setVisibility(View.GONE);
		rootLayout.setVisibility(View.GONE);
		functionEdit = (EditText) findViewById(R.id.edit1);
		parametricYEdit = (EditText) findViewById(R.id.edit2);

		minTEdit = (EditText) findViewById(R.id.mint);
		maxTEdit = (EditText) findViewById(R.id.maxt);
		drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		drawer.setOnDrawerOpenListener(this);
		drawer.setOnDrawerCloseListener(this);
		toggleCheckBox = (CheckBox) findViewById(R.id.cb1);
		addButton = (Button) findViewById(R.id.button1);
		deleteButton = (Button) findViewById(R.id.button3);
		colorButton = (ImageView) findViewById(R.id.button2);

		resetZoomButton = (Button) findViewById(R.id.resetz);
		handleImage = (ImageView) findViewById(R.id.handle);
		resetZoomButton.setOnClickListener(this);
		functionEdit.setOnClickListener(this);
		parametricYEdit.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		colorButton.setOnClickListener(this);
		toggleCheckBox.setOnClickListener(this);

		// With focus turned off, a tap goes to onClick instead of raising the soft keyboard, and
		// onClick opens the Keyb input activity.
		functionEdit.setFocusable(false);
		parametricYEdit.setFocusable(false);

		prefs = getSharedPreferences(filename, MODE_PRIVATE);
		zoom = prefs.getInt("key", 80);
		// With the default zoom of 80, zoomStep is 0.0125, the width of one pixel in graph units.
		zoomStep = (double) 1 / zoom;

		traceY = 0;
		xAxisValue = 0;
		prevX = 0;
		prevY = 0;

	}

	ImageView selectedColorView;
	ImageView colorButton;
	int screenWidth;
	int screenHeight;
	int pickedColor;

	/**
	 * Request code 1111 returns the first input and 2222 the second, matching the codes used in
	 * onClick. The returned "answer" string becomes the pending text and is shown with the cursor
	 * at its end. Any other result is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 1111) {
			Bundle b = data.getExtras();
			pendingFunction = "";
			pendingFunction = b.getString("answer");
			functionEdit.setText(pendingFunction);
			functionEdit.setSelection(pendingFunction.length());
		}
		if (resultCode == RESULT_OK && requestCode == 2222) {
			Bundle b = data.getExtras();
			pendingParamY = "";
			pendingParamY = b.getString("answer");
			parametricYEdit.setText(pendingParamY);
			parametricYEdit.setSelection(pendingParamY.length());
		}

	}

	/**
	 * Routes every registered click by view id. Most branches only change state and close the
	 * drawer; the invalidate at the end makes GraphView.onDraw act on the change.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.resetz:
			// The reset itself happens in onDraw, which restores scale and pan and then clears
			// this flag.
			resetViewPending = true;
			graphView.invalidate();
			drawer.animateClose();
			break;

		case R.id.cb1:
			// Flips between 0 and 1. Its value when a curve is added becomes that curve's
			// functionStyles entry.
			checkBoxState = (checkBoxState + 1) % 2;
			break;
		case R.id.edit1:
			// Hides any soft keyboard and passes the current text to Keyb, with a "type" naming
			// the kind of expression being entered. The answer comes back in onActivityResult
			// under code 1111.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(functionEdit.getWindowToken(), 0);
			inputText = functionEdit.getText().toString();
			Intent i = new Intent(this, Keyb.class);
			Bundle b = new Bundle();
			b.putString("key", inputText);
			if (graphMode == 0) {
				b.putString("type", "fx");
			} else if (graphMode == 1) {
				b.putString("type", "para");
			} else if (graphMode == 2) {
				b.putString("type", "polar");
			}
			i.putExtras(b);
			startActivityForResult(i, 1111);
			break;
		// Second input, shown only in parametric mode. It is always sent as type "para" and comes
		// back under code 2222.
		case R.id.edit2:
			InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(parametricYEdit.getWindowToken(), 0);
			inputText = parametricYEdit.getText().toString();
			Intent i1 = new Intent(this, Keyb.class);
			Bundle b1 = new Bundle();
			b1.putString("key", inputText);
			b1.putString("type", "para");
			i1.putExtras(b1);
			startActivityForResult(i1, 2222);
			break;
		case R.id.button1:
			// An f(x) curve is not stored here. The text without spaces goes into currentFunction
			// and addFunction is set, and the next onDraw appends the curve with the colour and
			// checkbox style current at that moment. An empty entry leaves currentFunction empty,
			// so nothing is added.
			if (graphMode == 0) {
				functionEdit.setText("");
				selectedFunction = pendingFunction;
				pendingFunction = "";
				currentFunction = "";
				// Strip spaces from the entered expression
				for (axisIndex = 0; axisIndex < selectedFunction.length(); axisIndex++) {
					// For example, " x + 1 " becomes "x+1"; other whitespace such as tabs is kept.
					currentChar = selectedFunction.charAt(axisIndex);
					if (currentChar != ' ') {
						currentFunction += currentChar;
					}
				}
				addFunction = true;
				pendingCount--;
				graphView.invalidate();
				drawer.animateClose();
			} else if (graphMode == 1) {
				functionEdit.setText("");
				parametricYEdit.setText("");
				// Both inputs must be present; otherwise nothing is stored and the pending strings
				// are kept. The x expression comes from the second field and the y expression from
				// the first, matching the labels set in onDrawerOpened.
				if (pendingFunction.length() != 0
						&& pendingParamY.length() != 0) {
					paramXExprs.add(pendingParamY);
					paramYExprs.add(pendingFunction);
					Paint paramPaint = new Paint();
					paramPaint.setColor(curveColor);
					paramColors.add(paramPaint);
					// The range fields are evaluated as expressions, so entries such as "2*pi" are
					// accepted as well as plain numbers.
					rangeMin = expressionEvaluator.evaluate(minTEdit.getText()
							.toString(), 1);
					rangeMax = expressionEvaluator.evaluate(maxTEdit.getText()
							.toString(), 1);
					ArrayList<Double> x = new ArrayList<Double>();
					ArrayList<Double> y = new ArrayList<Double>();
					// Samples t in steps of 0.01, so the default range of 0 to 10 gives about 1001
					// points. The running sum picks up rounding error, so the final step may land
					// just past the maximum. Only samples where both coordinates are finite are
					// kept.
					for (currentT = rangeMin; currentT <= rangeMax; currentT = currentT
							+ 0.01) {
						// An expression the evaluator cannot read, such as "sin(t" with its bracket
						// unclosed, throws on every sample and so gives no points.
						try {
							paramX = parametricEvaluator.evaluate(pendingParamY,
									currentT);
							parametricY = parametricEvaluator.evaluate(
									pendingFunction, currentT);
						} catch (RuntimeException e) {
							break;
						}
						if (paramX != Double.NaN
								&& paramX > Double.NEGATIVE_INFINITY
								&& paramX < Double.POSITIVE_INFINITY) {
							if (parametricY != Double.NaN
									&& parametricY > Double.NEGATIVE_INFINITY
									&& parametricY < Double.POSITIVE_INFINITY) {
								x.add(paramX);
								y.add(parametricY);
							}
						}
					}
					// The point lists are added even when empty, which keeps them at the same
					// index as paramXExprs; onDraw skips the empty ones.
					paramXValues.add(x);
					paramYValues.add(y);
					pendingFunction = "";
					pendingParamY = "";

				}
				graphView.invalidate();
				drawer.animateClose();

			} else if (graphMode == 2) {
				functionEdit.setText("");

				if (pendingFunction.length() != 0) {
					polarExprs.add(pendingFunction);
					Paint paramPaint = new Paint();
					paramPaint.setColor(curveColor);
					polarColors.add(paramPaint);
					rangeMin = expressionEvaluator.evaluate(minTEdit.getText()
							.toString(), 1);
					rangeMax = expressionEvaluator.evaluate(maxTEdit.getText()
							.toString(), 1);
					ArrayList<Double> x = new ArrayList<Double>();
					ArrayList<Double> y = new ArrayList<Double>();
					// Same 0.01 step as the parametric case; the default range of 0 to 2*pi gives
					// about 629 samples.
					for (currentT = rangeMin; currentT <= rangeMax; currentT = currentT
							+ 0.01) {
						// r(t) converts to x = r cos t, y = r sin t, so a negative r lies opposite
						// the angle: r = -1 at t = 0 is plotted at (-1, 0), and r = 2 at t = pi/2
						// at (0, 2).
						try {
							radius = parametricEvaluator.evaluate(
									pendingFunction, currentT);
						} catch (RuntimeException e) {
							break;
						}
						paramX = radius * Math.cos(currentT);
						parametricY = radius * Math.sin(currentT);
						if (paramX > Double.NEGATIVE_INFINITY
								&& paramX < Double.POSITIVE_INFINITY) {
							if (parametricY > Double.NEGATIVE_INFINITY
									&& parametricY < Double.POSITIVE_INFINITY) {
								x.add(paramX);
								y.add(parametricY);
							}
						}
					}
					// Added even when empty, so these lists stay index-aligned with polarExprs.
					polarXValues.add(x);
					polarYValues.add(y);
					pendingFunction = "";

				}
				graphView.invalidate();
				drawer.animateClose();

			}
			break;
		case R.id.button2:
			showcolor();
			break;
		case R.id.button3:
			// With no curves of any kind, the delete button does nothing.
			if (functions.size() == 0 && paramXExprs.size() == 0
					&& polarExprs.size() == 0) {

			} else {
				dialog = new Dialog(Graph.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.deletedialog);

				deleteList = (ListView) dialog.findViewById(R.id.deletelist);

				deleteOkButton = (Button) dialog.findViewById(R.id.bdeleteok);

				deleteList
						.setDivider(getResources().getDrawable(R.drawable.divider));
				deleteList.setDividerHeight(2);
				equationItems = new ArrayList<Item>();

				// Items are listed f(x) first, then parametric, then polar. The OK handler relies
				// on this order, because it counts positions within each kind as it walks the
				// list.
				for (loopIndex = 0; loopIndex < functions.size(); loopIndex++) {
					equationItems.add(new Item(functions.get(loopIndex), false,
							Color.BLACK));
				}
				for (loopIndex = 0; loopIndex < paramXExprs.size(); loopIndex++) {
					equationItems.add(new Item("x(t)="
							+ paramXExprs.get(loopIndex) + ",y(t)="
							+ paramYExprs.get(loopIndex), false, Color.BLACK));
				}
				for (loopIndex = 0; loopIndex < polarExprs.size(); loopIndex++) {
					equationItems.add(new Item("r(t)="
							+ polarExprs.get(loopIndex), false, Color.BLACK));
				}
				adapter = new ListViewAdapter(this, R.layout.deleteitem,
						equationItems);
				deleteList.setAdapter(adapter);
				// Turns the checked items into indices for each kind without removing anything
				// yet. Setting deletePending makes the next onDraw remove them.
				deleteOkButton.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {
						ArrayList<Item> itemList = adapter.items;
						Item currentItem;
						deleteFxCount = 0;
						deleteParamCount = 0;
						deletePolarCount = 0;
						int parametricIndex = 0;
						int fxIndex = 0;
						int polarIndex = 0;
						// Sort the selected items into f(x), parametric and polar indices
						for (loopIndex = 0; loopIndex < itemList.size(); loopIndex++) {
							currentItem = itemList.get(loopIndex);
							// A title with neither ',' nor '=' is taken as f(x), a title
							// containing ',' as parametric, and one starting with 'r' as polar.
							// For example, with items "x^2", "sin(x)", "x(t)=t,y(t)=t" and
							// "r(t)=1", checking "sin(x)" and "r(t)=1" gives deleteFunctionIdx[0]
							// = 1 and deletePolarIdx[0] = 0.
							if (currentItem.getTitle().indexOf(',') == -1
									&& currentItem.getTitle().indexOf('=') == -1) {
								if (currentItem.isSelected() == true) {
									deleteFunctionIdx[deleteFxCount++] = fxIndex;
								}
								fxIndex++;
							} else if (currentItem.getTitle().indexOf(',') != -1) {
								if (currentItem.isSelected() == true) {
									deleteParamIdx[deleteParamCount++] = parametricIndex;
								}
								parametricIndex++;
							} else if (currentItem.getTitle().charAt(0) == 'r'
									&& (currentItem.getTitle().indexOf('=') != 1)) {
								if (currentItem.isSelected() == true) {
									deletePolarIdx[deletePolarCount++] = polarIndex;
								}
								polarIndex++;
							}

						}
						dialog.dismiss();
						deletePending = true;
						graphView.invalidate();
						drawer.animateClose();
					}
				});
				dialog.show();
			}
			break;
		}
		graphView.invalidate();

	}

	/**
	 * Opens the colour dialog. screenWidth is refreshed first because Colorbar reads it when
	 * drawing. The dialog is 296 pixels wide, or the full screen width on narrower screens. OK
	 * applies pickedColor only if a colour was touched, and curves already added keep their own
	 * paints.
	 */
	public void showcolor() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.colordialog);

		displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		if (screenWidth < 296) {
			dialog.getWindow().setLayout(screenWidth,
					WindowManager.LayoutParams.WRAP_CONTENT);
		} else {
			dialog.getWindow().setLayout(296,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		LinearLayout colorLayout = (LinearLayout) dialog.findViewById(R.id.colorbar);
		Colorbar colorbar = new Colorbar(this);
		colorLayout.addView(colorbar);
		// This listener returns false, so Colorbar.onTouchEvent still handles the touch.
		colorbar.setOnTouchListener(this);
		selectedColorView = (ImageView) dialog.findViewById(R.id.selectedcolor);
		selectedColorView.setBackgroundColor(curveColor);
		((Button) dialog.findViewById(R.id.colorbox))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						if (pickedColor != 0) {
							curveColor = pickedColor;
						}
						colorButton.setBackgroundColor(curveColor);
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	int deleteFxCount;
	int deleteParamCount;
	int deletePolarCount;

	/**
	 * Draws the whole graph and turns touches into panning and pinch zoom. Its drawing cache is
	 * enabled so the save menu item can read the last frame as a bitmap.
	 */
	public class GraphView extends View {
		public GraphView(Context context) {

			super(context);
			setDrawingCacheEnabled(true);
			detector = new ScaleGestureDetector(this.getContext(),
					new ScaleListener());
		}

		/**
		 * viewWidth and viewHeight are the canvas size in scaled units (pixels / scaleFactor).
		 * unitsPerX and unitsPerY are the number of graph units visible across and down.
		 */
		double viewWidth;
		double viewHeight;
		double unitsPerY;
		double unitsPerX;
		double xLimitLeft;
		double yLimitBottom;
		double axisX;
		double axisY;
		double xLimitRight;
		double yLimitTop;
		/**
		 * Pixel sizes from density-independent sizes, rounded with +0.5. They are divided by
		 * scaleFactor where used, so text and ticks keep their screen size at any zoom.
		 */
		double textSizePx;
		double labelSizePx;
		double majorTickPx;
		double minorTickPx;
		double labelOffsetPx;
		double labelGapPx;

		/**
		 * Updates the pan state from touches, except in trace mode, where a touch only moves the
		 * trace point through touchX. Every event also goes to the scale detector, which changes
		 * scaleFactor during a pinch.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			touchX = event.getX();
			touchY = event.getY();

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				if (!traceMode) {
					mode = NONE;
					dragged = false;
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				if (!traceMode) {
					mode = DRAG;
				}
				break;
			// Starts a drag at the finger's position; later moves are measured from
			// previousTranslateX and previousTranslateY.
			case MotionEvent.ACTION_DOWN:
				if (!traceMode) {
					mode = DRAG;
					startX = event.getX();
					startY = event.getY();
					previousTranslateX = startX;
					previousTranslateY = startY;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (!traceMode) {
					if (event.getPointerCount() == 1) {

						// At scaleFactor 2, a 40-pixel drag adds 20 canvas units, which the scaled
						// canvas shows as 40 pixels, so the graph follows the finger.
						translateX1 = event.getX() - previousTranslateX;
						translateY1 = event.getY() - previousTranslateY;
						translateX = translateX + translateX1 / scaleFactor;
						translateY = translateY + translateY1 / scaleFactor;
						previousTranslateX = event.getX();
						previousTranslateY = event.getY();

						double dist = Math.sqrt(Math.pow(event.getX()
								- (startX + previousTranslateX), 2)
								+ Math.pow(event.getY()
										- (startY + previousTranslateY), 2));
						if (dist > 0) {

							dragged = true;
						}
					}
				}

				break;
			// A second finger switches to ZOOM. The move branch only pans when exactly one pointer
			// is down, so a two-finger gesture does not pan.
			case MotionEvent.ACTION_POINTER_DOWN:
				mode = ZOOM;
				break;
			}
			detector.onTouchEvent(event);

			// Redraws during gestures, whenever the view is zoomed, and in trace mode, where this
			// redraw moves the marker with the finger.
			if ((mode == ZOOM) || (scaleFactor != 1) || traceMode
					|| (mode == DRAG)) {
				invalidate();
			}
			return true;
		}

		/**
		 * Multiplies scaleFactor by each step's pinch ratio and clamps the result to MIN_ZOOM and
		 * MAX_ZOOM. For example, scaleFactor 1.5 and a step ratio of 2 give 3.
		 */
		private class ScaleListener extends
				ScaleGestureDetector.SimpleOnScaleGestureListener {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {

				scaleFactor *= detector.getScaleFactor();
				scaleFactor = Math.max(MIN_ZOOM,
						Math.min(scaleFactor, MAX_ZOOM));

				return true;
			}
		}

		/**
		 * One pass draws the axes and tick labels and the parametric and polar point lists. It
		 * then appends any pending f(x) curve and samples and draws every f(x) curve with its
		 * trace and root markers. Finally it applies pending deletions and view resets and clears
		 * the one-shot flags.
		 */
		@Override
		protected void onDraw(Canvas canvas) {

			if (traceToggle % 2 != 0) {
				traceMode = true;
			} else {
				traceMode = false;
			}
			if (rootToggle % 2 != 0) {
				rootMode = true;
			} else {
				rootMode = false;
			}

			scaledZoom = zoom * scaleFactor;
			// Scaling first and translating second means a point drawn at canvas x appears at (x +
			// translateX) * scaleFactor on screen.
			canvas.scale(scaleFactor, scaleFactor);
			canvas.translate(translateX, translateY);

			canvas.drawRGB(255, 255, 255);

			Paint major = new Paint();
			Paint labels = new Paint();
			Paint curvePaint = new Paint();
			Paint axis = new Paint();
			Paint dashed = new Paint();
			Paint rootPaint = new Paint();
			Paint label = new Paint();

			Path path = new Path();
			Path path1 = new Path();

			curvePaint.setColor(curveColor);
			dashed.setColor(Color.BLACK);
			dashed.setDither(true);
			dashed.setStyle(Paint.Style.STROKE);
			dashed.setStrokeJoin(Paint.Join.ROUND);
			dashed.setDither(true);

			curvePaint.setDither(true);
			curvePaint.setStyle(Paint.Style.STROKE);
			curvePaint.setStrokeJoin(Paint.Join.ROUND);

			curvePaint.setDither(true);
			curvePaint.setStrokeWidth(3 / scaleFactor);

			rootPaint.setColor(Color.BLACK);
			rootPaint.setStyle(Paint.Style.FILL);
			major.setColor(Color.BLACK);
			labels.setColor(Color.DKGRAY);
			axis.setColor(Color.BLACK);
			label.setColor(Color.DKGRAY);

			textSizePx = 20 * displayMetrics.density + 0.5;
			labelSizePx = 16 * displayMetrics.density + 0.5;
			majorTickPx = 6 * displayMetrics.density + 0.5;
			minorTickPx = 7 * displayMetrics.density + 0.5;
			labelOffsetPx = 11 * displayMetrics.density + 0.5;
			labelGapPx = 25 * displayMetrics.density + 0.5;

			label.setTextSize((int) textSizePx / scaleFactor);
			labels.setLinearText(true);
			label.setLinearText(true);
			label.setAntiAlias(true);
			labels.setTextSize(20 / scaleFactor);
			labels.setAntiAlias(true);

			major.setStrokeWidth(3 / scaleFactor);
			dashed.setStrokeWidth(2 / scaleFactor);
			major.setTextSize((int) textSizePx / scaleFactor);

			// For example, an 800 by 1200 canvas at scaleFactor 2 gives viewWidth 400 and
			// viewHeight 600. With zoom 80, unitsPerX is 5, so 5 graph units fit across the
			// screen.
			viewWidth = canvas.getWidth() / scaleFactor;
			viewHeight = canvas.getHeight() / scaleFactor;
			unitsPerX = viewWidth / zoom;
			unitsPerY = viewHeight / zoom;

			// The axes sit at the canvas centre. Their ends are offset by minus the pan, so after
			// the translation they span exactly the visible area.
			canvas.drawLine((float) viewWidth / 2,
					0 - translateY, (float) viewWidth / 2,
					(float) viewHeight - translateY, major);

			canvas.drawLine(0 - translateX, (float) (viewHeight / 2),
					(float) (viewWidth - translateX),
					(float) (viewHeight / 2), major);
			axisX = viewWidth / 2;
			axisX -= translateX;
			axisLeft = axisX;
			axisY = viewHeight / 2;
			axisY -= translateY;
			axisTop = axisY;

			// Graph units from the centre to each edge, shifted by the pan; translate times
			// zoomStep converts the pan from canvas units to graph units. The branches below turn
			// these into tick counts.
			xLimitLeft = unitsPerX / 2 - translateX
					* zoomStep;

			xLimitRight = unitsPerX / 2 + translateX
					* zoomStep;
			yLimitBottom = unitsPerY / 2 - translateY
					* zoomStep;
			yLimitTop = unitsPerY / 2 + translateY
					* zoomStep;

			// Positive x-axis
			if (translateX < -viewWidth / 2) {
				// When the origin has been panned past the left edge, labelling starts at the
				// first tick beyond the left edge instead of at the origin. Example: scaleFactor
				// 1, viewWidth 800, zoom 80 and translateX -600 give axisTicks floor(200 / 80) =
				// 2, so the first label is 3.0, drawn 240 pixels right of the hidden origin at
				// screen x 40.
				xLimitLeft = unitsPerX * scaleFactor + 1;
				axisTicks = (int) Math.floor((Math.abs(translateX) - viewWidth / 2)
						/ (zoom / scaleFactor));
				xAxisValue = (1 / scaleFactor) * axisTicks;
				axisX = viewWidth / 2 + axisTicks * zoom
						/ scaleFactor;
				axisX -= translateX;
			} else {
				xAxisValue = 0;
				// With the origin in view, xLimitLeft becomes the number of tick steps to the
				// right edge, because each step is 1 / scaleFactor graph units.
				xLimitLeft *= scaleFactor;
			}
			axisLabel = "";
			// Each step moves zoom / scaleFactor canvas units, which the canvas scale turns back
			// into zoom screen pixels, while the label grows by 1 / scaleFactor. Zooming therefore
			// refines the label values rather than spreading the ticks apart. Example: scaleFactor
			// 1, width 800 and no pan give labels 1.0 to 4.0 at canvas x 480, 560, 640 and 720.
			for (axisIndex = 1; axisIndex < xLimitLeft; axisIndex++) {
				xAxisValue += (1 / scaleFactor);
				axisValueText = Double.toString(xAxisValue);
				labelLength = axisValueText.length();
				// Labels are cut to at most six characters of Double.toString, so
				// 0.3333333333333333 shows as 0.3333.
				axisLabel = axisValueText.substring(0,
						Math.min(labelLength, 6));
				axisX += (zoom / scaleFactor);
				// With the axis in view, ticks sit on the axis. When the axis is pushed below the
				// bottom edge, the labels run along the bottom edge, and when it is pushed above
				// the top edge, along the top edge. Subtracting translateY cancels the canvas
				// translation, so these edge positions stay fixed on screen.
				if (Math.abs(translateY) <= viewHeight / 2) {
					canvas.drawText(axisLabel, (float) (axisX + translateX - 16
							/ scaleFactor), (float) (viewHeight / 2
							+ (majorTickPx + 22) / scaleFactor), labels);
					canvas.drawLine((float) axisX + translateX,
							(float) (viewHeight / 2 - majorTickPx
									/ scaleFactor), (float) axisX + translateX,
							(float) (viewHeight / 2 + majorTickPx
									/ scaleFactor), axis);
				} else if (translateY >= viewHeight / 2) {
					canvas.drawText(
							axisLabel,
							(float) (axisX + translateX - 16 / scaleFactor),
							(float) (viewHeight - (majorTickPx + 10)
									/ scaleFactor - translateY), labels);
					canvas.drawLine((float) axisX + translateX, (float) (viewHeight
							- majorTickPx / scaleFactor - translateY),
							(float) axisX + translateX, (float) (viewHeight
									+ majorTickPx / scaleFactor - translateY),
							axis);

				} else if (translateY <= -viewHeight / 2) {
					canvas.drawText(axisLabel, (float) (axisX + translateX - 16
							/ scaleFactor), (float) (0
							+ (majorTickPx + 22) / scaleFactor - translateY),
							labels);
					canvas.drawLine((float) axisX + translateX,
							(float) (0 - majorTickPx / scaleFactor - translateY),
							(float) axisX + translateX, (float) (0 + majorTickPx
									/ scaleFactor - translateY), axis);

				}

			}
			// Negative Y-axis

			if (translateY < -viewHeight / 2) {

				// Mirror of the x-axis case for the part below the origin. Canvas y grows
				// downward, so axisY increases while the label value, kept in xAxisValue, falls by
				// 1 / scaleFactor per tick.
				yLimitBottom = unitsPerY * scaleFactor + 1;
				axisTicks = (int) Math.floor((Math.abs(translateY) - viewHeight / 2)
						/ (zoom / scaleFactor));
				xAxisValue = -(1 / scaleFactor) * axisTicks;
				axisY = viewHeight / 2 + axisTicks * zoom
						/ scaleFactor;
				axisY -= translateY;

			} else {

				xAxisValue = 0;
				yLimitBottom *= scaleFactor;

			}

			axisLabel = "";
			for (axisIndex = 1; axisIndex < yLimitBottom; axisIndex++) {
				xAxisValue -= (1 / scaleFactor);
				axisValueText = Double.toString(xAxisValue);
				labelLength = axisValueText.length();
				axisLabel = axisValueText.substring(0,
						Math.min(labelLength, 6));
				labelLength = axisLabel.length();
				axisY += (zoom / scaleFactor);
				if (Math.abs(translateX) <= viewWidth / 2) {
					// The label is moved left by 11 units per character, so longer values stay
					// clear of the axis.
					canvas.drawText(axisLabel, (float) (viewWidth / 2 - (majorTickPx + labelLength * 11)
							/ scaleFactor),
							(float) (axisY + translateY + 7 / scaleFactor),
							labels);
					canvas.drawLine((float) (viewWidth / 2 - majorTickPx / scaleFactor),
							(float) axisY + translateY,
							(float) (viewWidth / 2 + majorTickPx / scaleFactor),
							(float) axisY + translateY, axis);
				} else if (translateX >= viewWidth / 2) {
					canvas.drawText(axisLabel, (float) (viewWidth - (majorTickPx + labelLength * 11)
							/ scaleFactor - translateX), (float) (axisY
							+ translateY + 7 / scaleFactor), labels);
					canvas.drawLine(
							(float) (viewWidth - majorTickPx / scaleFactor - translateX),
							(float) axisY + translateY,
							(float) (viewWidth + majorTickPx / scaleFactor),
							(float) axisY + translateY, axis);
				} else if (translateX <= -viewWidth / 2) {
					canvas.drawText(
							axisLabel,
							(float) (majorTickPx / scaleFactor + 0 - translateX),
							(float) (axisY + translateY + 5 / scaleFactor),
							labels);
					canvas.drawLine(
							(float) (0 - majorTickPx / scaleFactor - translateX),
							(float) axisY + translateY,
							(float) (majorTickPx / scaleFactor + 0 - translateX),
							(float) axisY + translateY, axis);

				}

			}
			// Negative x-axis
			if (translateX > viewWidth / 2) {
				// Same skipping logic for the negative x side, counted leftward with axisLeft and
				// negXAxisValue.
				xLimitRight = unitsPerX * scaleFactor + 1;
				axisTicks = (int) Math
						.floor(((Math.abs(translateX) - viewWidth / 2) / (zoom / scaleFactor)));
				negXAxisValue = -(1 / scaleFactor) * axisTicks;
				axisLeft = viewWidth / 2 - axisTicks * zoom
						/ scaleFactor;
				axisLeft -= translateX;

			} else {
				negXAxisValue = 0;
				xLimitRight *= scaleFactor;

			}
			axisLabel = "";
			for (axisIndex = 1; axisIndex < xLimitRight; axisIndex++) {
				negXAxisValue -= (1 / scaleFactor);
				axisValueText = Double.toString(negXAxisValue);
				labelLength = axisValueText.length();
				axisLabel = axisValueText.substring(0,
						Math.min(labelLength, 6));

				axisLeft -= (zoom / scaleFactor);
				if (Math.abs(translateY) <= viewHeight / 2) {
					canvas.drawText(axisLabel, (float) (axisLeft + translateX - 25
							/ scaleFactor),
							(float) (viewHeight / 2
									+ (majorTickPx + 22) / scaleFactor),
							labels);
					canvas.drawLine((float) axisLeft + translateX,
							(float) (viewHeight / 2 - majorTickPx / scaleFactor),
							(float) axisLeft + translateX,
							(float) (viewHeight / 2 + majorTickPx / scaleFactor),
							axis);
				} else if (translateY >= viewHeight / 2) {
					canvas.drawText(axisLabel, (float) (axisLeft + translateX - 25
							/ scaleFactor), (float) (viewHeight
							- (majorTickPx + 10) / scaleFactor - translateY),
							labels);
					canvas.drawLine((float) axisLeft + translateX, (float) (viewHeight
							- majorTickPx / scaleFactor - translateY), (float)
							axisLeft + translateX, (float) (viewHeight
							+ majorTickPx / scaleFactor - translateY), axis);

				} else if (translateY <= -viewHeight / 2) {
					canvas.drawText(axisLabel, (float) (axisLeft + translateX - 25
							/ scaleFactor), (float) (0
							+ (majorTickPx + 22) / scaleFactor - translateY),
							labels);
					canvas.drawLine((float) axisLeft + translateX,
							(float) (0 - majorTickPx / scaleFactor - translateY),
							(float) axisLeft + translateX, (float) (0 + majorTickPx
									/ scaleFactor - translateY), axis);

				}

			}
			// Positive Y-axis
			if (translateY > viewHeight / 2) {
				// Positive y side: axisTop moves up the canvas while the label, kept in
				// negXAxisValue, grows.
				yLimitTop = unitsPerY * scaleFactor + 1;
				axisTicks = (int) Math
						.floor(((Math.abs(translateY) - viewHeight / 2) / (zoom / scaleFactor)));
				negXAxisValue = (1 / scaleFactor) * axisTicks;
				axisTop = viewHeight / 2 - axisTicks * zoom
						/ scaleFactor;
				axisTop -= translateY;

			} else {
				negXAxisValue = 0;
				yLimitTop *= scaleFactor;

			}

			axisLabel = "";
			for (axisIndex = 1; axisIndex < yLimitTop; axisIndex++) {
				negXAxisValue += (1 / scaleFactor);
				axisValueText = Double.toString(negXAxisValue);
				labelLength = axisValueText.length();
				axisLabel = axisValueText.substring(0,
						Math.min(labelLength, 6));
				labelLength = axisLabel.length();
				axisTop -= (zoom / scaleFactor);
				if (Math.abs(translateX) <= viewWidth / 2) {
					canvas.drawText(axisLabel, (float) (viewWidth / 2 - (majorTickPx + labelLength * 11)
							/ scaleFactor), (float) (axisTop + translateY + 7
							/ scaleFactor), labels);
					canvas.drawLine((float) (viewWidth / 2 - majorTickPx / scaleFactor),
							(float) (axisTop + translateY), (float) (viewWidth
							/ 2 + majorTickPx / scaleFactor),
							(float) (axisTop + translateY), axis);
				} else if (translateX >= viewWidth / 2) {
					canvas.drawText(
							axisLabel,
							(float) (viewWidth - (majorTickPx + labelLength * 11) / scaleFactor - translateX),
							(float) (axisTop + translateY + 7 / scaleFactor),
							labels);
					canvas.drawLine((float) (viewWidth - majorTickPx / scaleFactor
							- translateX), (float) (axisTop + translateY),
							(float) (viewWidth + majorTickPx / scaleFactor),
							(float) (axisTop + translateY), axis);

				} else if (translateX <= -viewWidth / 2) {
					canvas.drawText(axisLabel, (float) (majorTickPx
							/ scaleFactor + 0 - translateX), (float) (axisTop
							+ translateY + 7 / scaleFactor), labels);
					canvas.drawLine((float) (0 - majorTickPx
							/ scaleFactor - translateX), (float) (axisTop
							+ translateY), (float) (majorTickPx
							/ scaleFactor + 0 - translateX),
							(float) (axisTop + translateY), axis);

				}

			}

			if (polarExprs.size() != 0) {
				// Stored points need only the base mapping here, because the canvas scale and
				// translation apply the current zoom and pan. The lists therefore never have to be
				// recomputed.
				for (axisIndex = 0; axisIndex < polarExprs.size(); axisIndex++) {
					path.reset();
					path.reset();

					ArrayList<Double> x = polarXValues.get(axisIndex);
					ArrayList<Double> y = polarYValues.get(axisIndex);
					// Stored points are in graph units: screen x = centre + zoom * x, and y is
					// subtracted because canvas y grows downward. A range that gave no finite
					// point draws nothing, since the path starts at index 0.
					if (x.isEmpty())
						continue;
					path.moveTo((float) (viewWidth / 2 + zoom
							* x.get(0)),
							(float) (viewHeight / 2 - zoom
									* y.get(0)));

					for (currentT = 1; currentT < x.size(); currentT++) {
						path.lineTo((float) (viewWidth / 2 + zoom
								* x.get((int) currentT)), (float) (viewHeight
								/ 2 - zoom * y.get((int) currentT)));
					}
					// Each curve's stored paint is restyled as a stroke on every pass, so its
					// width follows scaleFactor.
					Paint paint = polarColors.get(axisIndex);

					paint.setDither(true);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setDither(true);
					paint.setStrokeWidth(3 / scaleFactor);

					canvas.drawPath(path, paint);

				}
			}

			// Same drawing as the polar loop, using the parametric lists.
			if (paramXExprs.size() != 0 && paramYExprs.size() != 0) {
				for (axisIndex = 0; axisIndex < paramXExprs.size(); axisIndex++) {
					path.reset();

					ArrayList<Double> x = paramXValues.get(axisIndex);
					ArrayList<Double> y = paramYValues.get(axisIndex);
					if (x.isEmpty())
						continue;

					path.moveTo((float) (viewWidth / 2 + zoom
							* x.get(0)),
							(float) (viewHeight / 2 - zoom
									* y.get(0)));

					for (currentT = 1; currentT < x.size(); currentT++) {
						path.lineTo((float) (viewWidth / 2 + zoom
								* x.get((int) currentT)), (float) (viewHeight
								/ 2 - zoom * y.get((int) currentT)));
					}
					Paint paint = paramColors.get(axisIndex);

					paint.setDither(true);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setDither(true);
					paint.setStrokeWidth(3 / scaleFactor);

					canvas.drawPath(path, paint);

				}
			}
			if (deletePending == false) {
				roots.clear();
			}
			// f(x) curves are appended here, not in the click handler. The click only sets
			// currentFunction and addFunction. curvePaint is a new Paint each pass, so every curve
			// keeps the colour that was current when it was added.
			if (addFunction && currentFunction.length() != 0) {

				functionColors.add(curvePaint);

				functions.add(currentFunction);

				// The style saved here is the checkbox state at the moment the curve is added.
				functionStyles.add(checkBoxState);

			}
			// The f(x) loop is skipped on a delete pass only while currentFunction is empty.
			// currentFunction keeps the text of the last add until the next add or a graph reset.
			if (deletePending && currentFunction.length() == 0) {

			} else

			{

				// Each curve is sampled from the left edge of the visible range to the right edge
				// in steps of zoomStep / scaleFactor, one screen pixel apart. Example: width 800,
				// zoom 80, scaleFactor 1 and no pan give x from -5 to 5 in steps of 0.0125, about
				// 800 samples, and sample x is drawn at canvas x 400 + 80x.
				for (axisIndex = 0; axisIndex < functions.size(); axisIndex++) {

					selectedFunction = functions.get(axisIndex);

					int checkBoxValue = functionStyles.get(axisIndex);
					path.reset();
					path1.reset();
					// firstTrace lets only the first sample at or right of the touch draw the
					// trace marker on this curve.
					firstTrace = true;
					// Advance to the first finite point of the curve
					for (traceX = (-unitsPerX / 2) - translateX
							* zoomStep; traceX <= unitsPerX / 2
							- translateX * zoomStep; traceX = traceX + 0) {

						// The loop's update adds 0. The real step happens at the end of the body,
						// and only while no finite value has been found, so break leaves traceX at
						// the first finite sample.
						traceY = expressionEvaluator.evaluate(selectedFunction,
								traceX);
						if (traceMode
								&& selectedFunction.compareTo(traceFunction) == 0) {

							// Horizontal distance in canvas units from the touch, mapped back
							// through scale and pan, to this sample. It drops to zero or below
							// once the sampling reaches the touched position. Example: scaleFactor
							// 1, no pan, width 800, zoom 80 and a touch at x 480 first give 0 or
							// less at x = 1.0.
							double traceOffset = touchX / scaleFactor
									- translateX - viewWidth / 2 - zoom * traceX;
							if (traceOffset <= 1e-16) {
								if (firstTrace) {

									Paint paramPaint = functionColors.get(axisIndex);
									paramPaint.setStyle(Paint.Style.FILL);
									canvas.drawCircle(
											(float) (viewWidth / 2 + traceX
													* zoom),
											(float) (viewHeight / 2 - zoom
													* traceY),
											5 / scaleFactor, paramPaint);

									labelLength = selectedFunction.length();
									// Shows the traced point as, for example, "x=1.0   x^2=1.0".
									Graph.this.traceValueText.setText("x="
											+ Double.toString(traceX)
											+ "   "
											+ selectedFunction
											+ "="

											+ Double.toString(traceY));

									firstTrace = false;
								}
							}
						}
						if (traceY != Double.NaN) {
							if (traceY < Double.POSITIVE_INFINITY
									&& traceY > Double.NEGATIVE_INFINITY) {
								// A first finite value close enough to zero counts as a root. It
								// is stored one sampling step left of the sample.
								if (rootMode
										&& Math.abs(traceY) <= 1e-19 / scaleFactor) {
									if (selectedFunction.compareTo(rootFunction) == 0) {
										canvas.drawCircle(
												(float) (viewWidth / 2 + traceX
														* zoom),
												(float) (viewHeight / 2 - zoom
														* traceY),
												5 / scaleFactor, rootPaint);
										roots.add((traceX - zoomStep
												/ scaleFactor));

									}
								}
								// The first finite sample starts both the curve path and the
								// derivative path. It also becomes the previous point for the
								// sign-change and slope tests in the second loop.
								prevTraceY = traceY;
								path.moveTo(
										(float) (viewWidth / 2 + zoom
												* traceX),
										(float) (viewHeight / 2 - zoom * traceY));
								prevX = traceX;
								prevY = traceY;
								path1.moveTo(
										(float) ((viewWidth / 2) + zoom
												* prevX),
										(float) ((viewHeight / 2) - zoom
												* prevY));
								break;
							}
						}
						traceX = traceX + zoomStep / scaleFactor;

					}
					// Continues from the sample after the first finite one, across the rest of the
					// visible range.
					for (traceX = traceX + zoomStep / scaleFactor; traceX <= unitsPerX / 2
							- translateX * zoomStep; traceX = traceX + 0) {
						traceY = expressionEvaluator.evaluate(selectedFunction,
								traceX);
						if (traceMode
								&& selectedFunction.compareTo(traceFunction) == 0) {
							double traceOffset = touchX / scaleFactor
									- translateX - viewWidth / 2 - zoom * traceX;

							if (traceOffset <= 1e-19) {
								if (firstTrace) {
									// Here the marker also requires a finite value. A non-finite
									// sample at the touch still uses up firstTrace, so no marker
									// shows on that pass.
									if (!Double.isNaN(traceY)) {
										if (traceY != Double.POSITIVE_INFINITY) {
											if (traceY != Double.NEGATIVE_INFINITY) {

												Paint paramPaint = functionColors
														.get(axisIndex);

												paramPaint
														.setStyle(Paint.Style.FILL);
												canvas.drawCircle(
														(float) (viewWidth / 2 + traceX
																* zoom),
														(float) (viewHeight / 2 - zoom
																* traceY),
														5 / scaleFactor,
														paramPaint);
												labelLength = selectedFunction
														.length();
												Graph.this.traceValueText
														.setText("x="
																+ Double.toString(traceX)
																+ "   "
																+ selectedFunction
																+ "="
																+ Double.toString(traceY));

											}
										}
									}
									firstTrace = false;
								}
							}
						}
						if (traceY != Double.NaN) {
							if (traceY < Double.POSITIVE_INFINITY
									&& traceY > Double.NEGATIVE_INFINITY) {
								// A sign change or a value near zero marks a root
								if (rootMode
										&& ((traceY * prevTraceY) < 0 || (Math
												.abs(traceY) <= 1e-15
												/ scaleFactor))) {
									if (selectedFunction.compareTo(rootFunction) == 0) {
										// The marker sits on the x-axis halfway between the
										// previous and current samples, at x - step / 2, while
										// roots stores the previous sample, x - step. With a step
										// of 0.0125, a sign change first seen at x = 1.0125 marks
										// 1.00625 and stores 1.0.
										canvas.drawCircle(
												(float) (viewWidth / 2 + zoom
														* ((traceX * 2 - zoomStep
																/ scaleFactor) / 2)),
												(float) (viewHeight / 2),
												5 / scaleFactor, rootPaint);
										roots.add((traceX - zoomStep
												/ scaleFactor));

									}
								}
								// prevTraceY changes only on finite samples, so a sign change
								// across a run of non-finite values is still detected.
								prevTraceY = traceY;
								path.lineTo(
										(float) (viewWidth / 2 + zoom
												* traceX),
										(float) (viewHeight / 2 - zoom
												* traceY));

								if (checkBoxValue % 2 != 0) {
									// Derivative approximated by the difference quotient
									currX = traceX;
									currY = traceY;
									// Example for x^2: samples at 1.0 and 1.0125 give (1.02515625
									// - 1) / 0.0125 = 2.0125, which is plotted at x 1.0125 on the
									// dashed path.
									slope = (currY - prevY) / (currX - prevX);
									prevX = currX;
									prevY = currY;
									path1.lineTo(
											(float) (viewWidth / 2 + zoom
													* traceX),
											(float) (viewHeight / 2 - zoom
													* slope));
								}

							} else {

								// A non-finite value draws the curve down to the x-axis at this x,
								// then lifts the pen to the axis at traceX + zoomStep. The next
								// finite sample is joined from that axis point.
								path.lineTo(
										(float) (viewWidth / 2 + zoom
												* traceX),
										(float) (viewHeight / 2 - zoom * 0));
								if (checkBoxValue % 2 != 0) {
									path1.lineTo(
											(float) (viewWidth / 2 + zoom
													* traceX),
											(float) (viewHeight / 2 - (double) zoom
													* 0));
									path1.moveTo(
											(float) (viewWidth / 2 + zoom
													* (traceX + zoomStep)),
											(float) (viewHeight / 2 - zoom*0));
								}
								path.moveTo(
										(float) (viewWidth / 2 + zoom
												* (traceX + zoomStep)),
										(float) (viewHeight / 2 - zoom*0));

							}
						}

						traceX = traceX + zoomStep / scaleFactor;
					}
					// This also restores STROKE after the trace marker set FILL on the same paint.
					Paint paramPaint = functionColors.get(axisIndex);

					paramPaint.setDither(true);
					paramPaint.setStyle(Paint.Style.STROKE);
					paramPaint.setStrokeJoin(Paint.Join.ROUND);
					paramPaint.setDither(true);
					paramPaint.setStrokeWidth(3 / scaleFactor);

					canvas.drawPath(path, paramPaint);
					if (checkBoxValue % 2 != 0) {
						canvas.drawPath(path1, dashed);
					}

				}

			}
			// Each stored root is shown plus 0.0001, and any result within 0.0001 of zero is shown
			// as 0.0. For example, a stored -0.0001 shows as 0.0 and a stored 0.9999 as about 1.0.
			if (rootMode) {

				String rootText = "Roots of " + rootFunction + ":\n";
				for (Double root : roots) {
					Double shifted = root + 0.0001;
					if (Math.abs(shifted) <= 0.0001) {
						shifted = (double) 0;
					}
					rootText = rootText + "\n" + Double.toString(shifted);

				}
				rootValueText.setText(rootText);
			}
			// Removes selected curves from the highest recorded index down, so earlier removals do
			// not shift indices still waiting; indices 1 and 3 in a list of five remove position
			// 3, then 1. Deleting the f(x) curve that is being traced or searched for roots also
			// turns that tool off and hides its panel.
			if (deletePending) {
				if (functionColors.isEmpty() == false
						&& functions.isEmpty() == false) {
					for (loopIndex = deleteFxCount - 1; loopIndex >= 0; loopIndex--) {
						if (functions.get(deleteFunctionIdx[loopIndex])
								.equals(rootFunction) && rootMode) {
							rootToggle = (rootToggle + 1) % 2;
							rootMode = false;
							rootLayout.setVisibility(View.GONE);
						}
						if (functions.get(deleteFunctionIdx[loopIndex])
								.equals(traceFunction) && traceMode) {
							traceToggle = (traceToggle + 1) % 2;
							traceMode = false;
							traceLayout.setVisibility(View.GONE);
						}
						if (functionColors.isEmpty() == false) {
							functionColors.remove(deleteFunctionIdx[loopIndex]);
						}
						if (functions.isEmpty() == false) {
							functions.remove(deleteFunctionIdx[loopIndex]);
						}
						if (functionStyles.isEmpty() == false) {
							functionStyles.remove(deleteFunctionIdx[loopIndex]);
						}
					}
				}
				for (loopIndex = deleteParamCount - 1; loopIndex >= 0; loopIndex--) {
					if (paramXExprs.isEmpty() == false
							&& paramYExprs.isEmpty() == false) {
						paramXExprs.remove(deleteParamIdx[loopIndex]);
						paramYExprs.remove(deleteParamIdx[loopIndex]);
						paramColors.remove(deleteParamIdx[loopIndex]);
						paramXValues.remove(deleteParamIdx[loopIndex]);
						paramYValues.remove(deleteParamIdx[loopIndex]);
					}
				}
				for (loopIndex = deletePolarCount - 1; loopIndex >= 0; loopIndex--) {
					if (polarExprs.isEmpty() == false) {
						polarExprs.remove(deletePolarIdx[loopIndex]);
						polarColors.remove(deletePolarIdx[loopIndex]);
						polarXValues.remove(deletePolarIdx[loopIndex]);
						polarYValues.remove(deletePolarIdx[loopIndex]);
					}
				}
				// Requests another pass so the removed curves disappear. deletePending is cleared
				// below, so that pass does not delete again.
				invalidate();
			}
			// Restores the default scale and pan; the invalidate shows the reset view on the next
			// pass.
			if (resetViewPending == true) {
				scaleFactor = 1.f;
				translateX = 0f;
				translateY = 0f;
				translateX1 = 0f;
				translateY1 = 0f;
				startX = 0f;
				startY = 0f;
				previousTranslateX = 0f;
				previousTranslateY = 0f;
				invalidate();
			}
			if (countPending == true) {

				clickCount++;
			}

			// addFunction is cleared even when currentFunction was empty, so an empty add leaves
			// nothing pending.
			addFunction = false;
			deletePending = false;
			tracePending = false;
			countPending = false;
			resetViewPending = false;
		}

	}

	/**
	 * Points the handle icon up once the drawer has closed.
	 */
	@Override
	public void onDrawerClosed() {
		handleImage.setImageResource(R.drawable.up);
	}

	/**
	 * Sets up the drawer's fields for the current graphMode each time it opens. The range fields
	 * are reset to their defaults on every opening: 0 to 10 for parametric, 0 to 2*pi for polar.
	 * The derivative checkbox is enabled only in f(x) mode and is set to match checkBoxState.
	 */
	@Override
	public void onDrawerOpened() {
		if (graphMode == 1) {
			modeLayout.setVisibility(View.VISIBLE);
			rangeLayout.setVisibility(View.VISIBLE);
			minTEdit.setText("0");
			maxTEdit.setText("10");
			toggleCheckBox.setEnabled(false);
			xLabel.setText("x(t)=");
			functionLabel.setText("y(t)=");
		} else if (graphMode == 0) {
			modeLayout.setVisibility(View.GONE);
			rangeLayout.setVisibility(View.GONE);
			toggleCheckBox.setEnabled(true);
			functionLabel.setText("f(x)=");
		} else if (graphMode == 2) {
			modeLayout.setVisibility(View.GONE);
			rangeLayout.setVisibility(View.VISIBLE);
			minTEdit.setText("0");
			maxTEdit.setText("2*pi");
			toggleCheckBox.setEnabled(false);
			functionLabel.setText("r(t)=");
		}
		if (checkBoxState == 1) {
			toggleCheckBox.setChecked(true);
		} else {
			toggleCheckBox.setChecked(false);
		}
		handleImage.setImageResource(R.drawable.down);
	}

	/**
	 * Handles the options menu by item id. Each branch either opens a dialog or acts directly, and
	 * the method returns false for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.modes:
			dialog = new Dialog(Graph.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.modes);
			RadioGroup radioGroup = (RadioGroup) dialog
					.findViewById(R.id.modegroup);
			RadioButton firstMode = (RadioButton) dialog.findViewById(R.id.fx);
			RadioButton secondMode = (RadioButton) dialog
					.findViewById(R.id.parametric);
			RadioButton thirdMode = (RadioButton) dialog
					.findViewById(R.id.polar);
			// Marks the current mode before the listener is attached, so this setChecked does not
			// change graphMode.
			if (graphMode == 0) {
				firstMode.setChecked(true);
			} else if (graphMode == 1) {
				secondMode.setChecked(true);
			} else if (graphMode == 2) {
				thirdMode.setChecked(true);
			}

			// The new mode takes effect the next time the drawer opens; closing the drawer here
			// makes sure onDrawerOpened runs again.
			radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.fx:
						graphMode = 0;
						break;

					case R.id.parametric:
						graphMode = 1;
						break;
					case R.id.polar:
						graphMode = 2;
						break;
					}
					dialog.dismiss();
					drawer.animateClose();
				}
			});
			dialog.show();
			break;
		case R.id.menutools:
			settingsDialog = new Dialog(Graph.this);
			settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			settingsDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			settingsDialog.setContentView(R.layout.tools);

			traceSpinner = (Spinner) settingsDialog
					.findViewById(R.id.tracespinner);

			rootSpinner = (Spinner) settingsDialog.findViewById(R.id.rootspinner);

			traceRadio = (RadioButton) settingsDialog
					.findViewById(R.id.radiotrace);
			rootsRadio = (RadioButton) settingsDialog
					.findViewById(R.id.radioroots);

			toolsOkButton = (Button) settingsDialog.findViewById(R.id.btoolsok);
			// Both spinners share one adapter backed by the functions list itself, so spinner
			// positions match indices in functions.
			final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, functions);
			traceSpinner.setAdapter(spinnerAdapter);

			rootSpinner.setAdapter(spinnerAdapter) ;

			// Restores the previous selection for a tool that is already on.
			if (traceToggle % 2 != 0) {
				traceRadio.setChecked(true);
				traceSpinner.setSelection(spinnerAdapter.getPosition(traceFunction));
			}
			if (rootToggle % 2 != 0) {
				rootsRadio.setChecked(true);
				rootSpinner.setSelection(spinnerAdapter.getPosition(rootFunction));
			}

			traceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The choice is recorded as expression text. onDraw compares each curve's text
					// with traceFunction, so two identical expressions are both traced.
					traceIndex = traceSpinner.getSelectedItemPosition();
					traceFunction = functions.get(traceIndex);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

			rootSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					rootIndex = rootSpinner.getSelectedItemPosition();
					rootFunction = functions.get(rootIndex);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});

			// The toggles are wired up only when at least one f(x) curve exists; with none,
			// tapping the radios does not change the toggles.
			if (functions.size() != 0) {
				traceRadio.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {
						// Each tap flips the toggle, and the radio is set to match, so tapping a
						// checked radio again turns the tool off.
						traceToggle = (traceToggle + 1) % 2;
						if (traceToggle % 2 != 0) {

							traceRadio.setChecked(true);
						} else {
							traceRadio.setChecked(false);
						}

					}
				});
				rootsRadio.setOnClickListener(new OnClickListener() {

					public void onClick(View view) {

						rootToggle = (rootToggle + 1) % 2;
						if (rootToggle % 2 != 0) {
							rootsRadio.setChecked(true);
						} else {
							rootsRadio.setChecked(false);
						}
					}
				});
			}

			// Only shows or hides the readout panels; onDraw turns the tools on or off from the
			// toggles.
			toolsOkButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					if (traceToggle % 2 != 0) {
						traceLayout.setVisibility(View.VISIBLE);
					} else {
						traceLayout.setVisibility(View.GONE);
					}
					if (rootToggle % 2 != 0) {
						rootLayout.setVisibility(View.VISIBLE);
					} else {
						rootLayout.setVisibility(View.GONE);
					}
					graphView.invalidate();
					settingsDialog.dismiss();
				}
			});
			settingsDialog.show();
			break;
		// Returns the activity to its starting state: default view, no curves, no tools, f(x) mode
		// and red as the curve colour. The saved default zoom is left unchanged.
		case R.id.resetgraph:
			scaleFactor = 1.f;
			translateX = 0f;
			translateY = 0f;
			translateX1 = 0f;
			translateY1 = 0f;
			startX = 0f;
			startY = 0f;
			previousTranslateX = 0f;
			previousTranslateY = 0f;
			dragged = false;
			addFunction = true;
			deletePending = false;
			rangeSetFlag = false;
			traceMode = false;
			firstTrace = true;
			countPending = false;
			rootMode = false;
			rootFunction = "";
			traceFunction = "";
			pendingParamY = "";
			pendingFunction = "";
			inputText = "";
			traceFunction = "";
			selectedFunction = "";
			currentFunction = "";
			roots.clear();
			rootIndex = 0;
			traceIndex = 0;
			rootToggle = 0;
			traceCount = 0;
			rootCount = 0;
			rangeCount = 0;

			traceToggle = 0;
			rangeToggle = 0;
			checkBoxState = 0;
			pendingCount = 0;
			graphMode = 0;
			functionColors.clear();
			functions.clear();
			paramXExprs.clear();

			paramYExprs.clear();
			paramColors.clear();
			polarExprs.clear();
			polarColors.clear();
			functionStyles.clear();
			paramXValues.clear();
			paramYValues.clear();
			polarXValues.clear();
			polarYValues.clear();
			curveColor = Color.RED;
			colorButton.setBackgroundColor(curveColor);
			traceLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.GONE);
			if (drawer.isOpened()) {
				drawer.animateClose();
			}
			graphView.invalidate();

			break;

		// Read-only list of all curves, in the same order as the delete dialog, each shown with
		// its curve colour.
		case R.id.menuequations:


			if (functions.size() == 0 && paramXExprs.size() == 0
					&& polarExprs.size() == 0) {

			} else {
				dialog = new Dialog(Graph.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.equationdialog);

				equationList = (ListView) dialog.findViewById(R.id.equationlist);


				equationList
						.setDivider(getResources().getDrawable(R.drawable.divider));
				equationList.setDividerHeight(2);
				equationItems = new ArrayList<Item>();

				for (loopIndex = 0; loopIndex < functions.size(); loopIndex++) {
					equationItems.add(new Item(functions.get(loopIndex), false,
							functionColors.get(loopIndex).getColor()));
				}
				for (loopIndex = 0; loopIndex < paramXExprs.size(); loopIndex++) {
					equationItems.add(new Item("x(t)="
							+ paramXExprs.get(loopIndex) + ",y(t)="
							+ paramYExprs.get(loopIndex), false, paramColors
							.get(loopIndex).getColor()));
				}
				for (loopIndex = 0; loopIndex < polarExprs.size(); loopIndex++) {
					equationItems.add(new Item("r(t)="
							+ polarExprs.get(loopIndex), false, polarColors
							.get(loopIndex).getColor()));
				}
				adapter = new ListViewAdapter(this, R.layout.equationitem,
						equationItems);
				equationList.setAdapter(adapter);

				dialog.show();
			}
		break;
		// Edits the default zoom saved under "key". A new value also applies at once, because zoom
		// and zoomStep change together with the saved preference.
		case R.id.defualtzoom:
			settingsDialog = new Dialog(Graph.this);
			settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			settingsDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			settingsDialog.setContentView(R.layout.defaultz);
			defaultZoomEdit = (EditText) settingsDialog
					.findViewById(R.id.editdefault);
			saveDefaultButton = (Button) settingsDialog
					.findViewById(R.id.savedefault);
			defaultSetButton = (Button) settingsDialog
					.findViewById(R.id.defaultset);
			prefs = getSharedPreferences(filename, MODE_PRIVATE);
			String defaultZoom = Integer.toString(prefs.getInt("key", 80));
			defaultZoomEdit.setText(defaultZoom);

			saveDefaultButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					try {
						zoom = Integer.parseInt(defaultZoomEdit.getText().toString());
					} catch (NumberFormatException e) {
						zoom = 0;
					}
					// Values under 60, and an empty or non-integer field, are rejected; 80 is
					// saved instead. zoomStep must always be kept equal to 1 / zoom.
					if (zoom >= 60) {
						zoomStep = (double) 1 / zoom;
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("key", zoom);
						editor.commit();
						graphView.invalidate();
					} else {
						Toast.makeText(Graph.this,
								"Cannot take Zoom Value Less than 60",
								Toast.LENGTH_LONG).show();
						zoom = 80;
						zoomStep = (double) 1 / zoom;
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("key", zoom);
						editor.commit();
						graphView.invalidate();
					}

					settingsDialog.dismiss();
				}
			});
			// Restores 80 without reading the field.
			defaultSetButton.setOnClickListener(new OnClickListener() {

				public void onClick(View view) {

					defaultZoomEdit.setText("80");

					zoom = 80;
					zoomStep = 1 / (double) zoom;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("key", zoom);
					editor.commit();
					graphView.invalidate();
					settingsDialog.dismiss();
				}
			});

			settingsDialog.show();

			break;

		case R.id.savei:
			// Write to SDCard
					File path = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
					// Saves the view's drawing cache as a full-quality JPEG named "image" followed
					// by the yyyyMMdd_HHmmss time of saving. Any failure, such as a missing cache
					// bitmap or storage that cannot be written, is printed, and no toast is shown.
					String dirPath = path.toString();
					File dir = new File(dirPath + "/Plotter");
					dir.mkdirs();
					SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
					String format = s.format(new Date());
					File file = new File(dir, "image" + format + ".jpg");
					try {
						FileOutputStream fOut = new FileOutputStream(file);
						try {
							Bitmap bm = graphView.getDrawingCache();

							bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
						} finally {
							// The stream is closed even when compression throws.
							fOut.close();
						}

						Toast.makeText(this, "Image saved to sdcard/Pictures/Plotter",
								Toast.LENGTH_LONG).show();
						// Asks the media scanner to scan the saved image so that it shows up.
						Graph.this.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					} catch (Exception e) {
						e.printStackTrace();
					}


			break;
		// Finishes the activity.
		case R.id.exit:
			finish();
			break;

		}
		return false;

	}
}
