/*
 * Two helpers that each start a detail screen from a list row, passing one id as an extra.
 */
package com.garvavex.jyb.beans.utils;

import android.content.Context;
import android.content.Intent;

import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.garvavex.jyb.beans.Collection;

/**
 * Opening detail screens from lists.
 */
public class JYBCommonUtils {

	/**
	 * Opens the details of a collected fund.
	 */
	public static void gotoBlueVePage(Context context, Collection.Collection_Data_List item) {
		Intent intent = new Intent(context, JYBFundDetailsActivity.class);
		// The extra key "fundId" must match the key the details screen reads.
		intent.putExtra("fundId", item.fund_id);
		// No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity. Android may refuse
		// the start from a context that is not an Activity.
		context.startActivity(intent);
	}

	/**
	 * Opens a post.
	 */
	public static void getMessageDetail(Context context, String msgId) {
		Intent intent = new Intent(context, JYBDynamicDetailsActivity.class);
		// The extra key "msg_id" must match the key the post screen reads.
		intent.putExtra("msg_id", msgId);
		context.startActivity(intent);
	}
}
