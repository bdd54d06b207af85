/*
 * Keeps two list views scrolled together. As the watched list scrolls, its first visible position
 * and that child's top offset are applied to both listView1 and listView2. While scrolling, a top
 * difference under 7 pixels against listView1 is ignored. When scrolling stops or a touch scroll
 * starts, only listView1 is realigned, and only if its top differs at all.
 */
package com.garvavex.jyb.beans.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

final class SyncScrollListener implements AbsListView.OnScrollListener {
  final ListView listView1;
  final ListView listView2;
  SyncScrollListener(ListView listView1, ListView listView2) {
    this.listView1 = listView1;
    this.listView2 = listView2;
  }
  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
    // 获取当前ListView第一个Item View
    View v = absListView.getChildAt(0);
    if (v != null) {
      // 获取当前ListView第一个Item View top 值
      int mCurrent = v.getTop();
      // 获取另一个ListView第一个Item View top值
      View other = listView1.getChildAt(0);
      if (other != null) {
        int mOther = other.getTop();

        // 顶部偏差小于7时不同步
        if (mCurrent > mOther - 7 && mCurrent < mOther + 7) {
          return;
        }
      }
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
      if (v != null) {
        // 获取当前ListView第一个Item View top 值
        int mCurrent = v.getTop();
        // 获取另一个ListView第一个Item View top值
        View other = listView1.getChildAt(0);
        int p = absListView.getFirstVisiblePosition();
        // When listView1 has no child yet, it is positioned without any comparison.
        if (other == null || mCurrent != other.getTop()) {
          listView1.setSelectionFromTop(p, mCurrent);
        }
      }
    }
  }
}
