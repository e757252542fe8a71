package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ServerConfig;

/**
 * Stand-in for the app's own REST backend (api/MrDoctor/...), which cannot be had. It keeps the
 * doctors registered through it in memory, each bound to the device (IMEI) it registered from,
 * and answers the three calls the app makes from what it stored:
 * Post (id 0 registers, id 1 updates), Validate (log in) and getdocdetail (the doctor's details).
 * It listens on this machine at ServerConfig's host and backendPort.
 */
public class BackendServer {

    static final String[] FIELDS = {"userName", "email", "speciality", "password", "imei",
            "clinicName", "clinicType", "phone", "address"};

    private final List<Map<String, String>> doctors = new ArrayList<>();
    private HttpServer server;

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(ServerConfig.host, ServerConfig.backendPort), 0);
        backend.server.createContext("/api/MrDoctor/Post", exchange -> backend.answer(exchange, backend.post(body(exchange))));
        backend.server.createContext("/api/MrDoctor/Validate", exchange -> backend.answer(exchange, backend.validate(body(exchange))));
        backend.server.createContext("/api/MrDoctor/getdocdetail", exchange -> backend.answer(exchange, backend.details(body(exchange))));
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** id 0 registers a doctor on the sending device; id 1 updates the doctor with that email. */
    public synchronized JsonObject post(JsonObject request) {
        Map<String, String> sent = new HashMap<>();
        for (String field : FIELDS) {
            sent.put(field, request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "");
        }
        Map<String, String> onDevice = find("imei", sent.get("imei"));
        Map<String, String> withEmail = find("email", sent.get("email"));
        if (request.get("id").getAsInt() == 0) {
            if (onDevice != null) {
                return message("Your Device is Already Registered");
            }
            if (withEmail != null) {
                return message("Email is Already Registered");
            }
            doctors.add(sent);
            return message("Registration Successfully ");
        }
        if (withEmail == null) {
            return message("Email is Not Registered");
        }
        if (onDevice != null && onDevice != withEmail) {
            return message("Your Device is Already Registered");
        }
        if (sent.get("password").isEmpty()) {
            sent.put("password", withEmail.get("password"));
        }
        withEmail.putAll(sent);
        return message("Update Successfully ");
    }

    /** Log in: the email, its password and the device it was registered from must all match. */
    synchronized JsonObject validate(JsonObject request) {
        Map<String, String> doctor = find("email", string(request, "email"));
        if (doctor == null || !doctor.get("password").equals(string(request, "password"))) {
            return message("Invalid Email or Password");
        }
        if (!doctor.get("imei").equals(string(request, "imei"))) {
            return message("Your Device is Not Registered");
        }
        JsonObject reply = message("Login Successfully");
        reply.addProperty("isActive", true);
        // Purchases are not made through this backend: it never reports a paid doctor.
        reply.addProperty("isPaid", false);
        return reply;
    }

    /** The stored details of the doctor whose email, password and device name (imei) the request gives. */
    synchronized JsonObject details(JsonObject request) {
        Map<String, String> doctor = find("email", string(request, "email"));
        if (doctor == null || !doctor.get("password").equals(string(request, "password"))
                || !doctor.get("imei").equals(string(request, "imei"))) {
            return null;
        }
        JsonObject reply = new JsonObject();
        for (String field : FIELDS) {
            reply.addProperty(field, doctor.get(field));
        }
        return reply;
    }

    private Map<String, String> find(String field, String value) {
        for (Map<String, String> doctor : doctors) {
            if (doctor.get(field).equalsIgnoreCase(value == null ? "" : value)) {
                return doctor;
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return reply;
    }

    private static String string(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void answer(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = (reply == null ? message("Doctor Not Found") : reply).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
