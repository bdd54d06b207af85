package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$5
implements View.OnLongClickListener {
final JYBDynamicDetailsActivity this$0;

JYBDynamicDetailsActivity$5(final JYBDynamicDetailsActivity activity) {
super();
this.this$0 = activity;
}

@Override
public boolean onLongClick(final View view) {
// Returning false leaves the long press unconsumed, so a normal click can still follow.
return false;
}
}
