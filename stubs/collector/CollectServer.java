package collector;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the collector's server, on 127.0.0.1: keeps and prints each report it receives.
 */
public class CollectServer {

    public final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public CollectServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("collector received: " + report);
                reports.add(report);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/collect";
    }

    public void stop() {
        server.stop(0);
    }
}
