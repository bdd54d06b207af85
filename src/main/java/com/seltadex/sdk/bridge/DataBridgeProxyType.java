package com.seltadex.sdk.bridge;

/**
 * Which of the two callback interfaces a SeltadexSdkDataBridgeProxy forwards to.
 */
enum DataBridgeProxyType {
    SeltadexSdkDataBridge, Fund123OauthInterface
}
