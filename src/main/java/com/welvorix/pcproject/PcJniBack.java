package com.welvorix.pcproject;

/**
 * 功能:业务回应注册类
 */
public interface PcJniBack {
	/** 业务回应reboot */
	void rebootBack();

	/** 业务回应Reset */
	void resetBack();

	/** 业务回应room */
	void roomBack(String json);

	/** app升级成功 */
	void updateAppSuccessBack(String json);

	/** app升级失败 */
	void updateAppFailBack(String json);

	/** system升级成功 */
	void updateSystemSuccessBack(String json);

	/** system升级失败 */
	void updateSystemFailBack(String json);

	/** netcfg升级成功 */
	void updateNetcfgSuccessBack(String json);

	/** netcfg升级失败 */
	void updateNetcfgFailBack(String json);

	/** file升级成功 */
	void updateFileSuccessBack(String json);

	/** file升级失败 */
	void updateFileFailBack(String json);
}
