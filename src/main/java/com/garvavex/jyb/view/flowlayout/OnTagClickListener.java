/*
 * Callback for a tag tap, given its view, position and layout.
 */
package com.garvavex.jyb.view.flowlayout;

import android.view.View;

public interface OnTagClickListener {
    boolean onTagClick(View view, int position, FlowLayout parent);
}
