/*
 * Watches each touch and still passes it on to ViewPager, so paging works as usual. The down point
 * is kept between events to tell a tap from a drag on release.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager nested in another pager or list (the ad banner): it keeps the touch for itself
 * and reports a tap (down and up without moving) to its OnSingleTouchListener.
 */
public class JYBChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private PointF downPoint = new PointF();
    private OnSingleTouchListener onSingleTouchListener;

    public JYBChildViewPager(Context context) {
        super(context);
    }

    public JYBChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(ev.getX(), ev.getY());
                // With more than one page, the parent is told not to intercept, so horizontal
                // drags stay in this pager; with a single page the parent may take the gesture.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    // The request is repeated on every move while there is more than one page.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Coordinates must match exactly, so a move of even a fraction of a pixel between
                // down and up does not count as a tap.
                if (downPoint.x == ev.getX() && downPoint.y == ev.getY() && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
