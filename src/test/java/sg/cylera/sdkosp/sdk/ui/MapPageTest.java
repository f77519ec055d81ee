/*
 * Robolectric tests of the SDK map page. Each test starts the page through the SDK manager from a
 * plain host activity, builds the resulting map activity itself, and drives its fragment's map,
 * bindings and onActivityResult directly. Opened without an index, the page raises an offline-map
 * prompt that must be answered before the category layers appear. Map and server work complete on
 * the main looper, so tests wait with the base class's await and settle. Every opened page is
 * recorded and torn down after the test.
 */
package sg.cylera.sdkosp.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.CyleraSDKMapActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKNavigationActivity;
import sg.cylera.sdkosp.ui.activity.CyleraSDKSearchActivity;
import sg.cylera.sdkosp.ui.activity.CyleraTodayPlanActivity;
import sg.cylera.sdkosp.ui.activity.ar.ARAnnotationActivity;
import sg.cylera.sdkosp.ui.service.CyleraDownloadMapService;

public class MapPageTest extends SdkTestBase {

    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            // pause, stop and destroy take each activity back down its lifecycle.
            page.pause().stop().destroy();
        }
    }

    private CyleraSDKMapFragment openMapPage(CyleraIndex index) {
        // Robolectric records the intent the SDK starts instead of launching it, so the test
        // checks the target and builds the activity from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startCyleraMapPage(host, index);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CyleraSDKMapActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CyleraSDKMapActivity> controller = Robolectric.buildActivity(CyleraSDKMapActivity.class, intent).setup();
        pages.add(controller);
        // The fragment sits in the container view, and the test reaches the map and bindings
        // through it.
        return (CyleraSDKMapFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.cylera_fragment_container);
    }

    private static CyleraIndex index(String category, String levelOneId) {
        CyleraIndex index = new CyleraIndex();
        index.setCategory(category);
        index.setLevelOneId(levelOneId);
        return index;
    }

    private static AlertDialog awaitDialog() {
        // Any later AlertDialog counts, so a test that needs a particular one also checks its
        // message or identity.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // AlertDialog shows its message in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers the offline-map prompt of the page without an index, then waits for its category layers. */
    private static void answerPrompt(CyleraSDKMapFragment page, int button) {
        awaitDialog().getButton(button).performClick();
        // The layers are drawn only after the answer, so the wait covers both the style loading
        // and layerIds being set.
        await(() -> page.map.getStyle() != null && page.layerIds != null);
    }

    private static boolean visible(Style style, String layerId) {
        // A layer counts as visible for any visibility value other than none.
        return !Property.NONE.equals(style.getLayer(layerId).getVisibility().value);
    }

    @Test
    public void mapPageShowsTheGivenPlaceSelectedAndWithoutIndexTheServersPlacesByCategory() {
        List<CyleraIndex> clicked = new ArrayList<>();
        CyleraSDK.getSDKManager().setOnWindowDetailClickListener((inPlan, index) -> clicked.add(index));

        CyleraSDKMapFragment page = openMapPage(index("Attractions", "103"));
        // The single selected marker is the given place, titled with its level-one id.
        await(() -> page.map != null && page.map.getSelectedMarkers().size() == 1);
        Marker marker = page.map.getSelectedMarkers().get(0);
        assertEquals("103", marker.getTitle());
        assertEquals("Ocean Aquarium", ((TextView) marker.infoWindow.findViewById(R.id.tv_name)).getText().toString());
        // A page opened for one place hides the top container, which the page without an index
        // shows.
        assertEquals(View.GONE, page.binding.topContainer.getVisibility());
        // Clicking the info window reports the place's index, category included, to the host
        // listener.
        marker.infoWindow.performClick();
        assertEquals(1, clicked.size());
        assertEquals("103", clicked.get(0).getLevelOneId());
        assertEquals("Attractions", clicked.get(0).getCategory());

        CyleraSDKMapFragment all = openMapPage(null);
        // Declining the download prompt lets the page go on to draw its categories.
        answerPrompt(all, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, all.binding.topContainer.getVisibility());
        assertEquals(View.VISIBLE, all.binding.ivDelete.getVisibility());
        // One layer per category, matching the 8 categories in the server data.
        assertEquals(8, all.layerIds.size());
        Style style = all.map.getStyle();
        int features = 0;
        // Summing each layer's source features gives the 23 cached places, and the first layer
        // holds 8 of them.
        for (String layerId : all.layerIds) {
            Layer layer = style.getLayer(layerId);
            features += ((GeoJsonSource) style.getSource(layer.getSourceId())).getFeatures().size();
        }
        assertEquals(23, features);
        assertEquals(8, ((GeoJsonSource) style.getSource(style.getLayer(all.layerIds.get(0)).getSourceId())).getFeatures().size());
    }

    /** Opens the filter pop-up and lays out its rows: Show all, the six sights categories, Transportation, Amenity. */
    private static RecyclerView openFilter(CyleraSDKMapFragment page) {
        // The filter opens as a pop-up in its own window, so its list is found by scanning the
        // window manager's root views for the first one with the recycler id.
        page.binding.linearFilter.performClick();
        RecyclerView rows = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(page.getActivity().getWindowManager())).getViews()) {
            rows = rows != null ? rows : root.findViewById(R.id.recyclerview);
        }
        // Measured and laid out by hand at 1080 by 4000 pixels so that all nine rows are bound and
        // reachable with getChildAt.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    @Test
    public void filterHidesTheOtherCategoriesAndShowAllBringsThemBack() {
        CyleraSDKMapFragment page = openMapPage(null);
        answerPrompt(page, DialogInterface.BUTTON_NEGATIVE);
        RecyclerView rows = openFilter(page);
        // Nine rows: Show all, then one per category.
        assertEquals(9, rows.getAdapter().getItemCount());
        // Row 1, the first category, leaves layer_id0 visible and hides layer_id1 to layer_id7.
        rows.getChildAt(1).findViewById(R.id.layout_bottom).performClick();
        Style style = page.map.getStyle();
        assertTrue(visible(style, "layer_id0"));
        for (int i = 1; i < 8; i++) {
            assertFalse(visible(style, "layer_id" + i));
        }
        // The pop-up is opened again and its rows laid out afresh before row 0, Show all, is
        // tapped.
        openFilter(page).getChildAt(0).findViewById(R.id.layout_bottom).performClick();
        for (int i = 0; i < 8; i++) {
            assertTrue(visible(style, "layer_id" + i));
        }
    }

    @Test
    public void downloadPromptStartsTheServiceWhichRunsToItsSuccessMessage() {
        CyleraSDKMapFragment page = openMapPage(null);
        AlertDialog prompt = awaitDialog();
        // Accepting the prompt starts the download service, and settle lets that start be
        // recorded.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent service = shadowOf(app).getNextStartedService();
        // Other services started during the session come earlier in the queue, so intents are
        // skipped until the download service's appears.
        while (service != null && !service.getComponent().getClassName().equals(CyleraDownloadMapService.class.getName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull(service);
        // Robolectric does not run a started service, so the test creates it from the recorded
        // intent and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(CyleraDownloadMapService.class, service).create().startCommand(0, 1);
        // Waits for a new AlertDialog, not the prompt, whose message is the download success text.
        await(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && app.getString(R.string.cylera_download_map_success).equals(message(ShadowDialog.getLatestDialog())));
        // Once the download is done, the progress layout is hidden and the bar reads 100.
        assertEquals(View.GONE, page.binding.progressbarLayout.getRoot().getVisibility());
        assertEquals(100, page.binding.progressbarLayout.progressbar.getProgress());
    }

    @Test
    public void withoutNetworkTheErrorPageShowsAndItsRetryReloadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored to bring the page back online.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        CyleraSDKMapFragment page = openMapPage(null);
        settle();
        ViewGroup error = page.binding.errorLayout;
        // The error view is the error layout's last child.
        View errorView = error.getChildAt(error.getChildCount() - 1);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(app.getString(R.string.cylera_connect_wifi_hint), ((TextView) errorView.findViewById(R.id.tv_error)).getText().toString());
        // Without a network, the map never loads a style.
        assertNull(page.map.getStyle());

        // Retrying while still offline leaves the error showing.
        errorView.findViewById(R.id.card_negative).performClick();
        settle();
        assertEquals(View.VISIBLE, errorView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once online, retry reloads the page, which raises the download prompt before drawing its
        // 8 layers.
        errorView.findViewById(R.id.card_negative).performClick();
        answerPrompt(page, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(8, page.layerIds.size());
    }

    /** Taps the map on the place, zoomed in as a user would before tapping. */
    private static void tap(CyleraSDKMapFragment page, double lat, double lng) {
        // The camera is zoomed to 17 on the point first. The first registered click listener is
        // then called directly with the same point, and the looper runs its posted work.
        page.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
        page.map.onMapClickListeners.get(0).onMapClick(new LatLng(lat, lng));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAPlaceOpensItsInfoWindowAndOnlySightsReachTheHostListener() {
        List<CyleraIndex> clicked = new ArrayList<>();
        CyleraSDK.getSDKManager().setOnWindowDetailClickListener((inPlan, index) -> clicked.add(index));
        CyleraSDKMapFragment page = openMapPage(null);
        answerPrompt(page, DialogInterface.BUTTON_NEGATIVE);

        // These coordinates hit sight 116, whose info-window click reaches the host listener.
        tap(page, 1.244, 103.822);
        Marker sight = page.map.getSelectedMarkers().get(0);
        assertEquals("116", sight.getTitle());
        assertEquals("Suspension Bridge Isle", ((TextView) sight.infoWindow.findViewById(R.id.tv_name)).getText().toString());
        sight.infoWindow.performClick();
        assertEquals("116", clicked.get(0).getLevelOneId());

        // This point hits 301. Its info-window click does not reach the listener and clears the
        // selection, and afterwards the config reports a pause request time of 300000 ms.
        tap(page, 1.25, 103.8175);
        Marker restRoom = page.map.getSelectedMarkers().get(0);
        assertEquals("301", restRoom.getTitle());
        restRoom.infoWindow.performClick();
        assertEquals(1, clicked.size());
        assertTrue(page.map.getSelectedMarkers().isEmpty());
        assertEquals(300000L, CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime());

        // A tap away from any place leaves no marker at all, selected or not.
        tap(page, 1.2300, 103.8000);
        assertTrue(page.map.getSelectedMarkers().isEmpty());
        assertTrue(page.map.getMarkers().isEmpty());
    }

    @Test
    public void buttonsLeadToSearchArAndNavigationAndGoNeedsAPickAmongSeveralPlaces() {
        CyleraSDKMapFragment page = openMapPage(null);
        answerPrompt(page, DialogInterface.BUTTON_NEGATIVE);
        Activity activity = page.getActivity();
        // The AR button and Go with nothing picked each start their page, and navigation then gets
        // no end extra.
        page.binding.btnAR.performClick();
        assertEquals(ARAnnotationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page.binding.goBtn.performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyleraSDKNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertNull(navigation.getParcelableExtra("end"));

        page.binding.etSearch.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyleraSDKSearchActivity.class.getName(), search.getComponent().getClassName());
        // Request code 17 with the place under CYLERA_MAP_PLACE_KEY is a search result: it fills
        // the search text, selects the place and adds the selection layer.
        page.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("CYLERA_MAP_PLACE_KEY", PlaceCache.findPlaceById(103)));
        assertEquals("Ocean Aquarium", page.binding.etSearch.getText().toString());
        assertEquals("103", page.map.getSelectedMarkers().get(0).getTitle());
        assertNotNull(page.map.getStyle().getLayer("BASE_SELECT_LAYER_ID"));
        // With a place picked, Go passes it as the navigation end.
        page.binding.goBtn.performClick();
        assertEquals("103", ((CyleraIndex) shadowOf(activity).getNextStartedActivity().getParcelableExtra("end")).getLevelOneId());

        CyleraSDKMapFragment trail = openMapPage(index("Trails", "300"));
        // A trail index shows two markers.
        await(() -> trail.map != null && trail.map.getMarkers().size() == 2);
        trail.binding.goBtn.performClick();
        // With several markers and none picked, Go only shows a toast asking for a pick and starts
        // nothing.
        assertEquals(app.getString(R.string.cylera_select_marker), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trail.getActivity()).getNextStartedActivity());
        // Picking the second marker makes Go pass level one 300 with level two 2.
        trail.map.selectMarker(trail.map.getMarkers().get(1));
        trail.binding.goBtn.performClick();
        CyleraIndex end = shadowOf(trail.getActivity()).getNextStartedActivity().getParcelableExtra("end");
        assertEquals("300", end.getLevelOneId());
        assertEquals("2", end.getLevelTwoId());
    }

    @Test
    public void withEmptyCachesThePageLoadsCategoriesAndPlacesFromTheServerAndAnOpenPageRedraws() {
        CyleraSDKMapFragment open = openMapPage(null);
        answerPrompt(open, DialogInterface.BUTTON_NEGATIVE);
        // Empty caches force the next page to load categories and places from the server itself.
        PlaceCache.savePlaces(new ArrayList<>());
        CategoryCache.saveCategories(new ArrayList<>());
        CyleraSDKMapFragment page = openMapPage(index("Dining", "113"));
        await(() -> page.map != null && page.map.getSelectedMarkers().size() == 1);
        assertEquals("113", page.map.getSelectedMarkers().get(0).getTitle());
        assertEquals(23, PlaceCache.loadPlaces().size());
        assertEquals(8, CategoryCache.loadCategories().size());
        // After the reload, the page that was already open redraws its 8 category layers.
        settle();
        assertEquals(8, open.map.getStyle().getLayers().size());
        assertEquals(8, open.layerIds.size());
    }

    @Test
    public void todaysPlanCardShowsForAPlanLeavingLaterTodayAndOpensTodaysPlan() {
        // The xx pattern writes the offset as +hhmm, the same form createPlan uses.
        DateTimeFormatter ts = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
        // Local midnight in the default zone. With a leave time 86399 s later, one second short of
        // a day, the plan spans all of today, and the noon zone keeps the current time inside it.
        OffsetDateTime midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime();
        http("POST", "itineraries", "{\"itinerary\":{\"user_id\":\"ann\",\"name\":\"Today\",\"trip_type\":\"detail\",\"start_time\":\""
                + midnight.format(ts) + "\",\"leave_time\":\"" + midnight.plusSeconds(86399).format(ts) + "\",\"place_ids\":[103,104]}}");
        CyleraSDK.SignIn("ann");
        // Waits for the stored plans so that the page opening next has a plan for today.
        await(() -> UserPlanStore.getCurrentUserPlans() != null);
        CyleraSDKMapFragment page = openMapPage(null);
        View card = page.binding.cardPlan.getRoot();
        await(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        Intent today = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CyleraTodayPlanActivity.class.getName(), today.getComponent().getClassName());
        assertEquals("Today", ((CyleraPlanResult) today.getParcelableExtra("plan_data")).name);
        // Opening today's plan hides the card, and result code 119 coming back shows it again.
        assertEquals(View.GONE, card.getVisibility());
        page.onActivityResult(119, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void aPlacePickedInSearchShowsItsNameWithTheClearButtonWhichClearsIt() {
        CyleraSDKMapFragment page = openMapPage(null);
        answerPrompt(page, DialogInterface.BUTTON_NEGATIVE);
        page.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("CYLERA_MAP_PLACE_KEY", PlaceCache.findPlaceById(103)));
        assertEquals("Ocean Aquarium", page.binding.etSearch.getText().toString());
        assertEquals(View.VISIBLE, page.binding.ivDelete.getVisibility());
        page.binding.ivDelete.performClick();
        assertEquals("", page.binding.etSearch.getText().toString());
        assertTrue(page.map.getSelectedMarkers().isEmpty());
    }

    @Test
    public void anIndexWithALevelTwoIdMarksItsPlaceWhenAnotherOfItsLevelOneHasNone() {
        List<CyleraPlace> places = PlaceCache.loadPlaces();
        // Place 108 loses its level-two id in the loaded list, which is then saved back to the
        // cache.
        PlaceCache.findPlaceByIdIn(places, 108).level_two_id = null;
        PlaceCache.savePlaces(places);
        CyleraIndex gate = index("Trails", "300");
        gate.setLevelTwoId("2");
        CyleraSDKMapFragment page = openMapPage(gate);
        // Level one 300 with level two 2 marks exactly one place, 109.
        await(() -> page.map != null && page.map.getMarkers().size() == 1);
        assertEquals("109", page.map.getMarkers().get(0).getTitle());
    }
}
