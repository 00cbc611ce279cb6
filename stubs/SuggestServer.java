/*
 * Stand-in for the suggest service at https://suggest.taobao.com/sug that HttpLoader.test() calls,
 * which no machine here can reach. It serves HTTPS on 127.0.0.1:443 with a self-signed certificate
 * for suggest.taobao.com; stubs/hosts and the JVM settings in example/run point the client at it.
 *
 * Run: java stubs/SuggestServer.java <keystore.p12> <password>
 *
 * GET /sug?code=utf-8&q=... answers {"result":[[term,count],...]}: the entries of the word list
 * below whose term starts with q.
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SuggestServer {

	static final String[][] WORDS = {
			{"卫衣女", "2043"}, {"卫衣男", "1721"}, {"卫衣外套", "986"},
			{"手机壳", "3310"}, {"手机支架", "1502"}, {"手机", "8865"},
			{"耳机", "2270"}, {"运动鞋", "1944"},
	};

	public static void main(String[] args) throws Exception {
		char[] password = args[1].toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[0])) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/sug", exchange -> {
			byte[] body = suggest(query(exchange.getRequestURI().getRawQuery(), "q")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("SuggestServer on https://127.0.0.1:443/sug");
	}

	static String query(String rawQuery, String name) {
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0 && pair.substring(0, i).equals(name)) {
					return URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	static String suggest(String q) {
		StringBuilder sb = new StringBuilder("{\"result\":[");
		for (String[] word : WORDS) {
			if (!q.isEmpty() && word[0].startsWith(q)) {
				if (sb.charAt(sb.length() - 1) != '[') {
					sb.append(',');
				}
				sb.append("[\"").append(word[0]).append("\",\"").append(word[1]).append("\"]");
			}
		}
		return sb.append("]}").toString();
	}
}
