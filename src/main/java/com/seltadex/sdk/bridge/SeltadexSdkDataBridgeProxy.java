/*
 * Lets a single callback object serve both IFund123OauthInterface and ISeltadexSdkDataBridgeEx
 * callers: each method asks isFund123DataInterface which delegate the constructor stored, forwards
 * to it, and translates the method name on the way. Map-based calls bound for an
 * ISeltadexSdkDataBridge are wrapped in the matching event-args class. Fund123 events that have no
 * dedicated callback are sent to onSdkEvent under the event's notification tag. User details are
 * copied field by field between ConsumerUserInfo and SeltadexSdkConsumerUserInfo. The delegate and
 * type are set only in the constructors, so calls may come in any order.
 */
package com.seltadex.sdk.bridge;

import com.fund123.sdk.oauth.IFund123OauthInterface;
import com.fund123.sdk.oauth.model.ConsumerUserInfo;
import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.ISeltadexSdkDataBridgeEx;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

import java.util.Map;

/**
 * Adapts one of two callback interfaces to both IFund123OauthInterface and ISeltadexSdkDataBridgeEx.
 * Exactly one delegate is set by the constructor and the other stays null, so every method must
 * branch on the proxy type before touching a delegate.
 */
public final class SeltadexSdkDataBridgeProxy implements IFund123OauthInterface, ISeltadexSdkDataBridgeEx {

    /**
     * Set only by the second constructor; null when the proxy wraps a Fund123 interface.
     */
    private ISeltadexSdkDataBridge mDataBridge;
    /**
     * Chosen by whichever constructor ran and never reassigned; every forwarding method reads it
     * through isFund123DataInterface.
     */
    private DataBridgeProxyType mDataBridgeProxyType;
    /**
     * Set only by the first constructor; null otherwise.
     */
    private IFund123OauthInterface mFund123OauthInterface;

    /**
     * Fund123 delegate; bridge-style calls are translated onto its returnOauth*, user*Success and
     * onSdkEvent methods.
     */
    public SeltadexSdkDataBridgeProxy(IFund123OauthInterface dataBridge) {
        this.mFund123OauthInterface = dataBridge;
        this.mDataBridgeProxyType = DataBridgeProxyType.Fund123OauthInterface;
    }

    /**
     * Bridge delegate; Fund123-style calls are translated onto its get* and onSdkEvt* methods.
     */
    public SeltadexSdkDataBridgeProxy(ISeltadexSdkDataBridge dataBridge) {
        this.mDataBridge = dataBridge;
        this.mDataBridgeProxyType = DataBridgeProxyType.SeltadexSdkDataBridge;
    }

    /**
     * True selects mFund123OauthInterface; false selects mDataBridge.
     */
    private boolean isFund123DataInterface() {
        return mDataBridgeProxyType == DataBridgeProxyType.Fund123OauthInterface;
    }

