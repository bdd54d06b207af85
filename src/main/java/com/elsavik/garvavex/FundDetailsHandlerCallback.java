/*
 * Turns messages posted to a Handler into screen updates for JYBFundDetailsActivity, branching on
 * msg.what. Network results arrive as beans in msg.obj; other cases redraw from data the activity
 * already keeps in jiJinFundDetailsBean. No state lives here: every case reads and writes the
 * activity's own fields, such as fund_num, fundType, isCollected, huoqiList and the button views,
 * so what one case stores is what later cases and the activity's methods see. Cases 2, 100, 1021
 * and 1031 write into fundDetailBean or fundCommentBean without checking them, so a 1015 or 1290
 * result, or a comment list, must already be stored when they arrive. The sale countdown runs as
 * 1015 or 1290 setting fund_num, case 1 drawing it, and case 2 switching the buy button to on
 * sale.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvavex.jyb.beans.AddJiJinBank;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.BaseZanBean;
import com.garvavex.jyb.beans.CollectBean;
import com.garvavex.jyb.beans.CommentBean;
import com.garvavex.jyb.beans.FundCommentBean;
import com.garvavex.jyb.beans.FundDetailBean1;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.JiJinTuListBean;
import com.garvavex.jyb.beans.MyGroupListData;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Because every branch touches views, this callback has to run on the thread that owns the
 * activity's views, as Android requires for view updates.
 */
class FundDetailsHandlerCallback implements Handler.Callback {
    /**
     * The activity whose fields and views every case reads and writes. It is set once in the
     * constructor and never replaced.
     */
    final JYBFundDetailsActivity activity;

    FundDetailsHandlerCallback(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case is keyed by msg.what. A code with no case does nothing and falls through to
        // the final return.
        switch (msg.what) {
            case 1:
                // 更新基金开售倒计时
                int hour = activity.fund_num / 60;
                int minute = activity.fund_num % 60;
                // Values below 10 get a leading zero, so both fields always show at least two
                // digits.
                String minuteStr = "";
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }

                String hourStr = "";
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = hour + "";
                }

