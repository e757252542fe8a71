/*
 * Keeps each bearer-token user's files in an ordered in-memory map; uploads wait in a session map
 * until their last PUT, then join that user's map, which list, get and delete read.
 */
package stubs.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import app.core.ServerConfig;

/**
 * Stand-in for the Google Drive v3 files API, which cannot be reached here. It keeps each user's
 * files (metadata and content) in memory and answers the calls the backup screens make through
 * the Drive client library:
 * files.list (q with mimeType, name and trashed terms (= or !=) and "'id' in parents" terms joined
 * by "and"; as on Drive, parents takes no = or !=), files.create of a
 * folder (metadata only) and of a file with content (resumable upload), files.get with
 * alt=media (whole or by Range) and files.delete.
 * The user is the bearer token the request carries (the sign-in stand-in gives the account's
 * name as token); a request without one is refused with 401.
 * It listens on this machine at ServerConfig's host and drivePort.
 */
public class DriveServer {

    private static final Pattern TERM = Pattern.compile(
            "\\s*(?:(mimeType|name|trashed)\\s*(=|!=)\\s*('((?:[^'\\\\]|\\\\.)*)'|true|false)|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents)\\s*");

    static final class DriveFile {
        String id;
        String name;
        String mimeType;
        List<String> parents = new ArrayList<>();
        byte[] content = new byte[0];
    }

    /** An upload session: the file's metadata, waiting for its content. */
    private static final class Upload {
        String user;
        DriveFile file;
        long length;
        byte[] received = new byte[0];
    }

