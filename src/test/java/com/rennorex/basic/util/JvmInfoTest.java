package com.rennorex.basic.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JvmInfoTest {

	@Test
	void printAllHoldsEverySection() {
		String all = new JvmInfo().setLogEnabled(false).printAll();
		for (String heading : new String[] { "打印vm内存信息", "打印系统信息", "打印编译信息", "打印类加载信息", "打印内存管理器信息",
				"打印垃圾回收信息", "打印vm各内存区信息", "打印线程", "打印运行时信息" }) {
			assertTrue(all.contains("===========" + heading + "=========="), heading);
		}
	}

	@Test
	void operatingSystemShowsPhysicalMemory() {
		assertTrue(new JvmInfo().setLogEnabled(false).printOperatingSystemInfo().contains("总物理内存(M):"));
	}

	@Test
	void sectionUsesGivenNewline() {
		String section = new JvmInfo().setNewline("\n").printClassLoadingInfo();
		String[] lines = section.split("\n");
		assertEquals("===========打印类加载信息==========", lines[0]);
		assertTrue(lines[1].matches("已加载类总数：\\d+"), lines[1]);
		assertFalse(section.contains("\r"));
	}
}
