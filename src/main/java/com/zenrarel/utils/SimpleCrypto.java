package com.zenrarel.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the collections file: hex-encoded AES, keyed by the first 16 bytes of the SHA-256 of
 * the key text.
 */
public class SimpleCrypto {

	/** Returns null when the text isn't hex or doesn't decrypt with this key. */
	public static String decrypt(String key, String text) {
		try {
			String hex = text.trim();
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++)
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			byte[] raw = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, 0, 16, "AES"));
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
