/*
 * Screen for writing and sending one of three posts: a comment on a message, a new or edited hot
 * topic with images, or a fund discussion topic; the intent's "flag" picks which one. Text is
 * typed into two fields, and fund tags come back from JYBSelectFundActivity through static fields
 * that onResume reads. Images live in the static JYBBimp lists and are shown by ImageGridAdapter.
 * On publish, a hot topic first uploads each image in an UploadImageAsycn task, and the post is
 * sent only once threadFlag shows every upload done. All server results arrive as messages on
 * discussHandler, while a Timer and the lifecycle methods keep a draft in SharedPreferences.
 */
package com.elsavik.garvavex;

import java.util.Map;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBDiscussBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBPublicBean;
import com.garvavex.jyb.beans.JYBPublicTopicBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.garvavex.jyb.beans.utils.JYBHttpUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBNoScrollGridView;
import com.garvavex.jyb.view.JYBTextView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Module:		发表界面
 * Describe:  	1、发表对应界面的UI设置；
 * 				2、发表基金讨论、热点话题、热点话题回复；热点话题发表返回至前界面；
 */
public class JYBPublicDiscussActivity extends JYBBaseActivity implements OnClickListener{

	private JYBEditText jyb_content_title;	//发表标题
	private JYBEditText jyb_content_public;	//发表正文
	private JYBTextView jyb_back;	//返回
	private JYBTextView jyb_search;	//发表
	private JYBTextView jyb_add_fund; //添加基金
	private JYBTextView jyb_jijin_title;
	private JYBTextView jyb_add;	//添加图片
	private View jyb_title_line;
	/**
	 * Set from the server reply in handler cases 1088 and 1079, and only when its code is 0.
	 */
	public JYBPublicBean publicBean;
	/**
	 * The most recently started upload task; each task is also kept in threads.
	 */
	private UploadImageAsycn thread;
	/**
	 * Chooses where onResume inserts a picked fund: the title when true, the body when false; the
	 * title focus listener keeps it in step, and flag 1000 forces it false.
	 */
	private boolean isTitle = true;
	/**
	 * Set by any tap on the image grid; when editing a hot topic and still false at publish, the
	 * existing images are compressed again into new upload files; reset after each edit publish.
	 */
	private boolean ischangpic = false;
	/**
	 * Lets the flag 2000 publish path run only once; cleared after the first press that passes
	 * validation and set back to true only in initData.
	 */
	private boolean isonclick = true;
	private ArrayList<UploadImageAsycn> threads;
	private JYBNoScrollGridView jyb_noScrollgridview;	//图片GridView
	/**
	 * Static handle to the live screen; onDestroy clears it only while it still points at this
	 * instance.
	 */
	public static JYBPublicDiscussActivity instance = null ;
	private ImageGridAdapter imageGridAdapter;
	/**
	 * Maps each image's drr path to whether its upload has finished; an empty map means nothing is
	 * pending, so the post can be sent at once.
	 */
	private HashMap<String, Boolean> threadFlag;
	private JYBCommentBean commentBean;
	/**
	 * Static flags read elsewhere to refresh other screens; each is set only after a successful
	 * reply in discussHandler.
	 */
	public static boolean refreshHotTopicFragment = false;	//热点话题界面是否刷新标志位
	public static boolean refreshDiscussFragment = false;	//基金讨论界面是否刷新标识位
	public static boolean refreshDiscussComment = false;	//基金评论讨论标识位
	
