/*
 * Shows the library's call order: load the native libraries, register a PcJniBack whose every
 * callback prints its own name and argument, run SystemInit so the events are delivered to those
 * callbacks, then SystemUninit.
 */
package com.welvorix.pcproject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 功能:库的用法示例, 设备的事件来自-Dpctool.events指定的文件
 */
@RunWith(RobolectricTestRunner.class)
public class PcJniExample {

	@Test
	public void run() {
		// Sending Robolectric's captured Log output to stdout lets the library's log lines appear
		// among the printed callbacks.
		ShadowLog.stream = System.out;
		PcJniClass pcJniClass = PcJniClass.getIns();
		// The load result is only printed, not checked, so the run goes on even when loading
		// fails.
		System.out.println("initPcLoadLibs=" + pcJniClass.initPcLoadLibs());
		pcJniClass.initPcJniBack(new PcJniBack() {
			public void rebootBack() { System.out.println("rebootBack"); }
			public void resetBack() { System.out.println("resetBack"); }
			public void roomBack(String json) { System.out.println("roomBack " + json); }
			public void updateAppSuccessBack(String json) { System.out.println("updateAppSuccessBack " + json); }
			public void updateAppFailBack(String json) { System.out.println("updateAppFailBack " + json); }
			public void updateSystemSuccessBack(String json) { System.out.println("updateSystemSuccessBack " + json); }
			public void updateSystemFailBack(String json) { System.out.println("updateSystemFailBack " + json); }
			public void updateNetcfgSuccessBack(String json) { System.out.println("updateNetcfgSuccessBack " + json); }
			public void updateNetcfgFailBack(String json) { System.out.println("updateNetcfgFailBack " + json); }
			public void updateFileSuccessBack(String json) { System.out.println("updateFileSuccessBack " + json); }
			public void updateFileFailBack(String json) { System.out.println("updateFileFailBack " + json); }
		});
		pcJniClass.SystemInit();
		pcJniClass.SystemUninit();
	}
}
