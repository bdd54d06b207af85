/*
 * Hosts the fund trading page in a JYBWebView through TradeWebBridge. onCreate sets the layout,
 * installs the default callback, calls JYBConversionUtils.disableAccessibility and wires the
 * bridge to a TradingWebClient. It then reads the "map" extra from FundTradingLauncher, turns it
 * into a JSON object string and loads it into the page. TradingWebClient sends page results to the
 * listener interface declared here, and it closes this screen when the page finishes or quits.
 */
package com.garvavex.jyb.liantai;

import com.elsavik.garvavex.R;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBWebView;
import com.elsavik.garvavex.JYBBaseActivity;
import com.trade.sdk.web.TradeWebBridge;

import java.util.Map;

import org.json.simple.JSONObject;

public class JYBLiantaiFundTradingActivity extends JYBBaseActivity {

	private LinearLayout container;
	private FundTradingCallback callback;
	@SuppressWarnings("deprecation")
	private JYBWebView webView;
	private Map<String, String> params;

	public void setCallback(FundTradingCallback callback) {
		this.callback = callback;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_liantai_html5);
		setCallback(DefaultFundTradingCallback.getInstance());
		container = (LinearLayout) findViewById(R.id.container);
		webView = (JYBWebView) findViewById(R.id.webView);
		JYBConversionUtils.disableAccessibility(this);
		TradeWebBridge.init(this, webView, new TradingWebClient(this, this));
		TradeWebBridge.setBaseUrl("https://open.toutoujinrong.com/optt/");
		params = (Map<String, String>) getIntent().getSerializableExtra("map");
		// When the activity is started without the "map" extra, no parameters are loaded into the
		// page.
		if (params != null) {
			String json = JSONObject.toJSONString(params);
			TradeWebBridge.loadParams(webView, json);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// WebView.destroy is meant to run after the view has left the view system, so the view is
		// removed from its container first.
		container.removeView(webView);
		webView.destroy();
		super.onDestroy();

	}

	/**
	 * Receives the results the trading page reports, one method per functionCode: 1 account,
	 * 2 purchase, 3 normal redeem, 4 reset trade password, 5 bank cards. The map holds the page's
	 * result values.
	 */
	@SuppressWarnings("rawtypes")
	public interface JYBLiantaiCallbackListener {
		void onAccountCallback(Map map);

		void onPurchaseCallback(Map map);

		void onNormalRedeemCallback(Map map);

		void onResetTradePasswordCallback(Map map);

		void onManagementBankCardsCallback(Map map);
	}

}
