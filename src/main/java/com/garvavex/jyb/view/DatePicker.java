package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A one-column date wheel: "year" or "month" (init). It starts at the year or month set before
 * init and tells its listener each new value, as onChange(year, month, day, mode) with mode
 * MODE_YEAR or MODE_MONTH.
 */
public class DatePicker extends LinearLayout {

    public static final int MODE_YEAR = 0;
    public static final int MODE_MONTH = 1;
    /** How many years the year wheel reaches on each side of this year. */
    private static final int YEAR_SPAN = 10;

    private NumberPicker picker;
    private OnDateChangeListener onChangeListener;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int mode = MODE_MONTH;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void SetYear(int year) {
        this.year = year;
        if (picker != null && mode == MODE_YEAR) {
            picker.setValue(year);
        }
    }

    public void SetMonth(int month) {
        this.month = month;
        if (picker != null && mode == MODE_MONTH) {
            picker.setValue(month);
        }
    }

    public void setOnChangeListener(OnDateChangeListener listener) {
        this.onChangeListener = listener;
    }

    /** Builds the wheel: type "year" for years, anything else for months. */
    public void init(Context context, String type) {
        removeAllViews();
        setGravity(Gravity.CENTER);
        mode = "year".equals(type) ? MODE_YEAR : MODE_MONTH;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (mode == MODE_YEAR) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            picker.setMinValue(Math.min(year, thisYear - YEAR_SPAN));
            picker.setMaxValue(Math.max(year, thisYear + YEAR_SPAN));
            picker.setValue(year);
        } else {
            picker.setMinValue(1);
            picker.setMaxValue(12);
            picker.setValue(month);
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                if (mode == MODE_YEAR) {
                    year = newVal;
                } else {
                    month = newVal;
                }
                if (onChangeListener != null) {
                    onChangeListener.onChange(year, month, 1, mode);
                }
            }
        });
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
