/*
 * An EditText whose constructors that take an AttributeSet obtain the jyb_textview styled
 * attributes and recycle the TypedArray straight away; the single-argument constructor skips this.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elsavik.garvavex.R;

public class JYBEditText extends EditText
{

	public JYBEditText(Context context)
	{
		super(context);
	}

	public JYBEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		getAttrs(context, attrs);
	}

	public JYBEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		getAttrs(context, attrs);
	}

	private void getAttrs(Context context, AttributeSet attrs)
	{
		// recycle hands the TypedArray back to a shared pool, so it must not be read after this
		// call.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.jyb_textview);
		typedArray.recycle();
	}

}
