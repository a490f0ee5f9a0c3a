/*
 * Small working replacement for the app's backend, the hosts api.pricetag.example and
 * www.labelcloud.example. It listens on a loopback port and
 * answers the absolute-URI requests that the app sends through the JVM proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), dispatching on host and path; it also
 * serves the files whose URLs the seed names. State: Backend, starting from seed.json.
 * The https URLs reach it through https.proxyHost=127.0.0.1, https.proxyPort=<tunnel port>: the
 * tunnel answers CONNECT for the two hosts alone and joins it to the same handler over TLS, with
 * the throwaway certificate in server.p12 (password "changeit"); a client trusts it through
 * clientSocketFactory(). Login and password changes are answered over TLS alone.
 *
 * Run: java -cp <test classes>:stubs/server/resources:<fastjson jar> server.PriceServer [port]
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class PriceServer {

    public static final String API_HOST = "api.pricetag.example";
    public static final String SAAS_HOST = "www.labelcloud.example";
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final Backend backend;
    private final boolean verbose;

    private PriceServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        backend = new Backend(new String(readAll(PriceServer.class.getResourceAsStream("/seed.json")),
                StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(true)));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
    }

    /** Starts a server with fresh state from the seed on 127.0.0.1:port (0 = a free port). */
    public static PriceServer start(int port) throws IOException {
        return new PriceServer(port, false);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port for https.proxyPort. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Sockets for an https client that trusts this server's certificate. */
    public static SSLSocketFactory clientSocketFactory() {
        return tls(false).getSocketFactory();
    }

    public static void main(String[] args) throws Exception {
        PriceServer server = new PriceServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, true);
        System.out.println("server listening on 127.0.0.1:" + server.port()
                + " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.tunnelPort() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ state for tests
    // These return the live objects: a change made through them is what the server answers next.

    /** The last SMS code sent to this phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            return backend.smsCodes.get(phone);
        }
    }

    /** The user with this phone (fields as in seed.json, with password), or null. */
    public JSONObject user(String phone) {
        synchronized (backend) {
            return backend.userByPhone(phone);
        }
    }

    /** Every product, deleted ones too (delete_time &gt; 0). */
    public List<JSONObject> products() {
        return backend.goods;
    }

    /** The product with this barcode in this city that is not deleted, or null. */
    public JSONObject product(String barCode, int cityId) {
        synchronized (backend) {
            for (JSONObject g : backend.goods) {
                if (g.getIntValue("delete_time") == 0 && g.getIntValue("city_id") == cityId
                        && g.getString("bar_code").equals(barCode)) {
                    return g;
                }
            }
            return null;
        }
    }

    /** The recorded prints, oldest first: product_id, user_id, city_id, brand, name, time (unix s). */
    public List<JSONObject> prints() {
        return backend.prints;
    }

    /** Templates by city id; set "status" to 0 to disable one, remove it to make it missing. */
    public Map<Integer, JSONObject> templates() {
        return backend.templates;
    }

    /** The product ids in this user's wait-print queue, oldest first. */
    public List<Long> waitPrint(int userId) {
        synchronized (backend) {
            return backend.waitPrint.computeIfAbsent(userId, k -> new ArrayList<>());
        }
    }

    /** Every feedback entry (user_id, feedback_content, is_reply, reply_content, …). */
    public List<JSONObject> feedback() {
        return backend.feedback;
    }

    /** Every article (cat_id 1 news, 2 work, 3 guides, 4 forms; title, redirect_url, …). */
    public List<JSONObject> articles() {
        return backend.articles;
    }

    /** The price self-discipline document (name, attachment_url). */
    public JSONObject announce() {
        return backend.announce;
    }

    /** Object on which to synchronize while changing the lists above from another thread. */
    public Object lock() {
        return backend;
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : JSONObject.parseObject(body).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } else {
                parseForm(body, params);
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + host + path + " " + params);
            }
            if ((API_HOST.equals(host) || SAAS_HOST.equals(host)) && path.startsWith("/files/")) {
                synchronized (backend) {
                    file(ex, "http://" + host + path);
                }
                return;
            }
            String reply = null;
            synchronized (backend) {
                if (API_HOST.equals(host) && !(ex instanceof HttpsExchange)
                        && ("/member/login".equals(path) || "/member/upd_pwd".equals(path))) {
                    reply = null; // passwords are taken over TLS alone
                } else if (API_HOST.equals(host)) {
                    reply = backend.api(path, params, token(ex, params, "token"));
                } else if (SAAS_HOST.equals(host)) {
                    reply = backend.saas(path, params, token(ex, params, "Authorization"));
                }
            }
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = reply.startsWith(Backend.FAIL) ? "text/plain" : "application/json";
                send(ex, 200, type + "; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** This server's certificate, as the server's key (server) or as a client's trust (!server). */
    private static SSLContext tls(boolean server) {
        try {
            char[] password = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(PriceServer.class.getResourceAsStream("/server.p12"), password);
            SSLContext context = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, password);
                context.init(keys.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store);
                context.init(null, trust.getTrustManagers(), null);
            }
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "price-server-tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT api.pricetag.example or www.labelcloud.example joins the https server; others get 403. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            StringBuilder head = new StringBuilder();
            InputStream in = c.getInputStream();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.append((char) b);
            }
            String[] line = head.toString().split("\r\n")[0].split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
            OutputStream out = c.getOutputStream();
            if (!"CONNECT".equals(line[0]) || !(API_HOST.equals(host) || SAAS_HOST.equals(host))) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                daemon(() -> pipe(server, c));
                pipe(c, server);
            }
        } catch (IOException e) {
            // the client or the server closed the connection
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** The header the app sends (token / Authorization), else the param "token"; "Bearer " dropped. */
    private static String token(HttpExchange ex, Map<String, String> params, String header) {
        String t = ex.getRequestHeaders().getFirst(header);
        if (Backend.isBlank(t)) {
            t = params.get("token");
        }
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        return Backend.isBlank(t) ? null : t.trim();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ------------------------------------------------------------------ files named by the data

    /** Serves the file at this URL if a seed record names it: images, pages, PDFs, APKs. */
    private void file(HttpExchange ex, String url) throws IOException {
        JSONObject owner = null;
        String title = null;
        List<JSONObject> named = new ArrayList<>();
        named.addAll(backend.banners);
        named.addAll(backend.articles);
        named.addAll(backend.versions);
        named.addAll(backend.templates.values());
        named.add(backend.announce);
        for (JSONObject o : named) {
            for (String key : new String[]{"banner_url", "redirect_url", "url", "img", "attachment_url"}) {
                if (url.equals(o.getString(key))) {
                    owner = o;
                    title = o.containsKey("title") ? o.getString("title") : o.getString("name");
                }
            }
        }
        if (owner == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            send(ex, 200, "image/png", png(owner.containsKey("width") ? owner.getIntValue("width") * 8 : 750,
                    owner.containsKey("height") ? owner.getIntValue("height") * 8 : 300, url.hashCode()));
        } else if (name.endsWith(".html")) {
            if (owner.containsKey("lookSize")) {
                owner.put("lookSize", owner.getIntValue("lookSize") + 1);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                    + "</title></head><body><h1>" + escape(title) + "</h1><p>"
                    + escape(owner.getString("source") == null ? "" : owner.getString("source") + " "
                    + owner.getString("publish_time")) + "</p><p>" + escape(owner.getString("content")) + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".pdf")) {
            if (owner.containsKey("lookSize")) {
                owner.put("lookSize", owner.getIntValue("lookSize") + 1);
            }
            send(ex, 200, "application/pdf", pdf(name));
        } else if (name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(owner));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] png(int width, int height, int seed) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (seed & 0x7f7f7f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(width / 10, height / 3, width * 8 / 10, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF that shows the file name. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A zip archive standing for the release's APK, naming its version. */
    private static byte[] apk(JSONObject version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.melbebex.www.tobaccopricelabel\" android:versionCode=\""
                    + version.getIntValue("id") + "\" android:versionName=\"" + version.getString("version")
                    + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
