// Stand-in for the app's REST server, which can't be had here: a small HTTP server on 127.0.0.1 (free port)
// serving the endpoints of unnamed.ApiService2 and unnamed.ApiService with the same paths, JSON keys,
// {"data": ...} wrappers, Bearer tokens and {"message": ...} errors. Its data lives in memory (Store),
// starting from seed.json. start() returns the base URL the app's base URL setting points at.
package dk.torvador.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dk.torvador.server.Store.Comment;
import dk.torvador.server.Store.Like;
import dk.torvador.server.Store.Media;
import dk.torvador.server.Store.Mission;
import dk.torvador.server.Store.Post;
import dk.torvador.server.Store.User;

import static dk.torvador.server.Store.arr;
import static dk.torvador.server.Store.o;

public final class RestServer {
    private static final int PAGE = 20;
    private static final List<String> STATUSES = List.of("new", "registered", "fixed", "skipped");
    private static HttpServer server;
    private static RestServer instance;

    private final Store store = new Store();
    private String base;

    /** Starts a fresh server with the seed data and returns its base URL, e.g. http://127.0.0.1:PORT/api/. */
    public static synchronized String start() {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        instance = new RestServer();
        instance.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        instance.store.base = instance.base;
        server.createContext("/api/", instance::handle);
        server.start();
        return instance.base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        instance = null;
    }

    public static void main(String[] args) {
        System.out.println("REST server stand-in at " + start());
    }

    /** What the server keeps of a registered device (device/register's keys, user_id, logged_out), or null. */
    public static synchronized JsonObject device(String udid) {
        synchronized (instance.store) {
            JsonObject device = instance.store.devices.get(udid);
            return device == null ? null : device.deepCopy();
        }
    }

    /** An error answer: the status code and the {"message": ...} body. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Part {
        String filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request: its path groups, JSON body or multipart parts, query and the signed-in user. */
    private final class Req {
        final String method, path;
        final HttpExchange ex;
        JsonObject body = new JsonObject();
        Map<String, Part> parts = new LinkedHashMap<>();
        Map<String, String> query = new HashMap<>();
        String[] g;
        String token;
        User me;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring("/api/".length());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parts = multipart(type, raw);
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        /** Matches method and path; '#' stands for a numeric path segment, '*' for any segment. */
        boolean at(String m, String pattern) {
            if (!method.equals(m)) return false;
            Matcher x = Pattern.compile(pattern.replace("#", "(\\d+)").replace("*", "([^/]+)")).matcher(path);
            if (!x.matches()) return false;
            g = new String[x.groupCount()];
            for (int i = 0; i < g.length; i++) g[i] = x.group(i + 1);
            return true;
        }

        long id(int i) {
            return Long.parseLong(g[i]);
        }

        String str(String key) {
            if (!parts.isEmpty()) return parts.containsKey(key) ? parts.get(key).text() : null;
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Long lng(String key) {
            String s = str(key);
            return s == null || s.isEmpty() ? null : Long.valueOf(s);
        }

        List<Long> ids(String key) {
            JsonElement e = body.get(key);
            List<Long> list = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsLong());
            return list;
        }

