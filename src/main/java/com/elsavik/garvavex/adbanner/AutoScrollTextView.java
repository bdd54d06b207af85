/*
 * Cycles a list of strings through a TextSwitcher on a timer run by a Handler on the thread that
 * built the view. startAutoScroll posts a FLAG_START message. Each FLAG_START moves currentId on
 * by one, shows textList at currentId modulo its size with a slide-up animation, and posts the
 * next FLAG_START after INTERVAL, so the loop keeps itself going until FLAG_STOP removes the
 * pending one. The click listener built in makeView reads the same currentId, so a tap reports the
 * index of the text last shown.
 */
package com.elsavik.garvavex.adbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * A one-line news ticker: shows the texts of its list one after another, each sliding up into
 * place every three seconds, and reports a tap with the index of the text shown.
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int FLAG_START = 0;
    private static final int FLAG_STOP = 1;
    private static final long INTERVAL = 3000;

    private ArrayList<String> textList = new ArrayList<String>();
    /**
     * -1 means nothing has been shown since the last setTextList, and the first FLAG_START makes
     * it 0. It only grows, and every read takes it modulo the list size.
     */
    private int currentId = -1;
    private OnItemClickListener onItemClickListener;
    private Handler handler;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Incoming text starts one full view height below (Y from 1 to 0 of its own height) and
        // outgoing text leaves upward (0 to -1), each over 300 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == FLAG_START) {
                    if (textList.size() > 0) {
                        // With 3 texts, successive ticks give currentId 0, 1, 2, 3 and show
                        // indices 0, 1, 2, 0, because the modulo wraps the list. An empty list
                        // skips this step but still reschedules, so texts set later appear without
                        // another start.
                        currentId++;
                        setText(textList.get(currentId % textList.size()));
                    }
                    handler.sendEmptyMessageDelayed(FLAG_START, INTERVAL);
                } else if (msg.what == FLAG_STOP) {
                    // Removing the queued FLAG_START breaks the self-posting chain. The stop
                    // itself arrives through the same message queue, so it runs on the handler's
                    // thread.
                    handler.removeMessages(FLAG_START);
                }
                return true;
            }
        });
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setTextColor(Color.parseColor("#333333"));
        t.setTextSize(14);
        t.setClickable(true);
        t.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // These checks keep a tap that comes before the first tick, or on an empty list,
                // from reaching the listener or taking a modulo by zero.
                if (onItemClickListener != null && textList.size() > 0 && currentId != -1) {
                    onItemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // Resetting to -1 makes the next tick show the first text of the new list.
        currentId = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void startAutoScroll() {
        // Clearing a pending FLAG_START first keeps a second start from running two timer chains
        // at once.
        handler.removeMessages(FLAG_START);
        handler.sendEmptyMessage(FLAG_START);
    }

    public void stopAutoScroll() {
        handler.sendEmptyMessage(FLAG_STOP);
    }
}
