package com.elsavik.garvavex;

import android.os.Bundle;

/**
 * 个人中心（自己）。Started from the dynamic details screen with the extra "uid" (sometimes
 * also "user_id"); it shows the user's space like {@link JYBCenterActivity}, which reads
 * "user_id", so a missing "user_id" is taken from "uid".
 */
public class JYBPersonCenter_Activity extends JYBCenterActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent().getStringExtra("user_id") == null) {
			getIntent().putExtra("user_id", getIntent().getStringExtra("uid"));
		}
		super.onCreate(savedInstanceState);
	}
}
