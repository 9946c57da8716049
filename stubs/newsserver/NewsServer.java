// Stand-in for the game maker's news and coupon web servers, on loopback, reached through an HTTP proxy setting.
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers, whatever the host name in the request:
 * POST {@value #NEWS_PATH} (form fields key, date) with the records of news.txt dated after date,
 * oldest first, joined by a backtick ("" when none);
 * GET {@value #IMAGE_PATH}NAME.png with that PNG from the data folder;
 * {@value #COUPON_PATH} with "00invalid" for every coupon (the game decodes it as not "grcnz": wrong coupon).
 * Point the game at it with http.proxyHost=127.0.0.1 and http.proxyPort={@link #port()}.
 */
public final class NewsServer {
    public static final String NEWS_PATH = "/tomadog/GetNews.php";
    public static final String IMAGE_PATH = "/tomadog/images/";
    public static final String COUPON_PATH = "/coupon/opd.php";
    /** Always the same answer: shift 00, then a word that is not the valid one. */
    public static final String COUPON_ANSWER = "00invalid";
    /** news.txt and its images, relative to the working directory (the project folder under Maven). */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "newsserver", "data");

    private final HttpServer server;
    private final Path data;
    private final List<String[]> records;

    private NewsServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        this.records = readNews(this.data.resolve("news.txt"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on loopback; port 0 takes any free port. */
    public static NewsServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static NewsServer start(int port, Path dataFolder) {
        try {
            return new NewsServer(port, dataFolder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // Lines "title*content*imageUrl*actionCode*actionTarget*date"; blank lines and lines starting with # are skipped.
    private static List<String[]> readNews(Path file) throws IOException {
        List<String[]> list = new ArrayList<String[]>();
        int n = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\*", -1);
            if (f.length != 6 || line.contains("`"))
                throw new IOException(file + ":" + n + ": want 6 fields separated by *, and no backtick");
            list.add(f);
        }
        list.sort(Comparator.comparing((String[] f) -> f[5]));
        return list;
    }

    // Under a proxy the request line carries the whole URL; getPath() is its path either way.
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (NEWS_PATH.equals(path)) {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                form.putAll(parseForm(new String(body, StandardCharsets.ISO_8859_1)));
                answer(ex, 200, "text/plain; charset=UTF-8", news(form.getOrDefault("date", "")));
            } else if (COUPON_PATH.equals(path)) {
                answer(ex, 200, "text/plain; charset=UTF-8", COUPON_ANSWER.getBytes(StandardCharsets.UTF_8));
            } else if (path != null && path.startsWith(IMAGE_PATH) && path.endsWith(".png")) {
                Path file = data.resolve(path.substring(IMAGE_PATH.length())).normalize();
                if (data.equals(file.getParent()) && Files.isRegularFile(file))
                    answer(ex, 200, "image/png", Files.readAllBytes(file));
                else
                    answer(ex, 404, "text/plain", new byte[0]);
            } else {
                answer(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    // Dates are "yyyy-MM-dd HH:mm:ss", so text order is time order.
    private byte[] news(String after) {
        StringBuilder sb = new StringBuilder();
        for (String[] f : records) {
            if (f[5].compareTo(after) <= 0) continue;
            if (sb.length() > 0) sb.append('`');
            sb.append(String.join("*", f));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<String, String>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
