/*
 * Stand-in for the cross-promotion server, which can't be had. Serves on localhost, port 8089 or
 * the first argument: GET /apps answers the promo apps list, stubs/promoserver/apps.json, and
 * GET /icons/NAME the image files in stubs/promoserver/icons.
 */
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PromoServer {
    public static final int DEFAULT_PORT = 8089;
    public static final Path DATA_DIR = Paths.get("stubs", "promoserver");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> send(exchange, DATA_DIR.resolve("apps.json"), "application/json"));
        server.createContext("/icons/", exchange -> send(exchange,
                DATA_DIR.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()), "image/png"));
        server.start();
        return server;
    }

    public static void send(HttpExchange exchange, Path file, String contentType) throws IOException {
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Promo server on http://localhost:" + port + "/apps");
    }
}
