/*
 * Runs the screen for composing a post: a title field, a RichTextEditor body, an emoji panel,
 * picture picking, @-mentions and topic tags. publishtype sets the screen's hints, its title
 * checks and which SharedPreferences draft file it uses. On send, each picture in the body gets
 * its own UploadImageAsycn task. The last task to finish calls publishContent, which flattens the
 * body into a markup string. A worker thread then posts it, stores the reply in the static
 * publicBean, and signals discussHandler on the main thread. Drafts are saved on pause, back and
 * tv_zancun, restored after a delay in onCreate, and cleared only when a publish succeeds.
 */
package com.elsavik.garvavex.publish;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavex.jyb.beans.JYBPublicBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBBaseActivity;
import com.elsavik.garvavex.JYBSearchUserAndFundActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.publish.emoj.CenterImg;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmojGridViewAdapter;
import com.elsavik.garvavex.publish.emoj.EmojiIndicatorView;
import com.elsavik.garvavex.publish.emoj.EmotionPagerAdapter;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;
import com.elsavik.garvavex.publish.richeditor.RichTextEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds state shared by click handlers, upload tasks and worker threads. The static instance and
 * publicBean let other classes reach the open screen and the last publish reply.
 */
public class JYBPubDiscussActivity extends JYBBaseActivity implements View.OnClickListener {
	int from_childtopic = 0;
	/**
	 * Read from the intent with default 2000; tv_ok only sends anything when this is 2000.
	 */
	private int flag = 0;
	/**
	 * Null, empty or "0" is the topic mode, "1" the question mode and "2" the answer mode. It
	 * picks the draft file, the hints and which title field tv_ok checks.
	 */
	String publishtype = "0";
	String from_answer = "0";
	String pmsg_id = "";//回帖bar_msg_id

	private String msg_title = "";
	private String musttitle = "";
	String content = "";
	/**
	 * Never reassigned in this class, so it stays 1 and the draft save, restore and clear branches
	 * always run.
	 */
	private int operatType = 1;
	/**
	 * SharedPreferences file for the draft; initData swaps it per publishtype so each mode keeps
	 * its own draft.
	 */
	private String topic_cache = "cache_topic";
	String uppath = Environment.getExternalStorageDirectory() + "/jyb/uploads/discuss/";
	/**
	 * Captured from the editor when tv_ok is pressed. Upload tasks pass it with their index to
	 * JYBPubActivity.putUploaded, and it is then flattened by publishContent.
	 */
	List<ContentItem> result = new ArrayList<ContentItem>();// 获取编辑数据
	/**
	 * Count of pictures the current send waits for; compared against completenum by each finished
	 * upload.
	 */
	int imgNum = 0;// 图片数量
	int completenum = 0;// 已完成图片数量

	/**
	 * Written by the worker thread in commentHotTopic or updateCommentHotTopic and read by
	 * discussHandler after the message arrives.
	 */
	public static JYBPublicBean publicBean;
	/**
	 * Built by appending each finished upload's putUploaded result in completion order; reset to
	 * empty at each send.
	 */
	String imagesUri = "";
	String oldstr;
	String newstr;
	String showcontent;
	/**
	 * Set in onCreate before init(), because initWidget, saveContentText and showCacheText use it
	 * as their Context.
	 */
	public static JYBPubDiscussActivity instance;
	String msg_id;
	private String type;
	String title = "";
	String userid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
	/**
	 * Collects every upload task started by a send.
	 */
	private ArrayList<UploadImageAsycn> threads;
	int cat_id;
	private SharedPreferences.Editor editor;

	/**
	 * 1 or 0; toggled by jyb_add_yuanchaung, restored from a draft or the intent, and sent with
	 * each publish.
	 */
	int is_orig = 0;// 是否原创
	public static boolean refreshHotTopicFragment = false;
	/**
	 * The fund picked in JYBSelectFundActivity, handed over as in JYBPubActivity.
	 */
	public static SearchAllBean.Content.Value item = null;
	/**
	 * Set by cleanContentText after a successful publish, so later pause or back events do not
	 * write the cleared draft back.
	 */
	boolean fabiaochenggong = false;
	TextView tv_back;
	private TextView tv_ok;
	private TextView tv_zancun;
	private TextView jyb_jijin_title;
	EditText jyb_content_title;
	TextView ed_name_text;
	private View jyb_title_line;
	RichTextEditor richText;

