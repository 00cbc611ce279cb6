/*
 * Offers static one-call HTTP helpers in three layers. The verb methods build a request with
 * HttpRequestHelper and execute it on the client from HttpClientHelper.getClient(). The _TEXT
 * variants read the response body into a String, and the _JSON variants map that String onto a
 * class or a generic type with Jackson. GET and DELETE put the map into the query string, _F
 * variants send it as a url-encoded form body, and _P variants send an object serialized as JSON.
 * The body is read whatever the status code, and IOException from transport or parsing goes
 * straight to the caller.
 */
package com.rennorex.basic.net.http;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennorex.basic.demo.TaoBaoSuggest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpLoader {

	/**
	 * Sends the same kind of query twice. It is sent first as a params map, which concat encodes,
	 * and then with the query already written into the URI, which goes through GET(uri) with no
	 * params.
	 */
	public static void test() throws IOException {
		String uri = "https://suggest.taobao.com/sug";
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", "utf-8");
		params.put("q", "卫衣");
		System.out.println(GET_TEXT(uri, params));
		TaoBaoSuggest tbs = GET_JSON(uri, params, TaoBaoSuggest.class);
		System.out.println(tbs);
		uri = "https://suggest.taobao.com/sug?code=utf-8&q=手机";
		System.out.println(GET_TEXT(uri));
	}

	static Logger logger = LoggerFactory.getLogger(HttpLoader.class);

	/**
	 * GET操作
	 */
	public static HttpResponse GET(String uri) throws IOException {
		// Null params make concat return the URI unchanged, so nothing is appended.
		return GET(uri, null);
	}

	/**
	 * GET操作
	 */
	public static HttpResponse GET(String uri, Map<?, ?> params) throws IOException {
		// Params are URL encoded as UTF-8 and appended to the query string, after any query the
		// URI already has.
		return HttpClientHelper.getClient().execute(HttpRequestHelper.GET(uri, params));
	}

	/**
	 * DELETE操作
	 */
	public static HttpResponse DELETE(String uri) throws IOException {
		// As with GET, null params leave the URI exactly as given.
		return DELETE(uri, null);
	}

	/**
	 * DELETE操作
	 */
	public static HttpResponse DELETE(String uri, Map<?, ?> params) throws IOException {
		// DELETE carries its parameters in the query string, built the same way as GET's.
		return HttpClientHelper.getClient().execute(HttpRequestHelper.DELETE(uri, params));
	}

	/**
	 * POST操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static HttpResponse POST_F(String uri, Map<?, ?> params) throws IOException {
		// Null params still send a request with an empty form body, because HttpRequestHelper.form
		// always sets an entity.
		return HttpClientHelper.getClient().execute(HttpRequestHelper.POST_F(uri, params));
	}

	/**
	 * PUT操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static HttpResponse PUT_F(String uri, Map<?, ?> params) throws IOException {
		// PUT_F and PATCH_F differ from POST_F only in the request class. The body is built by the
		// shared HttpRequestHelper.form.
		return HttpClientHelper.getClient().execute(HttpRequestHelper.PUT_F(uri, params));
	}

	/**
	 * PATCH操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static HttpResponse PATCH_F(String uri, Map<?, ?> params) throws IOException {
		return HttpClientHelper.getClient().execute(HttpRequestHelper.PATCH_F(uri, params));
	}

	/**
	 * POST操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static HttpResponse POST_P(String uri, Object target) throws IOException {
		// target is serialized with a default Jackson ObjectMapper and sent with both Accept and
		// Content-Type set to application/json.
		return HttpClientHelper.getClient().execute(HttpRequestHelper.POST_P(uri, target));
	}

	/**
	 * PUT操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static HttpResponse PUT_P(String uri, Object target) throws IOException {
		return HttpClientHelper.getClient().execute(HttpRequestHelper.PUT_P(uri, target));
	}

	/**
	 * PATCH操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static HttpResponse PATCH_P(String uri, Object target) throws IOException {
		return HttpClientHelper.getClient().execute(HttpRequestHelper.PATCH_P(uri, target));
	}

	/**
	 * 处理返回的内容为文本
	 * 
	 * @param response
	 * @return
	 * @throws IOException
	 */
	public static String text(HttpResponse response) throws IOException {
		// EntityUtils reads the whole entity stream into one String, decoding it with the charset
		// the response declares in its Content-Type.
		return EntityUtils.toString(response.getEntity());
	}

	public boolean isOK(HttpResponse response) {
		// Only exactly 200 counts, so 201 or 204 give false. Unlike the other helpers, this is an
		// instance method.
		return 200 == response.getStatusLine().getStatusCode();
	}

	/**
	 * GET操作并获取文本。
	 */
	public static String GET_TEXT(String uri) throws IOException {
		// Combines GET and text, so the body comes back whatever the status, e.g. the text of a
		// 404 error page.
		return text(GET(uri));
	}

	/**
	 * GET操作并获取文本。
	 */
	public static String GET_TEXT(String uri, Map<?, ?> params) throws IOException {
		return text(GET(uri, params));
	}

	/**
	 * DELETE操作并获取文本。
	 */
	public static String DELETE_TEXT(String uri) throws IOException {
		return text(DELETE(uri));
	}

	/**
	 * DELETE操作并获取文本。
	 */
	public static String DELETE_TEXT(String uri, Map<?, ?> params) throws IOException {
		return text(DELETE(uri, params));
	}

	/**
	 * POST操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static String POST_F_TEXT(String uri, Map<?, ?> params) throws IOException {
		// Like every _TEXT method, this returns only the body and drops the status line and
		// headers.
		return text(POST_F(uri, params));
	}

	/**
	 * PUT操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static String PUT_F_TEXT(String uri, Map<?, ?> params) throws IOException {
		return text(PUT_F(uri, params));
	}

	/**
	 * PATCH操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static String PATCH_F_TEXT(String uri, Map<?, ?> params) throws IOException {
		return text(PATCH_F(uri, params));
	}

	/**
	 * POST操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static String POST_P_TEXT(String uri, Object target) throws IOException {
		return text(POST_P(uri, target));
	}

	/**
	 * PUT操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static String PUT_P_TEXT(String uri, Object target) throws IOException {
		return text(PUT_P(uri, target));
	}

	/**
	 * PATCH操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static String PATCH_P_TEXT(String uri, Object target) throws IOException {
		return text(PATCH_P(uri, target));
	}

	/**
	 * 将json文本转换为指定类型的对象，忽略未知属性。
	 */
	static <T> T fromJson(String text, Class<T> clz) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		// A new ObjectMapper is built on every call. Unknown properties are skipped instead of
		// failing, so {"a":1,"extra":2} still maps onto a class that has only field a.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Malformed or mismatched JSON makes readValue throw a Jackson exception, which is an
		// IOException, and it reaches the caller of every _JSON method.
		return mapper.readValue(text, clz);
	}

	/**
	 * GET操作并获取json对象。
	 */
	public static <T> T GET_JSON(String uri, Class<T> clz) throws IOException {
		// A call with a uri and a single class, e.g. GET_JSON(uri, List.class), resolves to this
		// overload and not the varargs generic one, because Java tries non-varargs overloads
		// first. At least one parameter class is needed to reach the generic form.
		return fromJson(GET_TEXT(uri), clz);
	}

	/**
	 * GET操作并获取json对象。
	 */
	public static <T> T GET_JSON(String uri, Map<?, ?> params, Class<T> clz) throws IOException {
		// The body is fetched as text first and mapped afterwards, so the class must describe the
		// whole response body.
		return fromJson(GET_TEXT(uri, params), clz);
	}

	/**
	 * DELETE操作并获取json对象。
	 */
	public static <T> T DELETE_JSON(String uri, Class<T> clz) throws IOException {
		return fromJson(DELETE_TEXT(uri), clz);
	}

	/**
	 * DELETE操作并获取json对象。
	 */
	public static <T> T DELETE_JSON(String uri, Map<?, ?> params, Class<T> clz) throws IOException {
		return fromJson(DELETE_TEXT(uri, params), clz);
	}

	/**
	 * POST操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static <T> T POST_F_JSON(String uri, Map<?, ?> params, Class<T> clz) throws IOException {
		// params shape only the request body, and clz shapes only how the response is read.
		return fromJson(POST_F_TEXT(uri, params), clz);
	}

	/**
	 * PUT操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static <T> T PUT_F_JSON(String uri, Map<?, ?> params, Class<T> clz) throws IOException {
		return fromJson(PUT_F_TEXT(uri, params), clz);
	}

	/**
	 * PATCH操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 */
	public static <T> T PATCH_F_JSON(String uri, Map<?, ?> params, Class<T> clz) throws IOException {
		return fromJson(PATCH_F_TEXT(uri, params), clz);
	}

	/**
	 * POST操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static <T> T POST_P_JSON(String uri, Object target, Class<T> clz) throws IOException {
		// target and clz are independent: one is the request JSON and the other the expected
		// response JSON.
		return fromJson(POST_P_TEXT(uri, target), clz);
	}

	/**
	 * PUT操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static <T> T PUT_P_JSON(String uri, Object target, Class<T> clz) throws IOException {
		return fromJson(PUT_P_TEXT(uri, target), clz);
	}

	/**
	 * PATCH操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 */
	public static <T> T PATCH_P_JSON(String uri, Object target, Class<T> clz) throws IOException {
		return fromJson(PATCH_P_TEXT(uri, target), clz);
	}

	/**
	 * 将json文本转换为泛型类型的对象，parametrized为原始类型，parameterClasses为其类型参数。
	 */
	static <T> T fromJsonParametrized(String text, Class<?> parametrized, Class... parameterClasses) throws IOException {

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// Builds the full generic type, e.g. List.class with {User.class} gives List<User>, and
		// Map.class with {String.class, Integer.class} gives Map<String,Integer>. The count of
		// parameter classes must match the raw type's type parameters, or Jackson refuses to build
		// the type.
		JavaType javaType = mapper.getTypeFactory().constructParametricType(parametrized, parameterClasses);

		// T is inferred at the call site and never checked against javaType, so a mismatched
		// target variable fails only with a ClassCastException where the result is used.
		return mapper.readValue(text, javaType);
	}

	/**
	 * GET操作并获取json对象。
	 * 
	 * @param uri
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T GET_JSON(String uri, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// This is the generic counterpart of GET_JSON(uri, clz) for bodies such as a JSON array.
		// For example, GET_JSON(uri, List.class, User.class) yields a List of User rather than a
		// List of plain maps.
		return fromJsonParametrized(GET_TEXT(uri), parametrized, parameterClasses);
	}

	/**
	 * GET操作并获取json对象。
	 * 
	 * @param uri
	 * @param params
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T GET_JSON(String uri, Map<?, ?> params, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// Same as above with params appended to the query string first.
		return fromJsonParametrized(GET_TEXT(uri, params), parametrized, parameterClasses);
	}

	/**
	 * DELETE操作并获取json对象。
	 * 
	 * @param uri
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T DELETE_JSON(String uri, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// The DELETE response is mapped the same way as the generic GET.
		return fromJsonParametrized(DELETE_TEXT(uri), parametrized, parameterClasses);
	}

	/**
	 * DELETE操作并获取json对象。
	 * 
	 * @param uri
	 * @param params
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T DELETE_JSON(String uri, Map<?, ?> params, Class<?> parametrized, Class... parameterClasses) throws IOException {
		return fromJsonParametrized(DELETE_TEXT(uri, params), parametrized, parameterClasses);
	}

	/**
	 * POST操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 * 
	 * @param uri
	 * @param params
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T POST_F_JSON(String uri, Map<?, ?> params, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// The params map becomes the url-encoded request body, while parametrized and
		// parameterClasses only describe the response.
		return fromJsonParametrized(POST_F_TEXT(uri, params), parametrized, parameterClasses);
	}

	/**
	 * PUT操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 * 
	 * @param uri
	 * @param params
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T PUT_F_JSON(String uri, Map<?, ?> params, Class<?> parametrized, Class... parameterClasses) throws IOException {
		return fromJsonParametrized(PUT_F_TEXT(uri, params), parametrized, parameterClasses);
	}

	/**
	 * PATCH操作，表单提交，http协议请求体为application/x-www-form-urlencoded。该方式客户端普遍。
	 * 
	 * @param uri
	 * @param params
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T PATCH_F_JSON(String uri, Map<?, ?> params, Class<?> parametrized, Class... parameterClasses) throws IOException {
		return fromJsonParametrized(PATCH_F_TEXT(uri, params), parametrized, parameterClasses);
	}

	/**
	 * POST操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 * 
	 * @param uri
	 * @param target
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T POST_P_JSON(String uri, Object target, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// target is written as the JSON request body, and parametrized with parameterClasses
		// describe the separate response type.
		return fromJsonParametrized(POST_P_TEXT(uri, target), parametrized, parameterClasses);
	}

	/**
	 * PUT操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 * 
	 * @param uri
	 * @param target
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T PUT_P_JSON(String uri, Object target, Class<?> parametrized, Class... parameterClasses) throws IOException {
		return fromJsonParametrized(PUT_P_TEXT(uri, target), parametrized, parameterClasses);
	}

	/**
	 * PATCH操作，payload提交，http协议请求体为application/json。不是所有服务端都支持。注意payload(负载)。
	 * 
	 * @param uri
	 * @param target
	 * @param parametrized
	 * @param parameterClasses
	 * @return
	 * @throws IOException
	 */
	public static <T> T PATCH_P_JSON(String uri, Object target, Class<?> parametrized, Class... parameterClasses) throws IOException {
		// Shares the payload body path with POST_P_JSON. Only the HTTP method differs.
		return fromJsonParametrized(PATCH_P_TEXT(uri, target), parametrized, parameterClasses);
	}

}
