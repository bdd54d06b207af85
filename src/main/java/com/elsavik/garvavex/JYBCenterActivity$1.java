package com.elsavik.garvavex;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.FollowInvestion;
import com.garvavex.jyb.beans.Investion;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Item;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.ZhuanHuanBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * Handler callback that applies background request results to the center activity. message.what
 * picks the case, and message.obj carries the parsed response bean or null.
 */
class JYBCenterActivity$1 implements Handler.Callback {

    final JYBCenterActivity activity;

    JYBCenterActivity$1(JYBCenterActivity jybcenteractivity) {
        this.activity = jybcenteractivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every case reaches the loading-image cleanup after the switch, whatever message arrived.
        switch(message.what)
        {
        // fund chart data loaded
        case 1016:
            // The chart is drawn only when is_7yield is exactly "0". Any other value, or a missing
            // bean, leaves jyb_li untouched.
            if(activity.jiJinFundDetailsBean.bightBean != null && activity.jiJinFundDetailsBean.bightBean.data != null && "0".equals(activity.jiJinFundDetailsBean.bightBean.data.is_7yield))
            {
                // 0 is View.VISIBLE and 8 is View.GONE, here and below.
                activity.jyb_li.setVisibility(0);
                activity.drawLine(activity.jiJinFundDetailsBean.bightBean.data, JYBConversionUtils.getGraphTitle(activity.jiJinLineType));
                activity.jyb_li.postInvalidate();
                activity.creat_time.setText((new StringBuilder()).append("(\u521B\u5EFA\u4E8E").append(activity.jiJinFundDetailsBean.bightBean.data.date_est).append(")").toString());
            }
            break;

        // a page of the user's posts loaded
        case 1024:
            // Reset the loading state before any checks, so the scroll listener can ask again even
            // after a null or failed response.
            activity.endlessScrollListener.onLoadSingleComplete();
            activity.isLoading = false;
            if(message.obj != null)
            {
                JYBJhCircleIndexBean$Item item = (JYBJhCircleIndexBean$Item)message.obj;
                if(item != null && item.code == 0 && item.data != null)
                {
                    if(item.data.list != null && item.data.list.size() > 0)
                    {
                        // Page 1, or an empty current list, replaces the list. Later pages append,
                        // so page 3 with 10 rows on top of 20 gives 30.
                        if(activity.centerList == null || activity.centerList.size() == 0 || activity.mPage_center_item == 1)
                        {
                            activity.centerList = item.data.list;
                        } else
                        {
                            activity.centerList.addAll(item.data.list);
                        }
                        // has_next 0 marks the last page: stop endless scrolling and hide the
                        // progress bar.
                        if(item.data.has_next == 0)
                        {
                            activity.endlessScrollListener.onLoadAllComplete(true);
                            activity.footText.setText("\u5DF2\u52A0\u8F7D\u5168\u90E8");
                            activity.progressbar.setVisibility(8);
                        } else
                        {
                            activity.footText.setText("\u6B63\u5728\u52AA\u529B\u52A0\u8F7D...");
                            activity.progressbar.setVisibility(0);
                        }
                        // The adapter is created on the first page only. Later pages just notify,
                        // because it reads centerList from the activity.
                        if(activity.centerActivityAdapter == null)
                        {
                            activity.centerActivityAdapter = new JYBCenterActivity$CenterActivityAdapter(activity);
                            activity.listView.setAdapter(activity.centerActivityAdapter);
                        } else
                        {
                            activity.centerActivityAdapter.notifyDataSetInvalidated();
                            activity.centerActivityAdapter.notifyDataSetChanged();
                        }
                        // scrollTop is one-shot and is cleared after the jump to the top.
                        if(activity.scrollTop)
                        {
                            activity.listView.setSelection(0);
                            activity.scrollTop = false;
                        }
                    } else
                    if(item.data.has_next == 1)
                    {
                        // empty page but more available: request the next one
                        if(!activity.isLoading)
                        {
                            // Advance the page before requesting it, or the same empty page would
                            // be fetched again.
                            activity.mPage_center_item++;
                            activity.getStatesByAsource();
                        }
                    } else
                    {
                        // An empty page whose has_next is not 1 is treated as the end of the list.
                        activity.endlessScrollListener.onLoadAllComplete(true);
                        activity.footText.setText("\u5DF2\u52A0\u8F7D\u5168\u90E8");
                        activity.progressbar.setVisibility(8);
                    }
                }
            }
            break;

        // comment posted
        case 1028:
            // Dismiss the loading dialog first, so it closes on failure too.
            activity.cancelLoading();
            if(message.obj != null)
            {
                JYBCommentBean jybcommentbean = (JYBCommentBean)message.obj;
                if(jybcommentbean != null)
                {
                    if(jybcommentbean.code == 0 && jybcommentbean.data != null)
                    {
                        JYBConversionUtils.showToastForce("\u8BC4\u8BBA\u6210\u529F!");
                        // A post with no comments yet may have a null list; create it before
                        // adding.
                        if(activity.commentItem.comment_list == null)
                            activity.commentItem.comment_list = new ArrayList();
                        JYBJhCircleIndexBean$Comment comment = new JYBJhCircleIndexBean$Comment();
                        comment.comment_id = jybcommentbean.data.comment_id;
                        // With addCommentItem set, the comment_uid and name are those of the user
                        // being replied to. Otherwise they fall back to the current user's stored
                        // values.
                        if(activity.addCommentItem != null)
                        {
                            comment.comment_uid = activity.addCommentItem.user_id;
                            comment.comment_name = activity.addCommentItem.nick_name;
                        } else
                        {
                            comment.comment_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
                            comment.comment_uid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
                        }
                        // The author fields always come from the current user's stored nick_name
                        // and user_id.
                        comment.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
                        comment.user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
                        // The response only supplies comment_id; the text is the content that was
                        // sent.
                        comment.content = activity.sendContent;
                        activity.commentItem.comment_list.add(comment);
                        activity.commentItem = activity.commentItem;
                    } else
                    {
                        JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(jybcommentbean.msg).toString());
                    }
                }
            }
            // Runs on success and failure alike, so the row is rebuilt from commentItem either
            // way.
            if(activity.commentItem != null)
                activity.commentItemFromList();
            break;

        // comment deleted
        case 1029:
            activity.cancelLoading();
            if(message.obj != null)
            {
                BaseData basedata = (BaseData)message.obj;
                if(basedata != null)
                {
                    if(basedata.code == 0)
                    {
                        JYBConversionUtils.showToastForce("\u6210\u529F\u5220\u9664");
                        // These flags make other screens reload, since they may show the deleted
                        // comment.
                        JYBPubDiscussActivity.refreshHotTopicFragment = true;
                        JYBFriendFragment.needRefresh = true;
                    } else
                    {
                        activity.deleteItem = null;
                        JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(basedata.msg).toString());
                    }
                }
            }
            activity.deleteItemCommentFromList();
            break;

