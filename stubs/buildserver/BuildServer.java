package buildserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's build server, on 127.0.0.1. POST upload-images takes the multipart parts
 * "launcher" and "splash", stores them in a new folder under the data folder and answers
 * {"id": folder}. POST app-input takes the app's form, stores its fields in that folder's
 * app-input.txt in the order sent and answers {"task_id": ...}; an id that names no upload is
 * refused. Usage: java -cp target/classes buildserver.BuildServer [port] [data folder]
 */
public final class BuildServer {
    private static final Pattern ID = Pattern.compile("[0-9a-f-]{36}");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private final HttpServer server;
    private final File dataFolder;
    private final AtomicInteger tasks = new AtomicInteger();

    public BuildServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upload-images", exchange -> answer(exchange, uploadImages(exchange)));
        server.createContext("/app-input", exchange -> answer(exchange, appInput(exchange)));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String uploadImages(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String id = UUID.randomUUID().toString();
        File folder = new File(dataFolder, id);
        boolean launcher = false, splash = false;
        for (String part : body.split(Pattern.quote(new String(delimiter, StandardCharsets.ISO_8859_1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find() || name.group(2) == null || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] content = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (content.length == 0 || !(name.group(1).equals("launcher") || name.group(1).equals("splash"))) {
                continue;
            }
            folder.mkdirs();
            Files.write(new File(folder, name.group(1) + "-" + new File(name.group(2)).getName()).toPath(), content);
            launcher |= name.group(1).equals("launcher");
            splash |= name.group(1).equals("splash");
        }
        return launcher && splash ? "{\"id\": \"" + id + "\"}" : null;
    }

    private String appInput(HttpExchange exchange) throws IOException {
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        StringBuilder fields = new StringBuilder();
        String id = null;
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            if (id == null && key.equals("id")) {
                id = value;
            }
            fields.append(key).append('=').append(value).append('\n');
        }
        if (id == null || !ID.matcher(id).matches() || !new File(dataFolder, id).isDirectory()) {
            return null;
        }
        Files.write(new File(new File(dataFolder, id), "app-input.txt").toPath(), fields.toString().getBytes(StandardCharsets.UTF_8));
        return "{\"task_id\": \"" + id + "-" + tasks.incrementAndGet() + "\"}";
    }

    /** A null answer refuses the request. */
    private static void answer(HttpExchange exchange, String json) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            json = null;
        }
        byte[] bytes = (json != null ? json : "{\"status\": \"refused\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json != null ? 200 : 400, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5007;
        File folder = new File(args.length > 1 ? args[1] : "build-server-data");
        BuildServer server = new BuildServer(port, folder);
        System.out.println("Build server on http://127.0.0.1:" + server.getPort() + "/, storing under " + folder.getAbsolutePath());
    }
}
