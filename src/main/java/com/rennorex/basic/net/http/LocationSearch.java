/*
 * Parses a query string such as location.search, without its leading '?', into a map from each key
 * to all its values in order. It reads a key's first value as text, number or boolean, falling
 * back to a caller-given default. Calling parse again replaces every earlier result.
 */
package com.rennorex.basic.net.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LocationSearch {

	/**
	 * 由location.search(去掉问号'?')解析出的键值，每个键对应所有的值
	 */
	private Map<String, List<String>> raw;

	/**
	 * 构造函数
	 * @param search
	 */
	public LocationSearch(String search) {
		parse(search);
	}

	/**
	 * 解析location.search的非JSON格式内容
	 * @param search
	 */
	public void parse(String search) {
		// Starting from a new map means a previous parse never mixes in. A blank input leaves the
		// map empty.
		raw = new HashMap<String, List<String>>();
		// 格式为k=v&k=v&k=v的格式，分开后所有的v为数组
		if (StringUtils.isBlank(search)) {
			return;
		}
		String[] kvStrArr = search.split("&");
		for (String kvStr : kvStrArr) {
			// Values are kept as written, not URL-decoded. "k" and "k=" split into one part and
			// are dropped, and for "k=a=b" only "a" is kept.
			String[] kvArr = kvStr.split("=");
			if (kvArr.length >= 2) {
				String k = kvArr[0];
				String v = kvArr[1];
				List<String> values = raw.get(k);
				if (null == values) {
					values = new ArrayList<String>();
					raw.put(k, values);
				}
				values.add(v);
			}
		}
	}

	/**
	 * 获取第一个字符串值
	 * @param key
	 * @return
	 */
	public String get(String key) {
		List<String> values = raw.get(key);
		if (values == null || values.size() == 0) {
			return null;
		}
		return values.get(0);
	}

	/**
	 * 获取第一个整数值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Integer getInt(String key, Integer defaultValue) {
		String v = get(key);
		if (StringUtils.isBlank(v)) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(v);
		} catch (Exception e) {

		}
		//再尝试小数转整数
		try {
			// A decimal is truncated toward zero, e.g. "3.9" gives 3 and "-3.9" gives -3. Anything
			// else falls back to defaultValue.
			return Double.valueOf(v).intValue();
		} catch (Exception ee) {

		}
		return defaultValue;
	}

	/**
	 * 获取第一个长整数值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Long getLong(String key, Long defaultValue) {
		String v = get(key);
		try {
			// A missing or non-numeric value fails both parses and returns defaultValue.
			return Long.valueOf(v);
		} catch (Exception e) {

		}
		//再尝试小数转长整数
		try {
			return Double.valueOf(v).longValue();
		} catch (Exception ee) {

		}
		return defaultValue;
	}

	/**
	 * 获取第一个字节值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Byte getByte(String key, Byte defaultValue) {
		String v = get(key);
		try {
			return Byte.valueOf(v);
		} catch (Exception e) {

		}
		//再尝试小数转字节
		try {
			// Narrowing wraps, e.g. "300" fails Byte.valueOf and then becomes (byte) 300, which is
			// 44.
			return Double.valueOf(v).byteValue();
		} catch (Exception ee) {

		}
		return defaultValue;
	}

	/**
	 * 获取第一个double值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Double getDouble(String key, Double defaultValue) {
		String v = get(key);
		if (StringUtils.isBlank(v)) {
			return defaultValue;
		}
		// Unlike getInt, a non-numeric value is not caught and throws NumberFormatException.
		return Double.valueOf(v);
	}

	/**
	 * 获取第一个float值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Float getFloat(String key, Float defaultValue) {
		String v = get(key);
		if (StringUtils.isBlank(v)) {
			return defaultValue;
		}
		return Float.valueOf(v);
	}

	/**
	 * 获取第一个布尔值boolean
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Boolean getBoolean(String key, Boolean defaultValue) {
		String v = get(key);
		if (StringUtils.isBlank(v)) {
			return defaultValue;
		}
		if ("1".equals(v)) {
			return true;
		}
		// Apart from "1", only a case-insensitive "true" gives true. "0" and "yes" give false.
		return Boolean.valueOf(v);
	}

	/**
	 * 获取所有的字符串
	 * @param key
	 * @return
	 */
	public List<String> getList(String key) {
		// Returns the list held in the map, or null for an unknown key.
		return raw.get(key);
	}
}
