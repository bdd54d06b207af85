/*
 * Composes and sends a new post, an edit of an existing post, a reply or a comment, with optional
 * images for posts. initData reads the launch extras and picks a mode from the flag extra. Modes
 * 1000 and 2000 send a comment whose reply arrives as handler message 1028. Modes 2001 to 2003
 * return the text as the activity result, and 10086 and 10087 pass it to another screen's static
 * instance. Any other value posts, or edits when isEditHotTopic is set: UploadImageAsycn tasks
 * upload the images in the shared JYBBimp lists, the last task to finish starts commitContent or
 * updateCommentDongTai, and their results return through publicHandler as 1088 or 1135. While the
 * screen is visible a Timer autosaves the draft to SharedPreferences, and a chosen fund comes back
 * from JYBSelectFundActivity through static fields that onResume reads.
 */
package com.elsavik.garvavex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBPublicBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.garvavex.jyb.beans.utils.JYBHttpUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBNoScrollGridView;
import com.garvavex.jyb.view.JYBProgressBar;
import com.garvavex.jyb.view.JYBTextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JYBPublicActivity extends JYBBaseActivity implements View.OnClickListener {
	private JYBTextView jyb_back, jyb_search;
	private JYBTextView jyb_add_fund;
	private JYBNoScrollGridView jyb_noScrollgridview;
	private ImageGridAdapter imageGridAdapter;
	private int[] screen = null;
	/**
	 * Set in onCreate so other classes can reach the current screen through a static reference.
	 */
	public static JYBPublicActivity instance = null;
	private JYBPublicBean jhCircleGetstate = null;
	private JYBCommentBean commentBean = null;
	/**
	 * Both come from intent extras: msg_id names the entry being replied to or edited, and type is
	 * passed on to getSendComment.
	 */
	private String msg_id = null, type = null;
	private List<JYBJhCircleIndexBean.Img> images = null;
	private JYBEditText jyb_content_public = null;
	private JYBTextView jyb_jijin_title, jyb_add;
	private RelativeLayout jyb_rl_images;
	/**
	 * Mode selector from the "flag" extra, 0 when absent; initData, onClick, the 1028 handler
	 * branch and the back-key dialog all switch on it.
	 */
	private int flag = 0;
	private String hint = null;
	/**
	 * Caret offset where onActivityResult inserts a returned name. Only that method changes it,
	 * moving it past each inserted name.
	 */
	private int index = 0;
	/**
	 * Static draft text. initWidget restores it into the box when it is non-empty, and each send
	 * tap clears it.
	 */
	public static String mySendContent = "";

	private boolean isEditHotTopic = false;// 编辑动态

	private String showcontent;// 编辑动态
	private Timer mTimer;

	/**
	 * Static signals that other screens read after this one finishes; refreshFriend is set on a
	 * successful post or edit.
	 */
	public static boolean refreshFriend = false;
	public static boolean refreshDiscussComment = false;
	public static boolean refreshCommentComent = false;
	/**
	 * Funds picked in the fund selector, keyed by FundName; addColorToText looks them up to build
	 * click targets.
	 */
	private HashMap<String, SearchAllBean.Content.Value> values;

	private String content;
	/**
	 * Fund chosen in JYBSelectFundActivity; onResume consumes it when that activity raises its
	 * refresh flag.
	 */
	public static SearchAllBean.Content.Value item = null;
	public static boolean refreshPublicDiscuss = false;

	// 编辑动态
	private String oldstr, newstr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_public_activity);
		instance = this;
		init();
		JYBConversionUtils.clearUpAddressSdcardCache();
		// isEditHotTopic and showcontent are assigned only in initData, so this branch depends on
		// init() having filled them.
		if (isEditHotTopic) {
			if (showcontent != null && showcontent.length() > 0) {
				// Example: "hi <a href='u&title=Tip'>Tip<a>" gives oldstr "<a
				// href='u&title=Tip'>Tip<a>" and newstr "Tip", so the box shows "hi Tip". The text
				// must contain "&title=" and a later "'>".
				if (showcontent.contains("<a>")) {
					oldstr = showcontent.substring(showcontent.indexOf("<a"),
							showcontent.lastIndexOf("<a>") + 3);
					newstr = showcontent.substring(
							showcontent.indexOf("&title=") + 7,
							showcontent.indexOf("'>"));
					showcontent = showcontent.replace(oldstr, newstr);

				}
				jyb_content_public.setText(showcontent);
			}
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_back = (JYBTextView) findViewById(R.id.jyb_back);
		jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
		jyb_content_public = (JYBEditText) findViewById(R.id.jyb_content_public);
		jyb_noScrollgridview = (JYBNoScrollGridView) findViewById(R.id.jyb_noScrollgridview);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_add = (JYBTextView) findViewById(R.id.jyb_add);
		jyb_rl_images = (RelativeLayout) findViewById(R.id.jyb_rl_images);
		jyb_add_fund = (JYBTextView) findViewById(R.id.jyb_add_fund);
		values = new HashMap<String, SearchAllBean.Content.Value>();
		jyb_content_public.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Brings back text kept in the static mySendContent, for example a draft from an earlier
		// opening of this screen.
		if (!JYBConversionUtils.isNullOrEmpter(mySendContent)) {

			jyb_content_public.setText(mySendContent + "");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1200 carries a "name" extra, which is inserted at the saved caret followed
		// by a space.
		if (resultCode == 1200) {
			String name = data.getStringExtra("name");
			if (name != null && name.length() > 0) {
				StringBuffer stringBuffer = new StringBuffer(jyb_content_public
						.getText().toString());
				// The caret is clamped to the text length. Example: text "abc", index 10, name
				// "Tom" clamps to 3, gives "abcTom ", and moves the selection and index to 7.
				index = Math.min(index, stringBuffer.length());
				jyb_content_public.setText(stringBuffer.insert(index,
						name + " ").toString());
				jyb_content_public.setSelection(index + name.length() + 1);
				index = index + name.length() + 1;
			}
		}
	}

	/**
	 * Tick counter for the autosave timer; onResume resets it to 1.
	 */
	private int j = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// With j at 1 and the timer's first tick at once, j reaches 20 at about 18 seconds, the
		// first autosave.
		j = 1;
		if (mTimer == null) {
			startTimer();
		}
		// Redraws the image grid after a delay so it shows whatever JYBBimp.bmp holds on return
		// from the image picker.
		publicHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imageGridAdapter.notifyDataSetChanged();
			}
		}, 800);
		// The fund selector raises its own static flag. Clearing it first makes the fund be
		// appended only once per return.
		if (JYBSelectFundActivity.refreshPublicDiscuss == true) {
			JYBSelectFundActivity.refreshPublicDiscuss = false;
			if (item != null) {
				values.put(item.FundName, item);

				content = "";
				// Example: FundName "Alpha" and FundCode "000001" append "@Alpha(000001) "; the
				// trailing space ends the mention, which addColorToText relies on.
				content += "@" + item.FundName + "(" + item.FundCode + ")"
						+ " ";

				jyb_content_public.setText(jyb_content_public.getText()
						.toString() + content);
				jyb_content_public.setSelection(jyb_content_public.getText()
						.toString().length());
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The text and images to edit are read from statics in JYBConversionUtils, not from the
		// intent.
		showcontent = JYBConversionUtils.getContent();
		flag = getIntent().getIntExtra("flag", 0);
		msg_id = getIntent().getStringExtra("msg_id");
		type = getIntent().getStringExtra("type");
		images = JYBConversionUtils.getImages();
		hint = getIntent().getStringExtra("hint");
		isEditHotTopic = getIntent().getBooleanExtra("isEditHotTopic", false);
		if (isEditHotTopic) {
			jyb_jijin_title.setText("编辑动态");
		}
		jyb_back.setOnClickListener(this);
		jyb_search.setOnClickListener(this);
		jyb_add_fund.setOnClickListener(this);
		imageGridAdapter = new ImageGridAdapter();
		jyb_noScrollgridview.setAdapter(imageGridAdapter);
		screen = JYBConversionUtils.screenWidth();
		threads = new ArrayList<UploadImageAsycn>();
		if (flag == 2001) {
			if (showcontent != null && showcontent.length() > 0) {
				jyb_content_public.setText("");
			}
		}
		// Starts with empty upload lists. JYBBimp.bmp is not reset here; onDestroy resets it.
		JYBBimp.upAddress = new ArrayList<>();
		JYBBimp.drr = new ArrayList<>();
		if (isEditHotTopic) {
			if (images != null && images.size() != 0) {
				for (int i = 0; i < images.size(); i++) {
					// Keeps only images whose 130x130 thumbnail loads and whose URL holds "_new",
					// the marker that onClick puts into upload keys.
					if (getBitmapByUrl(images.get(i).bimg + "!130x130xc") != null) {
						if (images.get(i).bimg.contains("_new")) {
							// Takes the text after the last "_new", the same suffix onClick
							// appends from drr, and stores it in both upAddress and drr so the two
							// lists stay index-aligned.
							String path = images.get(i).bimg
									.substring(images.get(i).bimg
											.lastIndexOf("_new") + 4);
							if (path != null && path.length() != 0) {
								setBitmapToImageView(images.get(i).bimg
										+ "!130x130xc");
								JYBBimp.upAddress.add(path);
								JYBBimp.drr.add(path);
							}
						}

					}
				}
			}
		}

		jyb_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (JYBBimp.bmp != null) {
					// Only the trailing "add" cell, at index bmp.size(), opens the image picker.
					// Taps on image cells do nothing here, and with bmp null no tap does anything.
					if (position == JYBBimp.bmp.size()) {
						Intent i = new Intent(JYBPublicActivity.this,
								JYBSelectImgActivity.class);
						startActivity(i);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
					}
				}

			}
		});
		// Reply modes hide the image area and clear the box. Forwarding modes also use the hint
		// extra as the title, which shows "null" when the extra is missing.
		switch (flag) {
		case 1000:// 回复
		case 2000:
			jyb_content_public.setText("");
			jyb_jijin_title.setText("回复");
			jyb_rl_images.setVisibility(View.GONE);
			break;
		case 2001:
		case 2002:
		case 2003:
		case 10086:
		case 10087:
			jyb_content_public.setText("");
			jyb_rl_images.setVisibility(View.GONE);
			jyb_jijin_title.setText(hint + "");
			break;
		default:
			// Only a plain new post restores the saved draft; an edit keeps the text from
			// onCreate.
			if (!isEditHotTopic) {
				showContentText();
			}
		}
		// onResume also starts the timer, and the null check keeps a second Timer from being
		// created.
		if (mTimer == null) {
			startTimer();
		}

	}

	private void commitContent(final String content) {
		// showcontent is shared with onCreate and the worker thread, which rewrites it before
		// sending.
		showcontent = content;
		showLoading();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// When a topic is active, its visible title is replaced with topicmsg before
					// the content is sent.
					if (JYBConversionUtils.topictitle != null) {
						showcontent = showcontent.replace(
								JYBConversionUtils.topictitle,
								JYBConversionUtils.topicmsg);

					}
					// Posts to the base URL with the stored user id, "1", the content and the
					// comma-joined image keys, then parses the JSON reply into JYBPublicBean.
					String result = JYBHttpUtils.sendPostMessage(new URL(
							JYBMapToUrlUtils.getBaseUrl()), JYBAllMethodUrl
							.getPublicMapUrl("", JYBConversionUtils
									.getDataFromSharedPrefer("user_id"),
									1 + "", showcontent, imagesUri, "", ""),
							"utf-8");
					result = JYBConversionUtils.getJsonString(result);
					publicHandler
							.sendMessage(publicHandler
									.obtainMessage(
											1088,
											new Gson()
													.fromJson(
															result.trim(),
															JYBPublicBean.class)));
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, such as a network or parse error, sends 1088 with no object,
					// which the handler shows as a failed post.
					publicHandler.sendEmptyMessage(1088);
				}
			}
		}).start();
	}

	/**
	 * 编辑动态
	 */
	public void updateCommentDongTai(final String content) {
		showcontent = content;
		showLoading();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (JYBConversionUtils.topictitle != null) {
						showcontent = showcontent.replace(
								JYBConversionUtils.topictitle,
								JYBConversionUtils.topicmsg);
					} else {
						// With no active topic, the link markup that onCreate hid is put back, so
						// the server gets the original link.
						if (newstr != null && newstr.length() > 0) {
							showcontent = showcontent.replace(newstr, oldstr);
						}
					}
					// Same request shape as commitContent, but through getUpdatePublicTopicMap
					// with "2" and msg_id so the existing entry is updated; results arrive as
					// 1135.
					String result = JYBHttpUtils.sendPostMessage(new URL(
							JYBMapToUrlUtils.getBaseUrl()), JYBAllMethodUrl
							.getUpdatePublicTopicMap("0", JYBConversionUtils
									.getDataFromSharedPrefer("user_id"),
									1 + "", showcontent, imagesUri + "", "",
									"", "2", msg_id), "utf-8");
					result = JYBConversionUtils.getJsonString(result);
					publicHandler
							.sendMessage(publicHandler
									.obtainMessage(
											1135,
											new Gson()
													.fromJson(
															result.trim(),
															JYBPublicBean.class)));
				} catch (Exception e) {
					e.printStackTrace();
					publicHandler.sendEmptyMessage(1135);
				}
			}
		}).start();
	}

	/**
	 * Upload tasks still running. Each task removes itself when done, so an empty list means no
	 * upload is pending.
	 */
	private ArrayList<UploadImageAsycn> threads;

	/**
	 * Created when the activity is built on the main thread, so its messages and delayed runnables
	 * run on the UI thread.
	 */
	private Handler publicHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Sent by the last finished upload. The check is repeated because an upload started
			// later could still be pending.
			case 1000:
				if (uploadComplete()) {
					if (isEditHotTopic) {
						updateCommentDongTai(jyb_content_public.getText().toString());
					} else {
						commitContent(jyb_content_public.getText().toString());
					}
				}
				break;
			case 1088:
				// A null object means the worker thread failed before parsing.
				if (msg.obj == null || (JYBPublicBean) msg.obj == null) {
					JYBConversionUtils.showToast("发表失败，请重新发送");
					cancelLoading();
				} else {
					jhCircleGetstate = (JYBPublicBean) msg.obj;
					if (jhCircleGetstate.code == 0) {
						// On success code 0, the closing steps run after 1300 ms. The topic link
						// is copied only when a topic title is set.
						publicHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (JYBConversionUtils.topictitle != null
										&& JYBConversionUtils.topictitle
										.length() != 0) {
									JYBConversionUtils.copylink(
											JYBConversionUtils.topicurl,
											JYBPublicActivity.this);
								}
								// The timer is stopped before the draft is cleared so that no
								// later tick saves text again.
								if (mTimer != null) {
									mTimer.cancel();// 定时器清空
									mTimer = null;
								}
								cleanContentText();
								cancelLoading();
								refreshFriend = true;
								JYBConversionUtils.showToast("发表动态成功");
								JYBFriendFragment.needRefresh = true;
								finish();
								overridePendingTransition(0,
										R.anim.out_from_bottom);
							}
						}, 1300);
					} else {
						cancelLoading();
						JYBConversionUtils.showToast(jhCircleGetstate.msg + "");
					}
				}
				break;
			case 1135:
				if (msg.obj == null || (JYBPublicBean) msg.obj == null) {
					JYBConversionUtils.showToast("发表失败，请重新发送");
					cancelLoading();
				} else {
					jhCircleGetstate = (JYBPublicBean) msg.obj;
					// Unlike a new post, a successful edit does not clear the saved draft; it also
					// marks the detail screen's hot list for refresh.
					if (jhCircleGetstate.code == 0) {
						publicHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (JYBConversionUtils.topictitle != null
										&& JYBConversionUtils.topictitle
										.length() != 0) {
									JYBConversionUtils.copylink(
											JYBConversionUtils.topicurl,
											JYBPublicActivity.this);
								}
								cancelLoading();
								refreshFriend = true;
								JYBFriendFragment.needRefresh = true;
								JYBDynamicDetailsActivity.refreshHotFragment = true;
								JYBConversionUtils.showToast("编辑动态成功");
								finish();
								overridePendingTransition(0,
										R.anim.out_from_bottom);
							}
						}, 1300);
					} else {
						cancelLoading();
						JYBConversionUtils.showToast(jhCircleGetstate.msg + "");
					}
				}
				break;
			// Reply to comment(), routed through getDataByUrl. Only modes 1000 and 2000 handle it.
			case 1028:
				switch (flag) {
				case 1000:
					cancelLoading();
					// With no object, only the loading indicator is cancelled and the screen stays
					// open.
					if (msg.obj != null
							&& (JYBCommentBean) msg.obj != null) {
						commentBean = (JYBCommentBean) msg.obj;
						refreshDiscussComment = true;
						// The returned bean is overwritten with the local text, a like count of
						// "0" and the nickname and photo from stored preferences.
						commentBean.data.comment = jyb_content_public
								.getText().toString() + "";
						commentBean.data.like_num = 0 + "";
						commentBean.data.nick_name = JYBConversionUtils
								.getDataFromSharedPrefer("nick_name");
						commentBean.data.photo = JYBConversionUtils
								.getDataFromSharedPrefer("photo");
						JYBConversionUtils.showToast("发表成功");
						cancelLoading();
						finish();
						overridePendingTransition(0,
								R.anim.out_from_bottom);
					}
					break;
				case 2000:
					cancelLoading();
					if (msg.obj != null
							&& (JYBCommentBean) msg.obj != null) {
						commentBean = (JYBCommentBean) msg.obj;
						JYBConversionUtils.showToast("发表成功");
						commentBean.data.comment = jyb_content_public
								.getText().toString() + "";
						commentBean.data.like_num = 0 + "";
						commentBean.data.nick_name = JYBConversionUtils
								.getDataFromSharedPrefer("nick_name");
						commentBean.data.photo = JYBConversionUtils
								.getDataFromSharedPrefer("photo");
						// Mode 2000 also stamps the current time in milliseconds, as a string, as
						// create_time.
						commentBean.data.create_time = System
								.currentTimeMillis() + "";
						JYBDynamicDetailsActivity.refreshHotFragment = true;
						finish();
						overridePendingTransition(0,
								R.anim.out_from_bottom);
					}
					break;
				}
				break;
			}
			return false;
		}
	});

	/**
	 * num indexes drr in step with upAddress during the upload loop. i keeps counting across sends
	 * and is mixed into each key so the keys differ.
	 */
	private int num = 0;
	private int i = 0;
	/**
	 * Comma-joined storage keys of the images in the current send, sent as the post's image field.
	 */
	private String imagesUri = "";
	private SharedPreferences sharedPrefrences;
	private SharedPreferences.Editor editor;
	/**
	 * SharedPreferences file that holds the autosaved draft under "content".
	 */
	private final static String FILENAME = "savefilename";

	/**
	 * 回复评论
	 * 
	 * @param content
	 */
	public void comment(String content) {
		// Empty text is ignored; otherwise the request is sent with message code 1028 so the reply
		// reaches that handler branch.
		if (content != null && content.length() != 0) {
			String loadUrl = JYBAllMethodUrl.getSendComment(msg_id, type,
					content, "");
			getDataByUrl(
					loadUrl,
					publicHandler,
					1028,
					false,
					JYBConversionUtils
							.getDataFromSharedPrefer("user_id")
							+ "@comment");
		}
	}

	private JYBProgressBar jybProgressBar;
	private long clickTime = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Send button. Blank text only shows a toast; otherwise the progress dialog shows and the
		// static draft is cleared.
		case R.id.jyb_search:
			if (jyb_content_public.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(jyb_content_public
							.getText().toString())) {
				jybProgressBar = JYBProgressBar.createDialog(this);
				jybProgressBar.show();
				mySendContent = "";
				switch (flag) {
				case 1000:
				case 2000:
					showLoading();
					comment(jyb_content_public.getText().toString() + "");
					break;
				// Forwarding modes return the text as the activity result, using the same code as
				// the flag.
				case 2001:
					Intent intent2 = new Intent();
					intent2.putExtra("content", jyb_content_public.getText()
							.toString());
					setResult(2001, intent2);
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);
					break;
				case 2002:
					Intent it = new Intent();
					it.putExtra("content", jyb_content_public.getText()
							.toString());
					setResult(2002, it);
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);
					break;
				case 2003:
					Intent it2 = new Intent();
					it2.putExtra("content", jyb_content_public.getText()
							.toString());
					setResult(2003, it2);
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);
					break;
				// The text goes to the friend screen's live instance, if one exists; the screen
				// closes either way.
				case 10086:
					if (JYBFriendFragment.instance != null) {
						JYBFriendFragment.instance.sendComment(jyb_content_public
								.getText().toString());
					}
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);
					break;

				case 10087:
					if (JYBCenterActivity.instance != null) {
						JYBCenterActivity.instance.sendContent = jyb_content_public
								.getText().toString();
						JYBCenterActivity.instance.comment(jyb_content_public
								.getText().toString());
					}
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);
					break;
				default:
					if (jyb_content_public.getText() != null
							&& !JYBConversionUtils
									.isNullOrEmpter(jyb_content_public
											.getText().toString())) {
						showLoading();
						// Debounce: when images are attached, a second tap within 1000 ms of the
						// last counted tap leaves the switch without uploading again.
						if (JYBBimp.drr != null && JYBBimp.drr.size() > 0) {
							if (clickTime == 0) {
								clickTime = System.currentTimeMillis();
							} else {
								if (System.currentTimeMillis() - clickTime > 1000) {

									clickTime = System.currentTimeMillis();
								} else {
									break;
								}
							}
							num = 0;
							imagesUri = "";
							for (String path : JYBBimp.upAddress) {
								i++;
								long time = System.currentTimeMillis();
								// Example: user id 7, time 1000 and i becoming 1 give
								// "/uploads/<date>/7_1001_new" plus drr[0]; initData later
								// recovers that suffix from "_new".
								String save_key = File.separator
										+ "uploads"
										+ File.separator
										+ JYBConversionUtils.getDate(time)
										+ File.separator
										+ JYBConversionUtils
												.getDataFromSharedPrefer("user_id")
										+ "_" + (i + time) + "_new"
										+ JYBBimp.drr.get(num);
								imagesUri += (save_key + ",");
								UploadImageAsycn thread = new UploadImageAsycn(
										path, save_key);
								thread.execute();
								threads.add(thread);
								num++;
							}
						}
						// Removes the trailing comma left by the loop, so "a,b," becomes "a,b".
						if (imagesUri.length() > 0)
							imagesUri = imagesUri.substring(0,
									imagesUri.length() - 1);
						// With no images the post goes out at once. Otherwise threads is not
						// empty, because onPostExecute runs later on the UI thread, and message
						// 1000 from the last upload starts the post.
						if (uploadComplete()) {
							if (isEditHotTopic) {
								updateCommentDongTai(jyb_content_public.getText()
										.toString() + "");
							} else {
								commitContent(jyb_content_public.getText()
										.toString() + "");
							}
						}
					} else {
						JYBConversionUtils.showToast("发表内容不能为空!");
					}
					break;
				}
				// Runs after every branch of the mode switch. The network work started above keeps
				// running in the background.
				cancelLoading();
				jybProgressBar.dismiss();
			} else {
				JYBConversionUtils.showToast("发表内容不能为空!");
			}
			break;
		// The on-screen back button asks for confirmation and closes without saving a draft.
		case R.id.jyb_back:// 返回
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("确认退出编辑？");
			dialog.setTitle("提示");
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);

				}
			});
			dialog.create().show();
			break;
		// Opens the fund selector; the chosen fund comes back through the static item and flag
		// that onResume reads.
		case R.id.jyb_add_fund:
			Intent intent1 = new Intent(this, JYBSelectFundActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		}
	}

	/**
	 * Shows one cell per bitmap in JYBBimp.bmp, followed by a final "add photo" cell.
	 */
	private class ImageGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Example: 3 bitmaps give 4 cells, the last one being the add cell. A null list gives
			// only the add cell.
			if (JYBBimp.bmp == null) {
				return 1;
			} else {
				return (JYBBimp.bmp.size() + 1);
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			// Square cells, a quarter of the screen width less 60 dp. Example: 1080 px width with
			// 60 dp equal to 180 px gives 225 px cells.
			RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(
					(screen[0] - JYBConversionUtils
							.dp2px(JYBPublicActivity.this, 60)) / 4,
					(screen[0] - JYBConversionUtils
							.dp2px(JYBPublicActivity.this, 60)) / 4);
			if (position == getCount() - 1) {
				view = layoutInflater.inflate(R.layout.jyb_public_gridview_item,
						null);
				ImageView jyb_img = (ImageView) view
						.findViewById(R.id.item_grid_image);
				jyb_img.setLayoutParams(lllp);
				jyb_img.setImageResource(R.drawable.add_photo);
				// The separate add hint shows only when no image is attached.
				if (getCount() == 1) {
					jyb_add.setVisibility(View.VISIBLE);
				} else {
					jyb_add.setVisibility(View.GONE);
				}

			} else {
				view = layoutInflater.inflate(R.layout.jyb_public_gridview_item,
						null);
				ImageView jyb_img = (ImageView) view
						.findViewById(R.id.item_grid_image);
				ImageView delete_image = (ImageView) view
						.findViewById(R.id.delete_image);
				delete_image.setVisibility(View.VISIBLE);
				delete_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removes the same index from drr, bmp and upAddress so the three parallel
						// lists stay aligned for the upload loop.
						JYBBimp.drr.remove(position);
						JYBBimp.bmp.remove(position);
						JYBBimp.upAddress.remove(position);
						imageGridAdapter.notifyDataSetChanged();
					}
				});

				jyb_img.setImageBitmap(JYBBimp.bmp.get(position));
				jyb_img.setLayoutParams(lllp);

			}
			return view;
		}

	}

	/**
	 * Uploads one image under its storage key on a background thread, then reports completion on
	 * the UI thread.
	 */
	private class UploadImageAsycn extends AsyncTask<Void, Void, String> {

		private String imgPath = "";
		private String save_key = "";

		public UploadImageAsycn(String path, String save_key) {
			super();

			// A "_tmp." in the path is replaced with ".", so the file with that name is the one
			// uploaded.
			this.imgPath = path.replace("_tmp.", ".");
			this.save_key = save_key;
		}

		@Override
		protected String doInBackground(Void... params) {
			JYBUploadImage.new_uploadImage(imgPath, save_key);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Removing itself before the check lets the last task to finish see an empty list and
			// trigger the send.
			threads.remove(this);
			if (uploadComplete()) {
				publicHandler.sendEmptyMessage(1000);
			}
		}

	}

	/**
	 * True when no upload is pending, including before any upload has started.
	 */
	public boolean uploadComplete() {
		return threads.isEmpty();
	}

	@Override
	public void onBackPressed() {
		JYBConversionUtils.hideInputMethod(this);
		publicHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
				overridePendingTransition(0, R.anim.out_from_bottom);

			}
		}, 500);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared image lists so the next opening starts without images; upAddress is
		// reset in initData.
		JYBBimp.drr = new ArrayList<>();
		JYBBimp.bmp = new ArrayList<>();
		JYBBimp.map = new HashMap<>();
	}

	public JYBPublicBean getJhCircleGetstate() {
		return jhCircleGetstate;
	}

	public void setJhCircleGetstate(JYBPublicBean jhCircleGetstate) {
		this.jhCircleGetstate = jhCircleGetstate;
	}

	public JYBCommentBean getCommentBean() {
		return commentBean;
	}

	public void setCommentBean(JYBCommentBean commentBean) {
		this.commentBean = commentBean;
	}

	private char c = 0;

	public SpannableStringBuilder addColorToText(final String content) {
		SpannableStringBuilder ssb = null;
		// The added space ends a mention at the end of the text. Example: "hi @A(1)" yields "hi ",
		// then "@A(1)", then " ".
		String s = content + " ";
		ssb = new SpannableStringBuilder();
		while (s.contains("@")) {
			// 取得"@"之前一段字符串
			final String str = s.substring(0, s.indexOf("@"));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str, "",
					R.color.black, new JYBLinkTextViewClickUtils.Clickable(
							new ClickableTextViewListener(false, null))));
			// 替换前面字符串
			s = s.replaceFirst(str, "");
			// 名字以空格结尾
			final String str1 = s.substring(s.indexOf("@"), s.indexOf(" "));
			if (str1.contains("(") && str1.contains(")")) {
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str1, "",
						R.color.fund_add, new JYBLinkTextViewClickUtils.Clickable(
								new ClickableTextViewListener(true, values
										.get(str1.replaceAll("@", ""))))));
			} else {
				// A mention without parentheses gets the code of the static item appended.
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str1
						+ "(" + item.FundCode + ") ", "", R.color.fund_add,
						new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(true,
								values.get(str1.replaceAll("@", ""))))));
			}
			s = s.replace(str1, "");
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "",
					R.color.black, new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(
							false, null))));

		}
		return ssb;
	}

	/**
	 * Click handler for spans. It opens JYBFundDetailsActivity only when canClick is true, so the
	 * text between mentions is inert.
	 */
	public class ClickableTextViewListener implements View.OnClickListener {
		private boolean canClick;
		private SearchAllBean.Content.Value value;

		public ClickableTextViewListener(boolean canClick, SearchAllBean.Content.Value value) {
			this.canClick = canClick;
			this.value = value;
		}

		@Override
		public void onClick(View v) {
			if (canClick) {
				Intent intent = new Intent(JYBPublicActivity.this,
						JYBFundDetailsActivity.class);
				intent.putExtra("fundId", value.fund_id);
				intent.putExtra("fundCode", value.FundCode);
				intent.putExtra("fundName", value.FundName);
				// An investment_type below 100 opens the details as type 2; any other value opens
				// type 0.
				if (value.investment_type < 100) {
					intent.putExtra("type", 2);

				} else {
					intent.putExtra("type", 0);

				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back always asks for confirmation and consumes the key. A plain post (flag 0)
		// saves its draft before closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("确认退出编辑？");
			dialog.setTitle("提示");
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					if (flag == 0) {
						saveContentText();
					}
					finish();
					overridePendingTransition(0, R.anim.out_from_bottom);

				}
			});
			dialog.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops autosave while hidden; onResume starts a new timer and resets j.
		if (mTimer != null) {
			mTimer.cancel();// 定时器清空
			mTimer = null;
		}
	}

	/**
	 * 开始定时器
	 */
	public void startTimer() {
		if (mTimer == null) {
			mTimer = new Timer();// 建立定时器
		}
		// Ticks every second starting at once on the timer's thread. A save happens whenever j is
		// a multiple of 20, so about every 20 seconds.
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {

				j++;
				if (j % 20 == 0) {
					saveContentText();
				}
			}
		}, 0, 1000);

	}

	/**
	 * 保存正文
	 */
	public void saveContentText() {
		// Overwrites the single "content" entry with the current box text; commit writes it before
		// returning.
		editor = getSharedPreferences(FILENAME, 0).edit();
		editor.putString("content", jyb_content_public.getText().toString());
		editor.commit();
	}

	/**
	 * 清空正文
	 */
	public void cleanContentText() {
		// Empties both stored keys and the box, so a later showContentText restores nothing.
		editor = getSharedPreferences(FILENAME, 0).edit();
		editor.putString("title", "");
		editor.putString("content", "");
		jyb_content_public.setText("");
		editor.commit();
	}

	/**
	 * 读取正文
	 */
	public void showContentText() {
		sharedPrefrences = getSharedPreferences(FILENAME, 0);
		// The fallback is the field content, which is set only after a fund is appended in
		// onResume.
		jyb_content_public.setText(sharedPrefrences.getString("content",
				content));

	}

}
