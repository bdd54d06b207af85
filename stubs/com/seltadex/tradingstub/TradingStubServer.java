/*
 * Stand-in for the Seltadex trading server and the trading pages it serves (the SDK's plugin
 * bundle), which cannot be had. A plain HTTP server on 127.0.0.1: it answers the SDK's update
 * manifest and serves a small bundle of pages, one per trading function. Each page shows what it
 * was opened with and sends the trading event of its button (buy, redeem, cancel, ...) to the
 * app through the SDK's "smbproxy" JavaScript object. Nothing is traded; the purchase page's button
 * first hands the order to the ChinaPay plugin (whose stand-in server answers unpaid) and sends the
 * buy event, with the paid order as its applySerial, only when the plugin reports it paid.
 *
 * start() sets the system property "seltadex.server" (read by SeltadexSdkEnv) to this server.
 * Run on its own: java com.seltadex.tradingstub.TradingStubServer [port]
 */
package com.seltadex.tradingstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TradingStubServer {
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final int BUILD_NO = 1;

	/** Page file name -> {title, event tag sent by its button, fields of the event}. */
	static final String[][] PAGES = {
			{ "authentication.html", "\u5b9e\u540d\u8ba4\u8bc1", "authorized", "accessToken,accessTokenSecret,realName,idNumber,userId,userName" },
			{ "purchase.html", "\u8d2d\u4e70\u57fa\u91d1", "buy", "fundcode,amount,applySerial" },
			{ "redeem.html", "\u8d4e\u56de", "redeem", "fundcode,amount,applySerial" },
			{ "quickredeem.html", "\u5feb\u901f\u8d4e\u56de", "redeem", "fundcode,amount,applySerial" },
			{ "cancelorder.html", "\u64a4\u5355", "cancelOrder", "applySerial" },
			{ "modifydividend.html", "\u4fee\u6539\u5206\u7ea2\u65b9\u5f0f", "modifyDividend", "fundcode,dividendMethod" },
			{ "changetradepassword.html", "\u4fee\u6539\u4ea4\u6613\u5bc6\u7801", "changeTradePassword", "" },
			{ "forgettradepassword.html", "\u5fd8\u8bb0\u4ea4\u6613\u5bc6\u7801", "forgetTradePassword", "" },
			{ "unbindbankcard.html", "\u89e3\u7ed1\u94f6\u884c\u5361", "unbindBankCard", "tradeAccount" },
			{ "verifybankcardchinapnr.html", "\u9a8c\u8bc1\u94f6\u884c\u5361", "addBankCard", "bankCard,bankName" },
			{ "verifybankcardyeepay.html", "\u9a8c\u8bc1\u94f6\u884c\u5361", "addBankCard", "bankCard,bankName" },
			{ "bankcardmanagement.html", "\u94f6\u884c\u5361\u7ba1\u7406", "addBankCard", "bankCard,bankName" },
			{ "addbankcard.html", "\u6dfb\u52a0\u94f6\u884c\u5361", "addBankCard", "bankCard,bankName" }, };

	private final HttpServer server;
	private final byte[] bundle;
	private final String versionManifestMd5;

	private TradingStubServer(HttpServer server) throws IOException {
		this.server = server;
		Map<String, byte[]> files = pages();
		String manifest = versionManifest(files);
		files.put("version.android.manifest", manifest.getBytes(UTF8));
		this.bundle = zip(files);
		this.versionManifestMd5 = md5(manifest.getBytes(UTF8));
	}

	/** Starts on 127.0.0.1 at port (0 = any free port) and points the SDK at it. */
	public static TradingStubServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final TradingStubServer stub = new TradingStubServer(http);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				stub.handle(exchange);
			}
		});
		http.start();
		System.setProperty("seltadex.server", stub.getBaseUrl());
		return stub;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/update.android.manifest")) {
			String json = "{\"buildNo\":" + BUILD_NO + ",\"updateURL\":\"" + getBaseUrl() + "android_bundle.zip\","
					+ "\"versionManifestMD5\":\"" + versionManifestMd5 + "\","
					+ "\"updateDescribe\":\"\u57fa\u91d1\u4ea4\u6613\u63d2\u4ef6\u6709\u66f4\u65b0\uff0c\u662f\u5426\u66f4\u65b0\uff1f\"}";
			reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(UTF8));
		} else if (path.equals("/android_bundle.zip")) {
			reply(exchange, 200, "application/zip", bundle);
		} else {
			reply(exchange, 404, "text/plain", "not found".getBytes(UTF8));
		}
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	static Map<String, byte[]> pages() {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		for (String[] page : PAGES) {
			files.put(page[0], page(page[1], page[2], page[3]).getBytes(UTF8));
		}
		return files;
	}

	/**
	 * A page: its title, the data it was opened with, a field per event value and one button; the
	 * buy page's button pays first.
	 */
	static String page(String title, String tag, String fields) {
		boolean buy = "buy".equals(tag);
		StringBuilder inputs = new StringBuilder();
		StringBuilder collect = new StringBuilder();
		for (String f : fields.split(",")) {
			if (f.length() == 0) {
				continue;
			}
			inputs.append("<p><label>").append(f).append(" <input id=\"").append(f).append("\"></label></p>\n");
			collect.append("  v['").append(f).append("'] = document.getElementById('").append(f).append("').value;\n");
		}
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n<body>\n"
				+ "<h3>" + title + "</h3>\n<pre id=\"necessary\"></pre>\n" + inputs
				+ "<p><button onclick=\"" + (buy ? "pay()" : "send()") + "\">\u786e\u5b9a</button></p>\n<p id=\"result\"></p>\n"
				+ "<script>\n"
				+ "function setNecessaryData(d) {\n"
				+ "  if (typeof d == 'string') { try { d = JSON.parse(d); } catch (e) { d = {}; } }\n"
				+ "  d = d || {};\n"
				+ "  document.getElementById('necessary').textContent = JSON.stringify(d);\n"
				+ "  for (var k in d) { var el = document.getElementById(k); if (el) el.value = d[k]; }\n"
				+ "}\n"
				+ "function send() {\n  var v = {};\n" + collect
				+ "  var r = JSON.parse(smbproxy.notifySdkEvent('" + tag + "', JSON.stringify(v)));\n"
				+ "  document.getElementById('result').textContent = r.successed ? 'OK' : 'failed';\n}\n"
				+ (buy ? "var order;\n"
				+ "function pay() {\n"
				+ "  order = {merchantId: 'stub', merchantOrderId: String(new Date().getTime()),"
				+ " merchantOrderTime: String(new Date().getTime()), orderKey: '', sign: ''};\n"
				+ "  smbproxy.callChinaPay(JSON.stringify(order));\n}\n"
				+ "function chinaPayCallBack(paid) {\n"
				+ "  if (paid) { document.getElementById('applySerial').value = order.merchantOrderId; send(); }\n"
				+ "  else { document.getElementById('result').textContent = '\u672a\u652f\u4ed8'; }\n}\n" : "")
				+ "</script>\n</body></html>\n";
	}

	static String versionManifest(Map<String, byte[]> files) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"buildNo\":").append(BUILD_NO).append(",\"pluginBundleVersion\":2,\"separateWebView\":0,\"files\":[");
		boolean first = true;
		for (Map.Entry<String, byte[]> e : files.entrySet()) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			sb.append("{\"path\":\"").append(e.getKey()).append("\",\"md5\":\"").append(md5(e.getValue())).append("\"}");
		}
		return sb.append("]}").toString();
	}

	static byte[] zip(Map<String, byte[]> files) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bos);
		for (Map.Entry<String, byte[]> e : files.entrySet()) {
			zos.putNextEntry(new ZipEntry(e.getKey()));
			zos.write(e.getValue());
			zos.closeEntry();
		}
		zos.close();
		return bos.toByteArray();
	}

	static String md5(byte[] data) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		TradingStubServer stub = start(port);
		System.out.println("Trading stand-in at " + stub.getBaseUrl() + " (set -Dseltadex.server=" + stub.getBaseUrl() + ")");
	}
}
