/*
 * Stand-in for the Fund123 trading SDK internals (com.fund123.sdk), which no registry serves.
 * Written from the calls of the app's com.seltadex.sdk code: the host-side bridge that gives the
 * SDK the OAuth keys and user and hears of trading events.
 */
package com.fund123.sdk.bridge;

import com.fund123.sdk.oauth.IFund123OauthInterface;

/** The bridge a host passes to the trading screen. */
public interface DataBridge extends IFund123OauthInterface {
}
