package com.garvavex.jyb.beans.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the API's public key (RSA/ECB/PKCS1Padding, base64 text): numbers the app sends (card
 * and id numbers) are encrypted with it, and numbers the API sends encrypted with its private key
 * are decrypted with it.
 */
public class JYBRsaUtils {

	/** X.509 public key of the API, base64. */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCA6uAdYLjN5Wi8am7UaGjxI+CbeoOdeOklCScwhQRtLtZskIb8P33BWZBbjBJro1zIszcvv1vIkcaBkfbtU6B2j3OBLluAC+r6kpvXkum9XmKc9vkcy+7XmyrOAyVs5PT+1nvdl319teWiHIn3OsxpaGQNUKhh4zRGD5p6pFkUhQIDAQAB";

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	/** 1024-bit key: 117 bytes of text per block when encrypting, 128 when decrypting. */
	private static final int MAX_ENCRYPT_BLOCK = 117;
	private static final int MAX_DECRYPT_BLOCK = 128;

	private static PublicKey getPublicKey() throws Exception {
		byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
	}

	/**
	 * The text encrypted with the public key, base64; "" when it cannot be encrypted.
	 */
	public static String encryptByPublic(String text) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
			byte[] out = doBlocks(cipher, text.getBytes("UTF-8"), MAX_ENCRYPT_BLOCK);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The base64 text the API encrypted with its private key, decrypted; "" when it cannot be
	 * decrypted.
	 */
	public static String decryptByPublic(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
			byte[] out = doBlocks(cipher, Base64.decode(encrypted, Base64.DEFAULT), MAX_DECRYPT_BLOCK);
			return new String(out, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private static byte[] doBlocks(Cipher cipher, byte[] data, int block) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += block) {
			out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
		}
		return out.toByteArray();
	}
}
