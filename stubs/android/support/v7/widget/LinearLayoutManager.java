/*
 * Stand-in for RecyclerView (android.support.v7.widget, from recyclerview-v7), which is served only
 * as an AAR that needs a newer support-compat than the support-v4 r7 this build uses (their
 * classes clash). Written from the app's calls: a working list/grid of adapter items, with
 * item decorations and vertical scrolling. Unlike the real one it keeps a view for every item
 * (no recycling), which suits the app's short grids.
 */
package android.support.v7.widget;

import android.content.Context;

/** Lays items out one per row, top to bottom. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int orientation;

	public LinearLayoutManager(Context context) {
		this(context, VERTICAL, false);
	}

	/** Only VERTICAL is laid out; HORIZONTAL is taken as VERTICAL. */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		this.orientation = orientation;
	}

	@Override
	int getSpanCount() {
		return 1;
	}
}
