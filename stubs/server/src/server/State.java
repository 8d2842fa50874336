package server;

// Part of the stand-in backend (see Server): the in-memory state, seeded from data.json. Records are
// kept as JSON objects whose field names are those of the app's model classes, so an answer can copy
// them; fields the app never reads (type, step, driverId of an order...) are ignored by its Gson.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TODAY = Pattern.compile("(.*@)?today([+-]\\d+)?( .*)?");

    final JsonObject root;
    /** Login token to driver id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Served files ("files/NAME") and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long nextId = 100000;

    private State(JsonObject root) {
        this.root = root;
    }

    /**
     * Reads the data file. Strings "today", "today+N"/"today-N", optionally after "ID@" and followed
     * by " HH:mm:ss", become that day's date, so seeded orders and activities fall around the day the server runs.
     */
    static State load(Path file) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        State s = new State(resolveDays(root).getAsJsonObject());
        for (Map.Entry<String, JsonElement> f : obj(root, "files").entrySet()) {
            s.files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
            s.fileTypes.put(f.getKey(), f.getKey().endsWith(".png") ? "image/png" : "application/octet-stream");
        }
        return s;
    }

    private static JsonElement resolveDays(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(resolveDays(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDays(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
                return new JsonPrimitive((m.group(1) == null ? "" : m.group(1)) + d + (m.group(3) == null ? "" : m.group(3)));
            }
        }
        return e;
    }

    // ---- records

    JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first record of the list whose field equals the value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject driverByPhone(String phone) {
        return find("drivers", "phone", phone);
    }

    JsonObject driverByToken(String token) {
        return find("drivers", "id", tokens.get(token));
    }

    /** Issues a new token for the driver. */
    String login(JsonObject driver) {
        String token = Server.newToken();
        tokens.put(token, str(driver, "id"));
        return token;
    }

    /** The driver's orders of one type ("city"/"express"), or of all types when type is null. */
    List<JsonObject> orders(JsonObject driver, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(driver, "id").equals(str(o, "driverId")) && (type == null || type.equals(str(o, "type")))) {
                out.add(o);
            }
        }
        return out;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** Keeps the bytes as a served file and gives its path relative to the base URL. */
    String store(byte[] bytes, String type, String ext) {
        String name = newId() + "." + ext;
        files.put(name, bytes);
        fileTypes.put(name, type);
        return "files/" + name;
    }

    /** An absolute URL for a path the server serves ("files/...", "page/..."); other values unchanged. */
    static String url(String base, String value) {
        return value != null && (value.startsWith("files/") || value.startsWith("page/")) ? base + value : value;
    }

    // ---- field helpers

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonObject obj(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonObject()) {
            o.add(field, new JsonObject());
        }
        return o.getAsJsonObject(field);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field, int def) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static double dbl(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
