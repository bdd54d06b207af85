/*
 * A Fragment that builds a ViewPager with a row of dot indicators and, through setData, shows
 * ImageViews supplied by the caller, with Item data for clicks. In a cycle, the views list carries
 * one copy at each end. onPageSelected maps an end copy to the real page in currentPosition, and
 * when the pager goes idle, onPageScrollStateChanged jumps there without animation. Auto-turning
 * runs from runnable to a message to the handler: runnable checks the time since the last release
 * and sends WHEEL or WHEEL_WAIT, and both of these re-post runnable after time ms. onCreateView
 * must run before setData or setWheel, since both use the views and the handler it creates.
 */
package com.elsavik.garvavex.adbanner;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBWeiKeTangAD.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture banner. In a cycle the views are given as [last, items..., first]: swiping onto
 * an end copy jumps to the real page, so the pages go round. With the wheel on it turns to the
 * next page every "time" ms while nobody drags it. A tap on a page tells the listener the item,
 * the page position (1-based in a cycle) and the view.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    public interface ImageCycleViewListener {
        void onImageClick(Item info, int position, View imageView);
    }

    /**
     * Message codes: WHEEL turns a page, while WHEEL_WAIT only re-arms the timer.
     */
    private static final int WHEEL = 100;
    private static final int WHEEL_WAIT = 101;

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<Item> infos;
    private ImageCycleViewListener listener;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private boolean isCycle = false;
    private boolean isWheel = false;
    /**
     * Set when a drag starts and cleared when the pager settles or goes idle. An auto-turn is
     * skipped while it is set.
     */
    private boolean isScrolling = false;
    private int time = 5000;
    /**
     * Pager position of the page in view. In a cycle, onPageSelected moves it off an end copy onto
     * the matching real page.
     */
    private int currentPosition = 0;
    /**
     * Time of the last drag release or auto-turn, which runnable uses to hold back a turn that
     * would come too soon.
     */
    private long releaseTime = 0;

    private CycleViewPagerHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        root.addView(indicatorLayout, lp);
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHEEL && imageViews.size() != 0) {
                    if (!isScrolling) {
                        // reaching an end copy, onPageSelected and the idle state turn it to
                        // the real page
                        viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
                    }
                    // Stamping releaseTime here makes the next run see a full interval since this
                    // turn. Removing the queued runnable before re-posting keeps a single chain
                    // alive.
                    releaseTime = System.currentTimeMillis();
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, time);
                    return;
                }
                if (msg.what == WHEEL_WAIT && imageViews.size() != 0) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, time);
                }
            }
        };
        return root;
    }

    private final Runnable runnable = new Runnable() {
        public void run() {
            // A detached or finishing activity, or the wheel turned off, ends the chain, because
            // nothing re-posts the runnable in that case.
            if (getActivity() != null && !getActivity().isFinishing() && isWheel) {
                // Example with time 5000: a run 5000 ms after the last release passes (5000 >
                // 4500) and turns the page. If a drag ended 2000 ms before the run, 2000 ≤ 4500,
                // so WHEEL_WAIT only re-arms the timer for another 5000 ms.
                long now = System.currentTimeMillis();
                // a drag just now holds the wheel back a turn
                if (now - releaseTime > time - 500) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };

    private int dp(int value) {
        // Converts dp to whole pixels by truncating: 6 dp at density 2.75 gives 16.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setData(List<ImageView> views, List<Item> list, ImageCycleViewListener listener) {
        setData(views, list, listener, 0);
    }

    public void setData(List<ImageView> views, List<Item> list, ImageCycleViewListener listener, int showPosition) {
        this.listener = listener;
        this.infos = list;
        this.imageViews.clear();
        // Returns before the dots and adapter are rebuilt. With imageViews empty, the handler no
        // longer re-arms the wheel.
        if (views.size() == 0) {
            return;
        }
        for (ImageView item : views) {
            this.imageViews.add(item);
        }
        int ivSize = views.size();
        // The two end copies get no dot, so 5 views in a cycle give 3 dots.
        int dotCount = isCycle ? ivSize - 2 : ivSize;
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dlp.leftMargin = dp(3);
            dlp.rightMargin = dp(3);
            indicatorLayout.addView(dot, dlp);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new ViewPagerAdapter());
        // An out-of-range position falls back to 0. In a cycle, the given index is shifted past
        // the leading copy, so showPosition 0 selects pager page 1 and dot 0. The min caps the
        // shifted value at the last page.
        if (showPosition < 0 || showPosition >= views.size()) {
            showPosition = 0;
        }
        if (isCycle) {
            showPosition = showPosition + 1;
        }
        viewPager.setCurrentItem(Math.min(showPosition, views.size() - 1));
        setIndicator(isCycle ? showPosition - 1 : showPosition);
    }

    private void setIndicator(int selectedPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // A fresh oval is made for each dot: the selected one is white and the rest are
            // half-transparent white.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selectedPosition ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicatorLayout.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Turning the wheel on or off also forces cycle mode. Call this before setData so the dot
     * count and position offsets use the cycle layout.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        isCycle = true;
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Only the dragging state sets isScrolling, while settling and idle clear it. On idle, the
     * pager snaps without animation to currentPosition, which onPageSelected has already moved off
     * any end copy.
     */
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            releaseTime = System.currentTimeMillis();
            viewPager.setCurrentItem(currentPosition, false);
        }
        isScrolling = false;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        int max = imageViews.size() - 1;
        int position = arg0;
        // Example in a cycle with 5 views (max 4): selecting 0, the copy of the last item, gives
        // currentPosition 3 and dot 2. Selecting 4, the copy of the first item, gives
        // currentPosition 1 and dot 0. Selecting 2 gives dot 1.
        currentPosition = arg0;
        if (isCycle) {
            if (arg0 == 0) {
                currentPosition = max - 1;
            } else if (arg0 == max) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        setIndicator(position);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The pages are the ImageViews themselves, so the view and its key object are the same
            // instance.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The click handler reads currentPosition at tap time, not this position, so it
            // reports the page currently selected. In a cycle the info index is currentPosition -
            // 1, and a tap is dropped when that index falls outside infos.
            ImageView v = imageViews.get(position);
            if (listener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int index = isCycle ? currentPosition - 1 : currentPosition;
                        if (infos != null && index >= 0 && index < infos.size()) {
                            listener.onImageClick(infos.get(index), currentPosition, v);
                        }
                    }
                });
            }
            // Detaching the view from any earlier parent first is needed, because
            // ViewGroup.addView throws for a child that already has a parent.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }
    }
}
