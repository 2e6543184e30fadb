package hubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STUB: a small stand-in for the hub REST server that the app's HubService calls (the real one
 * can't be reached here). It answers from the data files of a folder (stubs/hubserver/data),
 * read again on every request:
 * <ul>
 * <li>POST services/oauth2/token (form grant_type=password, client_id, client_secret, username,
 * password): a new bearer token when the four match a row of clients.tsv, else 401;</li>
 * <li>GET /v1/tab/all?limit=: {"data": rows of tabs.tsv};</li>
 * <li>GET /v1/channel/all?limit=&amp;tab_id=: {"data": rows of channels.tsv of that tab};</li>
 * <li>GET /v1.1/story/all?limit=&amp;channel_id=&amp;sort_by=: {"data": rows of stories.tsv of that
 * channel, sorted by the sort_by column, each with "files": its rows of files.tsv (story_id = the
 * story's perm_id), whose size is the length of files/&lt;filename&gt; and whose download_url is
 * that file's URL on this server};</li>
 * <li>GET /files/&lt;filename&gt;: the bytes of files/&lt;filename&gt; (the dealer list is one: a JSON
 * array of dealers).</li>
 * </ul>
 * Every request but the token's and the files' needs "Authorization: Bearer &lt;a token it gave
 * out&gt;": a download_url is fetched as given (the app's image loader sends no token).
 * The .tsv files are tab-separated, with the column names on their first line.
 * <p>
 * Run: {@code java stubs/hubserver/src/hubserver/HubServer.java [data folder] [port]} (defaults:
 * stubs/hubserver/data, 8089); tests start it in-process with {@link #start}.
 */
public final class HubServer {
    private final HttpServer server;
    private final Path data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private HubServer(Path data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) answering from the data folder. */
    public static HubServer start(Path data, int port) throws IOException {
        return new HubServer(data, port);
    }

    /** The base URL to give the app, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/hubserver/data");
        HubServer hub = start(data, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Hub server stub on " + hub.url() + " answering from " + data.toAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/services/oauth2/token")) {
                token(exchange);
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            boolean isFile = path.startsWith("/files/");
            if (!isFile && (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", "")))) {
                send(exchange, 401, "application/json", json("error", "invalid_token"));
                return;
            }
            int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
            if (path.equals("/v1/tab/all")) {
                sendList(exchange, rows("tabs.tsv", null, null), limit);
            } else if (path.equals("/v1/channel/all")) {
                sendList(exchange, rows("channels.tsv", "tab_id", query.get("tab_id")), limit);
            } else if (path.equals("/v1.1/story/all")) {
                sendList(exchange, stories(exchange, query.get("channel_id"), query.get("sort_by")), limit);
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                Path file = data.resolve("files").resolve(path.substring("/files/".length()));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "application/json", json("error", "not_found"));
                }
            } else {
                send(exchange, 404, "application/json", json("error", "not_found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", json("error", String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        boolean known = false;
        for (Map<String, Object> client : rows("clients.tsv", "client_id", fields.get("client_id"))) {
            known |= client.get("client_secret").equals(fields.get("client_secret"))
                    && client.get("username").equals(fields.get("username"))
                    && client.get("password").equals(fields.get("password"));
        }
        if (!known || !"password".equals(fields.get("grant_type"))) {
            send(exchange, 401, "application/json", json("error", "invalid_client"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("token_type", "Bearer");
        // Fixed at 3600, yet a token is never removed from tokens, so it stays valid until the
        // server stops; under OAuth 2.0, expires_in is the token's lifetime in seconds.
        answer.put("expires_in", 3600);
        send(exchange, 200, "application/json", toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, Object>> stories(HttpExchange exchange, String channelId, String sortBy) throws IOException {
        String fileUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        List<Map<String, Object>> stories = rows("stories.tsv", "channel_id", channelId);
        if (sortBy != null && !stories.isEmpty() && stories.get(0).containsKey(sortBy)) {
            stories.sort(Comparator.comparing(story -> (String) story.get(sortBy)));
        }
        for (Map<String, Object> story : stories) {
            List<Map<String, Object>> files = rows("files.tsv", "story_id", (String) story.get("perm_id"));
            for (Map<String, Object> file : files) {
                String filename = (String) file.get("filename");
                file.put("size", String.valueOf(Files.size(data.resolve("files").resolve(filename))));
                file.put("download_url", fileUrl + filename);
            }
            story.put("files", files);
        }
        return stories;
    }

    /** The rows of a .tsv file, those whose column equals value when a column is given. */
    private List<Map<String, Object>> rows(String table, String column, String value) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(table), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], i < cells.length ? cells[i] : "");
            }
            if (column == null || row.get(column).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void sendList(HttpExchange exchange, List<Map<String, Object>> rows, int limit) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", rows.subList(0, Math.min(limit, rows.size())));
        send(exchange, 200, "application/json", toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] json(String key, String value) {
        return toJson(Map.of(key, value)).getBytes(StandardCharsets.UTF_8);
    }

    /** JSON of maps, lists, numbers and strings. */
    private static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(toJson(entry.getKey())).append(':').append(toJson(entry.getValue()));
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(toJson(item));
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        return out.toString();
    }
}
