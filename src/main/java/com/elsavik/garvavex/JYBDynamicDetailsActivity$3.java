package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;
import com.handmark.pulltorefresh.library.e;

/**
 * Pull-event listener of the details scroll view.
 */
class JYBDynamicDetailsActivity$3
implements e<ScrollView> {
final JYBDynamicDetailsActivity this$0;

JYBDynamicDetailsActivity$3(final JYBDynamicDetailsActivity activity) {
super();
this.this$0 = activity;
}

// Remember the pull direction so onRefresh knows whether to reload or load more
@Override
public void onPullEvent(final PullToRefreshBase<ScrollView> base, final PullToRefreshBase$State state,
final PullToRefreshBase$Mode mode) {
// Stored on every pull event, whatever the state, so the refresh listener sees the latest
// direction.
this.this$0.modeFlush = mode;
}
}