	private String title_cat;
	private String title = "";
	private String content = "";
	/**
	 * From the "must_title" extra; a non-empty value makes onCreate fill both fields for editing.
	 */
	private String musttitle = "";//必选的标题,修改热点话题时传入
	/**
	 * Body used when editing; onCreate and updateCommentHotTopic rewrite its link markup.
	 */
	private String showcontent = "" ;//修改热点话题时的正文
	private JYBDiscussBean.Item value;
	/**
	 * Static fund to insert; onResume reads it when JYBSelectFundActivity.refreshPublicDiscuss is
	 * set and then clears it.
	 */
	public static SearchAllBean.Content.Value item = null;
	private String msg_id = "";
	/**
	 * Added to the timestamp in each upload save key so keys built in one loop differ; it is never
	 * reset.
	 */
	private int i = 0;
	/**
	 * From the "flag" extra, 0 when absent: 1000 posts a comment, 2000 a hot topic, any other
	 * value a discussion topic.
	 */
	private int flag = 0;
	private int[] screen;
	/**
	 * From the "cat_id" extra, 2 when absent; sent with hot topic posts.
	 */
	public static int cat_id;	//话题所属分类
	private boolean isEditHotTopic = false;;
	private String type = "";		//评论类型
	/**
	 * Comma-joined upload save keys sent with a hot topic post.
	 */
	private String imagesUri = "";	//上传图片资源
	private char c = Character.MIN_VALUE;
	/**
	 * Offset in the body where the next name from a 1200 result is inserted; it starts at 0 and
	 * only moves forward in onActivityResult.
	 */
	private int index = 0;
	/**
	 * Fund beans keyed by fund name, so a span built in addColorToText can open the matching fund.
	 */
	private HashMap<String  , SearchAllBean.Content.Value> values;
	private static final String FILENAME = "filename";
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPrefrences;
	/**
	 * The link markup cut out of showcontent in onCreate, and the plain title text that replaced
	 * it; updateCommentHotTopic swaps them back before sending.
	 */
	private String oldstr;
	private String newstr;
 	/**
 	 * Autosave timer; null means it is not running. onStop cancels it, and so does a successful
 	 * post.
 	 */
 	private Timer mTimer;
 	/**
 	 * Threads that imageLoadComplete checks for handler message 2000.
 	 */
 	private ArrayList<ImageBitmaThread> Imagethreads;
 	/**
 	 * Images of the topic being edited, from JYBConversionUtils.getImages().
 	 */
 	private List<JYBJhCircleIndexBean.Img> images;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.jyb_public_discuss_activity);
		// Static reference to this screen; onDestroy clears it.
		instance = this;//获取activity实例，便于其他类访问
		init();
		//清除上传图片的SD卡缓存
		JYBConversionUtils.clearUpAddressSdcardCache();
		// A new post gets back the last saved draft. Editing skips this and fills the fields from
		// musttitle and showcontent below.
		if(isEditHotTopic == false){
			showContentText();
		}
		if(musttitle != null && musttitle.length()>0){
			if(showcontent.contains("<a>")){
				// Swaps one link for its title text. Example: "hi <a href='p?k=1&title=Tea'>Tea<a>
				// end" gives oldstr "<a href='p?k=1&title=Tea'>Tea<a>" and newstr "Tea", so the
				// body becomes "hi Tea end". The start is the last "<a" before "&title=", and the
				// end runs through the last "<a>".
				oldstr = showcontent.substring(showcontent.lastIndexOf("<a", showcontent.indexOf("&title=")),showcontent.lastIndexOf("<a>")+3);
				newstr = showcontent.substring(showcontent.indexOf("&title=")+7,showcontent.indexOf("'>"));
				showcontent = showcontent.replace(oldstr, newstr);
			}
			jyb_content_public.setText(showcontent);
			jyb_content_title.setText(musttitle);
		}
		// A body of only whitespace is emptied, so the field shows its hint.
		if(jyb_content_public.getText().toString().trim().length() == 0){
			jyb_content_public.setText("");
		}

	}
	
	@Override
	public void initWidget() {
		// Binds the views; initData attaches listeners to them, so this must run first.
		super.initWidget();
		jyb_back = (JYBTextView) findViewById(R.id.jyb_back);
		jyb_add_fund = (JYBTextView) findViewById(R.id.jyb_add_fund);
		jyb_content_title = (JYBEditText) findViewById(R.id.jyb_topic_content_title);
		jyb_content_public = (JYBEditText) findViewById(R.id.jyb_topic_content_public);
		jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
		jyb_title_line = findViewById(R.id.jyb_title_line);
		jyb_noScrollgridview = (JYBNoScrollGridView) findViewById(R.id.jyb_noScrollgridview);
		jyb_add = (JYBTextView) findViewById(R.id.jyb_add);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
	}
	
	@Override
	public void initData() {
		super.initData();
		musttitle = getIntent().getStringExtra("must_title");
		showcontent = JYBConversionUtils.getContent();
		images = JYBConversionUtils.getImages();
		isEditHotTopic = getIntent().getBooleanExtra("isEditHotTopic", false);
		// Fresh upload and path lists for this screen; JYBBimp.bmp is not reset here but in
		// onDestroy.
		JYBBimp.upAddress = new ArrayList<String>();
		JYBBimp.drr = new ArrayList<String>();
		Imagethreads = new ArrayList<JYBPublicDiscussActivity.ImageBitmaThread>();
		// When editing, each stored image whose bimg contains "_new" is restored. The text after
		// the last "_new" is the original local path, which is how save keys are built on publish.
		// Example: "/uploads/d/7_1000_new/sd/a.jpg" gives "/sd/a.jpg", which goes into both
		// upAddress and drr.
		if(isEditHotTopic && images != null && images.size() != 0){
			for(int i=0;i<images.size();i++){
				if(getBitmapByUrl(images.get(i).bimg+"!130x130xc") != null){
					if(images.get(i).bimg.contains("_new")){
						String path = images.get(i).bimg.substring(images.get(i).bimg.lastIndexOf("_new") + 4);
						// An empty path after "_new" leaves that image out.
						if(path == null || path.length() == 0){
								
						}else{
							setBitmapToImageView(images.get(i).bimg+"!130x130xc");
							JYBBimp.upAddress.add(path);
							JYBBimp.drr.add(path);
						}
					}
				}
			}
		}
		// Re-arms the flag 2000 publish path.
		isonclick = true;
		flag = getIntent().getIntExtra("flag", 0);
		type = getIntent().getStringExtra("type");
		cat_id = getIntent().getIntExtra("cat_id", 2);
		msg_id = getIntent().getStringExtra("msg_id");
		title_cat = getIntent().getStringExtra("title");
		jyb_back.setOnClickListener(this);
		jyb_add_fund.setOnClickListener(this);
		jyb_search.setOnClickListener(this);
		imageGridAdapter = new ImageGridAdapter();
		threadFlag = new HashMap<String, Boolean>();
		jyb_noScrollgridview.setAdapter(imageGridAdapter);
		// With a "title" extra the header reads "发表至" plus it; without one it reads "编辑话题".
		if (!JYBConversionUtils.isNullOrEmpter(title_cat)) {
			jyb_jijin_title.setText("发表至"+title_cat);
		}else{
			jyb_jijin_title.setText("编辑话题");
		}

		// The cell at index bmp.size() is the add button and opens JYBSelectImgActivity. When bmp
		// is null the grid has only that one cell, so any tap opens it. ischangpic is set by every
		// tap, including taps on images.
		jyb_noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				ischangpic = true;
				if(JYBBimp.bmp != null){
					if (position == JYBBimp.bmp.size() ) {
						Intent intent = new Intent(JYBPublicDiscussActivity.this,JYBSelectImgActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
					}
				}else{
					Intent intent = new Intent(JYBPublicDiscussActivity.this,JYBSelectImgActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
				}
			}
		});
		threads = new ArrayList<JYBPublicDiscussActivity.UploadImageAsycn>();
		values = new HashMap<String, SearchAllBean.Content.Value>();
		screen = JYBConversionUtils.screenWidth();
		// Flag 1000 hides the title and its divider and changes the body hint; isTitle false sends
		// fund tags to the body.
		switch (flag) {
		case 1000:
			jyb_content_title.setVisibility(View.GONE);
			jyb_title_line.setVisibility(View.GONE);
			jyb_content_public.setHint("我要添加回答...");
			isTitle = false;
			break;
		default:
			break;
		}
		
		// Keeps isTitle equal to whether the title field has focus.
		jyb_content_title.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				if (!focus) {
					isTitle = false;
				} else {
					isTitle = true;
				}
			}
		});
		
		jyb_content_title.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Mirrors the title field into title, which onResume appends fund tags to.
				title = jyb_content_title.getText().toString();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		jyb_content_public.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		jyb_content_public.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		// Starts autosave unless a timer is already running.
		if(mTimer == null){
			startTimer();
		}
		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1200 inserts the returned name and a space at index, puts the cursor after it and
		// advances index. Example: index 0, name "Ann", body "x" gives "Ann x", cursor and index
		// 4. An empty or missing name changes nothing.
		if(resultCode == 1200){
			String name = data.getStringExtra("name");
			if(name == null || name.length() <=0){
				
			}else{
				StringBuffer buffer = new StringBuffer(jyb_content_public.getText().toString());
				jyb_content_public.setText(buffer.insert(index,name+" ").toString());
				jyb_content_public.setSelection(index+name.length()+1);
				index = index+name.length()+1;
			}
		}
	}

	/**
	 * 评论话题
	 */
	public void comment(final String content) {
		// Sends the comment for msg_id and type; the reply reaches discussHandler as message 1028.
		String loadUrl = JYBAllMethodUrl.getSendComment(msg_id, type, content, "");
		getDataByUrl(loadUrl, discussHandler, 1028, false, JYBConversionUtils.getDataFromSharedPrefer("user_id")+"@comment");
	}
	
	/**
	 * 评论热点话题
	 */
	public void commentHotTopic() {
		// Runs off the main thread because sendPostMessage blocks on the network; the parsed reply
		// goes to discussHandler as 1088.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
						// When a topic title is set, each occurrence of it in the body is replaced
						// by topicmsg before sending.
						if(JYBConversionUtils.topictitle != null){
							content = content.replace(JYBConversionUtils.topictitle, JYBConversionUtils.topicmsg);
						}
						String path = JYBMapToUrlUtils.getBaseUrl();
						URL url = new URL(path);
						//参数
						Map<String, String> param = JYBAllMethodUrl.getPublicTopicMap("0", "", "0", JYBConversionUtils.getDataFromSharedPrefer("user_id"), "1", content, imagesUri+"","", title,cat_id+"");
						String json = JYBHttpUtils.sendPostMessage(url, param,"utf-8");
						// The reply is passed through getJsonString and trimmed before Gson maps
						// it to JYBPublicBean.
						json = JYBConversionUtils.getJsonString(json);
						Gson gson = new Gson();
						discussHandler.sendMessage(discussHandler.obtainMessage(1088, gson.fromJson(json.trim(), JYBPublicBean.class)));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Sends the edited hot topic with msg_id off the main thread; the reply goes to discussHandler
	 * as 1079.
	 */
	public void updateCommentHotTopic() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
						// Undoes onCreate's link swap unless a topic title is set: every
						// occurrence of newstr goes back to oldstr, so "hi Tea end" is sent as the
						// original anchor markup.
						if(JYBConversionUtils.topictitle != null){
							showcontent = showcontent.replace(JYBConversionUtils.topictitle, JYBConversionUtils.topicmsg);
						}else{
							if(newstr != null &&newstr.length() > 0){
								showcontent = showcontent.replace(newstr, oldstr);
							}
						}
						String path = JYBMapToUrlUtils.getBaseUrl();
						URL url = new URL(path);
						//参数
						Map<String, String> param = JYBAllMethodUrl.getUpdatePublicTopicMap("0", JYBConversionUtils.getDataFromSharedPrefer("user_id"), "1", showcontent, imagesUri+"","", title,cat_id+"",msg_id);
						String json = JYBHttpUtils.sendPostMessage(url, param,"utf-8");
						json = JYBConversionUtils.getJsonString(json);
						Gson gson = new Gson();
						discussHandler.sendMessage(discussHandler.obtainMessage(1079, gson.fromJson(json.trim(), JYBPublicBean.class)));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the autosave count. With ticks at 0, 1, 2 s… j reaches 20 on the tick at 18 s,
		// so the first save comes about 18 s after resume and later ones every 20 s.
		j = 1;
		if(mTimer == null){
			startTimer();
		}
		// Redraws the grid 800 ms after resuming, so it shows JYBBimp.bmp as it is at that point.
		discussHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(imageGridAdapter != null){
					imageGridAdapter.notifyDataSetChanged();
				}
			}
		}, 800);
		// A fund was picked. It is stored in values and "@Name(Code) " is appended to the title or
		// to the body. Example: FundName "Alpha" and FundCode "001" append "@Alpha(001) ".
		// Clearing item afterwards stops the same fund from being inserted again on the next
		// resume.
		if (JYBSelectFundActivity.refreshPublicDiscuss) {
			JYBSelectFundActivity.refreshPublicDiscuss = false;
			values.put(item.FundName, item);
			if(isTitle){
				if(item == null){
					return;
				}
				title = title+"@"+item.FundName+"("+item.FundCode+")"+" ";
				jyb_content_title.setText(title);
				jyb_content_title.setSelection(jyb_content_title.getText().toString().length());
			}else{
				if(item == null){
					return;
				}
				if(isEditHotTopic){
					// content and showcontent are set to just the tag here; the tag is then
					// appended to the current body text.
					showcontent = "";
					showcontent = showcontent+"@"+item.FundName+"("+item.FundCode+")"+" ";
					jyb_content_public.setText(jyb_content_public.getText().toString()+showcontent);
					jyb_content_public.setSelection(jyb_content_public.getText().toString().length());
				}else{
					content = "";
					content = content+"@"+item.FundName+"("+item.FundCode+")"+" ";
					jyb_content_public.setText(jyb_content_public.getText().toString()+content);
					jyb_content_public.setSelection(jyb_content_public.getText().toString().length());
				}
			}
			item = null;
		}
	}
	
	/**
	 * 发表话题
	 */
	private void commentTopic() {
		// Sends a discussion topic with the title and body; the reply reaches discussHandler as
		// 1095.
		String loadUrl = JYBAllMethodUrl.getPublicTopic(JYBConversionUtils.getDataFromSharedPrefer("user_id"), "10", content, "", "", title);
		getDataByUrl(loadUrl, discussHandler, 1095, false, JYBConversionUtils.getDataFromSharedPrefer("user_id")+"10@");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_search:
			// Loading is shown first; every branch that rejects input cancels it again.
			showLoading();
			switch (flag) {
			// A comment needs a non-empty body.
			case 1000:
				if(jyb_content_public.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_content_public.getText().toString())){
					showLoading();
					comment(jyb_content_public.getText().toString());
				}else{
					JYBConversionUtils.showToast("正文不能为空");
					cancelLoading();
				}
				break;
			case 2000:
				if(isonclick){
					if(jyb_content_title.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_content_title.getText().toString())){
						if(jyb_content_public.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_content_public.getText().toString())){
							// Also rejects a body of only spaces, which the isNullOrEmpter check
							// above lets through.
							if(jyb_content_public.getText().toString().trim().length() != 0){
								title = jyb_content_title.getText().toString();
								content = jyb_content_public.getText().toString();
								showcontent = jyb_content_public.getText().toString();
								
								// When editing with no grid tap, upAddress is rebuilt. Each drr
								// file is compressed into cache/uploads/<millis>.JPEG on external
								// storage. A file that compressImageFromFile returns null for gets
								// no entry.
								if(isEditHotTopic){
									if(ischangpic){
										
									}else{
										JYBBimp.upAddress.clear();
										for(String str : JYBBimp.drr){
											if(JYBConversionUtils.compressImageFromFile(str) != null){
												long time = System.currentTimeMillis();
												String uppath = Environment.getExternalStorageDirectory() + 
														"/cache/uploads/";
												JYBBimp.upAddress.add(uppath+time+".JPEG");
												JYBConversionUtils.saveBitmap(uppath, JYBConversionUtils.comp(JYBConversionUtils.compressImageFromFile(str)), time+".JPEG");
											}
										}
									}
									ischangpic = false;
								}else{
									// A new topic keeps its draft until a successful reply clears
									// it.
									saveContentText();//保存热点话题正文
								}
								if(JYBBimp.drr == null || JYBBimp.drr.size()<=0){
								}else{
									// Debounce: a press less than 1000 ms after the last timed
									// press breaks out of the flag switch without uploading or
									// posting.
									if (clickTime == 0) {
										clickTime = System.currentTimeMillis();
									} else{
										if (System.currentTimeMillis() - clickTime > 1000) {
											clickTime = System.currentTimeMillis();
										}else{
											break;
										}
									}
									// One upload per upAddress entry. The save key is
									// /uploads/<date>/<user_id>_<i+time>_new<drr path>; for
									// example, user "7", i 0, time 1000 and path "/sd/a.jpg" give
									// "/uploads/<date>/7_1000_new/sd/a.jpg". The flag is entered
									// as false before execute. Because onPostExecute also runs on
									// the main thread, no upload can report done until this loop
									// has registered them all.
									for(int j = 0; j<JYBBimp.upAddress.size() ; j++){
										long time = System.currentTimeMillis();
										String save_key = File.separator + "uploads" + 
												File.separator + 
												JYBConversionUtils.getDate(time) + 
												File.separator + 
												JYBConversionUtils.getDataFromSharedPrefer("user_id") + 
												"_" + 
												(i + time) + 
												"_new" +
												JYBBimp.drr.get(j);
										imagesUri = imagesUri+save_key+",";
										thread = new UploadImageAsycn(JYBBimp.upAddress.get(j),save_key);
										thread.drrPath = JYBBimp.drr.get(j);
										threadFlag.put(thread.drrPath, false);
										thread.execute();
										threads.add(thread);
										i++;
									}
								}
								// Drops the trailing comma: "a,b," becomes "a,b".
								if(imagesUri.length() > 0){
									imagesUri = imagesUri.substring(0, imagesUri.length()-1);
								}
								// With nothing pending the post is sent now; otherwise handler
								// message 1000 sends it after the last upload.
								if(threadFlag.isEmpty()){
									if(isEditHotTopic){
										updateCommentHotTopic();
									}else{
										commentHotTopic();
									}
								}
								// Later presses take the else branch below and only cancel
								// loading.
								isonclick = false;
							}else{
								JYBConversionUtils.showToast("正文不能为空");
								cancelLoading();
								}
						}else{
							JYBConversionUtils.showToast("正文不能为空");
							cancelLoading();
						}
					}else{
						JYBConversionUtils.showToast("标题不能为空");
						cancelLoading();
					}
				}else{
					cancelLoading();
				}
				break;
			// Discussion topic: both fields are required, and the draft is saved unless editing
			// before the request.
			default:
				if(jyb_content_title.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_content_title.getText().toString())){
					if(jyb_content_public.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_content_public.getText().toString())){
						title = jyb_content_title.getText().toString();
						content = jyb_content_public.getText().toString();
						showcontent = jyb_content_public.getText().toString();
						if(isEditHotTopic){
							
						}else{
							saveContentText();//保存基金讨论话题正文
						}
						showLoading();
						commentTopic();
					}else{
						JYBConversionUtils.showToast("正文不能为空");
						cancelLoading();
					}
				}else{
					JYBConversionUtils.showToast("标题不能为空");
					cancelLoading();
				}
				break;
			}
			break;
		case R.id.jyb_back:
			// Confirms leaving. When the window resizes for the keyboard, the keyboard is hidden
			// and a second finish is scheduled 500 ms later on a timer thread; finish is also
			// called right away.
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
					if(JYBPublicDiscussActivity.this.getWindow().getAttributes().softInputMode == 
							WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE){
						JYBConversionUtils.hideInputMethod(JYBPublicDiscussActivity.this);
						Timer timer = new Timer();
						TimerTask task = new TimerTask() {

							@Override
							public void run() {
								finish();
								overridePendingTransition(0,R.anim.out_from_bottom);
							}
						};
						timer.schedule(task, 500);
					}
					finish();
					overridePendingTransition(0,R.anim.out_from_bottom);
				}
			});
			dialog.create().show();
			break;
		case R.id.jyb_add_fund:
			// The picked fund does not come back through onActivityResult but through the static
			// refreshPublicDiscuss and item fields, which onResume reads.
			Intent intent = new Intent(this,JYBSelectFundActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			break;
		default:
			break;
		}
	}

  /**
   * 异步上传图片
   */
	private class  UploadImageAsycn extends AsyncTask<Void ,Void,String> {
		/**
		 * imgPath is the local file uploaded, save_key the remote key, and drrPath the threadFlag
		 * key.
		 */
		private String imgPath = "";
		private String save_key = "";
		private String drrPath = "";
		
		public UploadImageAsycn(String imgPath,String save_key){
			// Drops "_tmp" from the file name, so "a_tmp.jpg" is read as "a.jpg".
			this.imgPath = imgPath.replace("_tmp.", ".");
			this.save_key = save_key;
		}

		@Override
		protected String doInBackground(Void... arg0) {
			// Blocking upload on the task's background thread; the task always returns an empty
			// string.
			JYBUploadImage.new_uploadImage(imgPath,save_key);
			return "";
		}

		@Override
		protected void onPostExecute(String msg) {
			super.onPostExecute(msg);
			// Runs on the main thread. It marks this image done, and once every flag is true it
			// sends message 1000, which sends the post.
			threadFlag.put(drrPath, true);
			if (uploadComplete()) {
				discussHandler.sendEmptyMessage(1000);
			}
		}
		
	}

	/*
	 * @Description: 为@后的基金名称着色
	 */
	public SpannableStringBuilder addColorToText(String str7){
		// A space is appended so lastIndexOf(" ") can end the last tag. Example: "buy @Alpha(001)"
		// yields a black span "buy ", then an orange span "@Alpha(001)" linked to
		// values.get("Alpha(001)"), then a black " "; the loop stops when no "@" remains.
		String str9 = str7+" ";
		String str;
		String str1;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		while(str9.contains("@")){
			str =  str9.substring(0,str9.indexOf("@"));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str, "", R.color.black, new Clickable(new ClickableTextViewListener(false, null))));
			str9 = str9.replaceFirst(str, "");
			// Takes the text from the first "@" to the last space of what remains.
			str1 = str9.substring(str9.indexOf("@"),str9.lastIndexOf(" "));
			if(str1.contains("(") && str1.contains(")")){
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str1, "", R.color.fund_add, new Clickable(new ClickableTextViewListener(true, values.get(str1.replaceAll("@", ""))))));
			}else{
				// A tag without parentheses is given the static item's FundCode.
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(str1+"("+item.FundCode+") ", "", R.color.fund_add, new Clickable(new ClickableTextViewListener(true, values.get(str1.replaceAll("@", ""))))));
			}
			str9 = str9.replace(str1, "");
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "", R.color.black, new Clickable(new ClickableTextViewListener(false, null))));
		}
		return ssb;
	}
	
	/**
	 * Spans built with canClick false ignore taps. True spans open JYBFundDetailsActivity for
	 * their fund, passing type 2 when investment_type is below 100 and 0 otherwise.
	 */
	public class ClickableTextViewListener implements OnClickListener {
		private boolean canClick;
		private SearchAllBean.Content.Value value;
		
		public ClickableTextViewListener(boolean canClick,SearchAllBean.Content.Value value){
			this.canClick = canClick;
			this.value = value;
		}

		@Override
		public void onClick(View v) {
			if(canClick){
				Intent intent = new Intent(JYBPublicDiscussActivity.this,JYBFundDetailsActivity.class);
				intent.putExtra("fundId", value.fund_id);
				intent.putExtra("fundCode", value.FundCode);
				intent.putExtra("fundName", value.FundName);
				if(value.investment_type< 100){
					intent.putExtra("type", 2);
				}else{
					intent.putExtra("type", 0);
				}
				JYBPublicDiscussActivity.this.startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			}
		}
	}

	/**
	 * 判断所有图片是否已上传完成
	 * 
	 * @return 全部完成时为true
	 */
	private boolean uploadComplete() {
		// True only when every flag is true, and also when the map is empty. Example: {a:true,
		// b:false} gives false.
		boolean complete = true;
		Iterator<String> iterator = threadFlag.keySet().iterator();
		while (iterator.hasNext()) {
			if (!threadFlag.get(iterator.next())) {
				complete = false;
				break;
			}
		}
		return complete;
	}

	/**
	 * 自定义适配器
	 * 
	 */
	private class ImageGridAdapter extends BaseAdapter {
		/**
		 * 图片数量，多加一个添加按钮
		 */
		@Override
		public int getCount() {
			// One cell per bitmap plus the trailing add cell; a single cell when bmp is null.
			if(JYBBimp.bmp == null){
				return 1;
			}
			return JYBBimp.bmp.size()+1;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Square cells a quarter of the screen width minus 60dp. Example: 1080 px wide at
			// density 3 gives (1080 - 180) / 4 = 225 px.
			RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams((screen[0]-JYBConversionUtils.dp2px(JYBPublicDiscussActivity.this, 60.0F))/4,(screen[0]-JYBConversionUtils.dp2px(JYBPublicDiscussActivity.this, 60.0F))/4);
			View view = null;
			if (position ==getCount() - 1 ) {
				view = layoutInflater.inflate(R.layout.jyb_public_gridview_item, null);
				ImageView jyb_img = (ImageView)view.findViewById(R.id.item_grid_image);				
				jyb_img.setLayoutParams(lllp);
				jyb_img.setImageResource(R.drawable.add_photo);
				// The "add" label is shown only while the add cell is the only cell.
				if(getCount() == 1){
					jyb_add.setVisibility(View.VISIBLE);
				}else{
					jyb_add.setVisibility(View.GONE);
				}
			} else{
				view = layoutInflater.inflate(R.layout.jyb_public_gridview_item, null);
				ImageView jyb_img = (ImageView)view.findViewById(R.id.item_grid_image);
				ImageView delete_image = (ImageView)view.findViewById(R.id.delete_image);
				delete_image.setVisibility(View.VISIBLE);
				delete_image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the same index from drr, bmp and upAddress, which the grid
						// relies on being index-aligned.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears instance if no newer screen has replaced it.
		if(instance == this){
			instance = null;
		}
		// Resets the shared static image lists so the next screen starts empty.
		JYBBimp.drr =  new ArrayList<String>();
		JYBBimp.bmp = new ArrayList<Bitmap>();
		JYBBimp.map = new HashMap<>();
		JYBBimp.upAddress = new ArrayList<String>();
	}

	/* 获取 */
	public JYBCommentBean getCommentBean() {
		// Filled by handler case 1028 after a comment succeeds.
		return commentBean;
	}

	/* 设置 */
	public void setCommentBean(JYBCommentBean commentBean) {
		this.commentBean = commentBean;
	}

	/* 获取 */
	public JYBDiscussBean.Item getValue() {
		// Filled by handler case 1095 with the newly created discussion item.
		return value;
	}

	/* 设置 */
	public void setValue(JYBDiscussBean.Item value) {
		this.value = value;
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard, then finishes 500 ms later on a timer thread.
		JYBConversionUtils.hideInputMethod(JYBPublicDiscussActivity.this);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				finish();
				overridePendingTransition(0,R.anim.out_from_bottom);
			}
		};
		timer.schedule(task, 500);
	}
	
	@Override
	public void onPause() {
		// A new post saves its draft whenever the screen pauses.
		if(isEditHotTopic == false){
			saveContentText();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The timer stops with the screen; onResume starts it again.
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key with a confirm dialog. Confirming saves the draft for a new post,
        // then finishes.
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
					if(isEditHotTopic == false){
						saveContentText();//保存基金讨论话题正文
					}
					finish();
					overridePendingTransition(0,R.anim.out_from_bottom);
				}
			});
			dialog.create().show();
			return true;
		}
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Compresses one image into cache/uploads/<millis>.JPEG on external storage and adds that path
	 * to JYBBimp.upAddress.
	 */
	public class ImageBitmaThread extends Thread{
		public String imagePath = "";
		
		public ImageBitmaThread(String imagePath) {
			this.imagePath = imagePath.replace("_tmp.", ".");;
		}
		
		@Override
		public void run() {
			super.run();
			long time = System.currentTimeMillis();
			String uppath = Environment.getExternalStorageDirectory() + 
					"/cache/uploads/";
			JYBBimp.upAddress.add(uppath+time+".JPEG");
			JYBConversionUtils.saveBitmap(uppath, JYBConversionUtils.comp(JYBConversionUtils.compressImageFromFile(imagePath)), time+".JPEG");
		}
	}
	
	/**
	 * True when no thread in Imagethreads is still alive, and also when the list is empty.
	 */
	private boolean imageLoadComplete() {
		boolean complete = true;
		Iterator<ImageBitmaThread> iterator = Imagethreads.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().isAlive()) {
				complete = false;
				break;
			}
		}
		return complete;
	}
	
	private long clickTime = 0;
	private int j = 1;
	
	public void startTimer(){
		// Reuses a running timer or creates one; ticks start at once and repeat every 1000 ms.
		if(mTimer == null){
			mTimer = new Timer();
		}
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				j++;
				// Saves on every twentieth count, posting to the main thread through
				// discussHandler because the views are read there.
				if(j%20 == 0){
					discussHandler.post(new Runnable() {
						@Override
						public void run() {
							saveContentText();
						}
					});
				}
			}
		}, 0, 1000);
	}
	
	public void saveContentText() {
		// Stores both fields under "title" and "content"; commit writes synchronously.
		editor = getSharedPreferences(FILENAME, MODE_PRIVATE).edit();
		editor.putString("title", jyb_content_title.getText().toString());
		editor.putString("content", jyb_content_public.getText().toString());
		editor.commit();
	}
	
	public void cleanContentText() {
		// Empties the stored draft and both fields after a successful post, so the next screen
		// does not restore it.
		editor = getSharedPreferences(FILENAME, MODE_PRIVATE).edit();
		editor.putString("title", "");
		editor.putString("content", "");
		jyb_content_title.setText("");
		jyb_content_public.setText("");
		editor.commit();
	}
	
	public void showContentText(){
		// When no draft is stored, the current title and content values are used.
		sharedPrefrences = getSharedPreferences(FILENAME, MODE_PRIVATE);
		jyb_content_title.setText(sharedPrefrences.getString("title", title));
		jyb_content_public.setText(sharedPrefrences.getString("content", content));
	}
	
	/**
	 * Created with the activity on the main thread, so replies posted from background threads are
	 * handled there.
	 */
	private Handler discussHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
		case 2000:
			// Cancels loading once no image thread is alive.
			if (imageLoadComplete()) {
				cancelLoading();
			}
			break;
		/*
		 * 上传图片完成
		 */
		case 1000:
			// Checks again that every upload is done, then sends the new or edited hot topic.
			if (uploadComplete()) {
				showLoading();
				if(isEditHotTopic){
					updateCommentHotTopic();
				}else{
					commentHotTopic();
				}
			}
			break;
		/*
		 * 基金讨论发表讨论
		 */
		case 1028://评论
			cancelLoading();
			// Acts only for flag 1000. The returned bean gets the local body, zero likes, and the
			// nick name and photo from preferences. Autosave is stopped and the draft cleared
			// before the screen closes.
			switch (flag) {
			case 1000:
				cancelLoading();
				if(msg.obj != null && ((JYBCommentBean) msg.obj) != null){
					JYBConversionUtils.showToast("发表成功");
					refreshDiscussComment = true;
					commentBean = (JYBCommentBean) msg.obj;
					commentBean.data.comment = jyb_content_public.getText().toString()+"";
					commentBean.data.like_num = "0";
					commentBean.data.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
					commentBean.data.photo = JYBConversionUtils.getDataFromSharedPrefer("photo");
					if(mTimer != null){
						mTimer.cancel();
						mTimer = null;
					}
					cleanContentText();
					finish();
					overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
				}
				break;
			default:
				break;
			}
			break;
			/*
			 * 热点话题发表话题
			 */
		case 1088:
			if(msg.obj != null && ((JYBPublicBean) msg.obj) != null){
				JYBPublicBean tmp = (JYBPublicBean)msg.obj;
				// Code 0 means success. Loading stays shown for 2500 ms, then the hot topic
				// refresh flag is set, autosave is stopped, the draft is cleared and the screen
				// closes. Any other code shows the server's msg.
				if(tmp.code == 0){
					publicBean = (JYBPublicBean) msg.obj;
					discussHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshHotTopicFragment = true;
							if(mTimer != null){
								mTimer.cancel();
								mTimer = null;
							}
							cleanContentText();
							JYBConversionUtils.showToast("发表成功");
							finish();
							cancelLoading();
							overridePendingTransition(0,R.anim.out_from_bottom);
						}
					}, 2500);
				}else{
					cancelLoading();
					JYBConversionUtils.showToast(""+tmp.msg);
				}
			}else{
				JYBConversionUtils.showToast("发表失败，请重新发送");
				cancelLoading();
			}
			break;
		case 1079:
			if(msg.obj != null && ((JYBPublicBean) msg.obj) != null){
				JYBPublicBean tmp = (JYBPublicBean)msg.obj;
				// Code 0 means success: 2500 ms later the center and detail screens are flagged to
				// refresh, and when a topic title is set its topicurl is copied. Any other code
				// shows the server's msg.
				if(tmp.code == 0){
					publicBean = (JYBPublicBean) msg.obj;
					discussHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							JYBCenterActivity.refreshCenterActivity = true;
							JYBDynamicDetailsActivity.refreshHotFragment = true;
							if(mTimer != null){
								mTimer.cancel();
								mTimer = null;
							}
							cleanContentText();
							JYBConversionUtils.showToast("编辑成功");
							if((JYBConversionUtils.topictitle!=null)&&(JYBConversionUtils.topictitle.length() != 0)){
								JYBConversionUtils.copylink(JYBConversionUtils.topicurl, JYBPublicDiscussActivity.this);
							}
							finish();
							cancelLoading();
							overridePendingTransition(0,R.anim.out_from_bottom);
						}
					}, 2500);
				}else{
					cancelLoading();
					JYBConversionUtils.showToast(""+tmp.msg);
				}
			}else{
				JYBConversionUtils.showToast("编辑失败，请重新编辑");
				cancelLoading();
			}
			break;
		case 1095:
			cancelLoading();
			if(msg.obj != null && ((JYBPublicTopicBean) msg.obj) != null){
				JYBPublicTopicBean tmp = (JYBPublicTopicBean)msg.obj;
				// Code 0 means success: the new discussion item is built from the reply and the
				// title field, the discussion list is flagged to refresh, and the screen closes.
				// Any other code shows the server's msg.
				if(tmp.code == 0){
					refreshDiscussFragment = true;
					value = new JYBDiscussBean.Item();
					value.comment_list = null;
					value.comment_num = "0";
					value.create_time = tmp.data.create_time;
					value.msg_id = tmp.data.msg_id;
					value.msg_title = jyb_content_title.getText().toString();
					value.nick_name = tmp.data.nick_name;
					value.user_id = tmp.data.user_id;
					finish();
					overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
				}else{
					JYBConversionUtils.showToast(""+tmp.msg);
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets Handler.handleMessage run as well; this handler does not override
		// it.
		return false;
	  }
	});
	
}
