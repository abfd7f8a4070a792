// Stand-in for the Belmezo PHP back end (the android*.php endpoints of api/APIs.java):
// an HTTP server on 127.0.0.1 that answers every path from an in-memory store (MemberStore)
// which starts empty and is filled only through the API itself.
package com.belmezo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8085;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final MemberStore store = new MemberStore();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "belmezo-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new Handler());
    }

    /** Starts a server with a fresh, empty store on 127.0.0.1:port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** Stops the server at once and frees the port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port the server listens on. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The billing stand-in: gives a member a package plan (null = free again). Only callable in-process
     * (tests); no HTTP request can change a plan. Returns false for an unknown login id.
     */
    public boolean setPackagePlan(String loginId, String plan) {
        return store.setPackagePlan(loginId, plan, null);
    }

    /** As {@link #setPackagePlan(String, String)}, with the expiry the dashboard shows. */
    public boolean setPackagePlan(String loginId, String plan, String expiry) {
        return store.setPackagePlan(loginId, plan, expiry);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("Belmezo back-end stand-in listening on http://127.0.0.1:" + backend.getPort() + "/");
    }

    private JsonObject dispatch(String endpoint, Map<String, String> p, Map<String, MultipartForm.Upload> files) {
        switch (endpoint) {
            case "androidsearch": return store.search(p);
            case "androidprofilesearch": return store.searchProfile(p);
            case "androidviewprofile": return store.viewProfile(p);
            case "androidgetdistricts": return MemberStore.asset("districts.json", "Districts");
            case "androidlogin": return store.login(p);
            case "androidregister": return store.register(p);
            case "androidchangepassword": return store.changePassword(p);
            case "androidforgotpassword": return store.forgotPassword(p);
            case "androideditprofile": return store.editProfile(p, files);
            case "androiddashboard": return store.dashboard(p);
            case "androidcountdetails": return store.countDetails(p);
            case "androidupdatepermission": return store.updatePermissions(p);
            case "androidupdateprofileviewcount": return store.sendProfileVisit(p);
            case "androidviewalbum": return store.viewAlbum(p);
            case "androiduploadphoto": return store.uploadPhoto(p, files);
            case "androiddeletephoto": return store.deletePhoto(p);
            case "androidexpressinterest": return store.expressInterest(p);
            case "androidexpressinterestmessages": return MemberStore.asset("express_interest_msgs.json", "Express interest messages");
            case "androidviewmessages": return store.viewMessages(p);
            case "androidpartnermatch": return store.matchingPartners(p);
            default: return null;
        }
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                int code = 200;
                Map<String, String> params = new LinkedHashMap<>();
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
                Map<String, MultipartForm.Upload> files = Collections.emptyMap();
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String boundary = MultipartForm.boundary(type);
                if (boundary != null) {
                    MultipartForm form = MultipartForm.parse(body, boundary);
                    params.putAll(form.fields);
                    files = form.files;
                } else if (body.length > 0) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer = dispatch(endpoint(exchange.getRequestURI().getPath()), params, files);
                if (answer == null) {
                    code = 404;
                    answer = MemberStore.fail("Unknown endpoint " + exchange.getRequestURI().getPath());
                }
                byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            } finally {
                exchange.close();
            }
        }
    }

    /** "/androidsearch.php" (or ".../androidsearch.php?", "/androidsearch") -> "androidsearch". */
    static String endpoint(String path) {
        String p = path == null ? "" : path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        p = p.substring(p.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        return p.endsWith(".php") ? p.substring(0, p.length() - 4) : p;
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        String s = raw.startsWith("?") ? raw.substring(1) : raw;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!key.isEmpty()) {
                into.put(key, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
