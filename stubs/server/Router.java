// Replacement backend for tests and the example: walking and bus routes over the seed places.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Router {
    static final double WALK = 1.25, NEAR_STOP = 800;
    private static final String[] TURNS = {"Make a sharp left", "Turn left", "Keep left", "Continue", "Keep right", "Turn right", "Make a sharp right"};
    private static final String[] COMPASS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    static final class Route {
        final JsonObject json;
        final long time;

        Route(JsonObject json, long time) {
            this.json = json;
            this.time = time;
        }
    }

    static double dist(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(b[0]), dp = p2 - p1, dl = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static long walkMs(double meters) {
        return (long) (meters / WALK * 1000);
    }

    static double bearing(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(b[0]), dl = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dl) * Math.cos(p2), x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static int sign(double delta) {
        double d = ((delta % 360) + 540) % 360 - 180, a = Math.abs(d);
        int s = a < 20 ? 0 : a < 60 ? 1 : a < 135 ? 2 : 3;
        return d < 0 ? -s : s;
    }

    /** Every route from a to b leaving at depart; the fastest one is marked suggested. */
    List<Route> routes(double[] a, double[] b, String to, long depart, ZoneOffset zone) {
        List<Route> out = new ArrayList<>();
        Path w = new Path(a, depart);
        w.walk(b, to);
        out.add(w.done(to, "fastest"));
        Store.Place via = shelter(a, b);
        if (via != null) {
            Path s = new Path(a, depart);
            s.walk(via.pt(), via.name);
            s.walk(b, to);
            out.add(s.done(to, "foot_most_sheltered"));
        }
        Route bus = bus(a, b, to, depart, zone);
        if (bus != null) out.add(bus);
        Route best = out.get(0);
        for (Route r : out) if (r.time < best.time) best = r;
        best.json.getAsJsonObject("meta").addProperty("suggested", true);
        return out;
    }

    Route best(double[] a, double[] b, String to, long depart, ZoneOffset zone) {
        return routes(a, b, to, depart, zone).stream().min(Comparator.comparingLong(r -> r.time)).get();
    }

    private Store.Place shelter(double[] a, double[] b) {
        double direct = dist(a, b), best = direct * 1.5;
        Store.Place via = null;
        if (direct < 150) return null;
        for (Store.Place p : store.places.values()) {
            double d = dist(a, p.pt()) + dist(p.pt(), b);
            if (p.is_indoor && dist(a, p.pt()) > 30 && dist(p.pt(), b) > 30 && d > direct + 5 && d < best) {
                best = d;
                via = p;
            }
        }
        return via;
    }

    private Route bus(double[] a, double[] b, String to, long depart, ZoneOffset zone) {
        if (dist(a, b) < 400) return null;
        Store.Line bl = null;
        int bi = 0, bj = 0;
        long bt = Long.MAX_VALUE, bw = 0;
        for (Store.Line l : store.lines)
            for (int i = 0; i < l.stops.size(); i++)
                for (int j = 0; j < l.stops.size(); j++) {
                    double[] s1 = store.place(l.stops.get(i)).pt(), s2 = store.place(l.stops.get(j)).pt();
                    if (i == j || dist(a, s1) > NEAR_STOP || dist(s2, b) > NEAR_STOP) continue;
                    long at = depart + walkMs(dist(a, s1)), wait = store.nextBus(l, i, at, zone) - at;
                    long t = walkMs(dist(a, s1)) + wait + l.hops(i, j) * l.stop_minutes * 60000L + walkMs(dist(s2, b));
                    if (t < bt) {
                        bt = t;
                        bl = l;
                        bi = i;
                        bj = j;
                        bw = wait;
                    }
                }
        if (bl == null) return null;
        Store.Place s1 = store.place(bl.stops.get(bi));
        Path p = new Path(a, depart);
        p.walk(s1.pt(), s1.name);
        p.ride(bl, bi, bj, bw);
        p.walk(b, to);
        return p.done(to, "fastest");
    }

    private final class Path {
        final List<double[]> pts = new ArrayList<>();
        final JsonArray ins = new JsonArray(), legs = new JsonArray();
        final long depart;
        double distance, heading = Double.NaN;
        long time, busAt = -1;
        String vehicle = "foot";

        Path(double[] a, long depart) {
            pts.add(new double[]{a[0], a[1], 0});
            this.depart = depart;
        }

        double[] end() {
            return pts.get(pts.size() - 1);
        }

        void walk(double[] b, String dest) {
            double[] a = end();
            double len = dist(a, b);
            if (len < 1) return;
            int from = pts.size() - 1, n = (int) Math.ceil(len / 40);
            for (int k = 1; k <= n; k++)
                pts.add(new double[]{a[0] + (b[0] - a[0]) * k / n, a[1] + (b[1] - a[1]) * k / n, 0});
            double h = bearing(a, b);
            int s = Double.isNaN(heading) ? 0 : sign(h - heading);
            String text = (Double.isNaN(heading) ? "Head " : TURNS[s + 3] + " and walk ") + COMPASS[(int) Math.round(h / 45) % 8] + " towards " + dest;
            step(from, len, walkMs(len), text, s, false, 0, dest);
            heading = h;
        }

        void ride(Store.Line l, int i, int j, long wait) {
            int from = pts.size() - 1, n = l.hops(i, j);
            Store.Place first = store.place(l.stops.get(i)), last = first;
            double len = 0;
            for (int k = 1; k <= n; k++) {
                last = store.place(l.stops.get((i + k) % l.stops.size()));
                len += dist(end(), last.pt());
                pts.add(new double[]{last.lat, last.lng, l.route_number});
            }
            busAt = depart + time + wait;
            step(from, len, wait + n * l.stop_minutes * 60000L, "Take " + l.name + " at " + first.name + " to " + last.name + " (" + n + (n > 1 ? " stops)" : " stop)"), 0, true, l.route_number, l.name);
            JsonObject t = new JsonObject();
            t.addProperty("start_stop_name", first.name);
            t.addProperty("start_stop_latitude", first.lat);
            t.addProperty("start_stop_longitude", first.lng);
            t.addProperty("end_stop_name", last.name);
            t.addProperty("end_stop_latitude", last.lat);
            t.addProperty("end_stop_longitude", last.lng);
            t.addProperty("number_of_stops", n);
            t.addProperty("routeNumbers", l.route_number);
            legs.add(t);
            vehicle = "bus";
            heading = Double.NaN;
        }

        void step(int from, double len, long ms, String text, int sign, boolean bus, int routeNumber, String street) {
            double[] a = pts.get(from), b = end();
            JsonObject o = new JsonObject();
            o.addProperty("first_lat", a[0]);
            o.addProperty("first_lon", a[1]);
            o.addProperty("last_lat", b[0]);
            o.addProperty("last_lon", b[1]);
            o.addProperty("next_lat", b[0]);
            o.addProperty("next_lon", b[1]);
            o.addProperty("distance", Math.round(len * 10) / 10.0);
            o.addProperty("time", ms);
            o.addProperty("is_bus", bus);
            o.addProperty("route_number", routeNumber);
            o.addProperty("sign", sign);
            o.addProperty("text", text);
            o.addProperty("street_name", street);
            JsonArray iv = new JsonArray();
            iv.add(from);
            iv.add(pts.size() - 1);
            o.add("interval", iv);
            ins.add(o);
            distance += len;
            time += ms;
        }

        Route done(String dest, String weighting) {
            step(pts.size() - 1, 0, 0, "Arrive at " + dest, 4, false, 0, dest);
            if (legs.size() > 0)
                for (int i = 0; i < ins.size(); i++) ins.get(i).getAsJsonObject().add("route_number", legs.get(0).getAsJsonObject().get("routeNumbers"));
            JsonArray coords = new JsonArray(), bbox = new JsonArray();
            double[] box = {180, 90, -180, -90};
            for (double[] p : pts) {
                JsonArray c = new JsonArray();
                c.add(p[1]);
                c.add(p[0]);
                c.add((int) p[2]);
                coords.add(c);
                box = new double[]{Math.min(box[0], p[1]), Math.min(box[1], p[0]), Math.max(box[2], p[1]), Math.max(box[3], p[0])};
            }
            for (double v : box) bbox.add(v);
            JsonObject points = new JsonObject(), path = new JsonObject(), meta = new JsonObject(), route = new JsonObject();
            points.addProperty("type", "LineString");
            points.add("coordinates", coords);
            path.addProperty("descend", 0);
            path.addProperty("ascend", 0);
            path.addProperty("distance", Math.round(distance * 10) / 10.0);
            path.addProperty("weight", time / 1000.0);
            path.addProperty("time", time);
            path.addProperty("points_encoded", false);
            path.add("bbox", bbox);
            path.add("points", points);
            path.add("instructions", ins);
            meta.addProperty("format", "json");
            meta.addProperty("points_encoded", false);
            meta.addProperty("weighting", weighting);
            meta.addProperty("vehicle", vehicle);
            meta.addProperty("suggested", false);
            meta.addProperty("queue_time", 0);
            meta.addProperty("next_arriving_time", busAt < 0 ? -1 : busAt - depart);
            meta.addProperty("steet_name", dest);
            meta.add("transportations", legs);
            JsonArray paths = new JsonArray();
            paths.add(path);
            route.add("meta", meta);
            route.add("paths", paths);
            return new Route(route, time);
        }
    }
}
