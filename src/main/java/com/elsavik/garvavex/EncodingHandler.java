/*
 * Turns a text into a square QR code bitmap. ZXing encodes the text as UTF-8 with a one-module
 * margin into a bit matrix. Each set module becomes a black pixel and each clear one a white
 * pixel.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code picture of a text (the invite link of JYBRequestRegistActivity), made with ZXing.
 */
public final class EncodingHandler {

	private EncodingHandler() {
	}

	/**
	 * A black-on-white QR code of str, widthAndHeight pixels square.
	 */
	public static Bitmap createQRCode(Context context, String str, int widthAndHeight) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// A margin of 1 keeps the quiet zone thin, so the code itself fills more of the requested
		// size.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Row-major layout: pixel (x, y) goes to index y * width + x. For example, (2, 1) in a
		// 300-wide matrix is index 302, the order setPixels reads with stride width.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
