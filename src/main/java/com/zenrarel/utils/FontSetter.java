/*
 * Static helpers that load a typeface from the app's assets and apply it to a button or text view,
 * optionally adding bold style, text, colour or text size. Each call builds a new Typeface from
 * the asset path, and nothing is cached between calls.
 */
package com.zenrarel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class FontSetter {
	
	/**
	 * Paths are relative to the assets folder, as createFromAsset expects.
	 */
	public static final String TAHOMA = "fonts/tahoma.ttf"; 
	public static final String DIGI = "fonts/DS-DIGI.TTF"; 
	public static final String LCD = "fonts/LCD-N___.TTF";
	public static final String LUNACYMORE = "fonts/LUNACYMORE.TTF";
	public static final String BANANA = "fonts/BANANASP.ttf";
	public static final String lvnm = "fonts/lvnm.ttf";
	public static final String MyriadWebPro = "fonts/MyriadWebPro.ttf";
	public static final String BIGTOP__ = "fonts/BIGTOP__.TTF";
	public static final String GOTHIC = "fonts/GOTHIC.TTF";
	public static final String EHSMB = "fonts/EHSMB.TTF";
	public static final String HNrumine = "fonts/HNrumine.ttf";
	public static final String Gothicb_0 = "fonts/Gothicb_0.TTF";

	/**
	 * A Button argument selects this overload at compile time; it does the same work as the
	 * TextView version.
	 */
	public static void setFont(Context cntx, Button v, String fontPath)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font);
	}
	
	
	public static void setFont(Context cntx, TextView v, String fontPath)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font);
	}
	
	
	public static void setFont(Context cntx, TextView v, String fontPath, String text)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font);
		v.setText(text);
	}
	
	/**
	 * Passing BOLD as the style makes the view draw a synthetic bold when the font file has no
	 * bold face.
	 */
	public static void setFontBOLD(Context cntx, TextView v, String fontPath)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font, Typeface.BOLD);
	}
	
	public static void setFontBOLD(Context cntx, TextView v, String fontPath, String text)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font, Typeface.BOLD);
		v.setText(text);
	}
	
	public static void setFontBOLD(Context cntx, TextView v, String fontPath, int ccolor)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font, Typeface.BOLD);
		v.setTextColor(ccolor);
	}
	
	
	/**
	 * Loads the two fonts separately but gives both views the same ARGB colour.
	 */
	public static void doubleFontBOLD(Context cntx, TextView v1, TextView v2, String fontPath1,String fontPath2, int ccolor)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath1);
		v1.setTypeface(font, Typeface.BOLD);
		v1.setTextColor(ccolor);
		Typeface font1 = Typeface.createFromAsset(cntx.getAssets(), fontPath2);
		v2.setTypeface(font1, Typeface.BOLD);
		v2.setTextColor(ccolor);
	}
	
	/**
	 * unit is a TypedValue unit constant such as COMPLEX_UNIT_SP, and texts is the size in that
	 * unit.
	 */
	public static void setFont(Context cntx, TextView v, String fontPath,int unit,float texts)
	{
		Typeface font = Typeface.createFromAsset(cntx.getAssets(), fontPath);
		v.setTypeface(font);
		v.setTextSize(unit,texts);
	}
	

}
