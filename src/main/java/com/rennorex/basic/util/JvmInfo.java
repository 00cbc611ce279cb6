/*
 * Collects JVM and host statistics from the platform management beans and renders them as labelled
 * text blocks. Each print method reads one bean family and builds its block in a StringBuilder,
 * using the configurable newline and tab strings. It then passes the block through log, which
 * writes it to SLF4J at the chosen level and returns the same text. printAll calls every section
 * in a fixed order and joins them, so each section is logged separately while the caller receives
 * the whole report. Physical-memory and swap figures are read through reflection, and only when
 * the OS bean implements the com.sun.management interface.
 */
package com.rennorex.basic.util;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.CompilationMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryManagerMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * jvm基本信息
 */
public class JvmInfo {
	
	/**
	 * log's switch handles only these three values; any other level keeps logging silent while the
	 * text is still returned.
	 */
	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARN = 3;
	
	Logger logger = LoggerFactory.getLogger(JvmInfo.class);
	/**
	 * 2^20 bytes. Figures are divided by it with integer division, so fractions of a MB are
	 * dropped: 1,572,864 bytes prints as 1.
	 */
	static final long MB = 1048576L;
	
	private boolean logEnabled = true;
	private int logLevel = LOG_LEVEL_INFO;
	
	/**
	 * Line separator used at the end of report lines and before each logged block; it defaults to
	 * CRLF.
	 */
	private String newline	= "\r\n";
	private String space	= " ";
	private String tab		= "\t";
	
	/**
	 * Each setter returns this so settings can be chained; values are read when a print method
	 * runs, so a change affects only later output.
	 */
	public JvmInfo setLogEnabled(boolean value) {
		logEnabled = value;
		return this;
	}
	public JvmInfo setLogLevel(int value) {
		logLevel = value;
		return this;
	}
	public JvmInfo setNewline(String value) {
		newline = value;
		return this;
	}
	public JvmInfo setSpace(String value) {
		space = value;
		return this;
	}
	public JvmInfo setTab(String value) {
		tab = value;
		return this;
	}
	private String newlines(int n) { return multi(newline, n); }
	private String spaces(int n) { return multi(space, n); }
	private String tabs(int n) { return multi(tab, n); }
	/**
	 * Repeats str n times; an n of zero or less gives an empty string.
	 */
	private String multi(String str, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(str);
		return sb.toString();
	}
	/**
	 * The leading newline makes the block start on a fresh line after the logger's own prefix. str
	 * is returned unchanged whether or not anything was logged, which lets each print method end
	 * with return log(...).
	 */
	private String log(String str) {
		if (logEnabled)
			switch (logLevel) {
				case JvmInfo.LOG_LEVEL_DEBUG:
					logger.debug(newline + str);
					break;
				case JvmInfo.LOG_LEVEL_INFO:
					logger.info(newline + str);
					break;
				case JvmInfo.LOG_LEVEL_WARN:
					logger.warn(newline + str);
					break;
			}
		return str;
	}
	/**
	 * Sections are built, and so logged, one at a time in this order, with a newline after each
	 * block; the joined result is returned without being logged again.
	 */
	public String printAll() {
		StringBuilder sb = new StringBuilder();
		sb.append(printMemoryInfo());
		sb.append(newline);
		sb.append(printOperatingSystemInfo());
		sb.append(newline);
		sb.append(printCompilationInfo());
		sb.append(newline);
		sb.append(printClassLoadingInfo());
		sb.append(newline);
		sb.append(printMemoryManagerInfo());
		sb.append(newline);
		sb.append(printGarbageCollectorInfo());
		sb.append(newline);
		sb.append(printMemoryPoolInfo());
		sb.append(newline);
		sb.append(printThreadInfo());
		sb.append(newline);
		sb.append(printRuntimeInfo());
		sb.append(newline);
		return sb.toString();
	}
	/**
	 * 打印操作系统信息
	 */
	public String printOperatingSystemInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印系统信息==========" + newline);
		
		OperatingSystemMXBean system = ManagementFactory.getOperatingSystemMXBean();
		sb.append("系统名称:" + system.getName() + newline);
		sb.append("系统版本:" + system.getVersion() + newline);
		sb.append("操作系统的架构:" + system.getArch() + newline);
		sb.append("可用的内核数:" + system.getAvailableProcessors() + newline);

