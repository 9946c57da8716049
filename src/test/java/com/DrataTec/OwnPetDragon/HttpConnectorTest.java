/*
 * Tests HttpConnector against a local HTTP server: a POST of named fields and a put of raw text
 * each send their data and return the server's answer body, and a port with nothing listening
 * makes both calls return an empty string.
 */
package com.DrataTec.OwnPetDragon;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class HttpConnectorTest {

	@Test
	public void postsTheFieldsAndReturnsTheBody() throws Exception {
		// Filled by the server's handler: [0] is the method and path, [1] the request body.
		final String[] received = new String[2];
		// Port 0 lets the system pick a free loopback port, read back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			received[0] = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
			received[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = ("answer to " + received[1]).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			String res = HttpConnector.getDataWithPOST(base + "/GetNews.php",
					new String[]{"key", "date"}, new String[]{"K", "2015-12-25 10:10:10"});
			assertEquals("POST /GetNews.php", received[0]);
			// The fields are form-encoded, so each space becomes "+" and each colon "%3A".
			assertEquals("key=K&date=2015-12-25+10%3A10%3A10", received[1]);
			assertEquals("answer to " + received[1], res);

			assertEquals("answer to ABC123", HttpConnector.putData(base + "/opd.php", "ABC123"));
			assertEquals("ABC123", received[1]);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void nothingAnsweringGivesEmpty() throws Exception {
		int port;
		// Binding, then closing at the end of the try, leaves a free port that nothing listens on.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/x";
		assertEquals("", HttpConnector.getDataWithPOST(url, new String[]{"key"}, new String[]{"K"}));
		assertEquals("", HttpConnector.putData(url, "ABC123"));
	}
}
