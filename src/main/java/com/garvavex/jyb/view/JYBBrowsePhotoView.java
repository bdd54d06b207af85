/*
 * A PhotoView that catches IllegalArgumentException thrown by the superclass's touch handling,
 * prints the stack trace and reports the event as not consumed, so the exception does not
 * propagate.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

public class JYBBrowsePhotoView extends PhotoView {

	public JYBBrowsePhotoView(Context context) {
		super(context);
	}
	
	public JYBBrowsePhotoView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public JYBBrowsePhotoView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean value = false;
	    try {
	    	value = super.onTouchEvent(ev);
	    } catch (IllegalArgumentException e) {
	    	e.printStackTrace();
	    }
	    return value;
	}
}
