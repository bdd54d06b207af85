package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.h.h;
import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.CheckOverSizeTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.OnOverLineChangedListener;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

class JYBMsgManagerActivity$SystemAdapter extends BaseAdapter {
	
	JYBMsgManagerActivity$SystemAdapter(JYBMsgManagerActivity activity) {
		this.activity = activity;
	}
	final JYBMsgManagerActivity activity;
	

	public int getCount() {
		if (activity.systemMsgstates != null && activity.systemMsgstates.data != null && activity.systemMsgstates.data.list != null) {
			return activity.systemMsgstates.data.list.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final JhCircleNewstates$jhCircleNewstatesDataStatesList list = activity.systemMsgstates.data.list.get(position);
		View view = null;
		if (list.type == 9) {// 账单
			view = activity.layoutInflater.from(activity).inflate(R.layout.circle_new_dynamic_item_account, null);
			final JYBCircleImageView jyb_img = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
			final AspectRatioImageView circle_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
			circle_recomment.setVisibility(View.GONE);
			if (list.comment != null) {
				if (list.comment.is_fs == 1) {
					circle_recomment.setVisibility(View.VISIBLE);
				}
			}
			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
			final JYBTextView circle_item_content = (JYBTextView) view.findViewById(R.id.circle_item_content);
			final JYBTextView jyb_title1 = (JYBTextView) view.findViewById(R.id.jyb_title1);
			final JYBTextView interest_buy_title = (JYBTextView) view.findViewById(R.id.interest_buy_title);
			final JYBTextView interest_g_title = (JYBTextView) view.findViewById(R.id.interest_g_title);
			final JYBTextView interest_title = (JYBTextView) view.findViewById(R.id.interest_title);
			final JYBTextView interest_g_num = (JYBTextView) view.findViewById(R.id.interest_g_num);
			final JYBTextView interest_sel_num = (JYBTextView) view.findViewById(R.id.interest_sel_num);
			final JYBTextView interest_buy_num = (JYBTextView) view.findViewById(R.id.interest_buy_num);
			if (list.comment.mbill.buymoney != null) {
				interest_buy_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.buymoney + "", "#,##0"));
			}
			if (list.comment.mbill.soldmoney != null) {
				interest_sel_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.soldmoney + "", "#,##0"));
			}
			if (list.comment.mbill.paidinterest != null) {
				interest_g_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.paidinterest + "", "#,##0"));
			}
			if (list.comment.mbill.datatime != null) {
				jyb_title1.setText(JYBConversionUtils.getStringlongDate(Long.valueOf(list.comment.mbill.datatime) * 1000, "yyyy年MM月") + "定期/活期账单");
			}
			if (list.comment.mbill.datatime != null) {
				interest_buy_title.setText("本月购买");
				interest_g_title.setText("收到本金");
				interest_title.setText("收到利息");
			}
			if (list.comment.comment_content != null) {
				circle_item_content.setText(list.comment.comment_content + "");
			}
			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
			jyb_img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			view.setBackgroundResource(R.drawable.list_selector_normal);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(activity, JYBMonthlyBillActivity.class);
					intent.putExtra("data", list.comment.mbill.datatime);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
				}
			});
		} else if (list.type == 8) {  // 广告
			view = activity.layoutInflater.from(activity).inflate(R.layout.circle_new_dynamic_item_advertising, null);
			final JYBCircleImageView jyb_img = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
			final AspectRatioImageView circle_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
			circle_recomment.setVisibility(View.GONE);
			if (list.comment != null) {
				if (list.comment.is_fs == 1) {
					circle_recomment.setVisibility(View.VISIBLE);
				}
			}
			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
			final JYBTextView circle_item_content = (JYBTextView) view.findViewById(R.id.circle_item_content);
			final AspectRatioImageView jyb_title1 = (AspectRatioImageView) view.findViewById(R.id.circle_recomment2);
			circle_item_content.setText(list.comment.comment_content + "");
			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
			if (h.c()) {
				GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(list.comment.ad.material_url, "!600x240"), R.drawable.default_ad_icon, 0, jyb_title1, 1, 3);
			}
			jyb_img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			view.setBackgroundResource(R.drawable.list_selector_normal);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
		} else {// 评论列表
			view = activity.layoutInflater.inflate(R.layout.jyb_msg_item4, null);
			final JYBCircleImageView user_portrait = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
			final AspectRatioImageView jyb_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
			ImageView circle_darenflag =(ImageView)view.findViewById(R.id.circle_darenflag);
			if (list.comment.is_daren != null && list.comment.is_daren.equals("1")){
				circle_darenflag.setVisibility(View.VISIBLE);
			}else{
				circle_darenflag.setVisibility(View.GONE);
			}
			jyb_recomment.setVisibility(View.GONE);
			if (list.comment != null) {
				if (list.comment.is_fs == 1) {
					jyb_recomment.setVisibility(View.VISIBLE);
				}
			}
			activity.setBitmapPicassoSample(activity, list.comment.photo, user_portrait, R.drawable.default_icon);
			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
			final JYBTextView user_name = (JYBTextView) view.findViewById(R.id.user_name);
			user_name.setText(list.comment.nick_name + "");
			final JYBTextView jyb_title2 = (JYBTextView) view.findViewById(R.id.circle_item_content);
			final JYBTextView jyb_content = (JYBTextView) view.findViewById(R.id.jyb_content);
			final CheckOverSizeTextView jyb_title3 = (CheckOverSizeTextView) view.findViewById(R.id.jyb_title3);// 当文字行数过长时，收代码
			final TextView jyb_expend = (TextView) view.findViewById(R.id.jyb_expend);
			final JYBTextView jyb_reply = (JYBTextView) view.findViewById(R.id.jyb_reply);
			jyb_content.setVisibility(View.GONE);
			jyb_title3.setVisibility(View.GONE);
			jyb_reply.setVisibility(View.GONE);
			jyb_expend.setVisibility(View.GONE);
		
			jyb_reply.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					JYBLoginActivity.istiaozhuan=false;
					if (!JYBConversionUtils.checkLogined(activity)) {
						JYBConversionUtils.showToast("请先登录");

					} else {
						activity.commentId = list.comment.pcomment_id;
						activity.comment_uid = list.comment.create_id;

						activity.showCommentPopow(v, list.comment.nick_name);
					}
				}
			});

			final String comment_content = list.comment.comment_content;
			switch (list.type) {
			case 1:// 评论
			case 19:
				
				if(list.type ==19){
					jyb_title2.setText("给你留言");
					jyb_reply.setVisibility(View.GONE);
				}else{
					jyb_title2.setText("评论了这条动态");
					jyb_reply.setVisibility(View.VISIBLE);
				}
				
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
				jyb_title3.setVisibility(View.VISIBLE);
				jyb_title3.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
				jyb_title3.setOnOverLineChangedListener(new OnOverLineChangedListener() {
					public void onChanged(boolean isOverSize) {
						if (isOverSize) {
							jyb_expend.setVisibility(View.VISIBLE);
							jyb_expend.setText("展开");
						} else {
							jyb_expend.setText("收起");
						}
					}
				});
				jyb_expend.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (jyb_title3.isOverSize()) {
							jyb_title3.displayAll();
						} else {
							jyb_title3.hide(2);
						}
					}
				});
				int maxw = DisplayUtils.getScreenWidthPixels(activity) - JYBConversionUtils.dp2px(activity, 75);
				break;
			case 2:
				jyb_title2.setText("赞了这条动态");
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
				break;
			case 4:
				jyb_title2.setText("赞了你的评论");
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
				break;
			case 3:
				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
				break;
			case 5:
				jyb_title2.setText("给你发来了一条消息");
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setBackgroundResource(R.drawable.list_selector_normal);
				jyb_content.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, JYBDoublePushActivity.class);
						intent.putExtra("create_time", list.comment.create_time);
						intent.putExtra("comment_title", list.comment.comment_title);
						intent.putExtra("comment_content", list.comment.comment_content);
						intent.putExtra("nick_name", list.comment.nick_name);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
					}
				});
				activity.addUrl(comment_content, jyb_content);
				break;
			case 6:
				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
				break;
			case 7:
				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
				break;
			default:
				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
				break;
			}

			view.setBackgroundResource(R.drawable.list_selector_normal);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switch (list.type) {
					case 1:
					case 2:
					case 4:
					case 19:
						Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
						intent.putExtra("msg_id", "" + list.msg.msg_id);
						intent.putExtra("user_id", "" + list.comment.create_id);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
						break;
					case 5:
						Intent intent2 = new Intent(activity, JYBSystemNoticeActivity.class);
						intent2.putExtra("create_time", list.comment.create_time);
						intent2.putExtra("comment_title", list.comment.comment_title);
						intent2.putExtra("comment_content", list.comment.comment_content);
						intent2.putExtra("nick_name", list.comment.nick_name);
						activity.startActivity(intent2);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
						break;
					case 3:
						if (JYBConversionUtils.checkLogined(activity)) {
							Intent intents = new Intent(activity, JYBCenterActivity.class);
							intents.putExtra("user_id", list.comment.create_id);
							activity.startActivity(intents);
							activity.overridePendingTransition(2130968595, 0);
						}
						break;
					case 7:
						Intent intent4 = new Intent(activity, JYBDynamicDetailsActivity.class);
						intent4.putExtra("msg_id", list.msg.msg_id + "");
						intent4.putExtra("user_id", list.comment.create_id + "");
						activity.startActivity(intent4);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
						break;
					case 6:
						if (JYBConversionUtils.checkLogined(activity)) {
							Intent i = new Intent(activity, JYBCenterActivity.class);
							i.putExtra("user_id", "" + list.comment.create_id);
							activity.startActivity(i);
							activity.overridePendingTransition(2130968595, 0);
						}

						break;
					default:
						break;
					}
				}
			});

			user_portrait.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});

		}
		return view;
	}
}
