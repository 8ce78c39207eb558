package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which is not here. A JDK HTTP server on this machine that the
 * JVM's HTTP proxy setting points the app's hosts at: it takes the absolute request URIs, reads the
 * parameters from the query string and the form or multipart body (a file part is kept by the
 * backend, its URL the parameter), hands them to {@link Backend} by host and path (and by the
 * {@code service} parameter on the API roots), and answers in the envelope that NetRequest parses:
 * {@code {"ret":200,"data":{"code":"0","msg":"","msgEn":"","info":...}}}. A kept file's URL
 * answers the file. The app's HTTPS hosts reach the same answers through the JVM's HTTPS proxy
 * setting: a tunnel on this machine takes each CONNECT to an HTTPS server that holds the key and
 * certificate of {@code standin.p12}, which the tests' JVM trusts.
 */
public class StandInServer {

    static final Logger LOG = Logger.getLogger("standin");
    private static final String KEYS = "stubs/standin/standin.p12";
    private static final char[] KEYS_PASSWORD = "standin".toCharArray();
    private static final ExecutorService THREADS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "standin");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpServer server;
    private int tunnelPort;
    private final Backend backend = new Backend();

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of this machine, its store seeded. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext("/", standIn::handle);
        http.setExecutor(THREADS);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", standIn::handle);
        https.setExecutor(THREADS);
        https.start();
        standIn.tunnelPort = tunnel(https.getAddress().getPort());
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The port of the tunnel (the HTTPS proxy) to this server's HTTPS side. */
    public int getTunnelPort() {
        return tunnelPort;
    }

    /** The TLS context of a server with the stand-in's key. */
    public static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEYS)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYS_PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, KEYS_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Starts an HTTPS proxy on a free port of this machine: it answers each CONNECT by joining the
     * connection to this port, whatever host was asked for. Returns the proxy's port.
     */
    public static int tunnel(int port) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        THREADS.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    THREADS.execute(() -> join(client, port));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy.getLocalPort();
    }

    private static void join(Socket client, int port) {
        try (Socket in = client; Socket out = new Socket(InetAddress.getLoopbackAddress(), port)) {
            // the CONNECT request's head ends with an empty line
            InputStream request = in.getInputStream();
            for (int n = 0, b; n < 4 && (b = request.read()) >= 0; ) {
                n = b == (n % 2 == 0 ? '\r' : '\n') ? n + 1 : (b == '\r' ? 1 : 0);
            }
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            THREADS.execute(() -> {
                try {
                    request.transferTo(out.getOutputStream());
                    out.shutdownOutput();
                } catch (IOException e) {
                    // the connection closed
                }
            });
            out.getInputStream().transferTo(in.getOutputStream());
        } catch (IOException e) {
            // no server on that port, or the connection closed
        }
    }

    public Backend getBackend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String route = host + uri.getPath();
        byte[] file = backend.file(route);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseQuery(uri.getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), host, params);
        }
        JsonObject answer;
        try {
            answer = ok(backend.answer(route, params));
        } catch (Backend.ApiError e) {
            answer = error(e.code, e.getMessage(), e.msgEn);
        } catch (RuntimeException e) {
            LOG.warning(route + " " + params + ": " + e);
            answer = new JsonObject();
            answer.addProperty("ret", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        LOG.info(exchange.getRequestMethod() + " " + route + " " + params + " -> " + answer);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject ok(JsonElement info) {
        JsonObject data = new JsonObject();
        data.addProperty("code", "0");
        data.addProperty("msg", "");
        data.addProperty("msgEn", "");
        data.add("info", info == null ? new JsonArray() : info);
        return envelope(data);
    }

    private static JsonObject error(int code, String msg, String msgEn) {
        JsonObject data = new JsonObject();
        data.addProperty("code", String.valueOf(code));
        data.addProperty("msg", msg);
        data.addProperty("msgEn", msgEn);
        return envelope(data);
    }

    private static JsonObject envelope(JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("ret", 200);
        root.add("data", data);
        return root;
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart body: a text part is a parameter, a file part is kept and its URL is the parameter. */
    private void parseMultipart(byte[] body, String boundary, String host, Map<String, String> params) {
        // ISO-8859-1 maps each byte to one char and back, so a file part's bytes stay as they are
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            // the content ends with the line break before the next boundary
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String filename = attribute(headers, "filename");
            params.put(attribute(headers, "name"), filename == null
                    ? new String(content, StandardCharsets.UTF_8) : backend.keep(host, filename, content));
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
