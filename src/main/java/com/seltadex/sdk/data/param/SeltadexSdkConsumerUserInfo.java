/*
 * Bean of the host user's bank card, bank serial, email, id number, phone and real name, handed to
 * the SDK by getConsumerUserInfo of the data bridge. The serialized names equal the field names,
 * so Gson uses the same keys, and the setters store values as given, without checks.
 */
package com.seltadex.sdk.data.param;

import com.google.gson.annotations.SerializedName;

/**
 * The host app's user details that the trading pages may prefill.
 */
public class SeltadexSdkConsumerUserInfo {
	@SerializedName("bankCard")
	private String bankCard;
	@SerializedName("bankSerial")
	private String bankSerial;
	@SerializedName("emailAddr")
	private String emailAddr;
	@SerializedName("idNumber")
	private String idNumber;
	@SerializedName("phoneNum")
	private String phoneNum;
	@SerializedName("realName")
	private String realName;

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankSerial() {
		return bankSerial;
	}

	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}

	public String getEmailAddr() {
		return emailAddr;
	}

	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
