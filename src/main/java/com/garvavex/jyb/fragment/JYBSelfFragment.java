/*
 * Runs the signed-in user's own page inside a host activity: a profile header, follow, fan and
 * collection counts, a grid of shortcuts and rows that open other screens. Each resume first
 * paints the page from values kept in shared preferences, then 100 ms later asks the server for
 * fresh user info and image info over Volley. The user info answer updates badges and counts,
 * writes many fields back to preferences for the next paint, and may reconnect the RongIM client
 * with the returned token. An EventBus event with code 1 triggers the same fetch, and a handler
 * message 1044 fills the counts from a circle index bean.
 */
package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.JYBCenterAllData;
import com.garvavex.jyb.beans.JYBGetImgBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBLineGridView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBAdvertisingActivity;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBConnCenterActivity;
import com.elsavik.garvavex.JYBFocusAndFansActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.JYBLoadingActivity;
import com.elsavik.garvavex.JYBMyCardsActivity;
import com.elsavik.garvavex.JYBMyCollectActivity;
import com.elsavik.garvavex.JYBSettingActivity;
import android.widget.BaseAdapter;
import com.elsavik.garvavex.JYBDealDetailsActivity;
import com.elsavik.garvavex.JYBMonthlyBillActivity;
import com.elsavik.garvavex.JYBDaoQiActivity;
import com.elsavik.garvavex.JYBMyAwardActivity;
import com.elsavik.garvavex.JYBRecentReadActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;

public class JYBSelfFragment extends JYBBaseFragment implements View.OnClickListener {

	/**
	 * Static handle to the fragment whose view was created most recently; onCreateView overwrites
	 * it on every inflation and nothing in this class clears it.
	 */
	public static JYBSelfFragment instance = null;
	private View rootView;
	/**
	 * Looked up in the host activity's view tree in initViews, not in rootView; its click here
	 * only sets LoginSession.prefsEnabled.
	 */
	public RadioButton tabButton;
	private ImageView msgIcon;
	private ImageView settingIcon;
	private JYBCircleImageView avatarView;
	JYBTextView nickNameView;
	private JYBTextView phoneView;

	private LinearLayout userCenterLayout;
	private LinearLayout resumeLayout;
	private LinearLayout cardsLayout;
	private LinearLayout adLayout;
	private LinearLayout qrCodeLayout;
	private LinearLayout connLayout;
	private LinearLayout payPasswordLayout;
	private LinearLayout settingsLayout;
	private LinearLayout safetyLayout;

	private JYBTextView promoText;
	JYBTextView promoTextExtra;

	private View divider1;
	private View divider2;
	private View divider3;
	private JYBLineGridView gridView;
	private GridAdapter adapter;
	private RelativeLayout statusLayout;
	JYBTextView focusCountView;
	JYBTextView fansCountView;
	JYBTextView collectCountView;
	private LinearLayout focusLayout;
	private LinearLayout fansLayout;
	private LinearLayout collectLayout;
	private LinearLayout infoLayout;
	AspectRatioImageView vipBadge;
	private ImageView levelIcon;
	ImageView daRenBadge;
	JYBTextView atMsgBadge;

	private LinearLayout loginInfoLayout;
	private LinearLayout jiugonggeLayout;
	private TextView jiugonggeText;

