/*
 * Holds a final JYBSearchQuestionAdapter reference with public slots for a root RelativeLayout and
 * a title view.
 */
package com.garvavex.jyb.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchQuestionHolder {
    final JYBSearchQuestionAdapter adapter;

    public SearchQuestionHolder(JYBSearchQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    public RelativeLayout rootLayout;
    public TextView titleView;
}
