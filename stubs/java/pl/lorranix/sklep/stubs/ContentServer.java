/*
 * Stand-in for the app's content server, which can't be had here: a small file server that answers
 * GET /<path> with the file stubs/<path> (404 when there is none). The app reaches it through the
 * server_url string resource, which points at this machine.
 * Run from the project's root: java stubs/java/pl/lorranix/sklep/stubs/ContentServer.java [port]
 */
package pl.lorranix.sklep.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {

    public static final int PORT = 8089;

    public static HttpServer start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, new File("stubs"));
        System.out.println("Content server stand-in on http://localhost:" + port + "/ serving stubs/");
    }
}
