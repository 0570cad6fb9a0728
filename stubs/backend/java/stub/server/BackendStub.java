// Stand-in for the app's backend, for tests and local runs: one server on 127.0.0.1 (HTTPS 443 and 8085,
// HTTP 80) answering every host in stubs/hosts with every route (API, files, web pages).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.JsonObject;

public final class BackendStub {
    static final String DATA = System.getProperty("stub.data", "stubs/backend/data.json");
    /** The server's key: -Dstub.keystore, else the trust store the test JVM is given, else target/stub.jks. */
    static final String KEYSTORE = System.getProperty("stub.keystore",
            System.getProperty("javax.net.ssl.trustStore", "").endsWith("stub.jks") ? System.getProperty("javax.net.ssl.trustStore") : "target/stub.jks");
    static final char[] PASS = "changeit".toCharArray();

    private static final List<HttpServer> servers = new ArrayList<>();
    private static boolean started;
    static volatile Api api;
    static volatile Assets assets;

    private BackendStub() {}

    /** Binds HTTPS 443/8085 and HTTP 80 on 127.0.0.1; a port already bound is left to whoever holds it. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        if (api == null) load();
        try {
            if (!new File(KEYSTORE).exists())
                new ProcessBuilder("bash", "stubs/backend/make-cert.sh", new File(KEYSTORE).getAbsoluteFile().getParent()).inheritIO().start().waitFor();
            KeyStore ks = KeyStore.getInstance(new File(KEYSTORE), PASS);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // started from a daemon thread, so the servers' dispatcher threads are daemons too
            Thread t = new Thread(() -> {
                bind(443, ssl);
                bind(8085, ssl);
                bind(80, null);
            }, "stub-start");
            t.setDaemon(true);
            t.start();
            t.join();
        } catch (Exception e) {
            throw new IllegalStateException("backend stub: " + e, e);
        }
    }

    private static void bind(int port, SSLContext ssl) {
        try {
            InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
            HttpServer s;
            if (ssl != null) {
                HttpsServer hs = HttpsServer.create(at, 64);
                hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
                s = hs;
            } else {
                s = HttpServer.create(at, 64);
            }
            s.createContext("/", BackendStub::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread th = new Thread(r, "stub-http-" + port);
                th.setDaemon(true);
                return th;
            }));
            s.start();
            servers.add(s);
        } catch (BindException e) {
            if (!String.valueOf(e.getMessage()).contains("in use"))
                System.err.println("backend stub: port " + port + ": " + e.getMessage());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reloads the state from the data file, in whichever copy of this class serves the ports. */
    public static void reset() {
        synchronized (BackendStub.class) {
            if (!servers.isEmpty()) {
                load();
                return;
            }
        }
        for (String u : new String[] {"http://127.0.0.1/__stub/reset", "https://127.0.0.1:8085/__stub/reset"}) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
                c.setRequestMethod("POST");
                c.setConnectTimeout(3000);
                c.setReadTimeout(10000);
                int code = c.getResponseCode();
                c.getInputStream().close();
                if (code == 200) return;
            } catch (IOException ignored) {
                // try the next one, then fall back to this copy
            }
        }
        load();
    }

    static synchronized void load() {
        Api a = new Api(DATA);
        assets = new Assets(a.data);
        api = a;
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        start();
        System.out.println("backend stub up on 127.0.0.1: " + servers.size() + " port(s)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    static void handle(HttpExchange ex) {
        Req r = new Req(ex);
        try {
            r.read();
            if (!route(r)) r.html(404, Pages.page("404", "<p>페이지를 찾을 수 없습니다: " + Pages.esc(r.path) + "</p>"));
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(t));
            o.addProperty("statusCode", 500);
            r.json(500, o);
        } finally {
            ex.close();
        }
    }

    static boolean route(Req r) {
        String p = r.path;
        if (p.equals("/__stub/reset")) {
            load();
            r.send(200, "text/plain", "reset".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        String name = null;
        if (p.startsWith("/api/smartstudy/app/")) name = p.substring(20);
        else if (p.startsWith("/learningService/") || p.startsWith("/studyLog/")) name = p.substring(p.indexOf('/', 1) + 1);
        else if (p.startsWith("/faq/") && p.length() > 5) name = "faq";
        if (name != null) {
            JsonObject o = api.call(name, p, r.params);
            if (o == null) return false;
            r.json(200, o);
            return true;
        }
        byte[] b = assets.get(p);
        if (b != null) {
            r.bytes(b, Assets.type(p));
            return true;
        }
        return Pages.serve(r, api);
    }

    // ---------------------------------------------------------------- one request

    static final class Req {
        final HttpExchange ex;
        final String method, path, host;
        final Map<String, String> params = new LinkedHashMap<>();

        Req(HttpExchange ex) {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
        }

        void read() throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (method.equals("POST") && (ct == null || ct.contains("form-urlencoded"))) parse(body);
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                params.put(dec(k), dec(v));
            }
        }

        static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        void json(int code, JsonObject o) {
            send(code, "application/json; charset=utf-8", Api.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        void html(int code, String s) {
            send(code, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        void send(int code, String type, byte[] b) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            write(code, b, 0, b.length);
        }

        private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

        /** A download: Content-Length, ETag, Accept-Ranges and one byte range (206/416) when asked. */
        void bytes(byte[] b, String type) {
            var h = ex.getResponseHeaders();
            h.set("Content-Type", type);
            h.set("Accept-Ranges", "bytes");
            h.set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(b)) + "-" + b.length + "\"");
            String range = ex.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range.trim());
            if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
                write(200, b, 0, b.length);
                return;
            }
            long from, to;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, b.length - Long.parseLong(m.group(2)));
                to = b.length - 1;
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? b.length - 1 : Math.min(Long.parseLong(m.group(2)), b.length - 1);
            }
            if (from >= b.length || from > to) {
                h.set("Content-Range", "bytes */" + b.length);
                write(416, new byte[0], 0, 0);
                return;
            }
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
            write(206, b, (int) from, (int) (to - from + 1));
        }

        private void write(int code, byte[] b, int off, int len) {
            try {
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
                    ex.sendResponseHeaders(code, -1);
                    return;
                }
                ex.sendResponseHeaders(code, len == 0 ? -1 : len);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(b, off, len);
                }
            } catch (IOException ignored) {
                // the client went away (the size probe reads only the headers)
            }
        }
    }
}
