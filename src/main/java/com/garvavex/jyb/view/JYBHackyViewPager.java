/*
 * A ViewPager that catches IllegalArgumentException from both the superclass's touch interception
 * and its touch handling, prints the stack trace and returns false, so the event is neither
 * intercepted nor consumed.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JYBHackyViewPager extends ViewPager
{

	public JYBHackyViewPager(Context context)
	{
		super(context);
	}

	public JYBHackyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// false is what gets returned when the superclass throws.
		boolean value = false;
		try
		{
			value = super.onInterceptTouchEvent(ev);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean value = false;
		try
		{
			value = super.onTouchEvent(ev);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		return value;
	}
}
