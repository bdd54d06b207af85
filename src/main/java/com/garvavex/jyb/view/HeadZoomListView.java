/*
 * onTouchEvent tracks the finger from the down point. While the list is at its top and the finger
 * moves down, the header's layout height grows and the move is consumed. On release or cancel, the
 * header animates back to its rest height. The rest height is read from the header on the first
 * touch and kept in zoomViewHeight, which setZoomView resets.
 */
package com.garvavex.jyb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvavex.jyb.event.RefreshEvent2;

import de.greenrobot.event.EventBus;

/**
 * A list whose header picture (the zoom view) grows while the list is pulled down at its top and
 * springs back on release. A pull of at least half the scroll height shows the turning loading
 * image and posts RefreshEvent2, which the screen answers by reloading.
 */
public class HeadZoomListView extends ListView {

    private RelativeLayout zoomView;
    private ImageView loadingImg;
    /**
     * -1 means the rest height is not read yet; it is read on the first touch, after layout has
     * given the header its height.
     */
    private int zoomViewHeight = -1;
    /**
     * Defaults to 100 dp in pixels.
     */
    private int scrollHeigh;
    /**
     * -1 means no down point has been seen for the current gesture.
     */
    private float downY = -1;

    public HeadZoomListView(Context context) {
        super(context);
        init(context);
    }

    public HeadZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scrollHeigh = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void setZoomView(RelativeLayout zoomView) {
        this.zoomView = zoomView;
        this.zoomViewHeight = -1;
    }

    public void setLoadingimg(ImageView loadingImg) {
        this.loadingImg = loadingImg;
    }

    /** The farthest the header grows, in pixels. */
    public void setScrollHeigh(int scrollHeigh) {
        this.scrollHeigh = scrollHeigh;
    }

    /**
     * At the top when the first adapter item is shown and has not scrolled above the top padding;
     * an empty list also counts as at the top.
     */
    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (zoomViewHeight < 0) {
            zoomViewHeight = zoomView.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If ACTION_DOWN never reached this view, the first move becomes the origin.
                if (downY < 0) {
                    downY = ev.getY();
                }
                float dy = ev.getY() - downY;
                if (isAtTop() && dy > 0) {
                    // The header grows by half the drag, capped at scrollHeigh. With a cap of 300
                    // px, a drag of 200 adds 100 and a drag of 800 adds 300; returning true stops
                    // the list from scrolling meanwhile.
                    setZoomHeight(zoomViewHeight + (int) Math.min(dy / 2, scrollHeigh));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // The pull is the header's current layout height minus its rest height, or 0
                // without layout params.
                int pulled = zoomView.getLayoutParams() == null ? 0
                        : zoomView.getLayoutParams().height - zoomViewHeight;
                if (pulled > 0) {
                    // Only a real release refreshes, never a cancel. With scrollHeigh 300, a pull
                    // of at least 150 px is needed.
                    if (ev.getAction() == MotionEvent.ACTION_UP && pulled >= scrollHeigh / 2) {
                        startRefresh();
                    }
                    // The header springs back whether or not a refresh started, and the release is
                    // consumed, so it never reaches the list as a click.
                    springBack(pulled);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // Without layout params the header does not change size, and the pull then reads as 0.
        if (lp != null) {
            lp.height = height;
            zoomView.setLayoutParams(lp);
        }
    }

    private void springBack(int pulled) {
        // Animates over 200 ms from the pulled height back down to the rest height.
        ValueAnimator animator = ValueAnimator.ofInt(zoomViewHeight + pulled, zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            loadingImg.startAnimation(rotate);
        }
        // The event is posted even without a loading image. This class never stops the rotation or
        // hides the image again.
        EventBus.getDefault().post(new RefreshEvent2());
    }
}
