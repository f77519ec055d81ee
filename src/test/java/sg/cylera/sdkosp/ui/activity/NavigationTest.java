/*
 * Runs the SDK's navigation flow from the host call onwards. openNavigation starts
 * CyleraSDKNavigationActivity through the SDK manager, the route tabs are read from its fragments
 * in the order of the SUGGESTED to OTHERS constants, and openRoute clicks a route row and builds
 * the CyleraSDKRouteMapActivity it starts. The device position comes from feedLocation after
 * deviceAt has created the location service, and pass advances the main looper's clock so timed
 * refreshes fire. Assertions read the map style's layers and sources, the AR scene's nodes and the
 * dialogs shown, and two tests post replies straight on the event bus.
 */
package sg.cylera.sdkosp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.ui.adapter.CyleraRouteAdapter;
import sg.cylera.sdkosp.ui.fragment.RouteListFragment;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import com.google.ar.core.Session;

public class NavigationTest extends SdkTestBase {
    /**
     * Positions of the route tab fragments in the activity's fragment manager, as used by tab and
     * routes.
     */
    private static final int SUGGESTED = 0, WALK = 1, CABLE = 2, CAR = 3, BUS = 4, OTHERS = 5;

    /**
     * Builds the index a host would pass for a cached place id.
     */
    private static CyleraIndex index(int placeId) {
        return PlaceCache.findPlaceById(placeId).convertToCyleraIndexWithLevelTwoId();
    }

