/*
 * Base class for Robolectric tests of the SDK. Before each test it resets the shared server and
 * static SDK state, grants permissions, enables both location providers and opens a session. After
 * each test it drains outstanding work and replaces the event bus. Tests wait on asynchronous work
 * with await, which runs the main looper until a condition holds; settle, which waits for the pool
 * and HTTP client to go quiet; or awaitPoolRan, which waits on the pool alone.
 */
package sg.cylera.sdkosp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.offline.OfflineManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import server.CyleraServer;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;

/**
 * Runs each test as a host would: the replacement server on the port the SDK's URL strings name, then
 * CyleraSDK.OpenSession on the test application, waiting for the preload to fill the caches. The JVM's zone is one
 * where it is about noon, so that plans "for today" never cross midnight during a run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Static, so one server started on first use serves every test in the JVM, and each test only
     * resets it.
     */
    protected static CyleraServer server;
    protected Application app;
    /**
     * Fixed once at class load from the UTC hour h of that moment: the offset is 12 - h rounded.
     * At 20:00 UTC it is -8, giving local 12:00; at 03:30 UTC, 8.5 rounds to +9, giving local
     * 12:30.
     */
    private static final TimeZone NOON = TimeZone.getTimeZone(ZoneOffset.ofHours(
            Math.round(12 - (System.currentTimeMillis() % 86400000L) / 3600000f)));

    @Before
    public void openSession() throws Exception {
        // The default zone is process-wide, so it is set again before anything in the session
        // reads the clock.
        TimeZone.setDefault(NOON);
        if (server == null) {
            server = CyleraServer.start(8089);
        }
        server.reset();
        // The location service keeps its fix in a static field, which would otherwise carry into
        // the next test.
        CyleraLocationService.currentLocation = null;
        // Clears the Mapbox OfflineManager singleton by reflection, so the next use builds one for
        // this test's application instead of reusing an earlier test's.
        Field offline = OfflineManager.class.getDeclaredField("instance");
        offline.setAccessible(true);
        offline.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so location and camera code runs without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled so location requests made during the session receive the
        // fixes that feedLocation simulates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CyleraSDK.OpenSession(app, true);
        await(() -> !PlaceCache.isPlacesEmpty() && !CategoryCache.isCategoriesEmpty());
    }

    /**
     * Lets the background work and the requests that the test started finish on this test's main looper, then gives
     * the next test a new event bus, so that no screen or service the test left open receives its events.
     */
    @After
    public void closeSession() throws Exception {
        // Settling first lets late callbacks post to the old bus. Nulling defaultInstance then
        // makes the next EventBus.getDefault() build a fresh one.
        settle();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on it). */
    protected static void await(BooleanSupplier condition) {
        // Each pass idles the looper before testing the condition, then sleeps 20 ms so pool and
        // network threads can progress. After 15 s of wall time, fail throws and ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the SDK's pool has run the given number of further tasks, leaving the main looper unrun. */
    protected static void awaitPoolRan(long before, int tasks) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // before is the completed count read before the work started. With before 5 and tasks 2,
        // this waits for 7 completed tasks and then for nothing running or queued, failing after
        // 15 s.
        while (ThreadPools.getExecutor().getCompletedTaskCount() < before + tasks || ThreadPools.getExecutor().getActiveCount() > 0
                || !ThreadPools.getExecutor().getQueue().isEmpty()) {
            assertTrue("pool still busy", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the SDK's pool is idle, no request is out and no reply waits to be handled. */
    protected static void settle() {
        // All four must hold in the same pass, because a reply handled on the looper can start
        // another request or task.
        await(() -> ThreadPools.getExecutor().getActiveCount() == 0 && ThreadPools.getExecutor().getQueue().isEmpty()
                && requestsOut() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Requests of the SDK's Retrofit client (both services share its dispatcher) not yet handed to the main looper. */
    private static int requestsOut() {
        try {
            // Retrofit services are dynamic proxies, so the Retrofit instance is found in the
            // invocation handler by field type, not by field name.
            Object handler = Proxy.getInvocationHandler(CyleraSDKApplication.apiService);
            for (Field field : handler.getClass().getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                    return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                }
            }
            throw new IllegalStateException("no Retrofit behind the service");
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Feeds a location fix through the location manager, as the device would. */
    protected void feedLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The same fix goes out once per provider, so listeners on either provider receive it. The
        // current time and 5 m accuracy make it read as a fresh, precise fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(location);
        }
        // Runs the looper so listeners registered on it are called before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the replacement server directly, to set up or check its state. */
    protected static JsonObject http(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for error statuses, so those bodies are read from the error
            // stream instead. Either way, the body must be a JSON object or parsing fails.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates a plan on the server for the user, tomorrow from 09:00 to 18:00, and returns its id. */
    protected static String createPlan(String userId, String name, int... placeIds) {
        // Tomorrow in the default zone set for the test, while the times carry a fixed +0800
        // offset.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        StringBuilder ids = new StringBuilder();
        for (int id : placeIds) {
            // Joins the ids with commas, so 102 and 103 give 102,103.
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        // userId and name go into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        String body = "{\"itinerary\":{\"user_id\":\"" + userId + "\",\"name\":\"" + name + "\",\"trip_type\":\"detail\","
                + "\"start_time\":\"" + day + "T09:00:00.000+0800\",\"leave_time\":\"" + day + "T18:00:00.000+0800\","
                + "\"place_ids\":[" + ids + "]}}";
        return http("POST", "itineraries", body).getAsJsonObject("itinerary").get("id").getAsString();
    }
}
