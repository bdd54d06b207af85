/*
 * User info returned to the page. The constructor copies six fields from a
 * SeltadexSdkConsumerUserInfo and marks the result successful. toString then serializes the whole
 * object with Gson, with the flag under the key "successed".
 */
package com.seltadex.sdk.javascript.param.smbproxy;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

/**
 * 提供的用户信息参数
 * 
 */
public class SeltadexSdkProxyProvidedUserInfoParam extends SeltadexSdkConsumerUserInfo {
	@SerializedName("successed")
	public boolean Successed = false;

	public SeltadexSdkProxyProvidedUserInfoParam(SeltadexSdkConsumerUserInfo info)
	{
		setBankCard(info.getBankCard());
		setBankSerial(info.getBankSerial());
		setEmailAddr(info.getEmailAddr());
		setIdNumber(info.getIdNumber());
		setPhoneNum(info.getPhoneNum());
		setRealName(info.getRealName());
		
		Successed = true;
	}
	
	@Override
	public String toString() {
		String str = new Gson().toJson(this);
		return str;
	}
}
