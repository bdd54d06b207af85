/*
 * Runs one vertical drag across a stacked head, indicator and pager: the layout scrolls itself by
 * up to the head's height, then leaves the drag to the page. onInterceptTouchEvent decides from
 * direction and pageAtTop whether to take a drag. onTouchEvent either scrolls the layout or, when
 * it is fully scrolled down, stretches the zoom view, and releaseZoom animates the zoom view back
 * and may start a refresh. The overridden scrollTo clamps every scroll and passes the position to
 * reportHead, which tells the listener about head state changes. The zoom view, loading image, top
 * bar and listener come from setters, and each may be null.
 */
package com.garvavex.jyb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elsavik.garvavex.R;
import com.garvavex.jyb.event.PageRefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * A head, an indicator and a pager stacked (children R.id.id_stickynavlayout_topview,
 * R.id.id_stickynavlayout_indicator, R.id.id_stickynavlayout_viewpager). Dragging up first
 * scrolls the head away until the indicator sticks at the top; dragging down at the top of the
 * page's list brings it back, and past that the zoom view grows. A pull of at least 60dp shows
 * the turning loading image and posts PageRefreshEvent(1). The listener hears when the head
 * goes under the top bar (noHead), comes out (hasHead) and shows whole (allHeadShow).
 */
public class StickyNavLayoutZoomHead extends LinearLayout {

    private View topView;
    private View indicator;
    private ViewPager viewPager;
    private RelativeLayout zoomView;
    private ImageView loadingImg;
    private LinearLayout topBar;
    private HeadScrollListener scrollTopListener;

