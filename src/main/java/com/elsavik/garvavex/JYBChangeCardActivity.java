/*
 * Lets a user apply to change a bank card by picking three photos (front, back, and one held in
 * hand), choosing a reason type and sending them with a note. On load, doHttp fetches the user's
 * latest application as message 1190. If one exists, its type, photo URLs and note are shown, and
 * submit stays locked until the change button re-enables it. Picked images arrive as EventBus
 * ImageSelectEvents and are kept as local paths in imgArray. Each path is uploaded by its own
 * AsyncTask, and the last task to finish posts message 1000, which sends the three URLs, the type
 * and the note as request 1191. The steps share state through photo_front/back/hand, imgArray,
 * threads, is_on and the static TITLE_FLAG.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavex.jyb.beans.JYBChangeBankCardInfo;
import com.garvavex.jyb.beans.JYBChangeCardRecord;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.event.ImageSelectEvent;
import com.garvavex.jyb.view.ChangeTypeListener;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.TypePopup;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.publish.FileUtils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *     换卡申请界面：上传三张照片并提交申请
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class JYBChangeCardActivity extends JYBBaseActivity implements OnClickListener, OnLayoutChangeListener {
	/**
	 * Root view whose layout changes close the type popup; the listener is attached in onResume.
	 */
	private View activityRootView;
	private ImageView back;
	private ImageView jyb_connection_service;
	ImageView front, behind, inhand;//正面  反面  手持
	private LinearLayout select;//类型选择
	TextView type;
	JYBEditText input;
	JYBTextView change;
	JYBTextView submit;
	private TypePopup pop;
	/**
	 * Read from shared preferences once, when the field is initialised, and sent with every
	 * request and upload.
	 */
	String userid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
	/**
	 * Stays 0 until message 1190 stores the server's value; upLoadImg uses it to choose between
	 * requiring all three new pictures and a resubmission.
	 */
	int is_on = 0;
	/**
	 * Id of the existing application from message 1190, or empty when there is none; passed to
	 * changeBankCard on submit.
	 */
	String applyId = "";
	//上传图片接口链接
	String photo_front;
	String photo_back;
	String photo_hand;
	/**
	 * Static, so the selected type is shared across instances. initWidget resets it to 1,
	 * which matches the empty hint set there.
	 */
	static int TITLE_FLAG = 1;//0-已停用  1-已换手机号  2-已注销
	public List<String> imgs = new ArrayList<String>();
	/**
	 * Local picture paths: index 0 front, 1 back, 2 in hand, filled by onEventMainThread from
	 * picker positions 1 to 3.
	 */
	String[] imgArray = new String[3];
	/**
	 * Request codes that tell the two permission flows apart in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_AUDIO = 1;
	private static final int MY_PERMISSIONS_REQUEST_STORAGE=0;
	/**
	 * Slot 1, 2 or 3, set by the photo click before the picker opens; it is sent as an extra and
	 * comes back as the event position.
	 */
	private int picPosition = 1;
	/**
	 * Upload tasks still running: upLoadImg adds them, onPostExecute removes them, and an empty
	 * list means every upload is done.
	 */
	private ArrayList<UploadImageAsycn> threads;

	/**
	 * The response arrives as message 1190 in changeCardHandler, and every branch there ends the
	 * loading indicator.
	 */
	private void getApplyRecord()
	{
		showLoading();
		String url = JYBAllMethodUrl.getRecord();
		getDataByUrl(url, changeCardHandler, 1190, false,userid);
	}

	/**
	 * Below API 23 the picker opens at once in mode 2; on newer systems requestPermission opens it
	 * only once storage write permission is held.
	 */
	public void addPic()
	{

		if (Build.VERSION.SDK_INT < 23) {
			Intent intent=new Intent(JYBChangeCardActivity.this,ImageSelectorActivity.class);
			intent.putExtra("mode",2);
			intent.putExtra("picPosition",picPosition);
			startActivity(intent);
			overridePendingTransition(R.anim.window_open_enter,0);
		}else{
			requestPermission();
		}
	}

	@Override
	public void doHttp()
	{
		super.doHttp();

		// Runs after the base class work, so the last application is loaded each time doHttp is
		// called.
		getApplyRecord();
	}

	@Override
	public void initWidget()
	{
		super.initWidget();

		jyb_connection_service = (ImageView)findViewById(R.id.jyb_connection_service);
		back = (ImageView) findViewById(R.id.jyb_change_card_back);
		front = (ImageView) findViewById(R.id.jyb_change_card_front);
		behind = (ImageView) findViewById(R.id.jyb_change_card_behind);
		inhand = (ImageView) findViewById(R.id.jyb_change_card_inhand);
		select = (LinearLayout) findViewById(R.id.jyb_change_card_select);
		type = (TextView) findViewById(R.id.jyb_change_card_type);
		input = (JYBEditText) findViewById(R.id.jyb_change_card_input);
		change = (JYBTextView) findViewById(R.id.jyb_change_card_change);
		submit = (JYBTextView) findViewById(R.id.jyb_change_card_submit);

		back.setOnClickListener(this);
		front.setOnClickListener(this);
		behind.setOnClickListener(this);
		inhand.setOnClickListener(this);
		select.setOnClickListener(this);
		change.setOnClickListener(this);
		submit.setOnClickListener(this);
		jyb_connection_service.setOnClickListener(this);

		input.setHint("");
		TITLE_FLAG = 1;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Below API 23 the chat starts directly; otherwise requestAudioPermission first checks
			// the audio and phone-state permissions.
			case R.id.jyb_connection_service:
				if (Build.VERSION.SDK_INT < 23) {
					if (RongIM.getInstance() != null) {
						CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
						CSCustomServiceInfo customServiceInfo = builder.nickName("融云").build();
						RongIM.getInstance().startCustomerServiceChat(JYBChangeCardActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", customServiceInfo);
					}
				} else {
					requestAudioPermission();
				}
				break;
			case R.id.jyb_change_card_back://返回
				finish();
				overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);
				break;
			// Each photo click records its slot before opening the picker, so the selection event
			// can be routed back to the right view.
			case R.id.jyb_change_card_front://正面
				picPosition = 1;
				addPic();
				break;

			case R.id.jyb_change_card_behind://反面
				picPosition = 2;
				addPic();
				break;

			case R.id.jyb_change_card_inhand://手持
				picPosition = 3;
				addPic();
				break;

			case R.id.jyb_change_card_select://选择
				// The keyboard is hidden first and the popup is shown 200 ms later, so the layout
				// change from the keyboard closing, which onLayoutChange uses to dismiss the
				// popup, happens before the popup appears.
				hideInputMethod(select);
				select.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						showPop();
					}
				}, 200);
				break;

			case R.id.jyb_change_card_change://重新提交
				// Unlocks submit after message 1190 has locked it for an application under review.
				setCanSubmit();
				break;

			case R.id.jyb_change_card_submit://提交
				// This loading indicator is ended either by the validation failures below or by
				// changeCardHandler.
				showLoading();

				// Type 0 has its own hint on the note field and must have text there; the other
				// types go straight to the upload.
				if (TITLE_FLAG == 0)
				{
					String pp = input.getText().toString().trim();
					if (!JYBConversionUtils.isNullOrEmpter(pp))
					{
						upLoadImg();
					}
					else {
						cancelLoading();
						JYBConversionUtils.showToast("请填写新手机号和原手机号！");
					}
				}
				else {
					upLoadImg();
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_change_card);
		// Registration is needed for onEventMainThread to receive picker results, and is undone in
		// onDestroy.
		EventBus.getDefault().register(this);

		init();

		activityRootView = findViewById(R.id.jyb_change_card_root);
		threads = new ArrayList<UploadImageAsycn>();
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	/**
	 * Runs on the main thread when the picker posts a selection. Clearing the matching URL makes
	 * message 1000 wait for the new upload. For example, re-picking the back photo after a loaded
	 * record sets photo_back to "", which fails the check until the task for index 1 writes a URL.
	 */
	public void onEventMainThread(ImageSelectEvent e)
	{
		int position = e.getPosition();
		String path = e.getPath();

		showLoading();

		if(position==1)
		{
			setBitmapPicasso(this, "file://" + path, front, R.drawable.jyb_zhengmian);
			imgArray[0] = path;
			photo_front = "";
		}
		else if(position==2)
		{
			setBitmapPicasso(this, "file://" + path, behind, R.drawable.jyb_fanmian);
			imgArray[1] = path;
			photo_back = "";
		}
		else if(position==3)
		{
			setBitmapPicasso(this, "file://" + path, inhand, R.drawable.jyb_shouchi);
			imgArray[2] = path;
			photo_hand = "";
		}

		cancelLoading();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
							   int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Any layout change of the root, such as the keyboard opening or closing, closes an open
		// type popup.
		if (pop!= null &&pop.isShowing()) {
			pop.dismiss();
		}
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
			// When storage is granted, the picker is launched just as in addPic with the current
			// slot; a denial leaves the screen unchanged.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent=new Intent(JYBChangeCardActivity.this, ImageSelectorActivity.class);
				intent.putExtra("mode",2);
				intent.putExtra("picPosition",picPosition);
				startActivity(intent);
				overridePendingTransition(R.anim.window_open_enter,0);
			}
		} else if (requestCode == MY_PERMISSIONS_REQUEST_AUDIO) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			}
			if (RongIM.getInstance() != null) {
				CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
				CSCustomServiceInfo customServiceInfo = builder.nickName("融云").build();
				RongIM.getInstance().startCustomerServiceChat(JYBChangeCardActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", customServiceInfo);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		activityRootView.addOnLayoutChangeListener(this);
	}

	@TargetApi(23)
	public void requestAudioPermission() {
		// A result of 0 equals PackageManager.PERMISSION_GRANTED, so any other value for either
		// permission triggers one request for both.
		int per1 = 0;
		int per2 = 0;
		try {
			per1 = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
			per2 = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
		} catch (RuntimeException e) {
			return;
		}
		if (per1 != 0 || per2 != 0) {
			requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_AUDIO);
		} else {
			if (RongIM.getInstance() != null) {
				CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
				CSCustomServiceInfo customServiceInfo = builder.nickName("融云").build();
				RongIM.getInstance().startCustomerServiceChat(JYBChangeCardActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", customServiceInfo);
			}
		}
	}

	@TargetApi(23)
	@Override
	public void requestPermission(){

		int  permission;
		try {
			// If the check throws, a toast is shown and neither the request nor the picker runs.
			permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			Toast.makeText(this,"please open this permission",Toast.LENGTH_SHORT).show();
			return;
		}
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框

			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
		}
		else{
			Intent intent=new Intent(JYBChangeCardActivity.this,ImageSelectorActivity.class);
			intent.putExtra("mode",2);
			intent.putExtra("picPosition",picPosition);
			startActivity(intent);
			overridePendingTransition(R.anim.window_open_enter,0);
		}

	}

	public void setCanSubmit()
	{
		// The null check keeps this safe to call from message 1190 before the views are bound. It
		// hides the change button, restores submit, and ends the loading indicator.
		if(submit!=null&&change!=null)
		{
			change.setVisibility(View.GONE);
			submit.setText("提交");
			submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_button_green));
			submit.setClickable(true);
			cancelLoading();
		}
	}

	public void showPop()
	{
		// A new popup is built on each call with the current TITLE_FLAG. Its callback maps 0, 1
		// and 2 to a label and a flag, and only type 0 sets a hint on the note field.
		pop = new TypePopup(this, select,TITLE_FLAG);
		pop.setOnChangeListener(new ChangeTypeListener()
		{
			@Override
			public void Change(int type_num)
			{
				if (type_num == 0)
				{
					type.setText(getResources().getString(R.string.jyb_yitingyong));
					input.setHint(R.string.jyb_change_card_e);
					TITLE_FLAG = 0;
				}
				else if (type_num == 1)
				{
					type.setText(getResources().getString(R.string.jyb_yihuanshoujihao));
					input.setHint("");
					TITLE_FLAG = 1;
				}
				else if(type_num == 2)
				{
					type.setText(getResources().getString(R.string.jyb_yizhuxiao));
					input.setHint("");
					TITLE_FLAG = 2;
				}
			}
		});
		pop.show();
	}

	public void upLoadImg()
	{
		//先上传图片得URL链接
		if(is_on==0)
		{
			// On a first application all three local paths must be present, and then three tasks
			// start, with index i used as the photo tag.
			if(imgArray[0]!=null&&!imgArray[0].isEmpty()&&
					imgArray[1]!=null&&!imgArray[1].isEmpty()&&imgArray[2]!=null&&!imgArray[2].isEmpty())//上传图片先，然后回调提交图片接口
			{
				for(int i = 0;i<3;i++)
				{
					UploadImageAsycn ts = new UploadImageAsycn(JYBChangeCardActivity.this, imgArray[i], i);
					ts.execute();

					threads.add(ts);
				}
			}
			else {
				cancelLoading();
				JYBConversionUtils.showToast("请添加全部三张图片！");
			}
		}
		else {
			// On a resubmission only the slots with a newly picked local path are uploaded. A slot
			// without one keeps the server URL loaded by request 1190, and when no slot needs an
			// upload the submit message 1000 is posted directly.
			for(int i = 0;i<3;i++)
			{
				String path = imgArray[i];
				if(!JYBConversionUtils.isNullOrEmpter(path))
				{
					UploadImageAsycn ts = new UploadImageAsycn(JYBChangeCardActivity.this, path, i);
					ts.execute();

					threads.add(ts);
				}
			}
			if(threads.isEmpty())
			{
				changeCardHandler.sendMessage(changeCardHandler.obtainMessage(1000));
			}
		}
	}

	// 压缩并上传单张图片的任务
	static class UploadImageAsycn extends AsyncTask<Void, Void, String> {
		/**
		 * Tag 0, 1 or 2 picks which of photo_front, photo_back or photo_hand receives the uploaded
		 * URL.
		 */
		private int photoTag;
		/**
		 * Held directly, so the task can write the URL fields and reach threads and
		 * changeCardHandler.
		 */
		private final JYBChangeCardActivity activity;
		private String imgPath = "";

		public UploadImageAsycn(JYBChangeCardActivity activity,
								String imgPath, int photoTag) {
			super();
			this.activity = activity;
			this.imgPath = imgPath;
			this.photoTag = photoTag;
		}

		@Override
		protected String doInBackground(Void... arg) {
			// Scaled copies go into this directory, and a successful submission (message 1191)
			// deletes it.
			String SD_ROOT = Environment.getExternalStorageDirectory()
					+ "/jyb/uploads/card/";

			// The current time in milliseconds names the saved JPEG, and the same name is rebuilt
			// below for the upload.
			long currentTime = System.currentTimeMillis();
			Bitmap b = FileUtils.getScaledBitmap(imgPath);
			if (b != null) {
				FileUtils.saveBitmap(
						SD_ROOT, b, currentTime + ".JPEG");
			}
			//上传压缩后的图片
			String fileUrl = SD_ROOT + currentTime + ".JPEG";
			// The string returned by the upload is stored in the field for this tag and handed on
			// to onPostExecute.
			String url = JYBUploadImage.uploadImage(fileUrl, activity.userid);

			if(photoTag==0) {
				activity.photo_front = url;
			}
			else if(photoTag==1)
			{
				activity.photo_back = url;
			}
			else if(photoTag==2)
			{
				activity.photo_hand = url;
			}
			return url;
		}

		@Override
		protected void onPostExecute(String s) {

			super.onPostExecute(s);

			// Each task runs this on the main thread after its own upload, so the last task to
			// finish posts the submit message, which checks that all URLs are set.
			activity.threads.remove(this);
			if(activity.threads.isEmpty())
			{
				activity.changeCardHandler.sendMessage(activity.changeCardHandler.obtainMessage(1000));
			}
		}
	}

	/**
	 * Handles three messages: 1000 submits once uploads are done, 1190 carries the last
	 * application, and 1191 carries the submission result.
	 */
	Handler changeCardHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1000:
					// All three URLs must be non-empty; a slot re-picked without a finished upload
					// still holds "".
					if(!JYBConversionUtils.isNullOrEmpter(photo_front)&&!JYBConversionUtils.isNullOrEmpter(photo_back)&&(!JYBConversionUtils.isNullOrEmpter(photo_hand)))
					{
						int type = JYBChangeCardActivity.TITLE_FLAG;
						// The note is trimmed and sent with the static type flag, the application
						// id and the three URLs.
						String mark = input.getText().toString().trim();

						String ss = JYBAllMethodUrl.changeBankCard(applyId,type,photo_front,photo_back,photo_hand,mark);
						getDataByUrl(ss, changeCardHandler, 1191, false,userid);
					}
					else
					{
						cancelLoading();
						JYBConversionUtils.showToast("请添加全部三张图片！");
					}
					break;

				case 1190:
					if(msg.obj!=null)
					{
						JYBChangeCardRecord ch = (JYBChangeCardRecord)msg.obj;
						if(ch!=null)
						{
							if(ch.code==0&&ch.data!=null)
							{
								// Stored before branching so that a later upLoadImg takes the
								// resubmission path.
								is_on = ch.data.is_on;
								if(is_on==1)//已申请
								{
									// Only the first record in the list is shown.
									if(ch.data.data!=null&&ch.data.data.size()>0&&ch.data.data.get(0)!=null)
									{
										JYBChangeCardRecord.Record re = ch.data.data.get(0);
										applyId = re.id;

										String rt = re.type;

										// The same 0, 1 and 2 mapping as the popup, so the label,
										// flag and hint match a fresh choice.
										if(rt.equals("0"))
										{
											type.setText(getResources().getString(R.string.jyb_yitingyong));
											JYBChangeCardActivity.TITLE_FLAG = 0;
											input.setHint(R.string.jyb_change_card_e);

										}
										else if(rt.equals("1"))
										{
											type.setText(getResources().getString(R.string.jyb_yihuanshoujihao));
											JYBChangeCardActivity.TITLE_FLAG = 1;
											input.setHint("");
										}
										else if(rt.equals("2"))
										{
											type.setText(getResources().getString(R.string.jyb_yizhuxiao));
											JYBChangeCardActivity.TITLE_FLAG = 2;
											input.setHint("");
										}

										//图片
										photo_front = re.photo_front;
										photo_back = re.photo_back;
										photo_hand = re.photo_hand;

										setBitmapPicasso(JYBChangeCardActivity.this, photo_front + "", front, R.drawable.jyb_zhengmian);
										setBitmapPicasso(JYBChangeCardActivity.this, photo_back + "", behind, R.drawable.jyb_fanmian);
										setBitmapPicasso(JYBChangeCardActivity.this, photo_hand + "", inhand, R.drawable.jyb_shouchi);

										input.setText(re.mark+"");

										// Locked state: the change button is shown, submit reads
										// as under review, and it cannot be clicked until change
										// is pressed.
										change.setVisibility(View.VISIBLE);
										submit.setText("正在审核中...");
										submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_register_down));
										submit.setClickable(false);

										cancelLoading();
									}
									else {
										// An empty record list is treated like having no
										// application, so submit is unlocked.
										setCanSubmit();
									}
								}
								else {//未申请
									setCanSubmit();
								}
							}
							else {
								// A nonzero code, a missing data block or a missing response all
								// fall back to unlocking submit.
								setCanSubmit();
							}
						}
						else {
							setCanSubmit();
						}
					}
					else {
						setCanSubmit();
					}
					break;

				case 1191:
					if (msg.obj != null)
					{
						JYBChangeBankCardInfo rp = (JYBChangeBankCardInfo) msg.obj;
						if (rp != null)
						{
							if (rp.code == 0)
							{
								cancelLoading();
								JYBConversionUtils.showToast("申请成功！");

								//清理图片
								String SD_ROOT = Environment.getExternalStorageDirectory() + "/jyb/uploads/card/";
								// Removes the locally scaled copies made by the upload tasks
								// before the screen closes.
								FileUtils.deleteFile(new File(SD_ROOT));
								overridePendingTransition(R.anim.person_center_out, R.anim.out_reverse);
								finish();
							}
							else
							{
								cancelLoading();
								// The server message is put before the failure text, and the
								// screen stays open so the user can try again.
								JYBConversionUtils.showToast(rp.msg + "申请失败！");
							}
						}
						else
						{
							cancelLoading();
							JYBConversionUtils.showToast("申请失败！");
						}
					}
					else
					{
						cancelLoading();
						JYBConversionUtils.showToast("申请失败！");
					}
					break;

				default:
					// Any other message ends the loading indicator.
					cancelLoading();
					break;
			}
			// Returning false lets the Handler run its own handleMessage after this callback.
			return false;
		}
	});
}
