/*
 * Stand-in for RecyclerView (android.support.v7.widget, from recyclerview-v7), which is served only
 * as an AAR that needs a newer support-compat than the support-v4 r7 this build uses (their
 * classes clash). Written from the app's calls: a working list/grid of adapter items, with
 * item decorations and vertical scrolling. Unlike the real one it keeps a view for every item
 * (no recycling), which suits the app's short grids.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one holder per adapter position, all built at once by rebuild on setAdapter or
 * notifyDataSetChanged, and lays them out in onMeasure and onLayout as rows of spanCount equal
 * columns. Unlike the library, which moves its children and keeps getScrollY at zero, scrolling
 * here moves the view itself with scrollTo. The scroll is clamped to the content height that
 * onMeasure records.
 */
public class RecyclerView extends ViewGroup {

	public static final int NO_POSITION = -1;

	/** Holds an item's view and its place in the adapter. */
	public abstract static class ViewHolder {
		public final View itemView;
		int position = NO_POSITION;
		int itemViewType;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}

		@Deprecated
		public final int getPosition() {
			return position;
		}

		public final int getItemViewType() {
			return itemViewType;
		}
	}

	/** Gives the items: makes a holder for a view type and fills it for a position. */
	public abstract static class Adapter<VH extends ViewHolder> {
		private final List<RecyclerView> observers = new ArrayList<RecyclerView>();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public long getItemId(int position) {
			return NO_POSITION;
		}

		public final VH createViewHolder(ViewGroup parent, int viewType) {
			VH holder = onCreateViewHolder(parent, viewType);
			holder.itemViewType = viewType;
			return holder;
		}

		public final void bindViewHolder(VH holder, int position) {
			holder.position = position;
			onBindViewHolder(holder, position);
		}

		public final void notifyDataSetChanged() {
			for (RecyclerView rv : new ArrayList<RecyclerView>(observers)) {
				rv.rebuild();
			}
		}

	}

	/** Decides how items are placed; see LinearLayoutManager and GridLayoutManager. */
	public abstract static class LayoutManager {
		RecyclerView recyclerView;

		abstract int getSpanCount();

		public void requestLayout() {
			if (recyclerView != null) {
				recyclerView.requestLayout();
			}
		}
	}

	/** Adds space around items (getItemOffsets) and may draw under or over them. */
	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			outRect.set(0, 0, 0, 0);
		}

		public void onDraw(Canvas c, RecyclerView parent, State state) {
		}

		public void onDrawOver(Canvas c, RecyclerView parent, State state) {
		}
	}


	/** What a layout pass knows: the item count. */
	public static class State {
		int itemCount;

		public int getItemCount() {
			return itemCount;
		}
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		ViewHolder holder;
		final Rect decorInsets = new Rect();

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

	}

	private Adapter adapter;
	private LayoutManager layoutManager;
	private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
	private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
	private final State state = new State();
	private final Rect tmpRect = new Rect();
	/**
	 * Only stored and returned; nothing here reads it, unlike the library, where it lets adapter
	 * changes skip a full relayout.
	 */
	private boolean hasFixedSize;
	private int contentHeight;
	private final int touchSlop;
	private float lastY;
	private float downY;
	private boolean dragging;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setVerticalScrollBarEnabled(true);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHasFixedSize(boolean hasFixedSize) {
		this.hasFixedSize = hasFixedSize;
	}

	public boolean hasFixedSize() {
		return hasFixedSize;
	}

	public void setLayoutManager(LayoutManager layout) {
		if (layoutManager != null) {
			layoutManager.recyclerView = null;
		}
		layoutManager = layout;
		if (layout != null) {
			layout.recyclerView = this;
		}
		requestLayout();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.observers.remove(this);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.observers.add(this);
		}
		rebuild();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public void addItemDecoration(ItemDecoration decor) {
		decorations.add(decor);
		requestLayout();
		invalidate();
	}

	public int getChildAdapterPosition(View child) {
		ViewHolder holder = getChildViewHolder(child);
		return holder == null ? NO_POSITION : holder.position;
	}

	public ViewHolder getChildViewHolder(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		return lp instanceof LayoutParams ? ((LayoutParams) lp).holder : null;
	}

	/**
	 * Every position from 0 to the item count minus one gives its holder, since every item has a
	 * view; the library gives null for a position that is not laid out.
	 */
	public ViewHolder findViewHolderForAdapterPosition(int position) {
		return position >= 0 && position < holders.size() ? holders.get(position) : null;
	}

	public void scrollToPosition(int position) {
		ViewHolder holder = findViewHolderForAdapterPosition(position);
		if (holder != null) {
			scrollToClamped(holder.itemView.getTop() - ((LayoutParams) holder.itemView.getLayoutParams()).decorInsets.top);
		}
	}

	/**
	 * Jumps at once with no animation, unlike the library, which scrolls smoothly.
	 */
	public void smoothScrollToPosition(int position) {
		scrollToPosition(position);
	}

	/** Makes a view for every item again. */
	void rebuild() {
		removeAllViews();
		holders.clear();
		if (adapter != null) {
			int count = adapter.getItemCount();
			for (int i = 0; i < count; i++) {
				int type = adapter.getItemViewType(i);
				ViewHolder holder = adapter.createViewHolder(this, type);
				adapter.bindViewHolder(holder, i);
				holders.add(holder);
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				LayoutParams rlp;
				if (lp instanceof LayoutParams) {
					rlp = (LayoutParams) lp;
				} else if (lp != null) {
					rlp = new LayoutParams(lp);
				} else {
					rlp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				rlp.holder = holder;
				addViewInLayout(holder.itemView, -1, rlp, true);
			}
		}
		state.itemCount = holders.size();
		requestLayout();
		invalidate();
	}

	private int spanCount() {
		return layoutManager == null ? 1 : Math.max(1, layoutManager.getSpanCount());
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int widthMode = MeasureSpec.getMode(widthSpec);
		int width = MeasureSpec.getSize(widthSpec);
		int spans = spanCount();
		int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		int column = widthMode == MeasureSpec.UNSPECIFIED ? 0 : inner / spans;
		int total = getPaddingTop() + getPaddingBottom();
		int rowHeight = 0;
		int maxRowWidth = 0;
		int rowWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			lp.decorInsets.setEmpty();
			for (ItemDecoration d : decorations) {
				tmpRect.setEmpty();
				d.getItemOffsets(tmpRect, child, this, state);
				lp.decorInsets.left += tmpRect.left;
				lp.decorInsets.top += tmpRect.top;
				lp.decorInsets.right += tmpRect.right;
				lp.decorInsets.bottom += tmpRect.bottom;
			}
			int horizontal = lp.decorInsets.left + lp.decorInsets.right + lp.leftMargin + lp.rightMargin;
			int vertical = lp.decorInsets.top + lp.decorInsets.bottom + lp.topMargin + lp.bottomMargin;
			int childWidthSpec = column > 0
					? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(column, MeasureSpec.EXACTLY), horizontal, lp.width)
					: getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), horizontal, lp.width);
			int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					vertical, lp.height);
			child.measure(childWidthSpec, childHeightSpec);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
			rowWidth += child.getMeasuredWidth() + horizontal;
			if (i % spans == spans - 1 || i == getChildCount() - 1) {
				total += rowHeight;
				maxRowWidth = Math.max(maxRowWidth, rowWidth);
				rowHeight = 0;
				rowWidth = 0;
			}
		}
		contentHeight = total;
		int measuredWidth = widthMode == MeasureSpec.UNSPECIFIED
				? maxRowWidth + getPaddingLeft() + getPaddingRight() : width;
		int heightMode = MeasureSpec.getMode(heightSpec);
		int height = MeasureSpec.getSize(heightSpec);
		int measuredHeight;
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = height;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			measuredHeight = Math.min(total, height);
		} else {
			measuredHeight = total;
		}
		setMeasuredDimension(Math.max(measuredWidth, getSuggestedMinimumWidth()),
				Math.max(measuredHeight, getSuggestedMinimumHeight()));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int spans = spanCount();
		int inner = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight());
		int column = inner / spans;
		int top = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int col = i % spans;
			int left = getPaddingLeft() + col * column + lp.decorInsets.left + lp.leftMargin;
			int childTop = top + lp.decorInsets.top + lp.topMargin;
			child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.decorInsets.top + lp.decorInsets.bottom
					+ lp.topMargin + lp.bottomMargin);
			if (col == spans - 1 || i == getChildCount() - 1) {
				top += rowHeight;
				rowHeight = 0;
			}
		}
		scrollToClamped(getScrollY());
	}

	@Override
	public void draw(Canvas c) {
		// Decorations' onDraw runs before super.draw here, so the view's background is painted
		// over it; the library draws them inside onDraw, after the background.
		for (ItemDecoration d : decorations) {
			d.onDraw(c, this, state);
		}
		super.draw(c);
		for (ItemDecoration d : decorations) {
			d.onDrawOver(c, this, state);
		}
	}

	private int maxScroll() {
		return Math.max(0, contentHeight - getHeight());
	}

	private void scrollToClamped(int y) {
		int target = Math.max(0, Math.min(y, maxScroll()));
		int dy = target - getScrollY();
		if (dy != 0) {
			scrollTo(0, target);
		}
	}

	/**
	 * x is ignored, so only vertical scrolling happens; the library also scrolls horizontally when
	 * its layout manager allows it.
	 */
	public void scrollBy(int x, int y) {
		scrollToClamped(getScrollY() + y);
	}

	@Override
	protected int computeVerticalScrollRange() {
		return Math.max(contentHeight, getHeight());
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return getScrollY();
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = e.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && maxScroll() > 0 && Math.abs(e.getY() - downY) > touchSlop) {
					dragging = true;
					lastY = e.getY();
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = e.getY();
				return maxScroll() > 0;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					scrollToClamped(getScrollY() + Math.round(lastY - e.getY()));
					lastY = e.getY();
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				return true;
			// Lifting the finger stops the scroll where it is, with no fling afterwards, unlike
			// the library.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				return true;
			default:
				return false;
		}
	}


	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}
}