	ImageView add_emoj;// 添加表情
	RelativeLayout tab_line;
	ImageView jyb_add_fund;// 添加找人
	ImageView jyb_add_yuanchaung;// 添加原创
	ImageView jyb_add_biaoqian;// 添加标签
	ImageView jyb_rl_images;// 添加图片
	protected View mEmotionPanel;
	EmojiIndicatorView ll_point_group;// 表情指示器
	/**
	 * Either 1 or 2, set by initEmotion. It picks the emoji map both for drawing the grid and for
	 * resolving a tapped name to a drawable.
	 */
	int emotion_map_type;
	/**
	 * Created while the activity is constructed, so callbacks run on the main thread and may touch
	 * views even though the request ran on a worker thread.
	 */
	Handler discussHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Dismisses the loading indicator before any branch, so it also goes away on failure.
			cancelLoading();
			if (publicBean != null) {
				if (publicBean.status != null && publicBean.status.succeed != null) {
					int status = Integer.parseInt(publicBean.status.succeed);

					String info = publicBean.status.error_desc;
					if (!JYBConversionUtils.isNullOrEmpter(info)) {
						JYBConversionUtils.showToast(info);
					}
					// Status 1 resets the counters, wipes the draft and closes the screen. Status
					// 3 closes without wiping the draft. Any other status leaves the screen open
					// with only the server's message shown.
					if (status == 1) {
						imgNum = 0;// 图片数量
						completenum = 0;// 已完成图片数量
						cleanContentText();
						finish();
						overridePendingTransition(0, R.anim.jyb_rightout);
					} else if (status == 3) {
						finish();
						overridePendingTransition(0, R.anim.jyb_rightout);
					}
				}
			} else {
				// A null bean means the request returned nothing, so no server message is
				// available.
				JYBConversionUtils.showToast("发布失败");
			}
			return false;
		}
	});

	/**
	 * Builds one emoji page with 7 columns and the given padding used as horizontal spacing.
	 * Vertical spacing is twice the padding, matching the height initEmotion computed. A tap
	 * resolves the name through the current emoji map and passes it to insertFace.
	 */
	private GridView createEmotionGridView(final List<String> emotionNames, int gvWidth, int padding, int itemWidth, int gvHeight) {
		GridView gv = new GridView(this);
		gv.setSelector(android.R.color.transparent);
		gv.setNumColumns(7);
		gv.setPadding(padding, padding, padding, padding);
		gv.setHorizontalSpacing(padding);
		gv.setVerticalSpacing(padding * 2);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth, gvHeight);
		gv.setLayoutParams(params);
		gv.setAdapter(new EmojGridViewAdapter(this, emotionNames, itemWidth, emotion_map_type));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String emotionName = emotionNames.get(position);
				insertFace(EmotionUtils.getEmojiMap(emotion_map_type).get(emotionName), emotionName);
			}
		});
		return gv;
	}

	/**
	 * 删除发布博客接口返回的对象
	 */
	public static void deletePublicBean(String msg_id) {
		if (publicBean != null) {
			if (publicBean.data != null && msg_id.equals(publicBean.data.msg_id)) {
				publicBean = null;
			}
		}
	}

	private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;

	private ViewPager vp_complate_emotion_layout;
	private LinearLayout jyb_jingdian;
	private LinearLayout jyb_custom;
	private String title_cat;
	boolean isEditHotTopic;
	private String richHint = "请输入正文";
	private EmotionPagerAdapter emotionPagerGvAdapter;

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermission() {
		int permission;
		try {
			permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
			return;
		}
		if (permission != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
		} else {
			addPic();
		}
	}

	@Override
	protected void hideInputMethod(View view) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Swaps the keyboard for the emoji panel. ADJUST_NOTHING is set first so the layout does not
	 * resize while the panel takes the keyboard's place. After 100 ms the mode returns to
	 * ADJUST_RESIZE with hidden state, and the keyboard is dismissed.
	 */
	public void hideKeyboard(View view) {
		this.mEmotionPanel.setVisibility(View.VISIBLE);
		add_emoj.setImageResource(R.drawable.jyb_deletetext_login);
		updateSoftInputMethod(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		if (view != null) {
			final IBinder windowBinder = view.getWindowToken();
			// A view that is not attached has no window token, so the keyboard step is skipped but
			// the panel still shows.
			if (windowBinder != null) {
				view.postDelayed(new Runnable() {
					public void run() {
						updateSoftInputMethod(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						((InputMethodManager) JYBPubDiscussActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowBinder, 0);
					}
				}, 100L);
			}
		}
	}

	/**
	 * 初始化表情信息
	 *
	 * @param emotionType 表情类型
	 */
	private void initEmotion(int emotionType) {
		if (emotionType == 2) {
			emotion_map_type = 2;
			jyb_jingdian.setSelected(false);
			jyb_custom.setSelected(true);
		} else {
			emotion_map_type = 1;
			jyb_jingdian.setSelected(true);
			jyb_custom.setSelected(false);
		}
		int screenWidth = DisplayUtils.getScreenWidthPixels(this);
		int padding;
		if (emotionType == 2) {
			padding = DisplayUtils.dp2px(this, 7.0F);
		} else {
			padding = DisplayUtils.dp2px(this, 12.0F);
		}
		// Seven items fill the width after eight paddings: the two grid edges plus six gaps.
		// Example: a 1080 px screen with 36 px padding gives (1080 - 288) / 7 = 113 px per item.
		int your_item_width = (screenWidth - padding * 8) / 7;
		// Three rows plus top and bottom padding plus two vertical gaps of 2 × padding, six
		// paddings in all. With 113 and 36 this gives 339 + 216 = 555 px.
		int gvHeight = your_item_width * 3 + padding * 6;// 7列3行
		List<GridView> gvs = new ArrayList<GridView>();
		List<String> emotionNames = new ArrayList<String>();
		Map<String, Integer> emotions = EmotionUtils.getEmojiMap(emotion_map_type);
		// 遍历存放表情名字的集合
		for (String emojiName : emotions.keySet()) {
			emotionNames.add(emojiName);// 将表情名字存放到新的表情名字集合中
			// 判断，当emotionNames长度达到20的时候，实例化一个表情gridview
			if (emotionNames.size() == 20) {
				GridView gv = createEmotionGridView(emotionNames, screenWidth, padding, your_item_width, gvHeight);// 创建表情GridView
				gvs.add(gv);// 将表情GridView放入表情GridView集合
				// 清空表情名字集合
				emotionNames = new ArrayList<String>();
			}
		}
		// 判断表情名字集合里面是否有表情名字
		if (emotionNames.size() > 0) {
			GridView gv = createEmotionGridView(emotionNames, screenWidth, padding, your_item_width, gvHeight);// 创建表情GridView
			gvs.add(gv);// 将表情GridView放入表情GridView集合
		}
		ll_point_group.initIndicator(gvs.size());// 初始化表情指示器
		emotionPagerGvAdapter = new EmotionPagerAdapter(gvs);// 添加数据
		// A new adapter is set on every call, so switching tabs replaces the pages rather than
		// appending to them.
		vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);
		// 表情界面的LayoutParams
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, gvHeight);
		this.vp_complate_emotion_layout.setLayoutParams(layoutParams);
	}

	private void initRichEdit() {
		jyb_content_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		// A tap on the editor's layout restores the tab line and then routes through hideKeyboard.
		richText.setLayoutClickListener(new RichTextEditor.LayoutClick() {
			@Override
			public void onLayoutClick() {
				mEmotionPanel.setVisibility(View.GONE);
				tab_line.setVisibility(View.VISIBLE);
				add_emoj.setImageResource(R.drawable.jyb_deletetext_login);
				hideKeyboard(richText);
			}
		});
	}

	private void showList(List<ContentItem> datalist) {
		if (datalist != null && datalist.size() > 0) {
			// A draft holding only one blank item returns early, so the body does not take focus
			// and the hint and title-focus steps below are skipped.
			if (datalist.size() == 1 && (datalist.get(0).getContent() == null || datalist.get(0).getContent().trim().isEmpty())) {
				return;
			}
			richText.requestFoc();
			for (ContentItem itemData : datalist) {
				if (itemData.getType().equals("img")) {
					// 根据图片路径加载图片

					if (itemData.getContent() != null && !itemData.getContent().isEmpty()) {
						if (itemData.getContent().startsWith("https://") || itemData.getContent().startsWith("http://")) {
							richText.insertImageByURL(itemData.getContent());
							richText.requestFoc();
						} else {
							richText.insertImage(itemData.getContent());
							richText.requestFoc();
						}
					}

				} else if (itemData.getType().equals("text") && itemData.getContent() != null) {
					richText.insertText(itemData.getContent());
					richText.requestFoc();
				}
			}
		}
		if (richText.getText().trim().isEmpty()) {
			richText.setHint(richHint);
		}
		// If the title or the body is empty, the title gets focus after 200 ms, so the user starts
		// where input is missing.
		if (jyb_content_title.getVisibility() == View.VISIBLE) {
			if (jyb_content_title.getText().toString().trim().isEmpty() || richText.getText().trim().isEmpty()) {
				jyb_content_title.postDelayed(new Runnable() {
					@Override
					public void run() {
						jyb_content_title.requestFocus();
					}
				}, 200);
			}
		}
		// In answer mode the title is hidden, so focus goes back to the body.
		if ("2".equals(publishtype)) {
			richText.requestFoc();
		}

	}

	public void addFound(String str) {
		int count = richText.getChildCount();
		for (int i = 0; i < count; i++) {
			View editView = richText.getChildAt(i);
			if (editView instanceof EditText) {
				if (editView.hasFocus()) {
					EditText edittext = (EditText) editView;
					int location = edittext.getSelectionStart();
					Editable edit = edittext.getText();
					edit.insert(location, str + " ");
				}
			}
		}
	}

	/**
	 * Allows at most 20 pictures in total and passes the current count as "exist" to the picker.
	 * The chosen paths come back in onActivityResult under request code 66.
	 */
	public void addPic() {
		imgNum = richText.getImageNum();
		if (imgNum < 20) {
			hideInputMethod(tv_back);
			Intent taskVideoIntent = new Intent(JYBPubDiscussActivity.this, ImageSelectorActivity.class);
			taskVideoIntent.putExtra("exist", imgNum);
			taskVideoIntent.putExtra("mode", 1);
			startActivityForResult(taskVideoIntent, 66);
			//跳转动画
			overridePendingTransition(R.anim.jyb_leftin, 0);
		} else {
			JYBConversionUtils.showToast("最多添加20张图片哦");

		}
	}

	/**
	 * Marks the post as published and, in the draft mode, wipes the current mode's draft file.
	 */
	public void cleanContentText() {// 发布成功 清除缓存
		fabiaochenggong = true;
		if (operatType == 1) {
			SharedPreferences shared = this.getSharedPreferences(topic_cache, Activity.MODE_PRIVATE);
			editor = shared.edit();
			editor.clear();
			editor.apply();
		}
	}

	/**
	 * Runs the publish call off the main thread with the title text, the flattened body, is_orig,
	 * pmsg_id, the collected image string, publishtype and cat_id as text. It hands the result to
	 * discussHandler; the message value is not read there.
	 */
	public void commentHotTopic() {
		Thread dt = new Thread(new Runnable() {
			@Override
			public void run() {
				publicBean = JYBConversionUtils.commentHotTopic(jyb_content_title.getText().toString(), showcontent, is_orig, pmsg_id, imagesUri,
						publishtype, "" + cat_id);
				discussHandler.sendEmptyMessage(1);
			}
		});
		dt.start();

	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void initData() {

		super.initData();
		// showcontent comes from JYBConversionUtils.getContent(). onCreate may rewrite it when a
		// must_title is given, and showReEditText displays it in edit mode.
		showcontent = JYBConversionUtils.getContent();
		musttitle = getIntent().getStringExtra("must_title");
		is_orig = getIntent().getIntExtra("is_orig", 0);
		from_childtopic = getIntent().getIntExtra("from_childtopic", 0);
		flag = getIntent().getIntExtra("flag", 2000);
		msg_id = getIntent().getStringExtra("msg_id");
		type = getIntent().getStringExtra("type");
		pmsg_id = getIntent().getStringExtra("pmsg_id");
		msg_title = getIntent().getStringExtra("msg_title");
		publishtype = getIntent().getStringExtra("publishtype");
		from_answer = getIntent().getStringExtra("from_answer");
		// cat_id defaults to 2 when the extra is absent and is sent as text with every publish.
		cat_id = getIntent().getIntExtra("cat_id", 2);// 从进出页面是传递过来的
		title_cat = getIntent().getStringExtra("title");
		isEditHotTopic = getIntent().getBooleanExtra("isEditHotTopic", false);
		// Maps publishtype to the draft file: topic, question and answer each get their own, so
		// drafts of different kinds do not overwrite each other.
		if (this.publishtype == null || this.publishtype.isEmpty() || this.publishtype.equals("0")) {
			this.topic_cache = "cache_topic";
		} else if (this.publishtype.equals("1")) {
			this.topic_cache = "cache_wenda";
		} else if (this.publishtype.equals("2")) {
			this.topic_cache = "cache_huida";
		}
		// Depends on widgets bound in initWidget, such as jyb_jingdian and the ViewPager, already
		// being set.
		initEmotion(1);
		initListener();
		initRichEdit();
		jyb_content_title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// In question mode, once the title ends with an ASCII or full-width question mark
				// and is longer than 10 characters, focus jumps to the body. Example: an
				// 11-character title ending in "?" moves focus; a 10-character one does not.
				if (JYBPubDiscussActivity.this.publishtype != null && !publishtype.isEmpty() && publishtype.equals("1")) {//问答
					if (s.toString().endsWith("?") || s.toString().endsWith("？")) {
						if (s.toString().length() > 10) {
							richText.requestFoc();
						}
					}
				}

			}
		});

	}

	protected void initListener() {
		vp_complate_emotion_layout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Moves the page indicator from the current item to the selected page.
				ll_point_group.playByStartPointToNext(vp_complate_emotion_layout.getCurrentItem(), position);
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		tab_line = (RelativeLayout) findViewById(R.id.tab_line);
		jyb_add_fund = (ImageView) findViewById(R.id.jyb_add_fund);
		jyb_add_fund.setOnClickListener(this);

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);
		tv_zancun = (TextView) findViewById(R.id.tv_zancun);
		tv_zancun.setOnClickListener(this);

		jyb_jijin_title = (TextView) findViewById(R.id.jyb_jijin_title);

		jyb_content_title = (EditText) findViewById(R.id.jyb_content_title);
		ed_name_text = (TextView) findViewById(R.id.ed_name_text);
		jyb_title_line = findViewById(R.id.jyb_title_line);
		richText = (RichTextEditor) findViewById(R.id.rich_text);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The body width is the display width minus 30 dp. The dp2px call uses instance, which
		// onCreate sets before init().
		int viewWidth = wm.getDefaultDisplay().getWidth() - DisplayUtils.dp2px(instance, 30f);
		// All editor callbacks are registered with empty bodies, so editor events trigger nothing
		// here.
		richText.setCallback(new RichTextEditor.RichFocusCallback() {
			@Override
			public void onRichFocusCallback() {

			}

			@Override
			public void onRichLost(boolean success) {

			}

			@Override
			public void onRichNull() {

			}

			@Override
			public void onRichChange(List<ContentItem> list) {

			}

			@Override
			public void onRichGetFoc() {

			}
		});

		richText.setFocusCallback(new RichTextEditor.FocusCallback() {
			@Override
			public void onTitleFocusCallback(int visbile) {
			}
		});
		richText.setTextchangeCallback(new RichTextEditor.TextChangeCallback() {
			@Override
			public void onTextchangeCallback(int with) {

			}
		});
		richText.setViewWidth(viewWidth);
		richText.setType(2);
		mEmotionPanel = findViewById(R.id.layout_bottom);
		vp_complate_emotion_layout = (ViewPager) findViewById(R.id.vp_complate_emotion_layout);
		jyb_jingdian = (LinearLayout) findViewById(R.id.jyb_jingdian);
		jyb_custom = (LinearLayout) findViewById(R.id.jyb_custom);
		jyb_jingdian.setSelected(true);
		jyb_custom.setSelected(false);
		jyb_jingdian.setOnClickListener(this);
		jyb_custom.setOnClickListener(this);
		ll_point_group = (EmojiIndicatorView) findViewById(R.id.ll_point_group);
		// These four icons are looked up inside tab_line, not the whole layout.
		jyb_rl_images = (ImageView) tab_line.findViewById(R.id.jyb_rl_images);
		jyb_rl_images.setOnClickListener(this);

		add_emoj = (ImageView) tab_line.findViewById(R.id.add_emoj);
		add_emoj.setOnClickListener(this);

		jyb_add_yuanchaung = (ImageView) tab_line.findViewById(R.id.jyb_add_yuanchaung);
		jyb_add_yuanchaung.setOnClickListener(this);

		jyb_add_biaoqian = (ImageView) tab_line.findViewById(R.id.jyb_add_biaoqian);
		jyb_add_biaoqian.setOnClickListener(this);

	}

	/**
	 * Inserts the emoji name at the caret of the focused editor field, then covers that text with
	 * a CenterImg span. The image shows while the raw name stays in the text that gets saved and
	 * published.
	 */
	public void insertFace(int resID, String resStr) {
		int count = richText.getChildCount();
		for (int i = 0; i < count; i++) {
			View editView = richText.getChildAt(i);
			if (editView instanceof EditText) {
				if (editView.hasFocus()) {
					EditText edittext = (EditText) editView;
					int location = edittext.getSelectionStart();
					Editable edit = edittext.getText();
					edit.insert(location, resStr);
					Drawable drawable = getResources().getDrawable(resID);
					float size = 0f;
					// Names that do not start with "[*" and contain no Chinese use 21 dp; all
					// others use 25 dp. At density 3 that is 63 px versus 75 px square.
					if (!resStr.startsWith("[*") && !JYBPubDiscussActivity.this.isContainChinese(resStr)) {
						size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics());

					} else {
						size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
					}


					drawable.setBounds(0, 0, (int) size, (int) size);
					CenterImg span = new CenterImg(drawable, resStr);
					// The span covers exactly the inserted name. SPAN_EXCLUSIVE_EXCLUSIVE keeps
					// text typed at either edge out of the image.
					edittext.getEditableText().setSpan(span, location, location + resStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Request 66 is the image picker, whose paths are appended to
		// the body in order; data is used without a null check here.
		if (resultCode == -1 && requestCode == 66) {
			ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("outputList");
			for (String path : paths) {
				richText.insertImage(path);
			}
		}

		switch (requestCode) {
			// Results from the user and fund search under request code 2004. The returned name is
			// inserted as an @-mention.
			case 2004:
				if (resultCode == 2004 && data != null) {
					//将返回的名字加入输入框
					if (data.getStringExtra("content") != null) {
						//空格用于断开@的连接
						String names = "@" + data.getStringExtra("content") + " ";
						addFound(names);
					}

				}
				break;

			// Same result code as 2004, but the name is inserted without the @ prefix.
			case 2005:
				if (resultCode == 2004 && data != null) {
					if (data.getStringExtra("content") != null) {
						String names = data.getStringExtra("content") + " ";
						addFound(names);
					}

				}
				break;

			// The chosen tag is prepended to the trimmed title and the caret moves to the end.
			// Example: title " abc " with content "X" becomes "Xabc".
			case 2006://接收选择添加话题传来的数据返回

				if (resultCode == 2004 && data != null) {
					if (data.getStringExtra("content") != null) {
						String fundNames = jyb_content_title.getText().toString().trim();
						jyb_content_title.setText(data.getStringExtra("content") + fundNames);
						jyb_content_title.setSelection(jyb_content_title.getText().toString().length());
					}
				}
				break;
		}
	}


	/**
	 * Back键重写
	 */
	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel and resets its icon; only a second back closes the
		// screen.
		if (mEmotionPanel != null && mEmotionPanel.getVisibility() == View.VISIBLE) {
			mEmotionPanel.setVisibility(View.GONE);
			add_emoj.setImageResource(R.drawable.jyb_biaoqing_normal);
		} else {
			hideInputMethod(tv_back);
			finish();
			overridePendingTransition(0, R.anim.jyb_rightout);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.jyb_add_fund://搜索用户或基金
				startActivityForResult(new Intent(JYBPubDiscussActivity.this, JYBSearchUserAndFundActivity.class), 2004);
				overridePendingTransition(R.anim.jyb_leftin, 0);
				break;
			case R.id.jyb_add_biaoqian://添加话题
				startActivityForResult(new Intent(JYBPubDiscussActivity.this, JYBAddTopicTagActivity.class), 2006);
				overridePendingTransition(R.anim.jyb_leftin, 0);

				break;
			// Toggles the icon's selected state and keeps is_orig in step with it, 1 when
			// selected.
			case R.id.jyb_add_yuanchaung://设置原创或转帖
				if (jyb_add_yuanchaung.isSelected()) {
					jyb_add_yuanchaung.setSelected(false);
					is_orig = 0;
				} else {
					jyb_add_yuanchaung.setSelected(true);
					is_orig = 1;
				}
				break;
			case R.id.add_emoj:
				// If the panel is hidden, hideKeyboard shows it. Otherwise the tab icons are
				// restored, with the original and tag buttons hidden, and the keyboard is brought
				// back.
				if (mEmotionPanel.getVisibility() != View.VISIBLE) {
					hideKeyboard(richText);
				} else {
					tab_line.setVisibility(View.VISIBLE);
					jyb_add_yuanchaung.setVisibility(View.GONE);
					jyb_add_biaoqian.setVisibility(View.GONE);
					add_emoj.setVisibility(View.VISIBLE);
					jyb_rl_images.setVisibility(View.VISIBLE);
					jyb_add_fund.setVisibility(View.VISIBLE);
					toggleSoftInput(richText);
				}
				break;
			case R.id.jyb_rl_images:
				// The runtime permission check applies only from API 23; older versions open the
				// picker directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					requestPermission();
				} else {
					addPic();
				}
				break;
			case R.id.jyb_jingdian:
				initEmotion(1);
				break;

			case R.id.jyb_custom:
				initEmotion(2);
				break;
			case R.id.tv_back:
				// The draft is kept on leaving, except in edit mode or after a successful publish.
				if (!isEditHotTopic && !fabiaochenggong) {
					saveContentText(false);
				}
				hideInputMethod(tv_back);
				finish();
				overridePendingTransition(0, R.anim.jyb_rightout);
				break;
			case R.id.tv_ok:
				// Answer mode checks the read-only ed_name_text. Other modes check the editable
				// title, and question mode also needs at least 5 characters, so "abcd" is
				// rejected.
				if (publishtype != null && publishtype.equals("2")) {
					if (ed_name_text.getText() == null || ed_name_text.getText() == null || JYBConversionUtils.isNullOrEmpter(ed_name_text.getText().toString())) {
						JYBConversionUtils.showToast("标题不能为空");
						cancelLoading();
						return;
					}
				} else {
					if (jyb_content_title.getText() == null || jyb_content_title.getText() == null || JYBConversionUtils.isNullOrEmpter(jyb_content_title.getText().toString())) {
						JYBConversionUtils.showToast("标题不能为空");
						cancelLoading();
						return;
					}
					if (publishtype != null && publishtype.equals("1")) {
						if (jyb_content_title.getText().toString().length() < 5) {
							JYBConversionUtils.showToast("问题字太少了");
							cancelLoading();
							return;
						}
					}
				}

				// The body's text must be non-blank.
				if (richText.isEmpty() || richText.getText().trim().isEmpty()) {
					JYBConversionUtils.showToast("正文文字不能为空");
					cancelLoading();
				} else {
					// With no network it returns before showLoading, so no indicator is left
					// spinning.
					if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
						JYBConversionUtils.showToast("请先连接网络");
						return;
					}
					hideInputMethod(tv_back);
					showLoading();
					switch (flag) {
						case 2000:// 话题

							JYBFriendFragment.needRefresh = true;

							title = jyb_content_title.getText().toString();
							// Starts empty, so a retry carries no image paths from the earlier attempt.
							imagesUri = "";
							// imgNum is taken from the editor before the tasks start, because each
							// task's onPostExecute compares completenum against it to decide when
							// to publish.
							imgNum = richText.getImageNum();
							result = richText.getRichEditData();// 获取编辑数据
							if (result != null && result.size() > 0) {
								if (imgNum > 0) {
									for (int i = 0; i < result.size(); i++) {
										if (result.get(i).getType().equals("img")) {
											// The item index travels with the task so its upload
											// result is matched to the same position in result.
											UploadImageAsycn uploadimgTask = new UploadImageAsycn(result.get(i).getContent(), i);
											uploadimgTask.execute();
											threads.add(uploadimgTask);
										}
									}
								} else {
									// 发布
									publishContent(result);
								}
							} else {
								// No editor data at all means nothing is sent and the loading
								// indicator is dismissed.
								cancelLoading();
							}
							break;

						default:
							break;
					}
				}
				break;
			case R.id.tv_zancun:
				// Explicit save; the true argument adds a confirmation toast.
				saveContentText(true);

				break;
		}

	}

	/**
	 * Uploads one picture through JYBPubActivity's upload; the last one to finish publishes.
	 */
	class UploadImageAsycn extends AsyncTask<Void, Void, String> {
		/**
		 * Local path of the picture to upload; position is its index in result.
		 */
		private String filePath;
		private int position;

		public UploadImageAsycn(String path, int position) {
			this.filePath = path;
			this.position = position;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a background thread and returns the upload's string result for
			// onPostExecute.
			return JYBPubActivity.uploadImage(filePath, JYBPubActivity.styleOf(filePath), uppath, userid);
		}

		@Override
		protected void onPostExecute(String upload) {
			// onPostExecute runs on the main thread, so completions never race on imagesUri or
			// completenum. Example: with 3 pictures, the third completion sees completenum 3 ==
			// imgNum 3, resets it to 0 and publishes.
			imagesUri = imagesUri + JYBPubActivity.putUploaded(result, position, upload);
			completenum++;
			if (completenum == imgNum) {
				completenum = 0;
				publishContent(result);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 0x00000012);
		setContentView(R.layout.jyb_activity_pubdiscuss);
		// Must come before init(), since initWidget reads instance.
		instance = this;
		this.threads = new ArrayList<UploadImageAsycn>();
		init();

		// A non-empty must_title prefills the title, and the caret is placed after it.
		if (musttitle != null && !(musttitle.length() <= 0)) {
			if (showcontent.contains("<a>")) {

				// This assumes showcontent holds "<a", "&title=" and "'>" as well as "<a>",
				// otherwise substring gets -1 based bounds and throws. The +3 and +7 are the
				// lengths of "<a>" and "&title=". Everything from the "<a" before "&title=" to the end of the
				// last "<a>" is replaced by the text between "&title=" and "'>".
				oldstr = showcontent.substring(showcontent.lastIndexOf("<a", showcontent.indexOf("&title=")), showcontent.lastIndexOf("<a>") + 3);
				newstr = showcontent.substring(showcontent.indexOf("&title=") + 7, showcontent.indexOf("'>"));
				showcontent = showcontent.replace(oldstr, newstr);
			}
			jyb_content_title.setText(musttitle);
			jyb_content_title.setSelection(jyb_content_title.getText().toString().length());
		}
		// Edit mode hides the draft button, shows the stored is_orig state and loads the existing
		// content after 200 ms. New posts show loading and restore the draft after 400 ms;
		// showCacheText dismisses that loading.
		if (isEditHotTopic) {
			tv_zancun.setVisibility(View.GONE);
			if (is_orig == 1) {
				jyb_add_yuanchaung.setSelected(true);
			} else {
				jyb_add_yuanchaung.setSelected(false);
			}
			jyb_content_title.postDelayed(new Runnable() {
				@Override
				public void run() {
					//显示待编辑的内容
					showReEditText(showcontent);
				}
			}, 200);
		} else {
			jyb_jijin_title.setPadding(DisplayUtils.dp2px(instance, 40), 0, 0, 0);
			showLoading();
			jyb_content_title.postDelayed(new Runnable() {
				@Override
				public void run() {
					//读取缓存数据
					showCacheText();
				}
			}, 400);
		}
		// Sets the title hint, the body hint and the header per mode. Answer mode swaps the
		// editable title for a fixed ed_name_text holding msg_title and disables the title field.
		if (this.publishtype == null || this.publishtype.isEmpty() || this.publishtype.equals("0")) {

			jyb_content_title.setHint("请输入标题");
			richHint = "请输入正文";
			jyb_jijin_title.setText("编辑话题");
		} else if (this.publishtype.equals("1")) {
			jyb_content_title.setHint("请写下你的问题并用问号结尾");
			richHint = "请填写问题相关描述信息";
			jyb_jijin_title.setText("编辑问题");

		} else if (this.publishtype.equals("2")) {
			jyb_content_title.setVisibility(View.GONE);
			ed_name_text.setVisibility(View.VISIBLE);
			ed_name_text.setText("" + msg_title);
			jyb_content_title.setFocusable(false);
			jyb_content_title.setEnabled(false);
			richHint = "我来回答";
			jyb_jijin_title.setText("编辑回答");

		}
		// A category title, when present, replaces the mode header.
		if (!JYBConversionUtils.isNullOrEmpter(title_cat)) {
			jyb_jijin_title.setText("发表至" + title_cat);
		}

		// Applies the hint chosen above; showList and showReEditText apply it again when the body
		// ends up empty.
		richText.setHint(richHint);
	}

	@Override
	protected void onDestroy() {
		// Hides the keyboard tied to tv_back's window before teardown.
		hideInputMethod(tv_back);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The draft is saved before the default back handling; onPause
		// saves it again, which rewrites the same data.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!isEditHotTopic && !fabiaochenggong) {
				saveContentText(false);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Runs on every pause, so switching apps or opening a picker also stores the draft.
		if (!isEditHotTopic && !fabiaochenggong) {//编辑话题
			saveContentText(false);
		}
		super.onPause();
	}

	// 处理请求权限的回调
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_STORAGE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					addPic();
				}
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Flattens the body into one string. Text items have newlines turned into <br>, and image
	 * items are kept only if they start with "<a", wrapped in <br> on both sides. Empty or null
	 * items are skipped. Example: "a\nb", an "<a…>" image, then "c" gives "a<br>b<br><a…><br>c".
	 */
	public void publishContent(List<ContentItem> result) {
		content = "";
		for (ContentItem item : result) {
			if (item.getContent() != null && !item.getContent().isEmpty()) {
				if (item.getType().equals("img")) {

					if (item.getContent().startsWith("<a")) {
						content += "<br>" + item.getContent() + "<br>";
					}
				} else {
					content += item.getContent().replaceAll("\n", "<br>");
				}
			}
		}
		// Stored in showcontent because both publish threads read the body from there.
		showcontent = content;
		if (this.isEditHotTopic) {
			updateCommentHotTopic();
		} else {
			commentHotTopic();
		}
	}

	/**
	 * Writes the draft as Status_cat, Status_title, is_orig, Status_size and one Status_i per
	 * item, with image items prefixed "img=". Example: text "hi" then image "/p.jpg" gives size 2,
	 * Status_0 "hi", Status_1 "img=/p.jpg".
	 */
	public void saveContentText(boolean b) {
		if (operatType == 1) {

			if (isEditHotTopic) {
				return;
			}
			List<ContentItem> datalist = richText.getRichEditData();
			SharedPreferences mShared = instance.getSharedPreferences(topic_cache, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = mShared.edit();
			// An empty editor skips clear, so an existing draft file is left as it was.
			if (datalist != null && datalist.size() > 0) {
				editor.clear();
				editor.putString("Status_cat", title_cat);
				editor.putString("Status_title", title);
				editor.putString("is_orig", "" + is_orig);
				editor.putInt("Status_size", datalist.size());
				for (int i = 0; i < datalist.size(); i++) {
					editor.remove("Status_" + i);
					if (datalist.get(i).getType().equals("img")) {
						editor.putString("Status_" + i, "img=" + datalist.get(i).getContent());
					} else {
						editor.putString("Status_" + i, datalist.get(i).getContent());
					}
				}
			}
			editor.apply();

		}
		if (b) {
			JYBConversionUtils.showToast("暂存成功！");
		}
	}

	/**
	 * Restores title, is_orig and body items from the current mode's draft. Each "img=" value
	 * becomes an image item with the prefix removed, for example "img=/a.jpg" gives "/a.jpg", and
	 * every other value becomes a text item.
	 */
	public void showCacheText() {
		List<ContentItem> datalist = new ArrayList<>();
		if (operatType == 1) {
			SharedPreferences mshareStatus = instance.getSharedPreferences(topic_cache, Activity.MODE_PRIVATE);
			datalist.clear();
			if (mshareStatus != null) {
				String title = mshareStatus.getString("Status_title", "");
				String tvcat = mshareStatus.getString("Status_cat", "");
				jyb_content_title.setText(title);
				jyb_content_title.setSelection(jyb_content_title.getText().toString().length());
				this.title = title;
				// Status_size bounds the loop; a missing draft gives 0 and only empty title and
				// text are shown.
				int status_size = mshareStatus.getInt("Status_size", 0);
				String isOrig = mshareStatus.getString("is_orig", "");
				if (isOrig != null && isOrig.equals("1")) {
					is_orig = 1;
					jyb_add_yuanchaung.setSelected(true);
				} else {
					is_orig = 0;
					jyb_add_yuanchaung.setSelected(false);
				}

				for (int i = 0; i < status_size; i++) {
					String temp = mshareStatus.getString("Status_" + i, "");
					if (temp != null) {
						if (temp.startsWith("img=")) {
							datalist.add(new ContentItem("img", temp.replace("img=", "")));
						} else {
							datalist.add(new ContentItem("text", temp));
						}
					}
				}
			}
		}
		// Runs even when operatType skips reading, then dismisses the loading shown by onCreate.
		showList(datalist);
		cancelLoading();
	}

	/**
	 * Splits the stored content with matchStrFromContent. Pieces starting with "http" load as
	 * images, non-blank others as text, and blank pieces are dropped.
	 */
	public void showReEditText(String strContent) {
		richText.requestFoc();
		ArrayList<String> list = matchStrFromContent(strContent);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).startsWith("http") || list.get(i).startsWith("https")) {
				richText.insertImageByURL(list.get(i));
				richText.requestFoc();
			} else {
				if (list.get(i) != null && !list.get(i).trim().isEmpty()) {
					richText.insertText(list.get(i));
					richText.requestFoc();
				}
			}
		}
		if (richText.getText().trim().isEmpty()) {
			richText.setHint(richHint);
		}

		// After 200 ms, focus goes to the title if the title or body is empty, otherwise to the
		// body.
		if (jyb_content_title.getText().toString().trim().isEmpty() || richText.getText().trim().isEmpty()) {
			jyb_content_title.postDelayed(new Runnable() {
				@Override
				public void run() {
					jyb_content_title.requestFocus();
				}
			}, 200);
		} else {
			richText.postDelayed(new Runnable() {
				@Override
				public void run() {
					richText.requestFoc();
				}
			}, 200);
		}

	}

	/**
	 * Hides the emoji panel, switches to ADJUST_RESIZE so the layout shrinks above the keyboard,
	 * and shows the keyboard for editText after 100 ms.
	 */
	public void toggleSoftInput(final View editText) {
		mEmotionPanel.setVisibility(View.GONE);
		add_emoj.setImageResource(R.drawable.jyb_biaoqing_normal);
		updateSoftInputMethod(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		editText.postDelayed(new Runnable() {
			public void run() {
				((InputMethodManager) JYBPubDiscussActivity.this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
			}
		}, 100L);
	}

	/**
	 * Sends the edited body, is_orig and the original msg_id on a worker thread, and reports
	 * through the same handler as a new post.
	 */
	public void updateCommentHotTopic() {
		Thread dt = new Thread(new Runnable() {
			@Override
			public void run() {
				publicBean = JYBConversionUtils.topic_edite_api(showcontent, is_orig, msg_id);
				discussHandler.sendEmptyMessage(1);
			}

		});
		dt.start();
	}

	/**
	 * Does nothing once the activity is finishing, and writes window attributes only when the mode
	 * actually changes.
	 */
	public void updateSoftInputMethod(int softInputMode) {
		if (!this.isFinishing()) {
			android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
			if (attributes.softInputMode == softInputMode) {
			} else {
				attributes.softInputMode = softInputMode;
				getWindow().setAttributes(attributes);
			}
		}
	}

}
