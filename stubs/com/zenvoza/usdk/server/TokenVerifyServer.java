package com.zenvoza.usdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the SDK's token-verify server: a form POST with user_id and release_token gets
 * code 0, a unique key made from user_id and a fresh token; an empty release_token is refused.
 * Run alone: java -cp target/classes com.zenvoza.usdk.server.TokenVerifyServer [port]
 */
public class TokenVerifyServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = parse(read(exchange.getRequestBody()));
				String userId = form.get("user_id");
				String token = form.get("release_token");
				String json;
				if (userId != null && token != null && !token.isEmpty()) {
					json = "{\"code\":0,\"msg\":\"ok\",\"unique_key\":" + quote("uk_" + userId)
							+ ",\"token\":" + quote(UUID.randomUUID().toString()) + "}";
				} else {
					json = "{\"code\":1,\"msg\":\"token refused\"}";
				}
				byte[] body = json.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> parse(String form) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				values.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return values;
	}

	static String read(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		start(port);
		System.out.println("token verify server on 127.0.0.1:" + port);
	}
}
