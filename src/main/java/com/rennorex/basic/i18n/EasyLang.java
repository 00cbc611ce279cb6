/*
 * Holds a small in-memory message catalogue with one key-to-text map per language code (cn, en,
 * jp), filled by the static initializer through D. get looks a key up in the shared curLanguage or
 * in a language the caller names. setDictionary can swap a whole language map afterwards. All
 * state is static and shared by every caller, so changing curLanguage changes what every later
 * get(key) returns.
 */
package com.rennorex.basic.i18n;

import java.util.HashMap;
import java.util.Map;

/**
 * 简易的多语言，作为pojo项目起步最小化依赖。
 */
public class EasyLang {

	/**
	 * These codes are also the keys of dictionaries, and D fills them in the order cn, en, jp.
	 */
	public static final String LAN_CN = "cn";
	public static final String LAN_EN = "en";
	public static final String LAN_JP = "jp";

	/**
	 * key 作为例子 可以拆分成公共模块和业务模块 这样能反映出在java代码中的key要以什么方式来写
	 */
	public static final String K_SUCCESS = "K_SUCCESS";
	public static final String K_FAIL = "K_FAIL";
	public static final String K_ERROR = "K_ERROR";

	// 公共部分
	public static final String K_SYSTEM_ERROR = "K_SYSTEM_ERROR";
	public static final String K_OPERATE_SUCCESS = "K_OPERATE_SUCCESS";
	public static final String K_OPERATE_FAIL = "K_OPERATE_FAIL";
	public static final String K_EXECUTE_SUCCESS = "K_EXECUTE_SUCCESS";
	public static final String K_EXECUTE_FAIL = "K_EXECUTE_FAIL";

	// 登录管理
	public static final String K_USERNAME_EMPTY = "K_USERNAME_EMPTY";
	public static final String K_PASSWORD_EMPTY = "K_PASSWORD_EMPTY";
	public static final String K_NICKNAME_EMPTY = "K_NICKNAME_EMPTY";
	public static final String K_USER_NULL = "K_USER_NULL";
	public static final String K_USER_EXISTS = "K_USER_EXISTS";
	public static final String K_PASSWORD_ERROR = "K_PASSWORD_ERROR";
	public static final String K_NEED_LOGIN = "K_NEED_LOGIN";
	public static final String K_NEED_RELOGIN = "K_NEED_RELOGIN";

	/**
	 * Prints the password-empty text in cn, switches the global language to en and prints it
	 * again, then reads jp by passing the language explicitly, which leaves curLanguage at en.
	 */
	public static void test() {
		System.out.println(EasyLang.get(EasyLang.K_PASSWORD_EMPTY));
		EasyLang.curLanguage = EasyLang.LAN_EN;
		System.out.println(EasyLang.get(EasyLang.K_PASSWORD_EMPTY));
		System.out.println(EasyLang.get(EasyLang.K_PASSWORD_EMPTY, EasyLang.LAN_JP));
	}

	/**
	 * 当前使用的语言
	 */
	public static String curLanguage = LAN_CN;

	/**
	 * 语言词典
	 */
	private static Map<String, Map<String, String>> dictionaries = new HashMap<String, Map<String, String>>();

	/*
	 * 定义语言词典的词条元素。
	 */
	static {

		// 1.基础部分
		D(K_SUCCESS, "成功", "Success", "成功する");

		D(K_FAIL, "失败", "Fail", "失敗する");

		D(K_ERROR, "错误", "Error", "誤り");

		D(K_SYSTEM_ERROR, "系统错误", "System error", "システムエラー");

		D(K_OPERATE_SUCCESS, "操作成功", "Successful operation", "操作が成功する");

		D(K_OPERATE_FAIL, "操作失败", "Operation failed", "操作に失敗する");

		D(K_EXECUTE_SUCCESS, "执行成功", "Successful execution", "成功を実行する");

		D(K_EXECUTE_FAIL, "执行失败", "Execution failed", "失敗を実行する");

		// 2.登录模块部分

		D(K_USERNAME_EMPTY, "用户名不能为空", "Username can't be empty", "ユーザー名は空っぽにならない");

		D(K_PASSWORD_EMPTY, "密码不能为空", "Password can't be empty", "パスワードは空になってはいけません");

		D(K_NICKNAME_EMPTY, "昵称不能为空", "Nickname cannot be empty", "ニックネームは空ではありません");

		D(K_USER_NULL, "该用户不存在", "The user does not exist", "このユーザーは存在しない");

		D(K_USER_EXISTS, "该用户已存在", "The user already exists", "このユーザは既に存在します");

		D(K_PASSWORD_ERROR, "密码错误", "Password is incorrect", "パスワードエラー");

		D(K_NEED_LOGIN, "请先登录", "Please log in first", "先に登録してください");

		D(K_NEED_RELOGIN, "请重新登录", "Please relogin", "再登録してください");

	}

	/**
	 * Arguments are positional: args[0] goes to cn, args[1] to en and args[2] to jp. Any further
	 * arguments are ignored, and a shorter call leaves the key missing in the later languages. A
	 * repeated key overwrites the earlier text. This relies on dictionaries already being
	 * assigned, which holds because its initializer sits above the static block and static
	 * initializers run in textual order.
	 */
	private static void D(String key, String... args) {
		if (args.length > 0) {
			getDic(LAN_CN).put(key, args[0]);
		}
		if (args.length > 1) {
			getDic(LAN_EN).put(key, args[1]);
		}
		if (args.length > 2) {
			getDic(LAN_JP).put(key, args[2]);
		}
	}

	/**
	 * Creates and registers an empty map the first time a language is seen, so D never writes into
	 * null.
	 */
	private static Map<String, String> getDic(String language) {
		Map<String, String> dic = dictionaries.get(language);
		if (dic == null) {
			dic = new HashMap<>();
			dictionaries.put(language, dic);
		}
		return dic;
	}

	/**
	 * 如果采用数据库存储 请调用此方法
	 */
	public static void setDictionary(String language, Map<String, String> dic) {
		// Replaces that language's entire map, built-in entries included, rather than merging into
		// it.
		dictionaries.put(language, dic);
	}

	/**
	 * 通过某个key获取在当前语言下的值
	 */
	public static String get(String key) {
		return get(key, EasyLang.curLanguage);
	}

	/**
	 * 通过某个语言词典中的key获取对应值
	 */
	public static String get(String key, String language) {
		Map<String, String> dic = dictionaries.get(language);
		// An unknown language and an unknown key both give null, e.g. get(K_FAIL, "fr") returns
		// null.
		if (dic == null) return null;
		return dic.get(key);
	}

}
