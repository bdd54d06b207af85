package com.garvavex.jyb.beans.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBLoadingActivity;
import com.elsavik.garvavex.JYBMainScreenActivity;
import com.elsavik.garvavex.JYBMsgManagerActivity;
import com.elsavik.garvavex.JYBNetWorthBean;
import com.elsavik.garvavex.R;
import com.garvavex.jyb.beans.*;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.share.ShareCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 公用工具: shared preferences, toasts, resources by id, number and date formatting, coloured
 * spans, the share popup and its state, the chat notice about a fund, file and image helpers.
 */
public class JYBConversionUtils {

	/** Name of the preferences file that holds the user's session and settings. */
	private static final String PREFS_NAME = "login_4.0";

	// ------------------------------------------------------------------ share popup state
	/** Screen that opened the share popup (an Activity). */
	public static Context contexts;
	public static PopupWindow popuWindow;
	public static LinearLayout text_set_linear;
	public static View bottom_scroll;
	public static TextView jyb_cancle;
	public static SeekBar jyb_seekbar;
	/** What the share popup shares. */
	public static JYBShareModel ShareModel;
	/** Thumbnail for the WeChat link share. */
	public static Bitmap bm;
	public static String imgUrl;
	public static String URL;
	public static String Title;
	public static String msg_id;
	public static String is_edit;
	public static int is_orig;
	public static boolean ispersonal_center;
	public static boolean isAdd_columns;
	/** Set by the copy-link action of the share popup for the topic editors. */
	public static String topicmsg;
	public static String topictitle;
	public static String topicurl;
	/** Whether login() reports its outcome (toast and LoginConflictEvent). */
	public static boolean showTo;
	/** Set while login()'s request waits for its reply: one renewal goes out at a time. */
	private static volatile boolean renewing;
	/** Optional-update dialog, kept so "以后再说" can close it. */
	public static AlertDialog builder;

	/** Text and images of the hot topic being edited. */
	private static String content;
	private static List<JYBJhCircleIndexBean.Img> images;

	private static long lastClickTime;
	private static String lastToast;
	private static long lastToastTime;

	// ------------------------------------------------------------------ preferences

