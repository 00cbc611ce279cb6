package com.rennorex.basic.net.http;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * 共享的HttpClient，首次使用时创建
 */
public class HttpClientHelper {

	private static CloseableHttpClient client;

	public static synchronized CloseableHttpClient getClient() {
		if (client == null) {
			client = HttpClients.createDefault();
		}
		return client;
	}
}
