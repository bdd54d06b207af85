/*
 * Builds the login signature. A SeltadexLoginParam is filled with a token, consumer key,
 * 32-character random nonce and timestamp, turned into a map and fed to SeltadexBaseString. The
 * resulting base string is signed with the key "accessToken&accessTokenSecret". getLoginParam
 * returns the signed fields and the signature together as a SeltadexAuth, while getLoginSignature
 * returns only the signature string.
 */
package com.seltadex.sdk.oauth.seltadex;

import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.oauth.OAuthUtils;
import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;

public class SeltadexSignatureGenerator {

    public static SeltadexAuth getLoginParam(SeltadexSdkDataBridgeProxy dataBridgeProxy) {

        SeltadexAuth ret = new SeltadexAuth();
        SeltadexLoginParam param = new SeltadexLoginParam();
        param.Token = dataBridgeProxy.getAccessToken();
        param.ConsumerKey = dataBridgeProxy.getConsumerKey();
        // The nonce and timestamp are new on each call, so two calls with the same credentials
        // yield different signatures.
        param.Nonce = OAuthUtils.getRandomString(32);
        param.TimeStamp = OAuthUtils.getTimestamp();
        SeltadexBaseString bs = new SeltadexBaseString();
        bs.addParamsMap(SeltadexSdkObjectParamUtil.toMap(param));

        // The key joins token and secret with an ampersand; token "abc" and secret "xyz" give
        // "abc&xyz".
        String signkey = String.format("%s&%s", dataBridgeProxy.getAccessToken(), dataBridgeProxy.getAccessTokenSecret());

        // Values are copied from param, not re-read from the proxy, so the returned fields are
        // exactly the ones in the signed base string.
        ret.OAuthToken = param.Token;
        ret.OAuthConsumerKey = param.ConsumerKey;
        ret.OAuthNonce = param.Nonce;
        ret.OAuthTimestamp = param.TimeStamp;
        ret.OAuthSignature = OAuthUtils.getSignature(bs.getBaseString(), signkey);

        return ret;
    }

    /**
     * 只返回登录签名串
     */
    public static String getLoginSignature(SeltadexSdkDataBridgeProxy dataBridgeProxy) {
        SeltadexLoginParam param = new SeltadexLoginParam();
        // Here the token and consumer key come from the returnOauth accessors, while the signing
        // key below is still built from getAccessToken and getAccessTokenSecret.
        param.Token = dataBridgeProxy.returnOauthToken();
        param.ConsumerKey = dataBridgeProxy.returnOauthConsumerKey();
        param.Nonce = OAuthUtils.getRandomString(32);
        param.TimeStamp = OAuthUtils.getTimestamp();
        SeltadexBaseString bs = new SeltadexBaseString();
        bs.addParamsMap(SeltadexSdkObjectParamUtil.toMap(param));

        String signkey = String.format("%s&%s", dataBridgeProxy.getAccessToken(), dataBridgeProxy.getAccessTokenSecret());

        // Only the signature is returned; the nonce and timestamp that went into it are not.
        return OAuthUtils.getSignature(bs.getBaseString(), signkey);
    }

}