        // user profile loaded
        case 1044:
            // A null obj keeps the profile loaded earlier, and the checks below use that.
            if(message.obj != null)
                activity.centerAllData.jhCircleIndex = (JYBJhCircleIndexBean)message.obj;
            if(activity.centerAllData.jhCircleIndex != null && activity.centerAllData.jhCircleIndex.data != null && activity.centerAllData.jhCircleIndex.data.user_info != null)
            {
                if(activity.centerAllData.jhCircleIndex.data.user_info.is_fs == 1)
                {
                    // isGenTouHao stays 1 only with is_fs 1, a non-empty sess_id, and a fund_show
                    // that is neither null nor "0".
                    activity.isGenTouHao = 1;
                    if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0 || JYBConversionUtils.getDataFromSharedPrefer("fund_show") == null || JYBConversionUtils.getDataFromSharedPrefer("fund_show").equals("0"))
                        activity.isGenTouHao = 0;
                    // Rows depend on isGenTouHao, so redraw them after it changes.
                    if(activity.centerActivityAdapter != null)
                    {
                        activity.centerActivityAdapter.notifyDataSetInvalidated();
                        activity.centerActivityAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    activity.isGenTouHao = 0;
                }
                // is_daren "1", "2" and any other value choose the badge and the application row's
                // label. That row is shown only on the user's own page.
                if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren != null)
                    if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren.equals("1"))
                    {
                        activity.show_dareniv.setVisibility(0);
                        if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
                        {
                            activity.shenqing_tv.setText("\u8FBE\u4EBA\u7279\u6743");
                            activity.shengqing_daren_rl.setVisibility(0);
                        }
                    } else
                    if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren.equals("2"))
                    {
                        activity.show_dareniv.setVisibility(8);
                        if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
                        {
                            activity.shengqing_daren_rl.setVisibility(0);
                            activity.shenqing_tv.setText("\u8BA4\u8BC1\u4E2D");
                            activity.shengqing_daren_rl.setClickable(true);
                        }
                    } else
                    {
                        activity.show_dareniv.setVisibility(8);
                        if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
                        {
                            activity.shengqing_daren_rl.setVisibility(0);
                            activity.shengqing_daren_rl.setClickable(true);
                            activity.shenqing_tv.setText("\u7533\u8BF7\u8BA4\u8BC1");
                        }
                    }
                activity.photoUrl = activity.centerAllData.jhCircleIndex.data.user_info.photo;
                // Phone-number nick names are masked with getProtectedMobile. Others of 12 or more
                // characters go through getProtectedName, while an 11-character name is shown as
                // is.
                if(activity.jyb_user_name != null && activity.centerAllData.jhCircleIndex.data.user_info.nick_name != null)
                    if(!JYBConversionUtils.isPhoneNumber((new StringBuilder()).append("").append(activity.centerAllData.jhCircleIndex.data.user_info.nick_name).toString()))
                    {
                        if(activity.centerAllData.jhCircleIndex.data.user_info.nick_name.length() < 12)
                        {
                            activity.jyb_user_name.setText(activity.centerAllData.jhCircleIndex.data.user_info.nick_name);
                        } else
                        {
                            activity.jyb_user_name.setText((new StringBuilder()).append("").append(JYBConversionUtils.getProtectedName(activity.centerAllData.jhCircleIndex.data.user_info.nick_name)).toString());
                        }
                    } else
                    {
                        // nick names that are phone numbers are shown masked
                        String protectedMobile = JYBConversionUtils.getProtectedMobile((new StringBuilder()).append("").append(activity.centerAllData.jhCircleIndex.data.user_info.nick_name).toString());
                        activity.jyb_user_name.setText((new StringBuilder()).append("").append(protectedMobile).toString());
                    }
                // sex "1" and "0" pick the message-button text and the gender icon; any other
                // value hides the icon.
                if(activity.jyb_gender != null && activity.centerAllData.jhCircleIndex.data.user_info.sex != null)
                    if(activity.centerAllData.jhCircleIndex.data.user_info.sex.equals("1"))
                    {
                        activity.jyb_liuyan.setText("\u7ED9\u4ED6\u7559\u8A00");
                        activity.jyb_gender.setVisibility(0);
                        activity.jyb_gender.setImageDrawable(activity.getResources().getDrawable(2130838149));
                    } else
                    if(activity.centerAllData.jhCircleIndex.data.user_info.sex.equals("0"))
                    {
                        activity.jyb_liuyan.setText("\u7ED9\u5979\u7559\u8A00");
                        activity.jyb_gender.setVisibility(0);
                        activity.jyb_gender.setImageDrawable(activity.getResources().getDrawable(2130838174));
                    } else
                    {
                        activity.jyb_gender.setVisibility(8);
                    }
                // The IM cache gets the name exactly as displayed here, masking included, with the
                // photo URL.
                if(activity.user_id != null && activity.photoUrl != null && activity.jyb_user_name != null && activity.user_id.length() > 0)
                {
                    UserInfo userinfo = new UserInfo(activity.user_id, activity.jyb_user_name.getText().toString(), Uri.parse(activity.photoUrl));
                    RongIM.getInstance().refreshUserInfoCache(userinfo);
                }
            }
            // user_id is the profile being viewed; a mismatch with the stored user_id means
            // another user's page.
            if(!activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
            {
                // viewing another user's page
                activity.jyb_ll_2.setVisibility(0);
                activity.viewPager.setVisibility(0);
                activity.jyb_ll_gallery.setVisibility(0);
                activity.jyb_ll_collect.setVisibility(8);
                activity.jyb_edit.setVisibility(8);
                // Follow-trading accounts load the fund chart and followed investments; others
                // load plain investments.
                if(activity.isGenTouHao == 1)
                {
                    activity.touzi_layout.setVisibility(8);
                    activity.gentou_layout.setVisibility(0);
                    activity.gentou_icon.setVisibility(0);
                    activity.fundBight();
                    activity.getGenTouInvest();
                } else
                {
                    activity.touzi_layout.setVisibility(0);
                    activity.gentou_layout.setVisibility(8);
                    activity.gentou_icon.setVisibility(8);
                    activity.getInvest();
                }
            } else
            if(activity.isGenTouHao == 1)
            {
                activity.gentou_icon.setVisibility(0);
                activity.touzi_layout.setVisibility(8);
                activity.gentou_layout.setVisibility(0);
                activity.fundBight();
                activity.getGenTouInvest();
            } else
            {
                // On one's own page without follow-trading, both sections are hidden and the
                // header is built from data already loaded.
                activity.gentou_icon.setVisibility(8);
                activity.touzi_layout.setVisibility(8);
                activity.gentou_layout.setVisibility(8);
                activity.v.findViewById(2131559146).setVisibility(8);
                activity.initHeadData();
            }
            break;

        // like toggled
        case 1047:
            if(message.obj != null)
            {
                JYBZanBean jybzanbean = (JYBZanBean)message.obj;
                if(jybzanbean != null)
                {
                    // Toggle user_zan: 1 becomes 2, and any other value becomes 1.
                    if(jybzanbean.code == 0)
                        activity.zanItem.user_zan = activity.zanItem.user_zan != 1 ? 1 : 2;
                    else
                        JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(jybzanbean.msg).toString());
                }
            }
            // The list row is refreshed whatever the response, but only when zanItem is set.
            if(activity.zanItem != null)
            {
                activity.zanItemFromList();
                activity.cancelLoading();
            }
            break;

        // follow state changed
        case 1050:
            // Dismiss the loading dialog before parsing, so it closes on failure too.
            activity.cancelLoading();
            if(message.obj != null)
            {
                JYBBaseBean jybbasebean = (JYBBaseBean)message.obj;
                if(jybbasebean.code == 0)
                {
                    // With no profile data there is nothing to toggle; leave the switch and skip
                    // the button update.
                    if(activity.centerAllData.jhCircleIndex == null || activity.centerAllData.jhCircleIndex.data == null || activity.centerAllData.jhCircleIndex.data.user_info == null)
                        break;
                    // toggle relation between 1 and 2
                    activity.centerAllData.jhCircleIndex.data.user_info.relation = activity.centerAllData.jhCircleIndex.data.user_info.relation != 1 ? 1 : 2;
                } else
                {
                    JYBConversionUtils.showToast(activity, jybbasebean.msg);
                }
            }
            // relation 0 hides the button and 1 shows it unselected. 2 and 3 show it selected,
            // with text chosen by isGenTouHao.
            switch(activity.centerAllData.jhCircleIndex.data.user_info.relation)
            {
            case 0: // '\0'
                activity.jyb_relation.setVisibility(8);
                break;

            case 1: // '\001'
                activity.jyb_relation.setVisibility(0);
                if(activity.isGenTouHao == 1)
                    activity.jyb_relation.setText(2131099964);
                else
                    activity.jyb_relation.setText(2131099959);
                activity.jyb_relation.setSelected(false);
                break;

            case 2: // '\002'
                activity.jyb_relation.setVisibility(0);
                if(activity.isGenTouHao == 1)
                    activity.jyb_relation.setText(2131099963);
                else
                    activity.jyb_relation.setText(2131099957);
                activity.jyb_relation.setSelected(true);
                break;

            case 3: // '\003'
                activity.jyb_relation.setVisibility(0);
                if(activity.isGenTouHao == 1)
                    activity.jyb_relation.setText(2131099963);
                else
                    activity.jyb_relation.setText(2131099958);
                activity.jyb_relation.setSelected(true);
                break;

            default:
                break;
            }
            activity.centerActivityAdapter.notifyDataSetInvalidated();
            activity.centerActivityAdapter.notifyDataSetChanged();
            break;

        // investments loaded
        case 1055:
            // A null obj keeps the earlier investment data; the header is rebuilt either way.
            if(message.obj != null)
                activity.centerAllData.investion = (Investion)message.obj;
            activity.initHeadData();
            break;

        // post deleted
        case 1072:
            if(message.obj != null)
            {
                BaseData basedata = (BaseData)message.obj;
                if(basedata != null)
                    if(basedata.code == 0)
                    {
                        JYBConversionUtils.showToastForce("\u6210\u529F\u5220\u9664");
                        // Subscribers of RefreshEvent get told to reload after a post is deleted.
                        EventBus.getDefault().post(new RefreshEvent(3));
                        JYBPubDiscussActivity.refreshHotTopicFragment = true;
                        JYBFriendFragment.needRefresh = true;
                        // Also drop the post from the shared publish list by its msg_id.
                        if(activity.deleteItem != null)
                            JYBPubDiscussActivity.deletePublicBean(activity.deleteItem.msg_id);
                    } else
                    {
                        // Clearing deleteItem on failure makes the check below skip
                        // deleteItemFromList, so the post stays in the list.
                        activity.deleteItem = null;
                        JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(basedata.msg).toString());
                    }
            }
            activity.cancelLoading();
            if(activity.deleteItem != null)
                activity.deleteItemFromList();
            break;

        // followed investments loaded
        case 1255:
            // A null obj keeps the earlier followed-investment data; both views are rebuilt either
            // way.
            if(message.obj != null)
                activity.centerAllData.followInvestion = (FollowInvestion)message.obj;
            activity.setFundListData();
            activity.initHeadData();
            break;

        // fund conversion check answered
        case 1307:
            activity.cancelLoading();
            if(message.obj != null)
            {
                ZhuanHuanBean zhuanhuanbean = (ZhuanHuanBean)message.obj;
                if(zhuanhuanbean.code == 0)
                {
                    if(zhuanhuanbean.data != null && zhuanhuanbean.data.fund_trans != null)
                    {
                        // fund_trans "0", or a minshare that is missing, empty or "0" after
                        // trimming, goes to the confirm popup instead of the conversion page.
                        if(zhuanhuanbean.data.fund_trans.equals("0") || zhuanhuanbean.data.minshare == null || zhuanhuanbean.data.minshare.isEmpty() || zhuanhuanbean.data.minshare.trim().equals("0"))
                        {
                            activity.showSurePop();
                        } else
                        {
                            // The page gets the source fund code, the user_id as sn, the target
                            // fund code and name, and minshare as query parameters.
                            activity.startActivity((new Intent()).setClass(activity, JYBHtmlActivity.class).putExtra("url", (new StringBuilder()).append("https://www.fundplatform.example/fund/fundtransaction?fundcode=").append(activity.fundCode).append("&sn=").append(JYBConversionUtils.getDataFromSharedPrefer("user_id")).append("&tofundcode=").append(activity.tofundcode).append("&tofundname=").append(activity.tofundname).append("&minshare=").append(zhuanhuanbean.data.minshare).toString()).putExtra("title", "\u57FA\u91D1\u8F6C\u6362"));
                            activity.overridePendingTransition(2130968597, 2130968610);
                        }
                    }
                } else
                {
                    JYBConversionUtils.showToast(activity, (new StringBuilder()).append("").append(zhuanhuanbean.msg).toString());
                }
            }
            break;

        // delete request for a post
        case 1990:
            if(message.obj != null)
            {
                // Remember the post so the delete result under 1072 can remove it from the list.
                activity.deleteItem = (JYBJhCircleIndexBean$StatesItem)message.obj;
                activity.deleteItem();
                activity.showLoading();
            }
            break;

        default:
            break;
        }
        // Stop the animation before hiding, after any message.
        if(activity.loading_img != null && activity.loading_img.getVisibility() == 0)
        {
            activity.loading_img.clearAnimation();
            activity.loading_img.setVisibility(8);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
