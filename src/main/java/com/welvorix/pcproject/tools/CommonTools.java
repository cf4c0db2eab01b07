/*
 * Holds a global switch for log output and two MD5 routines that stream a file through a buffer.
 * The two differ only in buffer size. Errors are printed and give an empty string instead of
 * throwing.
 */
package com.welvorix.pcproject.tools;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能:通用工具包
 */
public class CommonTools {

	/**
	 * Defaults to true. PcJniClass.setShowLog changes it.
	 */
	public static boolean isShowLog = true;

	/**
	 * 实现的自定以的show log
	 * @param tag
	 * @param value
	 */
	public static void showLog(String tag, String value) {
		if (isShowLog) {
			// Logs at error level and repeats the tag inside the message.
			Log.e(tag, tag + " " + value);
		}
	}

	/**
	 * 计算传入文件路径文档的md5值
	 * @param filePath
	 * @return
	 */
	public static String getFileMde5(String filePath) {
		String md5Result = "";
		File file = null;
		FileInputStream fis = null;
		MessageDigest md = null;
		BigInteger bigInt = null;
		try {
			file = new File(filePath);
			fis = new FileInputStream(file);
			md = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int length = -1;
			// Only length bytes are hashed because the last chunk may be short, e.g. a 2500-byte
			// file is read as 1024, 1024 and 452 bytes.
			while ((length = fis.read(buffer, 0, 1024)) != -1) {
				md.update(buffer, 0, length);
			}
			// Signum 1 keeps the number positive, and %032x pads with leading zeros, so a digest
			// starting with zero bytes still gives 32 hex digits.
			bigInt = new BigInteger(1, md.digest());
			md5Result = String.format("%032x", bigInt);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			e3.printStackTrace();
		} finally {
			try {
				if (bigInt != null)
					bigInt = null;
				if (md != null)
					md = null;
				// Closing in finally frees the stream even when reading or hashing fails.
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return md5Result;
	}

	/**
	 * 计算传入文件路径文档的md5值，适用于文件较大的时候
	 * @param filePath
	 * @return
	 */
	public static String getMaxFileMde5(String filePath) {
		String md5Result = "";
		File file = null;
		FileInputStream fis = null;
		MessageDigest md = null;
		BigInteger bigInt = null;
		try {
			file = new File(filePath);
			fis = new FileInputStream(file);
			md = MessageDigest.getInstance("MD5");
			// The 5120-byte buffer means fewer read calls on large files. The digest is unchanged.
			byte[] buffer = new byte[5 * 1024];
			int length = -1;
			while ((length = fis.read(buffer, 0, 5 * 1024)) != -1) {
				md.update(buffer, 0, length);
			}
			bigInt = new BigInteger(1, md.digest());
			md5Result = String.format("%032x", bigInt);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			e3.printStackTrace();
		} finally {
			try {
				if (bigInt != null)
					bigInt = null;
				if (md != null)
					md = null;
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return md5Result;
	}

}
