/*
 * Exercises the today-plan card and CyleraLocationService with simulated positions and a
 * main-looper clock that moves only when stepped. The plan cases store a plan that spans the
 * current time, sign in so the SDK loads it as the next trip, open the card from the map page, and
 * check check-ins, next-place changes, deletions and reorders against the server. The service
 * cases post EventBus events, feed positions and record the event types the service posts through
 * the Events subscriber. Time moves only through idle and moveNorth, so the order of positions and
 * idles decides whether the service sees the user as moving or still.
 */
package sg.cylera.sdkosp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.activity.CyleraSDKMapActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class TodayPlanTest extends SdkTestBase {

    /** Creates a plan for today (in the JVM's zone, sent at the server's +08:00) that ends later today. */
    private static String createTodayPlan(String userId, String placeIds) {
        // The plan runs from two hours before now to two hours after. For example, at 01:00 UTC
        // leave is 03:00 UTC, written at +08:00 as "11:00:00.000+0800" with start
        // "07:00:00.000+0800"; the pattern xx writes the offset without a colon.
        ZonedDateTime leave = ZonedDateTime.now().plusHours(2);
        DateTimeFormatter ts = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
        ZoneOffset sg = ZoneOffset.ofHours(8);
        // placeIds is a comma-separated string inserted as-is inside the JSON array, for example
        // "102,103,104".
        String body = "{\"itinerary\":{\"user_id\":\"" + userId + "\",\"name\":\"Today\",\"trip_type\":\"detail\","
                + "\"start_time\":\"" + leave.minusHours(4).withZoneSameInstant(sg).format(ts) + "\",\"leave_time\":\""
                + leave.withZoneSameInstant(sg).format(ts) + "\",\"place_ids\":[" + placeIds + "]}}";
        return http("POST", "itineraries", body).getAsJsonObject("itinerary").get("id").getAsString();
    }

    private static JsonObject plan(String id) {
        return http("GET", "itineraries/" + id, null).getAsJsonObject("itinerary");
    }

    private static List<Integer> placeIds(JsonObject plan) {
        List<Integer> ids = new ArrayList<>();
        plan.getAsJsonArray("places").forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    private static int nextPlace(String id) {
        // Reads the next place as the server computes it, not as the card shows it.
        return plan(id).getAsJsonObject("next_place").get("id").getAsInt();
    }

    private String signInWithTodayPlan() {
        // The plan is created before sign-in, and the SDK's next trip is awaited so that the map
        // page can show the plan card.
        String id = createTodayPlan("ann", "102,103,104");
        CyleraSDK.SignIn("ann");
        await(() -> PlanUtils.getNextTripResult() != null);
        return id;
    }

    /** Opens the map page as a host does and taps its today-plan card; returns the card screen. */
    private Activity openTodayPlanFromMapPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startCyleraMapPage(host, null);
        Activity map = Robolectric.buildActivity(CyleraSDKMapActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // card_plan becomes visible only once the next trip is known.
        await(() -> map.findViewById(R.id.card_plan).getVisibility() == android.view.View.VISIBLE);
        map.findViewById(R.id.card_plan).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(CyleraTodayPlanActivity.class.getName(), intent.getComponent().getClassName());
        Activity card = Robolectric.buildActivity(CyleraTodayPlanActivity.class, intent).setup().get();
        RecyclerView list = card.findViewById(R.id.recyclerview);
        // The tests reach rows through getChildAt, so it waits until rows are bound and child
        // views exist.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return card;
    }

    /** Advances the clock, as between the service's five-second fixes. */
    private static void idle(int seconds) {
        // Moves the main looper's clock on and runs every task that falls due meanwhile, including
        // the service's delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * Records the type of every CommonEvent posted while registered, in order; each test registers
     * it and unregisters it at the end so events do not pile up across tests.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(CommonEvent event) {
            types.add(event.getEventType());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walkingIntoTheNextPlaceAndOutAgainChecksTheUserInAndMovesTheNextPlaceOn() {
        String id = signInWithTodayPlan();
        // The service is created before the card opens so that it receives the positions fed
        // below.
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        Activity card = openTodayPlanFromMapPage();
        assertEquals("Sky Cable Car Station", text(card, R.id.tv_next_name));
        RecyclerView list = card.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        // linear_go starts the navigation screen.
        card.findViewById(R.id.linear_go).performClick();
        assertEquals(CyleraSDKNavigationActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // A first position north of the place records no visit even after five seconds; the second
        // position, closer in, records a visit to 102 with an enter_time while 102 stays the next
        // place.
        feedLocation(1.2630, 103.8190);
        idle(5);
        assertTrue(plan(id).getAsJsonArray("place_visits").isEmpty());
        feedLocation(1.2596, 103.8190);
        await(() -> plan(id).getAsJsonArray("place_visits").size() == 1);
        JsonObject visit = plan(id).getAsJsonArray("place_visits").get(0).getAsJsonObject();
        assertEquals(102, visit.get("place_id").getAsInt());
        assertTrue(visit.has("enter_time") && !visit.get("enter_time").isJsonNull());
        assertEquals(102, nextPlace(id));

        idle(5);
        // A position outside the place, fed twice with 61 seconds between, so the service sees the
        // user staying away over that span; the next place then moves on to 103 and the card shows
        // Ocean Aquarium.
        feedLocation(1.2580, 103.8200);
        idle(61);
        feedLocation(1.2580, 103.8200);
        await(() -> nextPlace(id) == 103);
        await(() -> "Ocean Aquarium".equals(text(card, R.id.tv_next_name)));
        // Destroying the service keeps it from taking positions in later tests.
        service.destroy();
    }

    @Test
    public void visitedRecordsTheVisitARowOpensTheHostsDetailAndDeletingAPlaceSavesThePlanWithoutIt() {
        String id = signInWithTodayPlan();
        Activity card = openTodayPlanFromMapPage();

        // Marking the next place as visited moves the next place from 102 to 103 on the server and
        // on the card.
        card.findViewById(R.id.frame_visited).performClick();
        await(() -> "Ocean Aquarium".equals(text(card, R.id.tv_next_name)));
        assertEquals(103, nextPlace(id));

        RecyclerView list = card.findViewById(R.id.recyclerview);
        List<CyleraIndex> opened = new ArrayList<>();
        // The host's detail listener receives the tapped row's index; it is cleared right after
        // the tap so that no later test sees it.
        CyleraSDK.getSDKManager().setOnWindowDetailClickListener((flag, index) -> opened.add(index));
        list.getChildAt(0).performClick();
        CyleraSDK.getSDKManager().setOnWindowDetailClickListener(null);
        assertEquals("102", opened.get(0).getLevelOneId());

        // Deleting row 1 (place 103) goes through a confirmation dialog; after the positive button
        // the stored plan is [102, 104] and the card shows the next remaining place.
        list.getChildAt(1).findViewById(R.id.frame_delete).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of(102, 104), placeIds(plan(id)));
        assertEquals("Adventure Studios", text(card, R.id.tv_next_name));

        // The close tap is wrapped in one-second idles so that pending and posted work runs before
        // and after it.
        idle(1);
        card.findViewById(R.id.card_close).performClick();
        idle(1);
        assertTrue(card.isFinishing());
    }

    @Test
    public void withLocationOffTheServiceWaitsAndStartsOnceLocationIsOnAndStopsOnDestroy() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are off when the service is created, so the position fed next is ignored
        // and currentLocation stays null.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        feedLocation(1.2595, 103.8190);
        assertNull(CyleraLocationService.currentLocation);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Twenty seconds of clock give the service time to see the providers on and start taking
        // positions.
        idle(20);
        feedLocation(1.2595, 103.8190);
        assertEquals(1.2595, CyleraLocationService.currentLocation.getLatitude(), 1e-6);

        // After destroy, a new position leaves currentLocation at the last value it took, 1.2595.
        service.destroy();
        idle(5);
        feedLocation(1.2580, 103.8200);
        assertEquals(1.2595, CyleraLocationService.currentLocation.getLatitude(), 1e-6);
    }

    @Test
    public void standingStillForThirtySecondsPostsTheBoardedEvent() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        // The same position twice, five seconds apart: the user is still.
        feedLocation(1.2595, 103.8190);
        idle(5);
        feedLocation(1.2595, 103.8190);
        idle(30);
        // Thirty seconds alone post nothing; event type 75 appears only with the next position
        // after them, so the service checks on a position and not on a timer alone.
        assertFalse(events.types.contains(75));
        feedLocation(1.2595, 103.8190);
        assertTrue(events.types.contains(75));
        EventBus.getDefault().unregister(events);
        service.destroy();
    }

    /**
     * The next fix, five seconds on and 100 m north: fast. It comes from GPS alone, as feedLocation's network fix of
     * the same moment would read as standing still, and a second of the JVM's clock passes too, as the service times
     * its speed on that clock.
     */
    private double moveNorth(double lat, double lng) throws InterruptedException {
        idle(5);
        // The service times speed on the JVM clock, which idle does not move, so a real second
        // passes; the position's time is then taken from System.currentTimeMillis.
        Thread.sleep(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // 0.0009 degrees of latitude is about 100 m, which over the five seconds of idle is about
        // 20 m/s.
        fix.setLatitude(lat + 0.0009);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the location callback that the simulated position queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return lat + 0.0009;
    }

    @Test
    public void movingAfterTheStillTimerFiredStartsTheThirtySecondsAgain() throws InterruptedException {
        Events events = new Events();
        EventBus.getDefault().register(events);
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        // A still position followed by thirty seconds starts the still timer, and the move north
        // that follows restarts it.
        feedLocation(1.2595, 103.8190);
        idle(30);
        double lat = moveNorth(1.2595, 103.8190);
        idle(5);
        feedLocation(lat, 103.8190);
        // Five seconds after the move is too soon for type 75; it arrives only after a further
        // thirty still seconds.
        assertFalse(events.types.contains(75));
        idle(30);
        feedLocation(lat, 103.8190);
        assertTrue(events.types.contains(75));
        EventBus.getDefault().unregister(events);
        service.destroy();
    }

    @Test
    public void onTheBusSlowingDownAfterTheFastTimerFiredStartsTheThirtySecondsAgain() throws InterruptedException {
        Events events = new Events();
        EventBus.getDefault().register(events);
        ServiceController<CyleraLocationService> service = Robolectric.buildService(CyleraLocationService.class).create();
        // What the navigation posts when the route's bus leg comes next.
        CyleraRoute.MetaBean.TransportationsBean bus = new CyleraRoute.MetaBean.TransportationsBean();
        bus.start_stop_name = "South Coast Bus Stop";
        bus.start_stop_latitude = 1.2455;
        bus.start_stop_longitude = 103.8235;
        bus.end_stop_name = "Gateway Bus Stop";
        bus.end_stop_latitude = 1.2638;
        bus.end_stop_longitude = 103.8230;
        bus.routeNumbers = 1;
        CommonEvent<CyleraRoute.MetaBean.TransportationsBean> next = new CommonEvent<>();
        // Posts the bus leg as navigation does; with the user at its start stop, event type 61 is
        // expected.
        next.setEventType(60);
        next.setSuccessful(true);
        next.setData(bus);
        EventBus.getDefault().post(next);
        feedLocation(1.2455, 103.8235);
        assertTrue(events.types.contains(61));

        // Fast readings 5 + 25 + 5 seconds apart are expected to post event type 63.
        double lat = moveNorth(1.2455, 103.8235);
        idle(25);
        lat = moveNorth(lat, 103.8235);
        assertTrue(events.types.contains(63));
        // A slow reading five seconds later restarts the timer, so after the events are cleared
        // the next fast reading posts no 63.
        idle(5);
        feedLocation(lat, 103.8235);
        events.types.clear();
        moveNorth(lat, 103.8235);
        assertFalse(events.types.contains(63));
        EventBus.getDefault().unregister(events);
        service.destroy();
    }

    @Test
    public void draggingTheFirstRowOntoTheThirdMovesItThereAndSavesThatOrder() {
        String id = signInWithTodayPlan();
        Activity card = openTodayPlanFromMapPage();
        RecyclerView list = card.findViewById(R.id.recyclerview);
        // The recycler is laid out at a fixed size so that rows 0 and 2 have view holders for the
        // drag.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Dragging row 0 onto row 2 moves 102 to the end, so the saved order becomes [103, 104,
        // 102]; settle lets the save run before the server is read.
        adapter.onItemDragStart(first);
        adapter.onItemDragMoving(first, list.findViewHolderForAdapterPosition(2));
        adapter.onItemDragEnd(first);
        settle();
        assertEquals(List.of(103, 104, 102), placeIds(plan(id)));
    }
}
