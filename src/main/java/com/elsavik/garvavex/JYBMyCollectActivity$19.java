package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.adapter.JYBWenDaCollectAdapter;
import com.garvavex.jyb.beans.Collection;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.UserMsgCollectBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Main-thread handler for timer ticks and server responses, dispatched on msg.what.
 */
class JYBMyCollectActivity$19 implements Handler.Callback {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$19(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case -1000:
                // Advances the pager and wraps to 0 once the current item reaches the pager's
                // child view count minus one.
                if(this.this$0.viewPager.getCurrentItem() >= this.this$0.viewPager.getChildCount() - 1) {
                    this.this$0.viewPager.setCurrentItem(0);
                } else {
                    this.this$0.viewPager.setCurrentItem(this.this$0.viewPager.getCurrentItem() + 1);
                }
                break;
            // Product list response.
            case 1032:
                this.this$0.cancelLoading();
                if(msg.obj != null) {
                    // A non-null result resets the myCollectionTimes counter.
                    this.this$0.myCollectionTimes = 0;
                }

                if(msg.obj != null && (Collection)msg.obj != null) {
                    Collection collection = (Collection)msg.obj;
                    // Page 1 replaces collect. Later pages append to it, so collect must already
                    // hold an earlier page-1 response.
                    if(this.this$0.mPage_investion == 1) {
                        this.this$0.collect = collection;
                    } else {
                        this.this$0.collect.data.data.addAll(collection.data.data);
                    }

                    // The merged list is split and the layout rebuilt on every response, not only
                    // the new items.
                    this.this$0.splitCollection(this.this$0.collect);
                    this.this$0.postLinerLayout();
                }

                // Runs even when obj is null, so the refresh state finishes on failure too.
                this.this$0.onLoad();
                break;
            // Article list response. Page 1 replaces collectBean; later pages append and require
            // an earlier page-1 result.
            case 1109:
                if(msg.obj != null && (UserMsgCollectBean)msg.obj != null) {
                    UserMsgCollectBean collectBean = (UserMsgCollectBean)msg.obj;
                    if(collectBean != null && collectBean.data != null && collectBean.data.list != null && collectBean.data.list.data != null) {
                        if(collectBean.code == 0) {
                            if(this.this$0.mPage == 1) {
                                this.this$0.collectBean = collectBean;
                            } else if(collectBean != null && collectBean.data != null && collectBean.data.list != null && collectBean.data.list.data != null) {
                                this.this$0.collectBean.data.list.data.addAll(collectBean.data.list.data);
                            }

                            // has_next == 0 marks the last page and stops the endless scroll
                            // listener from requesting more.
                            if(collectBean.data != null && collectBean.data.list != null && collectBean.data.list.has_next == 0) {
                                this.this$0.endlessScrollListener.onLoadAllComplete(true);
                                this.this$0.footText.setText("已加载全部");
                                this.this$0.progressbar.setVisibility(8);
                            } else {
                                this.this$0.footText.setText("正在努力加载...");
                                this.this$0.progressbar.setVisibility(0);
                            }
                        } else {
                            // The "" + prefix turns msg into a String; a null msg becomes "null".
                            JYBConversionUtils.showToast("" + collectBean.msg);
                        }
                    }
                }

                // An empty list shows the empty-state views and blanks the footer.
                if(this.this$0.collectBean != null && this.this$0.collectBean.data != null && this.this$0.collectBean.data.list != null && this.this$0.collectBean.data.list.data != null && this.this$0.collectBean.data.list.data.size() == 0) {
                    this.this$0.linear.setVisibility(0);
                    this.this$0.footText.setText("");
                    this.this$0.progressbar.setVisibility(8);

                    for(int i = 0; i < this.this$0.collectBean.data.list.data.size(); ++i) {
                        this.this$0.isSelected.put(i, Boolean.valueOf(false));
                    }

                    this.this$0.null_img_wenzhang.setVisibility(0);
                } else {
                    this.this$0.null_img_wenzhang.setVisibility(8);
                }

                // Adapter refresh, cancelLoading and completeAllRefresh run whatever the response
                // was.
                this.this$0.mycollectAdapter.notifyDataSetInvalidated();
                this.this$0.mycollectAdapter.notifyDataSetChanged();
                this.this$0.cancelLoading();
                this.this$0.completeAllRefresh();
                break;
            // Article removal result.
            case 1145:
                this.this$0.cancelLoading();
                JYBBaseBean removeResult = (JYBBaseBean)msg.obj;
                if(removeResult.code == 0) {
                    // Clears isSelected for indices 0 to removeMsgList.size() - 1 and removes each
                    // listed entry from collectBean.
                    for(int i = 0; i < this.this$0.removeMsgList.size(); ++i) {
                        this.this$0.isSelected.put(i, Boolean.valueOf(false));
                        this.this$0.collectBean.data.list.data.remove(this.this$0.removeMsgList.get(i));
                    }

                    // On the wenda tab, re-enables endless loading and reloads it from page 1.
                    if(this.this$0.index == 2) {
                        this.this$0.endlessScrollListenerWenda.onLoadAllComplete(false);
                        this.this$0.footText2.setText("正在努力加载...");
                        this.this$0.progressbar2.setVisibility(0);
                        this.this$0.mWenDaPage = 1;
                        this.this$0.collect(this.this$0.mWenDaPage);
                    }
                } else {
                    JYBConversionUtils.showToast(removeResult.msg);
                }

                // The adapter is notified on both success and failure.
                this.this$0.mycollectAdapter.notifyDataSetInvalidated();
                this.this$0.mycollectAdapter.notifyDataSetChanged();
                break;
            // Product removal result. On success the whole product list is reloaded.
            case 1146:
                this.this$0.cancelLoading();
                JYBBaseBean result = (JYBBaseBean)msg.obj;
                if(result.code == 0) {
                    this.this$0.myCollection();
                } else {
                    JYBConversionUtils.showToast(result.msg);
                }
                break;
            // Wenda list response, following the same page-1-replaces, later-pages-append rule as
            // the article list.
            case 1210:
                if(msg.obj != null && (UserMsgCollectBean)msg.obj != null) {
                    UserMsgCollectBean collectBeanWenDa = (UserMsgCollectBean)msg.obj;
                    if(collectBeanWenDa != null && collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.data != null) {
                        if(collectBeanWenDa.code == 0) {
                            if(this.this$0.mWenDaPage == 1) {
                                this.this$0.collectBeanWenDa = collectBeanWenDa;
                            } else if(collectBeanWenDa != null && collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.data != null) {
                                this.this$0.collectBeanWenDa.data.list.data.addAll(collectBeanWenDa.data.list.data);
                            }

                            if(collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.has_next == 0) {
                                this.this$0.endlessScrollListenerWenda.onLoadAllComplete(true);
                                this.this$0.footText2.setText("已加载全部");
                                this.this$0.progressbar2.setVisibility(8);
                            } else {
                                this.this$0.footText2.setText("正在努力加载...");
                                this.this$0.progressbar2.setVisibility(0);
                            }
                        } else {
                            JYBConversionUtils.showToast("" + collectBeanWenDa.msg);
                        }
                    }
                }

                if(this.this$0.collectBeanWenDa != null && this.this$0.collectBeanWenDa.data != null && this.this$0.collectBeanWenDa.data.list != null && this.this$0.collectBeanWenDa.data.list.data != null && this.this$0.collectBeanWenDa.data.list.data.size() == 0) {
                    this.this$0.linear2.setVisibility(0);
                    this.this$0.footText2.setText("");
                    this.this$0.progressbar2.setVisibility(8);

                    for(int i = 0; i < this.this$0.collectBeanWenDa.data.list.data.size(); ++i) {
                        this.this$0.isSelected.put(i, Boolean.valueOf(false));
                    }

                    this.this$0.null_img_wenda.setVisibility(0);
                } else {
                    this.this$0.null_img_wenda.setVisibility(8);
                }

                // An existing adapter is reused only for later pages. Page 1, or a missing
                // adapter, builds a new one with selection cleared.
                if(this.this$0.wendaAdapter != null && this.this$0.mWenDaPage != 1) {
                    this.this$0.wendaAdapter.notifyDataSetInvalidated();
                    this.this$0.wendaAdapter.notifyDataSetChanged();
                } else {
                    this.this$0.wendaAdapter = new JYBWenDaCollectAdapter(this.this$0, this.this$0.collectBeanWenDa);
                    this.this$0.wendaAdapter.setSelectAll(0);
                    // The edit button reading "取消" means edit mode is on, so the new adapter shows
                    // checkboxes.
                    if(this.this$0.my_collect_edit.getText().toString().equals("取消")) {
                        this.this$0.wendaAdapter.setShowCheckbox(true);
                    }

                    this.this$0.wendaListView.setAdapter(this.this$0.wendaAdapter);
                }

                this.this$0.cancelLoading();
                this.this$0.completeAllRefresh();
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