	private LinearLayout ordersLayout;
	/**
	 * Replaced with an empty instance on each refreshUi; the 1044 handler message stores its
	 * circle index bean here.
	 */
	JYBCenterAllData centerData;
	/**
	 * Bound to the looper of the thread that builds the fragment; it is also handed to the error
	 * listeners of both requests, and in onResume it carries the delayed refreshData runnable,
	 * which runs directly and never reaches this callback.
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
			case 1044:
				// A message without an object still refreshes the counts from whatever circle
				// index bean was stored earlier, and still closes the loading indicator.
				if (message.obj != null) {
					JYBJhCircleIndexBean dataBean = (JYBJhCircleIndexBean) message.obj;
					if (dataBean != null)
						centerData.jhCircleIndex = dataBean;
				}
				// Each count needs the whole chain of bean, data and user_info to be present;
				// otherwise the views keep their previous text.
				if (centerData.jhCircleIndex != null && centerData.jhCircleIndex.data != null) {
					if (centerData.jhCircleIndex.data.user_info != null) {
						JYBJhCircleIndexBean.UserInfo userInfo = centerData.jhCircleIndex.data.user_info;
						focusCountView.setText(userInfo.focus_num + "");
						focusCountView.setLineSpacing(0, 1);
						fansCountView.setText(userInfo.funs_num + "");
						fansCountView.setLineSpacing(0, 1);
						collectCountView.setText(userInfo.msg_collect_num + "");
						collectCountView.setLineSpacing(0, 1);
					}
				}
				dismissLoading();
				break;
			default:
				break;
			}

			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});

	/**
	 * Only the user info request needs a session; the image request is queued on every call.
	 * refreshData checks the session first, but onEventMainThread does not, so an event can send
	 * the image request alone while logged out.
	 */
	private void requestData() {
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
			String url = JYBAllMethodUrl.getGetInfo();
			JYBGsonRequest<MsgBean> request = new JYBGsonRequest<MsgBean>(Request.Method.GET, url, MsgBean.class, null, new Response.Listener<MsgBean>() {

				@Override
				public void onResponse(MsgBean bean) {
					// Volley delivers the parsed bean to this listener on the main thread, so the
					// handler can touch views directly.
					handleMsgResponse(bean);
				}
			}, JYBErrorListener.getRespnseErrorListener(context, handler));
			requestQueue.add(request);
		}
		String imgUrl = JYBAllMethodUrl.getImgInfo();
		JYBGsonRequest<JYBGetImgBean> imgRequest = new JYBGsonRequest<JYBGetImgBean>(Request.Method.GET, imgUrl, JYBGetImgBean.class, null,
				new Response.Listener<JYBGetImgBean>() {
					@Override
					public void onResponse(JYBGetImgBean bean) {
						handleImgResponse(bean);
					}
				}, JYBErrorListener.getRespnseErrorListener(context, handler));
		requestQueue.add(imgRequest);
	}

	/**
	 * Applies a user info answer: badges and counts change at once, then the values go into shared
	 * preferences, where refreshUi and onResume read them on later visits. A null bean or null
	 * data changes nothing.
	 */
	public void handleMsgResponse(MsgBean e) {
		if (e != null && e.data != null) {
			// Only the exact string "1" shows the VIP badge; null, empty or any other value hides
			// it.
			if (e.data.is_fs != null && !e.data.is_fs.isEmpty() && e.data.is_fs.equals("1")) {
				vipBadge.setVisibility(View.VISIBLE);
			} else {
				vipBadge.setVisibility(View.GONE);
			}
			focusCountView.setText(e.data.focus_num + "");
			fansCountView.setText(e.data.funs_num + "");
			collectCountView.setText(e.data.pro_collect_num + "");
			// 存储用户相关的数 据
			Map<String, String> infoMap = new HashMap<>();
			// The server nick name is stored and shown only while no non-blank name is kept yet,
			// so a name already held locally wins over the server's. Names of 12 characters or
			// more are shown through getProtectedName; an 11-character name is shown as is.
			if (e.data.nick_name != null && (JYBConversionUtils.getDataFromSharedPrefer("nick_name") == null || JYBConversionUtils.getDataFromSharedPrefer("nick_name").trim().length() == 0)) {
				infoMap.put("nick_name", e.data.nick_name + "");
				if (e.data.nick_name.length() < 12)
					nickNameView.setText(e.data.nick_name);
				else
					nickNameView.setText(JYBConversionUtils.getProtectedName(e.data.nick_name) + "");
			}
			// The ad image and link go into their own map and are saved at once, separate from
			// infoMap.
			Map<String, String> infoImgMap = new HashMap<String, String>();
			if (e.data != null && e.data.goldad != null && e.data.goldad.img != null)
				infoImgMap.put("goldad_img", e.data.goldad.img + "");
			if (e.data != null && e.data.goldad != null && e.data.goldad.url != null) {
				String url = e.data.goldad.url;
				// Adds the stored session id to the ad link unless the text sess_id already
				// appears in it, choosing the separator by whether a query exists: a link ending
				// /ad becomes /ad?sess_id=<id>, while /ad?a=1 becomes /ad?a=1&sess_id=<id>.
				if (!url.contains("sess_id")) {
					if (url.contains("?")) {
						url += ("&" + "sess_id" + "=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
					} else {
						url += ("?" + "sess_id" + "=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
					}
				}
				infoImgMap.put("goldad_url", url + "");
			}
			JYBConversionUtils.saveToSharedPrefer(infoImgMap);
			// String concatenation turns a null field into the text "null", so each of these keys
			// is written even when the server left it out; level_icon and rytoken below are put as
			// they are.
			infoMap.put("is_daren", e.data.is_daren + "");
			if (e.data.is_daren != null && e.data.is_daren.equals("1")) {
				daRenBadge.setVisibility(View.VISIBLE);
			} else {
				daRenBadge.setVisibility(View.GONE);
			}
			infoMap.put("specolumn", e.data.specolumn + "");
			infoMap.put("is_card", e.data.is_card + "");
			infoMap.put("huishanguser", e.data.huishanguser + "");
			infoMap.put("fund_show", e.data.fund_show + "");
			infoMap.put("is_fs", e.data.is_fs + "");
			infoMap.put("isnew", e.data.isnew + "");
			infoMap.put("mycodeshare", e.data.mycodeshare + "");
			infoMap.put("is_sethuishang_paypass", e.data.is_sethuishang_paypass + "");
			infoMap.put("yuyueisclose", e.data.yuyueisclose + "");
			infoMap.put("isbuyhtml", e.data.isbuyhtml + "");
			infoMap.put("forcetojyblc", e.data.forcetojyblc + "");
			infoMap.put("isopenuserriskname", e.data.isopenuserriskname + "");
			infoMap.put("userriskno", e.data.userriskno + "");
			infoMap.put("isopentiyanjin", e.data.isopentiyanjin + "");
			infoMap.put("userriskname", e.data.userriskname + "");
			infoMap.put("usersignature", e.data.usersignature + "");
			infoMap.put("bgimgurl", e.data.bgimgurl + "");
			infoMap.put("focus_num", e.data.focus_num + "");
			infoMap.put("funs_num", e.data.funs_num + "");
			infoMap.put("pro_collect_num", e.data.pro_collect_num + "");
			infoMap.put("new_at_my_count", e.data.new_at_my_count + "");
			infoMap.put("level_icon", e.data.level_icon);
			infoMap.put("rytoken", e.data.rytoken);

			// a late answer for a user who has logged out connects nothing; a new user's token replaces the last one's
			boolean current = JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(e.data.user_id);
			// Both checks read preferences before the save on the next line; comparing the token
			// after saving would always find it unchanged and never connect with a new token.
			boolean newToken = !JYBConversionUtils.getDataFromSharedPrefer("rytoken").equals(e.data.rytoken);
			JYBConversionUtils.saveToSharedPrefer(infoMap);
			// after a first login the launcher had no token to connect with
			if (current && (newToken || !RongIM.getInstance().getRongIMClient().isConnected())) {
				JYBLoadingActivity.connect(JYBApplication.getContext(), e.data.rytoken);
			}
			// The badge update and the event come last, after every preference write of this
			// answer.
			JYBConversionUtils.showMsgCount(atMsgBadge);
			// Code 2 is posted for other subscribers; onEventMainThread here reacts only to code
			// 1, so this post does not start another fetch.
			EventBus.getDefault().post(new MessageEvent(2));
		}

	}

	/**
	 * Caches the image info bean under the key jybImgBean, rewriting it only when no bean is
	 * cached or when the first middle entry's defaltphoto differs from the cached one. A null bean
	 * or any code other than 0 leaves the cache untouched.
	 */
	public void handleImgResponse(JYBGetImgBean e) {
		if (e != null)
			if (e.code == 0) {
				if (JYBConversionUtils.readobject(getActivity(), "jybImgBean") != null) {
					// The cached object is read a second time for the comparison; equal
					// defaltphoto values skip the write even if other fields of the bean changed.
					if (!((JYBGetImgBean) JYBConversionUtils.readobject(getActivity(), "jybImgBean")).data.middle.get(0).defaltphoto.equals(e.data.middle.get(0).defaltphoto)) {
						JYBConversionUtils.saveObject(e, getActivity(), "jybImgBean");
					}
				} else {
					JYBConversionUtils.saveObject(e, getActivity(), "jybImgBean");
				}
			}
	}

	/**
	 * Repaints the page only from shared preferences, with no network call. A fresh grid adapter
	 * and an empty centerData are created on every call, so a 1044 message handled earlier is
	 * forgotten.
	 */
	@Override
	public void refreshUi() {
		super.refreshUi();
		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);

		divider1.setVisibility(View.GONE);
		divider2.setVisibility(View.GONE);
		divider3.setVisibility(View.GONE);
		centerData = new JYBCenterAllData();
		// An empty sess_id means logged out: phone, info strip, counts area and login section are
		// hidden and the default avatar is set.
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0) {
			phoneView.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			avatarView.setImageResource(R.drawable.user_default_icon);
			vipBadge.setVisibility(View.GONE);

			statusLayout.setVisibility(View.GONE);
			loginInfoLayout.setVisibility(View.GONE);
			daRenBadge.setVisibility(View.GONE);
		} else {
			statusLayout.setVisibility(View.VISIBLE);
			loginInfoLayout.setVisibility(View.VISIBLE);

			nickNameView.setLineSpacing(0, 1);
			// Stored names of 12 characters or more go through getProtectedName, the same rule
			// handleMsgResponse applies to server names.
			if (JYBConversionUtils.getDataFromSharedPrefer("nick_name").length() < 12)
				nickNameView.setText(JYBConversionUtils.getDataFromSharedPrefer("nick_name"));
			else
				nickNameView.setText(JYBConversionUtils.getProtectedName(JYBConversionUtils.getDataFromSharedPrefer("nick_name")) + "");
			phoneView.setText(JYBConversionUtils.getProtectedMobile(JYBConversionUtils.getDataFromSharedPrefer("user_name")));
			// Level icon and avatar load from stored URLs, with local drawables passed to
			// loadImage as the fallbacks.
			loadImage(getActivity(), JYBConversionUtils.getDataFromSharedPrefer("level_icon"), levelIcon, R.drawable.jud_vip_monthly);
			levelIcon.setVisibility(View.VISIBLE);
			phoneView.setVisibility(View.VISIBLE);

			if (JYBConversionUtils.getDataFromSharedPrefer("is_fs") != null && !JYBConversionUtils.getDataFromSharedPrefer("is_fs").isEmpty()
					&& JYBConversionUtils.getDataFromSharedPrefer("is_fs").equals("1")) {
				vipBadge.setVisibility(View.VISIBLE);
			} else {
				vipBadge.setVisibility(View.GONE);
			}
			loadImage(getActivity(), JYBConversionUtils.getDataFromSharedPrefer("photo"), avatarView, R.drawable.user_default_icon);
			// Counts are copied only when all three stored values are non-empty; if any is
			// missing, every count view keeps its current text.
			if (JYBConversionUtils.getDataFromSharedPrefer("focus_num").length() > 0 && JYBConversionUtils.getDataFromSharedPrefer("funs_num").length() > 0
					&& JYBConversionUtils.getDataFromSharedPrefer("pro_collect_num").length() > 0) {
				focusCountView.setText(JYBConversionUtils.getDataFromSharedPrefer("focus_num"));
				focusCountView.setLineSpacing(0, 1);
				fansCountView.setText(JYBConversionUtils.getDataFromSharedPrefer("funs_num"));
				fansCountView.setLineSpacing(0, 1);
				collectCountView.setText(JYBConversionUtils.getDataFromSharedPrefer("pro_collect_num"));
				collectCountView.setLineSpacing(0, 1);
			}
		}
		// The jiugongge row shows whenever its stored text is non-empty, logged in or not.
		if (!JYBConversionUtils.getDataFromSharedPrefer("jiugongge").isEmpty()) {
			jiugonggeText.setText(JYBConversionUtils.getDataFromSharedPrefer("jiugongge"));
			jiugonggeLayout.setVisibility(View.VISIBLE);
		} else {
			jiugonggeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Every view used by refreshUi, onResume and the response handlers is bound here, so those
	 * methods need this to have run first. Header, rows and tab button all route clicks to
	 * onClick; grid cells get their own listeners in GridAdapter.
	 */
	@Override
	public void initViews() {
		super.initViews();
		tabButton = ((RadioButton) getActivity().findViewById(R.id.radio_button_four));
		daRenBadge = ((ImageView) rootView.findViewById(R.id.id_mine_darenBadge));
		settingIcon = ((ImageView) rootView.findViewById(R.id.id_mine_settings));
		msgIcon = ((ImageView) rootView.findViewById(R.id.id_mine_msg));
		levelIcon = ((ImageView) rootView.findViewById(R.id.id_mine_level_icon));
		avatarView = ((JYBCircleImageView) rootView.findViewById(R.id.id_mine_avatar));
		vipBadge = ((AspectRatioImageView) rootView.findViewById(R.id.id_mine_vip_badge));
		nickNameView = ((JYBTextView) rootView.findViewById(R.id.id_mine_name));
		phoneView = ((JYBTextView) rootView.findViewById(R.id.id_mine_phone));
		userCenterLayout = ((LinearLayout) rootView.findViewById(R.id.id_personal_setting));
		resumeLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_resume));
		cardsLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_cards));
		divider1 = rootView.findViewById(R.id.id_divider_10pt);
		divider2 = rootView.findViewById(R.id.id_divider_1pt_2);
		adLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_ad_layout));
		divider3 = rootView.findViewById(R.id.id_divider_1pt_3);
		qrCodeLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_er_weima));
		connLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_conn_center));
		atMsgBadge = (JYBTextView) rootView.findViewById(R.id.id_mine_at_msg_badge);
		payPasswordLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_paypassword));
		settingsLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_settings_layout));
		safetyLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_safaty));
		promoText = ((JYBTextView) rootView.findViewById(R.id.id_mine_promo_text));

		statusLayout = ((RelativeLayout) rootView.findViewById(R.id.id_mine_status_bg));
		focusCountView = ((JYBTextView) rootView.findViewById(R.id.id_mine_focus_count));
		collectCountView = ((JYBTextView) rootView.findViewById(R.id.id_mine_collect_count));
		fansCountView = ((JYBTextView) rootView.findViewById(R.id.id_mine_fans_count));
		collectLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_collect));
		fansLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_fans));
		focusLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_focus));
		infoLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_info_layout));
		gridView = ((JYBLineGridView) rootView.findViewById(R.id.id_mine_grid));
		ordersLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_orders));
		loginInfoLayout = ((LinearLayout) rootView.findViewById(R.id.id_mine_login_layout));
		jiugonggeText = ((TextView) rootView.findViewById(R.id.id_center_jgg_text));
		jiugonggeLayout = ((LinearLayout) rootView.findViewById(R.id.id_center_jgg_layout));

		tabButton.setOnClickListener(this);
		settingIcon.setOnClickListener(this);
		userCenterLayout.setOnClickListener(this);
		resumeLayout.setOnClickListener(this);
		cardsLayout.setOnClickListener(this);
		adLayout.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		connLayout.setOnClickListener(this);
		msgIcon.setOnClickListener(this);
		payPasswordLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		safetyLayout.setOnClickListener(this);
		focusLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		ordersLayout.setOnClickListener(this);
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
	}

	/**
	 * Starts a fetch only when a session id is stored. The promo texts are hidden only when both
	 * views exist, while divider3 is hidden every time.
	 */
	public void refreshData() {
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0)
			requestData();
		if (promoTextExtra != null && promoText != null) {
			promoText.setVisibility(View.GONE);
			promoTextExtra.setVisibility(View.GONE);
		}
		divider3.setVisibility(View.GONE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the screen for the clicked view. Rows wrapped in checkLogined open only while logged
	 * in; the collection, focus, fans, settings, ad and safety rows open without that check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_personal_setting:
			// Also needs a stored user_id, which is passed on to JYBCenterActivity; that screen
			// slides down in instead of from the side.
			if (JYBConversionUtils.checkLogined(getActivity()) && JYBConversionUtils.getDataFromSharedPrefer("user_id").length() > 0) {
				if (JYBConversionUtils.checkLogined(getActivity())) {
					Intent msgIntent = new Intent();
					msgIntent.setClass(getActivity(), JYBCenterActivity.class);
					msgIntent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
					startActivity(msgIntent);
					getActivity().overridePendingTransition(R.anim.down_in, 0);
				}
			}
			break;
		case R.id.id_mine_msg:
			JYBConversionUtils.skipToMsgManager(getActivity());
			// The badge is hidden on leaving for the message screen; showMsgCount in the next user
			// info answer may show it again.
			if (atMsgBadge != null && atMsgBadge.getVisibility() == View.VISIBLE)
				atMsgBadge.setVisibility(View.GONE);
			break;
		case R.id.id_mine_settings_layout:
			Intent settingsIntent = new Intent(getActivity(), JYBSettingActivity.class);
			settingsIntent.putExtra("title", "设置");
			getActivity().startActivity(settingsIntent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.id_mine_focus:
			Intent intent = new Intent(getActivity(), JYBFocusAndFansActivity.class);
			intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			// Focus and fans open the same screen with the stored user_id; flag 1 for the focus
			// row and flag 2 for the fans row tells them apart.
			intent.putExtra("flag", 1);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.id_mine_fans:
			intent = new Intent(getActivity(), JYBFocusAndFansActivity.class);
			intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			intent.putExtra("flag", 2);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.id_mine_collect:
			Intent jybIntent1 = new Intent(getActivity(), JYBMyCollectActivity.class);
			startActivity(jybIntent1);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.radio_button_four:
			// The tab click does nothing here but set this static flag.
			LoginSession.prefsEnabled = true;
			break;
		case R.id.id_mine_resume:
			if (JYBConversionUtils.checkLogined(getActivity())) {
				Intent jybIntent2 = new Intent(getActivity(), JYBHtmlActivity.class);
				// The web page gets the session id and user id as query values, read at click
				// time.
				jybIntent2.putExtra("url",
						"https://www.app.example/acshare/jianli?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&user_id="
								+ JYBConversionUtils.getDataFromSharedPrefer("user_id"));
				startActivity(jybIntent2);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.id_mine_conn_center:
			if (JYBConversionUtils.checkLogined(getActivity())) {
				Intent jybIntent = new Intent(getActivity(), JYBConnCenterActivity.class);
				startActivity(jybIntent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.id_mine_cards:// 会员卡
			if (JYBConversionUtils.checkLogined(getActivity())) {
				Intent jybIntent2 = new Intent(getActivity(), JYBMyCardsActivity.class);
				startActivity(jybIntent2);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.id_mine_paypassword:// 密码管理
			if (JYBConversionUtils.checkLogined(getActivity())) {
				// Password management reuses the settings screen; only the title extra differs
				// from the settings row.
				Intent sIntent = new Intent(getActivity(), JYBSettingActivity.class);
				sIntent.putExtra("title", "密码管理");
				getActivity().startActivity(sIntent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.id_mine_ad_layout:// 广告
			Intent jybIntent4 = new Intent(getActivity(), JYBAdvertisingActivity.class);
			startActivity(jybIntent4);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.id_mine_safaty:// 安全保障
			Intent jybIntent5 = new Intent(getActivity(), JYBHtmlActivity.class);
			// The link comes from the phonesafety preference; the + "" turns a null value into the
			// text "null".
			jybIntent5.putExtra("url", JYBConversionUtils.getDataFromSharedPrefer("phonesafety") + "");
			jybIntent5.putExtra("title", "安全保障");
			startActivity(jybIntent5);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates without a parent, so layout parameters from a container are not applied to the
	 * root. The fragment registers with EventBus before initFragment runs; onDestroy undoes the
	 * registration.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_center_layout, null);
		instance = this;
		EventBus.getDefault().register(this);
		initFragment();
		return this.rootView;

	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops further events from reaching a fragment that
		// is being torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name. Only code 1
	 * refetches, and this path skips the session check that refreshData makes.
	 */
	public void onEventMainThread(MessageEvent event) {
		if (event != null && event.getCode() == 1) {
			requestData();
		}
	}

	/**
	 * Sets badges and name from preferences, then refreshUi repaints, then the fetch is posted 100
	 * ms later, so stored values are on screen before any answer arrives.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (JYBConversionUtils.getDataFromSharedPrefer("is_daren") != null && JYBConversionUtils.getDataFromSharedPrefer("is_daren").equals("1")) {
			daRenBadge.setVisibility(View.VISIBLE);
		} else {
			daRenBadge.setVisibility(View.GONE);
		}
		// An empty count, or one that parses to 0, hides the @ badge; a non-numeric stored value
		// makes Integer.valueOf throw NumberFormatException. A positive count leaves the badge's
		// visibility as it was.
		if (JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count").length() == 0 || Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count")) == 0)
			atMsgBadge.setVisibility(View.GONE);
		if (nickNameView != null) {
			// When logged in, refreshUi a few lines down overwrites this raw name and shortens
			// names of 12 or more characters.
			nickNameView.setText(JYBConversionUtils.getDataFromSharedPrefer("nick_name"));
		}
		if (atMsgBadge != null) {
			atMsgBadge.setTextColor(JYBConversionUtils.getColorById(R.color.jud_lightred));
		}
		JYBConversionUtils.setShapeColor(atMsgBadge, R.color.jud_caozuoxiaoxi_topreddian);
		refreshUi();
		// The runnable runs on the handler's looper as a callback message and bypasses the 1044
		// switch.
		handler.postDelayed(new Runnable() {
			public void run() {
				refreshData();
			}
		}, 100);
	}

	/**
	 * The self page's grid of shortcuts to the account's own screens: deal records, monthly bill,
	 * products falling due, awards and recent reads.
	 */
	static class GridAdapter extends BaseAdapter {
		/**
		 * TITLES and SCREENS are parallel: the cell at a position shows TITLES[position] and opens
		 * SCREENS[position], so position 1 shows 月账单 and opens JYBMonthlyBillActivity. Both arrays
		 * must keep the same length and order, because getCount takes its count of 5 from TITLES
		 * alone.
		 */
		private static final String[] TITLES = { "交易记录", "月账单", "到期产品", "我的奖励", "最近阅读" };
		private static final Class<?>[] SCREENS = { JYBDealDetailsActivity.class, JYBMonthlyBillActivity.class,
				JYBDaoQiActivity.class, JYBMyAwardActivity.class, JYBRecentReadActivity.class };
		/**
		 * The class is static, so it holds the fragment only through this field and uses it to
		 * inflate cells and start screens.
		 */
		final JYBSelfFragment fragment;

		GridAdapter(JYBSelfFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Object getItem(int position) {
			return TITLES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled cell keeps its view but gets the title and a new listener for the current
			// position, so a reused cell never opens the screen of its former position.
			if (convertView == null) {
				convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.jyb_self_grid_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.jyb_self_grid_title)).setText(TITLES[position]);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A cell opens its screen only while logged in, like the gated rows in
					// onClick.
					if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
						fragment.startActivity(new Intent(fragment.getActivity(), SCREENS[position]));
						fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
			});
			return convertView;
		}
	}
}
