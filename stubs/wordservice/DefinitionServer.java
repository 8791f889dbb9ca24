// Stand-in for the word-definition web service that WordAPI asks, which can't be had here: a
// plain HTTP server on loopback. GET /define?word=W answers {"word":"W","definition":"..."} from
// its own definitions file (one "WORD<tab>definition" a line), or {"word":"W"} for a word it has
// no definition for.
package wordservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class DefinitionServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String file = args.length > 1 ? args[1] : "stubs/wordservice/definitions.txt";
        start(port, file);
        System.out.println("Definition service on http://127.0.0.1:" + port + "/define?word=");
    }

    public static HttpServer start(int port, String file) throws IOException {
        final Map<String, String> definitions = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 2);
            if (parts.length == 2)
                definitions.put(parts[0].trim().toUpperCase(), parts[1].trim());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/define", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String word = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("word="))
                    word = URLDecoder.decode(pair.substring(5), "UTF-8").toUpperCase();
            }
            String definition = definitions.get(word);
            String json = "{\"word\":\"" + escape(word) + "\""
                    + (definition == null ? "" : ",\"definition\":\"" + escape(definition) + "\"") + "}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
