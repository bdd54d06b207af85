/*
 * Mirrors a watched list's scroll onto listView1 and listView2 with no tolerance, applying its
 * first visible position and that child's top offset on every scroll callback. When scrolling
 * stops or a touch scroll begins, both lists are realigned, but only if listView2's first child
 * exists and its top differs from the watched list's.
 */
package com.garvavex.jyb.beans.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

final class SyncScrollListenerReversed implements AbsListView.OnScrollListener {
  final ListView listView2;
  final ListView listView1;

  /**
   * Arguments come as listView2 first, then listView1, the reverse of SyncScrollListener's order.
   */
  SyncScrollListenerReversed(ListView listView2, ListView listView1) {
    this.listView2 = listView2;
    this.listView1 = listView1;
  }

  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
    // 获取当前ListView第一个Item View
    View v = absListView.getChildAt(0);
    if (v != null) {
      // 获取当前ListView第一个Item View top 值
      int mCurrent = v.getTop();
      // 当前List1 ListView 滑动相同位置
      listView1.setSelectionFromTop(firstVisibleItem, mCurrent);
      // 另一个 List2 ListView 滑动相同位置
      listView2.setSelectionFromTop(firstVisibleItem, mCurrent);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
      // 获取当前ListView第一个Item View
      View v = absListView.getChildAt(0);
      if (v != null && listView2.getChildAt(0) != null) {
        // 获取当前ListView第一个Item View top 值
        int mCurrent = v.getTop();
        // 获取另一个ListView第一个Item View top值
        int mOther = listView2.getChildAt(0).getTop();
        int p = absListView.getFirstVisiblePosition();
        // Equal tops skip the update; a difference of even one pixel repositions both lists at
        // position p with the watched list's offset.
        if (mCurrent != mOther) {
          listView1.setSelectionFromTop(p, mCurrent);
          listView2.setSelectionFromTop(p, mCurrent);
        }
      }
    }
  }
}
