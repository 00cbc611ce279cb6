package com.rennorex.basic.demo;

import java.util.List;

/**
 * 淘宝搜索建议的返回结果，每项为[关键词, 数量]
 */
public class TaoBaoSuggest {

	private List<List<String>> result;

	public List<List<String>> getResult() {
		return result;
	}

	public void setResult(List<List<String>> result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "TaoBaoSuggest{result=" + result + "}";
	}
}
