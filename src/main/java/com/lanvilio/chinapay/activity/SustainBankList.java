/*
 * Shows a ListView of banks and starts BankListTask with this activity. The static accessors let
 * other code set the bank data and read the list view and the key-to-view-id mapping.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.lanvilio.chinapay.core.BankListTask;
import com.lanvilio.chinapay.util.PayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The banks whose cards the payment takes, fetched by BankListTask.
 */
public class SustainBankList extends Activity {

	private ListView listView;
	private List<Map<String, String>> bankData = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		new BankListTask(this).execute(new Void[0]);
	}

	public static void setBankData(SustainBankList activity, List<Map<String, String>> data) {
		// Null becomes an empty list, so getBankData never returns null.
		activity.bankData = data == null ? new ArrayList<Map<String, String>>() : data;
	}

	public static List<Map<String, String>> getBankData(SustainBankList activity) {
		return activity.bankData;
	}

	/**
	 * Map keys paired by index with getToIds: bankName goes to the view named chinapay_bank_name
	 * and cardType to chinapay_card_type. The view ids are looked up by name through PayUtils.
	 */
	public static String[] getFromKeys(SustainBankList activity) {
		return new String[] { "bankName", "cardType" };
	}

	public static int[] getToIds(SustainBankList activity) {
		return new int[] { PayUtils.getResourceId(activity, "id", "chinapay_bank_name"),
				PayUtils.getResourceId(activity, "id", "chinapay_card_type") };
	}

	public static ListView getListView(SustainBankList activity) {
		return activity.listView;
	}
}
