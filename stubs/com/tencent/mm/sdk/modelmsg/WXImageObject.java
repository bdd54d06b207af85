/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves. Written from
 * the app's calls. WeChat is never installed here: sendReq hands nothing over and answers false.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;
	public String imagePath;

	public WXImageObject() {
	}

	public WXImageObject(byte[] data) {
		imageData = data;
	}

	/** Keeps the bitmap as JPEG bytes. */
	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}

	@Override
	public int type() {
		return TYPE_IMAGE;
	}

	@Override
	public boolean checkArgs() {
		return (imageData != null && imageData.length > 0) || (imagePath != null && imagePath.length() > 0);
	}
}
