package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.HotDetailBean;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBHotDetailsCommentBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Img;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.NewSearchUserBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.SearchAllBean$Content$Value;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.elsavik.garvavex.glide.GlideImgManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Dispatches every network result for this screen by msg.what. Each case reads msg.obj as the bean
 * type for that request, so a code must never be reused with a different type.
 */
class JYBDynamicDetailsActivity$6 implements Handler.Callback {
	final JYBDynamicDetailsActivity activity;
	
	JYBDynamicDetailsActivity$6(JYBDynamicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
        // Loading is cancelled before any case runs, so even unknown codes or a null msg.obj stop
        // the spinner.
        activity.cancelLoading();
        switch (msg.what) {
        case 1000:
            // 显示评论栏
            activity.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
            break;
            
        case 1101:
            // 获取评论列表
            if (msg.obj != null) {
                JYBHotDetailsCommentBean jybHotDetailsComment = (JYBHotDetailsCommentBean) msg.obj;
                if (jybHotDetailsComment.code == 0) {
                    if (jybHotDetailsComment.data != null && jybHotDetailsComment.data.list != null) {
                        if (activity.hotDetailBean != null && activity.hotDetailBean.data != null) {
                            // Page 1 replaces the whole comment list. Later pages append, so pages
                            // must arrive in order or comments will repeat or be lost.
                            if (activity.mPage == 1) {
                                activity.hotDetailBean.data.comment_list = jybHotDetailsComment.data.list;
                            } else {
                                activity.hotDetailBean.data.comment_list
                                        .addAll(jybHotDetailsComment.data.list);
                            }
                        }
                    }
                    if (jybHotDetailsComment.data != null) {
                        // has_next is kept only when data is present. A response without data
                        // leaves the previous has_next and load state unchanged.
                        if (jybHotDetailsComment.data.has_next == 0) {
                            activity.has_next = 0;
                            activity.onLoadStart();
                        } else {
                            activity.has_next = 1;
                            activity.onLoad();
                        }
                    }
                } else {
                    JYBConversionUtils.showToast(jybHotDetailsComment.msg+"");
                }
                
                activity.updataData();
                // Load-more is re-enabled only when a response object arrived, even if the server
                // returned an error code.
                activity.canLoadmoreComment = true;
            }
            break;
            
        case 1102:
        	activity.cancelLoading();
            // 评论点赞赞
            if (msg.obj != null) {
                BaseData  addCommentZan = (BaseData) msg.obj;
                if (addCommentZan.code == 0) {
                    activity.updataZanComment();
                } else {
                    JYBConversionUtils.showToast(addCommentZan.msg+"");
                }
            }
            activity.updataData();
            break;
        case 1116:
        	activity.cancelLoading();
            // 打赏
            if (msg.obj != null) {
                JYBBaseBean  data = (JYBBaseBean) msg.obj;
                if (data.code == 0) {
                    JYBConversionUtils.showToast("打赏成功!");
                    // The reward is applied locally only once: a repeat success while has_prize is
                    // already 1 changes no counts. For example, with total_integral 500 and
                    // dashang_num 20, the shown balance becomes 480 and prize_num goes up by 1.
                    if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null&&activity.hotDetailBean.data.has_prize==0){
                    	activity.hotDetailBean.data.has_prize = 1;
                    	activity.hotDetailBean.data.prize_num = activity.hotDetailBean.data.prize_num+1;
                        activity.hotDetailBean.data.total_integral= activity.hotDetailBean.data.total_integral -activity.dashang_num;
                    }
                    activity.updataData();
                    if(activity.popupWindow!=null){
                    	activity.popupWindow.dismiss();
                    }
                } else {
                    JYBConversionUtils.showToast(data.msg+"");
                }
            }
            break;
        case 1028:                
        	activity.cancelLoading();
            // 加评论
            if (msg.obj != null) {
                JYBCommentBean jybCommentBean = (JYBCommentBean) msg.obj;
                if (jybCommentBean != null) {
                    if (jybCommentBean.code == 0 && jybCommentBean.data != null) {
                        // addIndex 1 means a follow-up call to comment2 is pending and needs the
                        // new comment_id. It is reset to 0 so comment2 runs only once per reply.
                        if(activity.addIndex == 1){
                            activity.comment2(activity.sendContent,
                                    jybCommentBean.data.comment_id);
                            activity.addIndex = 0;
                          }
                        // For commentType "1", a first listed comment whose id is still "1" takes
                        // the id the server returned. Later deletes can then match it by id.
                        if (activity.hotDetailBean != null && activity.hotDetailBean.data != null 
                              && activity.hotDetailBean.data.comment_list!=null && activity.hotDetailBean.data.comment_list.size() > 0
                              && activity.hotDetailBean.data.comment_list.get(0) != null
                              && activity.hotDetailBean.data.comment_list.get(0).comment_id != null
                              && activity.hotDetailBean.data.comment_list.get(0).comment_id.equals("1")
                              && JYBDynamicDetailsActivity.commentType.equals("1")) {
                            activity.hotDetailBean.data.comment_list.get(0).comment_id = jybCommentBean.data.comment_id;
                            activity.updataData();
                        }
                    } else {
                        JYBConversionUtils.showToastForce(jybCommentBean.msg+"");
                    }
                }
            }
            break;
            
        case 1029:
        	activity.cancelLoading();
            // 删除评论
            if (msg.obj != null) {
                BaseData  commentDelete = (BaseData) msg.obj;
                if (commentDelete != null && commentDelete.code == 0) {
                    // Only the first comment whose id matches deleteCommentItem is removed, and
                    // comment_num drops by one. If nothing matches, the count stays the same but
                    // the list is still redrawn.
                    for(int i=0;i<activity.hotDetailBean.data.comment_list.size();i++){
                        if (activity.deleteCommentItem != null && activity.deleteCommentItem.comment_id != null
                              && activity.deleteCommentItem.comment_id.equals(activity.hotDetailBean.data.comment_list.get(i).comment_id)) {
                            activity.hotDetailBean.data.comment_list.remove(i);
                            activity.hotDetailBean.data.comment_num--;
                            break;
                        }
                    }
                    activity.updataData();
                    JYBConversionUtils.showToastForce("删除成功");
                } else {
                    JYBConversionUtils.showToastForce(commentDelete.msg+"");
                }
            }
            break;
            
        case 1201:
        	activity.cancelLoading();
            // 加关注
            if (msg.obj != null) {
                JYBAllRenSayBean  data = (JYBAllRenSayBean) msg.obj;
                if (data != null && data.code == 0) {
                    JYBConversionUtils.showToast("关注成功");
                    activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu1));
                    activity.is_guanzhu = 1;
                    // EventMessage(2) tells other EventBus subscribers that the follow state
                    // changed. The unfollow case below posts the same event.
                    EventBus.getDefault().post(new EventMessage(2));
                } else {
                    JYBConversionUtils.showToastForce(data.msg+"");
                }
            }
            break;
        case 1202:
        	activity.cancelLoading();
            // 取消关注
            if (msg.obj != null) {
                JYBAllRenSayBean  data = (JYBAllRenSayBean) msg.obj;
                if (data != null && data.code == 0) {
                    JYBConversionUtils.showToast("已取消关注");
                    activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu23));
                    activity.is_guanzhu = 0;
                    EventBus.getDefault().post(new EventMessage(2));
                } else {
                    JYBConversionUtils.showToastForce(data.msg+"");
                }
            }
            break;
            
        case 1208:
        	activity.cancelLoading();
            if (msg.obj != null) {
                BaseData baseData = (BaseData) msg.obj;
                if (baseData.code == 0) {
                    // focustype holds the state before the request, so on success it is flipped.
                    // Unfollowing clamps foucs_num at 0. For example, 0 - 1 gives -1, which is
                    // stored as 0.
                    if (activity.focustype == 1) {
                        JYBConversionUtils.showToast("取消关注");
                        activity.hotDetailBean.data.foucs_num = activity.hotDetailBean.data.foucs_num -1;
                        if(activity.hotDetailBean.data.foucs_num<0){
                            activity.hotDetailBean.data.foucs_num =0;
                        }
                        activity.focustype = 0;
                        activity.wenda_guanzhu_text.setSelected(false);
                    } else {
                        JYBConversionUtils
                        .showToast("关注成功");
                        activity.hotDetailBean.data.foucs_num = activity.hotDetailBean.data.foucs_num +1;
                        activity.focustype = 1;
                        activity.wenda_guanzhu_text.setSelected(true);
                    }
                    // Marks the user center screen so it refreshes the next time it is shown.
                    JYBCenterActivity.refreshCenterActivity = true;
                    activity.wenda_guanzhu_text.setText(activity.focustype == 0 ? "+ 关注"
                            : "√ 已关注");
                    String fan_num = "回答 "+activity.hotDetailBean.data.answered_num;
                    String fan_num1 = "关注 "+activity.hotDetailBean.data.foucs_num;                        
                    activity.comment_focus.setText(fan_num+"  "+fan_num1);
                } else {
                    JYBConversionUtils.showToast(baseData.msg+"");
                }
            }
            break;
        case 1179:
            //删除子评论
            if (msg.obj != null) {
                BaseData  answerDetailCommentDelete = (BaseData) msg.obj;
                if (answerDetailCommentDelete != null && answerDetailCommentDelete.code == 0) {
                    // addIndex2 selects the parent comment. Only the first sub-comment in its info
                    // list whose id matches delete_Subid is removed.
                    if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null
                          &&activity.hotDetailBean.data.comment_list!=null&&activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info!=null){
                        for(int i=0;i<activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.size();i++){
                            if (activity.delete_Subid != null 
                                  && activity.delete_Subid.equals(activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.get(i).comment_id)) {
                                activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.remove(i);
                                break;
                            }
                        }
                        activity.updataData();
                        JYBConversionUtils.showToastForce("删除成功");
                    }
                } else {
                    JYBConversionUtils.showToastForce(answerDetailCommentDelete.msg+"");
                }
                // Loading is cancelled only after the sub-comment delete result has been handled,
                // and only when msg.obj is non-null.
                activity.cancelLoading();
            }
            break;
          
        case 1027:
        	activity.cancelLoading();
            // 查看用户主页
            if (msg.obj != null) {
                NewSearchUserBean  newSearchUserBean = (NewSearchUserBean) msg.obj;
                if(newSearchUserBean!=null&&newSearchUserBean.data!=null){
                    // The user page opens only after checkLogined passes. A found user with no
                    // login shows no toast here.
                    if (JYBConversionUtils.checkLogined(activity)) {
                        Intent myIntent = new Intent(activity, JYBCenterActivity.class);
                        myIntent.putExtra("user_id", newSearchUserBean.data.user_id);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
                    }
                }else{  
                    JYBConversionUtils.showToast("不存在此用户!");
                }
            }
            break;
            
        case 2028:
        	activity.cancelLoading();
            // 查看用户主页
            if (msg.obj != null) {
                NewSearchUserBean  newSearchUserBean = (NewSearchUserBean) msg.obj;
                // Same as the 1027 case. Here the bean is not null-checked before data is read.
                if(newSearchUserBean.data!=null){
                    if (JYBConversionUtils.checkLogined(activity)) {
                        Intent myIntent = new Intent(activity, JYBCenterActivity.class);
                        myIntent.putExtra("user_id", newSearchUserBean.data.user_id);
                        activity.startActivity(myIntent);
                        activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
                    }
                }else{  
                    JYBConversionUtils.showToast("不存在此用户!");
                }
            }
            break;
                
            
        case 1020:
        	activity.cancelLoading();
            if (msg.obj != null) {
                SearchAllBean searchAllBean = (SearchAllBean) msg.obj;
                if (searchAllBean.code == 0) {
                    if (searchAllBean.data != null
                            && searchAllBean.data.list != null && searchAllBean.data.list.size() > 0) {
                        // Only the first search hit is opened.
                        SearchAllBean$Content$Value comments = searchAllBean.data.list.get(0);
                        Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
                        intent.putExtra("fundId", comments.fund_id);
                        intent.putExtra("fundCode", comments.FundCode);
                        intent.putExtra("fundName", comments.FundName);
                        // investment_type below 100 opens the fund page with type 2, otherwise
                        // type 0. For example, 99 gives 2 and 100 gives 0.
                        if(comments.investment_type<100){
                            intent.putExtra("type",2);
                        }else{
                            intent.putExtra("type",0);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(2130968597, 2130968610);
                    } else {
                        JYBConversionUtils.showToast("不存在该产品!");
                    }
                } else {
                    JYBConversionUtils.showToast(""+searchAllBean.msg);
                }
            }
            break;
            
        case 1046:
        	activity.cancelLoading();
            // 初始化热门详情
            if (msg.obj != null) {
                // The detail bean is replaced whenever a response arrives, even one with a
                // non-zero code.
                activity.hotDetailBean = (HotDetailBean) msg.obj;
                // The resize runs 200 ms later so the page can lay out first. It is skipped if the
                // WebView has been destroyed by then.
                activity.dynamicDetailsHandler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (activity.jyb_dynamic_webview != null && !activity.jyb_dynamic_webview.isDestroy) {
                            activity.loadJS(activity.jyb_dynamic_webview,
                                    "javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                        }
                    }
                }, 200);
                if (activity.hotDetailBean != null) {
                    if ( Integer.valueOf(activity.hotDetailBean.code).intValue() == 0) {
                        // The category header is shown only for non-Q&A posts whose cat_id is
                        // neither "1" nor "2". Otherwise it is hidden. is_qa must be non-null when
                        // cat_list is present.
                        if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.cat_list != null
                                && !activity.hotDetailBean.data.is_qa.equals("1") && !activity.hotDetailBean.data.cat_list.cat_id.equals("1")
                                && !activity.hotDetailBean.data.cat_list.cat_id.equals("2")) {
                            
                            if (activity.hotDetailBean.data.notemsginfo != null
                                    && activity.hotDetailBean.data.notemsginfo.msg_id != null) {
                                // pmsg_id is updated only when a msg_id is present. Otherwise the
                                // previous value stays.
                                activity.pmsg_id = activity.hotDetailBean.data.notemsginfo.msg_id;
                            }
                            activity.cat_id = activity.hotDetailBean.data.cat_list.cat_id;
                            
                            if (activity.hotDetailBean.data.cat_foucs != null
                                    && (activity.hotDetailBean.data.cat_foucs).equals("1")) {
                                // 已关注
                                activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu1));
                                activity.is_guanzhu = 1;
                            } else {
                                activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu23));
                                activity.is_guanzhu = 0;
                            }
                            GlideImgManager.glideLoader(activity,
                                    activity.hotDetailBean.data.cat_list.logoimg_url, R.drawable.jcy_hotpic,
                                    0, activity.cat_img);
                            activity.cat_name.setText("" + activity.hotDetailBean.data.cat_list.cat_name);
                            activity.cat_info.setText("" + activity.hotDetailBean.data.cat_list.describe);
                        } else {
                            activity.cat_linear.setVisibility(View.GONE);
                        }
                        
                        if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.is_column != null
                                && (activity.hotDetailBean.data.is_column).equals("1")) {
                            // 加入了专栏
                            JYBDynamicDetailsActivity.AddCancleColumn = true;
                        } else {
                            JYBDynamicDetailsActivity.AddCancleColumn = false;
                        }
                        
                        if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.imgs != null) {
                            JYBConversionUtils.setImages(activity.hotDetailBean.data.imgs);
                        }
                        
                        activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
                        if (activity.hotDetailBean.data.is_praise == 1) {
                            // 已赞
                            activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zan);
                        } else {
                            activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zandao);
                        }
                        if(activity.hotDetailBean.data!=null && activity.hotDetailBean.data.is_foucs!=null
                              &&activity.hotDetailBean.data.is_foucs.equals("1")){
                            activity.focustype = 1;
                            activity.wenda_guanzhu_text.setSelected(true);
                        }else{
                            activity.focustype = 0;
                            activity.wenda_guanzhu_text.setSelected(false);
                        }
                        String fan_num = "回答 "+activity.hotDetailBean.data.answered_num;
                        String fan_num1 = "关注 "+activity.hotDetailBean.data.foucs_num;                        
                        activity.comment_focus.setText(fan_num+"  "+fan_num1);
                        activity.wenda_guanzhu_text.setText(activity.focustype == 0 ? "+ 关注"
                                : "√ 已关注");
                        // isWenda 1 switches the title to an icon with no text and changes the
                        // input hint to the answer prompt.
                        if(activity.hotDetailBean.data!=null && activity.hotDetailBean.data.is_qa!=null 
                              &&activity.hotDetailBean.data.is_qa.equals("1")){
                            activity.isWenda = 1;
                        }else{
                            activity.isWenda = 0;
                        }
                        if(activity.isWenda==1){
                            Drawable drawable = activity.jyb_dingqi_title.getResources().getDrawable(R.drawable.jyb_jionghuan_wenda);
                            if (drawable != null) {
                                activity.jyb_dingqi_title.setText("");
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                activity.jyb_dingqi_title.setCompoundDrawables(drawable, null, null, null);
                            }
                            activity.pinglun_hint.setText("我来回答...");
                        }else{
                            activity.jyb_dingqi_title.setText("详情");
                            activity.pinglun_hint.setText("写评论...");
                        }
                        // 没有详情数据时不再加载评论
                        if (activity.hotDetailBean.data == null) {
                            // This break leaves the whole switch. The operate parsing and the
                            // comment() call below are skipped.
                            break;
                        }
                    } else {
                    	JYBConversionUtils.showToastForce(""+activity.hotDetailBean.msg);
                    }
                    
                    // Runs even after an error code, as long as data and operate are present.
                    if (activity.hotDetailBean != null && activity.hotDetailBean.data != null && activity.hotDetailBean.data.operate != null) {
                        activity.operate = activity.hotDetailBean.data.operate;
                        ArrayList<String> imgs = activity.getImgsFromContent(activity.operate);
                        if (imgs != null && imgs.size() > 0) {
                            activity.firstImg = imgs.get(0);
                        }
                        // Images from data.imgs take priority. Only when that list is empty are
                        // images taken from the operate content, with each URL used for both
                        // fields of Img.
                        if (activity.hotDetailBean.data.imgs != null && activity.hotDetailBean.data.imgs.size() > 0) {
                            activity.imgs = activity.hotDetailBean.data.imgs;
                        } else {
                            if (imgs != null && imgs.size() > 0) {
                                activity.imgs = new ArrayList<JYBJhCircleIndexBean$Img>();
                                for (int i = 0; i < imgs.size(); i++) {
                                    JYBJhCircleIndexBean$Img img = new JYBJhCircleIndexBean$Img(
                                            imgs.get(i), imgs.get(i));
                                    activity.imgs.add(img);
                                }
                            }
                        }
                    }
                }
            }
            // Comments are requested after every 1046 message, even when msg.obj was null or the
            // code was non-zero.
            activity.comment();
            break;
            
        case 1047:
            // 热门点赞赞
        	activity.cancelLoading();
            if (msg.obj != null) {
                JYBZanBean jybDynamicFirstZanGoodBean = (JYBZanBean) msg
                        .obj;
                if (jybDynamicFirstZanGoodBean != null) {
                    if (jybDynamicFirstZanGoodBean.code == 0) {
                        // is_praise holds the state before the request, so a success flips it and
                        // moves praise_num by one. Only the shown text is floored at "0".
                        // praise_num itself keeps the decremented value.
                        if (activity.hotDetailBean.data.is_praise == 1) {
                            // 取消赞
                            activity.hotDetailBean.data.is_praise =0;
                            activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zandao);
                            activity.hotDetailBean.data.praise_num = activity.hotDetailBean.data.praise_num - 1;
                            if(activity.hotDetailBean.data.praise_num>0){
                                activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
                            }else{
                                activity.answer_good_num.setText("0");
                            }
                        } else {
                            // 赞
                            activity.hotDetailBean.data.is_praise =1;
                            activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zan);
                            activity.hotDetailBean.data.praise_num = activity.hotDetailBean.data.praise_num + 1;
                            if(activity.hotDetailBean.data.praise_num>0){
                                activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
                            }else{
                                activity.answer_good_num.setText("0");
                            }
                        }
                    } else {
                        JYBConversionUtils.showToastForce(jybDynamicFirstZanGoodBean.msg+"");
                    }
                }
            }
            activity.updataData();
            activity.cancelLoading();
            break;
            
        case 1112:
            // 收藏或取消收藏
        	activity.cancelLoading();
            if (msg.obj != null) {
                BaseData baseBean = (BaseData) msg
                        .obj;
                if (baseBean.code == 0) {
                    // A success response carries no state, so the collect flag is toggled locally.
                    // Its new value picks both the toast and the icon.
                    activity.hotDetailBean.data.is_collect = activity.hotDetailBean.data.is_collect == 0 ? 1: 0;
                    JYBConversionUtils
                            .showToast(activity.hotDetailBean.data.is_collect == 0 ? "取消收藏"
                                    : "收藏成功");
                    activity.jyb_collect
                            .setImageResource(activity.hotDetailBean.data.is_collect == 0 ? R.drawable.jyb_muying_collect0
                                    : R.drawable.jyb_muying_collect2);
                } else {
                    JYBConversionUtils.showToast(baseBean.msg+"");
                }
            }
            break;
        default:
            break;
        }
        // Runs after every message, including unknown codes and a break out of the 1046 case, so a
        // pull-to-refresh never stays stuck.
        activity.pullToRefreshScrollView.onRefreshComplete();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
	}
}
