/*
 * Stand-in for the app's server, www.maplehub.example, which can't be had here. It serves each
 * town's ads as XML, from ads.txt beside it and from the ads applied for since it started, the
 * ads' pictures from adpic/, and keeps the ad, mayor and comment applications that the app posts.
 * Each POST answers 1 when it kept what it was sent, 0 when a field that it needs is missing or
 * empty.
 *
 * Run from the project's folder: java stubs/maplehub/MapleHub.java (listens on 127.0.0.1:80).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapleHub {
	static final Path HOME = Path.of("stubs", "maplehub");
	/** Each ad: town id, client, website, ad word, picture name. */
	static final List<String[]> ads = Collections.synchronizedList(new ArrayList<String[]>());
	static final List<Map<String, String>> agents = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	static final List<Map<String, String>> comments = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(HOME.resolve("ads.txt"))) {
			if (!line.isBlank()) {
				ads.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/my/ads/adxml.php", MapleHub::adXml);
		server.createContext("/my/ads/adpic/", MapleHub::adPicture);
		server.createContext("/my/android/applyads.php", exchange -> {
			Map<String, String> form = form(exchange);
			boolean kept = has(form, "email", "username", "mobile", "website", "adword", "townid");
			if (kept) {
				ads.add(new String[] { form.get("townid"), form.get("username"), form.get("website"),
						form.get("adword"), "" });
			}
			reply(exchange, 200, kept ? "1" : "0");
		});
		server.createContext("/my/android/applyagent.php", exchange -> keep(exchange, agents, "username", "townid"));
		server.createContext("/my/android/feedback.php", exchange -> keep(exchange, comments, "advise"));
		server.start();
		System.out.println("MapleHub stand-in on 127.0.0.1:80");
	}

	static void adXml(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String town = query == null ? null : decode(query).get("placeid");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<markers>\n");
		synchronized (ads) {
			for (String[] ad : ads) {
				if (ad[0].equals(town)) {
					xml.append("<marker client=\"").append(escape(ad[1])).append("\" website=\"")
							.append(escape(ad[2])).append("\" adword=\"").append(escape(ad[3]))
							.append("\" adpic=\"").append(escape(ad[4])).append("\"/>\n");
				}
			}
		}
		reply(exchange, 200, xml.append("</markers>\n").toString());
	}

	static void adPicture(HttpExchange exchange) throws IOException {
		Path name = Path.of(exchange.getRequestURI().getPath()).getFileName();
		Path picture = HOME.resolve("adpic").resolve(name == null ? "" : name.toString());
		if (name == null || !Files.isRegularFile(picture)) {
			reply(exchange, 404, "no such picture");
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		reply(exchange, 200, Files.readAllBytes(picture));
	}

	static void keep(HttpExchange exchange, List<Map<String, String>> into, String... needed) throws IOException {
		Map<String, String> form = form(exchange);
		boolean kept = has(form, needed);
		if (kept) {
			into.add(form);
		}
		reply(exchange, 200, kept ? "1" : "0");
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
	}

	static Map<String, String> decode(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static boolean has(Map<String, String> form, String... needed) {
		for (String name : needed) {
			if (form.get(name) == null || form.get(name).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	static void reply(HttpExchange exchange, int status, String text) throws IOException {
		reply(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
