package offers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the offers server that PollingService asks (http://offers.example/radiumone), run on
 * this machine. The app reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT), so the app's URL stays as it is. It answers
 * type=confirm&amp;trackId=a|b with {"radium":[{"trackId":"a","amount":N},...]} for those of the ids
 * that its data file (trackId=amount lines) lists.
 * Run: java stubs/java/offers/OffersServer.java PORT stubs/offers.properties
 */
public class OffersServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Offers server on port " + args[0] + ", data " + args[1]);
	}

	/** Starts the server on the port (0 picks a free one) with the data file; answers on its own threads. */
	public static HttpServer start(int port, String dataFile) throws IOException {
		Properties confirmed = new Properties();
		try (InputStream in = new FileInputStream(dataFile)) {
			confirmed.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/radiumone", exchange -> answer(exchange, confirmed));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Properties confirmed) throws IOException {
		String type = null, trackIds = "";
		String query = exchange.getRequestURI().getQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith("type="))
				type = pair.substring(5);
			else if (pair.startsWith("trackId="))
				trackIds = pair.substring(8);
		}
		StringBuilder body = new StringBuilder("{\"radium\":[");
		int status = 200;
		if ("confirm".equals(type)) {
			String separator = "";
			for (String trackId : trackIds.split("\\|")) {
				String amount = confirmed.getProperty(trackId);
				if (amount != null) {
					body.append(separator).append("{\"trackId\":\"").append(trackId)
							.append("\",\"amount\":").append(amount.trim()).append('}');
					separator = ",";
				}
			}
		} else {
			status = 400;
		}
		byte[] bytes = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
