package com.garvavex.jyb.beans;

/**
 * @hide 获取验证码bean
 *
 */
public class VerfCode {
	public int code;//错误码
	public String msg;//错误描述
	public value data;//验证码描述
	/**
	 * Only mobile comes back inside data for this response.
	 */
	public class value{
		public String mobile;
	}
}
