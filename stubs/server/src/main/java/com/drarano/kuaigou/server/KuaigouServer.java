// Stand-in for the app's backend: the HTTP API (POST txw-interface/APP/), the image upload host, the files it hands
// out (images, the update APK, goods pages) and the socket.io chat, on this machine.
package com.drarano.kuaigou.server;

import com.drarano.kuaigou.server.Data.Good;
import com.drarano.kuaigou.server.Data.Image;
import com.drarano.kuaigou.server.Data.Version;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Usage: java -jar kuaigou-server.jar [--port 8360] [--chat-port 8361] [--host localhost] [--bind 127.0.0.1]
 * [--version-num N] [--coerce 0|1]. The same settings can be given as -Dkuaigou.port=... and so on.
 */
public final class KuaigouServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final Api api;
    private final Chat chat;
    private final HttpServer http;
    private final int port, chatPort;

    public KuaigouServer(String host, String bind, int port, int chatPort) throws IOException {
        this.port = port;
        this.chatPort = chatPort;
        data = new Data(host, port, chatPort);
        api = new Api(data);
        chat = new Chat(data, api, bind, chatPort);
        http = HttpServer.create(new InetSocketAddress(bind, port), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kuaigou-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::route);
    }

    public void start() {
        chat.start();
        http.start();
        System.out.println("kuaigou-server listening on " + port + " (chat " + chatPort + ")");
        System.out.flush();
    }

    public void stop() {
        http.stop(0);
        chat.stop();
    }

    /** Test access to the state. */
    Data data() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", System.getProperty("kuaigou.log", "warn"));
        Map<String, String> opt = new LinkedHashMap<>();
        for (String k : new String[]{"port", "chat-port", "host", "bind", "version-num", "coerce"}) {
            String v = System.getProperty("kuaigou." + k);
            if (v != null) opt.put(k, v);
        }
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (!a.startsWith("--")) throw new IllegalArgumentException("unknown argument " + a);
            String k = a.substring(2), v;
            int eq = k.indexOf('=');
            if (eq >= 0) {
                v = k.substring(eq + 1);
                k = k.substring(0, eq);
            } else if (i + 1 < args.length) {
                v = args[++i];
            } else {
                throw new IllegalArgumentException("missing value for " + a);
            }
            opt.put(k, v);
        }
        KuaigouServer server = new KuaigouServer(opt.getOrDefault("host", "localhost"),
                opt.getOrDefault("bind", "127.0.0.1"), Integer.parseInt(opt.getOrDefault("port", "8360")),
                Integer.parseInt(opt.getOrDefault("chat-port", "8361")));
        Version v = server.data.versions.get(2);
        if (opt.containsKey("version-num")) v.versionNum = Integer.parseInt(opt.get("version-num"));
        if (opt.containsKey("coerce")) v.coerce = Integer.parseInt(opt.get("coerce"));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // the chat's graceful shutdown waits for a quiet period; the process need not wait that long
            Thread stop = new Thread(server::stop, "kuaigou-stop");
            stop.setDaemon(true);
            stop.start();
            try {
                stop.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }, "kuaigou-shutdown"));
        server.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void route(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && (path.equals("/txw-interface/APP/") || path.equals("/txw-interface/APP"))) {
                app(ex);
            } else if (method.equals("POST") && path.equals("/api/manage/setup/images.do")) {
                upload(ex);
            } else if (method.equals("GET") && path.startsWith("/images/")) {
                Image img;
                synchronized (data) {
                    img = data.images.get(path.substring("/images/".length()));
                }
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, img.type, img.bytes);
            } else if (method.equals("GET") && path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (method.equals("GET") && path.startsWith("/media/replay_") && path.endsWith(".m3u8")) {
                replayPlaylist(ex, path.substring("/media/replay_".length(), path.length() - ".m3u8".length()));
            } else if (method.equals("GET") && path.startsWith("/goods/") && path.endsWith(".html")) {
                goodsPage(ex, path.substring("/goods/".length(), path.length() - ".html".length()));
            } else if (method.equals("GET") && path.equals("/sms/last")) {
                String phone = query(ex).getOrDefault("phone", "");
                String code;
                synchronized (data) {
                    code = data.smsCodes.get(phone);
                }
                send(ex, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.equals("/")) {
                send(ex, 200, "text/plain", "kuaigou-server".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, new Api.Reply("MWC:0001", "", null));
        } finally {
            ex.close();
        }
    }

    private void app(HttpExchange ex) throws IOException {
        String code = ex.getRequestHeaders().getFirst("code");
        String token = ex.getRequestHeaders().getFirst("token");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject b;
        try {
            JsonElement e = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            b = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            json(ex, Api.err(Api.BAD_PARAM, ""));
            return;
        }
        if (code == null || code.isEmpty()) {
            json(ex, Api.err(Api.BAD_PARAM, "缺少接口代码"));
            return;
        }
        json(ex, api.handle(code.trim(), token, b));
    }

    private void json(HttpExchange ex, Api.Reply r) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("mc", r.mc);
        o.addProperty("ms", r.ms);
        if (r.data != null) o.add("data", gson.toJsonTree(r.data));
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- image upload (multipart/form-data)

    private static final class Part {
        String name, filename, type;
        byte[] body;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                      // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    for (String attr : line.split(";")) {
                        attr = attr.trim();
                        if (attr.startsWith("name=")) part.name = attr.substring(5).replace("\"", "");
                        if (attr.startsWith("filename=")) part.filename = attr.substring(9).replace("\"", "");
                    }
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int end = next - 2;                              // CRLF before the next delimiter
            part.body = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = multipart(type == null ? "" : type, readAll(ex.getRequestBody()));
        Part token = parts.get("token"), kind = parts.get("images_type"), file = parts.get("images_file");
        if (token == null || api.uploader(new String(token.body, StandardCharsets.UTF_8).trim()) == null) {
            json(ex, Api.err(Api.LOGIN, "上传凭证无效"));
            return;
        }
        if (file == null || file.body.length == 0) {
            json(ex, Api.err(Api.BAD_PARAM, "请选择图片"));
            return;
        }
        String mime = file.type == null || file.type.isEmpty() ? "image/jpeg" : file.type;
        String ext = mime.contains("png") ? ".png" : mime.contains("gif") ? ".gif" : mime.contains("webp") ? ".webp" : ".jpg";
        if (file.filename != null && file.filename.matches(".*\\.(?i)(png|jpe?g|gif|webp)$")) {
            ext = file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase();
        }
        String prefix = kind == null ? "img" : new String(kind.body, StandardCharsets.UTF_8).trim().replaceAll("[^A-Za-z0-9_]", "");
        if (prefix.isEmpty()) prefix = "img";
        String name = prefix + "_" + data.newToken().substring(0, 16) + ext;
        synchronized (data) {
            data.images.put(name, new Image(ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg")
                    ? "image/jpeg" : "image/" + ext.substring(1), file.body));
        }
        json(ex, Api.ok(Api.m("show_url", data.base + "/images/" + name, "save_url", name)));
    }

    // ---------------------------------------------------------------- downloads and goods pages

    private void download(HttpExchange ex, String file) throws IOException {
        Version found = null;
        synchronized (data) {
            for (Version v : data.versions.values()) if (v.downUrl.endsWith("/download/" + file)) found = v;
        }
        if (found == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", apk(found));
    }

    /** A small zip standing for the package of that version (its size makes the download show progress). */
    static byte[] apk(Version v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // The manifest is written as plain-text XML, whereas a built Android package stores
            // AndroidManifest.xml as binary XML and carries a signature, so Android's package
            // tools will not read or install this zip. The classes.dex entry is only random filler
            // seeded with versionNum, so the same version always yields the same bytes.
            zip.write(("<manifest package=\"com.drarano.kuaigou\" android:versionCode=\"" + v.versionNum
                    + "\" android:versionName=\"" + v.version + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] filler = new byte[256 * 1024];
            new Random(v.versionNum).nextBytes(filler);
            zip.write(filler);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The replay of a room as an HLS VOD playlist of 10 s segments, as long as the broadcast was. */
    private void replayPlaylist(HttpExchange ex, String liveId) throws IOException {
        long millis = -1;
        synchronized (data) {
            for (Data.Room r : data.rooms.values()) {
                if (r.liveId.equals(liveId) && r.end > r.start) millis = r.end - r.start;
            }
        }
        if (millis < 0) {
            send(ex, 404, "text/plain", "no such replay".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long at = 0; at < millis; at += 10_000) {
            m3u8.append("#EXTINF:").append(Math.min(10_000, millis - at) / 1000.0).append(",\nseg").append(at / 10_000).append(".ts\n");
        }
        m3u8.append("#EXT-X-ENDLIST\n");
        send(ex, 200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void goodsPage(HttpExchange ex, String no) throws IOException {
        Good g;
        synchronized (data) {
            g = data.goodByNo(no);
        }
        if (g == null) {
            send(ex, 404, "text/html;charset=utf-8", "<html><head><title>商品不存在</title></head><body>商品不存在</body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(g.name) + "</title></head><body>"
                + "<img src=\"" + html(g.img) + "\" width=\"200\"><h1>" + html(g.name) + "</h1>"
                + "<p>价格 ¥" + html(g.price) + "，券后 ¥" + html(g.zkPrice) + "</p>"
                + "<p>发货地 " + html(g.provcity) + "，商品编号 " + html(g.no) + "</p></body></html>";
        send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
