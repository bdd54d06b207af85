/*
 * Lists the device's image albums in a grid, leaving out the first album named uploads, and opens
 * a picture grid for the album tapped. onCreate reads the launch extras type and picPosition
 * before init(), and a tap sends the album's image list to a single-pick grid when type is 1 or to
 * the general grid otherwise. A static instance field exposes the live activity and is cleared
 * only by that same activity's onDestroy.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBAlbumHelper;
import com.garvavex.jyb.beans.utils.JYBImageBucket;
import com.garvavex.jyb.fragment.adapter.JYBImageBucketAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @description 选择相册
 * 
 */
public class JYBSelectImgActivity extends JYBBaseActivity implements
		OnClickListener {
	/**
	 * Set in onCreate so other code can reach the current screen; it is null when no instance is
	 * alive.
	 */
	public static JYBSelectImgActivity instance = null;
	private ImageView jyb_iv_back;
	private GridView jyb_gridview;
	List<JYBImageBucket> dataList;
	private JYBAlbumHelper helper;
	private JYBImageBucketAdapter adapter; // 自定义的适配器
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	/**
	 * Position of the excluded album, or -1 when none is found.
	 */
	private int index = -1;
	/**
	 * Picking mode from the launch intent; 1 selects the single-pick grid.
	 */
	int type=0;
	int picPosition=1;
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_gridview = (GridView) findViewById(R.id.jyb_gridview);
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		// 初始化类，和获得类的实例
		helper = new JYBAlbumHelper();
		helper.init(getApplicationContext());
		dataList = helper.getImagesBucketList(false);
		
		// 去掉名为 uploads 的相册
		for (int i = 0; i < dataList.size(); i++) {
			if ("uploads".equals(dataList.get(i).bucketName)) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			dataList.remove(index);
		}
		adapter = new JYBImageBucketAdapter(JYBSelectImgActivity.this, dataList);
		jyb_gridview.setAdapter(adapter);
		jyb_gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// picPosition is passed only to the single-pick grid; the general grid gets just
				// the image list.
				if(type==1){
					intent = new Intent(JYBSelectImgActivity.this,
							JYBImagesGridForOneActivity.class);
					intent.putExtra("picPosition", picPosition);
				}else{
					intent = new Intent(JYBSelectImgActivity.this,
							JYBImagesGridActivity.class);
				}
				// The bucket's image list is cast to Serializable, so the list type must be
				// serializable for the extra to work.
				intent.putExtra(EXTRA_IMAGE_LIST,
						(Serializable) dataList.get(position).imageList);
				startActivity(intent);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_select_img);
		type=getIntent().getIntExtra("type", 0);
		picPosition=getIntent().getIntExtra("picPosition",1);
		instance = this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Clears the field only if it still points here, so a newer instance that already replaced
		// it stays reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
