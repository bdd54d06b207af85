package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchThinkBean;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.SearchHuatiBean;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

/**
 * Callback for searchUserHandler, where msg.what is the request code given to getDataByUrl. It
 * returns false, so the Handler's own handleMessage runs afterwards.
 */
class JYBSearchUserActivity$11 implements Handler.Callback {
    final JYBSearchUserActivity activity;

    JYBSearchUserActivity$11(JYBSearchUserActivity jybsearchuseractivity) {
        activity = jybsearchuseractivity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            // user search results
            case 1026:
                activity.pullToRefreshScrollView.onRefreshComplete();
                activity.jyb_search_ScrollView.setVisibility(View.GONE);
                if (msg.obj != null && (SearchUserBean) msg.obj != null) {
                    SearchUserBean data = (SearchUserBean) msg.obj;
                    if (data.data != null) {
                        activity.nameNext = data.data.has_next;
                        activity.searchUser = data;
                        // isDR selects the layout. Recommended mode hides the post section and
                        // shows the refresh link. Search mode shows the "more" link and hides the
                        // user block when the list is empty.
                        if (!activity.isDR) {
                            activity.jyb_another.setVisibility(View.GONE);
                            activity.jyb_line.setVisibility(View.VISIBLE);
                            if (activity.searchUser.data.list.size() == 0) {
                                activity.jyb_ll_daren.setVisibility(View.GONE);
                            } else {
                                activity.jyb_ll_daren.setVisibility(View.VISIBLE);
                            }
                            activity.jyb_username_more.setVisibility(View.VISIBLE);
                        } else {
                            activity.jyb_search_hot.setVisibility(View.GONE);
                            activity.jyb_username_more.setVisibility(View.GONE);
                            activity.jyb_daren_text.setVisibility(View.VISIBLE);
                            activity.jyb_another.setVisibility(View.VISIBLE);
                            activity.jyb_line.setVisibility(View.GONE);
                            activity.jyb_ll_daren.setVisibility(View.VISIBLE);
                        }
                        activity.allData.put(activity.type, activity.searchUser);
                        if (activity.nameNext == 0) {
                            activity.onLoadStart();
                        }
                        activity.calculatedHeightListView(1);
                    }
                }
                // Runs even for a null reply, so the list refresh and cancelLoading always happen.
                activity.searchUserAdapter.notifyDataSetInvalidated();
                activity.searchUserAdapter.notifyDataSetChanged();

                activity.cancelLoading();
                break;

            // search suggestions
            case 1176:
                if (msg.obj != null && (SearchThinkBean) msg.obj != null) {
                    SearchThinkBean searchThinkBeans = (SearchThinkBean) msg.obj;

                    if (searchThinkBeans != null) {
                        // Suggestions are stored only with code 0 and are not drawn here. They are
                        // requested 300 ms before the user lookup, so they are normally stored
                        // before the 1178 reply draws them through updateUserView.
                        if (searchThinkBeans.code == 0) {
                            if (searchThinkBeans != null && searchThinkBeans.data != null && searchThinkBeans.data.list != null) {
                                activity.searchthinkbean = searchThinkBeans;
                            }
                            activity.addSearchName();
                        } else {
                            JYBConversionUtils.showToast("" + searchThinkBeans.msg);
                        }
                    }
                }

                break;
            // suggested users while typing
            case 1178:
                if (msg.obj != null && (SearchUserBean) msg.obj != null) {
                    SearchUserBean searchThinkUsers = (SearchUserBean) msg.obj;

                    if (searchThinkUsers != null) {

                        activity.searchThinkUser = searchThinkUsers;
                        activity.updateUserView();

                    }
                }
                break;
            // hot topics page
            case 1128:
                activity.pullToRefreshScrollView.onRefreshComplete();
                if (msg.obj != null && (SearchHuatiBean) msg.obj != null) {
                    SearchHuatiBean data = (SearchHuatiBean) msg.obj;
                    if (data.code == 0) {

                        if (data.data != null && data.data.data != null) {
                            // Page 1 replaces the stored list, later pages append to it, and the
                            // whole list is then redrawn.
                            if (activity.mPage == 1) {
                                activity.searchhuati = data;
                            } else {
                                if (activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null) {

                                    activity.searchhuati.data.data.addAll(data.data.data);
                                }
                            }
                            if (activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null && activity.searchhuati.data.data.size() == 0) {
                                activity.jyb_search_hot.setVisibility(View.GONE);
                            } else {
                                activity.jyb_search_hot.setVisibility(View.VISIBLE);
                            }
                        }
                        if (data.data != null) {
                            activity.hasNext = data.data.has_next;
                        }

                        activity.hotTitleView(activity.searchhuati);
                        activity.jyb_search_ScrollView.setVisibility(View.GONE);
                    } else {
                        JYBConversionUtils.showToast("" + data.msg);
                    }
                }
                // 刷新
                if (JYBPubDiscussActivity.refreshHotTopicFragment) {
                    JYBPubDiscussActivity.refreshHotTopicFragment = false;
                }
                activity.pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                // Re-enabled even after an error code or a null reply, so paging cannot stay
                // blocked.
                activity.canLoadmore = true;
                activity.cancelLoading();
                break;

            // follow / unfollow
            case 1050:
                if (msg.obj != null && (JYBBaseBean) msg.obj != null) {
                    JYBBaseBean bean = (JYBBaseBean) msg.obj;
                    if (bean.code == 0) {
                        if (activity.searchUser != null && activity.searchUser.data != null && activity.searchUser.data.list != null) {
                            // 1 becomes 2, and any other value becomes 1.
                            activity.searchUser.data.list.get(activity.focusPosition).is_mutual = activity.searchUser.data.list.get(activity.focusPosition).is_mutual == 1 ? (2) : (1);
                        }

                    } else {
                        JYBConversionUtils.showToast("" + bean.msg);
                    }
                }
                activity.searchUserAdapter.notifyDataSetInvalidated();
                activity.searchUserAdapter.notifyDataSetChanged();
                activity.cancelLoading();
                break;

            // search record added
            case 1175:
                if (msg.obj != null && (BaseData) msg.obj != null) {
                    BaseData searchThinkBeans = (BaseData) msg.obj;

                    if (searchThinkBeans != null) {
                        if (searchThinkBeans.code == 0) {

                        } else {
                            JYBConversionUtils.showToast("" + searchThinkBeans.msg);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

}
