package com.rennorex.basic.i18n;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class EasyLangTest {

	@Test
	void getFollowsCurrentLanguage() {
		assertEquals("密码不能为空", EasyLang.get(EasyLang.K_PASSWORD_EMPTY));
		assertEquals("Password can't be empty", EasyLang.get(EasyLang.K_PASSWORD_EMPTY, EasyLang.LAN_EN));
		try {
			EasyLang.curLanguage = EasyLang.LAN_JP;
			assertEquals("パスワードエラー", EasyLang.get(EasyLang.K_PASSWORD_ERROR));
		} finally {
			EasyLang.curLanguage = EasyLang.LAN_CN;
		}
	}

	@Test
	void setDictionaryReplacesEntries() {
		EasyLang.setDictionary("fr", Collections.singletonMap("K_A", "a"));
		EasyLang.setDictionary("fr", Collections.singletonMap("K_B", "b"));
		assertEquals("b", EasyLang.get("K_B", "fr"));
		assertNull(EasyLang.get("K_A", "fr"));
	}

	@Test
	void unknownLanguageOrKeyGivesNull() {
		assertNull(EasyLang.get(EasyLang.K_SUCCESS, "xx"));
		assertNull(EasyLang.get("K_NOT_THERE"));
	}
}
