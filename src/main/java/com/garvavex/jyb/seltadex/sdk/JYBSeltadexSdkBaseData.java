/*
 * Keeps one shared, lazily created record of the signed-in user's identity, the app's consumer key
 * and secret, and the access token pair for the Seltadex trading module. Callers reach it through
 * getInstance and read or write its fields with plain getters and setters. clearData puts a new
 * default object in its place.
 */
package com.garvavex.jyb.seltadex.sdk;

public class JYBSeltadexSdkBaseData {

	private static JYBSeltadexSdkBaseData mInstance;

	/**
	 * 获取单例数据对象
	 *
	 * @return
	 */
	public static JYBSeltadexSdkBaseData getInstance() {
		// The first null check skips the lock once the instance exists; the second check, inside
		// the lock, stops two threads that both saw null from each creating an object.
		if (mInstance == null) {
			synchronized (JYBSeltadexSdkBaseData.class) {
				if (mInstance == null) {
					mInstance = new JYBSeltadexSdkBaseData();
				}
			}
		}
		// After clearData this returns the replacement object, not the one that earlier callers
		// hold.
		return mInstance;
	}

	/**
	 * 清除数据对象
	 */
	public void clearData() {
		// This replaces the shared instance instead of resetting this object's fields. References
		// already obtained keep the old values, and only later getInstance calls see the fresh
		// object. The fresh object brings back all defaults: empty strings, user id 0, null tokens
		// and Seltadex user name, and the initial consumer key and secret.
		mInstance = new JYBSeltadexSdkBaseData();
	}

	/**
	 * Private, so new objects come only from getInstance and clearData.
	 */
	private JYBSeltadexSdkBaseData() {
	}

	/**
	 * 用户ID
	 */
	private int mUser_id;
	/**
	 * 用户名
	 */
	private String mUser_name = "";
	/**
	 * 书米赋给APP的consumerKey
	 */
	private String mConsumerKey = "YOUR_CONSUMER_KEY";
	/**
	 * 书米赋给APP的consumerSecret
	 */
	private String mConsumerSecret = "YOUR_CONSUMER_SECRET";
	/**
	 * 书米交易模块的accessToken
	 */
	private String mAccessToken;
	/**
	 * 书米交易模块的accessTokenSecret
	 */
	private String mAccessTokenSecret;
	/**
	 * 真实姓名
	 */
	private String mRealName = "";
	/**
	 * 身份证号
	 */
	private String mIdNumber = "";
	/**
	 * 手机号码
	 */
	private String mPhoneNum = "";
	/**
	 * 邮箱
	 */
	private String mEmailAddr = "";
	/**
	 * 针对书米的用户名
	 */
	private String mSeltadexUserName;

	/**
	 * Returns 0 until set, since the field has no initializer.
	 */
	public int getmUser_id() {
		return mUser_id;
	}

	public void setmUser_id(int mUser_id) {
		this.mUser_id = mUser_id;
	}

	public String getmUser_name() {
		return mUser_name;
	}

	/**
	 * Setters store the value as given, so null can replace an empty-string default, and later
	 * reads then return null.
	 */
	public void setmUser_name(String mUser_name) {
		this.mUser_name = mUser_name;
	}

	/**
	 * Null until a setter stores a token, unlike the profile strings, which start empty.
	 */
	public String getmAccessToken() {
		return mAccessToken;
	}

	public void setmAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}

	public String getmAccessTokenSecret() {
		return mAccessTokenSecret;
	}

	public void setmAccessTokenSecret(String mAccessTokenSecret) {
		this.mAccessTokenSecret = mAccessTokenSecret;
	}

	public String getmRealName() {
		return mRealName;
	}

	public void setmRealName(String mRealName) {
		this.mRealName = mRealName;
	}

	public String getmIdNumber() {
		return mIdNumber;
	}

	public void setmIdNumber(String mIdNumber) {
		this.mIdNumber = mIdNumber;
	}

	public String getmPhoneNum() {
		return mPhoneNum;
	}

	public void setmPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}

	public String getmEmailAddr() {
		return mEmailAddr;
	}

	public void setmEmailAddr(String mEmailAddr) {
		this.mEmailAddr = mEmailAddr;
	}

	public String getmSeltadexUserName() {
		return mSeltadexUserName;
	}

	public void setmSeltadexUserName(String mSeltadexUserName) {
		this.mSeltadexUserName = mSeltadexUserName;
	}

	public String getmConsumerKey() {
		return mConsumerKey;
	}

	public void setmConsumerKey(String mConsumerKey) {
		this.mConsumerKey = mConsumerKey;
	}

	public String getmConsumerSecret() {
		return mConsumerSecret;
	}

	public void setmConsumerSecret(String mConsumerSecret) {
		this.mConsumerSecret = mConsumerSecret;
	}

	@Override
	public String toString() {
		// Joins every field into one line, the consumer key, secret and token pair included; unset
		// tokens and Seltadex user name print as null.
		return "JYBSeltadexSdkBaseData [mConsumerKey=" + mConsumerKey + ", mConsumerSecret=" + mConsumerSecret + ", mAccessToken=" + mAccessToken + ", mAccessTokenSecret="
				+ mAccessTokenSecret + ", mRealName=" + mRealName + ", mIdNumber=" + mIdNumber + ", mPhoneNum=" + mPhoneNum + ", mEmailAddr=" + mEmailAddr + ", mSeltadexUserName="
				+ mSeltadexUserName + ", mUser_id=" + mUser_id + ", mUser_name=" + mUser_name + "]";
	}

}
