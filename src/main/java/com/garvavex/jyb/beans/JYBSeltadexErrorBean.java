package com.garvavex.jyb.beans;

/**
 * Field names keep the capitalised keys of the sample. SubCode has no field here.
 */
public class JYBSeltadexErrorBean {
	/**
	 * {
    "Code": "82",
    "Message": "参数错误，missing parameter idnum",
    "SubCode": "750",
    "SubMessage": "您所使用的身份证号码,未通过人行大库认证。（组件已自动把认证失败的此认证码拉黑，黑名单定时。）"
}
	 */
	public String Code;
	public String Message;
	public String SubMessage;
}
