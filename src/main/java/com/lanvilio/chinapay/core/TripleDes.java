/*
 * Encrypts and decrypts byte arrays with Triple DES in ECB mode with PKCS5 padding, building the
 * key and cipher afresh on each call from raw key bytes.
 */
package com.lanvilio.chinapay.core;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDes {
	
	private static Key buildKey(byte[] keyBytes) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		// DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException when fewer are
		// given.
		DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);

		SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance("DESede");
		return keyFactory.generateSecret(keySpec);
	}
	
	public static byte[] decrypt(byte[] data, byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		Key key = buildKey(keyBytes);

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// Mode 2 is Cipher.DECRYPT_MODE; the input must be a multiple of 8 bytes, and a wrong key
		// or damaged data usually ends in BadPaddingException.
		cipher.init(2, key);
		return cipher.doFinal(data);
	}
	
	public static byte[] encrypt(byte[] data, byte[] keyBytes)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		Key key = buildKey(keyBytes);

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// Mode 1 is Cipher.ENCRYPT_MODE; padding always adds 1 to 8 bytes, so 20 bytes become 24
		// and 16 become 24.
		cipher.init(1, key);
		return cipher.doFinal(data);
	}
}
