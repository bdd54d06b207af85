/*
 * Stand-in for the UpYun form-upload SDK (com.upyun.api), which no registry serves. Written from
 * the app's calls: makePolicy/signature build the signed upload policy and Uploader.upload
 * stores the file under the policy's save-key. Nothing goes to UpYun: the "bucket" is a local
 * folder, given by the system property upyun.dir (default: <java.io.tmpdir>/upyun).
 */
package com.upyun.api.utils;

public class UpYunException extends Exception {
	public int code;
	public String message;

	public UpYunException(int code, String message) {
		super(message);
		this.code = code;
		this.message = message;
	}
}
