/*
 * Stand-in for the ChinaPay mobile payment server (the bank-card payment the SDK's ChinaPay plugin
 * talks to), which cannot be had. A plain HTTP server on 127.0.0.1: it takes the plugin's start-up
 * (Init.Req) and answers every order request (the plugin's, and the API stand-in's payments and
 * queries) with code 9904, "the order is not paid": no payment is ever made or confirmed. It also
 * lists the supported banks.
 *
 * start() sets the system property "chinapay.server" (read by the plugin's AppConfig) to this
 * server. Run on its own: java com.lanvilio.chinapaystub.ChinaPayStubServer [port]
 */
package com.lanvilio.chinapaystub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChinaPayStubServer {
	static final Charset UTF8 = Charset.forName("UTF-8");
	public static final String UNPAID_CODE = "9904";

	private final HttpServer server;

	private ChinaPayStubServer(HttpServer server) {
		this.server = server;
	}

	public static ChinaPayStubServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final ChinaPayStubServer stub = new ChinaPayStubServer(http);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				stub.handle(exchange);
			}
		});
		http.start();
		System.setProperty("chinapay.server", stub.getBaseUrl());
		return stub;
	}

	/** The server address, without a trailing "/" (the plugin appends "/cpServer"). */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/cpServer")) {
			String request;
			try {
				request = new String(Base64.getDecoder().decode(readAll(exchange.getRequestBody()).trim()), UTF8);
			} catch (IllegalArgumentException e) {
				request = "";
			}
			String application = attribute(request, "application");
			String reply;
			if ("Init.Req".equals(application)) {
				reply = message("Init.Rsp", "0000", "\u6210\u529f", "");
			} else if (application != null && application.endsWith(".Req")) {
				reply = message(application.replace(".Req", ".Rsp"), UNPAID_CODE,
						"\u8ba2\u5355\u672a\u652f\u4ed8", "");
			} else {
				reply = message("Error.Rsp", "9903", "\u62a5\u6587\u89e3\u6790\u5931\u8d25", "");
			}
			reply(exchange, 200, reply);
		} else if (path.equals("/supportBank.jsp")) {
			reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"BankList.Rsp\">"
					+ "<respCode>0000</respCode>"
					+ "<bank><bankName>\u4e2d\u56fd\u5de5\u5546\u94f6\u884c</bankName><cardType>\u501f\u8bb0\u5361</cardType></bank>"
					+ "<bank><bankName>\u4e2d\u56fd\u5efa\u8bbe\u94f6\u884c</bankName><cardType>\u501f\u8bb0\u5361</cardType></bank>"
					+ "</CpPay>");
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		}
	}

	static String message(String application, String code, String desc, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"" + application + "\">"
				+ "<respCode>" + code + "</respCode><respDesc>" + desc + "</respDesc>" + body + "</CpPay>";
	}

	static String attribute(String xml, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return new String(bos.toByteArray(), UTF8);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(UTF8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		ChinaPayStubServer stub = start(port);
		System.out.println("ChinaPay stand-in at " + stub.getBaseUrl() + " (set -Dchinapay.server=" + stub.getBaseUrl() + ")");
	}
}
