/*
 * Loads the native "pctool" library once, lets a caller register a PcJniBack handler, and relays
 * events to that handler. The update methods hash the file at the given path, compare the
 * lowercase hex MD5 with the expected string, and report success or failure with the file path.
 * initPcLoadLibs must succeed before the native methods are called. Every relay method does
 * nothing until a handler is registered.
 */
package com.welvorix.pcproject;

import android.util.Log;

import com.welvorix.pcproject.tools.CommonTools;

/**
 * 功能:JNI库的加载和更新回应
 */
public class PcJniClass {

	private String TAG = "PcJniClass";

	private static PcJniClass pcJniClass = null;

	private boolean bLoaded = false; //标记有没有加载库文件

	private PcJniBack pcJniBack = null; //jni回应句柄

	/**
	 * 获取PcJniClass的单例类
	 * @return
	 */
	public static PcJniClass getIns() {
		// Creates the single instance on first call; every later call returns that same object.
		if (pcJniClass == null) {
			pcJniClass = new PcJniClass();
		}
		return pcJniClass;
	}

	/**
	 * 库文件的加载
	 * @return
	 */
	public boolean initPcLoadLibs() {
		// Once loading succeeds, later calls return true without loading again.
		if (bLoaded) {
			return true;
		}

		boolean err = false;
		try {
			System.loadLibrary("pctool");
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG, "Couldn't load library:  jni " + e.getMessage());
			err = true;
		}

		// After a failure bLoaded stays false, so the next call tries the load again.
		if (err == false) {
			bLoaded = true;
		}
		return bLoaded;
	}

	/**
	 * 业务回应注册
	 * @param pcJniBack
	 */
	public void initPcJniBack(PcJniBack pcJniBack) {
		this.pcJniBack = pcJniBack;
	}

	/**
	 * 是否现实log
	 * @param state
	 */
	public void setShowLog(boolean state) {
		// Writes a static flag, so it turns CommonTools.showLog output on or off for all callers.
		CommonTools.isShowLog = state;
	}

	/********************************* 供目录调用的方法 ******************************/

	/** 告诉底层需要使用哪些东西 */
	public native void SystemInit();

	/** 告诉底层那些东西不用了 */
	public native void SystemUninit();

	/** 业务回应reboot */
	public void rebootBack() {
		// Events that arrive before initPcJniBack are dropped.
		if (pcJniBack != null) {
			pcJniBack.rebootBack();
		}
	}

	/** 业务回应Reset */
	public void resetBack() {
		if (pcJniBack != null) {
			pcJniBack.resetBack();
		}
	}

	/** 业务回应room */
	public void roomBack(String json) {
		if (pcJniBack != null) {
			pcJniBack.roomBack(json);
		}
	}

	/** app升级成功或失败 */
	public void updateAppBack(String md5Str, String filePath) {
		if (pcJniBack != null) {
			String resultMd5 = CommonTools.getFileMde5(filePath);
			CommonTools.showLog(TAG, "resultMd5=" + resultMd5);
			// The comparison is case-sensitive, and the computed hash is 32 lowercase hex digits,
			// so md5Str must use the same form. If the file can't be read, the hash is an empty
			// string and a non-empty md5Str leads to the fail callback.
			if (resultMd5.equals(md5Str)) {
				pcJniBack.updateAppSuccessBack(filePath);
			} else {
				pcJniBack.updateAppFailBack(filePath);
			}
		}
	}

	/** system升级成功或失败 */
	public void updateSystemBack(String md5Str, String filePath) {
		if (pcJniBack != null) {
			// Uses the 5 KB buffer variant. The hash value is the same as getFileMde5's.
			String resultMd5 = CommonTools.getMaxFileMde5(filePath); //文件较大的时候用这种方法
			CommonTools.showLog(TAG, "resultMd5=" + resultMd5);
			if (resultMd5.equals(md5Str)) {
				pcJniBack.updateSystemSuccessBack(filePath);
			} else {
				pcJniBack.updateSystemFailBack(filePath);
			}
		}
	}

	/** netcfg升级成功或失败 */
	public void updateNetcfgBack(String md5Str, String filePath) {
		if (pcJniBack != null) {
			String resultMd5 = CommonTools.getFileMde5(filePath);
			CommonTools.showLog(TAG, "resultMd5=" + resultMd5);
			if (resultMd5.equals(md5Str)) {
				pcJniBack.updateNetcfgSuccessBack(filePath);
			} else {
				pcJniBack.updateNetcfgFailBack(filePath);
			}
		}
	}

	/** file升级成功或失败 */
	public void updateFileBack(String md5Str, String filePath) {
		if (pcJniBack != null) {
			String resultMd5 = CommonTools.getFileMde5(filePath);
			CommonTools.showLog(TAG, "resultMd5=" + resultMd5);
			if (resultMd5.equals(md5Str)) {
				pcJniBack.updateFileSuccessBack(filePath);
			} else {
				pcJniBack.updateFileFailBack(filePath);
			}
		}
	}
}