		if (isSunOsMBean(system)) {
			sb.append("is SunOsMBean" + newline);
			
			// Used memory is derived rather than read: 8,589,934,592 total bytes minus
			// 2,147,483,648 free bytes gives 6,442,450,944 used, printed as 6144 MB.
			long totalPhysicalMemory	= getLongFromOperatingSystem(system, "getTotalPhysicalMemorySize");
			long freePhysicalMemory		= getLongFromOperatingSystem(system, "getFreePhysicalMemorySize");
			long usedPhysicalMemorySize	= totalPhysicalMemory - freePhysicalMemory;
			sb.append("总物理内存(M):" + totalPhysicalMemory / MB + newline);
			sb.append("已用物理内存(M):" + usedPhysicalMemorySize / MB + newline);
			sb.append("剩余物理内存(M):" + freePhysicalMemory / MB + newline);
			
			long totalSwapSpaceSize	= getLongFromOperatingSystem(system, "getTotalSwapSpaceSize");
			long freeSwapSpaceSize	= getLongFromOperatingSystem(system, "getFreeSwapSpaceSize");
			long usedSwapSpaceSize	= totalSwapSpaceSize - freeSwapSpaceSize;
			sb.append("总交换空间(M):" + totalSwapSpaceSize / MB + newline);
			sb.append("已用交换空间(M):" + usedSwapSpaceSize / MB + newline);
			sb.append("剩余交换空间(M):" + freeSwapSpaceSize / MB + newline);
		} else {
			// Unlike the other lines, no newline follows this message.
			sb.append("is not SunOsMBean");
		}
		return log(sb.toString());
	}
	/**
	 * 通过反射调用操作系统MXBean接口上的无参long方法
	 */
	private static long getLongFromOperatingSystem(OperatingSystemMXBean operatingSystem, String methodName) {
		try {
			// Looks up the public no-argument method; if the interface has no such method, the
			// NoSuchMethodException is rethrown as IllegalArgumentException. The method is taken
			// from the public interface, because the runtime implementation class need not be
			// public or open to reflection.
			Method method = com.sun.management.OperatingSystemMXBean.class.getMethod(methodName);
			method.setAccessible(true);
			// The interface methods return a primitive long, which invoke boxes; the cast unboxes
			// it.
			return (Long) method.invoke(operatingSystem);
		} catch (final InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw ((Error) e.getCause());
			if (e.getCause() instanceof RuntimeException)
				throw ((RuntimeException) e.getCause());
			throw new IllegalStateException(e.getCause());
		} catch (final NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public String printCompilationInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印编译信息==========" + newline);
		
		CompilationMXBean compilation = ManagementFactory.getCompilationMXBean();
		sb.append("JIT编译器名称：" + compilation.getName() + newline);
		// Compilation time is appended only when the JVM supports monitoring it; otherwise the
		// block holds just the compiler name.
		if (compilation.isCompilationTimeMonitoringSupported())
			sb.append("总编译时间：" + compilation.getTotalCompilationTime() + "秒");
		return log(sb.toString());
	}
	
	public String printClassLoadingInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印类加载信息==========" + newline);
		
		ClassLoadingMXBean classLoad = ManagementFactory.getClassLoadingMXBean();
		sb.append("已加载类总数：" + classLoad.getTotalLoadedClassCount() + newline);
		sb.append("已加载当前类：" + classLoad.getLoadedClassCount() + newline);
		sb.append("已卸载类总数：" + classLoad.getUnloadedClassCount() + newline);
		return log(sb.toString());
	}
	/**
	 * 打印运行时信息
	 */
	public String printRuntimeInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印运行时信息==========" + newline);
		
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		// getName commonly has the form pid@host; the text before the first @ is kept, and a name
		// without @ is printed whole.
		sb.append("进程PID=" + runtime.getName().split("@")[0] + newline);
		sb.append("jvm规范名称:" + runtime.getSpecName() + newline);
		sb.append("jvm规范运营商:" + runtime.getSpecVendor() + newline);
		sb.append("jvm规范版本:" + runtime.getSpecVersion() + newline);
		sb.append("jvm启动时间（毫秒）:" + runtime.getStartTime() + newline);
		sb.append("获取System.properties:" + runtime.getSystemProperties() + newline);
		sb.append("jvm正常运行时间（毫秒）:" + runtime.getUptime() + newline);
		sb.append("jvm名称:" + runtime.getVmName() + newline);
		sb.append("jvm运营商:" + runtime.getVmVendor() + newline);
		sb.append("jvm实现版本:" + runtime.getVmVersion() + newline);
		
		List<String> args = runtime.getInputArguments();
		// The arguments line is left out entirely when the JVM reports none.
		if (args != null && !args.isEmpty()) {
			sb.append("vm参数:");
			for (String arg : args)
				sb.append(arg);
			sb.append(newline);
		}
		
		sb.append("类路径:" + runtime.getClassPath() + newline);
		// getBootClassPath throws UnsupportedOperationException on JVMs that have no boot class
		// path, so the exception message is printed in place of the path and the remaining lines
		// are still built.
		try {
			sb.append("引导类路径:" + runtime.getBootClassPath() + newline);
		} catch (Exception e) {
			sb.append("引导类路径: " + e.getMessage() + newline);
		}
		sb.append("库路径:" + runtime.getLibraryPath() + newline);
		return log(sb.toString());
	}
	
	public String printMemoryManagerInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印内存管理器信息==========" + newline);
		
		List<MemoryManagerMXBean> managers = ManagementFactory.getMemoryManagerMXBeans();
		if (managers != null && !managers.isEmpty()) {
			for (MemoryManagerMXBean manager : managers) {
				// Pool names come back as a String array, so Arrays.deepToString renders them as a
				// bracketed, comma-separated list.
				sb.append("vm内存管理器：名称=" + manager.getName() + ",管理的内存区=" + Arrays.deepToString(manager.getMemoryPoolNames()) + ",ObjectName=" + manager.getObjectName() + newline);
			}
		}
		return log(sb.toString());
	}
	public String printGarbageCollectorInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印垃圾回收信息==========" + newline);
		
		List<GarbageCollectorMXBean> garbageList = ManagementFactory.getGarbageCollectorMXBeans();
		for (GarbageCollectorMXBean garbage : garbageList) {
			// Count and time are the cumulative totals each collector bean reports since JVM
			// start.
			sb.append("垃圾收集器：名称=" + garbage.getName() + ",收集=" + garbage.getCollectionCount() + ",总花费时间="
					+ garbage.getCollectionTime() + ",内存区名称=" + Arrays.deepToString(garbage.getMemoryPoolNames()) + newline);
		}
		return log(sb.toString());
	}
	public String printMemoryInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印vm内存信息==========" + newline);
		
		MemoryMXBean memory = ManagementFactory.getMemoryMXBean();
		MemoryUsage heapMemory = memory.getHeapMemoryUsage();
		sb.append("heap堆:" + newline);
		sb.append(tab + "初始(M):" + heapMemory.getInit() / MB + newline);
		// A maximum that is undefined is reported as -1, and the integer division turns it into 0.
		sb.append(tab + "最大(上限)(M):" + heapMemory.getMax() / MB + newline);
		sb.append(tab + "当前(已使用)(M):" + heapMemory.getUsed() / MB + newline);
		sb.append(tab + "提交的内存(已申请)(M):" + heapMemory.getCommitted() / MB + newline);
		// The percentage is used*100/committed in long arithmetic, with the multiplication done
		// first so whole percents survive: 52,428,800 used of 209,715,200 committed gives 25.
		sb.append(tab + "使用率:" + (heapMemory.getUsed() * 100 / heapMemory.getCommitted()) + "%" + newline);
		
		sb.append("non-heap非堆:" + newline);
		MemoryUsage nonHeapMemory = memory.getNonHeapMemoryUsage();
		sb.append(tab + "初始(M):" + nonHeapMemory.getInit() / MB + newline);
		sb.append(tab + "最大(上限)(M):" + nonHeapMemory.getMax() / MB + newline);
		sb.append(tab + "当前(已使用)(M):" + nonHeapMemory.getUsed() / MB + newline);
		sb.append(tab + "提交的内存(已申请)(M):" + nonHeapMemory.getCommitted() / MB + newline);
		sb.append(tab + "使用率:" + (nonHeapMemory.getUsed() * 100 / nonHeapMemory.getCommitted()) + "%" + newline);
		return log(sb.toString());
	}
	
	public String printMemoryPoolInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印vm各内存区信息==========" + newline);
		
		List<MemoryPoolMXBean> pools = ManagementFactory.getMemoryPoolMXBeans();
		if (pools != null && !pools.isEmpty()) {
			// Joining newline and tab puts each pool field on its own indented line under the pool
			// header.
			String NT = newline + tab;
			for (MemoryPoolMXBean pool : pools) {
				// Committed size is read once, so the same value is both tested for zero and used
				// as the divisor; a pool with nothing committed shows -- instead of a percentage.
				long usageCommitted = pool.getUsage().getCommitted();
				sb.append("vm内存区:" + NT
					+ "名称=" + pool.getName() + NT
					+ "所属内存管理者=" + Arrays.deepToString(pool.getMemoryManagerNames()) + NT
					+ " ObjectName=" + pool.getObjectName() + NT
					+ "初始大小(M)=" + pool.getUsage().getInit() / MB + NT
					+ "最大(上限)(M)=" + pool.getUsage().getMax() / MB + NT
					+ "已用大小(M)=" + pool.getUsage().getUsed() / MB + NT
					+ "已提交(已申请)(M)=" + usageCommitted / MB + NT
					+ "使用率=" + (usageCommitted == 0 ? "--" : pool.getUsage().getUsed() * 100 / usageCommitted) + "%" + newline);
			}
		}
		return log(sb.toString());
	}
	public String printThreadInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("===========打印线程==========" + newline);
	
		ThreadMXBean thread = ManagementFactory.getThreadMXBean();
		sb.append("ObjectName=" + thread.getObjectName() + newline);
		
		sb.append("仍活动的线程总数=" + thread.getThreadCount() + newline);
		sb.append("峰值=" + thread.getPeakThreadCount() + newline);
		sb.append("线程总数（被创建并执行过的线程总数）=" + thread.getTotalStartedThreadCount() + newline);
		sb.append("当初仍活动的守护线程（daemonThread）总数="
				+ thread.getDaemonThreadCount() + newline);
		
		// findDeadlockedThreads returns null when no threads are deadlocked, so this section
		// appears only when ids come back.
		long[] deadlockedIds = thread.findDeadlockedThreads();
		if (deadlockedIds != null && deadlockedIds.length > 0) {
			ThreadInfo[] deadlockInfos = thread.getThreadInfo(deadlockedIds);
			sb.append("死锁线程信息:" + newline);
			sb.append(tabs(2) + "线程名称" + tabs(2) + "状态" + tabs(2) + newline);
			for (ThreadInfo deadlockInfo : deadlockInfos) {
				// Each row separates the name, state, blocked time, waited time and stack trace
				// with two tabs.
				sb.append(tabs(2) + deadlockInfo.getThreadName() + tabs(2)
						+ deadlockInfo.getThreadState() + tabs(2)
						+ deadlockInfo.getBlockedTime() + tabs(2)
						+ deadlockInfo.getWaitedTime() + tabs(2)
						+ Arrays.toString(deadlockInfo.getStackTrace()) + newline);
			}
		}
		
		// Every live thread is listed with its name, state and id, with five tabs between columns
		// to line them up under the header.
		long[] threadIds = thread.getAllThreadIds();
		if (threadIds != null && threadIds.length > 0) {
			ThreadInfo[] threadInfos = thread.getThreadInfo(threadIds);
			sb.append("所有线程信息:" + newline);
			sb.append(tabs(2) + "线程名称" + tabs(5) + "状态" + tabs(5) + "线程id" + newline);
			for (ThreadInfo threadInfo : threadInfos) {
				// A thread that ended after its id was read has a null entry.
				if (threadInfo == null) {
					continue;
				}
				sb.append(tabs(2) + threadInfo.getThreadName() + tabs(5)
						+ threadInfo.getThreadState() + tabs(5)
						+ threadInfo.getThreadId() + newline);
			}
		}
		return log(sb.toString());
	}
	/**
	 * Any implementation of com.sun.management.OperatingSystemMXBean counts, whatever its class
	 * name; others take the else branch and get no memory or swap figures.
	 */
	private static boolean isSunOsMBean(OperatingSystemMXBean operatingSystem) {
		// A plain instanceof check on the interface, so both the memory and swap lookups are
		// attempted only for beans that actually declare those methods.
		return operatingSystem instanceof com.sun.management.OperatingSystemMXBean;
	}
}
