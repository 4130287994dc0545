/*
 * Parses a matrix expression handed over in the intent extras and draws it in a full-screen view
 * that can be panned, with each matrix framed by bracket lines. Depending on three flags, it also
 * draws the matrix's inverse, determinant and adjoint below it. onCreate reads the extras and
 * strips spaces from the expression. MatrixView.onTouchEvent updates the pan offset and requests
 * redraws. onDraw re-parses the expression and lays out every section with the shared cursor
 * fields, so each section starts where the previous one ended.
 */
package com.norledor.calculus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Matrixcanvas extends ActionBarProgressActivity implements View.OnTouchListener {
	String inputString;
	/**
	 * Each section is drawn only when its flag is odd, so 1 or 3 show it and 0 or 2 hide it.
	 */
	int determinantFlag,inverseFlag,adjointFlag;
	MatrixView canvasView;
	String expressionNoSpaces = "";
	char currentChar;
	int rowIndex,columnIndex;
	int rowCount,columnCount;
	/**
	 * Layout cursor shared by every section of onDraw: cursorX is the next cell's left edge and
	 * rowY the current text baseline.
	 */
	int cursorX;
	int rowY;
	/**
	 * Top-left baseline of the matrix being drawn; its bracket lines are placed relative to this
	 * point once all rows are laid out.
	 */
	int originX,originY;
	String numberText;
	int textLength;
	int dotIndex;
	String formattedText = "";
	matrixop parser = new matrixop();
	int exponentIndex;
	det1 determinantCalculator= new det1();
	adj2 adjointCalculator= new adj2();
	inv1 inverseCalculator= new inv1();
	/**
	 * rowWidth sums the pixel widths of one row and maxWidth keeps the widest row, which positions
	 * the right bracket.
	 */
	float rowWidth = 0,maxWidth = 0;
	String equationName;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		canvasView = new MatrixView(this);
		setContentView(canvasView);
		canvasView.setOnTouchListener(this);
		// Keys: "str" is the expression, "r1"/"r2"/"r3" are the determinant/inverse/adjoint flags,
		// and "equa" is the title used in headings.
		Bundle transferredData = this.getIntent().getExtras();
		inputString = transferredData.getString("str");
		determinantFlag = transferredData.getInt("r1");
		inverseFlag = transferredData.getInt("r2");
		adjointFlag = transferredData.getInt("r3");
		equationName=transferredData.getString("equa");
		// Only the ' ' character is dropped; other whitespace reaches the parser unchanged.
		for(rowIndex = 0;rowIndex<inputString.length();rowIndex++)
		{
			currentChar = inputString.charAt(rowIndex);
			if(currentChar != ' ')
			{
				expressionNoSpaces = expressionNoSpaces+currentChar;
			}
		}
	}

	/**
	 * Returning false leaves the event to MatrixView.onTouchEvent, which does the panning.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		return false;
	}

	public class MatrixView extends View 
	{

		@Override
		public boolean onTouchEvent(MotionEvent event) 
		{
			// Masking removes the pointer index, so ACTION_POINTER_UP matches for any finger in a
			// multi-touch gesture.
			switch (event.getAction() & MotionEvent.ACTION_MASK)
			{
				// When one finger of several lifts, the current offset becomes the new base, so
				// later moves continue from where the view is now.
				case MotionEvent.ACTION_POINTER_UP:
					mode = DRAG;
					previousTranslateX = translateX;
					previousTranslateY = translateY;
					break;
				case MotionEvent.ACTION_DOWN:
					mode = DRAG;
					// Storing the touch point minus the accumulated offset makes MOVE yield base
					// plus finger travel; for example, with a base of -100 and a touch at 300,
					// startX is 400, and a move to 250 gives translateX -150.
					startX = event.getX() - previousTranslateX;
					startY = event.getY() - previousTranslateY;
					break;
				case MotionEvent.ACTION_MOVE:
					translateX = event.getX() - startX;
					translateY = event.getY() - startY;
					// startX + previousTranslateX is the touch-down point, so any movement away
					// from it marks the gesture as a drag.
					double distance = Math.sqrt(Math.pow(event.getX() - (startX + previousTranslateX), 2) + Math.pow(event.getY() - (startY + previousTranslateY), 2));
					if(distance > 0) {
						dragged = true;
					}
					break;
				// Commits the offset reached by the gesture as the base for the next one.
				case MotionEvent.ACTION_UP:
					mode = NONE;
					dragged = false;
					previousTranslateX = translateX;
					previousTranslateY = translateY;
					break;
			}
			if(mode == DRAG || dragged) {
				invalidate();
			}
			// Consuming every event keeps MOVE and UP events coming to this view.
			return true;
		}
		  
		@Override  
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			float x = 20;
			// Offsets are clamped to 0 and written back, so content can only be pushed left or up,
			// never past the top-left origin.
			if(translateY > 0) {
				translateY = 0;
			}
			if(translateX > 0) {
				translateX = 0;
			}
			canvas.translate(translateX, translateY);
			canvas.drawRGB(255, 255, 255);
			Paint p = new Paint();
			p.setColor(Color.BLACK);
			p.setTextSize(20);
			// Parsing runs on every redraw, and a[0] requires the parsed matrix to have at least
			// one row.
			double[][] a =  parser.parse(expressionNoSpaces);
			rowCount = a.length;
			columnCount = a[0].length;
			canvas.drawText(equationName+":--",x,30-10,p);
			cursorX = 20;
			originX = cursorX;
			rowY = 50;
			originY = rowY;
			maxWidth = 0;
				for(rowIndex = 0;rowIndex <rowCount ;rowIndex++)
				{
					cursorX = 20;
					rowWidth = 0;
					for(columnIndex = 0;columnIndex <columnCount; columnIndex++)
					{
						// Formatting keeps at most two digits after the dot and cuts at 'E' if
						// that comes first. For example, "3.14159" becomes "3.14" and "1.2345E-5"
						// becomes "1.23*10^-5". "NaN" and "Infinity" have neither character, so
						// both indices equal the length and the text is kept whole.
						numberText = Double.toString(a[rowIndex][columnIndex]);
						textLength = numberText.length();
						dotIndex = 0;
						while(dotIndex<textLength) 
						{
							currentChar = numberText.charAt(dotIndex);
							if(currentChar == '.') {
								break;
							}
							dotIndex++;
						} 
						hasExponent = false;
						exponentIndex = 0;
						while(exponentIndex<textLength) 
						{
							currentChar = numberText.charAt(exponentIndex);
							if(currentChar == 'E') {
								hasExponent = true;
								break;
							}
							exponentIndex++;
						}
						formattedText = numberText.substring(0,Math.min(exponentIndex, dotIndex+3));
						if(hasExponent){
							formattedText = formattedText + "*10^" +  numberText.substring(exponentIndex + 1, textLength);
						}
						textLength = formattedText.length();
						canvas.drawText(formattedText, cursorX, rowY, p);
						// Cells advance 12 px per character, with a minimum of 60 px (five
						// characters) so short values still line up in columns.
						cursorX = cursorX + Math.max(5*12,textLength*12);
						// The last column adds only its text width, so the right bracket hugs the
						// final entry. For example, entries "1.0" and "2.0" give 60 + 36 = 96.
						if(columnIndex == columnCount - 1)
						{
							rowWidth += textLength * 12;
						}
						else
						{
							rowWidth += Math.max(5*12,textLength*12);
						}
					}
					if(rowWidth>maxWidth)
					{
						maxWidth = rowWidth;
					}
					// Baselines are 50 px apart, so after the loop rowY sits 50 px below the last
					// row.
					rowY = rowY + 50;
				}
				// Vertical bars run from 25 px above the first baseline to 5 px below the last.
				// Left bars sit at originX-4 and right bars at originX+maxWidth+8, each with 8 px
				// horizontal ticks at both ends.
				canvas.drawLine(originX-4,originY-25,originX-4,originY+(a.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth+8,originY-25,originX+maxWidth+8,originY+(a.length-1)*50 + 5, p);
				canvas.drawLine(originX-4,originY-25,originX+4,originY-25, p);
				canvas.drawLine(originX+maxWidth,originY-25,originX+maxWidth+8,originY-25, p);
				canvas.drawLine(originX-4,originY+(a.length-1)*50 + 5,originX+4,originY+(a.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth,originY+(a.length-1)*50 + 5,originX+maxWidth+8,originY+(a.length-1)*50 + 5, p);	
			if(inverseFlag % 2 != 0)
			{
				double[][] aInverse = inverseCalculator.inverse(a,a.length);
				// Moving back 20 px puts the heading 30 px below the previous matrix's last row,
				// and the first inverse row 30 px below the heading.
				rowY = rowY - 20;
				cursorX = 20;
				originX = cursorX;
				canvas.drawText("Inverse of "+equationName+":",cursorX,rowY,p);
				rowY = rowY + 30;
				originY = rowY;
				maxWidth = 0;
				for(rowIndex = 0;rowIndex <aInverse.length ;rowIndex++)
				{
					cursorX = 20;
					rowWidth = 0;
					for(columnIndex = 0;columnIndex <aInverse[0].length; columnIndex++)
					{
						numberText = Double.toString(aInverse[rowIndex][columnIndex]);
						textLength = numberText.length();
						dotIndex = 0;
						while(dotIndex<textLength) 
						{
							currentChar = numberText.charAt(dotIndex);
							if(currentChar == '.') {
								break;
							}
							dotIndex++;
						} 
						hasExponent = false;
						exponentIndex = 0;
						while(exponentIndex<textLength) 
						{
							currentChar = numberText.charAt(exponentIndex);
							if(currentChar == 'E') {
								hasExponent = true;
								break;
							}
							exponentIndex++;
						}
						formattedText = numberText.substring(0,Math.min(exponentIndex, dotIndex+3));
						if(hasExponent){
							formattedText = formattedText + "*10^" +  numberText.substring(exponentIndex + 1, textLength);
						}
						textLength = formattedText.length();
						canvas.drawText(formattedText, cursorX, rowY, p);
						cursorX = cursorX + Math.max(5*12,textLength*12);
						if(columnIndex == columnCount - 1)
						{
							rowWidth += textLength * 12;
						}
						else
						{
							rowWidth += Math.max(5*12,textLength*12);
						}
					}
					if(rowWidth>maxWidth)
					{
						maxWidth = rowWidth;
					}
					rowY = rowY + 50;
				}
				canvas.drawLine(originX-4,originY-25,originX-4,originY+(aInverse.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth+8,originY-25,originX+maxWidth+8,originY+(aInverse.length-1)*50 + 5, p);
				canvas.drawLine(originX-4,originY-25,originX+4,originY-25, p);
				canvas.drawLine(originX+maxWidth,originY-25,originX+maxWidth+8,originY-25, p);
				canvas.drawLine(originX-4,originY+(aInverse.length-1)*50 + 5,originX+4,originY+(aInverse.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth,originY+(aInverse.length-1)*50 + 5,originX+maxWidth+8,originY+(aInverse.length-1)*50 + 5, p);
			}
			if(determinantFlag % 2 != 0)
			{
				// rowY is not advanced after this block; the value's baseline is rowY + 30.
				double aDeterminant = determinantCalculator.determinant(a,a.length);
				cursorX = 20;
				rowY = rowY-20;
				canvas.drawText("Determinant of "+equationName+":",cursorX,rowY,p);
				canvas.drawText(Double.toString(aDeterminant), cursorX, rowY + 30, p);
			}
			if(adjointFlag % 2 != 0)
			{
				double[][] aAdjoint = adjointCalculator.adjoint(a, a.length);
				// When the determinant was drawn, this puts the adjoint heading 20 px below the
				// determinant value.
				rowY += 50;
				cursorX = 20;
				originX = cursorX;
				canvas.drawText("Adjoint of "+equationName+":",cursorX,rowY,p);
				rowY = rowY + 30;
				originY = rowY;
				maxWidth = 0;
				for(rowIndex = 0;rowIndex <aAdjoint.length ;rowIndex++)
				{
					cursorX = 20;
					rowWidth = 0;
					for(columnIndex = 0;columnIndex <aAdjoint[0].length; columnIndex++)
					{
						numberText = Double.toString(aAdjoint[rowIndex][columnIndex]);
						textLength = numberText.length();
						dotIndex = 0;
						while(dotIndex<textLength) 
						{
							currentChar = numberText.charAt(dotIndex);
							if(currentChar == '.') {
								break;
							}
							dotIndex++;
						} 
						hasExponent = false;
						exponentIndex = 0;
						while(exponentIndex<textLength) 
						{
							currentChar = numberText.charAt(exponentIndex);
							if(currentChar == 'E') {
								hasExponent = true;
								break;
							}
							exponentIndex++;
						}
						formattedText = numberText.substring(0,Math.min(exponentIndex, dotIndex+3));
						if(hasExponent){
							formattedText = formattedText + "*10^" +  numberText.substring(exponentIndex + 1, textLength);
						}
						textLength = formattedText.length();
						canvas.drawText(formattedText, cursorX, rowY, p);
						cursorX = cursorX + Math.max(5*12,textLength*12);
						if(columnIndex == columnCount - 1)
						{
							rowWidth += textLength * 12;
						}
						else
						{
							rowWidth += Math.max(5*12,textLength*12);
						}
					}
					if(rowWidth>maxWidth)
					{
						maxWidth = rowWidth;
					}
					rowY = rowY + 50;
				}
				canvas.drawLine(originX-4,originY-25,originX-4,originY+(aAdjoint.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth+8,originY-25,originX+maxWidth+8,originY+(aAdjoint.length-1)*50 + 5, p);
				canvas.drawLine(originX-4,originY-25,originX+4,originY-25, p);
				canvas.drawLine(originX+maxWidth,originY-25,originX+maxWidth+8,originY-25, p);
				canvas.drawLine(originX-4,originY+(aAdjoint.length-1)*50 + 5,originX+4,originY+(aAdjoint.length-1)*50 + 5, p);
				canvas.drawLine(originX+maxWidth,originY+(aAdjoint.length-1)*50 + 5,originX+maxWidth+8,originY+(aAdjoint.length-1)*50 + 5, p);	
			}
		}
			
		/**
		 * Pan state persists between events and draws; mode is compared against NONE and DRAG.
		 */
		private int mode; 
		private int NONE = 0;
		private int DRAG = 1;
		private float startX = 0;  
		private float startY = 0;  
		private float translateX = 0;  
		private float translateY = 0;  
		private float previousTranslateX = 0;  
		private float previousTranslateY = 0;  
		private boolean dragged = false;
		/**
		 * Reset for every cell in onDraw before the exponent search.
		 */
		boolean hasExponent=false;
		public MatrixView(Context context) {
			super(context);
		}
	}
}
