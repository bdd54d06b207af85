/*
 * Shows an album's images in a grid for choosing a single picture and reports the choice on the
 * default EventBus. A pick arrives either through a grid item click or through message 1000 on
 * mHandler, which the adapter receives when it is constructed. Both paths post an ImagePathEvent
 * carrying picPosition and the image path. They then finish the JYBSelectImgActivity instance, if
 * any, and this activity.
 */
package com.elsavik.garvavex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBAlbumHelper;
import com.garvavex.jyb.beans.utils.JYBComparater;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBImageItem;
import com.garvavex.jyb.event.ImagePathEvent;
import com.garvavex.jyb.fragment.adapter.JYBImageGridForOneAdapter;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class JYBImagesGridForOneActivity extends JYBBaseActivity implements OnClickListener{
	private ImageView jyb_iv_back;
	private GridView jyb_gridview;
	private JYBImageGridForOneAdapter adapter;
	private JYBAlbumHelper helper;
	private int width;
	List<JYBImageItem> dataList;
	/**
	 * Slot number carried in every ImagePathEvent; the initial 1 is replaced in onCreate, where a
	 * missing "picPosition" extra yields 0.
	 */
	int picPosition=1;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:
				// The path is read from the message's Bundle under the key "imagePath"; a message
				// without it gives null, which is posted as is.
				final String imagePath = msg.getData().getString("imagePath");
			EventBus.getDefault().post(new ImagePathEvent(picPosition, imagePath));
			// Exceptions during finishing are printed and ignored; the event has already been
			// posted by then.
			try {
                if (JYBSelectImgActivity.instance != null) {
					JYBSelectImgActivity.instance.finish();
				}
				finish();
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridviewforone);
		// Read before init() so that both pick paths post the intended slot.
		picPosition=getIntent().getIntExtra("picPosition", 0);
		init();
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		helper=new JYBAlbumHelper();
		// Cell side length is the screen width less dp2px(this, 60), split over four columns.
		width=(JYBConversionUtils.screenWidth()[0]-(JYBConversionUtils.dp2px(this, 60)))/4;
		helper.init(getApplicationContext());
		dataList=(List<JYBImageItem>) getIntent().getSerializableExtra("imagelist");
		// Sorting before the adapter is built keeps the click position aligned with dataList; a
		// missing extra makes the sort throw NullPointerException.
		Collections.sort(dataList, new JYBComparater());
		jyb_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter=new JYBImageGridForOneAdapter(this, dataList,mHandler);
		jyb_gridview.setAdapter(adapter);
		
		jyb_gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes the sorted dataList because the adapter was given that same
				// list.
				String imagePath=dataList.get(position).imagePath;
				EventBus.getDefault().post(new ImagePathEvent(picPosition, imagePath));
				try {
                    if (JYBSelectImgActivity.instance != null) {
						JYBSelectImgActivity.instance.finish();
					}
					finish();
					overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_gridview = (GridView) findViewById(R.id.jyb_gridview);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