    /**
     * Height of the head in pixels, read when this layout's size changes. It is the largest scroll
     * offset.
     */
    private int topViewHeight;
    /**
     * Resting height of the zoom view, captured on the first zoom; -1 until then.
     */
    private int zoomViewHeight = -1;
    private int refreshDistance;
    private int touchSlop;
    /**
     * lastY is the previous touch Y used for deltas; downY is the reference point for the zoom
     * stretch.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    private int headState = -1; // 0 all shown, 1 partly shown, 2 hidden

    public StickyNavLayoutZoomHead(Context context) {
        this(context, null);
    }

    public StickyNavLayoutZoomHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavLayoutZoomHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // Minimum travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels; at density 2 that is 120px.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setZoomView(RelativeLayout zoomView) {
        this.zoomView = zoomView;
    }

    public void setLoadingimg(ImageView loadingImg) {
        this.loadingImg = loadingImg;
    }

    public void setTopBar(LinearLayout topBar) {
        this.topBar = topBar;
    }

    public void setScrollTopListener(HeadScrollListener listener) {
        this.scrollTopListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicator = findViewById(R.id.id_stickynavlayout_indicator);
        View pager = findViewById(R.id.id_stickynavlayout_viewpager);
        // The pager is kept only if the view with that id is a ViewPager; otherwise pageAtTop
        // treats the page as at its top.
        if (pager instanceof ViewPager) {
            viewPager = (ViewPager) pager;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager != null) {
            // the pager fills what is left under the sticky indicator
            int pagerHeight = getMeasuredHeight() - (indicator != null ? indicator.getMeasuredHeight() : 0);
            ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
            // Set only when the height changed and is positive, so repeated measure passes don't
            // apply it again.
            if (lp.height != pagerHeight && pagerHeight > 0) {
                lp.height = pagerHeight;
                viewPager.setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the head's measured height from the pass that just ran.
        topViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
    }

    private int maxScroll() {
        return Math.max(0, topViewHeight);
    }

    /** Whether the list shown on the current page is at its top. */
    private boolean pageAtTop() {
        if (viewPager == null) {
            return true;
        }
        View page = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            // The shown page is the child whose left edge lines up with the pager's horizontal
            // scroll. If none does, page stays null and the method reports the page as at its top.
            if (child.getLeft() - viewPager.getScrollX() == 0) {
                page = child;
                break;
            }
        }
        View scrolling = findScrollable(page);
        // canScrollVertically(-1) is true while content can still scroll up, so at top means it
        // cannot or there is no list.
        return scrolling == null || !scrolling.canScrollVertically(-1);
    }

    private View findScrollable(View view) {
        if (view == null) {
            return null;
        }
        // Depth-first: the first AbsListView or ScrollView found in child order is the one
        // checked.
        if (view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY only moves on down or on a taken drag, so dy is the travel since the touch
                // began, and the slop test applies to that total.
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    boolean headShown = getScrollY() < maxScroll();
                    // Takes upward drags while some of the head can still scroll away, and
                    // downward drags whenever the page's list is at its top. All other moves stay
                    // with the children.
                    if ((dy < 0 && headShown) || (dy > 0 && pageAtTop())) {
                        dragging = true;
                        // Resets the delta base so the first move in onTouchEvent starts from this
                        // point.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                downY = ev.getY();
                // Returning true on down keeps the move and up events coming here when no child
                // took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // At scroll 0 a downward move stretches the zoom view by half the distance from
                // downY: 100px of finger travel adds 50px.
                if (getScrollY() == 0 && dy > 0 && zoomView != null) {
                    zoom((int) ((ev.getY() - downY) / 2));
                } else {
                    // scrollBy goes through the overridden scrollTo, so the offset stays clamped.
                    // downY follows the finger here, so a later stretch only counts travel made
                    // after the head is fully down.
                    scrollBy(0, (int) -dy);
                    downY += dy;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a real finger lift may start a refresh; a cancel just springs the zoom view
                // back.
                releaseZoom(ev.getAction() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void zoom(int extra) {
        // Captured on first use, after layout has given the zoom view a height.
        if (zoomViewHeight < 0) {
            zoomViewHeight = zoomView.getHeight();
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // Only positive stretches are applied, so the zoom view is never set below its resting
        // height here.
        if (lp != null && extra > 0) {
            lp.height = zoomViewHeight + extra;
            zoomView.setLayoutParams(lp);
        }
    }

    private void releaseZoom(boolean release) {
        // Nothing to do when no zoom has happened yet.
        if (zoomView == null || zoomViewHeight < 0) {
            return;
        }
        final ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        int pulled = lp.height - zoomViewHeight;
        if (pulled <= 0) {
            return;
        }
        // At density 2 refreshDistance is 120px, so the finger must travel about 240px, since zoom
        // adds half the travel.
        if (release && pulled >= refreshDistance) {
            startRefresh();
        }
        // Animates the same params object back to the resting height over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                zoomView.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    private void startRefresh() {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            // Turns around the image's centre once every 800 ms, at a linear rate and without end.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            loadingImg.startAnimation(rotate);
        }
        // Posted on the default EventBus whether or not a loading image is set.
        EventBus.getDefault().post(new PageRefreshEvent(1));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..maxScroll: with a head height of 600, y 700 scrolls to 600.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScroll()) {
            y = maxScroll();
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Reported even when the offset is unchanged; reportHead filters out repeats.
        reportHead(y);
    }

    private void reportHead(int y) {
        int barHeight = topBar != null ? topBar.getHeight() : 0;
        // With a 600px head and a 100px top bar, y 0 is state 0, y 1 to 499 is state 1, and y 500
        // or more is state 2.
        int state = y == 0 ? 0 : (y >= maxScroll() - barHeight ? 2 : 1);
        // The state is stored even without a listener, and the starting value of -1 makes the
        // first real state always fire.
        if (state == headState || scrollTopListener == null) {
            headState = state;
            return;
        }
        headState = state;
        if (state == 2) {
            scrollTopListener.noHead();
        } else {
            // Both partly and fully shown call hasHead; fully shown also calls allHeadShow.
            scrollTopListener.hasHead();
            if (state == 0) {
                scrollTopListener.allHeadShow();
            }
        }
    }
}
