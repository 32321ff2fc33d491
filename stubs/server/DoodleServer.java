/*
 * Stand-in for the app's API server, which can't be had here (see README). RELEASE_FILE holds
 * version, min_version, describe and file (what /download serves). Errors come as plain text.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class DoodleServer {
    public final HttpServer server;
    private final Properties release = new Properties();
    private final File releaseFile;
    private final File feedbackFile;
    private final List<String> vipPhones;
    private final Map<String, String> passwords = new HashMap<>();
    /** token -> phone */
    private final Map<String, String> tokens = new HashMap<>();

    public static void main(String[] args) throws IOException {
        DoodleServer doodleServer = new DoodleServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]), Arrays.copyOfRange(args, 3, args.length));
        System.out.println("DoodleServer: http://localhost:" + doodleServer.server.getAddress().getPort() + "/");
    }

    public DoodleServer(int port, File releaseFile, File feedbackFile, String... vipPhones) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(releaseFile), UTF_8)) {
            release.load(reader);
        }
        this.releaseFile = releaseFile.getAbsoluteFile();
        this.feedbackFile = feedbackFile;
        this.vipPhones = Arrays.asList(vipPhones);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            body = answer(exchange, path, form);
        } catch (Refused e) {
            status = e.status;
            body = e.getMessage().getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] answer(HttpExchange exchange, String path, Map<String, String> form) throws IOException, Refused {
        String json;
        switch (path) {
            case "/app/version":
                json = "{\"version\":" + release.getProperty("version").trim()
                        + ",\"min_version\":" + release.getProperty("min_version").trim()
                        + ",\"describe\":" + quote(release.getProperty("describe"))
                        + ",\"download_url\":" + quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/download") + "}";
                break;
            case "/download":
                File file = new File(releaseFile.getParentFile(), release.getProperty("file", ""));
                if (!file.isFile()) {
                    throw new Refused(400, "没有可下载的安装包");
                }
                return Files.readAllBytes(file.toPath());
            case "/user/login":
                String phone = form.getOrDefault("phone", "");
                String password = form.getOrDefault("password", "");
                if (phone.isEmpty() || password.isEmpty()) {
                    throw new Refused(400, "手机号和密码不能为空");
                }
                // a new phone registers with its password
                if (!passwords.computeIfAbsent(phone, p -> password).equals(password)) {
                    throw new Refused(400, "密码错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, phone);
                json = "{\"token\":" + quote(token) + ",\"phone\":" + quote(phone) + "}";
                break;
            case "/member/authority":
                String user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (user == null) {
                    throw new Refused(401, "请先登录");
                }
                json = vipPhones.contains(user) ? "{\"members\":[\"vip\"]}" : "{\"members\":[]}";
                break;
            case "/feedback":
                if (form.getOrDefault("content", "").trim().isEmpty()) {
                    throw new Refused(400, "反馈内容不能为空");
                }
                try (Writer writer = new FileWriter(feedbackFile, UTF_8, true)) {
                    writer.write("{\"type\":" + quote(form.get("type")) + ",\"content\":" + quote(form.get("content"))
                            + ",\"contact\":" + quote(form.get("contact")) + "}\n");
                }
                json = "{}";
                break;
            default:
                throw new Refused(400, "unknown: " + path);
        }
        return json.getBytes(UTF_8);
    }

    private static String quote(String text) {
        return text == null ? "null" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
