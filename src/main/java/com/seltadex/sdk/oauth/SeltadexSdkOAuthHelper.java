/*
 * Produces the signed strings the SDK attaches to requests, on two paths. For login, a bridge is
 * wrapped in a proxy, SeltadexSignatureGenerator builds a SeltadexAuth, and that object is
 * serialized by SeltadexSdkObjectParamUtil.toContent and Base64-encoded. For other calls, an
 * OAuthParamBase is filled with the consumer key and secret plus a token pair, passed to
 * OAuthUtils.sign with the method, URL and payload, and then serialized. The token pair comes from
 * the bridge's access token, from the caller's request token, or is null. All methods are static
 * and share no state.
 */
package com.seltadex.sdk.oauth;

import android.util.Base64;

import com.fund123.sdk.b.FundDataBridge;
import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.oauth.seltadex.SeltadexAuth;
import com.seltadex.sdk.oauth.seltadex.SeltadexSignatureGenerator;
import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class SeltadexSdkOAuthHelper {

    /**
     * 生成登录时所需的postfield 所需的签名
     */
    public static String getSeltadexLoginSignature(FundDataBridge dataBridge) {
        // The FundDataBridge is wrapped in a SeltadexSdkDataBridgeProxy, so both bridge types end
        // in the proxy overload below.
        return getSeltadexLoginSignature(new SeltadexSdkDataBridgeProxy(
                dataBridge));
    }
    /**
     * 生成登录时所需的postfield 所需的签名
     */
    public static String getSeltadexLoginSignature(ISeltadexSdkDataBridge dataBridge) {
        return getSeltadexLoginSignature(new SeltadexSdkDataBridgeProxy(
                dataBridge));
    }

    /**
     * 生成登录时所需的postfield 所需的签名
     */
    public static String getSeltadexLoginSignature(SeltadexSdkDataBridgeProxy dataBridgeProxy) {

        // 登录时需要加密的相关字段。
        SeltadexAuth auth = SeltadexSignatureGenerator.getLoginParam(dataBridgeProxy);

        // If UTF-8 encoding throws, the method returns this empty string, not null.
        String ps = "";
        try {
            // NO_WRAP keeps the Base64 text on one line, with no line breaks added inside long
            // output.
            ps = Base64.encodeToString(
                    SeltadexSdkObjectParamUtil.toContent(auth).getBytes(
                            "utf-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ps;
    }

    /**
     * 接口签名串,统一的入口
     * @param dataBridge 用户信息bridge
     * @param httpMethod httpmethod
     * @param url 签名url
     * @param payload 请求中的payload
     * @param needToken 是否需要accessToken等信息
     * @return 签名后的querystr
     */
    public static String getSignatureQueryStr(ISeltadexSdkDataBridge dataBridge, String httpMethod, String url, Object payload, boolean needToken) {
        // A new parameter object is built on each call, so no token or signature carries over from
        // an earlier request.
        OAuthParamBase paramBase = new OAuthParamBase();
        paramBase.OAuthConsumerKey = dataBridge.getConsumerKey();
        paramBase.OAuthConsumerKeySecret = dataBridge.getConsumerSecret();
        // With needToken false, both token fields are null and only the consumer key and secret
        // are given to the signer.
        if (needToken) {
            paramBase.OAuthToken = dataBridge.getAccessToken();
            paramBase.OAuthTokenSecret = dataBridge.getAccessTokenSecret();
        } else {
            paramBase.OAuthToken = null;
            paramBase.OAuthTokenSecret = null;
        }
        // sign gets the same paramBase that is serialized next, so anything it writes into the
        // object appears in the returned string; it must run before toContent.
        OAuthUtils.sign(paramBase, httpMethod, url, payload);
        return SeltadexSdkObjectParamUtil.toContent(paramBase);
    }

    /**
     * This overload takes the token and secret from the caller instead of the bridge, and its
     * payload must be a string map.
     */
    public static String getSignatureQueryStr(ISeltadexSdkDataBridge dataBridge, String requestToken, String requestTokenSecret, String httpMethod, String url, Map<String, String> payload) {
        OAuthParamBase paramBase = new OAuthParamBase();
        paramBase.OAuthConsumerKey = dataBridge.getConsumerKey();
        paramBase.OAuthConsumerKeySecret = dataBridge.getConsumerSecret();
        paramBase.OAuthToken = requestToken;
        paramBase.OAuthTokenSecret = requestTokenSecret;
        OAuthUtils.sign(paramBase, httpMethod, url, payload);

        return SeltadexSdkObjectParamUtil.toContent(paramBase);
    }

    /**
     * This matches the Object overload but types the payload as a map. Java picks it at compile
     * time when the argument's static type is Map.
     */
    public static String getSignatureQueryStr(ISeltadexSdkDataBridge dataBridge, String httpMethod, String url, Map<String, String> payload, boolean needToken) {
        OAuthParamBase paramBase = new OAuthParamBase();
        paramBase.OAuthConsumerKey = dataBridge.getConsumerKey();
        paramBase.OAuthConsumerKeySecret = dataBridge.getConsumerSecret();
        if (needToken) {
            paramBase.OAuthToken = dataBridge.getAccessToken();
            paramBase.OAuthTokenSecret = dataBridge.getAccessTokenSecret();
        } else {
            paramBase.OAuthToken = null;
            paramBase.OAuthTokenSecret = null;
        }

        OAuthUtils.sign(paramBase, httpMethod, url, payload);
        return SeltadexSdkObjectParamUtil.toContent(paramBase);
    }
}