                activity.jyb_buy.setText("即将发售 " + hourStr + ":" + minuteStr);
                break;
            case 2:
                // 倒计时结束，基金开售
                activity.fund_num = -100;
                // Writes "1" into the stored bean so code that reads is_on_sale later sees the
                // fund as on sale. A later 1015 or 1290 result replaces the bean and this value
                // with it.
                activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale = "1";
                activity.jyb_buy.setBackgroundResource(R.drawable.onsale_btn);
                activity.jyb_buy.setText("立即购买");
                break;
            case 100:
                // Refreshes the like icon and like count of the comment at activity.index inside
                // the view activity.v. Nothing happens while v is null.
                if (activity.v != null) {
                    ImageView iv_commentParise = (ImageView) activity.v.findViewById(R.id.iv_commentParise);
                    // A haszan of 0 picks comment_good, and any other value picks comment_good_2.
                    iv_commentParise.setImageResource(activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(activity.index).haszan == 0 ? R.drawable.comment_good : R.drawable.comment_good_2);
                    JYBTextView tv_parise = (JYBTextView) activity.v.findViewById(R.id.tv_parise);
                    // A zannum of 0 shows an empty label rather than "0".
                    if (activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(activity.index).zannum == 0) {
                        tv_parise.setText("");
                    } else {
                        tv_parise.setText(activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(activity.index).zannum + "");
                    }
                    activity.updateConmmentView();
                }
                break;
            case 1015:
                FundDetailBean1 fundDetailBean;
                // The bean is stored only when msg.obj is present and code is 0. Any other code
                // only shows the server's msg as a toast.
                if (msg.obj != null) {
                    fundDetailBean = (FundDetailBean1) msg.obj;
                    if (0 == fundDetailBean.code) {
                        activity.jiJinFundDetailsBean.fundDetailBean = fundDetailBean;

                        // huoqiList is replaced only when both the holder and its list are
                        // non-null. Otherwise the previous list stays.
                        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi != null && activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi.list != null) {
                            activity.huoqiList = activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi.list;
                        }

                        // The countdown is set up only when sold_time is present, investment_type
                        // is above 100, and detail_time - systime is between 1 and 3600. For
                        // example, a difference of 1800 sets fund_num to 1800.
                        if (fundDetailBean.data.info.sold_time != null) {
                            if (fundDetailBean.data.info.investment_type > 100) {
                                //判断是否在一个小时以内
                                if ((fundDetailBean.data.info.detail_time - fundDetailBean.data.info.systime > 0) && (fundDetailBean.data.info.detail_time - fundDetailBean.data.info.systime <= 3600)) {
                                    // iscome is a static one-shot flag, cleared after the first
                                    // qualifying response, so later 1015 results in the same
                                    // window do not restart the countdown. The timer is started
                                    // only when fundTimer is still null. iscome is cleared even
                                    // when a timer already exists.
                                    if (JYBFundDetailsActivity.iscome) {
                                        if (activity.fundTimer == null) {
                                            activity.fund_num = (int) (fundDetailBean.data.info.detail_time - fundDetailBean.data.info.systime);
                                            activity.startTimerfund();
                                        }
                                        JYBFundDetailsActivity.iscome = false;
                                    }
                                }
                            }
                        }
                    } else {
                        JYBConversionUtils.showToast(fundDetailBean.msg + "");
                    }
                }

                // This redraw runs even when msg.obj was null or code was non-zero, so a failed
                // refresh redraws whatever detail was stored before. The null chain only skips it
                // when nothing has ever been stored.
                if (activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundDetailBean != null && activity.jiJinFundDetailsBean.fundDetailBean.data != null
                        && activity.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                    activity.jyb_jijin_flag.setText(activity.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "");

                    // fundName is a static field of the activity, so the name stays readable from
                    // other code through the class.
                    JYBFundDetailsActivity.fundName = activity.jiJinFundDetailsBean.fundDetailBean.data.info.fund_name;
                    activity.jyb_jijin_title.setText(JYBFundDetailsActivity.fundName + "");

                    if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.fund_type != null) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric
                        // fund_type. A null fund_type leaves the previous fundType in place.
                        activity.fundType = Integer.valueOf(activity.jiJinFundDetailsBean.fundDetailBean.data.info.fund_type);
                    }

                    // fundType 0 uses the reminder layout: the calculator is shown and the
                    // regular-investment button is hidden. Every other fundType takes the else
                    // branch with the investment and favourite controls.
                    if (0 == activity.fundType) {
                        activity.jijin_dingtou.setVisibility(View.GONE);
                        activity.jyb_rl_jisuan.setVisibility(View.VISIBLE);
                        // is_on_sale values "0", "1", "2" and "3" each set their own background
                        // and label. Only one of the separate checks can match a given value. Any
                        // other value leaves the button as it was.
                        if ("0".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            activity.jyb_buy.setBackgroundResource(R.drawable.jijiang_onsale_btn);
                            activity.jyb_buy.setText("即将发售");
                        } else if ("2".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            activity.jyb_buy.setBackgroundResource(R.drawable.selltime3_btn);
                            activity.jyb_buy.setText("售罄");
                        }
                        if ("1".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            activity.jyb_buy.setBackgroundResource(R.drawable.onsale_btn);
                            activity.jyb_buy.setText("立即购买");
                        }
                        if ("3".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            activity.jyb_buy.setBackgroundResource(R.drawable.selltime3_btn);
                            activity.jyb_buy.setText("已还款");
                        }

                        // A biaotype of 1, or an is_trans of "2", shows the no_shezhi icon with a
                        // count of "0". The collected state is not touched in that case.
                        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.biaotype == 1) {
                            activity.tixing_iv.setImageResource(R.drawable.no_shezhi);
                            activity.tixing_tv.setText("0");
                        } else if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_trans.equals("2")) {
                            activity.tixing_iv.setImageResource(R.drawable.no_shezhi);
                            activity.tixing_tv.setText("0");
                        } else {
                            // A has_shoucang of "1" marks the fund as collected. The yishe_tixing
                            // icon appears only while is_on_sale is "0". The text shows jhfundnum,
                            // or "0" when it is null.
                            if ("1".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.has_shoucang)) {
                                activity.isCollected = true;
                                if ("0".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                                    activity.tixing_iv.setImageResource(R.drawable.yishe_tixing);
                                } else {
                                    activity.tixing_iv.setImageResource(R.drawable.no_shezhi);
                                }

                                if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.jhfundnum != null) {
                                    activity.tixing_tv.setText(activity.jiJinFundDetailsBean.fundDetailBean.data.info.jhfundnum + "");
                                } else {
                                    activity.tixing_tv.setText("0");
                                }

                            } else {
                                // Any has_shoucang other than "1" counts as not collected,
                                // including the "2" that case 1031 writes. Before sale, the "开售提醒"
                                // prompt is offered; after that, only the count is shown.
                                activity.isCollected = false;
                                if ("0".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                                    activity.tixing_tv.setText("开售提醒");
                                    activity.tixing_iv.setImageResource(R.drawable.shezhi_tixing);
                                } else {
                                    if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.jhfundnum != null) {
                                        activity.tixing_tv.setText(activity.jiJinFundDetailsBean.fundDetailBean.data.info.jhfundnum + "");
                                    } else {
                                        activity.tixing_tv.setText("0");
                                    }
                                    activity.tixing_iv.setImageResource(R.drawable.no_shezhi);
                                }
                            }
                        }
                    } else {
                        activity.jijin_dingtou.setVisibility(View.VISIBLE);
                        // The regular-investment button reads "修改定投" only when is_aip is exactly
                        // "1". A null or any other value reads "定投".
                        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_aip != null && activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_aip.equals("1")) {
                            activity.jijin_dingtou.setText("修改定投");
                        } else {
                            activity.jijin_dingtou.setText("定投");
                        }
                        // isreflshcharline makes fundBight run once, even though 1015 can arrive
                        // many times. The chart result then comes back as case 1016.
                        if (!activity.isreflshcharline) {
                            activity.fundBight();
                            activity.isreflshcharline = true;
                        }
                        activity.jijin_tu_list.setVisibility(View.VISIBLE);

                        activity.jiJinGroupMethed(activity.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code);

                        activity.jyb_rl_jisuan.setVisibility(View.GONE);
                        // Only is_on_sale "1" shows the buy label. Any other value shows "停售",
                        // greys both buttons and disables clicks on them.
                        if ("1".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            activity.jyb_buy.setBackgroundResource(R.drawable.onsale_btn);// 设置贴图
                            activity.jyb_buy.setText("立即购买");
                            activity.jijin_dingtou.setClickable(true);
                        } else {
                            activity.jyb_buy.setText("停售");
                            activity.jyb_buy.setClickable(false);
                            activity.jyb_buy.setBackgroundResource(R.drawable.selltime3_btn);
                            activity.jijin_dingtou.setBackgroundResource(R.drawable.selltime3_btn);
                            activity.jijin_dingtou.setClickable(false);
                            activity.jijin_dingtou.setTextColor(Color.parseColor("#ffffff"));
                        }


                        // The label is "收藏" either way. Only the icon and isCollected follow
                        // has_shoucang, where "1" means collected.
                        if ("1".equals(activity.jiJinFundDetailsBean.fundDetailBean.data.info.has_shoucang)) {
                            activity.isCollected = true;
                            activity.tixing_iv.setImageResource(R.drawable.no_collect);
                            activity.tixing_tv.setText("收藏");
                        } else {
                            activity.isCollected = false;
                            activity.tixing_iv.setImageResource(R.drawable.collect);
                            activity.tixing_tv.setText("收藏");
                        }

                    }
                    // Both fund types share this tail: the sell bar is shown, the comment count is
                    // filled, and the header and comment list are redrawn from the stored bean.
                    activity.rl_sell.setVisibility(View.VISIBLE);

                    activity.jyb_comment.setText(activity.jiJinFundDetailsBean.fundDetailBean.data.info.comment_num + "");

                    activity.initHeadData();

                    activity.updateConmmentView();
                }

                break;

            case 1016:
                // Draws from the chart data the activity already stored in bightBean. An is_7yield
                // of "0" draws a line chart titled by getGraphTitle(activity.type), and "1" draws
                // a bar chart. Any other value or missing data draws nothing. Loading is always
                // cancelled.
                if (activity.jiJinFundDetailsBean.bightBean != null && activity.jiJinFundDetailsBean.bightBean.data != null) {
                    String is_7yield = activity.jiJinFundDetailsBean.bightBean.data.is_7yield;
                    if ("0".equals(is_7yield)) {
                        activity.jyb_li.setVisibility(View.VISIBLE);
                        activity.jyb_ll_line_graph.setVisibility(View.VISIBLE);
                        activity.drawLine(activity.jiJinFundDetailsBean.bightBean.data, JYBConversionUtils.getGraphTitle(activity.type));
                        // postInvalidate asks the chart view to redraw itself with the data just
                        // passed to drawLine.
                        activity.jyb_li.postInvalidate();
                    } else if ("1".equals(is_7yield)) {
                        activity.jyb_ll_barchart.setVisibility(View.VISIBLE);
                        activity.drawBarChart(activity.jiJinFundDetailsBean.bightBean.data.data);
                        activity.jyb_barchart_view.postInvalidate();
                    }
                }
                activity.cancelLoading();
                break;

            case 1017:
                // comment_total is copied only when comment data exists. The list redraw, the end
                // of pull-to-refresh and the end of loading always run, so the refresh indicator
                // stops even on an empty result.
                if (activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundCommentBean != null && activity.jiJinFundDetailsBean.fundCommentBean.data != null) {
                    activity.comment_total = activity.jiJinFundDetailsBean.fundCommentBean.data.comment_total;
                }
                activity.updateConmmentView();
                activity.pullToRefreshScrollView.onRefreshComplete();
                activity.cancelLoading();
                break;

            case 1018:
                BaseZanBean zanBean;
                // Result of a like request. Code 0 updates the liked comment through
                // updataZanComment; any other code shows the server's msg.
                if (msg.obj != null && (BaseZanBean) msg.obj != null) {
                    zanBean = (BaseZanBean) msg.obj;
                    if (0 == zanBean.code) {
                        activity.updataZanComment();
                    } else {
                        JYBConversionUtils.showToast(zanBean.msg + "");
                    }
                }
                activity.cancelLoading();
                break;

            case 1019:
                CommentBean commentBean;
                if (msg.obj != null && (CommentBean) msg.obj != null) {
                    commentBean = (CommentBean) msg.obj;
                    // A non-null commentValues means a reply to an existing comment, which is
                    // appended on the spot. A null one means a top-level comment, which reloads
                    // the list from page 1.
                    if (0 == commentBean.code) {
                        if (activity.commentValues != null) {
                            // CommentList is an inner class of CommentValues, which is in turn
                            // inner to FundCommentBean. An enclosing instance of each is built
                            // just to create the item.
                            FundCommentBean.CommentValues.CommentList commentItem = new FundCommentBean().new CommentValues().new CommentList();
                            commentItem.user_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
                            // The text is read from et_comment when the response arrives, not when
                            // the request was sent.
                            commentItem.comment_msg = activity.et_comment.getText().toString() + "";
                            for (int i = 0; i < activity.jiJinFundDetailsBean.fundCommentBean.data.list.size(); i++) {
                                // fp_id of each listed comment is compared with the one being
                                // replied to, and the first match gets the reply. If none matches,
                                // nothing is redrawn, no toast appears and the saved draft is
                                // kept.
                                if (activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).fp_id.equals(activity.commentValues.fp_id)) {
                                    activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).comment_list.add(commentItem);
                                    activity.updateConmmentView();
                                    if (activity.richText != null) {
                                        activity.richText.setText("");
                                    }
                                    JYBConversionUtils.showToast("评论成功");

                                    //清空评论存值
                                    Map<String, String> params = new HashMap<String, String>();
                                    // An empty value under "fund_comment" overwrites the saved
                                    // draft, so the sent text is not offered again.
                                    params.put("fund_comment", "");
                                    //保存存值
                                    JYBConversionUtils.saveToSharedPrefer(params);

                                    // This break leaves only the for loop. The switch then
                                    // continues to cancelLoading below.
                                    break;
                                }
                            }
                        } else {
                            // The page is reset to 1 before fundComment reloads, so the list comes
                            // back from the start with the new comment in it. The result arrives
                            // as case 1017.
                            activity.mPage = 1;
                            activity.fundComment();
                            if (activity.richText != null) {
                                activity.richText.setText("");
                            }
                            JYBConversionUtils.showToast("评论成功");

                            //清空评论存值
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("fund_comment", "");
                            //保存存值
                            JYBConversionUtils.saveToSharedPrefer(params);
                        }
                    } else {
                        JYBConversionUtils.showToast(commentBean.msg + "");
                    }
                }
                activity.cancelLoading();
                break;

            case 1021:
                CollectBean collectBean;
                if (msg.obj != null && (CollectBean) msg.obj != null) {
                    collectBean = (CollectBean) msg.obj;
                    // On success, "1" is written into the stored detail so later redraws show the
                    // fund as collected. fundType 0 shows the reminder icon with the jhfundnum
                    // from this response; other types show the favourite icon.
                    if (0 == collectBean.code) {
                        activity.jiJinFundDetailsBean.fundDetailBean.data.info.has_shoucang = "1";
                        activity.isCollected = true;
                        if (0 == activity.fundType) {
                            JYBConversionUtils.showToast("开售提醒设置成功，将通过APP或短信提醒");
                            activity.tixing_iv.setImageResource(R.drawable.yishe_tixing);
                            activity.tixing_tv.setText(collectBean.data.jhfundnum + "");
                        } else {
                            JYBConversionUtils.showToast("收藏成功");
                            activity.tixing_iv.setImageResource(R.drawable.no_collect);
                            activity.tixing_tv.setText("收藏");
                        }
                    } else {
                        JYBConversionUtils.showToast(collectBean.msg + "");
                    }
                }
                activity.cancelLoading();
                break;

            case 1031:
                BaseData cancelBean;
                if (msg.obj != null && (BaseData) msg.obj != null) {
                    cancelBean = (BaseData) msg.obj;
                    if (0 == cancelBean.code) {
                        // On success, "2" is written into the stored detail. 1015 treats any value
                        // other than "1" as not collected. The controls return to their unset
                        // state for the current fundType.
                        activity.jiJinFundDetailsBean.fundDetailBean.data.info.has_shoucang = "2";
                        activity.isCollected = false;
                        if (0 == activity.fundType) {
                            JYBConversionUtils.showToast("已取消提醒");
                            activity.tixing_iv.setImageResource(R.drawable.shezhi_tixing);
                            activity.tixing_tv.setText("开售提醒");
                        } else {
                            JYBConversionUtils.showToast("取消收藏");
                            activity.tixing_iv.setImageResource(R.drawable.collect);
                            activity.tixing_tv.setText("收藏");
                        }
                    } else {
                        JYBConversionUtils.showToast(cancelBean.msg + "");
                    }
                }
                activity.cancelLoading();
                break;

            case 1071:
                // The period labels go back to #222222 and the valuation label turns #d00000 in
                // both branches, so the valuation tab looks selected even without data. Only a
                // non-empty result draws the "估算涨幅" line and changes rate_title.
                if (activity.jiJinFundDetailsBean.estimateValue != null && activity.jiJinFundDetailsBean.estimateValue.data != null && activity.jiJinFundDetailsBean.estimateValue.data.size() > 0) {
                    activity.drawEstimateValueLine(activity.jiJinFundDetailsBean.estimateValue.data, "估算涨幅");
                    activity.jyb_7_days.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_one_month.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_one_year.setTextColor(Color.parseColor("#222222"));

                    activity.jyb_tv_valuetion.setTextColor(Color.parseColor("#d00000"));
                    activity.rate_title.setText("今日涨幅:");
                } else {
                    activity.jyb_7_days.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_one_month.setTextColor(Color.parseColor("#222222"));
                    activity.jyb_one_year.setTextColor(Color.parseColor("#222222"));

                    activity.jyb_tv_valuetion.setTextColor(Color.parseColor("#d00000"));
                    JYBConversionUtils.showToast("暂无估值数据");
                }
                activity.cancelLoading();
                break;

            case 1888:
                if (msg.obj != null) {
                    AddJiJinBank bankBean = (AddJiJinBank) msg.obj;
                    // Code 0 splits on fund_bank: "0" goes to buymethod, and any other value goes
                    // to isCePing. This case never calls cancelLoading.
                    if (bankBean != null) {
                        if (0 == bankBean.code) {
                            if (bankBean.data.fund_bank.equals("0")) {
                                activity.buymethod();
                            } else {
                                activity.isCePing();
                            }
                        } else {
                            JYBConversionUtils.showToast(bankBean.msg + "");
                        }
                    }

                }

                break;
            case 1062:
                JhCardListBean TotalBalanceBean;
                if (msg.obj != null && (JhCardListBean) msg.obj != null) {
                    TotalBalanceBean = (JhCardListBean) msg.obj;
                    if (TotalBalanceBean != null) {
                        if (0 == TotalBalanceBean.code) {
                            // Any card at all sets isAddBank. An empty or null list clears it.
                            if (TotalBalanceBean.data != null && TotalBalanceBean.data.size() > 0) {
                                activity.isAddBank = true;
                                // isfirst makes the balance lookup run once per activity. It stops
                                // at the first card named "存钱罐" and saves only its non-null
                                // available_balance and bank_no.
                                if (activity.isfirst) {
                                    activity.isfirst = false;
                                    for (int i = 0; i < TotalBalanceBean.data.size(); i++) {
                                        if (TotalBalanceBean.data.get(i).bankname.equals("存钱罐")) {
                                            Map<String, String> params = new HashMap<String, String>();
                                            if (TotalBalanceBean.data.get(i).available_balance != null) {
                                                params.put("jyb_property_cqg_total", TotalBalanceBean.data.get(i).available_balance);
                                            }
                                            if (TotalBalanceBean.data.get(i).bank_no != null) {
                                                params.put("cqg_bank_no", TotalBalanceBean.data.get(i).bank_no);
                                            }
                                            JYBConversionUtils.saveToSharedPrefer(params);
                                            break;
                                        }
                                    }
                                }

                            } else {
                                activity.isAddBank = false;
                            }
                        } else {
                            JYBConversionUtils.showToast(TotalBalanceBean.msg + "");
                        }
                    }
                    // cancelLoading runs only when a result object arrived.
                    activity.cancelLoading();
                }
                break;
            case 1172:
                JYBBaseBean priBean;
                // Result of a delete request. Success shows "删除成功", and failure shows the server's
                // msg. Loading is cancelled either way.
                if (msg.obj != null && (JYBBaseBean) msg.obj != null) {
                    priBean = (JYBBaseBean) msg.obj;
                    if (priBean != null) {
                        if (0 == priBean.code) {
                            JYBConversionUtils.showToast("删除成功");
                        } else {
                            JYBConversionUtils.showToast(priBean.msg + "");
                        }
                    }

                }
                activity.cancelLoading();
                break;
            case 1097:
                P2pTradNumberBean bean;
                // Loading is cancelled before the result is checked, so it stops even when msg.obj
                // is null.
                activity.cancelLoading();
                if (msg.obj != null) {
                    bean = (P2pTradNumberBean) msg.obj;
                    if (bean.code == 0) {
                        // On code 0, the page at the returned url opens in JYBHtmlActivity with a
                        // fixed title and the isTiaoZhuan flag set.
                        Intent intent = new Intent(activity, JYBHtmlActivity.class);
                        intent.putExtra("url", bean.data);
                        intent.putExtra("title", "修改支付密码");
                        intent.putExtra("isTiaoZhuan", true);
                        activity.startActivity(intent);
                        // overridePendingTransition has to follow startActivity directly to apply
                        // these animations to that launch.
                        activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    } else {
                        JYBConversionUtils.showToast(bean.msg + "");
                    }
                }
                break;
            case 1279:
                JiJinTuListBean tuListBean;
                if (msg.obj != null) {
                    tuListBean = (JiJinTuListBean) msg.obj;
                    if (tuListBean != null) {
                        if (0 == tuListBean.code) {
                            // Entries 0 to 3 are read, so the list must hold at least four items.
                            // Ratings 优, 良, 中 and 差 each pick an icon. Any other
                            // rating hides that icon.
                            if (tuListBean.data != null && tuListBean.data.list != null && tuListBean.data.list.size() > 3) {
                                if (tuListBean.data.list.get(0).place_r.equals("优")) {
                                    activity.jyb_iv1.setImageResource(R.drawable.red_qi);
                                } else if (tuListBean.data.list.get(0).place_r.equals("良")) {
                                    activity.jyb_iv1.setImageResource(R.drawable.huang_qi);
                                } else if (tuListBean.data.list.get(0).place_r.equals("中")) {
                                    activity.jyb_iv1.setImageResource(R.drawable.blue_qi);
                                } else if (tuListBean.data.list.get(0).place_r.equals("差")) {
                                    activity.jyb_iv1.setImageResource(R.drawable.green_qi);
                                } else {
                                    activity.jyb_iv1.setVisibility(View.INVISIBLE);
                                }
                                if (tuListBean.data.list.get(1).place_r.equals("优")) {
                                    activity.jyb_iv2.setImageResource(R.drawable.red_qi);
                                } else if (tuListBean.data.list.get(1).place_r.equals("良")) {
                                    activity.jyb_iv2.setImageResource(R.drawable.huang_qi);
                                } else if (tuListBean.data.list.get(1).place_r.equals("中")) {
                                    activity.jyb_iv2.setImageResource(R.drawable.blue_qi);
                                } else if (tuListBean.data.list.get(1).place_r.equals("差")) {
                                    activity.jyb_iv2.setImageResource(R.drawable.green_qi);
                                } else {
                                    activity.jyb_iv2.setVisibility(View.INVISIBLE);
                                }
                                if (tuListBean.data.list.get(2).place_r.equals("优")) {
                                    activity.jyb_iv3.setImageResource(R.drawable.red_qi);
                                } else if (tuListBean.data.list.get(2).place_r.equals("良")) {
                                    activity.jyb_iv3.setImageResource(R.drawable.huang_qi);
                                } else if (tuListBean.data.list.get(2).place_r.equals("中")) {
                                    activity.jyb_iv3.setImageResource(R.drawable.blue_qi);
                                } else if (tuListBean.data.list.get(2).place_r.equals("差")) {
                                    activity.jyb_iv3.setImageResource(R.drawable.green_qi);
                                } else {
                                    activity.jyb_iv3.setVisibility(View.INVISIBLE);
                                }
                                if (tuListBean.data.list.get(3).place_r.equals("优")) {
                                    activity.jyb_iv4.setImageResource(R.drawable.red_qi);
                                } else if (tuListBean.data.list.get(3).place_r.equals("良")) {
                                    activity.jyb_iv4.setImageResource(R.drawable.huang_qi);
                                } else if (tuListBean.data.list.get(3).place_r.equals("中")) {
                                    activity.jyb_iv4.setImageResource(R.drawable.blue_qi);
                                } else if (tuListBean.data.list.get(3).place_r.equals("差")) {
                                    activity.jyb_iv4.setImageResource(R.drawable.green_qi);
                                } else {
                                    activity.jyb_iv4.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // A non-zero code shows the server's msg and leaves the icons
                            // untouched.
                            JYBConversionUtils.showToast(tuListBean.msg + "");
                        }
                    }

                }
                break;
            case 1162:
                MyGroupListData myGroupListData;
                if (msg.obj != null && (MyGroupListData) msg.obj != null) {
                    myGroupListData = (MyGroupListData) msg.obj;
                    if (0 == myGroupListData.code) {
                        if (myGroupListData.data != null) {
                            // The ids are joined with commas and no trailing comma. For example,
                            // ids 3, 7 and 9 give "3,7,9", and an empty list gives "".
                            String myGroups = "";
                            for (int i = 0; i < myGroupListData.data.size(); i++) {
                                myGroups += myGroupListData.data.get(i).id;
                                if (i != myGroupListData.data.size() - 1) {
                                    myGroups += ",";
                                }
                            }
                            //保存组合ID
                            Map<String, String> params = new HashMap<String, String>();
                            // The joined string is saved under "myAddGroup", replacing any earlier
                            // value. cancelLoading runs only when a result object arrived.
                            params.put("myAddGroup", myGroups);
                            JYBConversionUtils.saveToSharedPrefer(params);
                        }
                    } else {
                        JYBConversionUtils.showToast(myGroupListData.msg + "");
                    }
                    activity.cancelLoading();
                }
                break;

            case 1290:
                FundDetailBean1 fundBean;
                if (msg.obj != null) {
                    fundBean = (FundDetailBean1) msg.obj;
                    // Stores the bean and huoqiList the same way 1015 does. It redraws no views
                    // and ignores iscome and fundTimer.
                    if (0 == fundBean.code) {
                        activity.jiJinFundDetailsBean.fundDetailBean = fundBean;

                        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi != null && activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi.list != null) {
                            activity.huoqiList = activity.jiJinFundDetailsBean.fundDetailBean.data.info.huoqishouyi.list;
                        }

                        if (fundBean.data.info.sold_time != null) {
                            if (fundBean.data.info.investment_type > 100) {

                                // A remaining time between 1 and 3600 seconds becomes fund_num. A
                                // past sale time sets fund_num to -1000. Both then post
                                // EventMessage(6) on the default EventBus for its subscribers. A
                                // difference of exactly 0, or above 3600, changes nothing.
                                if ((fundBean.data.info.detail_time - fundBean.data.info.systime > 0) && (fundBean.data.info.detail_time - fundBean.data.info.systime <= 3600)) {

                                    activity.fund_num = (int) (fundBean.data.info.detail_time - fundBean.data.info.systime);
                                    EventBus.getDefault().post(new EventMessage(6));
                                } else if (fundBean.data.info.detail_time - fundBean.data.info.systime < 0) {
                                    activity.fund_num = -1000;
                                    EventBus.getDefault().post(new EventMessage(6));
                                }
                            }
                        }

                    } else {
                        JYBConversionUtils.showToast(fundBean.msg + "");
                    }
                }

                break;
        }
        // Returning false means the Handler, by Android's Handler rules, goes on to call its own
        // handleMessage for the same message after this callback.
        return false;
    }
}
