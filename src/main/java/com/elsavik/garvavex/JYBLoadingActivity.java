/*
 * Runs the launch screen: it decides where a new session goes and also defines a custom fund-card
 * chat message that the RongIM library carries and draws. onCreate registers that message type and
 * its list provider, connects to RongIM when a token is stored, updates a few preference flags and
 * trims the cache. initData shows the cached splash image and calls intoMainActivity. That method
 * sends a first launch to the navigation screen. Later launches either wait for a delayed jump or
 * first request a guid through loadRetJhBasicInstall, and both end in gotoMainActivity, which
 * opens the gesture check or the main screen. timer2 and skipped are shared by the delayed jumps,
 * the skip tap and onDestroy, so a tap cancels the pending jump and stops a late network reply
 * from scheduling another.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.basedata.DeviceInfo;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.JYBBaseDataActivityBean;
import com.garvavex.jyb.beans.RetJhBasicInstall;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListenerSpecified;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.receiver.MyReceiveMessageListener;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.gesture.JYBGestureVerifyActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider.MessageProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.push.common.RLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 欢迎界面 
 */
public class JYBLoadingActivity extends JYBBaseActivity implements View.OnClickListener {

	/**
	 * Skip text: it is hidden on first launch and shown otherwise, and a tap on it jumps straight
	 * to gotoMainActivity through onClick.
	 */
	private JYBTextView jyb_loading_tv;
	/**
	 * Static, so the double-click window in isFastDoubleClick spans every instance of this screen.
	 */
	private static long lastClickTime;
	private Timer timer;
	/**
	 * Holds the launching intent's data string when the app was opened through a URI scheme, and
	 * stays empty otherwise; urlTiaoZhuan forwards it to the main screen and picks
	 * JYBApplication.style from it.
	 */
	private String dataString = "";
	private boolean isFirst = false;
	/**
	 * Set once the user taps through; the install response checks it so it does not schedule a
	 * second jump.
	 */
	private boolean skipped = false;

	/**
	 * Request code for the combined phone-state and storage permission request;
	 * onRequestPermissionsResult matches on it.
	 */
	private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
	/**
	 * Assigned in intoMainActivity from the "login_4.0" preference file; it is static and public,
	 * so other code reads the same instance.
	 */
	public static SharedPreferences login_sp;//存储基本信息
	SharedPreferences.Editor login_sp_edit;

	ImageView image_bg;
	/**
	 * Holds whichever delayed jump is pending; intoMainActivity and loadRetJhBasicInstall replace
	 * it, while the skip tap and onDestroy cancel it.
	 */
	Timer timer2;

