/*
 * Tests the session lifecycle against the replacement server. It covers what opening a session
 * loads and starts, what sign-in stores and sign-out clears, and that cancelling background work
 * keeps the user. It also checks where the current location comes from and how the subscription
 * header appears in the request log.
 */
package sg.cylera.sdkosp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.service.CyleraSuggestionService;

public class SessionTest extends SdkTestBase {

    /**
     * Drains Robolectric's queue of started or stopped service intents and returns their class
     * names. Each call consumes what it reads, so a later call sees only newer intents.
     */
    private static Set<String> services(boolean started, ShadowApplication shadow) {
        Set<String> names = new HashSet<>();
        Intent intent;
        while ((intent = started ? shadow.getNextStartedService() : shadow.getNextStoppedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void openSessionFillsTheCachesFromTheServerAndStartsBothServices() {
        // These counts come from the replacement server's data, which the preload copied into the
        // caches.
        assertEquals(23, PlaceCache.loadPlaces().size());
        assertEquals(8, CategoryCache.loadCategories().size());
        Set<String> started = services(true, shadowOf(app));
        assertTrue(started.contains(CyleraLocationService.class.getName()));
        assertTrue(started.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void signInStoresTheUsersPlansAndSignOutClearsThemAndStopsTheServices() {
        createPlan("ann", "Day one", 102, 103);
        createPlan("ann", "Day two", 104);
        createPlan("bob", "Not ann's", 105);

        CyleraSDK.SignIn("ann");
        // Plans arrive asynchronously, so the test waits for exactly two; bob's plan must not be
        // among them.
        await(() -> UserPlanStore.getCurrentUserPlans() != null && UserPlanStore.getCurrentUserPlans().size() == 2);
        assertEquals("ann", UserPlanStore.getUserId());

        // Discards stops recorded earlier, so the check below sees only those caused by SignOut.
        services(false, shadowOf(app));
        CyleraSDK.SignOut();
        // Sign-out leaves the user id empty rather than null.
        assertEquals("", UserPlanStore.getUserId());
        assertTrue(UserPlanStore.hasNoSavedPlans("ann"));
        Set<String> stopped = services(false, shadowOf(app));
        assertTrue(stopped.contains(CyleraLocationService.class.getName()));
        assertTrue(stopped.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void cancelBackgroundTaskStopsTheServicesButKeepsTheUser() {
        CyleraSDK.SignIn("ann");
        CyleraSDK.cancelBackgroundTask();
        assertEquals("ann", UserPlanStore.getUserId());
        Set<String> stopped = services(false, shadowOf(app));
        assertTrue(stopped.contains(CyleraLocationService.class.getName()));
        assertTrue(stopped.contains(CyleraSuggestionService.class.getName()));
    }

    @Test
    public void currentLocationIsTheLastFixTheMonitoringServiceTook() {
        // The service is created before the fix is fed, so its listener is in place when the fix
        // arrives.
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        feedLocation(1.2494, 103.8303);
        Location location = CyleraSDK.getSDKManager().getCurrentLocation();
        assertNotNull(location);
        assertEquals(1.2494, location.getLatitude(), 1e-6);
        assertEquals(103.8303, location.getLongitude(), 1e-6);
        // Destroyed here so its listener does not outlive the test.
        service.destroy();
    }

    @Test
    public void theDebugRequestLogShowsTheSubscriptionHeaderWithoutItsKey() {
        // Synchronized because OkHttp may log from its own threads while the test thread reads the
        // list later.
        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                lines.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Catches messages logged under OkHttpClient's class name, the java.util.logging logger
        // that OkHttp uses on a plain JVM.
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        log.addHandler(handler);
        try {
            CyleraSDK.SignIn("ann");
            // settle waits for the sign-in requests to finish, so their log lines are recorded
            // before the handler is removed.
            settle();
        } finally {
            // Removed in finally so the handler stays off the global logger for later tests, even
            // if sign-in throws.
            log.removeHandler(handler);
        }
        // Streaming a synchronized list needs its lock held.
        synchronized (lines) {
            assertTrue(lines.stream().anyMatch(l -> l.startsWith("Ocp-Apim-Subscription-Key: ")));
            // The header line is logged, but no line contains the placeholder text.
            assertFalse(lines.stream().anyMatch(l -> l.contains("YOUR_SUBSCRIPTION_KEY")));
        }
    }
}
