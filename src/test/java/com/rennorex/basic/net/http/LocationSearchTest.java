package com.rennorex.basic.net.http;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LocationSearchTest {

	@Test
	void keepsRepeatedKeysAndDropsIncompletePairs() {
		LocationSearch s = new LocationSearch("a=1&a=2&b&c=&d=x=y");
		assertEquals(Arrays.asList("1", "2"), s.getList("a"));
		assertEquals("1", s.get("a"));
		assertNull(s.get("b"));
		assertNull(s.get("c"));
		assertEquals("x", s.get("d"));
	}

	@Test
	void blankInputHasNoKeys() {
		LocationSearch s = new LocationSearch("  ");
		assertNull(s.get("a"));
		assertNull(s.getList("a"));
	}

	@Test
	void integersFallBackToDecimalThenDefault() {
		LocationSearch s = new LocationSearch("i=2.7&l=3.9&y=5.5&t=abc");
		assertEquals(2, s.getInt("i", 0));
		assertEquals(3L, s.getLong("l", 0L));
		assertEquals((byte) 5, s.getByte("y", (byte) 0));
		assertEquals(7, s.getInt("t", 7));
		assertEquals(8L, s.getLong("none", 8L));
		assertEquals((byte) 9, s.getByte("t", (byte) 9));
	}

	@Test
	void decimalsAndBooleans() {
		LocationSearch s = new LocationSearch("d=1.5&one=1&t=TRUE&y=yes&x=abc");
		assertEquals(1.5, s.getDouble("d", 0.0));
		assertEquals(1.5f, s.getFloat("d", 0f));
		assertEquals(2.0, s.getDouble("none", 2.0));
		assertThrows(NumberFormatException.class, () -> s.getFloat("x", 0f));
		assertTrue(s.getBoolean("one", false));
		assertTrue(s.getBoolean("t", false));
		assertFalse(s.getBoolean("y", true));
		assertTrue(s.getBoolean("none", true));
	}
}