	private static SharedPreferences getPrefs() {
		return JYBApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The stored value of key, or "" when none is stored.
	 */
	public static String getDataFromSharedPrefer(String key) {
		return getPrefs().getString(key, "");
	}

	/**
	 * Stores every entry of the map (a null value is stored as "").
	 */
	public static void saveToSharedPrefer(Map<String, String> map) {
		SharedPreferences.Editor editor = getPrefs().edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		editor.commit();
	}

	/**
	 * The stored set of key (a copy), empty when none is stored.
	 */
	public static Set<String> getSetDataFromSharedPrefer(String key) {
		return new HashSet<String>(getPrefs().getStringSet(key, new HashSet<String>()));
	}

	public static void saveSetToSharedPrefer(String key, Set<String> set) {
		getPrefs().edit().putStringSet(key, new HashSet<String>(set)).commit();
	}

	/**
	 * Logged in when a session id is stored. Otherwise the login screen opens and false is
	 * returned.
	 */
	public static boolean checkLogined(Context context) {
		if (!isNullOrEmpter(getDataFromSharedPrefer("sess_id"))) {
			return true;
		}
		Intent intent = new Intent();
		intent.setClassName(context, "com.elsavik.garvavex.JYBLoginActivity");
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return false;
	}

	/**
	 * Logs in again with the account stored by the login screen ("user_name" / "userPsw", as registration keeps it), or
	 * with the stored third-party account ("source_sn" / "source") when there is one. showTo says
	 * whether the outcome is reported to the user. While one is on its way, other calls send none, nor
	 * does a call whose sessID (the session its 106 came for) a renewal has replaced while it waited;
	 * its answer is dropped when that session is no longer the saved one (a logout meanwhile).
	 */
	public static synchronized void login(boolean showTo, String sessID) {
		if (renewing || !sessID.equals(getDataFromSharedPrefer("sess_id"))) {
			return;
		}
		renewing = true;
		JYBConversionUtils.showTo = showTo;
		String url;
		Response.Listener<RetJhUserLogin> listener;
		if (!isNullOrEmpter(getDataFromSharedPrefer("source_sn"))) {
			url = JYBAllMethodUrl.getThirdLogin(getDataFromSharedPrefer("nick_name"),
					getDataFromSharedPrefer("user_name"), getDataFromSharedPrefer("photo"),
					getDataFromSharedPrefer("source_sn"), getDataFromSharedPrefer("source"));
			listener = new LoginResponseListenerB();
		} else {
			url = JYBAllMethodUrl.getGetLoginMethod(getDataFromSharedPrefer("user_name"),
					getDataFromSharedPrefer("userPsw"), "");
			listener = new LoginResponseListenerA();
		}
		Handler handler = JYBApplication.getInstance().applicationHandler;
		JYBGsonRequest<RetJhUserLogin> request = new JYBGsonRequest<RetJhUserLogin>(0, url, RetJhUserLogin.class, null,
				listener, JYBErrorListener.getRespnseErrorListener(handler, handler)) {
			@Override
			protected void deliverResponse(RetJhUserLogin response) {
				// a logout (or another login) while it was on its way: the answer logs nobody back in
				if (sessID.equals(getDataFromSharedPrefer("sess_id"))) {
					super.deliverResponse(response);
				}
			}

			@Override
			protected void onFinish() {
				super.onFinish();
				renewing = false;
			}
		};
		JYBApplication.getInstance().gsonDataQueue.add(request);
		JYBApplication.getInstance().gsonDataQueue.start();
	}

	/**
	 * The bean a request's reply is parsed into, by the request code its screen's handler gets
	 * (JYBConstacts.MethodType); JYBBaseBean for codes without one.
	 */
	@SuppressWarnings("rawtypes")
	public static Class getClassByFlag(int flag) {
		// the topic page's lists of a category: 1100 + cat_id * 1000, and 100086 more when prefetched
		if (flag > 2000 && (flag - 1100) % 1000 == 0 || flag > 102000 && (flag - 1100 - 100086) % 1000 == 0) {
			return JYBAllRenSayBean.class;
		}
		switch (flag) {
		case 1000:
			return JYBCommentBean.class;
		case 1002:
			return AwardIndexBean.class;
		case 1004:
			return ExchangeIndex.class;
		case 1006:
			return UserInfoBeans.class;
		case 1007:
			return BaseData.class;
		case 1008:
			return RetJhUserLogin.class;
		case 1009:
			return BaseData.class;
		case 1012:
			return InvestmentTypeBean.class;
		case 1013:
			return InvestmentBean2.class;
		case 1015:
			return FundDetailBean1.class;
		case 1016:
			return BightBean.class;
		case 1018:
			return BaseZanBean.class;
		case 1019:
			return CommentBean.class;
		case 1020:
			return SearchAllBean.class;
		case 1021:
			return CollectBean.class;
		case 1024:
			return JYBJhCircleIndexBean.Item.class;
		case 1025:
			return MyNewFriendsBean.class;
		case 1026:
			return SearchUserBean.class;
		case 1027:
			return SearchUserBean.class;
		case 1028:
			return JYBCommentBean.class;
		case 1029:
			return BaseData.class;
		case 1031:
			return BaseData.class;
		case 1032:
			return Collection.class;
		case 1034:
			return BaseData.class;
		case 1035:
			return BaseData.class;
		case 1036:
			return P2pTradNumberBean.class;
		case 1037:
			return CQGBuyBean.class;
		case 1038:
			return P2pBuySuccData.class;
		case 1039:
			return BaseData.class;
		case 1040:
			return RetJhUserLogin.class;
		case 1042:
			return DarenAd.class;
		case 1044:
			return JYBJhCircleIndexBean.class;
		case 1046:
			return HotDetailBean.class;
		case 1047:
			return JYBZanBean.class;
		case 1049:
			return Attention.class;
		case 1050:
			return JYBBaseBean.class;
		case 1055:
			return Investion.class;
		case 1060:
			return WeiboCardItem.class;
		case 1061:
			return JYBBankCardBean.class;
		case 1062:
			return JhCardListBean.class;
		case 1063:
			return CouponBean.class;
		case 1068:
			return JhOrderTradedetail.class;
		case 1072:
			return BaseData.class;
		case 1073:
			return Integrallist.class;
		case 1074:
			return Integrallist.class;
		case 1075:
			return Addorder.class;
		case 1076:
			return GetPacketvalBean.class;
		case 1077:
			return ShareContentBean.class;
		case 1078:
			return VerifyBean.class;
		case 1079:
			return JYBPublicBean.class;
		case 1088:
			return JYBPublicBean.class;
		case 1089:
			return JYBBankLimit.class;
		case 1090:
			return JhCircleNewstates.class;
		case 1091:
			return JYBDiscussBean.class;
		case 1092:
			return JYBDiscussCommentBean.class;
		case 1093:
			return JYBMsgCommentBean.class;
		case 1094:
			return JYBCommentListBean.class;
		case 1095:
			return JYBPublicTopicBean.class;
		case 1096:
			return JYBCommentZan.class;
		case 1097:
			return P2pTradNumberBean.class;
		case 1098:
			return BaseData.class;
		case 1099:
			return JYBCircleCatBean.class;
		case 1100:
			return JYBAllRenSayBean.class;
		case 1101:
			return JYBHotDetailsCommentBean.class;
		case 1102:
			return BaseData.class;
		case 1103:
			return JYBLatestBean.class;
		case 1104:
			return JYBCQGQX.class;
		case 1105:
			return JYBCQGQX.class;
		case 1106:
			return JYBBaseDataActivityBean.class;
		case 1107:
			return JYBCQGBean.class;
		case 1108:
			return BaseData.class;
		case 1109:
			return UserMsgCollectBean.class;
		case 1110:
			return JYBOrderCQGBean.class;
		case 1112:
			return BaseData.class;
		case 1114:
			return Daren.class;
		case 1115:
			return JYBYXBBean.class;
		case 1116:
			return JYBBaseBean.class;
		case 1117:
			return JYBDaShangDetailsBean.class;
		case 1119:
			return JYBDaoQiBean.class;
		case 1120:
			return JYBCQGQX.class;
		case 1123:
			return JYBRedeemData.class;
		case 1125:
			return LiantaiCardItem.class;
		case 1126:
			return JhCircleNewstates.class;
		case 1127:
			return JhCircleNewstates.class;
		case 1128:
			return SearchHuatiBean.class;
		case 1130:
			return JYBBaseBean.class;
		case 1131:
			return JYBBaseBean.class;
		case 1132:
			return InvestmentBean2.class;
		case 1133:
			return InvestmentBean2.class;
		case 1135:
			return JYBPublicBean.class;
		case 1136:
			return TenReMen.class;
		case 1138:
			return SearchFundBean.class;
		case 1139:
			return SearchFundBean.class;
		case 1140:
			return JYBMsgSettingBean.class;
		case 1142:
			return ColumnsAddBaseData.class;
		case 1145:
			return JYBBaseBean.class;
		case 1146:
			return JYBBaseBean.class;
		case 1147:
			return JYBBaseBean.class;
		case 1151:
			return CommunityPeopleBean.class;
		case 1152:
			return GroupUser.class;
		case 1155:
			return LuckyNum.class;
		case 1158:
			return CollectArticlesData.class;
		case 1159:
			return GroupListData.class;
		case 1160:
			return JYBBaseBean.class;
		case 1161:
			return JYBBaseBean.class;
		case 1162:
			return MyGroupListData.class;
		case 1164:
			return JhIncomeLogs.class;
		case 1168:
			return P2pTradNumberBean.class;
		case 1169:
			return P2pTradNumberBean.class;
		case 1170:
			return JYBGetImgBean.class;
		case 1171:
			return P2pTradNumberBean.class;
		case 1172:
			return JYBBaseBean.class;
		case 1174:
			return TransferInfoBean.class;
		case 1175:
			return BaseData.class;
		case 1176:
			return SearchThinkBean.class;
		case 1177:
			return InvestmentBean2.class;
		case 1178:
			return SearchUserBean.class;
		case 1179:
			return BaseData.class;
		case 1180:
			return MonthlyBillBean.class;
		case 1181:
			return JYBMonthlyBillDetail.class;
		case 1182:
			return TianTianBean.class;
		case 1188:
			return JhCardListBean.class;
		case 1190:
			return JYBChangeCardRecord.class;
		case 1191:
			return JYBChangeBankCardInfo.class;
		case 1200:
			return DiscoverTopTitle.class;
		case 1201:
			return JYBAllRenSayBean.class;
		case 1202:
			return JYBAllRenSayBean.class;
		case 1204:
			return BaseData.class;
		case 1205:
			return JYBWeiKeTangBean.class;
		case 1206:
			return JYBWeiKeTangAD.class;
		case 1207:
			return JYBGenTouHaoRecordBean.class;
		case 1208:
			return BaseData.class;
		case 1209:
			return SearchTagBean.class;
		case 1210:
			return UserMsgCollectBean.class;
		case 1211:
			return SearchBoxBean.class;
		case 1212:
			return RecentReadBean.class;
		case 1214:
			return CommonQuestionBean.class;
		case 1215:
			return UsualQuestionBean.class;
		case 1255:
			return FollowInvestion.class;
		case 1265:
			return NewPropertyAccount.class;
		case 1266:
			return JYBDingQiBean.class;
		case 1267:
			return JYBDingQiBean.class;
		case 1268:
			return TiYanJinDetailsBean.class;
		case 1270:
			return JYBDingQiBean.class;
		case 1271:
			return JYBJiJinBean.class;
		case 1273:
			return JYBDingQiBean.class;
		case 1274:
			return JYBJiJinChuliBean.class;
		case 1275:
			return JYBJiJinChuliBean.class;
		case 1279:
			return JiJinTuListBean.class;
		case 1280:
			return JYBNetWorthBean.class;
		case 1281:
			return JYBMsgSettingBean.class;
		case 1288:
			return VerfCode.class;
		case 1290:
			return FundDetailBean1.class;
		case 1307:
			return ZhuanHuanBean.class;
		case 1319:
			return FundDeatilsBean.class;
		case 1324:
			return ExperInfo.class;
		case 1325:
			return BaseData.class;
		case 1345:
			return JYBBaseBean.class;
		case 1365:
			return JiLuTitleBean.class;
		case 1379:
			return getImgData.class;
		case 1390:
			return InvestmentBean2.class;
		case 1395:
			return NewPropertyAccount.class;
		case 1399:
			return CunGuanBean.class;
		case 1888:
			return AddJiJinBank.class;
		case 1990:
			return JYBJhCircleIndexBean.StatesItem.class;
		case 2000:
			return JYBCommentBean.class;
		case 2028:
			return UserIdByNameBean.class;
		case 2029:
			return GetfundId.class;
		default:
			return JYBBaseBean.class;
		}
	}

	// ------------------------------------------------------------------ toasts, resources

	/**
	 * Short toast; the same text again within two seconds is not shown twice. Safe from any
	 * thread.
	 */
	public static void showToast(String text) {
		long now = System.currentTimeMillis();
		if (text != null && text.equals(lastToast) && now - lastToastTime < 2000) {
			return;
		}
		lastToast = text;
		lastToastTime = now;
		showToastForce(text);
	}

	public static void showToast(Context context, String text) {
		showToast(text);
	}

	/**
	 * Short toast, always shown. Safe from any thread.
	 */
	public static void showToastForce(String text) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(JYBApplication.getContext(), text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(text));
		}
	}

	public static int getColorById(int id) {
		return JYBApplication.getContext().getResources().getColor(id);
	}

	public static float getDimenById(int id) {
		return JYBApplication.getContext().getResources().getDimension(id);
	}

	public static String getStringById(int id) {
		return JYBApplication.getContext().getResources().getString(id);
	}

	public static Drawable getDrawableById(int id) {
		return JYBApplication.getContext().getResources().getDrawable(id);
	}

	/**
	 * Tag background by position (0 to 5).
	 */
	public static int getDrawableByFlag(int flag) {
		switch (flag) {
		case 0:
			return R.drawable.jyb_tag_bg_0;
		case 1:
			return R.drawable.jyb_tag_bg_1;
		case 2:
			return R.drawable.jyb_tag_bg_2;
		case 3:
			return R.drawable.jyb_tag_bg_3;
		case 4:
			return R.drawable.jyb_tag_bg_4;
		default:
			return R.drawable.jyb_tag_bg_5;
		}
	}

	/**
	 * Puts the drawable beside the text on one side: 1 left, 2 top, 3 right, 4 bottom.
	 */
	public static void addDrawableToTextView(TextView textView, int drawableId, int side) {
		Drawable drawable = getDrawableById(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		Drawable[] ds = new Drawable[4];
		ds[(side + 3) % 4] = drawable;
		textView.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
	}

	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * {width, height} of the screen in pixels.
	 */
	public static int[] screenWidth() {
		DisplayMetrics dm = JYBApplication.getContext().getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int screenWidth2() {
		return JYBApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static void outputLog(String tag, String msg, String name) {
		Log.d(tag, name + ": " + msg);
	}

	// ------------------------------------------------------------------ checks

	public static boolean isNullOrEmpter(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String str) {
		return str != null && str.matches("^1\\d{10}$");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when called again within 800 ms of the last call.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long diff = time - lastClickTime;
		if (0 < diff && diff < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static boolean existSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	// ------------------------------------------------------------------ text masking

	/**
	 * A phone number shows its first 3 and last 4 digits: 138****5678. Other text is unchanged.
	 */
	public static String getProtectedMobile(String mobile) {
		if (isPhoneNumber(mobile)) {
			return mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		return mobile;
	}

	/**
	 * A nick name that is a phone number is masked like getProtectedMobile.
	 */
	public static String getProtectedName(String name) {
		if (name == null) {
			return "";
		}
		return getProtectedMobile(name);
	}

	/**
	 * Card or id number: first 4 and last 4 characters, the rest as *.
	 */
	public static String getChangedString(String str) {
		if (str == null) {
			return "";
		}
		if (str.length() <= 8) {
			return str;
		}
		StringBuilder sb = new StringBuilder(str.substring(0, 4));
		for (int i = 4; i < str.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(str.substring(str.length() - 4)).toString();
	}

	/**
	 * Real name: * then the last character.
	 */
	public static String getNameChangedString(String name) {
		if (name == null || name.length() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append('*');
		}
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	// ------------------------------------------------------------------ numbers

	private static BigDecimal toDecimal(String value) {
		try {
			return new BigDecimal(value.trim().replaceAll(",", ""));
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Formats a money amount with the DecimalFormat pattern, e.g. ("1234567.891", "#,##0.00") gives
	 * "1,234,567.89"; rounds half up. A value that is no number counts as 0.
	 */
	public static String formatTosepara(String value, String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(toDecimal(value == null ? "" : value));
	}

	/**
	 * The number with exactly digits decimals, rounded half up: (1.005f, 2) gives "1.01".
	 */
	public static String getStringByFloat(float value, int digits) {
		return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	public static String getStringByFloat(double value, int digits) {
		return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	public static String getStringByFloat(String value, int digits) {
		return toDecimal(value == null ? "" : value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	public static String NumberFormat(float value, int digits) {
		return getStringByFloat(value, digits);
	}

	public static float NumberFormatFloat(float value, int digits) {
		return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * Whole amount with thousands separators: 1234567 gives "1,234,567".
	 */
	public static String fenGeiMoney(int money) {
		return new DecimalFormat("#,##0").format(money);
	}

	public static float getFloatByString(String value) {
		return value == null ? 0f : toDecimal(value.replaceAll("%", "")).floatValue();
	}

	/**
	 * A rate as a plain number string (without "%").
	 */
	public static String rateFormats(String rate) {
		if (rate == null) {
			return "0";
		}
		return toDecimal(rate.replaceAll("%", "")).toPlainString();
	}

	public static int random(int min, int max) {
		return min + new Random().nextInt(Math.max(1, max - min));
	}

	// ------------------------------------------------------------------ colours by rate

	/** Rise red, fall green, zero grey. */
	public static int getColorByRateFloat(String rate) {
		float f = getFloatByString(rate);
		if (f > 0) {
			return Color.parseColor("#d00000");
		} else if (f < 0) {
			return Color.parseColor("#00BB57");
		}
		return Color.parseColor("#999999");
	}

	/** As getColorByRateFloat, with zero shown red too. */
	public static int getColorByRateFloat2(String rate) {
		float f = getFloatByString(rate);
		if (f < 0) {
			return Color.parseColor("#00BB57");
		}
		return Color.parseColor("#d00000");
	}

	/** Colour resource id: rise red, fall green, zero grey. */
	public static int getColorIDByRateFloat(String rate) {
		float f = getFloatByString(rate);
		if (f > 0) {
			return R.color.red;
		} else if (f < 0) {
			return R.color.green;
		}
		return R.color.gray_text_color;
	}

	public static void setColorTyTextView(TextView textView, String rate) {
		textView.setTextColor(getColorByRateFloat(rate));
	}

	/** Fills a shape background with the colour resource. */
	public static void setShapeColor(View view, int colorId) {
		setShapeColorValue(view, getColorById(colorId));
	}

	/** Fills a shape background with the colour, e.g. "#80000000". */
	public static void setShapeColor(View view, String color) {
		if (isNullOrEmpter(color)) {
			return;
		}
		setShapeColorValue(view, Color.parseColor(color.startsWith("#") ? color : "#" + color));
	}

	private static void setShapeColorValue(View view, int color) {
		Drawable background = view.getBackground();
		if (background instanceof GradientDrawable) {
			((GradientDrawable) background.mutate()).setColor(color);
		} else {
			GradientDrawable shape = new GradientDrawable();
			shape.setCornerRadius(dp2px(view.getContext(), 8));
			shape.setColor(color);
			view.setBackgroundDrawable(shape);
		}
	}

	/**
	 * Shows the unread message count ("new_msg_count") on the badge, hidden when there is none.
	 */
	public static void showMsgCount(TextView badge) {
		int count = (int) getFloatByString(getDataFromSharedPrefer("new_msg_count"));
		if (count > 0) {
			badge.setVisibility(View.VISIBLE);
			badge.setText(count > 99 ? "99+" : String.valueOf(count));
		} else {
			badge.setVisibility(View.GONE);
		}
	}

	// ------------------------------------------------------------------ spans

	/**
	 * The text with [start, end) in the colour.
	 */
	public static SpannableStringBuilder getAssignColorString(String text, int start, int end, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static SpannableString getStyleString2(String text, int start, int end, int color) {
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	// ------------------------------------------------------------------ dates

	private static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	private static boolean isNumber(String s) {
		return s != null && s.trim().matches("\\d+");
	}

	/**
	 * Unix seconds as a time label: "刚刚" within a minute, "N分钟前", "N小时前" within a day,
	 * "MM-dd HH:mm" this year, else "yyyy-MM-dd". Text that is no number is returned as it is.
	 */
	public static String dateFormat(String seconds) {
		if (!isNumber(seconds)) {
			return seconds == null ? "" : seconds;
		}
		long millis = Long.parseLong(seconds.trim()) * 1000L;
		long diff = System.currentTimeMillis() - millis;
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			return format(millis, "MM-dd HH:mm");
		}
		return format(millis, "yyyy-MM-dd");
	}

	/**
	 * Unix seconds as "yyyy-MM-dd HH:mm:ss"; text that is no number is returned as it is.
	 */
	public static String dateFormatToSec(String seconds) {
		if (!isNumber(seconds)) {
			return seconds == null ? "" : seconds;
		}
		return format(Long.parseLong(seconds.trim()) * 1000L, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Unix seconds as "yyyy-MM-dd HH:mm".
	 */
	public static String getStrDate(long seconds) {
		return format(seconds * 1000L, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Milliseconds as "yyyyMMdd" (e.g. for upload folders).
	 */
	public static String getDate(long millis) {
		return format(millis, "yyyyMMdd");
	}

	public static String getStringlongDate(Long millis, String pattern) {
		return format(millis, pattern);
	}

	/**
	 * Milliseconds of a month label written as "yyyy年MM月".
	 */
	public static Long getdaytime(String date) {
		return getdaytime(date, "yyyy年MM月");
	}

	/**
	 * Milliseconds of the date written in the pattern; 0 when it does not parse.
	 */
	public static Long getdaytime(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
		} catch (Exception e) {
			return 0L;
		}
	}

	/**
	 * Time of the last chat message received ("MM-dd").
	 */
	public static void setMessageTime(String date) {
		getPrefs().edit().putString("message_time", date == null ? "" : date).commit();
	}

	// ------------------------------------------------------------------ urls and strings

	/**
	 * The value of the query parameter key in url, URL-decoded; "" when absent.
	 */
	public static String getKeyFromUrl(String url, String key) {
		if (url == null) {
			return "";
		}
		int q = url.indexOf('?');
		String query = q >= 0 ? url.substring(q + 1) : url;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				try {
					return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				} catch (Exception e) {
					return pair.substring(eq + 1);
				}
			}
		}
		return "";
	}

	/**
	 * An image address with the size suffix (e.g. "!600x210"); "" for no address.
	 */
	public static String formatImageUrl(String url, String suffix) {
		if (isNullOrEmpter(url)) {
			return "";
		}
		return url + suffix;
	}

	/**
	 * The JSON object in a reply: the text from its first "{" to its last "}".
	 */
	public static String getJsonString(String result) {
		if (result == null) {
			return "";
		}
		int start = result.indexOf('{');
		int end = result.lastIndexOf('}');
		if (start >= 0 && end > start) {
			return result.substring(start, end + 1);
		}
		return result;
	}

	/**
	 * Graph title of a fund line type.
	 */
	public static String getGraphTitle(String type) {
		if ("107".equals(type)) {
			return "近一周涨幅";
		} else if ("3".equals(type)) {
			return "近三月涨幅";
		} else if ("100".equals(type)) {
			return "今年来涨幅";
		} else if ("12".equals(type)) {
			return "近一年涨幅";
		} else if ("99".equals(type)) {
			return "成立以来涨幅";
		} else if ("10000".equals(type)) {
			return "实时估值";
		}
		return "";
	}

	/**
	 * Name of an investment type.
	 */
	public static String getVestType(int type) {
		switch (type) {
		case 101:
			return "定期";
		case 102:
			return "活期";
		case 103:
			return "货币型";
		case 104:
			return "债券型";
		case 105:
			return "定期宝";
		case 106:
			return "股票型";
		case 107:
			return "混合型";
		case 108:
			return "指数型";
		case 109:
			return "QDII";
		default:
			return "基金";
		}
	}

	public static String getAppName(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
			return pm.getApplicationLabel(info).toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A meta-data value of the application from the manifest, or "".
	 */
	public static String getAppMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void copy(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public static void copylink(String text, Context context) {
		copy(text, context);
	}

	public static String buildTransaction(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	// ------------------------------------------------------------------ screens

	/**
	 * Opens the main screen on tab tag (1 discover, 2 friends, 3 property, 4 topics, 5 self).
	 */
	public static void skitToMainTag(int tag, Context context) {
		Intent intent = new Intent(context, JYBMainScreenActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
		JYBMainScreenActivity main = JYBMainScreenActivity.getInstance();
		if (main != null && main.tabGroup != null && tag >= 1 && tag <= main.tabGroup.getChildCount()) {
			((RadioButton) main.tabGroup.getChildAt(tag - 1)).setChecked(true);
		}
	}

	public static void skipToMsgManager(Context context) {
		context.startActivity(new Intent(context, JYBMsgManagerActivity.class));
	}

	/**
	 * Opens the page a tapped link points to, in the app's web screen.
	 */
	public static void onTouchMethod(String url, String title, String share, String from, Object data,
			Context context, boolean needLogin) {
		if (isNullOrEmpter(url)) {
			return;
		}
		if (needLogin && !checkLogined(context)) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, "com.elsavik.garvavex.JYBHtmlActivity");
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("share", share);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	/**
	 * Hides the soft keyboard of activity's window if it shows; a hidden one stays hidden.
	 */
	public static void hideInputMethod(Activity activity) {
		InputMethodManager imm = (InputMethodManager) JYBApplication.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	public static void showInputMethod(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Translucent status bar (before the content is set).
	 */
	public static void fullScreenLearnNotice(Activity activity) {
		if (Build.VERSION.SDK_INT >= 19) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Android 4.2 web views crash while accessibility is on; there it is switched off for the app.
	 */
	public static void disableAccessibility(Context context) {
		if (Build.VERSION.SDK_INT == 17 && context != null) {
			try {
				AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
				if (am != null && am.isEnabled()) {
					Method set = am.getClass().getDeclaredMethod("setState", int.class);
					set.setAccessible(true);
					set.invoke(am, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Makes the list as tall as all its rows (for a list inside a scroll view).
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static void fixListViewHeight(ListView listView) {
		setListViewHeightBasedOnChildren(listView);
	}

	// ------------------------------------------------------------------ objects and files

	/**
	 * Writes the object (Serializable) to the app's files under key.
	 */
	public static void saveObject(Object object, Context context, String key) {
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(context.getFilesDir(), key));
			out = new ObjectOutputStream(fos);
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				} else if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The object saveObject wrote under key, or null.
	 */
	public static Object readobject(Context context, String key) {
		File file = new File(context.getFilesDir(), key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(fis);
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/**
	 * Deletes the file, or the folder with everything in it.
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/**
	 * Empties the folder the publish screens save their upload images to.
	 */
	public static void clearUpAddressSdcardCache() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/jyb/uploads/");
		if (dir.exists()) {
			deleteFile(dir);
		}
	}

	public static void saveBitmap(String dir, Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folder, name));
			bitmap.compress(name.toLowerCase(Locale.US).endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Decodes the image file scaled down to at most 800 x 480 (or 480 x 800).
	 */
	public static Bitmap compressImageFromFile(String path) {
		return getBitmapFromUri(path, 480, 800);
	}

	/**
	 * Decodes the image file with a sample size that keeps it near width x height.
	 */
	public static Bitmap getBitmapFromUri(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int w = options.outWidth;
		int h = options.outHeight;
		int sample = 1;
		if (w > 0 && h > 0 && width > 0 && height > 0) {
			while (w / (sample * 2) >= width && h / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Re-encodes the bitmap as JPEG, lowering the quality until it is at most 100 KB.
	 */
	public static Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(in);
	}

	/**
	 * File path of a picked image (document, content or file address).
	 */
	public static String getImagePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				String id = docId.split(":")[1];
				return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?",
						new String[] { id });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return queryPath(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return uri.getPath();
	}

	public static String getImagePathFromUri(Uri uri) {
		return getImagePath(JYBApplication.getContext(), uri);
	}

	private static String queryPath(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, selection,
					args, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ hot topic editing

	public static String getContent() {
		return content;
	}

	public static void setContent(String text) {
		content = text;
	}

	public static List<JYBJhCircleIndexBean.Img> getImages() {
		return images;
	}

	public static void setImages(List<JYBJhCircleIndexBean.Img> imgs) {
		images = imgs;
	}

	/**
	 * Posts a reply to a hot topic (jh.circle.public) and returns the parsed reply, or null. isQa
	 * is the publishing screen's publishtype (0 topic, 1 question, 2 answer), catId its category.
	 * Blocks: call it off the main thread.
	 */
	public static JYBPublicBean commentHotTopic(String title, String text, int isOrig, String pmsgId, String imgs,
			String isQa, String catId) {
		Map<String, String> map = JYBAllMethodUrl.getPublicTopicMap("" + isOrig, pmsgId, isQa,
				getDataFromSharedPrefer("user_id"), "1", text, imgs, "", title, catId);
		return postPublic(map);
	}

	/**
	 * Saves an edited hot topic (jh.circle.updatemsg) and returns the parsed reply, or null.
	 * Blocks: call it off the main thread.
	 */
	public static JYBPublicBean topic_edite_api(String text, int isOrig, String msgId) {
		StringBuilder imgs = new StringBuilder();
		if (images != null) {
			for (JYBJhCircleIndexBean.Img img : images) {
				if (imgs.length() > 0) {
					imgs.append(',');
				}
				imgs.append(img.bimg);
			}
		}
		Map<String, String> map = JYBAllMethodUrl.getUpdatePublicTopicMap("" + isOrig,
				getDataFromSharedPrefer("user_id"), "1", text, imgs.toString(), "", "", "", msgId);
		return postPublic(map);
	}

	private static JYBPublicBean postPublic(Map<String, String> map) {
		try {
			String json = JYBHttpUtils.sendPostMessage(new URL(JYBMapToUrlUtils.getBaseUrl()), map, "utf-8");
			json = getJsonString(json);
			if (isNullOrEmpter(json)) {
				return null;
			}
			return new Gson().fromJson(json.trim(), JYBPublicBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Adds (type "1", what 1143) or removes (type "2", what 1144) the post msgId to/from the user's
	 * column (jh.circle.domsgcolumns); ColumnsResponseListener reports the reply.
	 */
	public static void Columns(String type, String msgId, int what) {
		String url = JYBAllMethodUrl.doMsgColumns(type, msgId);
		Handler handler = JYBApplication.getInstance().applicationHandler;
		JYBGsonRequest<ColumnsData> request = new JYBGsonRequest<ColumnsData>(0, url, ColumnsData.class, null,
				new ColumnsResponseListener(what), JYBErrorListener.getRespnseErrorListener(handler, handler));
		JYBApplication.getInstance().gsonDataQueue.add(request);
		JYBApplication.getInstance().gsonDataQueue.start();
	}

	// ------------------------------------------------------------------ chat

	/**
	 * Tells the user's group about a fund: a fund card, then the text (e.g. "购买了").
	 */
	public static void sendMessage(JYBJiJinFundDetailsBean bean, String text, String groupId) {
		if (isNullOrEmpter(groupId) || bean == null || bean.fundDetailBean == null || bean.fundDetailBean.data == null
				|| bean.fundDetailBean.data.info == null) {
			return;
		}
		FundDetailBean1.Info.Infomation info = bean.fundDetailBean.data.info;
		JYBLoadingActivity.TextMessage card = JYBLoadingActivity.TextMessage.obtain("" + info.investment_type,
				info.fund_id, info.fund_code, info.fund_name, info.buy_count, info.comment_num, info.sold_time,
				info.anticipated_income, info.investment_horizon);
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, card, null, null,
				new NoOpSendCallbackA(), null);
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId,
				io.rong.message.TextMessage.obtain(text + " " + info.fund_name), null, null, new NoOpSendCallbackB(),
				null);
	}

	/**
	 * Opens QQ on the group whose join key is key; false when QQ is not installed.
	 */
	public boolean joinQQGroup(Context context, String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			showToast("未安装手机QQ或安装的版本不支持");
			return false;
		}
	}

	// ------------------------------------------------------------------ share

	/**
	 * Shares the image at imageUrl to WeChat: type 0 a friend, 1 the moments.
	 */
	public static void imageShareWX(String imageUrl, int type) {
		Glide.with(JYBApplication.getContext()).load(imageUrl).asBitmap().into(new WeChatImageShareTarget(type));
	}

	/**
	 * Shares the image at imageUrl to QQ.
	 */
	public static void shareImgQQ(String imageUrl) {
		Glide.with(JYBApplication.getContext()).load(imageUrl).asBitmap().into(new QqImageShareTarget());
	}

	/**
	 * Builds the share popup (layout jyb_share_view) over root and remembers what it shares. The
	 * edit, column and text size entries show only where they apply.
	 */
	public static PopupWindow getSharePopupWindow(String source, int isOrig, String isEdit, boolean isAddColumns,
			String msgId, String title, String content, boolean showDelete, String url, Context context,
			LayoutInflater inflater, View root, JYBShareModel shareModel, boolean showTextSize, String imageUrl) {
		contexts = context;
		ShareModel = shareModel;
		URL = url;
		Title = title;
		msg_id = msgId;
		is_edit = isEdit == null ? "" : isEdit;
		is_orig = isOrig;
		isAdd_columns = isAddColumns;
		ispersonal_center = showDelete;
		imgUrl = imageUrl;

		View view = inflater.inflate(R.layout.jyb_share_view, null);
		ShareListener listener = new ShareListener(isNullOrEmpter(imageUrl) ? 0 : 1, new ShareCallback(context, shareModel),
				shareModel);
		int[] ids = { R.id.jyb_share_wxpy, R.id.jyb_share_wxpyq, R.id.jyb_share_qq, R.id.jyb_share_wb,
				R.id.jyb_share_link, R.id.jyb_share_edit, R.id.jyb_right_dele, R.id.jyb_share_text_size,
				R.id.jyb_set_text_super_small, R.id.jyb_set_text_small, R.id.jyb_set_text_middle,
				R.id.jyb_set_text_big };
		for (int id : ids) {
			View v = view.findViewById(id);
			if (v != null) {
				v.setOnClickListener(listener);
			}
		}
		// Editing is offered on the user's own post, adding to / removing from the column on any post.
		view.findViewById(R.id.jyb_share_edit).setVisibility(showDelete ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.jyb_right_dele).setVisibility(isNullOrEmpter(msgId) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.jyb_right_dele)).setText(isAddColumns ? "移出专栏" : "添加专栏");
		view.findViewById(R.id.jyb_share_text_size).setVisibility(showTextSize ? View.VISIBLE : View.GONE);
		text_set_linear = (LinearLayout) view.findViewById(R.id.text_set_linear);
		text_set_linear.setVisibility(View.GONE);
		bottom_scroll = view.findViewById(R.id.bottom_scroll);
		jyb_seekbar = (SeekBar) view.findViewById(R.id.jyb_seekbar);
		jyb_seekbar.setOnSeekBarChangeListener(new SeekBarListener());
		jyb_cancle = (TextView) view.findViewById(R.id.jyb_cancle);
		jyb_cancle.setOnClickListener(new ToggleCancelClickListener());

		popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popuWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
		popuWindow.setOutsideTouchable(true);
		if (root != null) {
			root.setVisibility(View.VISIBLE);
			popuWindow.setOnDismissListener(new HideOnDismissListener(root));
		}
		return popuWindow;
	}
}
