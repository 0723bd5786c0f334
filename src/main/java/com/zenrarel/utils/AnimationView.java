/*
 * Draws up to five stroked lines over the view: three horizontals and two crossing zigzag paths.
 * setLines sets how many are drawn, and each line's visibility is set through the alpha of its own
 * paint. The geometry comes from the view size at the first onDraw, and later draws only choose
 * which shapes to paint. Every public setter invalidates the view, so the next draw shows the
 * change.
 */
package com.zenrarel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class AnimationView extends View {

	/**
	 * One paint per line, indexed 0 to 4 in drawing order; alpha changes on these decide how
	 * visible each line is.
	 */
	Paint paintline[] = new Paint[5];
	int paintlineNumber[] = {1,2,3,4,5};
	private int height, width,heightCorrection,widthCorrection;
	private int initialCounter;
	
	boolean isAnimating;
	int numberOfBlinks;
	private int animateLinenumber;
	private int linenumber;
	int line4_5_parameter = 6;
	Path line4,line5;
	

	public AnimationView(Context context) {
		super(context);
		// Every branch sets the same colour, so all five lines start alike: opaque, anti-aliased
		// 3-pixel strokes.
		for(int i = 0; i <= paintline.length-1; i++)
		{
			paintline[i]=new Paint();

			if(paintlineNumber[i]==1){
				paintline[i].setColor(Color.parseColor("#ff6c00"));
			}else if(paintlineNumber[i]==2){
				paintline[i].setColor(Color.parseColor("#ff6c00"));
			}else if(paintlineNumber[i]==3){
				paintline[i].setColor(Color.parseColor("#ff6c00"));
			}else if(paintlineNumber[i]==4){
				paintline[i].setColor(Color.parseColor("#ff6c00"));
			}else if(paintlineNumber[i]==5){
				paintline[i].setColor(Color.parseColor("#ff6c00"));
			}

			paintline[i].setAntiAlias(true);
			paintline[i].setStyle(Paint.Style.STROKE);
			paintline[i].setStrokeWidth(3);

		}
		line4 = new Path();
		line5 = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// Runs once, so the paths keep the size the view had at its first draw and are not rebuilt
		// if the view is later resized. For a 300 by 400 view both corrections are 10, so line4
		// runs from (10,90) to (50,90) to (250,310) to (290,310), and line5 is the same shape
		// flipped top to bottom.
		if(initialCounter==0)
		{
			width = getWidth();
			height = getHeight();
			heightCorrection = height/40;
			widthCorrection = width/30;
			
			line4.moveTo(widthCorrection+0, height/4-heightCorrection);
			line4.lineTo(width/line4_5_parameter, height/4-heightCorrection);
			line4.lineTo(width-width/line4_5_parameter, (height*3)/4+heightCorrection);
			line4.lineTo(width-widthCorrection, (height*3)/4+heightCorrection);
			
			line5.moveTo(widthCorrection+0, (height*3)/4+heightCorrection);
			line5.lineTo(width/line4_5_parameter, (height*3)/4+heightCorrection);
			line5.lineTo(width-width/line4_5_parameter, height/4-heightCorrection);
			line5.lineTo(width-widthCorrection, height/4-heightCorrection);
			
			
			
			initialCounter = 1;
		}
		
			// Lines are drawn cumulatively: a count of 3 draws the middle, upper and lower
			// horizontals, and 0 or less draws nothing.
			if(linenumber >=1)
			canvas.drawLine(widthCorrection*2+0, height/2, width-widthCorrection*2, height/2, paintline[0]);
			if(linenumber >=2)
			canvas.drawLine(widthCorrection*2+0, height/5, width-widthCorrection*2, height/5, paintline[1]);
			if(linenumber >=3)
			canvas.drawLine(widthCorrection*2+0, (height*3)/4+heightCorrection, width-widthCorrection*2, (height*3)/4+heightCorrection, paintline[2]);
			if(linenumber >=4)
			canvas.drawPath(line4, paintline[3]);
			if(linenumber >=5)
			canvas.drawPath(line5, paintline[4]);
	}
	
	public void setLines(int linenumber){
		
		this.linenumber = linenumber;
		invalidate();
		
	}
	
	/**
	 * Takes a 1-based line number, so 1 to 5 are valid; 0 or below does nothing.
	 */
	public void setLinesDark(int linenumber){
	
		if(linenumber>= 1){
		paintline[linenumber-1].setAlpha(255);
		invalidate();
		}
		
	}
	
	public void setAllLinesTransparent(){
		for(int i= 0; i <= paintline.length-1; i++)
		{
			paintline[i].setAlpha(0);
			invalidate();
		}
		
	}
	
	public void setAllLinesLight(){
		for(int i= 0; i <= paintline.length-1; i++)
		{
			paintline[i].setAlpha(63);
			invalidate();
		}
		
	}
	
	/**
	 * Takes a 0-based index from 0 to 4, unlike setLinesDark.
	 */
	public void setLinesLight(int linenumber){
		
		if(linenumber>= 0){
		paintline[linenumber].setAlpha(63);
		invalidate();
		}
		
	}
	/**
	 * Stores the blink settings and schedules each redraw after numberOfBlinks times blinkDelay
	 * milliseconds; onDraw does not read these fields.
	 */
	public void setLineAnimation(int linenumber,int numberOfBlinks,int blinkDelay)
	{
		
		isAnimating = true;
		this.numberOfBlinks = numberOfBlinks; 
		animateLinenumber = linenumber;
		
		for(int i = 0;i <=numberOfBlinks-1; i++)
		{
		 
			postInvalidateDelayed(numberOfBlinks*blinkDelay);
			
		}
		 

	}
	

}
