// Stand-in for the app's content server, whose real backend can't be had here. JDK only.
// GET /<endpoint> answers with the file data/<endpoint>.json beside this one, e.g. /Topics with
// data/Topics.json, and GET /<page>.html (the news items' links) with data/<page>.html; any other
// path gets 404.
// Run from the project root: java stubs/server/ContentServer.java [port]  (8080, as R.string.urls says)

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentServer {

    public static void main(String[] args) throws Exception {
        Path data = Path.of("stubs/server/data");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            boolean page = name.endsWith(".html");
            Path file = data.resolve(page ? name : name + ".json");
            boolean found = exchange.getRequestMethod().equals("GET") && name.matches("\\w+(\\.html)?") && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain" : page ? "text/html" : "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Content server on http://localhost:" + port + "/ serving " + data.toAbsolutePath());
    }
}
