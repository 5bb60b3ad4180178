/*
 * Stand-in for the game's package server: serves the files of one folder over HTTP on 127.0.0.1,
 * for the installer's downloads in tests and runs. It is not the real server.
 */
package com.evsavex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PackageServer {

	/** The port game.properties names. */
	public static final int PORT = 8642;

	private final HttpServer server;

	/** Serves folder on 127.0.0.1:port; port 0 picks a free port. */
	public PackageServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> serve(folder, exchange));
		server.start();
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(folder.getCanonicalPath() + File.separator)) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] data = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		}
		exchange.close();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String url(String file) {
		return "http://127.0.0.1:" + getPort() + "/" + file;
	}

	public void stop() {
		server.stop(0);
	}
}