    private final Map<String, LinkedHashMap<String, DriveFile>> drives = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    public static DriveServer start() throws IOException {
        DriveServer drive = new DriveServer();
        drive.server = HttpServer.create(new InetSocketAddress(ServerConfig.host, ServerConfig.drivePort), 0);
        drive.server.createContext("/drive/v3/files", drive::files);
        drive.server.createContext("/upload/drive/v3/files", drive::upload);
        drive.server.start();
        return drive;
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (a free one when drivePort is 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The names of a user's files, in the order they were made. */
    public synchronized List<String> names(String user) {
        List<String> names = new ArrayList<>();
        for (DriveFile file : files(user).values()) {
            names.add(file.name);
        }
        return names;
    }

    private void files(HttpExchange exchange) throws IOException {
        try {
            String user = user(exchange);
            if (user == null) {
                error(exchange, 401, "Login Required");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String id = path.startsWith("/drive/v3/files/") ? path.substring("/drive/v3/files/".length()) : "";
            Map<String, String> query = query(exchange);
            String method = exchange.getRequestMethod();
            if (id.isEmpty() && method.equals("GET")) {
                list(exchange, user, query.get("q"));
            } else if (id.isEmpty() && method.equals("POST")) {
                DriveFile file = metadata(body(exchange));
                add(user, file);
                json(exchange, 200, describe(file));
            } else if (method.equals("GET")) {
                get(exchange, user, id, query);
            } else if (method.equals("DELETE")) {
                synchronized (this) {
                    // Removing a folder here leaves the files that name it as parent in place,
                    // whereas on Drive deleting a folder also deletes the user's files under it.
                    if (files(user).remove(id) == null) {
                        error(exchange, 404, "File not found: " + id);
                        return;
                    }
                }
                exchange.sendResponseHeaders(204, -1);
            } else {
                // Any method other than GET, POST or DELETE gets 405 here, so files.update (PATCH)
                // is not served, unlike Drive, which supports it.
                error(exchange, 405, "Method not allowed");
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, e.getMessage());
        } finally {
            exchange.close();
        }
    }

    /**
     * Every matching file comes back in one reply with no nextPageToken, and pageSize, orderBy and
     * fields are ignored, whereas Drive pages its results and returns only the fields asked for.
     */
    private void list(HttpExchange exchange, String user, String q) throws IOException {
        JsonArray found = new JsonArray();
        synchronized (this) {
            for (DriveFile file : files(user).values()) {
                if (q == null || matches(file, q)) {
                    found.add(describe(file));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "drive#fileList");
        reply.add("files", found);
        json(exchange, 200, reply);
    }

    /** Each term of q, joined by "and", must hold; no file here is trashed. */
    static boolean matches(DriveFile file, String q) {
        for (String term : q.trim().split("\\s+and\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw new IllegalArgumentException("Invalid Value: " + term);
            }
            boolean holds;
            if (m.group(5) != null) {
                holds = file.parents.contains(unquote(m.group(5)));
            } else {
                String value = m.group(4) != null ? unquote(m.group(4)) : m.group(3);
                switch (m.group(1)) {
                    case "mimeType":
                        holds = value.equals(file.mimeType);
                        break;
                    case "name":
                        holds = value.equals(file.name);
                        break;
                    default: // trashed
                        holds = value.equals("false");
                        break;
                }
                if (m.group(2).equals("!=")) {
                    holds = !holds;
                }
            }
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    private void get(HttpExchange exchange, String user, String id, Map<String, String> query) throws IOException {
        DriveFile file;
        synchronized (this) {
            file = files(user).get(id);
        }
        if (file == null) {
            error(exchange, 404, "File not found: " + id);
        } else if (!"media".equals(query.get("alt"))) {
            json(exchange, 200, describe(file));
        } else {
            byte[] content = file.content;
            int from = 0;
            int to = content.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
            if (m != null && m.matches() && content.length > 0) {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) {
                    to = (int) Math.min(to, Long.parseLong(m.group(2)));
                }
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            }
            exchange.getResponseHeaders().add("Content-Type", file.mimeType == null ? "application/octet-stream" : file.mimeType);
            int length = Math.max(0, to - from + 1);
            exchange.sendResponseHeaders(m != null && m.matches() && content.length > 0 ? 206 : 200, length == 0 ? -1 : length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, length);
            }
        }
    }

    /**
     * Resumable upload: the POST brings the metadata and opens a session at the Location it
     * answers with; PUTs to that location bring the content (Content-Range), and the last one
     * makes the file.
     */
    private void upload(HttpExchange exchange) throws IOException {
        try {
            String user = user(exchange);
            if (user == null) {
                error(exchange, 401, "Login Required");
                return;
            }
            Map<String, String> query = query(exchange);
            String method = exchange.getRequestMethod();
            if (method.equals("POST") && "resumable".equals(query.get("uploadType"))) {
                Upload upload = new Upload();
                upload.user = user;
                byte[] body = body(exchange);
                upload.file = metadata(body.length == 0 ? "{}".getBytes(StandardCharsets.UTF_8) : body);
                String length = exchange.getRequestHeaders().getFirst("X-Upload-Content-Length");
                upload.length = length == null ? -1 : Long.parseLong(length);
                String uploadId = UUID.randomUUID().toString();
                synchronized (this) {
                    uploads.put(uploadId, upload);
                }
                exchange.getResponseHeaders().add("Location", "http://" + ServerConfig.host + ":" + port()
                        + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                exchange.sendResponseHeaders(200, -1);
            } else if (method.equals("PUT") && query.containsKey("upload_id")) {
                Upload upload;
                synchronized (this) {
                    upload = uploads.get(query.get("upload_id"));
                }
                if (upload == null || !upload.user.equals(user)) {
                    error(exchange, 404, "No such upload");
                    return;
                }
                byte[] chunk = body(exchange);
                byte[] joined = new byte[upload.received.length + chunk.length];
                System.arraycopy(upload.received, 0, joined, 0, upload.received.length);
                System.arraycopy(chunk, 0, joined, upload.received.length, chunk.length);
                upload.received = joined;
                String contentRange = exchange.getRequestHeaders().getFirst("Content-Range");
                Matcher total = contentRange == null ? null : Pattern.compile(".*/(\\d+)").matcher(contentRange);
                if (total != null && total.matches()) {
                    upload.length = Long.parseLong(total.group(1));
                }
                if (upload.length >= 0 && upload.received.length < upload.length) {
                    exchange.getResponseHeaders().add("Range", "bytes=0-" + (upload.received.length - 1));
                    exchange.sendResponseHeaders(308, -1);
                    return;
                }
                upload.file.content = upload.received;
                synchronized (this) {
                    uploads.remove(query.get("upload_id"));
                }
                add(user, upload.file);
                json(exchange, 200, describe(upload.file));
            } else {
                // Only resumable uploads are served here, so uploadType=media or multipart gets
                // 400, while Drive accepts both.
                error(exchange, 400, "Unsupported upload");
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private synchronized LinkedHashMap<String, DriveFile> files(String user) {
        return drives.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private synchronized void add(String user, DriveFile file) {
        file.id = UUID.randomUUID().toString().replace("-", "");
        files(user).put(file.id, file);
    }

    private static DriveFile metadata(byte[] body) {
        JsonObject meta;
        try {
            meta = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid metadata");
        }
        DriveFile file = new DriveFile();
        file.name = meta.has("name") ? meta.get("name").getAsString() : "Untitled";
        file.mimeType = meta.has("mimeType") ? meta.get("mimeType").getAsString() : "application/octet-stream";
        if (meta.has("parents")) {
            for (JsonElement parent : meta.getAsJsonArray("parents")) {
                file.parents.add(parent.getAsString());
            }
        }
        return file;
    }

    private static JsonObject describe(DriveFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        for (String parent : file.parents) {
            parents.add(parent);
        }
        json.add("parents", parents);
        return json;
    }

    private static String user(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == "Bearer ".length()) {
            return null;
        }
        return authorization.substring("Bearer ".length());
    }

    private static String unquote(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    /** The request's body; the client sends it gzip-encoded unless told not to. */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream body = exchange.getRequestBody();
        try (InputStream in = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(body) : body) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        json(exchange, status, reply);
    }
}
