/*
 * Renames the user's column and keeps the new title on the device. initWidget fills the field with
 * the title stored under "specolumn". Save trims the text, refuses it if empty, then sends it with
 * the user id through getDataByUrl. The reply comes back to titleHandler as FLAG_CHANGE_TITLE. On
 * code 0 the handler stores the title, sets the column screen's reload flag and closes; any other
 * code shows the server message.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改精选专栏名称。Started from the column screen ({@link JYBColumnActvity2}) with no extras. The
 * new name is sent with {@link JYBAllMethodUrl#changeColumnTitle}; on code 0 it is kept as the
 * "specolumn" preference and the column screen shows it on its next resume.
 */
public class ChangeColumnTitleActivity extends JYBBaseActivity implements OnClickListener {
	/**
	 * Tags the rename request in getDataByUrl so titleHandler can tell its reply apart from other
	 * messages.
	 */
	static final int FLAG_CHANGE_TITLE = 1901;
	private ImageView jyb_iv_back;
	private JYBEditText jyb_column_title_et;
	private JYBTextView jyb_column_title_save;
	private String newTitle;

	private Handler titleHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			if (msg.what == FLAG_CHANGE_TITLE) {
				cancelLoading();
				JYBBaseBean bean = (JYBBaseBean) msg.obj;
				if (bean.code == 0) {
					Map<String, String> map = new HashMap<String, String>();
					// newTitle holds the trimmed text from the last Save click, so the stored
					// value matches what was sent.
					map.put("specolumn", newTitle);
					JYBConversionUtils.saveToSharedPrefer(map);
					// These changes happen only on a code-0 reply; on failure the preference and
					// the flag stay as they were, so the old title shows everywhere.
					JYBColumnActvity2.isReflsh = true;
					JYBConversionUtils.showToast("修改成功");
					finish();
				} else {
					JYBConversionUtils.showToast("" + bean.msg);
				}
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_change_column_title);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_column_title_et = (JYBEditText) findViewById(R.id.jyb_column_title_et);
		jyb_column_title_save = (JYBTextView) findViewById(R.id.jyb_column_title_save);
		jyb_iv_back.setOnClickListener(this);
		jyb_column_title_save.setOnClickListener(this);
		String old = JYBConversionUtils.getDataFromSharedPrefer("specolumn");
		if (old != null) {
			jyb_column_title_et.setText(old);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			break;
		case R.id.jyb_column_title_save:
			// The text is trimmed before the check, so a title of only spaces counts as empty and
			// is refused before any loading dialog or request.
			newTitle = jyb_column_title_et.getText().toString().trim();
			if (newTitle.length() == 0) {
				JYBConversionUtils.showToast("请输入专栏名称");
				return;
			}
			showLoading();
			getDataByUrl(JYBAllMethodUrl.changeColumnTitle(newTitle), titleHandler,
					FLAG_CHANGE_TITLE, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			break;
		}
	}
}
