/*
 * Checks that PcJniClass turns device events into PcJniBack callbacks. Before each test a dynamic
 * proxy is registered on the shared singleton, and it records every callback as its method name
 * plus, when present, a space and its first argument. deliver writes event lines to a temporary
 * file, points the pctool.events property at it, loads the libraries and runs SystemInit, then
 * returns the recorded calls for comparison.
 */
package com.welvorix.pcproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PcJniClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> calls = new ArrayList<>(); //PcJniBack收到的回应

	@Before
	public void setUp() {
		// JUnit builds a fresh test instance per test, so each test starts with an empty calls
		// list; returning null satisfies the void callback methods.
		PcJniClass.getIns().initPcJniBack((PcJniBack) Proxy.newProxyInstance(PcJniBack.class.getClassLoader(),
				new Class<?>[] { PcJniBack.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : " " + args[0]));
					return null;
				}));
	}

	/** 写事件文件, 由pctool的替身在SystemInit()里逐行回调 */
	private List<String> deliver(List<String> events) throws IOException {
		File file = folder.newFile();
		Files.write(file.toPath(), events);
		System.setProperty("pctool.events", file.getPath());
		assertTrue(PcJniClass.getIns().initPcLoadLibs());
		PcJniClass.getIns().SystemInit();
		// The same list comes back each time, so a second deliver in one test appends to the first
		// run's calls.
		return calls;
	}

	@Test
	public void loadsAndPassesDeviceEventsOn() throws IOException {
		List<String> events = Arrays.asList("rebootBack", "resetBack", "roomBack {\"room\":\"kitchen\"}");
		assertEquals(events, deliver(events));
		PcJniClass.getIns().SystemUninit();
	}

	@Test
	public void upgradeSucceedsOnlyWhenTheFileMd5Matches() throws IOException {
		File good = folder.newFile();
		Files.write(good.toPath(), "robot2\n".getBytes("UTF-8"));
		String md5 = "0a4393f31142b08996f3f00e048e5c71";
		String missing = new File(folder.getRoot(), "missing").getPath();
		List<String> events = new ArrayList<>();
		List<String> expected = new ArrayList<>();
		// Each kind gets three events: the expected md5 with the written file, an all-f md5 with
		// it, and the expected md5 with a never-created path; only the first should give the
		// Success callback, e.g. updateAppBack md5 good becomes updateAppSuccessBack good.
		for (String kind : new String[] { "App", "System", "Netcfg", "File" }) {
			events.addAll(Arrays.asList("update" + kind + "Back " + md5 + " " + good,
					"update" + kind + "Back ffffffffffffffffffffffffffffffff " + good,
					"update" + kind + "Back " + md5 + " " + missing));
			expected.addAll(Arrays.asList("update" + kind + "SuccessBack " + good,
					"update" + kind + "FailBack " + good, "update" + kind + "FailBack " + missing));
		}
		assertEquals(expected, deliver(events));
	}

	@Test
	public void logSwitchGovernsTheMd5Log() throws IOException {
		List<String> events = Arrays.asList("updateFileBack 0 " + folder.newFile());
		PcJniClass.getIns().setShowLog(true);
		deliver(events);
		assertEquals("PcJniClass resultMd5=d41d8cd98f00b204e9800998ecf8427e",
				ShadowLog.getLogsForTag("PcJniClass").get(0).msg);
		// Clearing drops the first run's logs so the next check sees only what was logged with the
		// switch off.
		ShadowLog.clear();
		PcJniClass.getIns().setShowLog(false);
		deliver(events);
		assertTrue(ShadowLog.getLogsForTag("PcJniClass").isEmpty());
	}
}
