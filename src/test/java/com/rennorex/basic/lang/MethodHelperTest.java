package com.rennorex.basic.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MethodHelperTest {

	static class Base {
		void base() {
		}
	}

	static class Child extends Base {
		void child() {
		}
	}

	@Test
	void listsOwnThenInheritedMethodsWithoutObjects() {
		List<String> names = new ArrayList<>();
		for (Method m : MethodHelper.findUserDefinedMethods(Child.class)) {
			names.add(m.getName());
		}
		assertEquals(Arrays.asList("child", "base"), names);
	}

	@Test
	void stopsWhereThereIsNoSuperclass() {
		assertEquals("run", MethodHelper.findUserDefinedMethods(Runnable.class).get(0).getName());
		assertTrue(MethodHelper.findUserDefinedMethods(int.class).isEmpty());
	}
}
