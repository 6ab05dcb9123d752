// Stand-in for the app's own server (the config's apiUrl), on this machine: config refresh
// ("getconfig"), the agreement and privacy pages ("getagreement", "getprivacy") and feedback
// ("report"), and placeholder story files under /stories/ (a picture for a .png or .jpg name, a
// short silent sound for any other). Requests carry one form or query field "data" holding the query string the app
// builds (pkg, ver, type, content, ...). Used by the tests and the start command, never by the app.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    /** The port the shipped config's apiUrl names. */
    public static final int PORT = 18765;

    private final HttpServer server;
    private volatile String config;
    /** The "content" of each report received, in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    /** The path of each story file served, in order. */
    public final List<String> storyFiles = Collections.synchronizedList(new ArrayList<String>());
    /** The "type" of each request received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public AppServer(int port) throws IOException {
        config = new String(Files.readAllBytes(Paths.get("src/main/assets/config")), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::handle);
        server.createContext("/stories/", this::story);
    }

    /**
     * Starts on PORT. Tests of several checkouts may run at once on this machine: while the port is
     * taken, this waits and tries again for up to two minutes, then fails saying so.
     */
    public static AppServer start() throws IOException {
        long giveUp = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                AppServer appServer = new AppServer(PORT);
                appServer.server.start();
                return appServer;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > giveUp) {
                    throw new IOException("port " + PORT + " stayed busy for two minutes (another run's app server?)", busy);
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** A server on the given port (0: any free one; port() tells which), for tests that need no config. */
    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        return appServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The config text that "getconfig" answers with. */
    public void setConfig(String config) {
        this.config = config;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            form = read(exchange.getRequestBody());
        }
        Map<String, String> query = parse(parse(form).get("data"));
        String type = query.get("type");
        requests.add(String.valueOf(type));
        String body;
        String contentType = "application/json; charset=utf-8";
        if ("getconfig".equals(type)) {
            body = config;
        } else if ("report".equals(type)) {
            reports.add(query.get("content"));
            body = "{\"code\":0}";
        } else if ("getagreement".equals(type) || "getprivacy".equals(type)) {
            String title = "getagreement".equals(type) ? "User agreement" : "Privacy policy";
            body = "<html><body><h1>" + title + "</h1><p>Placeholder text for " + query.get("pkg") + ".</p></body></html>";
            contentType = "text/html; charset=utf-8";
        } else {
            body = "{\"code\":1}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private void story(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        storyFiles.add(path);
        byte[] bytes;
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            bytes = PNG;
        } else {
            // 0.1 s of silence: 16-bit mono PCM WAV at 8000 Hz.
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 1600).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 1600).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(1600);
            bytes = wav.array();
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Splits "a=1&b=2" into its decoded pairs; the app may encode the "data" field once more. */
    static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null) {
            return map;
        }
        if (!form.contains("=")) {
            form = URLDecoder.decode(form, StandardCharsets.UTF_8);
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
