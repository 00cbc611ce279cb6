/*
 * Builds Apache HttpClient request objects without sending them. GET and DELETE put a parameter
 * map into the query string via concat, the _F builders set the map as a UTF-8 url-encoded form
 * body via form, and the _P builders set a JSON body via payload. Each builder hands the request
 * back for the caller, such as HttpLoader, to execute.
 */
package com.rennorex.basic.net.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRequestHelper {

	static Logger logger = LoggerFactory.getLogger(HttpRequestHelper.class);

	static String concat(String uri, Map<?, ?> params) {
		if (params != null) {
			if (!uri.contains("?")) {
				uri += "?";
			} else if (!uri.endsWith("?") && !uri.endsWith("&")) {
				uri += "&";
			}
			for (Map.Entry<?, ?> entry : params.entrySet()) {
				String k = (String) entry.getKey();
				String v = entry.getValue() != null ? entry.getValue().toString() : "";
				uri += URLEncodedUtils.format(Collections.singletonList(new BasicNameValuePair(k, v)), StandardCharsets.UTF_8) + "&";
			}
		}
		return uri;
	}

	public static HttpGet GET(String uri, Map<?, ?> params) {
		return new HttpGet(concat(uri, params));
	}

	public static HttpDelete DELETE(String uri, Map<?, ?> params) {
		return new HttpDelete(concat(uri, params));
	}

	/**
	 * 表单
	 * 
	 * @param request
	 * @param params
	 * @return
	 */
	static HttpEntityEnclosingRequestBase form(HttpEntityEnclosingRequestBase request, Map<?, ?> params) {

		/* 因为是form表单，将map参数强制转换成表单格式 */
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		if (params != null) {
			Iterator iter = params.keySet().iterator();
			while (iter.hasNext()) {
				// Unlike concat, a null value becomes the text "null" through String.valueOf. Keys
				// must again be Strings.
				String name = (String) iter.next();
				String value = String.valueOf(params.get(name));
				nvps.add(new BasicNameValuePair(name, value));
			}
		}

		// This is set even when params is null, so the request always carries a form body,
		// possibly empty.
		request.setEntity(new UrlEncodedFormEntity(nvps, StandardCharsets.UTF_8));

		return request;
	}

	/**
	 * 表单
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static HttpPost POST_F(String url, Map<?, ?> params) {
		// form returns the very object it was given, so the cast back to HttpPost holds.
		return (HttpPost) form(new HttpPost(url), params);

	}

	/**
	 * 表单
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static HttpPut PUT_F(String url, Map<?, ?> params) {
		return (HttpPut) form(new HttpPut(url), params);
	}

	/**
	 * 表单
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static HttpPatch PATCH_F(String url, Map<?, ?> params) {
		return (HttpPatch) form(new HttpPatch(url), params);
	}

	/**
	 * Payload，序列化失败时返回null
	 * 
	 * @param request
	 * @param target
	 * @return
	 */
	static HttpEntityEnclosingRequestBase payload(HttpEntityEnclosingRequestBase request, Object target) {
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-Type", "application/json");
		ObjectMapper mapper = new ObjectMapper();
		String json = null;
		try {
			// A null target serializes to the JSON literal null, which is then sent as the body.
			json = mapper.writeValueAsString(target);
		} catch (JsonProcessingException ex) {
			ex.printStackTrace();
			logger.error("payload对象序列化失败", ex);
			return null;
		}
		// The body is encoded as UTF-8 bytes regardless of the platform default charset.
		request.setEntity(new StringEntity(json, StandardCharsets.UTF_8));
		return request;
	}

	/**
	 * Payload
	 * 
	 * @param uri
	 * @param target
	 * @return
	 */
	public static HttpPost POST_P(String uri, Object target) {
		return (HttpPost) payload(new HttpPost(uri), target);
	}

	/**
	 * Payload
	 * 
	 * @param uri
	 * @param target
	 * @return
	 */
	public static HttpPut PUT_P(String uri, Object target) {
		return (HttpPut) payload(new HttpPut(uri), target);
	}

	/**
	 * Payload
	 * 
	 * @param uri
	 * @param target
	 * @return
	 */
	public static HttpPatch PATCH_P(String uri, Object target) {
		return (HttpPatch) payload(new HttpPatch(uri), target);
	}

}
