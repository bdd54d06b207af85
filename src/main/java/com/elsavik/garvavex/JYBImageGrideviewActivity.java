package com.elsavik.garvavex;

import android.os.Bundle;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览。Started from the friend feed with the extras "simgarr0".."simgarrN" (small images),
 * "bimgarr0".."bimgarrN" (big images) and "position" (the tapped one). The images are handed to
 * {@link JYBBrowseImageActivity}, which pages through them from "position".
 */
public class JYBImageGrideviewActivity extends JYBBrowseImageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		List<JYBJhCircleIndexBean.Img> list = new ArrayList<JYBJhCircleIndexBean.Img>();
		for (int i = 0; getIntent().hasExtra("bimgarr" + i); i++) {
			JYBJhCircleIndexBean.Img img = new JYBJhCircleIndexBean.Img();
			img.simg = getIntent().getStringExtra("simgarr" + i);
			img.bimg = getIntent().getStringExtra("bimgarr" + i);
			list.add(img);
		}
		imgs = list;
		super.onCreate(savedInstanceState);
	}
}
