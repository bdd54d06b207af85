/*
 * Ties each trading function to its page file. SeltadexSdkFundTradingHelper stores a constant by
 * its name, so renaming one makes bundles that hold the old name fail to read back.
 */
package com.seltadex.sdk;

/**
 * The trading functions the SDK opens; each has its page in the plugin bundle.
 */
public enum SeltadexSdkFundTradingFunction {
	Authentication("authentication.html"),
	Purchase("purchase.html"),
	NormalRedeem("redeem.html"),
	QuickRedeem("quickredeem.html"),
	CancelOrder("cancelorder.html"),
	ModifyDividend("modifydividend.html"),
	ChangeTradePassword("changetradepassword.html"),
	ForgetTradePassword("forgettradepassword.html"),
	UnbindBankCard("unbindbankcard.html"),
	VerifyBankCardChinaPnr("verifybankcardchinapnr.html"),
	VerifyBankCardYeepay("verifybankcardyeepay.html"),
	BankCardManagement("bankcardmanagement.html"),
	AddBankCard("addbankcard.html");

	/**
	 * Read through getTradingPageFileName of the helper.
	 */
	private final String pageFileName;

	SeltadexSdkFundTradingFunction(String pageFileName) {
		this.pageFileName = pageFileName;
	}

	public String getPageFileName() {
		return pageFileName;
	}
}