        void admin() {
            if (!Store.isAdmin(me)) throw new Fail(403, "Only site admins may do this");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        synchronized (store) {
            try {
                Req r = new Req(ex);
                if (r.at("GET", "files/*")) {
                    Store.FileData f = store.files.get(r.g[0]);
                    if (f == null) throw new Fail(404, "No such file");
                    ex.getResponseHeaders().set("Content-Type", f.contentType);
                    ex.sendResponseHeaders(200, f.bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(f.bytes);
                    }
                    return;
                }
                if (!r.path.equals("login") && !r.path.equals("translate")) {
                    String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                    r.token = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
                    Long uid = store.tokens.get(r.token);
                    if (uid == null || !store.users.containsKey(uid)) throw new Fail(401, "Unauthenticated");
                    r.me = store.users.get(uid);
                }
                JsonElement data = route(r);
                answer = data == null ? new JsonObject() : o("data", data);
            } catch (Fail f) {
                code = f.code;
                answer = o("message", f.getMessage());
            } catch (RuntimeException e) {
                code = 400;
                answer = o("message", "Bad request: " + e);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves one endpoint. Returns the value for {"data": ...}, or null for an empty answer. */
    private JsonElement route(Req r) {
        Store s = store;
        User me = r.me;
        // ---- auth and session
        if (r.at("POST", "login")) {
            String username = r.str("username"), password = r.str("password");
            User u = s.users.values().stream().filter(x -> x.username.equalsIgnoreCase(String.valueOf(username)))
                    .findFirst().orElse(null);
            if (u == null || !u.password.equals(password)) throw new Fail(422, "Wrong username or password");
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, u.id);
            return o("token", token, "user", s.user(u));
        }
        if (r.at("POST", "logout")) {
            s.tokens.remove(r.token);
            JsonObject device = s.devices.get(r.str("udid"));
            if (device != null) device.addProperty("logged_out", true);
            return null;
        }
        if (r.at("POST", "user/#/change-password")) {
            User u = user(r.id(0));
            if (u != me && !Store.isAdmin(me)) throw new Fail(403, "You may only change your own password");
            String password = r.str("password");
            if (password == null || password.length() < 6) throw new Fail(422, "The password must have at least 6 characters");
            if (!password.equals(r.str("password_confirmation"))) throw new Fail(422, "The passwords don't match");
            u.password = password;
            return s.user(u);
        }
        if (r.at("POST", "user/start-app")) {
            s.starts.merge(me.id, 1, Integer::sum);
            s.award(me.id, "start_app", null);
            return null;
        }
        if (r.at("POST", "device/register")) {
            JsonObject device = r.body.deepCopy();
            device.addProperty("user_id", me.id);
            device.addProperty("logged_out", false);
            s.devices.remove(r.str("udid"));
            s.devices.put(r.str("udid"), device);
            return null;
        }
        // ---- users
        if (r.at("GET", "user/profile")) return s.user(me);
        if (r.at("GET", "user/#")) return s.user(user(r.id(0)));
        if (r.at("POST", "user/get-bulk")) {
            return arr(r.ids("ids").stream().filter(s.users::containsKey).map(s.users::get).collect(Collectors.toList()), s::user);
        }
        if (r.at("POST", "user/search")) return arr(findUsers(r.str("query"), 0), s::shortUser);
        if (r.at("POST", "user/list-search")) {
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            return o("data", arr(findUsers(r.query.get("query"), page), s::shortUser));
        }
        if (r.at("POST", "user/upload-avatar")) {
            me.avatar = save(r, "file", me.id);
            return new com.google.gson.JsonPrimitive(me.avatar);
        }
        if (r.at("DELETE", "user/delete-avatar")) {
            me.avatar = null;
            return null;
        }
        if (r.at("POST", "user/#/report")) {
            User u = user(r.id(0));
            for (User admin : s.adminsOf(null)) {
                s.message(admin.id, me.id, "User reported", me.name + " reported " + u.name + " (id " + u.id + ")");
            }
            return null;
        }
        if (r.at("POST", "user/#/generate-password")) {
            r.admin();
            User u = user(r.id(0));
            u.password = UUID.randomUUID().toString().substring(0, 8);
            s.message(u.id, me.id, "New password", me.name + " set a new password for your account");
            return new com.google.gson.JsonPrimitive(u.password);
        }
        if (r.at("GET", "user/locations")) return arr(me.locations, s::location);
        if (r.at("POST", "user/scoreboard")) {
            Long location = r.lng("location");
            if (location == null && r.lng("organisation") == null) throw new Fail(422, "Give an organisation or a location");
            return arr(s.ranking(location), s::shortUser);
        }
        // ---- feed and posts
        if (r.at("POST", "feed")) {
            String status = r.str("status");
            Long userId = r.lng("user_id"), last = r.lng("last_issue");
            List<Long> sites = r.ids("sites");
            boolean missionOnly = Boolean.TRUE.toString().equals(r.str("mission_participant"));
            List<Post> issues = page(s.posts.values(), last, p -> p.id, p -> (status == null || status.equals(p.status))
                    && (userId == null || p.userId == userId) && (sites.isEmpty() || sites.contains(p.locationId))
                    && (!missionOnly || p.missionId != null));
            Predicate<Mission> inSites = m -> sites.isEmpty() || sites.contains(m.locationId);
            return o("issues", arr(issues, p -> s.post(p, me)),
                    "missions", arr(missions(m -> inSites.test(m) && "active".equals(s.missionStatus(m))), m -> s.mission(m, me)),
                    "winners", arr(missions(m -> inSites.test(m) && m.winId != 0), m -> s.mission(m, me)));
        }
        if (r.at("POST", "issues")) {
            Long userId = r.lng("user_id"), limit = r.lng("limit");
            boolean missionOnly = Boolean.TRUE.toString().equals(r.str("mission_participant"));
            return arr(desc(s.posts.values()).filter(p -> (userId == null || p.userId == userId) && (!missionOnly || p.missionId != null))
                    .limit(limit == null ? PAGE : limit).collect(Collectors.toList()), p -> s.post(p, me));
        }
        if (r.at("POST", "issue/create")) {
            Post p = new Post();
            p.id = s.newId();
            p.userId = me.id;
            p.text = r.str("text");
            p.created = p.updated = Store.now();
            for (long c : r.ids("contents")) {
                if (!s.media.containsKey(c)) throw new Fail(422, "Unknown content " + c);
                p.contents.add(c);
            }
            p.missionId = r.lng("mission_id");
            if (p.missionId != null) mission(p.missionId);
            p.locationId = r.lng("location_id");
            if (p.locationId == null) p.locationId = p.missionId != null ? s.missions.get(p.missionId).locationId
                    : me.locations.isEmpty() ? null : me.locations.get(0);
            s.posts.put(p.id, p);
            s.award(me.id, "create_issue", null);
            for (long tagged : Store.mentions(p.text)) {
                s.notify(tagged, me.id, "mention_event", "Mention", me.name + " mentioned you in a post", p.id, me.id);
            }
            return s.post(p, me);
        }
        if (r.at("GET", "issue/#")) return s.post(post(r.id(0)), me);
        if (r.at("PATCH", "issue/#/update")) {
            Post p = own(r, post(r.id(0)).userId, post(r.id(0)));
            List<Long> before = Store.mentions(p.text);
            p.text = r.str("text");
            p.updated = Store.now();
            for (long tagged : Store.mentions(p.text)) {
                if (!before.contains(tagged)) s.notify(tagged, me.id, "mention_event", "Mention", me.name + " mentioned you in a post", p.id, me.id);
            }
            return s.post(p, me);
        }
        if (r.at("DELETE", "issue/#/delete")) {
            Post p = own(r, post(r.id(0)).userId, post(r.id(0)));
            s.posts.remove(p.id);
            s.comments.values().removeIf(c -> c.issueId == p.id);
            s.likes.values().removeIf(l -> l.issueId == p.id);
            return null;
        }
        if (r.at("POST", "issue/#/report")) {
            Post p = post(r.id(0));
            p.reports++;
            for (User admin : s.adminsOf(p.locationId)) {
                s.message(admin.id, me.id, "Post reported", me.name + " reported post " + p.id + ": " + p.text);
            }
            return null;
        }
        if (r.at("POST", "issue/#/change-status")) {
            r.admin();
            Post p = post(r.id(0));
            String status = r.str("status");
            if (!STATUSES.contains(status)) throw new Fail(422, "Unknown status " + status);
            setStatus(p, status, me);
            return s.post(p, me);
        }
        if (r.at("POST", "issue/#/register")) {
            r.admin();
            Post p = post(r.id(0));
            Long classId = r.lng("class_id"), categoryId = r.lng("category_id");
            if (classId == null || s.seedItem("classes", classId) == null) throw new Fail(422, "Choose a class");
            if (categoryId == null || s.seedItem("categories", categoryId) == null) throw new Fail(422, "Choose a category");
            p.classId = classId;
            p.categoryId = categoryId;
            setStatus(p, "registered", me);
            return s.post(p, me);
        }
        if (r.at("POST", "issue/classes")) return named("classes", r);
        if (r.at("POST", "issue/categories")) return named("categories", r);
        if (r.at("POST", "issue/#/like")) {
            Post p = post(r.id(0));
            boolean state = r.body.has("state") && r.body.get("state").getAsBoolean();
            boolean liked = s.likes.values().stream().anyMatch(l -> l.issueId == p.id && l.userId == me.id);
            if (state && !liked) {
                Like l = new Like();
                l.id = s.newId();
                l.issueId = p.id;
                l.userId = me.id;
                l.created = Store.now();
                s.likes.put(l.id, l);
                if (p.userId != me.id) s.award(p.userId, "receive_like", null);
                s.notify(p.userId, me.id, "like_event", "New like", me.name + " liked your post", p.id, me.id);
            } else if (!state) {
                s.likes.values().removeIf(l -> l.issueId == p.id && l.userId == me.id);
            }
            return s.post(p, me);
        }
        if (r.at("POST", "issue/#/like/list")) {
            long id = post(r.id(0)).id;
            return arr(page(s.likes.values(), r.lng("last_like"), l -> l.id, l -> l.issueId == id),
                    l -> o("id", l.id, "issue_id", l.issueId, "created_at", l.created, "user", s.shortUser(l.userId)));
        }
        if (r.at("POST", "issue/#/comment/list")) {
            long id = post(r.id(0)).id;
            Long last = r.lng("last_comment"); // oldest first, the page after the last comment shown, as the thread reads
            return arr(s.comments.values().stream().filter(c -> c.issueId == id && (last == null || c.id > last)).limit(PAGE).collect(Collectors.toList()), s::comment);
        }
        if (r.at("POST", "issue/#/comment/create")) {
            Post p = post(r.id(0));
            String text = r.str("text");
            if (text == null || text.isBlank()) throw new Fail(422, "The comment is empty");
            Comment c = new Comment();
            c.id = s.newId();
            c.issueId = p.id;
            c.userId = me.id;
            c.text = text;
            c.created = c.updated = Store.now();
            s.comments.put(c.id, c);
            s.award(me.id, "comment", null);
            s.notify(p.userId, me.id, "comment_event", "New comment", me.name + " commented on your post", p.id, c.id);
            for (long tagged : Store.mentions(text)) {
                s.notify(tagged, me.id, "mention_comment_event", "Mention", me.name + " mentioned you in a comment", p.id, c.id);
            }
            return s.comment(c);
        }
        if (r.at("DELETE", "issue/#/comment/#/delete")) {
            Post p = post(r.id(0));
            Comment c = s.comments.get(r.id(1));
            if (c == null || c.issueId != p.id) throw new Fail(404, "No such comment");
            if (c.userId != me.id && p.userId != me.id && !Store.isAdmin(me)) throw new Fail(403, "Not your comment");
            s.comments.remove(c.id);
            return null;
        }
        if (r.at("POST", "translate")) {
            String lang = r.str("lang");
            return new com.google.gson.JsonPrimitive("[" + (lang == null ? "en" : lang) + "] " + r.str("text"));
        }
        if (r.at("POST", "content/upload")) {
            Media m = new Media();
            m.id = s.newId();
            m.userId = me.id;
            m.url = save(r, "file", me.id);
            String type = r.parts.get("file").contentType;
            m.type = type != null && type.startsWith("video") ? "video" : "picture";
            s.media.put(m.id, m);
            return s.media(m);
        }
        if (r.at("DELETE", "content/#/delete")) {
            Media m = s.media.get(r.id(0));
            if (m == null) throw new Fail(404, "No such content");
            own(r, m.userId, m);
            s.media.remove(m.id);
            s.files.remove(m.url.substring(m.url.lastIndexOf('/') + 1));
            return null;
        }
        // ---- missions
        if (r.at("GET", "mission/#")) return s.mission(mission(r.id(0)), me);
        if (r.at("POST", "admin/missions")) {
            r.admin();
            String status = r.str("completed_status");
            List<Long> sites = r.ids("sites");
            return arr(page(s.missions.values(), r.lng("last_mission"), m -> m.id, m -> (status == null || status.equals(s.missionStatus(m)))
                    && (sites.isEmpty() || sites.contains(m.locationId))), m -> s.mission(m, me));
        }
        if (r.at("POST", "admin/mission/save")) {
            r.admin();
            Long id = r.lng("id");
            if (id != null) return arr(List.of(saveMission(r, mission(id))), m -> s.mission(m, me));
            List<Long> locations = new ArrayList<>();
            for (int i = 0; r.parts.containsKey("locations[" + i + "]"); i++) locations.add(r.lng("locations[" + i + "]"));
            if (locations.isEmpty()) locations.add(null);
            List<Mission> created = new ArrayList<>();
            for (Long location : locations) {
                Mission m = new Mission();
                m.id = s.newId();
                m.creatorId = me.id;
                m.locationId = location;
                m.created = Store.now();
                saveMission(r, m);
                s.missions.put(m.id, m);
                created.add(m);
                for (User u : s.users.values()) {
                    if (location == null || u.locations.contains(location)) {
                        s.notify(u.id, me.id, "mission_launched_event", "New mission", m.name, m.id, me.id);
                    }
                }
            }
            return arr(created, m -> s.mission(m, me));
        }
        if (r.at("POST", "admin/mission/#/update")) {
            r.admin();
            return s.mission(saveMission(r, mission(r.id(0))), me);
        }
        if (r.at("DELETE", "admin/mission/#/delete")) {
            r.admin();
            s.missions.remove(mission(r.id(0)).id);
            s.posts.values().forEach(p -> p.missionId = s.missions.containsKey(p.missionId) ? p.missionId : null);
            return null;
        }
        if (r.at("GET", "admin/mission/#/issues")) {
            r.admin();
            long id = mission(r.id(0)).id;
            return arr(desc(s.posts.values()).filter(p -> p.missionId != null && p.missionId == id).collect(Collectors.toList()), p -> s.post(p, me));
        }
        if (r.at("POST", "admin/mission/#/set-winners")) {
            r.admin();
            Mission m = mission(r.id(0));
            List<Long> winners = r.ids("issues");
            for (long w : winners) {
                if (!s.posts.containsKey(w) || !Long.valueOf(m.id).equals(s.posts.get(w).missionId)) {
                    throw new Fail(422, "Post " + w + " is not part of this mission");
                }
            }
            m.winners = winners;
            m.winId = s.newId();
            m.winAt = m.updated = Store.now();
            for (long w : winners) {
                Post p = s.posts.get(w);
                s.award(p.userId, "mission_win", m.points);
                s.notify(p.userId, me.id, "mission_winner_event", "Mission won", "Your post won " + m.name, m.id, p.id);
            }
            return null;
        }
        // ---- gamification
        if (r.at("GET", "achievements")) return s.achievements(me);
        if (r.at("GET", "achievement/user/#")) return s.achievements(user(r.id(0)));
        if (r.at("GET", "levels")) return arr(s.seedList("levels"), l -> s.level(l.get("xp_limit").getAsLong(), false));
        if (r.at("POST", "activities")) {
            return arr(page(s.entries.values(), r.lng("last_activity"), e -> e.id, e -> e.userId == me.id), s::entry);
        }
        if (r.at("POST", "activity/view-all")) {
            s.entries.values().stream().filter(e -> e.userId == me.id).forEach(e -> e.viewed = true);
            return null;
        }
        // ---- notifications, messages, settings
        if (r.at("POST", "notifications")) {
            Long last = r.lng("last_updated_at");
            return arr(s.notes.values().stream().filter(n -> n.userId == me.id && (last == null || n.date < last))
                    .sorted((a, b) -> Long.compare(b.date, a.date)).map(n -> s.note(n, me)).filter(n -> n != null)
                    .limit(PAGE).collect(Collectors.toList()), n -> n);
        }
        if (r.at("GET", "notification/unviewed-count")) {
            return new com.google.gson.JsonPrimitive(s.notes.values().stream().filter(n -> n.userId == me.id && !n.viewed).count());
        }
        if (r.at("POST", "notification/view-all")) {
            s.notes.values().stream().filter(n -> n.userId == me.id).forEach(n -> n.viewed = true);
            return null;
        }
        if (r.at("POST", "messages")) {
            return arr(page(s.messages.values(), r.lng("last_message"), m -> m.id, m -> m.userId == me.id), s::message);
        }
        if (r.at("POST", "message/read-all")) {
            s.messages.values().stream().filter(m -> m.userId == me.id).forEach(m -> m.read = true);
            return null;
        }
        if (r.at("GET", "settings/*")) {
            Map<String, String> device = deviceSettings(r.g[0]);
            JsonArray settings = new JsonArray();
            int i = 0;
            for (Map.Entry<String, String> e : device.entrySet()) settings.add(o("id", ++i, "name", e.getKey(), "value", e.getValue()));
            JsonArray toggles = new JsonArray();
            i = 0;
            for (Map.Entry<String, Boolean> e : pushes(me, r.g[0]).entrySet()) toggles.add(o("id", ++i, "name", e.getKey(), "enabled", e.getValue()));
            return o("pushes", toggles, "device", settings);
        }
        if (r.at("POST", "settings/set")) {
            Map<String, String> device = deviceSettings(r.str("udid"));
            String name = r.str("name"), value = r.str("value");
            if (!device.containsKey(name)) throw new Fail(422, "Unknown setting " + name);
            if (!"on".equals(value) && !"off".equals(value)) throw new Fail(422, "A setting is on or off");
            device.put(name, value);
            return o("id", new ArrayList<>(device.keySet()).indexOf(name) + 1, "name", name, "value", value);
        }
        if (r.at("POST", "settings/set-push")) {
            Map<String, Boolean> toggles = pushes(me, null);
            String name = r.str("name");
            if (!toggles.containsKey(name)) throw new Fail(422, "Unknown push " + name);
            toggles.put(name, r.body.has("state") && r.body.get("state").getAsBoolean());
            return o("id", new ArrayList<>(toggles.keySet()).indexOf(name) + 1, "name", name, "enabled", toggles.get(name));
        }
        // ---- chat support
        if (r.at("POST", "chat/generate-token")) return o("token", "chat:" + me.id);
        if (r.at("POST", "chat/upload-content")) {
            return o("original_url", save(r, "file", me.id), "thumb_url", r.parts.containsKey("thumbnail") ? save(r, "thumbnail", me.id) : null);
        }
        throw new Fail(404, "No endpoint " + r.method + " " + r.path);
    }

    // ---- helpers of route

    private User user(long id) {
        User u = store.users.get(id);
        if (u == null) throw new Fail(404, "No such user");
        return u;
    }

    private Post post(long id) {
        Post p = store.posts.get(id);
        if (p == null) throw new Fail(404, "No such post");
        return p;
    }

    private Mission mission(long id) {
        Mission m = store.missions.get(id);
        if (m == null) throw new Fail(404, "No such mission");
        return m;
    }

    /** The thing, when the signed-in user owns it or is an admin. */
    private static <T> T own(Req r, long ownerId, T thing) {
        if (r.me.id != ownerId && !Store.isAdmin(r.me)) throw new Fail(403, "Only its author or an admin may do this");
        return thing;
    }

    private static <T> Stream<T> desc(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        java.util.Collections.reverse(list);
        return list.stream();
    }

    /** Newest first, after the cursor (the id of the last item shown), one page. */
    private static <T> List<T> page(java.util.Collection<T> items, Long last, java.util.function.ToLongFunction<T> id, Predicate<T> filter) {
        return desc(items).filter(t -> (last == null || id.applyAsLong(t) < last) && filter.test(t)).limit(PAGE).collect(Collectors.toList());
    }

    private List<Mission> missions(Predicate<Mission> filter) {
        return desc(store.missions.values()).filter(filter).collect(Collectors.toList());
    }

    private List<User> findUsers(String query, int page) {
        String q = query == null ? "" : query.toLowerCase();
        List<User> found = store.users.values().stream()
                .filter(u -> u.name.toLowerCase().contains(q) || u.username.toLowerCase().contains(q)).collect(Collectors.toList());
        if (page < 1) return found;
        return found.stream().skip((long) (page - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    private JsonArray named(String list, Req r) {
        String name = r.str("name");
        Long page = r.lng("page");
        return arr(store.seedList(list).stream()
                .filter(x -> name == null || x.get("name").getAsString().toLowerCase().contains(name.toLowerCase()))
                .skip((page == null || page < 1 ? 0 : page - 1) * PAGE).limit(PAGE).collect(Collectors.toList()), x -> x);
    }

    private void setStatus(Post p, String status, User me) {
        if (status.equals(p.status)) return;
        p.status = status;
        p.updated = Store.now();
        if ("fixed".equals(status)) store.award(p.userId, "issue_fixed", null);
        if (!"new".equals(status)) {
            store.notify(p.userId, me.id, status + "_issue_event", "Status changed", me.name + " marked your post " + status, p.id, me.id);
        }
    }

    private Mission saveMission(Req r, Mission m) {
        if (r.str("name") != null) m.name = r.str("name");
        if (r.str("description") != null) m.description = r.str("description");
        if (r.lng("points") != null) m.points = r.lng("points");
        if (r.str("start_date") != null) m.startDate = r.str("start_date");
        if (r.str("end_date") != null) m.endDate = r.str("end_date");
        if (m.name == null || m.startDate == null || m.endDate == null) throw new Fail(422, "A mission needs a name, a start and an end date");
        java.time.LocalDate.parse(m.startDate);
        java.time.LocalDate.parse(m.endDate);
        if (r.parts.containsKey("image_file")) m.imageUrl = save(r, "image_file", r.me.id);
        m.updated = Store.now();
        return m;
    }

    private Map<String, String> deviceSettings(String udid) {
        return store.deviceSettings.computeIfAbsent(udid, k -> {
            Map<String, String> m = new LinkedHashMap<>();
            store.seed.getAsJsonObject("device_settings").entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
            return m;
        });
    }

    /**
     * The push toggles of a device of the user: the given one, or with none given (settings/set-push names
     * none) the one the user registered last; a user without a registered device keeps one set.
     */
    private Map<String, Boolean> pushes(User u, String udid) {
        String key = "user:" + u.id;
        for (Map.Entry<String, JsonObject> d : store.devices.entrySet()) {
            JsonObject device = d.getValue();
            if (device.get("user_id").getAsLong() == u.id && !device.get("logged_out").getAsBoolean()
                    && (udid == null || udid.equals(d.getKey()))) key = d.getKey();
        }
        return store.pushes.computeIfAbsent(key, k -> {
            Map<String, Boolean> m = new LinkedHashMap<>();
            store.seed.getAsJsonArray("pushes").forEach(e -> m.put(e.getAsString(), true));
            return m;
        });
    }

    /** Keeps the bytes of an uploaded part and returns the URL this server serves them at. */
    private String save(Req r, String partName, long userId) {
        Part p = r.parts.get(partName);
        if (p == null || p.data.length == 0) throw new Fail(422, "The upload has no " + partName);
        Store.FileData f = new Store.FileData();
        f.contentType = p.contentType == null ? "application/octet-stream" : p.contentType;
        f.bytes = p.data;
        String name = userId + "-" + store.newId() + "-" + (p.filename == null ? partName : p.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        store.files.put(name, f);
        return base + "files/" + name;
    }

    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) throw new Fail(400, "Multipart without boundary");
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (file.find()) part.filename = file.group(1);
            if (type.find()) part.contentType = type.group(1);
            if (name.find()) parts.put(name.group(1), part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
