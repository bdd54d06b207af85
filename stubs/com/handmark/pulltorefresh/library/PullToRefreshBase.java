/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which no registry
 * serves. Written from the app's calls: a vertical layout that wraps its refreshable view (a list
 * or a scroll view) between a header and a footer indicator. Pulling the content past its start
 * (or end) and letting go, or calling setRefreshing, puts it in the refreshing state and calls the
 * refresh listener; onRefreshComplete ends it. Every state change goes to the pull-event listener
 * with the current direction, as the app reads the direction there.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which scrolls the whole layout to reveal image-and-text loading views, this
 * stub shows a pull by growing the height of a plain TextView header or footer, and it always adds
 * both whatever the mode. Touch moves start the drag, pullEvent turns the distance into the pull
 * or release state, and setState updates the indicator text, then calls the pull-event listener
 * and then the refresh listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which directions may be pulled. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		public static Mode getDefault() {
			return PULL_FROM_START;
		}

		public boolean permitsPullToRefresh() {
			return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
		}

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	/** Pull distance (in pixels, after friction) at which letting go starts a refresh. */
	static final float FRICTION = 2.0f;

	private final T mRefreshableView;
	private final Indicator mHeader;
	private final Indicator mFooter;
	private boolean mLayoutBuilt;

	private Mode mMode = Mode.getDefault();
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private OnPullEventListener<T> mOnPullEventListener;

	private final int mTouchSlop;
	private float mInitialY;
	private float mLastY;
	private boolean mIsBeingDragged;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, (AttributeSet) null);
		setMode(mode);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new Indicator(context);
		mFooter = new Indicator(context);
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mHeader, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		super.addView(mRefreshableView, -1,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooter, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mLayoutBuilt = true;
	}

	/** Makes the wrapped view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** True when the wrapped view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Children from a layout file go into the wrapped view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!mLayoutBuilt) {
			super.addView(child, index, params);
			return;
		}
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final void setMode(Mode mode) {
		if (mode == null) {
			mode = Mode.getDefault();
		}
		mMode = mode;
		mCurrentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
	}

	public final State getState() {
		return mState;
	}

	public final boolean isPullToRefreshEnabled() {
		return mMode.permitsPullToRefresh();
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		mOnPullEventListener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		final List<Indicator> targets = new ArrayList<Indicator>();
		if (includeStart) {
			targets.add(mHeader);
		}
		if (includeEnd) {
			targets.add(mFooter);
		}
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				for (Indicator i : targets) {
					i.lastUpdated = label;
					i.refresh();
				}
			}

			@Override
			public void setLoadingDrawable(Drawable drawable) {
				for (Indicator i : targets) {
					i.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				}
			}

			@Override
			public void setPullLabel(CharSequence pullLabel) {
				for (Indicator i : targets) {
					i.pullLabel = pullLabel;
					i.refresh();
				}
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				for (Indicator i : targets) {
					i.refreshingLabel = refreshingLabel;
					i.refresh();
				}
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				for (Indicator i : targets) {
					i.releaseLabel = releaseLabel;
					i.refresh();
				}
			}
		};
	}

	/** Starts a refresh as if pulled from the current direction, and calls the refresh listener. */
	public final void setRefreshing() {
		setRefreshing(true);
	}

	/**
	 * doScroll is ignored here, while the library uses it to decide whether to scroll the
	 * indicator into view.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (!isRefreshing()) {
			setState(State.MANUAL_REFRESHING);
		}
	}

	/** Ends the refresh and hides the indicator. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	final void setState(State state) {
		mState = state;
		Indicator indicator = mCurrentMode == Mode.PULL_FROM_END ? mFooter : mHeader;
		indicator.state = state;
		indicator.refresh();
		switch (state) {
			case RESET:
				mIsBeingDragged = false;
				setIndicatorHeight(mHeader, 0);
				setIndicatorHeight(mFooter, 0);
				break;
			case REFRESHING:
			case MANUAL_REFRESHING:
				setIndicatorHeight(indicator, indicatorRestHeight());
				break;
			default:
				break;
		}
		if (mOnPullEventListener != null) {
			mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
		}
		if (state == State.REFRESHING || state == State.MANUAL_REFRESHING) {
			callRefreshListener();
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			} else {
				mOnRefreshListener2.onPullDownToRefresh(this);
			}
		}
	}

	private int indicatorRestHeight() {
		// The threshold between pull and release and the height while refreshing are a fixed 48
		// dp, where the library measures its loading layout; at density 2.0 that is 96 px, so with
		// FRICTION 2 the finger must travel 192 px.
		return (int) (48 * getResources().getDisplayMetrics().density);
	}

	private void setIndicatorHeight(View indicator, int height) {
		ViewGroup.LayoutParams lp = indicator.getLayoutParams();
		if (lp != null && lp.height != height) {
			lp.height = height;
			indicator.setLayoutParams(lp);
		}
	}

	private boolean isReadyForPull() {
		switch (mMode) {
			case PULL_FROM_START:
				return isReadyForPullStart();
			case PULL_FROM_END:
				return isReadyForPullEnd();
			case BOTH:
				return isReadyForPullStart() || isReadyForPullEnd();
			default:
				return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isPullToRefreshEnabled()) {
			return false;
		}
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastY = mInitialY = event.getY();
					mIsBeingDragged = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isRefreshing()) {
					return true;
				}
				if (isReadyForPull()) {
					final float diff = event.getY() - mLastY;
					if (Math.abs(diff) > mTouchSlop) {
						if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
							mLastY = event.getY();
							mIsBeingDragged = true;
							if (mMode == Mode.BOTH) {
								mCurrentMode = Mode.PULL_FROM_START;
							}
						} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
							mLastY = event.getY();
							mIsBeingDragged = true;
							if (mMode == Mode.BOTH) {
								mCurrentMode = Mode.PULL_FROM_END;
							}
						}
					}
				}
				break;
			default:
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isPullToRefreshEnabled()) {
			return false;
		}
		if (isRefreshing()) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastY = mInitialY = event.getY();
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mIsBeingDragged) {
					mLastY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					if (mState == State.RELEASE_TO_REFRESH) {
						setState(State.REFRESHING);
					} else {
						setState(State.RESET);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	/** Shows the pulled distance in the indicator and moves between pull and release states. */
	private void pullEvent() {
		final int distance;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			distance = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
			setIndicatorHeight(mFooter, distance);
		} else {
			distance = Math.round(Math.max(mLastY - mInitialY, 0) / FRICTION);
			setIndicatorHeight(mHeader, distance);
		}
		if (distance != 0) {
			if (mState != State.PULL_TO_REFRESH && distance < indicatorRestHeight()) {
				setState(State.PULL_TO_REFRESH);
			} else if (mState == State.PULL_TO_REFRESH && distance >= indicatorRestHeight()) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	/** The header or footer text that says what letting go will do. */
	static final class Indicator extends TextView {
		/**
		 * These are fixed English labels, where the library takes its defaults from string
		 * resources.
		 */
		CharSequence pullLabel = "Pull to refresh";
		CharSequence releaseLabel = "Release to refresh";
		CharSequence refreshingLabel = "Loading...";
		CharSequence lastUpdated;
		State state = State.RESET;

		Indicator(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			refresh();
		}

		void refresh() {
			CharSequence label;
			switch (state) {
				case RELEASE_TO_REFRESH:
					label = releaseLabel;
					break;
				case REFRESHING:
				case MANUAL_REFRESHING:
					label = refreshingLabel;
					break;
				default:
					label = pullLabel;
					break;
			}
			if (lastUpdated != null && lastUpdated.length() > 0) {
				setText(label + "\n" + lastUpdated);
			} else {
				setText(label);
			}
		}
	}
}
