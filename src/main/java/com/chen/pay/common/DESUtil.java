/*
 * Wraps DES encryption of strings, with Base64 text output, in two styles. The encrypt/decrypt
 * family takes the raw bytes of the key string, logs and swallows checked exceptions at each step,
 * and uses the provider's default DES transformation. encrypt1/decrypt1 take the key as hex, use
 * DES/ECB/NoPadding and let exceptions propagate. HexString2Bytes and parse convert the hex key
 * for that second style.
 */
package com.chen.pay.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

	public static final String KEY_ALGORITHM = "DES";

	public static final String CIPHER_ALGORITHM = "DES/ECB/NoPadding";// 默认的加密算法

	/**
	 * DES算法，加密
	 * 
	 * @param content
	 *            待加密字符串
	 * @param keyStr
	 *            密钥
	 * @return 加密后经Base64编码的字符串
	 * @throws UnsupportedEncodingException
	 */
	public static String encryptUTF8(String content, String keyStr)
			throws UnsupportedEncodingException {
		return encrypt(content, "UTF-8", keyStr);
	}

	public static String decryptUTF8(String content, String keyStr)
			throws UnsupportedEncodingException {
		// Unlike decrypt(String, ...), this method Base64-decodes the UTF-8 bytes of content
		// before decryption, so content is expected to be Base64 text.
		return decrypt(content.getBytes("UTF-8"), "UTF-8", keyStr);
	}

	public static String encrypt(String content, String charSet, String keyStr)
			throws UnsupportedEncodingException {
		byte[] buffer = encrypt(content.getBytes(charSet), keyStr);
		// Base64.DEFAULT wraps long output into lines and appends a trailing newline.
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	public static String decrypt(String content, String charSet, String keyStr)
			throws UnsupportedEncodingException {
		byte[] buffer = descrypt(Base64.decode(content, Base64.DEFAULT), keyStr);
		return new String(buffer, charSet);
	}

	public static String decrypt(byte[] data, String charSet, String keyStr)
			throws UnsupportedEncodingException {
		byte[] buffer = descrypt(Base64.decode(data, Base64.DEFAULT), keyStr);
		return new String(buffer, charSet);
	}

	private static byte[] encrypt(byte[] b, String key) {
		byte[] buffer = null;

		SecureRandom sr = new SecureRandom();

		DESKeySpec dks = null;
		try {
			// DESKeySpec uses the first 8 bytes of the key in the platform default charset and
			// throws InvalidKeyException if there are fewer than 8.
			dks = new DESKeySpec(key.getBytes());
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}

		SecretKeyFactory keyFactory = null;
		try {
			keyFactory = SecretKeyFactory.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		SecretKey key1 = null;
		try {
			key1 = keyFactory.generateSecret(dks);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}

		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, key1, sr);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		try {
			// If doFinal throws one of the caught exceptions, buffer stays null and null is
			// returned.
			buffer = cipher.doFinal(b);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return buffer;
	}

	private static byte[] descrypt(byte[] b, String key) {
		byte[] buffer = null;

		SecureRandom sr = new SecureRandom();

		DESKeySpec dks = null;
		try {
			// Key handling mirrors encrypt, so decryption only matches ciphertext made with the
			// same key string in the same default charset.
			dks = new DESKeySpec(key.getBytes());
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		SecretKeyFactory keyFactory = null;
		try {
			keyFactory = SecretKeyFactory.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		SecretKey key1 = null;
		try {
			key1 = keyFactory.generateSecret(dks);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}

		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance("DES");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		// 用密匙初始化Cipher对象
		try {
			cipher.init(Cipher.DECRYPT_MODE, key1, sr);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		// 解密数据
		try {
			buffer = cipher.doFinal(b);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * Maps a hex digit to 0..15 without regard to case: 'f' gives 15, 'B' gives 11 and '7' gives
	 * 7. Other characters are masked to four bits rather than rejected.
	 */
	private static int parse(char c) {
		if (c >= 'a')
			return (c - 'a' + 10) & 0x0f;
		if (c >= 'A')
			return (c - 'A' + 10) & 0x0f;
		return (c - '0') & 0x0f;
	}

	public static byte[] HexString2Bytes(String hexstr) {
		// Two characters make one byte, and an odd trailing character is ignored; for example,
		// "1F" gives (1 << 4) | 15 = 0x1F.
		byte[] b = new byte[hexstr.length() / 2];
		int j = 0;
		for (int i = 0; i < b.length; i++) {
			char c0 = hexstr.charAt(j++);
			char c1 = hexstr.charAt(j++);
			b[i] = (byte) ((parse(c0) << 4) | parse(c1));
		}
		return b;
	}

	/**
	 * 生成密钥key对象
	 * 
	 * @param keyStr
	 *            密钥内容
	 * @return 密钥对象
	 * @throws Exception
	 */
	private static SecretKey keyGenerator(String keyStr) throws Exception {
		// A 16-digit hex string yields the 8 bytes DESKeySpec needs; with fewer than 16 digits,
		// DESKeySpec throws InvalidKeyException.
		byte input[] = HexString2Bytes(keyStr);
		DESKeySpec desKey = new DESKeySpec(input);
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
		SecretKey securekey = keyFactory.generateSecret(desKey);
		return securekey;
	}

	/**
	 * 加密数据
	 * 
	 * @param data
	 *            待加密数据
	 * @param key
	 *            密钥
	 * @return 加密后的数据
	 */
	public static String encrypt1(String data, String key) throws Exception {
		SecretKey deskey = keyGenerator(key);
		// 实例化Cipher对象，它用于完成实际的加密操作
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		SecureRandom random = new SecureRandom();

		// 初始化Cipher对象，设置为加密模式
		cipher.init(Cipher.ENCRYPT_MODE, deskey, random);
		// With NoPadding, the UTF-8 input length must be a multiple of 8 bytes: 16 bytes pass,
		// while 10 make doFinal throw IllegalBlockSizeException.
		byte[] bytes = cipher.doFinal(data.getBytes("UTF8")); // 执行doFinal方法，就可以得到加密数据
		for (byte b : bytes) {
			System.out.print(b + " ");
		}
		System.out.println();

		String value = Base64.encodeToString(bytes, Base64.DEFAULT);
		return value;
	}

	/**
	 * 解密数据
	 * 
	 * @param data
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static String decrypt1(String data, String key) throws Exception {
		SecretKey deskey = keyGenerator(key);
		// 实例化Cipher对象，它用于完成实际的解密操作
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		// ECB takes no IV, so leaving out the SecureRandom here does not change the result; the
		// plaintext is rebuilt with the platform default charset.
		cipher.init(Cipher.DECRYPT_MODE, deskey);
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)));
	}

}
