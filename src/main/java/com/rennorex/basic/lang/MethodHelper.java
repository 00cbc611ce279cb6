package com.rennorex.basic.lang;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MethodHelper {
 
	/**
	 * 所有用户定义的方法
	 */
	public static List<Method> findUserDefinedMethods(Class<?> clazz) {
		List<Method> list = new ArrayList<>();
		findUserDefinedMethods(clazz, list);
		return list;
	}

	/**
	 * Stops before Object, so its methods are never listed, and where there is no superclass
	 * (an interface or a primitive type). A class's own methods come before its superclass's, and
	 * an overridden method appears once per declaring class.
	 */
	private static void findUserDefinedMethods(Class<?> clazz, List<Method> list) {
		if (clazz == null || Object.class.equals(clazz)) {
			return;
		}
		// 自身声明方法
		for (Method m : clazz.getDeclaredMethods()) {
			list.add(m);
		}
		// 继承自上级定义的方法
		findUserDefinedMethods(clazz.getSuperclass(), list);
	}
}
