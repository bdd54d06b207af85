/*
 * Stand-in for RecyclerView (android.support.v7.widget, from recyclerview-v7), which is served only
 * as an AAR that needs a newer support-compat than the support-v4 r7 this build uses (their
 * classes clash). Written from the app's calls: a working list/grid of adapter items, with
 * item decorations and vertical scrolling. Unlike the real one it keeps a view for every item
 * (no recycling), which suits the app's short grids.
 */
package android.support.v7.widget;

import android.content.Context;

/** Lays items out in rows of spanCount equal columns, top to bottom. */
public class GridLayoutManager extends LinearLayoutManager {
	private int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		setSpanCount(spanCount);
	}

	public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		setSpanCount(spanCount);
	}

	public void setSpanCount(int spanCount) {
		if (spanCount < 1) {
			throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
		}
		this.spanCount = spanCount;
		requestLayout();
	}

	@Override
	public int getSpanCount() {
		return spanCount;
	}
}
