package com.seltadex.sdk;

import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;

/**
 * Data bridge with the callbacks of the regular-invest and transform events.
 */
public interface ISeltadexSdkDataBridgeEx extends ISeltadexSdkDataBridge {

	void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs e);

	void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs e);

	void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs e);
}
