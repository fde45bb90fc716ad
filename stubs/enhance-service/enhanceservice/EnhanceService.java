/*
 * Stand-in for the photo enhancement service (obterio.enhance.url) and the object storage its
 * token points at, which can't be had. Written from app.elmeto.EnhanceTaskClient's calls and from
 * what it and the storage SDK (oss-android-sdk 2.9.5) read from each answer, on the JDK's own HTTP
 * server, in one process on one port:
 *   GET  /ai-enhance/storage/token   a storage token whose endpoint is this server by a host name,
 *                                    as a bucket's own domain is (with an IP address the SDK sends
 *                                    the Host header of a setting the app leaves null)
 *   PUT  /penh/epe/{name}            the SDK's upload: keeps the picture, answers 200 with an ETag
 *                                    and the upload callback's body (its variables filled in); the
 *                                    callback address is not called, this service is its receiver
 *   POST /ai-enhance/penh/create     creates a task from the uploaded object (file_link); the
 *                                    "enhanced" picture is the uploaded one at twice its size
 *   GET  /ai-enhance/penh/result/{task}  status 3 (done) and the result file's address
 *   GET  /ai-enhance/penh/file/{task}.jpg  the result file (JPEG)
 * The enhancement model is not rebuilt. Keys and signatures are not checked.
 *
 * By hand: java stubs/enhance-service/enhanceservice/EnhanceService.java [port]   (default 8080)
 */
package enhanceservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class EnhanceService implements AutoCloseable {
    private static final String BUCKET = "enhance-upload";
    private static final String UPLOAD_PATH = "penh/epe/";
    private static final String CALLBACK_BODY = "bucket=${bucket}&object=${object}&size=${size}&mimeType=${mimeType}";

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private final AtomicInteger taskCount = new AtomicInteger();

    private EnhanceService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ai-enhance/storage/token", this::token);
        server.createContext("/" + UPLOAD_PATH, this::upload);
        server.createContext("/ai-enhance/penh/create", this::create);
        server.createContext("/ai-enhance/penh/result/", this::result);
        server.createContext("/ai-enhance/penh/file/", this::file);
        server.start();
    }

    /** Starts the service on the loopback address; port 0 takes a free port. */
    public static EnhanceService start(int port) throws IOException {
        return new EnhanceService(port);
    }

    /** The address to give obterio.enhance.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        answerJson(exchange, "{\"code\":0,\"data\":{\"path\":\"" + UPLOAD_PATH + "\",\"params\":{"
                + "\"access_key_id\":\"STS.standin\",\"access_key_secret\":\"standin\","
                + "\"security_token\":\"standin\",\"bucket_endpoint\":\"http://localhost:" + server.getAddress().getPort() + "\","
                + "\"bucket_name\":\"" + BUCKET + "\",\"callback_url\":\"" + url() + "/ai-enhance/storage/callback\","
                + "\"callback_host\":\"127.0.0.1\",\"callback_body\":\"" + CALLBACK_BODY + "\","
                + "\"callback_body_type\":\"application/x-www-form-urlencoded\"}}}");
    }

    private void upload(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        byte[] picture = exchange.getRequestBody().readAllBytes();
        objects.put(key, picture);
        String etag;
        try {
            etag = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(picture));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        // The storage passes the callback's body on as the upload's answer.
        String body = "";
        String bodyType = "text/plain";
        String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
        if (callback != null) {
            String json = new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8).replace("\\/", "/");
            String mimeType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = field(json, "callbackBody")
                    .replace("${bucket}", BUCKET).replace("${object}", key)
                    .replace("${size}", String.valueOf(picture.length))
                    .replace("${mimeType}", mimeType == null ? "" : mimeType);
            bodyType = field(json, "callbackBodyType");
        }
        exchange.getResponseHeaders().add("ETag", "\"" + etag + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", "standin-" + key.hashCode());
        answer(exchange, 200, bodyType, body.getBytes(StandardCharsets.UTF_8));
    }

    private void create(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] picture = objects.get(field(request, "file_link"));
        byte[] enhanced = picture == null ? null : twiceTheSize(picture);
        if (enhanced == null) {
            answerJson(exchange, "{\"code\":1,\"msg\":\"no uploaded picture at file_link\"}");
            return;
        }
        String taskId = "task-" + taskCount.incrementAndGet();
        results.put(taskId, enhanced);
        answerJson(exchange, "{\"code\":0,\"data\":{\"task_id\":\"" + taskId + "\"}}");
    }

    private void result(HttpExchange exchange) throws IOException {
        String taskId = exchange.getRequestURI().getPath().substring("/ai-enhance/penh/result/".length());
        if (!results.containsKey(taskId)) {
            answerJson(exchange, "{\"code\":1,\"msg\":\"no such task\"}");
            return;
        }
        answerJson(exchange, "{\"code\":0,\"data\":{\"status\":3,\"file_link\":\""
                + url() + "/ai-enhance/penh/file/" + taskId + ".jpg\"}}");
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/ai-enhance/penh/file/".length());
        byte[] enhanced = results.get(name.replaceFirst("\\.jpg$", ""));
        if (enhanced == null) {
            answer(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, 200, "image/jpeg", enhanced);
    }

    /** The "enhancement": the same picture at twice its width and height, as JPEG; null if it is no picture. */
    private static byte[] twiceTheSize(byte[] picture) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(picture));
        if (source == null) {
            return null;
        }
        BufferedImage enlarged = new BufferedImage(source.getWidth() * 2, source.getHeight() * 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = enlarged.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, enlarged.getWidth(), enlarged.getHeight(), null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(enlarged, "jpg", out);
        return out.toByteArray();
    }

    /** A string field of a flat JSON text; empty when it is not there. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static void answerJson(HttpExchange exchange, String json) throws IOException {
        answer(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        EnhanceService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Enhancement service stand-in at " + service.url()
                + " (run the app with -Dobterio.enhance.url=" + service.url() + ")");
    }
}