    /**
     * Fund123 names its getters returnOauth*, so getAccessToken maps to returnOauthToken, and
     * returnOauthToken below does the reverse mapping, giving both interfaces the same value.
     */
    @Override
    public String getAccessToken() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthToken()
                : mDataBridge.getAccessToken();
    }

    @Override
    public String getAccessTokenSecret() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthTokenSecret()
                : mDataBridge.getAccessTokenSecret();
    }

    /**
     * Fund123 name for the authorization callback: for an ISeltadexSdkDataBridge the raw params
     * map is wrapped in SeltadexSdkAuthorizedEventArgs and delivered as onSdkEvtAuthorized.
     */
    @Override
    public void getAouthToken(Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.getAouthToken(params);
        } else {
            mDataBridge.onSdkEvtAuthorized(new SeltadexSdkAuthorizedEventArgs(params));
        }
    }

    @Override
    public String getConsumerKey() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthConsumerKey()
                : mDataBridge.getConsumerKey();
    }

    @Override
    public String getConsumerSecret() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthConsumerSecret()
                : mDataBridge.getConsumerSecret();
    }

    /**
     * Converts the Fund123 ConsumerUserInfo into a SeltadexSdkConsumerUserInfo by copying its six
     * fields; readConsumerUserInfo does the opposite conversion.
     */
    @Override
    public SeltadexSdkConsumerUserInfo getConsumerUserInfo() {
        if (isFund123DataInterface()) {
            ConsumerUserInfo ui = mFund123OauthInterface.readConsumerUserInfo();
            SeltadexSdkConsumerUserInfo consumerUserInfo = new SeltadexSdkConsumerUserInfo();
            // A null result from the delegate yields an empty SeltadexSdkConsumerUserInfo rather
            // than null, so this branch never returns null.
            if (ui != null) {
                consumerUserInfo.setBankCard(ui.bankCard);
                consumerUserInfo.setBankSerial(ui.bankSerial);
                consumerUserInfo.setEmailAddr(ui.emailAddr);
                consumerUserInfo.setIdNumber(ui.idNumber);
                consumerUserInfo.setPhoneNum(ui.phoneNum);
                consumerUserInfo.setRealName(ui.realName);
            }
            return consumerUserInfo;
        }

        return mDataBridge.getConsumerUserInfo();
    }

    /**
     * Generic event entry point: an ISeltadexSdkDataBridge has no tagged-event callback, so the
     * params become a SeltadexSdkEventArgs that carries the tag, and it goes to
     * onSdkEvtNotHandled.
     */
    @Override
    public void onSdkEvent(String notificationTag, Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(notificationTag, params);
        } else {
            SeltadexSdkEventArgs e = new SeltadexSdkEventArgs(params);
            e.setNotificationTag(notificationTag);
            mDataBridge.onSdkEvtNotHandled(e);
        }
    }

    @Override
    public void onSdkEvtAddBankCardSuccessed(SeltadexSdkAddBankCardEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userAddBankCardSuccess(e);
        } else {
            mDataBridge.onSdkEvtAddBankCardSuccessed(e);
        }
    }

    /**
     * Passes the event args object itself as the params map to getAouthToken, the Fund123
     * counterpart of this callback.
     */
    @Override
    public void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.getAouthToken(e);
        } else {
            mDataBridge.onSdkEvtAuthorized(e);
        }
    }

    @Override
    public void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userPurchaseFundSuccess(e);
        } else {
            mDataBridge.onSdkEvtBuySuccessed(e);
        }
    }

    @Override
    public void onSdkEvtCancelOrderSuccessed(SeltadexSdkCancelOrderEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userCancelOrderSuccess(e);
        } else {
            mDataBridge.onSdkEvtCancelOrderSuccessed(e);
        }
    }

    /**
     * Fund123 has no mobile-change callback, so the event is sent to onSdkEvent under the tag
     * stored in the event args, with the args as the params map.
     */
    @Override
    public void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            mDataBridge.onSdkEvtChangeMobileSuccessed(e);
        }
    }

    /**
     * Same routing as the mobile-change event: Fund123 receives it only through onSdkEvent.
     */
    @Override
    public void onSdkEvtCreateOrderSuccessed(SeltadexSdkCreateOrderEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            mDataBridge.onSdkEvtCreateOrderSuccessed(e);
        }
    }

    /**
     * The Fund123 side goes through onSdkEvent; the bridge side depends on the runtime class of
     * mDataBridge.
     */
    @Override
    public void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            // Only ISeltadexSdkDataBridgeEx declares this callback; a plain ISeltadexSdkDataBridge
            // receives the event as unhandled instead, so nothing is dropped.
            if (ISeltadexSdkDataBridgeEx.class.isAssignableFrom(mDataBridge.getClass())) {
                ((ISeltadexSdkDataBridgeEx) mDataBridge).onSdkEvtModifyRegularInvestFundSuccess(e);
            } else {
                mDataBridge.onSdkEvtNotHandled(e);
            }
        }
    }

    /**
     * Unhandled events reach Fund123 through onSdkEvent with the event's own tag, the inverse of
     * the wrapping in onSdkEvent above.
     */
    @Override
    public void onSdkEvtNotHandled(SeltadexSdkEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            mDataBridge.onSdkEvtNotHandled(e);
        }
    }

    @Override
    public void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userRedeemFundSuccess(e);
        } else {
            mDataBridge.onSdkEvtRedeemSuccessed(e);
        }
    }

    /**
     * Routed like onSdkEvtModifyRegularInvestFundSuccess: the Ex callback when mDataBridge
     * implements ISeltadexSdkDataBridgeEx, otherwise onSdkEvtNotHandled.
     */
    @Override
    public void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            if (ISeltadexSdkDataBridgeEx.class.isAssignableFrom(mDataBridge.getClass())) {
                ((ISeltadexSdkDataBridgeEx) mDataBridge).onSdkEvtRegularInvestFundSuccess(e);
            } else {
                mDataBridge.onSdkEvtNotHandled(e);
            }
        }
    }

    /**
     * Same three-way routing as the modify and regular-invest callbacks.
     */
    @Override
    public void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs e) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.onSdkEvent(e.getNotificationTag(), e);
        } else {
            if (ISeltadexSdkDataBridgeEx.class.isAssignableFrom(mDataBridge.getClass())) {
                ((ISeltadexSdkDataBridgeEx) mDataBridge).onSdkEvtTransformFundSuccess(e);
            } else {
                mDataBridge.onSdkEvtNotHandled(e);
            }
        }
    }

    /**
     * Unlike getConsumerUserInfo, the Fund123 branch returns the delegate's result unchanged and
     * may be null; the other branch always returns a ConsumerUserInfo, which is empty when
     * getConsumerUserInfo gives null.
     */
    @Override
    public ConsumerUserInfo readConsumerUserInfo() {
        ConsumerUserInfo ui = null;
        if (isFund123DataInterface()) {
            ui = mFund123OauthInterface.readConsumerUserInfo();
        } else {
            ui = new ConsumerUserInfo();
            SeltadexSdkConsumerUserInfo cui = mDataBridge.getConsumerUserInfo();
            if (cui != null) {
                ui.bankCard = cui.getBankCard();
                ui.bankSerial = cui.getBankSerial();
                ui.emailAddr = cui.getEmailAddr();
                ui.idNumber = cui.getIdNumber();
                ui.phoneNum = cui.getPhoneNum();
                ui.realName = cui.getRealName();
            }
        }
        return ui;
    }

    /**
     * The returnOauth* methods mirror getConsumerKey and the other getters above, so both naming
     * schemes reach the same delegate method.
     */
    @Override
    public String returnOauthConsumerKey() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthConsumerKey()
                : mDataBridge.getConsumerKey();
    }

    @Override
    public String returnOauthConsumerSecret() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthConsumerSecret()
                : mDataBridge.getConsumerSecret();
    }

    @Override
    public String returnOauthToken() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthToken()
                : mDataBridge.getAccessToken();
    }

    @Override
    public String returnOauthTokenSecret() {
        return isFund123DataInterface() ? mFund123OauthInterface.returnOauthTokenSecret()
                : mDataBridge.getAccessTokenSecret();
    }

    /**
     * The Fund123 answer is passed through; for an ISeltadexSdkDataBridge the phone number is read
     * from getConsumerUserInfo, with an empty string when that returns null.
     */
    @Override
    @Deprecated
    public String returnUserPhoneNum() {
        String temp = "";
        if (isFund123DataInterface()) {
            temp = mFund123OauthInterface.returnUserPhoneNum();
        } else {
            SeltadexSdkConsumerUserInfo cui = mDataBridge.getConsumerUserInfo();
            temp = cui == null ? "" : cui.getPhoneNum();
        }
        return temp;

    }

    /**
     * Map-based Fund123 callbacks: for an ISeltadexSdkDataBridge, each one wraps params in its
     * typed event-args class (add bank card, cancel order, purchase, redeem) and calls the
     * matching onSdkEvt*Successed method.
     */
    @Override
    public void userAddBankCardSuccess(Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userAddBankCardSuccess(params);
        } else {
            mDataBridge.onSdkEvtAddBankCardSuccessed(new SeltadexSdkAddBankCardEventArgs(params));
        }
    }

    /**
     * Cancel-order counterpart: the bridge receives a SeltadexSdkCancelOrderEventArgs built from
     * params.
     */
    @Override
    public void userCancelOrderSuccess(Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userCancelOrderSuccess(params);
        } else {
            mDataBridge.onSdkEvtCancelOrderSuccessed(new SeltadexSdkCancelOrderEventArgs(params));
        }

    }

    @Override
    public void userPurchaseFundSuccess(Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userPurchaseFundSuccess(params);
        } else {
            mDataBridge.onSdkEvtBuySuccessed(new SeltadexSdkBuyFundEventArgs(params));
        }
    }

    @Override
    public void userRedeemFundSuccess(Map<String, String> params) {
        if (isFund123DataInterface()) {
            mFund123OauthInterface.userRedeemFundSuccess(params);
        } else {
            mDataBridge.onSdkEvtRedeemSuccessed(new SeltadexSdkRedeemFundEventArgs(params));
        }
    }

}
