/*
 * Stand-in (stubs/) for the maker's "more apps" server, which can't be had here. It listens on this
 * machine only (loopback) and answers the home POST (form field "packagename") with
 * {"data":[{"AppName":..,"PkgName":..,"AppIcon":..}, ...]}, built from stubs/more-apps.tsv; every
 * AppIcon points at this server's /icon.png (stubs/more-apps-icon.png).
 * Run: java -cp target/classes moreapps.MoreAppsServer [port] [data file]
 */
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class MoreAppsServer {

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path data, Path icon) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/icon.png", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(icon)));
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!"POST".equals(exchange.getRequestMethod()) || formValue(form, "packagename") == null) {
                send(exchange, 400, "text/plain", "POST the form field packagename".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String iconUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon.png";
            send(exchange, 200, "application/json", appList(Files.readAllLines(data, StandardCharsets.UTF_8), iconUrl)
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** The JSON answer for the data file's lines: name and package, tab-separated; # starts a comment. */
    public static String appList(List<String> lines, String iconUrl) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (String line : lines) {
            String[] fields = line.split("\t");
            if (line.startsWith("#") || fields.length < 2) {
                continue;
            }
            if (json.charAt(json.length() - 1) == '}') {
                json.append(',');
            }
            json.append("{\"AppName\":").append(quote(fields[0])).append(",\"PkgName\":").append(quote(fields[1]))
                    .append(",\"AppIcon\":").append(quote(iconUrl)).append('}');
        }
        return json.append("]}").toString();
    }

    static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/more-apps.tsv");
        HttpServer server = start(port, data, data.resolveSibling("more-apps-icon.png"));
        System.out.println("more-apps stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
