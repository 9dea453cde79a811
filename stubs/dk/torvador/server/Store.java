// Stand-in for the app's REST server (see RestServer): its in-memory data, started from seed.json,
// and the JSON views of that data under the keys the app's models read.
package dk.torvador.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Set<String> ADMIN_ROLES = Set.of("site_admin", "super_admin", "client_admin");
    private static final Pattern MENTION = Pattern.compile("\\[id:(\\d+)]");

    static final class User {
        long id;
        String username, password, name, email, avatar, role;
        List<Long> locations = new ArrayList<>();
    }

    static final class Post {
        long id, userId, created, updated;
        String text, lang = "en", status = "new";
        List<Long> contents = new ArrayList<>();
        Long missionId, locationId, classId, categoryId;
        int reports;
    }

    static final class Like {
        long id, issueId, userId, created;
    }

    static final class Comment {
        long id, issueId, userId, created, updated;
        String text;
    }

    static final class Media {
        long id, userId;
        String type, url;
    }

    static final class FileData {
        String contentType;
        byte[] bytes;
    }

    static final class Mission {
        long id, creatorId, points, created, updated, winId, winAt;
        String name, description, imageUrl, startDate, endDate;
        Long locationId;
        List<Long> winners = new ArrayList<>();
    }

    static final class Entry {
        long id, userId, activityId, points, created;
        boolean viewed;
    }

    static final class Note {
        long id, userId, objectId, created, date;
        String key, name, text;
        List<Long> subjects = new ArrayList<>();
        boolean viewed;
    }

    static final class Msg {
        long id, userId, senderId, created;
        String subject, body;
        boolean read;
    }

    final JsonObject seed;
    final long startedAt = now();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Post> posts = new TreeMap<>();
    final Map<Long, Like> likes = new TreeMap<>();
    final Map<Long, Comment> comments = new TreeMap<>();
    final Map<Long, Media> media = new HashMap<>();
    final Map<String, FileData> files = new HashMap<>();
    final Map<Long, Mission> missions = new TreeMap<>();
    final Map<Long, Entry> entries = new TreeMap<>();
    final Map<Long, Note> notes = new TreeMap<>();
    final Map<Long, Msg> messages = new TreeMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Map<String, String>> deviceSettings = new HashMap<>();
    final Map<String, Map<String, Boolean>> pushes = new HashMap<>();
    final Map<Long, Integer> starts = new HashMap<>();
    private long nextId = 1000;
    private long lastNoteDate;
    /** The URL this server serves its files under (RestServer sets it), for the seed's pictures. */
    String base = "";

    Store() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                Store.class.getResourceAsStream("seed.json"), "seed.json not on the class path"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("missions")) {
            JsonObject o = e.getAsJsonObject();
            Mission m = GSON.fromJson(o, Mission.class);
            m.startDate = o.get("start_date").getAsString();
            m.endDate = o.get("end_date").getAsString();
            m.locationId = o.get("location").getAsLong();
            m.creatorId = o.get("creator").getAsLong();
            m.created = m.updated = startedAt;
            missions.put(m.id, m);
        }
        // The seed's pictures (files/NAME beside seed.json) are served like uploads.
        for (String list : List.of("levels", "activities", "achievements")) {
            for (JsonObject o : seedList(list)) {
                for (String key : List.of("image_url", "image_inactive_url")) {
                    if (o.has(key)) files.computeIfAbsent(o.get(key).getAsString(), Store::seedFile);
                }
            }
        }
    }

    private static FileData seedFile(String name) {
        try (java.io.InputStream in = Objects.requireNonNull(Store.class.getResourceAsStream("files/" + name), name)) {
            FileData f = new FileData();
            f.contentType = "image/png";
            f.bytes = in.readAllBytes();
            return f;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seed entry's picture as the URL it is served at, or null when it has none. */
    JsonElement picture(JsonObject o, String key) {
        return o.has(key) ? new JsonPrimitive(base + "files/" + o.get(key).getAsString()) : JsonNull.INSTANCE;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    long newId() {
        return ++nextId;
    }

    static boolean isAdmin(User u) {
        return ADMIN_ROLES.contains(u.role);
    }

    List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject seedItem(String name, long id) {
        return seedList(name).stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    // ---- gamification: points come from activity entries; levels and achievements follow them

    /** Records the activity bound to event for the user; a daily activity counts once a day. */
    void award(long userId, String event, Long points) {
        for (JsonObject a : seedList("activities")) {
            if (!event.equals(a.get("event").getAsString())) continue;
            long activityId = a.get("id").getAsLong();
            if ("daily".equals(a.get("frequency").getAsString()) && entries.values().stream().anyMatch(
                    e -> e.userId == userId && e.activityId == activityId && day(e.created).equals(day(now())))) {
                return;
            }
            Entry e = new Entry();
            e.id = newId();
            e.userId = userId;
            e.activityId = activityId;
            e.points = points != null ? points : a.get("points").getAsLong();
            e.created = now();
            entries.put(e.id, e);
        }
    }

    private static LocalDate day(long epochSeconds) {
        return LocalDate.ofEpochDay(Math.floorDiv(epochSeconds, 86400));
    }

    long points(long userId) {
        return entries.values().stream().filter(e -> e.userId == userId).mapToLong(e -> e.points).sum();
    }

    long monthPoints(long userId) {
        LocalDate today = day(now());
        return entries.values().stream().filter(e -> e.userId == userId && day(e.created).getMonth() == today.getMonth()
                && day(e.created).getYear() == today.getYear()).mapToLong(e -> e.points).sum();
    }

    /** Users ranked by points, best first; location null ranks the whole organisation. */
    List<User> ranking(Long locationId) {
        return users.values().stream().filter(u -> locationId == null || u.locations.contains(locationId))
                .sorted((a, b) -> Long.compare(points(b.id), points(a.id))).collect(Collectors.toList());
    }

    private boolean first(User u, Long locationId) {
        List<User> r = ranking(locationId);
        return !r.isEmpty() && r.get(0) == u && points(u.id) > 0;
    }

    JsonObject counters(User u) {
        long likesGot = likes.values().stream().filter(l -> posts.containsKey(l.issueId) && posts.get(l.issueId).userId == u.id).count();
        return o("id", u.id, "likes", likesGot,
                "comments", comments.values().stream().filter(c -> c.userId == u.id).count(),
                "issues", countPosts(p -> p.userId == u.id),
                "fixed_issues", countPosts(p -> p.userId == u.id && "fixed".equals(p.status)),
                "registered_issues", countPosts(p -> p.userId == u.id && "registered".equals(p.status)),
                "become_site_first", u.locations.stream().filter(l -> first(u, l)).count(),
                "become_global_first", first(u, null) ? 1 : 0);
    }

    private long countPosts(Predicate<Post> p) {
        return posts.values().stream().filter(p).count();
    }

    JsonObject level(long points, boolean next) {
        JsonObject found = null;
        for (JsonObject l : seedList("levels")) {
            boolean reached = l.get("xp_limit").getAsLong() <= points;
            if (next && !reached) return level(l);
            if (reached) found = l;
        }
        return next ? null : level(found);
    }

    private JsonObject level(JsonObject l) {
        JsonObject copy = l.deepCopy();
        copy.add("image_url", picture(l, "image_url"));
        return copy;
    }

    JsonArray achievements(User u) {
        JsonObject c = counters(u);
        JsonArray list = new JsonArray();
        for (JsonObject a : seedList("achievements")) {
            list.add(o("id", a.get("id"), "name", a.get("name"), "description", a.get("description"), "image_url", picture(a, "image_url"),
                    "image_inactive_url", picture(a, "image_inactive_url"),
                    "is_earned", c.get(a.get("counter").getAsString()).getAsLong() >= a.get("threshold").getAsLong()));
        }
        return list;
    }

    // ---- events that reach other users

    void notify(long userId, long actorId, String key, String name, String text, long objectId, long subject) {
        if (userId == actorId || !users.containsKey(userId)) return;
        Note n = new Note();
        n.id = newId();
        n.userId = userId;
        n.key = key;
        n.name = name;
        n.text = text;
        n.objectId = objectId;
        n.subjects.add(subject);
        n.created = now();
        // strictly increasing, as the app pages notifications by this date
        n.date = lastNoteDate = Math.max(n.created, lastNoteDate + 1);
        notes.put(n.id, n);
    }

    void message(long userId, long senderId, String subject, String body) {
        Msg m = new Msg();
        m.id = newId();
        m.userId = userId;
        m.senderId = senderId;
        m.subject = subject;
        m.body = body;
        m.created = now();
        messages.put(m.id, m);
    }

    List<User> adminsOf(Long locationId) {
        return users.values().stream().filter(u -> isAdmin(u) && (locationId == null || u.locations.contains(locationId)))
                .collect(Collectors.toList());
    }

    static List<Long> mentions(String text) {
        List<Long> ids = new ArrayList<>();
        Matcher m = MENTION.matcher(text == null ? "" : text);
        while (m.find()) {
            long id = Long.parseLong(m.group(1));
            if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    // ---- missions

    String missionStatus(Mission m) {
        if (m.winId != 0) return "closed";
        return m.endDate.compareTo(LocalDate.now(ZoneOffset.UTC).toString()) < 0 ? "finished" : "active";
    }

    private long keepDate(Mission m) {
        return LocalDate.parse(m.endDate).plusDays(3).toEpochDay() * 86400;
    }

    // ---- JSON views

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static <T> JsonArray arr(Collection<T> items, java.util.function.Function<T, JsonElement> view) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(view.apply(t));
        return a;
    }

    JsonObject location(long id) {
        JsonObject l = seedItem("locations", id);
        if (l == null) return null;
        JsonObject copy = l.deepCopy();
        copy.addProperty("users_number", users.values().stream().filter(u -> u.locations.contains(id)).count());
        copy.addProperty("created_at", startedAt);
        copy.addProperty("updated_at", startedAt);
        return copy;
    }

    JsonObject organisation() {
        JsonObject copy = seed.getAsJsonObject("organisation").deepCopy();
        copy.addProperty("users_number", users.size());
        copy.addProperty("created_at", startedAt);
        copy.addProperty("updated_at", startedAt);
        return copy;
    }

    JsonObject shortUser(User u) {
        long points = points(u.id);
        return o("id", u.id, "name", u.name, "level", level(points, false), "points", points,
                "month_points", monthPoints(u.id), "avatar", u.avatar);
    }

    JsonObject shortUser(long id) {
        return users.containsKey(id) ? shortUser(users.get(id)) : null;
    }

    JsonObject user(User u) {
        long points = points(u.id);
        JsonObject level = level(points, false);
        return o("id", u.id, "username", u.username, "name", u.name, "email", u.email, "avatar", u.avatar,
                "points", points, "role", u.role, "level_id", level.get("id"), "level", level,
                "next_level", level(points, true), "counters", counters(u),
                "locations", arr(u.locations, this::location), "organisation", organisation());
    }

    JsonObject media(Media m) {
        boolean video = "video".equals(m.type);
        return o("id", m.id, "type", m.type, "is_ready", true, "url", m.url, "thumb_url", video ? null : m.url,
                "webm_url", null, "mp4_url", video ? m.url : null);
    }

    JsonObject post(Post p, User viewer) {
        List<Like> postLikes = likes.values().stream().filter(l -> l.issueId == p.id).collect(Collectors.toList());
        List<JsonObject> lastLikes = new ArrayList<>();
        for (int i = postLikes.size() - 1; i >= 0 && lastLikes.size() < 3; i--) lastLikes.add(shortUser(postLikes.get(i).userId));
        Mission m = p.missionId == null ? null : missions.get(p.missionId);
        boolean own = viewer.id == p.userId, admin = isAdmin(viewer);
        return o("id", p.id, "text", p.text, "lang", p.lang, "status", p.status, "priority", 0, "is_ready", true,
                "is_liked", postLikes.stream().anyMatch(l -> l.userId == viewer.id), "likes_count", postLikes.size(),
                "comments_count", comments.values().stream().filter(c -> c.issueId == p.id).count(),
                "created_at", p.created, "updated_at", p.updated,
                "contents", arr(p.contents.stream().filter(media::containsKey).map(media::get).collect(Collectors.toList()), this::media),
                "user", shortUser(p.userId), "last_likes", arr(lastLikes, x -> x),
                "tagged_users", arr(mentions(p.text).stream().filter(users::containsKey).collect(Collectors.toList()), this::shortUser),
                "mission_info", m == null ? null : o("mission_id", m.id, "mission_status", missionStatus(m),
                        "mission_name", m.name, "is_post_win", m.winners.contains(p.id)),
                "permissions", o("update", own || admin, "delete", own || admin, "report", !own),
                "location", p.locationId == null ? null : location(p.locationId));
    }

    JsonObject comment(Comment c) {
        return o("id", c.id, "issue_id", c.issueId, "text", c.text, "lang", "en", "created_at", c.created,
                "updated_at", c.updated, "user", shortUser(c.userId),
                "tagged_users", arr(mentions(c.text).stream().filter(users::containsKey).collect(Collectors.toList()), this::shortUser));
    }

    JsonObject mission(Mission m, User viewer) {
        String status = missionStatus(m);
        String view = "finished".equals(status) && keepDate(m) > now() ? "finished_floating" : status;
        List<Post> won = m.winners.stream().filter(posts::containsKey).map(posts::get).collect(Collectors.toList());
        return o("id", m.id, "name", m.name, "description", m.description, "status", status, "view_status", view,
                "image_url", m.imageUrl, "start_date", m.startDate, "end_date", m.endDate, "keep_date", keepDate(m),
                "points", m.points, "win_id", m.winId,
                "win", m.winId == 0 ? null : o("id", m.winId, "created_at", m.winAt, "updated_at", m.winAt,
                        "is_sticky", false, "issues", arr(won, p -> post(p, viewer))),
                "created_at", m.created, "updated_at", m.updated,
                "location", m.locationId == null ? null : location(m.locationId));
    }

    JsonObject entry(Entry e) {
        JsonObject a = seedItem("activities", e.activityId);
        return o("id", e.id, "is_viewed", e.viewed, "created_at", e.created, "updated_at", e.created,
                "earned_points", e.points, "activity", o("id", a.get("id"), "name", a.get("name"),
                        "frequency", a.get("frequency"), "points", a.get("points"), "image_url", picture(a, "image_url")));
    }

    /** Null when the object or a subject is gone (deleted since). */
    JsonObject note(Note n, User viewer) {
        boolean missionObject = n.key.startsWith("mission_");
        JsonObject object = missionObject
                ? (missions.containsKey(n.objectId) ? mission(missions.get(n.objectId), viewer) : null)
                : (posts.containsKey(n.objectId) ? post(posts.get(n.objectId), viewer) : null);
        JsonArray subjects = new JsonArray();
        for (long s : n.subjects) {
            JsonObject subject = n.key.equals("mission_winner_event") ? (posts.containsKey(s) ? post(posts.get(s), viewer) : null)
                    : n.key.startsWith("comment_") || n.key.equals("mention_comment_event")
                    ? (comments.containsKey(s) ? comment(comments.get(s)) : null) : shortUser(s);
            if (subject != null) subjects.add(subject);
        }
        if (object == null || subjects.size() == 0) return null;
        return o("id", n.id, "is_viewed", n.viewed, "created_at", n.created, "date", n.date,
                "notification", o("key", n.key, "name", n.name, "text", n.text), "object", object, "subjects", subjects);
    }

    JsonObject message(Msg m) {
        return o("id", m.id, "is_read", m.read, "created_at", m.created, "updated_at", m.created,
                "message", o("id", m.id, "subject", m.subject, "body", m.body, "created_at", m.created,
                        "updated_at", m.created, "sender", shortUser(m.senderId)));
    }
}
