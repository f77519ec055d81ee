// Replacement backend for tests and the example: seed data, itineraries, plans and suggestions in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"), DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy"), HM = DateTimeFormatter.ofPattern("HH:mm");
    static final List<String> TRIP_TYPES = Arrays.asList("full_day", "half_day_morning", "half_day_afternoon", "detail");
    static final Pattern HOURS = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*-\\s*(\\d{1,2}):(\\d{2})");
    static final double FAR = 1500;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Line {
        String name, first, last;
        int route_number, interval, stop_minutes;
        List<Integer> stops;

        int hops(int i, int j) {
            return (j - i + stops.size()) % stops.size();
        }
    }

    static final class Closure {
        String startDate, endDate;
    }

    static final class Place {
        int id, category_id, visiting_time, queue_time;
        String name, operation_hours, budget, rating, start_date, end_date;
        Integer level_one_id;
        boolean is_indoor;
        Boolean has_ticket;
        double lat, lng;
        List<Closure> temp_closure;
        transient JsonObject json;
        transient boolean service;

        double[] pt() {
            return new double[]{lat, lng};
        }

        int level() {
            return level_one_id == null ? id : level_one_id;
        }

        static double num(String s) {
            try {
                return s == null ? 0 : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final class Plan {
        String id, name, user_id, start_time, leave_time, trip_type;
        Float budget;
        List<Integer> place_ids, theme_ids;
        Integer start_place_id, next_place_id;
        Boolean no_order_change;
    }

    static final class Itin {
        Plan plan;
        final Map<Integer, String[]> visits = new LinkedHashMap<>();
        final Set<Integer> ignored = new HashSet<>();
    }

    static final class Sched {
        final List<Place> ps = new ArrayList<>();
        final JsonArray routes = new JsonArray();
        long[] arr, dep;
        boolean[] closed;
        double[] leg;
        long start, leave, end;
        double spent;
        ZoneOffset off;
    }

    final Router router = new Router(this);
    final Map<Integer, Place> places = new LinkedHashMap<>();
    final Map<String, Itin> itins = new LinkedHashMap<>();
    final Map<String, Integer> sugIds = new HashMap<>();
    final Map<Integer, String> sugItin = new HashMap<>();
    final Set<Integer> read = new HashSet<>();
    ZoneOffset zone;
    JsonArray categories, themes;
    List<Line> lines;
    int nextItin, nextSug;

    void load() {
        JsonObject s = JsonParser.parseString(readSeed()).getAsJsonObject();
        zone = ZoneOffset.of(s.get("utc_offset").getAsString());
        categories = s.getAsJsonArray("categories");
        themes = s.getAsJsonArray("themes");
        lines = GSON.fromJson(s.get("bus_lines"), new TypeToken<List<Line>>() {
        }.getType());
        places.clear();
        itins.clear();
        sugIds.clear();
        sugItin.clear();
        read.clear();
        nextItin = 1;
        nextSug = 1;
        Map<Integer, JsonObject> cats = new HashMap<>();
        for (JsonElement c : categories) cats.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("places")) {
            JsonObject j = e.getAsJsonObject().deepCopy(), c = cats.get(j.get("category_id").getAsInt());
            Place p = GSON.fromJson(j, Place.class);
            p.service = c.get("is_transportation").getAsBoolean() || c.get("is_amenity").getAsBoolean();
            j.remove("category_id");
            if (!j.has("level_one_id")) j.addProperty("level_one_id", p.id);
            j.add("category", c);
            j.add("themes", new JsonArray());
            p.json = j;
            places.put(p.id, p);
        }
        for (JsonElement e : themes) {
            JsonObject t = e.getAsJsonObject(), brief = new JsonObject();
            for (String k : new String[]{"id", "name", "image"}) brief.add(k, t.get(k));
            for (JsonElement id : t.getAsJsonArray("place_ids")) place(id.getAsInt()).json.getAsJsonArray("themes").add(brief);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("server/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // --- helpers ---

    Place place(int id) {
        Place p = places.get(id);
        if (p == null) throw new Fail(400, "unknown place id " + id);
        return p;
    }

    Itin itin(String id, String userId) {
        Itin it = itins.get(id);
        if (it == null || userId != null && !userId.equals(it.plan.user_id))
            throw new Fail(404, "no itinerary " + id + (userId == null ? "" : " for user " + userId));
        return it;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static OffsetDateTime time(String s, String field) {
        if (s == null) throw new Fail(400, field + " is required");
        try {
            return OffsetDateTime.parse(s.trim().replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2"), TS);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "bad " + field + " (want yyyy-MM-dd'T'HH:mm:ss.SSSZ): " + s);
        }
    }

    static long ms(String s) {
        return time(s, "time").toInstant().toEpochMilli();
    }

    static OffsetDateTime at(long t, ZoneOffset off) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(t), off);
    }

    static String fmt(long t, ZoneOffset off) {
        return at(t, off).format(TS);
    }

    static int minute(long t, ZoneOffset off) {
        OffsetDateTime d = at(t, off);
        return d.getHour() * 60 + d.getMinute();
    }

    static int[] hours(String h) {
        Matcher m = h == null ? null : HOURS.matcher(h);
        if (m == null || !m.find()) return null;
        return new int[]{Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)) * 60 + Integer.parseInt(m.group(4))};
    }

    long nextBus(Line l, int idx, long t, ZoneOffset off) {
        long day = LocalDateTime.ofInstant(Instant.ofEpochMilli(t), off).toLocalDate().atStartOfDay().toInstant(off).toEpochMilli();
        long shift = idx * l.stop_minutes * 60000L, iv = l.interval * 60000L;
        int[] span = hours(l.first + "-" + l.last);
        long first = day + span[0] * 60000L + shift, last = day + span[1] * 60000L + shift;
        long next = t <= first ? first : first + (t - first + iv - 1) / iv * iv;
        return next <= last ? next : first + 86400000L;
    }

    /** Waits at the door when the place opens within the hour. */
    static long arrive(Place p, long t, ZoneOffset off) {
        int[] h = hours(p.operation_hours);
        int m = minute(t, off);
        return h != null && m < h[0] && h[0] - m <= 60 ? t + (h[0] - m) * 60000L : t;
    }

    static boolean closed(Place p, long arr, long dep, ZoneOffset off) {
        if (p.temp_closure != null)
            for (Closure c : p.temp_closure) if (arr <= ms(c.endDate) && dep >= ms(c.startDate)) return true;
        int[] h = hours(p.operation_hours);
        int a = minute(arr, off);
        return h != null && (a < h[0] || a + (dep - arr) / 60000 > h[1]);
    }

    static boolean running(Place p, long t) {
        return p.start_date == null || p.end_date == null || t >= ms(p.start_date) && t <= ms(p.end_date);
    }

    // --- places, routes ---

    JsonObject places(String q) {
        JsonArray a = new JsonArray();
        for (Place p : places.values())
            if (q == null || p.name.toLowerCase().contains(q.trim().toLowerCase())) a.add(p.json);
        return wrap("places", a);
    }

    JsonObject busPlaces(long now) {
        JsonArray a = new JsonArray();
        for (Place p : places.values()) {
            JsonArray buses = new JsonArray();
            for (Line l : lines) {
                int i = l.stops.indexOf(p.id);
                if (i < 0) continue;
                JsonObject b = new JsonObject();
                b.addProperty("name", l.name);
                b.addProperty("next_arriving_time", (nextBus(l, i, now, zone) - now) / 60000);
                buses.add(b);
            }
            JsonObject j = p.json.deepCopy();
            if (buses.size() > 0) j.add("buses", buses);
            a.add(j);
        }
        return wrap("places", a);
    }

    JsonObject nearby(double lat, double lon, double radius) {
        double[] here = {lat, lon};
        List<Place> near = new ArrayList<>();
        for (Place p : places.values()) if (Router.dist(here, p.pt()) <= radius) near.add(p);
        near.sort((x, y) -> Double.compare(Router.dist(here, x.pt()), Router.dist(here, y.pt())));
        JsonArray a = new JsonArray();
        for (Place p : near) {
            JsonObject j = p.json.deepCopy();
            j.addProperty("distance", Math.round(Router.dist(here, p.pt())));
            a.add(j);
        }
        return wrap("places", a);
    }

    JsonObject routes(List<String> points, long now) {
        if (points == null || points.size() != 2) throw new Fail(400, "two point[] parameters (lat,lng) are required");
        double[][] ab = new double[2][];
        for (int i = 0; i < 2; i++) {
            String[] v = points.get(i).split(",");
            try {
                ab[i] = new double[]{Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())};
            } catch (RuntimeException e) {
                throw new Fail(400, "bad point[] (want lat,lng): " + points.get(i));
            }
        }
        String to = "your destination";
        for (Place p : places.values()) if (Router.dist(ab[1], p.pt()) < 30) to = p.name;
        JsonArray a = new JsonArray(), pt = new JsonArray();
        points.forEach(pt::add);
        for (Router.Route r : router.routes(ab[0], ab[1], to, now, zone)) {
            r.json.getAsJsonObject("meta").add("point", pt);
            a.add(r.json);
        }
        return wrap("routes", a);
    }

    // --- itineraries ---

    static Plan readPlan(String body) {
        JsonElement p = JsonParser.parseString(body).getAsJsonObject().get("itinerary");
        if (p == null || !p.isJsonObject()) throw new Fail(400, "body must be {\"itinerary\":{...}}");
        return GSON.fromJson(p, Plan.class);
    }

    void normalize(Plan pl) {
        if (pl.user_id == null || pl.user_id.isEmpty()) throw new Fail(400, "user_id is required");
        if (pl.trip_type == null) pl.trip_type = "detail";
        if (!TRIP_TYPES.contains(pl.trip_type)) throw new Fail(400, "bad trip_type " + pl.trip_type);
        OffsetDateTime start = time(pl.start_time, "start_time");
        pl.start_time = start.format(TS);
        if (pl.leave_time == null && !"detail".equals(pl.trip_type))
            pl.leave_time = start.withHour(pl.trip_type.equals("half_day_morning") ? 12 : 18).withMinute(pl.trip_type.equals("half_day_morning") ? 0 : 30).format(TS);
        pl.leave_time = time(pl.leave_time, "leave_time").format(TS);
        if (!time(pl.leave_time, "leave_time").isAfter(start)) throw new Fail(400, "leave_time must be after start_time");
        if (pl.budget != null && pl.budget < 0) throw new Fail(400, "budget must not be negative");
        if (pl.name == null || pl.name.trim().isEmpty()) pl.name = "My plan";
        List<Integer> ids = new ArrayList<>(new LinkedHashSet<>(pl.place_ids == null ? new ArrayList<>() : pl.place_ids));
        for (Integer id : ids) place(id);
        if (pl.start_place_id != null && ids.remove(pl.start_place_id)) ids.add(0, pl.start_place_id);
        if (Boolean.FALSE.equals(pl.no_order_change) && ids.size() > 2) {
            List<Integer> rest = new ArrayList<>(ids.subList(1, ids.size()));
            ids = new ArrayList<>(ids.subList(0, 1));
            while (!rest.isEmpty()) {
                double[] last = place(ids.get(ids.size() - 1)).pt();
                Integer best = rest.get(0);
                for (Integer id : rest) if (Router.dist(last, place(id).pt()) < Router.dist(last, place(best).pt())) best = id;
                ids.add(best);
                rest.remove(best);
            }
        }
        pl.no_order_change = null;
        pl.place_ids = ids;
        pl.start_place_id = ids.isEmpty() ? null : ids.get(0);
        if (pl.next_place_id != null && !ids.contains(pl.next_place_id)) pl.next_place_id = null;
    }

    JsonObject create(Plan pl) {
        normalize(pl);
        Itin it = new Itin();
        pl.id = String.valueOf(nextItin++);
        it.plan = pl;
        itins.put(pl.id, it);
        return wrap("itinerary", result(it));
    }

    JsonObject update(String id, String userId, String body) {
        Itin it = itin(id, userId);
        JsonObject merged = GSON.toJsonTree(it.plan).getAsJsonObject();
        JsonElement in = JsonParser.parseString(body).getAsJsonObject().get("itinerary");
        if (in == null || !in.isJsonObject()) throw new Fail(400, "body must be {\"itinerary\":{...}}");
        if (in.getAsJsonObject().has("place_ids")) merged.remove("start_place_id");
        for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet())
            if (!e.getKey().equals("id") && !e.getKey().equals("user_id") && !e.getValue().isJsonNull()) merged.add(e.getKey(), e.getValue());
        Plan pl = GSON.fromJson(merged, Plan.class);
        normalize(pl);
        it.plan = pl;
        return wrap("itinerary", result(it));
    }

    JsonObject list(String userId) {
        if (userId == null) throw new Fail(400, "user_id is required");
        JsonArray a = new JsonArray();
        for (Itin it : itins.values()) if (userId.equals(it.plan.user_id)) a.add(result(it));
        return wrap("itineraries", a);
    }

    JsonObject delete(String id, String userId) {
        itins.remove(itin(id, userId).plan.id);
        return new JsonObject();
    }

    Sched sched(Itin it) {
        Plan pl = it.plan;
        Sched s = new Sched();
        OffsetDateTime st = time(pl.start_time, "start_time");
        int n = pl.place_ids.size();
        s.off = st.getOffset();
        s.start = st.toInstant().toEpochMilli();
        s.leave = ms(pl.leave_time);
        s.arr = new long[n];
        s.dep = new long[n];
        s.closed = new boolean[n];
        s.leg = new double[n];
        long clock = s.start;
        Place prev = null;
        for (int i = 0; i < n; i++) {
            Place p = place(pl.place_ids.get(i));
            String[] v = it.visits.get(p.id);
            s.ps.add(p);
            if (prev != null) {
                Router.Route r = router.best(prev.pt(), p.pt(), p.name, clock, s.off);
                s.routes.add(r.json);
                s.leg[i] = Router.dist(prev.pt(), p.pt());
                clock += r.time;
            }
            long arr = v != null && v[0] != null ? ms(v[0]) : arrive(p, clock, s.off);
            long dep = v != null && v[1] != null ? ms(v[1]) : arr + (p.visiting_time + p.queue_time) * 60000L;
            s.arr[i] = arr;
            s.dep[i] = dep;
            s.closed[i] = v == null && closed(p, arr, dep, s.off);
            s.spent += Place.num(p.budget);
            clock = dep;
            prev = p;
        }
        s.end = clock;
        return s;
    }

    JsonArray warnings(Itin it, Sched s, boolean all) {
        List<Object[]> w = new ArrayList<>();
        for (int i = 0; i < s.ps.size(); i++)
            if (s.closed[i]) w.add(new Object[]{1000 + s.ps.get(i).id, "specific", s.ps.get(i).name + " is closed at your planned visit (" + at(s.arr[i], s.off).format(HM) + ", open " + s.ps.get(i).operation_hours + ")."});
        if (it.plan.budget != null && s.spent > it.plan.budget)
            w.add(new Object[]{1, "general", "The places cost " + s.spent + " in total, over your budget of " + it.plan.budget + "."});
        if (s.end > s.leave)
            w.add(new Object[]{2, "general", "The plan ends at " + at(s.end, s.off).format(HM) + ", after your leave time " + at(s.leave, s.off).format(HM) + "."});
        JsonArray a = new JsonArray();
        for (Object[] x : w) {
            if (!all && it.ignored.contains((Integer) x[0])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) x[0]);
            o.addProperty("category", (String) x[1]);
            o.addProperty("message", (String) x[2]);
            a.add(o);
        }
        return a;
    }

    Integer next(Itin it) {
        Integer n = it.plan.next_place_id;
        if (n != null && it.plan.place_ids.contains(n) && !left(it, n)) return n;
        for (Integer id : it.plan.place_ids) if (!left(it, id)) return id;
        return null;
    }

    static boolean left(Itin it, int id) {
        String[] v = it.visits.get(id);
        return v != null && v[1] != null;
    }

    JsonObject result(Itin it) {
        Plan pl = it.plan;
        Sched s = sched(it);
        JsonObject o = new JsonObject();
        JsonArray ps = new JsonArray(), errors = new JsonArray(), visits = new JsonArray();
        for (int i = 0; i < s.ps.size(); i++) {
            Place p = s.ps.get(i);
            JsonObject j = p.json.deepCopy();
            j.addProperty("arriving_time", fmt(s.arr[i], s.off));
            ps.add(j);
            if (!running(p, s.start)) errors.add(p.name + " does not run on your trip date.");
        }
        o.addProperty("id", pl.id);
        o.addProperty("name", pl.name);
        o.addProperty("trip_start_time", pl.start_time);
        o.addProperty("trip_leave_time", pl.leave_time);
        o.addProperty("trip_type", pl.trip_type);
        o.addProperty("budget", pl.budget);
        o.addProperty("user_id", pl.user_id);
        if (!s.ps.isEmpty()) o.add("start_place", ps.get(0));
        Integer next = next(it);
        if (next != null) o.add("next_place", ps.get(pl.place_ids.indexOf(next)));
        o.add("places", ps);
        o.add("routes", s.routes);
        o.add("warnings", warnings(it, s, false));
        o.add("errors", errors);
        o.add("suggestions", unread(it, s));
        for (Map.Entry<Integer, String[]> e : it.visits.entrySet()) {
            JsonObject v = new JsonObject();
            v.addProperty("place_id", e.getKey());
            v.addProperty("enter_time", e.getValue()[0]);
            v.addProperty("leave_time", e.getValue()[1]);
            visits.add(v);
        }
        o.add("place_visits", visits);
        return o;
    }

    JsonObject autoGenerate(Plan pl) {
        normalize(pl);
        if (pl.theme_ids == null || pl.theme_ids.isEmpty()) throw new Fail(400, "theme_ids is required");
        Set<Integer> cand = new LinkedHashSet<>();
        for (Integer tid : pl.theme_ids) {
            JsonObject theme = null;
            for (JsonElement t : themes) if (t.getAsJsonObject().get("id").getAsInt() == tid) theme = t.getAsJsonObject();
            if (theme == null) throw new Fail(400, "unknown theme id " + tid);
            for (JsonElement id : theme.getAsJsonArray("place_ids")) cand.add(id.getAsInt());
        }
        OffsetDateTime st = time(pl.start_time, "start_time");
        long clock = st.toInstant().toEpochMilli(), leave = ms(pl.leave_time);
        double left = pl.budget == null ? Double.MAX_VALUE : pl.budget;
        List<Integer> chosen = new ArrayList<>();
        Place prev = null;
        while (true) {
            Place best = null;
            long bestDep = 0;
            for (Integer id : cand) {
                Place p = place(id);
                if (chosen.contains(id) || p.service || Place.num(p.budget) > left || !running(p, clock)) continue;
                long arr = arrive(p, clock + (prev == null ? 0 : router.best(prev.pt(), p.pt(), p.name, clock, st.getOffset()).time), st.getOffset());
                long dep = arr + (p.visiting_time + p.queue_time) * 60000L;
                if (dep > leave || closed(p, arr, dep, st.getOffset())) continue;
                if (best == null || Place.num(p.rating) > Place.num(best.rating)
                        || Place.num(p.rating) == Place.num(best.rating) && prev != null && Router.dist(prev.pt(), p.pt()) < Router.dist(prev.pt(), best.pt())) {
                    best = p;
                    bestDep = dep;
                }
            }
            if (best == null) break;
            chosen.add(best.id);
            left -= Place.num(best.budget);
            clock = bestDep;
            prev = best;
        }
        pl.place_ids = chosen;
        pl.start_place_id = null;
        return create(pl);
    }

    JsonObject visit(String id, String userId, String body) {
        Itin it = itin(id, userId);
        JsonElement v = JsonParser.parseString(body).getAsJsonObject().get("place_visit");
        if (v == null || !v.isJsonObject() || !v.getAsJsonObject().has("place_id")) throw new Fail(400, "body must be {\"place_visit\":{\"place_id\":...}}");
        JsonObject pv = v.getAsJsonObject();
        int pid = pv.get("place_id").getAsInt();
        if (!it.plan.place_ids.contains(pid)) throw new Fail(400, "place " + pid + " is not in itinerary " + id);
        String enter = pv.has("enter_time") ? pv.get("enter_time").getAsString() : null, leave = pv.has("leave_time") ? pv.get("leave_time").getAsString() : null;
        if (enter != null) time(enter, "enter_time");
        if (leave != null) time(leave, "leave_time");
        String now = fmt(System.currentTimeMillis(), time(it.plan.start_time, "start_time").getOffset());
        String[] rec = it.visits.computeIfAbsent(pid, k -> new String[2]);
        if (enter == null && leave == null) {
            if (rec[0] == null) rec[0] = now;
            rec[1] = now;
        }
        if (enter != null) rec[0] = enter;
        if (leave != null) rec[1] = leave;
        if (rec[1] != null) {
            List<Integer> ids = it.plan.place_ids;
            it.plan.next_place_id = null;
            for (int i = ids.indexOf(pid) + 1; i < ids.size() && it.plan.next_place_id == null; i++)
                if (!left(it, ids.get(i))) it.plan.next_place_id = ids.get(i);
        }
        return wrap("itinerary", result(it));
    }

    JsonObject ignoreWarning(String id, String userId, String warningId) {
        Itin it = itin(id, userId);
        int wid;
        try {
            wid = Integer.parseInt(warningId);
        } catch (RuntimeException e) {
            throw new Fail(400, "itinerary_warning_id must be a number");
        }
        boolean found = false;
        for (JsonElement w : warnings(it, sched(it), true)) found |= w.getAsJsonObject().get("id").getAsInt() == wid;
        if (!found) throw new Fail(404, "no warning " + wid + " on itinerary " + id);
        it.ignored.add(wid);
        return wrap("itinerary", result(it));
    }

    // --- suggestions ---

    List<JsonObject> suggestions(Itin it, Sched s) {
        List<JsonObject> out = new ArrayList<>();
        int n = s.ps.size(), last = -1;
        for (int i = 0; i < n; i++) {
            Place p = s.ps.get(i);
            if (it.visits.containsKey(p.id)) continue;
            last = i;
            Place near = i > 0 ? s.ps.get(i - 1) : p, alt;
            if (s.closed[i] && (alt = alternative(it, p, near, s.arr[i], s.off, Double.MAX_VALUE)) != null)
                out.add(suggestion(it, "replace", p, alt, p.name + " is closed at your planned visit.", "Visit " + alt.name + " instead."));
            else if (!s.closed[i] && s.leg[i] > FAR && (alt = alternative(it, p, near, s.arr[i], s.off, s.leg[i] - 500)) != null)
                out.add(suggestion(it, "replace", p, alt, p.name + " is far from " + near.name + ".", alt.name + " is closer."));
        }
        if (s.end > s.leave && last >= 0)
            out.add(suggestion(it, "remove", s.ps.get(last), s.ps.get(last), "Your plan runs past your leave time.", "Skip " + s.ps.get(last).name + " to finish in time."));
        else if (s.leave - s.end >= 90 * 60000L) {
            Place add = filler(it, s);
            if (add != null)
                out.add(suggestion(it, "add", n > 0 ? s.ps.get(n - 1) : add, add, "You have free time at the end of your plan.", "Add " + add.name + "."));
        }
        return out;
    }

    private Place alternative(Itin it, Place p, Place near, long arr, ZoneOffset off, double maxDist) {
        Place best = null;
        for (Place c : places.values()) {
            double d = Router.dist(near.pt(), c.pt());
            if (c.category_id != p.category_id || it.plan.place_ids.contains(c.id) || !running(c, arr) || d >= maxDist
                    || closed(c, arr, arr + (c.visiting_time + c.queue_time) * 60000L, off)) continue;
            if (best == null || d < Router.dist(near.pt(), best.pt())) best = c;
        }
        return best;
    }

    private Place filler(Itin it, Sched s) {
        double[] from = s.ps.isEmpty() ? null : s.ps.get(s.ps.size() - 1).pt();
        double money = it.plan.budget == null ? Double.MAX_VALUE : it.plan.budget - s.spent;
        Place best = null;
        for (Place c : places.values()) {
            long arr = arrive(c, s.end + (from == null ? 0 : Router.walkMs(Router.dist(from, c.pt()))), s.off);
            long dep = arr + (c.visiting_time + c.queue_time) * 60000L;
            if (c.service || it.plan.place_ids.contains(c.id) || Place.num(c.budget) > money || !running(c, arr) || dep > s.leave || closed(c, arr, dep, s.off)) continue;
            if (best == null || from != null && Router.dist(from, c.pt()) < Router.dist(from, best.pt())) best = c;
        }
        return best;
    }

    private JsonObject suggestion(Itin it, String type, Place a, Place b, String m1, String m2) {
        int id = sugIds.computeIfAbsent(it.plan.id + "|" + type + "|" + a.id + "|" + b.id, k -> nextSug++);
        sugItin.put(id, it.plan.id);
        JsonObject o = new JsonObject();
        JsonArray ids = new JsonArray();
        it.plan.place_ids.forEach(ids::add);
        o.addProperty("id", id);
        o.addProperty("message_1", m1);
        o.addProperty("message_2", m2);
        o.addProperty("itinerary_id", it.plan.id);
        o.addProperty("itinerary_start_place_id", it.plan.place_ids.isEmpty() ? 0 : it.plan.place_ids.get(0));
        o.addProperty("itinerary_user_id", it.plan.user_id);
        o.addProperty("type", type);
        o.add("item1", a.json);
        o.add("item2", b.json);
        o.add("itinerary_place_ids", ids);
        return o;
    }

    JsonArray unread(Itin it, Sched s) {
        JsonArray a = new JsonArray();
        for (JsonObject g : suggestions(it, s)) if (!read.contains(g.get("id").getAsInt())) a.add(g);
        return a;
    }

    JsonObject planSuggestions(String id) {
        Itin it = itin(id, null);
        return wrap("suggestions", unread(it, sched(it)));
    }

    int suggestionId(String sid) {
        try {
            int id = Integer.parseInt(sid);
            if (sugItin.containsKey(id) && itins.containsKey(sugItin.get(id))) return id;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(404, "no suggestion " + sid);
    }

    JsonObject suggestion(String sid) {
        int id = suggestionId(sid);
        Itin it = itins.get(sugItin.get(id));
        for (JsonObject g : suggestions(it, sched(it))) if (g.get("id").getAsInt() == id) return wrap("suggestion", g);
        throw new Fail(404, "suggestion " + id + " no longer applies");
    }

    JsonObject markRead(String sid) {
        read.add(suggestionId(sid));
        return new JsonObject();
    }

    // --- tickets ---

    JsonObject tickets(String body) {
        JsonObject b = JsonParser.parseString(body).getAsJsonObject();
        if (!b.has("itinerary_id") || !b.has("attractions") || !b.get("attractions").isJsonArray())
            throw new Fail(400, "itinerary_id and attractions are required");
        String userId = b.has("user_id") && !b.get("user_id").isJsonNull() ? b.get("user_id").getAsString() : null;
        Itin it = itin(b.get("itinerary_id").getAsString(), userId);
        if (b.has("visit_date")) {
            try {
                DAY.parse(b.get("visit_date").getAsString());
            } catch (DateTimeParseException e) {
                throw new Fail(400, "bad visit_date (want dd-MM-yyyy)");
            }
        }
        Set<Integer> ticketed = new HashSet<>(), entered = new HashSet<>();
        for (Integer id : it.plan.place_ids) {
            Place p = place(id);
            String[] v = it.visits.get(id);
            if (Boolean.TRUE.equals(p.has_ticket)) ticketed.add(p.level());
            if (v != null && v[0] != null) entered.add(p.level());
        }
        JsonArray redeemed = new JsonArray(), unredeemed = new JsonArray();
        for (JsonElement a : b.getAsJsonArray("attractions")) {
            int lvl = a.isJsonNull() ? -1 : a.getAsInt();
            if (ticketed.contains(lvl)) (entered.contains(lvl) ? redeemed : unredeemed).add("TK-" + it.plan.id + "-" + lvl);
        }
        JsonObject status = new JsonObject(), data = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "OK");
        data.addProperty("itinerary_id", it.plan.id);
        data.add("redeemed_ids", redeemed);
        data.add("unredeemed_ids", unredeemed);
        JsonObject o = wrap("status", status);
        o.add("data", data);
        return o;
    }
}
