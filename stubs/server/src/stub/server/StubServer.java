/*
 * Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that serves
 * every endpoint the app calls, the uploaded files, the pages and the place search, from its own
 * in-memory state seeded from stubs/server/seed.txt. Protocol: /work/brief/RULES.md and the README.
 */
package stub.server;

import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /api/{methodId} (params form-encoded in the body, or in the query when the body is a Wire
 * message) answers 200 + the message's Wire bytes (empty = no message), 400/401 + UTF-8 text;
 * GET /file/{id}, /singlePage/{name}, /download/hjwg.apk, /place/regeocode, /place/search.
 */
public class StubServer {

    private final HttpServer http;
    private final Api api;

    private StubServer(int port, String seedFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api = new Api(new Store(Paths.get(seedFile)), "http://127.0.0.1:" + port());
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 = a free one) with the seed file stubs/server/seed.txt. */
    public static StubServer start(int port) {
        return start(port, "stubs/server/seed.txt");
    }

    public static StubServer start(int port, String seedFile) {
        try {
            return new StubServer(port, seedFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Args: [port (default 8090)] [seed file (default stubs/server/seed.txt)]. */
    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                args.length > 1 ? args[1] : "stubs/server/seed.txt");
        System.out.println("hjwg stub server on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody()), out = null;
        int status = 200;
        String type = "text/html; charset=utf-8";
        try {
            if (path.startsWith("/api/")) {
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    body = null;
                }
                Message m = api.call(path.substring(5), params, body);
                out = m == null ? new byte[0] : m.toByteArray();
                type = "application/x-protobuf";
            } else if (path.startsWith("/file/")) {
                out = api.file(path.substring(6));
                if (out != null) type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
                if (type == null) type = "application/octet-stream";
            } else if (path.startsWith("/singlePage/")) {
                String html = api.page(path.substring(12));
                if (html != null) out = html.getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/download/hjwg.apk")) {
                out = api.apk();
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/place/")) {
                String text = api.place(path.substring(7), params);
                if (text != null) out = text.getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
            if (out == null) throw new Api.Refused(404, "not found: " + path);
        } catch (Api.Refused r) {
            status = r.status;
            out = r.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
