/*
 * Stand-in for the publisher's list server (cdn.publisher.example), which can't be had here: a
 * small HTTP file server on 127.0.0.1 that serves a folder (the app list front.json and plain
 * placeholder pictures). It is reached as an HTTP proxy, so the app's URLs stay as written.
 */
package listserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ListServer {

	/** The publisher's folder: apps/front.json and the pictures it names. */
	public static final Path FILES = Paths.get("stubs/server/files");

	private final HttpServer server;

	/** Serves the files under root, by the path of each request's URL, on a free port. */
	public ListServer(Path root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	/** Points Java's standard HTTP proxy settings at this server. */
	public ListServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}
}
