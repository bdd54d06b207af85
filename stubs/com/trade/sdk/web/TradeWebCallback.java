/*
 * Stand-in for the trading web SDK (com.trade.sdk.web), which no registry serves. Written from
 * the app's calls. No trading service here: nothing is bought or paid; the stand-in page only
 * hands the host back the result it is given (see TradeWebBridge.loadParams).
 */
package com.trade.sdk.web;

import com.altalia.android.html.AbstractJavaScript;

/**
 * The host's handler of the trading page's events. The page reaches it as the JavaScript object
 * "tradeCallback" (callbackMsg / finishMsg / quitMsg of AbstractJavaScript).
 */
public abstract class TradeWebCallback extends AbstractJavaScript {
}