    /** The host calls the SDK from one of its activities; the screen it starts is then run. */
    private CyleraSDKNavigationActivity openNavigation(CyleraIndex start, CyleraIndex end) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startNavigation(host, start, end);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CyleraSDKNavigationActivity.class, intent).setup().get();
    }

    /**
     * Assumes the fragment manager lists the tab fragments in tab order with nothing before them;
     * any other fragment added first would shift every index.
     */
    private static RouteListFragment tab(CyleraSDKNavigationActivity activity, int type) {
        return (RouteListFragment) activity.getSupportFragmentManager().getFragments().get(type);
    }

    /**
     * Reads the adapter's data rather than laid-out rows, so it works before the list has been
     * measured.
     */
    private static List<CyleraRoute> routes(CyleraSDKNavigationActivity activity, int type) {
        return ((CyleraRouteAdapter) tab(activity, type).binding.recyclerview.getAdapter()).getData();
    }

    /**
     * The last instruction of the first path names where the route arrives, which the tests use to
     * tell which end is the destination.
     */
    private static String lastStep(CyleraRoute route) {
        List<CyleraRoute.PathsBean.InstructionsBean> steps = route.paths.get(0).instructions;
        return steps.get(steps.size() - 1).text;
    }

    /**
     * The list is measured and laid out by hand at 1000 by 3000 so that its row views exist for
     * getChildAt. After the click, the started intent builds the map screen, which counts as ready
     * only once navigationHelper is set.
     */
    private CyleraSDKRouteMapActivity openRoute(CyleraSDKNavigationActivity activity, int type, int row) {
        RecyclerView list = tab(activity, type).binding.recyclerview;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CyleraSDKRouteMapActivity map = Robolectric.buildActivity(CyleraSDKRouteMapActivity.class, intent).setup().get();
        await(() -> map.navigationHelper != null);
        return map;
    }

    /** The monitoring service that OpenSession starts, running, with the device at the given place. */
    private void deviceAt(double lat, double lng) {
        // Only create is called, so the service runs without being started or bound before the fix
        // is fed.
        Robolectric.buildService(CyleraLocationService.class).create();
        feedLocation(lat, lng);
    }

    private static void pass(long millis) {
        // idleFor moves the paused main looper's clock forward by the given time and runs every
        // task posted up to then, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> layerIds(CyleraSDKRouteMapActivity map) {
        List<String> ids = new ArrayList<>();
        for (Layer layer : map.mapboxMap.getStyle().getLayers()) {
            ids.add(layer.getId());
        }
        return ids;
    }

    private static boolean hasLayer(List<String> ids, String prefix) {
        // Layer ids carry numeric suffixes such as linelayer0, so they are matched by prefix.
        return ids.stream().anyMatch(id -> id.startsWith(prefix));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlacesListTheirRoutesInTabsSwapAsksAgainAndARouteOpensOnTheMap() {
        CyleraSDKNavigationActivity activity = openNavigation(index(101), index(114));
        assertEquals("Vivo Gateway Mall", activity.binding.tvStartLocation.getText().toString());
        assertEquals("Fun Shop Corner", activity.binding.tvEndLocation.getText().toString());
        // The bus tab's single route is the signal the replies have been applied before the other
        // tabs are counted.
        await(() -> routes(activity, BUS).size() == 1);
        // Suggested: the fastest route and the grab row; walking: fastest and sheltered; no cable or car.
        assertEquals(2, routes(activity, SUGGESTED).size());
        assertEquals(2, routes(activity, WALK).size());
        assertEquals(0, routes(activity, CABLE).size());
        assertEquals(0, routes(activity, CAR).size());
        assertEquals(1, routes(activity, OTHERS).size());
        assertEquals("Arrive at Fun Shop Corner", lastStep(routes(activity, BUS).get(0)));

        activity.binding.ivSwap.performClick();
        // The swap asks for routes again with the ends reversed, so the bus route's last step must
        // then name the former start.
        await(() -> lastStep(routes(activity, BUS).get(0)).equals("Arrive at Vivo Gateway Mall"));
        // The swapped flag is read straight from the activity after the new routes arrive.
        assertTrue(activity.swapped);

        boolean suggested = routes(activity, BUS).get(0).meta.suggested;
        CyleraSDKRouteMapActivity map = openRoute(activity, BUS, 0);
        // The map title depends on the route's meta.suggested flag, so the expected text is chosen
        // from it.
        assertEquals(suggested ? "Recommended route" : "Transport-Fastest", text(map.binding.titlebar, R.id.tv_title));
        List<String> ids = layerIds(map);
        assertTrue(ids.contains("ROUTE_START_SELECT_LAYER_ID") && ids.contains("ROUTE_END_SELECT_LAYER_ID"));
        assertTrue(hasLayer(ids, "linelayer") && hasLayer(ids, "gaplinelayer"));
        // Walk, bus, walk: each line starts where the one before it ends.
        List<List<Point>> lines = new ArrayList<>();
        for (Layer layer : map.mapboxMap.getStyle().getLayers()) {
            if (layer.getId().contains("linelayer")) {
                lines.add(((LineString) ((GeoJsonSource) map.mapboxMap.getStyle().getSource(layer.getSourceId())).getFeatures().get(0).geometry()).coordinates());
            }
        }
        assertEquals(3, lines.size());
        for (int i = 1; i < 3; i++) {
            assertEquals(lines.get(i - 1).get(lines.get(i - 1).size() - 1), lines.get(i).get(0));
        }
        // The flow layout must hold at least one child once the route is shown.
        assertTrue(map.binding.flowLayout.getChildCount() > 0);
        // The route detail, through the layout's android:onClick, lists the swapped ends.
        map.binding.frameRoute.performClick();
        settle();
        assertTrue(map.routeDetailHelper.isShowing());
        // The detail rows list the swapped ends: the first row names the new start and the last
        // row the new end.
        ViewGroup rows = map.binding.linearRouteDetail.linearRouteDetailContainer;
        assertEquals("Fun Shop Corner", text(rows.getChildAt(0), R.id.tv_location));
        assertEquals("Vivo Gateway Mall", text(rows.getChildAt(rows.getChildCount() - 1), R.id.tv_location));
    }

    @Test
    public void fromTheCurrentLocationFedLocationsStepTheNavigationOnToArrival() {
        deviceAt(1.2643, 103.8223);
        CyleraSDKNavigationActivity activity = openNavigation(null, index(114));
        await(() -> routes(activity, WALK).size() == 2);
        assertEquals("Current Location", activity.binding.tvStartLocation.getText().toString());

        // The sheltered walk: towards Harbour Food Court, then on to Fun Shop Corner.
        CyleraSDKRouteMapActivity map = openRoute(activity, WALK, 1);
        // A null start index makes this a route from the current location.
        assertTrue(map.currentLocationRoute);
        map.binding.fbRoute.performClick();
        // The step display is expected only after 1100 ms of looper time.
        pass(1100);
        assertTrue(map.navigationHelper.isShowing());
        TextView step = map.binding.linearNavi.tvAlert;
        assertTrue(step.getText().toString().endsWith("towards Fun Shop Corner"));

        // Each fix is followed by 5100 ms so the timed step refresh runs. The first fix moves the
        // alert to the final instruction, and the second switches it to "Arriving" and raises the
        // arrival dialog.
        feedLocation(1.2590, 103.8220);
        pass(5100);
        assertEquals("Arrive at Fun Shop Corner", step.getText().toString());
        feedLocation(1.2548, 103.8230);
        pass(5100);
        assertEquals("Arriving at Fun Shop Corner", step.getText().toString());
        Dialog arrived = ShadowDialog.getLatestDialog();
        assertEquals("You are arriving at Fun Shop Corner.", text(arrived.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void arNavigationPlacesItsMarkersOnTheScene() {
        deviceAt(1.2643, 103.8223);
        CyleraSDKNavigationActivity activity = openNavigation(null, index(114));
        await(() -> routes(activity, WALK).size() == 2);
        CyleraSDKRouteMapActivity map = openRoute(activity, WALK, 1);

        map.binding.arBtn.performClick();
        // Confirming the AR dialog turns AR on; the 2200 ms pass lets the container show and the
        // marker be anchored.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        pass(2200);
        assertEquals(View.VISIBLE, map.binding.arContainer.getVisibility());
        Node info = anchoredMarker(map);
        // Before the nearer fix the marker is a view card showing the place name and a distance
        // ending in m.
        assertTrue(info.getRenderable() instanceof ViewRenderable);
        View window = ((ViewRenderable) info.getRenderable()).getView();
        assertEquals("Fun Shop Corner", text(window, R.id.spot_name_tv));
        assertTrue(text(window, R.id.spot_distance_tv).endsWith("m"));

        feedLocation(1.2548, 103.8230);
        pass(5100);
        // After the second fix and its refresh, the same anchored slot holds a 3D model instead of
        // the card.
        assertTrue(anchoredMarker(map).getRenderable() instanceof ModelRenderable);

        map.findViewById(R.id.ar_close_btn).performClick();
        pass(1100);
        assertEquals(View.GONE, map.binding.arContainer.getVisibility());
        // Closing AR must hide the container and leave no marker anchored in the scene.
        assertNull(anchoredMarker(map));
    }

    /** The one marker node anchored in the AR scene, or null. */
    private static Node anchoredMarker(CyleraSDKRouteMapActivity map) {
        // Fails if more than one such node is anchored; for the one found it returns the node's
        // first child, the marker itself.
        Node found = null;
        for (Node node : map.binding.arSceneView.getScene().getChildren()) {
            if (node instanceof uk.co.a.a.b.LocationNode) {
                assertNull(found);
                found = node.getChildren().get(0);
            }
        }
        return found;
    }

    @Test
    public void anOriginOutsideTheMapAsksToStartFromTheDefaultPlace() {
        // The device is fed a position the test expects to fall outside the map, so opening
        // navigation raises the not-in-region dialog.
        deviceAt(1.3000, 103.8500);
        CyleraSDKNavigationActivity activity = openNavigation(null, index(114));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.reminder_notin_region), text(dialog.getWindow().getDecorView(), android.R.id.message));
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Accepting the dialog makes the default place the start, after which walking routes load.
        await(() -> routes(activity, WALK).size() > 0);
        assertEquals("Vivo Gateway Mall", activity.binding.tvStartLocation.getText().toString());

        // The start row opens search; a picked origin outside the map asks the same.
        activity.binding.linearStart.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyleraSDKSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("CYLERA_CURRENT_LOCATION_KEY", false));
        // The cached place is changed in place to latitude 1.3, so the picked result lies outside
        // the map; a new dialog must show and the start row must keep its old text.
        sg.cylera.sdkosp.sdk.model.CyleraPlace far = PlaceCache.findPlaceById(110);
        far.lat = 1.3;
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("CYLERA_MAP_PLACE_KEY", far));
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Vivo Gateway Mall", activity.binding.tvStartLocation.getText().toString());
    }

    @Test
    public void aStartIndexOfACategoryAloneLeavesTheStartRowAsItIsAndShowsTheEnd() {
        CyleraIndex dining = new CyleraIndex();
        dining.setCategory("Dining");
        CyleraSDKNavigationActivity activity = openNavigation(dining, index(114));
        settle();
        assertEquals("Fun Shop Corner", activity.binding.tvEndLocation.getText().toString());
        assertEquals(activity.getString(R.string.current_location), activity.binding.tvStartLocation.getText().toString());
    }

    @Test
    public void closingArNavigationRightAfterReturningToTheScreenStopsItsRefresh() {
        deviceAt(1.2643, 103.8223);
        CyleraSDKNavigationActivity activity = openNavigation(null, index(114));
        await(() -> routes(activity, WALK).size() == 2);
        RecyclerView list = tab(activity, WALK).binding.recyclerview;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(1).performClick();
        ActivityController<CyleraSDKRouteMapActivity> route =
                Robolectric.buildActivity(CyleraSDKRouteMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        CyleraSDKRouteMapActivity map = route.get();
        await(() -> map.navigationHelper != null);
        map.binding.arBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        route.pause().resume();

        map.findViewById(R.id.ar_close_btn).performClick();
        TextView step = map.binding.linearNavi.tvAlert;
        step.setText("");
        pass(2100);
        assertEquals(View.GONE, map.binding.arContainer.getVisibility());
        assertEquals("", step.getText().toString());
    }

    @Test
    public void aRouteWithoutAVehicleIsLeftOutAndTheRoutesAfterItAreListed() {
        CyleraSDKNavigationActivity activity = openNavigation(index(101), index(114));
        await(() -> routes(activity, BUS).size() == 1);
        CyleraPlace from = PlaceCache.findPlaceById(101), to = PlaceCache.findPlaceById(114);
        // Fetches the same reply the screen received, then blanks the vehicle of its first route,
        // which must be the fastest one.
        JsonObject reply = http("GET", "routes?point[]=" + from.lat + "," + from.lng + "&point[]=" + to.lat + "," + to.lng, null);
        JsonObject fastest = reply.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonObject("meta");
        assertEquals("fastest", fastest.get("weighting").getAsString());
        fastest.addProperty("vehicle", "");
        // The reply as the route request hands it on.
        CommonEvent<QueryRouteResp> event = new CommonEvent<>();
        event.setEventType(13);
        event.setSuccessful(true);
        event.setData(new Gson().fromJson(reply, QueryRouteResp.class));
        EventBus.getDefault().post(event);

        // Only the sheltered walk is left on the walking tab, yet the bus route after the blanked
        // one is still listed.
        assertEquals(1, routes(activity, WALK).size());
        assertEquals("foot_most_sheltered", routes(activity, WALK).get(0).meta.weighting);
        assertEquals(1, routes(activity, BUS).size());
        assertEquals("Arrive at Fun Shop Corner", lastStep(routes(activity, BUS).get(0)));
        // The grab row still ends the suggested list.
        List<CyleraRoute> suggested = routes(activity, SUGGESTED);
        // The grab row is the only route without meta, and it must stay last.
        assertNull(suggested.get(suggested.size() - 1).meta);
    }

    @Test
    public void fromTheCurrentLocationTheBusRoutesDetailClosesOnATapOutsideIt() {
        deviceAt(1.2643, 103.8223);
        CyleraSDKNavigationActivity activity = openNavigation(null, index(114));
        await(() -> routes(activity, BUS).size() == 1);
        CyleraSDKRouteMapActivity map = openRoute(activity, BUS, 0);
        map.binding.frameRoute.performClick();
        settle();
        assertTrue(map.routeDetailHelper.isShowing());
        // The bus leg's points carry its route number, so there is no step navigation to start.
        assertEquals(View.GONE, map.binding.linearRouteDetail.fbRoute.getVisibility());

        // A tap on the detail's outer frame must close the detail.
        map.binding.linearRouteDetail.frame.performClick();
        settle();
        assertFalse(map.routeDetailHelper.isShowing());
    }

    @Test
    public void aBusLegFollowedByPointsWithoutAModeKeepsItsColouredLine() {
        CyleraSDKNavigationActivity activity = openNavigation(index(101), index(114));
        await(() -> routes(activity, BUS).size() == 1);
        // The walk after the bus leg comes without the mode entry that the route may leave out.
        List<List<Double>> points = routes(activity, BUS).get(0).paths.get(0).points.coordinates;
        // Finds the last point whose third value is non-zero and cuts every later point down to
        // its first two values. With points 0 to 9 and that point at 6, points 7 to 9 become
        // pairs, and linelayer7 must still exist next to gaplinelayer0.
        int lastBus = 0;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).get(2) != 0) {
                lastBus = i;
            }
        }
        for (int i = lastBus + 1; i < points.size(); i++) {
            points.set(i, new ArrayList<>(points.get(i).subList(0, 2)));
        }
        CyleraSDKRouteMapActivity map = openRoute(activity, BUS, 0);
        List<String> ids = layerIds(map);
        assertTrue(ids.contains("linelayer" + (lastBus + 1)));
        assertTrue(ids.contains("gaplinelayer0"));
    }

    @Test
    public void onADeviceWithoutArTheRouteScreenOpensAndClosesWithoutCrashing() {
        CyleraSDKNavigationActivity activity = openNavigation(index(101), index(114));
        await(() -> routes(activity, WALK).size() == 2);
        RecyclerView list = tab(activity, WALK).binding.recyclerview;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // deviceSupported is a static flag, so it is turned off only after the intent is taken and
        // set back in finally, so later tests still see it as true even if an assertion fails.
        Session.deviceSupported = false;
        try {
            ActivityController<CyleraSDKRouteMapActivity> map = Robolectric.buildActivity(CyleraSDKRouteMapActivity.class, intent).setup();
            settle();
            // Without AR support the route screen is expected to leave binding null, yet still go
            // through pause, stop and destroy.
            assertNull(map.get().binding);
            map.pause().stop().destroy();
        } finally {
            Session.deviceSupported = true;
        }
    }
}