	/**
	 * 连接融云
	 *
	 * @param token
	 */
	 public static void connect(Context context, String token) {

		// Connects only in the process whose name equals the package name; any other process, or a
		// null name from getCurProcessName, skips the connection.
		if (context.getApplicationInfo().packageName.equals(getCurProcessName(context.getApplicationContext()))) {

			RongIM.connect(token, new RongIMClient.ConnectCallback() {

				/**
				 * Token 错误
				 */
				@Override
				 public void onTokenIncorrect() {

				}

				/**
				 * 连接融云成功
				 */
				@Override
				public void onSuccess(String s) {
					 
					// On success it turns on the new-message and unread indicators and installs
					// the receive listener; token errors and other failures fall into empty
					// callbacks and do nothing.
					if(RongIM.getInstance() != null){
						 
						RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
						RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
						RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
					}
				}

				/**
				 * 连接融云失败
				 *
				 * @param errorCode 错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {

				}

			});
		}
	}
	/**
	 * 获得当前进程的名字
	 *
	 * @param context
	 * @return 进程名
	 */
	public static String getCurProcessName(Context context) {

		// Finds this process by matching its pid in the running-process list; it returns null when
		// no entry matches.
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;

	}
	/**
	 * 融云自定义消息 JYBFundMessage，内容以 JSON 编码传输
	 */
	@MessageTag(value = "JYBFundMessage",flag = 3)
	public static class TextMessage extends MessageContent {

		/**
		 * Carries the value passed to obtain as fundno and is shown as the bubble's main text.
		 */
		public String content;
		public String fundName;
		public String buyNum;
		public String commentNum;
		public String investment_type;
		public String fund_id;
		public String sold_time;
		public String anticipated_income;
		public String investment_horizon;

		public String getInvestment_horizon() {
			return investment_horizon;
		}

		public void setInvestment_horizon(String investment_horizon) {
			this.investment_horizon = investment_horizon;
		}

		public String getSold_time() {
			return sold_time;
		}

		public void setSold_time(String sold_time) {
			this.sold_time = sold_time;
		}

		public String getAnticipated_income() {
			return anticipated_income;
		}

		public void setAnticipated_income(String anticipated_income) {
			this.anticipated_income = anticipated_income;
		}

		public String getFundName() {
			return fundName;
		}

		public void setFundName(String fundName) {
			this.fundName = fundName;
		}

		public String getBuyNum() {
			return buyNum;
		}

		public void setBuyNum(String buyNum) {
			this.buyNum = buyNum;
		}

		public String getCommentNum() {
			return commentNum;
		}

		public void setCommentNum(String commentNum) {
			this.commentNum = commentNum;
		}

		public String getInvestment_type() {
			return investment_type;
		}

		public void setInvestment_type(String investment_type) {
			this.investment_type = investment_type;
		}

		public String getFund_id() {
			return fund_id;
		}

		public void setFund_id(String fund_id) {
			this.fund_id = fund_id;
		}

		/**
		 * 初始化数据
		 */
		public static TextMessage obtain(String investment_type, String fund_id,String fundno, String fundName, String planAmount, String fax_about,String sold_time,String anticipated_income,String investment_horizon) {

			// Parameters map onto fields by position, not by name: fundno goes to content,
			// planAmount to buyNum and fax_about to commentNum.
			TextMessage model = new TextMessage();
			model.setInvestment_type(investment_type);
			model.setFund_id(fund_id);
			model.setContent(fundno);
			model.setFundName(fundName);
			model.setBuyNum(planAmount);
			model.setCommentNum(fax_about);
			model.setSold_time(sold_time);
			model.setAnticipated_income(anticipated_income);
			model.setInvestment_horizon(investment_horizon);
			return model;
		}

		public TextMessage() {

		}

		@Override
		public byte[] encode() {

			// Each field goes under a key equal to its field name, the same keys the byte[]
			// constructor reads back; JSONObject.put with a null value stores nothing, so unset
			// fields are left out of the JSON.
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("anticipated_income",getAnticipated_income());
				jsonObj.put("sold_time", getSold_time());
				jsonObj.put("investment_horizon", getInvestment_horizon());

				jsonObj.put("investment_type", getInvestment_type());
				jsonObj.put("content", getContent());
				jsonObj.put("fundName",getFundName());
				jsonObj.put("buyNum",getBuyNum());
				jsonObj.put("commentNum", getCommentNum());
				jsonObj.put("fund_id", getFund_id());
			} catch (JSONException e) {
				Log.e("JSONException", e.getMessage());
			}
			try {
				// The result is UTF-8 JSON, and the decoding constructor reads it back with the
				// same charset.
				return	jsonObj.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return null;
		}

		public TextMessage(byte[] data) {


			String jsonStr = null;

			try {
				// Decodes the bytes as UTF-8 to match encode.
				jsonStr = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}

			try {
				// A field is set only when its key is present, so missing keys leave it null; a
				// JSON parse error is logged and every field stays null.
				JSONObject jsonObj = new JSONObject(jsonStr);
				if (jsonObj.has("sold_time"))
					setSold_time(jsonObj.optString("sold_time"));

				if (jsonObj.has("anticipated_income"))
					setAnticipated_income(jsonObj.optString("anticipated_income"));

				if (jsonObj.has("investment_horizon"))
					setInvestment_horizon(jsonObj.optString("investment_horizon"));

				if (jsonObj.has("investment_type"))
					setInvestment_type(jsonObj.optString("investment_type"));
				if (jsonObj.has("content"))
					setContent(jsonObj.optString("content"));
				if (jsonObj.has("fundName"))
					setFundName(jsonObj.optString("fundName"));
				if (jsonObj.has("buyNum"))
					setBuyNum(jsonObj.optString("buyNum"));
				if (jsonObj.has("commentNum"))
					setCommentNum(jsonObj.optString("commentNum"));
				if (jsonObj.has("fund_id"))
					setFund_id(jsonObj.optString("fund_id"));


			} catch (JSONException e) {
				RLog.e("JSONException", e.getMessage());
			}
		}

		public String getContent() {

			return content;
		}

		public void setContent(String content) {

			this.content = content;
		}

		public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {

			@Override
			public TextMessage createFromParcel(Parcel source) {

				// Rebuilds the message through the Parcel constructor below.
				return new TextMessage(source);
			}

			@Override
			public TextMessage[] newArray(int size) {

				return new TextMessage[size];
			}
		};

		public TextMessage(Parcel in) {

			// The read order must match writeToParcel exactly: content, fundName, buyNum,
			// commentNum, fund_id, investment_type, sold_time, anticipated_income,
			// investment_horizon. Changing one order without the other shifts every later field.
			setContent(ParcelUtils.readFromParcel(in));
			setFundName(ParcelUtils.readFromParcel(in));
			setBuyNum(ParcelUtils.readFromParcel(in));
			setCommentNum(ParcelUtils.readFromParcel(in));
			setFund_id(ParcelUtils.readFromParcel(in));
			setInvestment_type(ParcelUtils.readFromParcel(in));
			setSold_time(ParcelUtils.readFromParcel(in));
			setAnticipated_income(ParcelUtils.readFromParcel(in));
			setInvestment_horizon(ParcelUtils.readFromParcel(in));
		}

		/**
		 * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
		 *
		 * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
		 */
		@Override
		public int describeContents() {

			return 0;
		}

		/**
		 * 将类的数据写入外部提供的 Parcel 中。
		 *
		 * @param dest  对象被写入的 Parcel。
		 * @param flags 对象如何被写入的附加标志。
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {

			ParcelUtils.writeToParcel(dest, content);
			ParcelUtils.writeToParcel(dest, fundName);
			ParcelUtils.writeToParcel(dest, buyNum);
			ParcelUtils.writeToParcel(dest, commentNum);
			ParcelUtils.writeToParcel(dest, fund_id);
			ParcelUtils.writeToParcel(dest, investment_type);
			ParcelUtils.writeToParcel(dest, sold_time);
			ParcelUtils.writeToParcel(dest, anticipated_income);
			ParcelUtils.writeToParcel(dest, investment_horizon);
		}
	}
	/**
	 * 融云自定义消息模板
	 */
	@ProviderTag(messageContent = TextMessage.class)
	public class CustomizeMessageItemProvider extends MessageProvider<TextMessage> {

		/**
		 * newView stores this in the view tag so that bindView can fetch the text views without
		 * looking them up again.
		 */
		class ViewHolder {
			JYBTextView jyb_content;
			JYBTextView jyb_fund_name;
			JYBTextView jyb_fund_content;
			JYBTextView jyb_comments;
			JYBTextView jyb_fund_type;
		}

		@Override
		public View newView(Context context, ViewGroup group) {

			View view = LayoutInflater.from(context).inflate(R.layout.jyb_bocjia_fundmessage_item, null);
			ViewHolder holder = new ViewHolder();

			holder.jyb_fund_content = (JYBTextView)view.findViewById(R.id.jyb_fund_content);
			holder.jyb_content = (JYBTextView)view.findViewById(R.id.jyb_content);
			holder.jyb_fund_type = (JYBTextView)view.findViewById(R.id.jyb_fund_type);
			holder.jyb_fund_name = (JYBTextView)view.findViewById(R.id.jyb_fund_name);
			view.setTag(holder);
			return view;
		}

		@Override
		public void bindView(View v, int position, TextMessage content, UIMessage uiMessage) {

			ViewHolder holder = (ViewHolder) v.getTag();

			// Outgoing messages get the right-hand bubble and incoming ones get the left-hand
			// bubble.
			if (uiMessage.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {
				v.setBackgroundResource(R.drawable.text_message_item_right_bg);
			} else {
				v.setBackgroundResource(R.drawable.text_message_item_left_bg);

			}
			holder.jyb_content.setText(content.getContent());
			holder.jyb_fund_name.setText(content.getFundName());
			// Type and income text are cleared first so that a reused view does not keep text from
			// an earlier message when this one has no type or no income.
			holder.jyb_fund_type.setText("");
			holder.jyb_fund_content.setText("");
			// The type string is parsed as an integer. Values below 100 are funds: type 4 shows
			// the seven-day annualised yield, and any other fund type shows yesterday's income.
			// Values of 100 and up show 私募 for 102, 活期 for 103 and 定期 otherwise, followed by the
			// expected annual rate.
			if(content.getInvestment_type()!=null&&content.getInvestment_type().length()>0){
				if(Integer.valueOf(content.getInvestment_type())<100){
					holder.jyb_fund_type.setText("基金");
					if(Integer.valueOf(content.getInvestment_type())==4) {
						if(content.getAnticipated_income()!= null&&content.getInvestment_type()!=null){

							String fund_content="七日年化 "+content.getAnticipated_income();
							// The colour span starts after the 5-character prefix "七日年化 ", so only
							// the value is red. With income "2.5%", the text "七日年化 2.5%" is
							// coloured from index 5 to 9.
							holder.jyb_fund_content.setText(JYBConversionUtils.getStyleString2(fund_content, "七日年化 ".length(), fund_content.length(), Color.parseColor("#FF1900"))) ;
						}
					}else{
						if(content.getAnticipated_income()!= null&&content.getInvestment_type()!=null){


							String fund_content="昨日收益 "+content.getAnticipated_income();
							// A "-" anywhere in the income marks it as a loss and selects green;
							// otherwise it is shown in red.
							if(content.getAnticipated_income().contains("-")){
								holder.jyb_fund_content.setText(JYBConversionUtils.getStyleString2(fund_content, "昨日收益 ".length(), fund_content.length(), Color.parseColor("#32D60A"))) ;
							}else{
								holder.jyb_fund_content.setText(JYBConversionUtils.getStyleString2(fund_content, "昨日收益 ".length(), fund_content.length(), Color.parseColor("#FF2D00"))) ;

							}
						}
					}

				}else{
					if(Integer.valueOf(content.getInvestment_type())==102){
						holder.jyb_fund_type.setText("私募");
					}else if(Integer.valueOf(content.getInvestment_type())==103){
						holder.jyb_fund_type.setText("活期");
					}else{
						holder.jyb_fund_type.setText("定期");
					}
					if(content.getAnticipated_income()!= null&&content.getInvestment_type()!=null){
						String fund_content="预期年化利率 "+content.getAnticipated_income();
						// The span runs from the 7-character prefix to the prefix plus the income
						// length, which is the end of the text. With "6.0%", indexes 7 to 11 are
						// blue.
						holder.jyb_fund_content.setText(JYBConversionUtils.getAssignColorString(fund_content,"预期年化利率 ".length(),"预期年化利率 ".length()+content.getAnticipated_income().length(), JYBConversionUtils.getColorById(R.color.jyb_blue_002)));

					}

				}
			}
		}

		@Override
		public Spannable getContentSummary(TextMessage data) {

			// Every message of this type gets the same fixed summary text, whatever its content.
			return new SpannableString("这是一条自定义消息CustomizeMessage");
		}

		@Override
		public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
			// Only messages with a type open fund details; types below 100 pass type 2 and all
			// others pass type 0.
			if(content.getInvestment_type()!=null&&content.getInvestment_type().length()>0){

				Intent intent=new Intent(JYBLoadingActivity.this.getApplicationContext(),JYBFundDetailsActivity.class);
				intent.putExtra("fundId", content.getFund_id());
				intent.putExtra("fundName", content.getFundName());
				if(Integer.valueOf(content.getInvestment_type())<100){
					intent.putExtra("type", 2);

				}else{
					intent.putExtra("type", 0);

				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JYBLoadingActivity.this.startActivity(intent);


			}
		}

		@Override
		public void onItemLongClick(View view, int position, TextMessage content, UIMessage message) {

		}
	}

	/**
	 * 进入主界面
	 */
	private void intoMainActivity () {
		// The "firstLogin5.2.5" key defaults to true, so a fresh install, or one that has never
		// written this key, takes the first-launch branch.
		login_sp = JYBLoadingActivity.this.getSharedPreferences("login_4.0", 0);
		login_sp_edit = login_sp.edit();
		isFirst = login_sp.getBoolean("firstLogin5.2.5", true);
		if (isFirst) { //修改私有配置文件firstLogin 为false，说明不是第一次登录
			// 导航栏
			jyb_loading_tv.setVisibility(View.INVISIBLE);
			timer = new Timer();
			// With a 0 ms delay the task runs at once on the Timer thread: it resets user
			// preferences, clears the flag, opens the navigation screen with isdo "true" and
			// finishes.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					LoginSession.resetUserPrefs();

					login_sp_edit.putBoolean("firstLogin5.2.5", false);
					// commit writes synchronously before the screen leaves, so the next launch
					// reads false.
					login_sp_edit.commit();

					Intent intent = new Intent(JYBLoadingActivity.this, JYBNavigationActivity.class);
					intent.putExtra("isdo", "true");
					JYBLoadingActivity.this.startActivity(intent);
					JYBLoadingActivity.this.overridePendingTransition(R.anim.navigation_page_in, R.anim.loading_page_out);

					JYBLoadingActivity.this.finish();

				}
			}, 0);

		} else { //不是第一次交互
			jyb_loading_tv.setVisibility(View.VISIBLE);

			// A stored guid means the install call has already succeeded. The jump then waits 3500
			// ms, which the skip text can cut short. Without a guid, loadRetJhBasicInstall fetches
			// one first.
			if (JYBConversionUtils.getDataFromSharedPrefer("guid").length()!=0) {
				timer2 = new Timer();
				timer2.schedule(new TimerTask() {

					@Override
					public void run() {
						gotoMainActivity();
					}
				}, 3500);  //延迟3500毫秒
			} else {
				loadRetJhBasicInstall();
			}
		}
	}

	/**
	 * 判断是否是快速双击事件
	 */
	public static boolean isFastDoubleClick() {
		// A click within 2000 ms of the last accepted click counts as a double click.
		// lastClickTime moves only on accepted clicks, so with clicks at 10000, 11500 and 12100 ms
		// the middle one is rejected and the last one is accepted; a click in the same millisecond
		// gives 0 and is accepted.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}


	private void urlTiaoZhuan() {
		// Both branches open the main screen with the same extra and fade; only the style differs:
		// 0 with scheme data and 1 without. The screen is not finished here, because
		// gotoMainActivity finishes it later.
		if (dataString != null&&dataString.length()>0) {
			JYBApplication.style = 0;
			Intent intent = new Intent(JYBLoadingActivity.this, JYBMainScreenActivity.class);
			intent.putExtra("dataString", dataString);
			JYBLoadingActivity.this.startActivity(intent);
			JYBLoadingActivity.this.overridePendingTransition(
					R.anim.alpha_in, R.anim.alpha_out);
		} else {
			JYBApplication.style = 1;
			Intent intent = new Intent(JYBLoadingActivity.this, JYBMainScreenActivity.class);
			intent.putExtra("dataString", dataString);
			JYBLoadingActivity.this.startActivity(intent);
			JYBLoadingActivity.this.overridePendingTransition(
					R.anim.alpha_in, R.anim.alpha_out);
		}
	}
	/**
	 * 自动删除当前应用的所有缓存(当缓存大于100M的时候)
	 */
	public void clearCacheAuto(){

		// The whole cache directory is deleted when it exceeds 104857600 bytes (100 × 1024 ×
		// 1024); any exception is printed and ignored.
		File file = new File(getCacheDir().getAbsolutePath());

		if(file.exists()){
			try {
				if(JYBConversionUtils.getFolderSize(file)>104857600){
					JYBConversionUtils.deleteFile(file);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void doHttp() {
		// 获取启动图
		super.doHttp();
		// Loads the splash bitmap through the application. Each retry from the error listener
		// increments loadingTimes and calls doHttp again, and mHandler resets the counter when a
		// message with a result arrives.
		JYBApplication.getInstance().getLoadingBitmap(new JYBErrorListenerSpecified(baseHandler,mHandler,this.requestTimes,loadingTimes){

			@Override
			public void repeatMethod() {
				loadingTimes++;
				JYBLoadingActivity.this.doHttp();
			}

		});
	}

	@Override
	public void finish() {
		super.finish();
	};

	/**
	 * 跳转至mainscreen
	 */
	protected void gotoMainActivity() {
		// The gesture check opens only when type_default_open is "1" and a gesture is saved;
		// otherwise the main screen opens. In both cases finish is posted with a delay, 1.5 s or 3
		// s. Because mHandler belongs to the activity's thread, that finish runs there even when
		// this method is called from a Timer thread.
		if ("1".equals(JYBConversionUtils.getDataFromSharedPrefer("type_default_open"))&&!JYBConversionUtils.isNullOrEmpter(JYBConversionUtils.getDataFromSharedPrefer("type_save_gesture"))) {
			//跳转手势密码

			Intent intent = new Intent(JYBLoadingActivity.this, JYBGestureVerifyActivity.class);
			JYBLoadingActivity.this.startActivity(intent);
			JYBLoadingActivity.this.overridePendingTransition(
					R.anim.navigation_page_in, R.anim.loading_page_out);

			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// 1.5秒后关闭界面
					JYBLoadingActivity.this.finish();
				}
			}, 1500);
		}else{
			urlTiaoZhuan();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 3秒后关闭界面
					JYBLoadingActivity.this.finish();
				}
			}, 3000);
		}

	}

	@Override
	public void initData() {
		super.initData();
		// The skip text starts clickable; a launch carrying scheme data turns that off further
		// down.
		jyb_loading_tv.setOnClickListener(this);
		jyb_loading_tv.setClickable(true);

		// The splash image URL cached by the 1106 response is shown at once, before any new
		// request.
		if (!JYBConversionUtils.isNullOrEmpter(JYBConversionUtils.getDataFromSharedPrefer("androidimg_url"))) {

			String isShouFa = JYBConversionUtils.getDataFromSharedPrefer("isshoufa");

			if (!JYBConversionUtils.isNullOrEmpter(isShouFa)) {
				if ("1".equals(isShouFa)) {
				}
			}
			setBitmapPicassoSample(JYBLoadingActivity.this,JYBConversionUtils.getDataFromSharedPrefer("androidimg_url"), image_bg,R.drawable.jyb_default_big);

		}

		// The jump to the main screen happens later on a timer, after the scheme handling below
		// has already filled dataString.
		intoMainActivity();

		// When opened through a scheme, is_h5toapp records whether data came with it. With data,
		// the skip text is disabled so the timed jump carries the data through. With no scheme at
		// all, the stored flag is left unchanged.
		if (getIntent().getScheme() != null&&getIntent().getScheme().length()>0) {//如果是H5调起 赋值为点击scheme

			dataString = getIntent().getDataString();

			if(dataString != null&&dataString.length()>0){
				Map<String, String> cacheMap = new	HashMap<String,String>();
				cacheMap.put("is_h5toapp", "true");
				JYBConversionUtils.saveToSharedPrefer(cacheMap);
				jyb_loading_tv.setClickable(false);
			}else{
				Map<String, String> cacheMap = new	HashMap<String,String>();
				cacheMap.put("is_h5toapp", "false");
				JYBConversionUtils.saveToSharedPrefer(cacheMap);
			}

		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_loading_tv=(JYBTextView)this.findViewById(R.id.jyb_loading_tv);
		image_bg = (ImageView) findViewById(R.id.image_bg);
	}

	public void investDetails(String productID) {

		// Searches for the product; the result comes back to mHandler as what 1020.
		String url = JYBAllMethodUrl.getSearch("","1",""+productID,1);
		getDataByUrl(url, mHandler, 1020, false, JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@getSearch@");

	}
	/**
	 * 处理搜索结果与启动图数据
	 */
	protected Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			// Any message carrying a result resets both retry counters.
			if(msg.obj != null){
				loadingTimes = 0;
				basicTimes = 0;
			}
			switch (msg.what) {
				// On code 0, the first search hit opens its fund details and this screen finishes.
				// An empty list shows a not-found toast, and a non-zero code shows the server's
				// msg.
				case 1020:
					cancelLoading();
					if(msg.obj != null){
						SearchAllBean entity = (SearchAllBean) msg.obj;
						if (entity.code == 0) {
							if (entity.data!=null&&entity.data.list!=null&&entity.data.list.size()>0) {

								SearchAllBean.Content.Value value =entity.data.list.get(0);

								Intent intent = new Intent(JYBLoadingActivity.this, JYBFundDetailsActivity.class);
								intent.putExtra("fundId", value.fund_id);
								JYBLoadingActivity.this.startActivity(intent);
								JYBLoadingActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
								finish();
							}else{
								JYBConversionUtils.showToast("不存在该产品!");
							}
						}else{
							JYBConversionUtils.showToast(""+entity.msg);
						}
					}
					break;
				// Stores the new splash image URL so that the next initData can show it from the
				// cache straight away.
				case 1106:
					if (msg.obj != null) {
						JYBBaseDataActivityBean entity = (JYBBaseDataActivityBean) msg.obj;
						if (entity!= null) {
							if (entity.code == 0) {
								if (entity.data!=null&&entity.data.ad_list!=null) {
									setBitmapPicassoSample(JYBLoadingActivity.this,entity.data.ad_list.androidimg_url, image_bg,R.drawable.jyb_default_big);
									HashMap<String, String> cacheMap = new HashMap<String, String>();
									cacheMap.put("androidimg_url",  entity.data.ad_list.androidimg_url);
									JYBConversionUtils.saveToSharedPrefer(cacheMap);
								}
							}
						}
					}
					break;

			}

			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	int loadingTimes = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jyb_loading_tv:
				// Cancels the pending timed jump so it cannot fire after the tap. Setting skipped
				// blocks the install response from scheduling a new one, and the double-click
				// guard keeps two quick taps from calling gotoMainActivity twice.
				if (timer2!=null) {
					timer2.cancel();
				}
				if (!isFastDoubleClick()) {
					skipped = true;
					gotoMainActivity();
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 统计时长 友盟
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		// jpush 统计
		JPushInterface.onPause(this);
		// 友盟统计
		MobclickAgent.onPause(this);
		super.onPause();
	}


	@Override
	protected void onDestroy() {
		// Both timers are cancelled so that no pending task starts an activity after the screen is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		if (timer2!=null) {
			timer2.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@TargetApi(23)
	public void loadPhoneInfo() {
		int hasPhoneStatePermission;
		int hasWriteExternalPermission;
		try {
			// Both permissions must be granted to continue; otherwise both are requested together.
			// A RuntimeException from the check shows a toast and stops without a request.
			hasPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			hasWriteExternalPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
			return;
		}

		if(hasPhoneStatePermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED){
			loadRetJhBasicInstall();
		}else{
			requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
			{
				// Only the first result, for READ_PHONE_STATE, decides whether the install request
				// runs; with a denial nothing further is scheduled from here.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					loadRetJhBasicInstall();
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * 获取基本信息
	 */

	int basicTimes= 0 ;
	/**
	 * Passed with basicTimes to the error listener, which calls repeatMethod to retry the request;
	 * each retry increments basicTimes first.
	 */
	private int requestTimes = 2;
	public void loadRetJhBasicInstall() {
		// With a guid already stored, the request is skipped and the jump follows after 500 ms.
		if(JYBConversionUtils.getDataFromSharedPrefer("guid")!=null&&JYBConversionUtils.getDataFromSharedPrefer("guid").length()!=0){

			timer2 = new Timer();
			timer2.schedule(new TimerTask() {

				@Override
				public void run() {
					gotoMainActivity();
				}
			}, 500);
			return;
		}
		// GET request built from the device model and Android version, with two parameters left
		// empty.
		String baseInstallString = JYBAllMethodUrl.getBaseInstall(DeviceInfo.getDeviceModel(), DeviceInfo.getAndroidVersion(), "", "", "jyblc");
		JYBGsonRequest<RetJhBasicInstall> baseInstallRequest = new JYBGsonRequest<RetJhBasicInstall>(Request.Method.GET, baseInstallString, RetJhBasicInstall.class, null,
				new Response.Listener<RetJhBasicInstall>() {
					@Override
					public void onResponse(RetJhBasicInstall response) {

						// Any non-null response moves on after 500 ms unless the user has already
						// tapped through, and only code 0 stores the guid. A null response
						// schedules nothing.
						if(response != null){
							if (response.code == 0) {

								Map<String, String> cacheMap = new	HashMap<String,String>();
								cacheMap.put("guid", response.data.guid);
								JYBConversionUtils.saveToSharedPrefer(cacheMap);
								if (skipped) return;

								timer2 = new Timer();
								timer2.schedule(new TimerTask() {

									@Override
									public void run() {
										gotoMainActivity();
									}
								}, 500);
							} else if (!skipped) {
								timer2 = new Timer();
								timer2.schedule(new TimerTask() {

									@Override
									public void run() {
										gotoMainActivity();
									}
								}, 500);
							}
						}

					}
				},
				new JYBErrorListenerSpecified(mHandler,mHandler,this.requestTimes, basicTimes){
					@Override
					public void repeatMethod() {
						basicTimes++;
						loadRetJhBasicInstall();
					}
				});
		// The request is queued only when the base class's gsonDataQueue exists; without it, no
		// request is sent and no jump is scheduled.
		if (gsonDataQueue != null && baseInstallRequest!=null) {
			gsonDataQueue.add(baseInstallRequest);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jyb_loading_activity);
		requestStoragePermission = true;
		init();
		// 融云注册
		RongIM.registerMessageType(TextMessage.class);
		RongIM.getInstance();
		RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());///注册自定义消息

		// Connects only when a RongIM token is stored.
		if(JYBConversionUtils.getDataFromSharedPrefer("rytoken").length()!=0){
			connect(this, JYBConversionUtils.getDataFromSharedPrefer("rytoken"));
		}

		// updateimg is written as "true" on every launch, and isXinShou only when istwo_login is
		// "true".
		Map<String, String> cacheMap = new	HashMap<String,String>();
		cacheMap.put("updateimg", "true");
		if(JYBConversionUtils.getDataFromSharedPrefer("istwo_login").equals("true")){
			cacheMap.put("isXinShou", "true");
		}
		JYBConversionUtils.saveToSharedPrefer(cacheMap);
		// The cache size check runs on every creation of this screen.
		clearCacheAuto();
	}
}
