/*
 * Stand-in for the app's REST API server (the host at R.string.base_url), written for the tests and
 * the start command. It serves the endpoints of src/main/res/values/server.xml on localhost over
 * plain HTTP: answers are computed from the files in a data directory (stubs/server/data) and from
 * what the app has posted, which is kept in memory and can be read back by tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class RestServer {

    /** The port of base_url in server.xml. */
    public static final int PORT = 8090;
    /** base_url is http://localhost:PORT + ROOT + "/v1"; the copy pages and images live under ROOT. */
    public static final String ROOT = "/api";
    /** The plain text of api_key_password in server.xml (there as 3-digit octal character codes). */
    public static final String API_KEY_PASSWORD = "stand-in-api-password";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Requests that go without x-api-key: the key itself and the news. */
    private static final Set<String> OPEN = Set.of("GET auth 0", "GET news 2", "GET news 3");

    public record Device(String deviceId, String country, String language, String os, String osVersion,
                         String appVersion) {}

    public record Contribution(String deviceId, String country, String project, long durationInMillis,
                               long completedCalculations) {}

    public record User(String provider, String userId, String displayName, Set<String> deviceIds) {}

    /** A queue answer: the file name handed out and its receipt handle. */
    public record Message(String queue, String message, String receiptHandle) {}

    /** An uploaded results file with the x-sqs-receipt header it came with. */
    public record Result(String project, String packageName, String dataset, String fileName,
                         String receiptHandle, byte[] data) {
        /** The gunzipped upload. */
        public String text() {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public record Call(String method, String uri, int status) {}

    private record Reply(int status, String type, byte[] body) {}

    private final Path dataDir;
    private HttpServer server;
    private String apiKey = "local-stand-in-api-key";
    private long minCalcDurSec = 0;

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Contribution>> contributions = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, byte[]> addedFiles = new HashMap<>();
    private final Map<String, Deque<String>> queued = new HashMap<>();
    private final Map<String, Integer> turns = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Result> results = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();

    /** Serves the data in stubs/server/data, relative to the working directory. */
    public RestServer() {
        this(Paths.get("stubs", "server", "data"));
    }

    public RestServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        RestServer server = args.length > 1 ? new RestServer(Paths.get(args[1])) : new RestServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("REST stand-in at " + server.baseUrl() + ", data in " + server.dataDir.toAbsolutePath());
    }

    public RestServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return root() + "/v1";
    }

    private String root() {
        return "http://localhost:" + port() + ROOT;
    }

    // ---- set-up for tests

    public synchronized void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public synchronized String apiKey() {
        return apiKey;
    }

    public synchronized void setMinCalcDurSec(long seconds) {
        minCalcDurSec = seconds;
    }

    /** Adds a gzip package file to a project, next to those of the data directory. */
    public synchronized void addPackage(String project, String name, byte[] gzip) {
        addedFiles.put(project + "/packages/" + name, gzip);
    }

    /** Adds a gzip dataset file; it belongs to the packages whose name without .gz is its name up to "_". */
    public synchronized void addDataset(String project, String name, byte[] gzip) {
        addedFiles.put(project + "/datasets/" + name, gzip);
    }

    /** Queues a message that the queue hands out once, before any message picked from the files. */
    public synchronized void addQueueMessage(String queue, String message) {
        queued.computeIfAbsent(queue, q -> new ArrayDeque<>()).add(message);
    }

    // ---- what was received

    public synchronized Map<String, Device> devices() {
        return new LinkedHashMap<>(devices);
    }

    public synchronized List<Contribution> contributions() {
        return contributions.values().stream().flatMap(m -> m.values().stream()).toList();
    }

    /** Users by "provider/userId". */
    public synchronized Map<String, User> users() {
        return new LinkedHashMap<>(users);
    }

    public synchronized List<Message> messages() {
        return List.copyOf(messages);
    }

    public synchronized List<Result> results() {
        return List.copyOf(results);
    }

    public synchronized List<Call> calls() {
        return List.copyOf(calls);
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            reply = text(400, "text/plain", String.valueOf(e));
        }
        synchronized (this) {
            calls.add(new Call(exchange.getRequestMethod(), exchange.getRequestURI().toString(), reply.status));
        }
        exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store, must-revalidate");
        exchange.getResponseHeaders().set("Pragma", "no-cache");
        exchange.getResponseHeaders().set("Expires", "0");
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private synchronized Reply answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!path.startsWith(ROOT + "/")) {
            return notFound(path);
        }
        String[] s = path.substring(ROOT.length() + 1).split("/");
        if (s.length == 2 && (s[0].equals("pages") || s[0].equals("img"))) {
            byte[] file = read(dataDir.resolve(s[0]).resolve(s[1]));
            return file == null ? notFound(path)
                : new Reply(200, s[0].equals("img") ? "image/png" : "text/html; charset=utf-8", file);
        }
        if (s.length < 2 || !s[0].equals("v1")) {
            return notFound(path);
        }
        String route = exchange.getRequestMethod() + " " + s[1] + " " + (s.length - 2);
        if (!OPEN.contains(route) && !apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            return text(403, "application/json", "{\"message\":\"Forbidden\"}");
        }
        switch (route) {
            case "GET auth 0":
                return json(obj("apikey", encrypt(apiKey, API_KEY_PASSWORD)));
            case "PUT devices 1":
                return registerDevice(s[2], query(exchange.getRequestURI().getRawQuery()));
            case "POST contributions 0":
                return postContributions(JsonParser.parseString(utf8(body)).getAsJsonObject());
            case "GET contributions 3":
                return totalContributions(s[2], s[3] + "/" + s[4]);
            case "GET details 3":
                return details();
            case "GET news 2":
                return json(readJson("news.json"));
            case "GET news 3":
                byte[] news = read(dataDir.resolve("news").resolve(s[4] + ".html"));
                return news == null ? notFound(path) : json(obj("body", utf8(news)));
            case "PUT users 2":
                return putUser(s[2], s[3], JsonParser.parseString(utf8(body)).getAsJsonObject());
            case "DELETE users 3":
                return deleteUser(s[2] + "/" + s[3], s[4]);
            case "GET queue 2":
                return queue(s[2], s[3]);
            case "GET data 3":
                byte[] data = file(s[2], s[3], s[4]);
                return data == null ? notFound(path) : new Reply(200, "application/gzip", data);
            case "POST results 4":
                String receipt = exchange.getRequestHeaders().getFirst("x-sqs-receipt");
                results.add(new Result(s[2], s[3], s[4], s[5], receipt, body));
                return json(obj("received", s[5]));
            default:
                return notFound(path);
        }
    }

    private Reply registerDevice(String deviceId, Map<String, String> q) {
        devices.put(deviceId, new Device(deviceId, q.get("country"), q.get("language"), q.get("os"),
            q.get("osVersion"), q.get("appVersion")));
        Set<String> others = new LinkedHashSet<>();
        users.values().stream().filter(u -> u.deviceIds.contains(deviceId)).forEach(u -> others.addAll(u.deviceIds));
        others.remove(deviceId);
        Set<String> projects = new TreeSet<>(kept(deviceId).keySet());
        others.forEach(d -> projects.addAll(kept(d).keySet()));
        JsonArray totals = new JsonArray();
        for (String project : projects) {
            JsonObject total = obj("project", project);
            total.add("currentDevice", sum(Set.of(deviceId), project));
            total.add("otherDevices", sum(others, project));
            totals.add(total);
        }
        JsonObject reply = new JsonObject();
        reply.add("contributionTotals", totals);
        return json(reply);
    }

    private Map<String, Contribution> kept(String deviceId) {
        return contributions.getOrDefault(deviceId, Map.of());
    }

    private JsonObject sum(Set<String> deviceIds, String project) {
        long duration = 0;
        long calculations = 0;
        for (String deviceId : deviceIds) {
            Contribution c = kept(deviceId).get(project);
            duration += c == null ? 0 : c.durationInMillis;
            calculations += c == null ? 0 : c.completedCalculations;
        }
        JsonObject o = new JsonObject();
        o.addProperty("durationInMillis", duration);
        o.addProperty("completedCalculations", calculations);
        return o;
    }

    private Reply postContributions(JsonObject payload) {
        String deviceId = payload.get("deviceId").getAsString();
        String country = payload.has("country") ? payload.get("country").getAsString() : null;
        Map<String, Contribution> kept = contributions.computeIfAbsent(deviceId, d -> new TreeMap<>());
        for (JsonElement element : payload.getAsJsonArray("contributions")) {
            JsonObject c = element.getAsJsonObject();
            String project = c.get("project").getAsString();
            kept.put(project, new Contribution(deviceId, country, project, c.get("durationInMillis").getAsLong(),
                c.get("completedCalculations").getAsLong()));
        }
        return json(obj("deviceId", deviceId));
    }

    /** Totals over the user's devices (and the asking one). */
    private Reply totalContributions(String deviceId, String user) {
        Set<String> userDevices = new LinkedHashSet<>();
        userDevices.add(deviceId);
        if (users.containsKey(user)) {
            userDevices.addAll(users.get(user).deviceIds);
        }
        long duration = 0;
        long calculations = 0;
        JsonArray perDevice = new JsonArray();
        for (String device : userDevices) {
            List<Contribution> kept = List.copyOf(kept(device).values());
            if (!kept.isEmpty()) {
                duration += kept.stream().mapToLong(Contribution::durationInMillis).sum();
                calculations += kept.stream().mapToLong(Contribution::completedCalculations).sum();
                JsonObject entry = obj("deviceId", device);
                entry.addProperty("country", kept.get(0).country);
                entry.add("contributions", GSON.toJsonTree(kept));
                perDevice.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("profileContribution", duration);
        reply.addProperty("profileCalculations", calculations);
        reply.addProperty("deviceCount", userDevices.size());
        reply.add("contributionTotals", perDevice);
        return json(reply);
    }

    private Reply details() throws IOException {
        JsonObject details = readJson("details.json").getAsJsonObject();
        details.addProperty("totalDreamers", details.get("totalDreamers").getAsLong() + devices.size());
        long modified = 0;
        long added = 0;
        for (JsonElement news : readJson("news.json").getAsJsonArray()) {
            modified = Math.max(modified, news.getAsJsonObject().get("modtimestamp").getAsLong());
            added = Math.max(added, news.getAsJsonObject().get("timestamp").getAsLong());
        }
        details.addProperty("newsModified", modified);
        details.addProperty("newsAdded", added);
        JsonArray projects = new JsonArray();
        try (Stream<Path> dirs = Files.list(dataDir)) {
            for (Path dir : dirs.sorted().toList()) {
                byte[] file = read(dir.resolve("project.json"));
                if (file == null) {
                    continue;
                }
                String key = dir.getFileName().toString();
                JsonObject project = JsonParser.parseString(withRoot(utf8(file))).getAsJsonObject();
                long total = project.get("totalProblems").getAsLong();
                long completed = project.get("totalCompleted").getAsLong() + contributions.values().stream()
                    .map(m -> m.get(key)).filter(c -> c != null).mapToLong(Contribution::completedCalculations).sum();
                project.addProperty("project", key);
                project.addProperty("totalCompleted", completed);
                project.addProperty("percentageCompleted", total > 0 ? Math.min(100f, 100f * completed / total) : 0f);
                projects.add(project);
            }
        }
        details.add("projects", projects);
        return json(details);
    }

    private Reply putUser(String provider, String userId, JsonObject payload) {
        String key = provider + "/" + userId;
        Set<String> deviceIds = new LinkedHashSet<>();
        if (users.containsKey(key)) {
            deviceIds.addAll(users.get(key).deviceIds);
        }
        deviceIds.add(payload.get("deviceId").getAsString());
        String displayName = payload.has("displayName") ? payload.get("displayName").getAsString()
            : users.containsKey(key) ? users.get(key).displayName : null;
        users.put(key, new User(provider, userId, displayName, Set.copyOf(deviceIds)));
        return json(GSON.toJsonTree(users.get(key)));
    }

    /** Unlinks the device from the user; a user left without devices is removed. */
    private Reply deleteUser(String key, String deviceId) {
        User user = users.remove(key);
        if (user != null) {
            Set<String> left = new LinkedHashSet<>(user.deviceIds);
            left.remove(deviceId);
            if (!left.isEmpty()) {
                users.put(key, new User(user.provider, user.userId, user.displayName, Set.copyOf(left)));
            }
        }
        return json(obj("removed", key + "/" + deviceId));
    }

    /**
     * <project>Packages hands out the project's package files in turn, <project>Dataset<package> the
     * dataset files named <package>_..., or all the project's datasets when none is named so.
     */
    private Reply queue(String project, String queue) throws IOException {
        String message = queued.containsKey(queue) ? queued.get(queue).poll() : null;
        if (message == null) {
            List<String> names = List.of();
            if (queue.equals(project + "Packages")) {
                names = files(project, "packages");
            } else if (queue.startsWith(project + "Dataset")) {
                String packageName = queue.substring((project + "Dataset").length());
                names = files(project, "datasets");
                List<String> own = names.stream().filter(n -> n.startsWith(packageName + "_")).toList();
                names = own.isEmpty() ? names : own;
            }
            if (names.isEmpty()) {
                return notFound(queue);
            }
            int turn = turns.merge(queue, 1, Integer::sum) - 1;
            message = names.get(turn % names.size());
        }
        String receipt = UUID.randomUUID().toString();
        messages.add(new Message(queue, message, receipt));
        JsonObject reply = obj("message", message);
        reply.addProperty("minCalcDurSec", minCalcDurSec);
        reply.addProperty("receiptHandle", receipt);
        return json(reply);
    }

    /** Names of a project's packages or datasets: the added ones and those of the data directory. */
    private List<String> files(String project, String kind) throws IOException {
        Set<String> names = new TreeSet<>();
        String prefix = project + "/" + kind + "/";
        addedFiles.keySet().stream().filter(k -> k.startsWith(prefix)).forEach(k -> names.add(k.substring(prefix.length())));
        Path dir = dataDir.resolve(project).resolve(kind);
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                list.forEach(p -> names.add(p.getFileName().toString()));
            }
        }
        return new ArrayList<>(names);
    }

    private byte[] file(String project, String kind, String name) throws IOException {
        byte[] added = addedFiles.get(project + "/" + kind + "/" + name);
        return added != null ? added : read(dataDir.resolve(project).resolve(kind).resolve(name));
    }

    // ---- API key: Base64 of salt[8] + AES/CBC/PKCS5Padding, key and IV from PBKDF2WithHmacSHA1

    static String encrypt(String plain, String password) {
        try {
            byte[] salt = new byte[8];
            new SecureRandom().nextBytes(salt);
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 50, (32 + 16) * 8);
            byte[] keyAndIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(keyAndIv, 0, 32), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(keyAndIv, 32, 48)));
            byte[] cipherText = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(salt, salt.length + cipherText.length);
            System.arraycopy(cipherText, 0, out, salt.length, cipherText.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers

    private JsonElement readJson(String name) throws IOException {
        byte[] file = read(dataDir.resolve(name));
        if (file == null) {
            throw new IOException("Missing data file " + dataDir.resolve(name));
        }
        return JsonParser.parseString(withRoot(utf8(file)));
    }

    /** Data files write this server's root URL as ${server}. */
    private String withRoot(String text) {
        return text.replace("${server}", root());
    }

    private static byte[] read(Path file) throws IOException {
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static JsonObject obj(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Reply json(JsonElement element) {
        return text(200, "application/json; charset=utf-8", GSON.toJson(element));
    }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound(String what) {
        return text(404, "text/plain", "Not found: " + what);
    }
}
