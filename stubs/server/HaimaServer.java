// The replacement server for the app's backend, which can't be had: one in-memory HTTP server on this machine that
// answers the main API, SSO, pic and pay services (all four base URLs point here through the app's setting).
// Run alone: java -cp <classpath> server.HaimaServer [port]   (prints the port; SMS codes it issues go to its log)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class HaimaServer {
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    private HttpServer http;

    public HaimaServer() {
        new BuyerApi(store).register(this);
        new MerchantApi(store).register(this);
    }

    /** Registers an endpoint; path without the leading slash, as MovieService writes it, e.g. "u/system/user_info". */
    public void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port). */
    public static HaimaServer start(int port) throws IOException {
        HaimaServer s = new HaimaServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        s.store.baseUrl = "http://127.0.0.1:" + s.port() + "/";
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting takes, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = ex.getRequestMethod();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try (InputStream in = ex.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            if (method.equals("GET") && path.startsWith("files/")) {
                byte[] f = store.files.get(path.substring(6));
                body = f == null ? new byte[0] : f;
                status = f == null ? 404 : 200;
                type = "application/octet-stream";
            } else {
                Handler h = routes.get(method + " " + path);
                if (h == null) {
                    status = 404;
                    body = gson.toJson(Json.fail(404, "no such endpoint: " + method + " " + path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Req req = new Req(method, path, query(ex.getRequestURI().getRawQuery()),
                            parts(ex.getRequestHeaders().getFirst("Content-Type"), raw));
                    Object out;
                    synchronized (store) {
                        out = h.handle(req);
                    }
                    body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = gson.toJson(Json.fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A small multipart/form-data reader; tolerates the empty part ("" = "") the app sends without files. */
    static List<Req.Part> parts(String contentType, byte[] body) {
        List<Req.Part> list = new ArrayList<>();
        if (contentType == null || !contentType.startsWith("multipart/")) {
            return list;
        }
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = chunk.substring(0, head);
            String name = headers.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            String file = headers.contains("filename=\"") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            String data = chunk.substring(head + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            list.add(new Req.Part(name, file, data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return list;
    }

    public static void main(String[] args) throws IOException {
        HaimaServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("replacement server on " + s.baseUrl());
    }
}
