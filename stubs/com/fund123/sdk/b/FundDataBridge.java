/*
 * Stand-in for the Fund123 trading SDK internals (com.fund123.sdk), which no registry serves.
 * Written from the calls of the app's com.seltadex.sdk code: the host-side bridge that gives the
 * SDK the OAuth keys and user and hears of trading events.
 */
package com.fund123.sdk.b;

import com.fund123.sdk.oauth.IFund123OauthInterface;

/** The bridge a host passes to the SDK's data services. */
public interface FundDataBridge extends IFund123OauthInterface {
}
