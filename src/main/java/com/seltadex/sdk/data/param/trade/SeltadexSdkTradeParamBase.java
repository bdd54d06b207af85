package com.seltadex.sdk.data.param.trade;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Parameters of one trading function; handed to the trading page as JSON.
 */
public abstract class SeltadexSdkTradeParamBase implements Serializable {
	private static final long serialVersionUID = 1L;

	public String toJsonString() {
		return new Gson().toJson(this);
	}
}
