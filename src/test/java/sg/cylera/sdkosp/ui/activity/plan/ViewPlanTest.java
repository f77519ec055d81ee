/*
 * Checks the plan map screen that the SDK opens through viewPlan, with plans set up on the server
 * by createPlan or by direct http calls. The cases cover markers, route and list rows of a stored
 * plan, the error page for an unknown id, a budget warning dismissed after an add, downloading
 * another user's plan as a copy and editing it, adding a searched place to that copy, and how a
 * replaced plan reaches the list tab. Map state is read from the style's GeoJSON sources once
 * awaitPlan sees the expected marker count, and every edit is confirmed by reading the server
 * back.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.ui.fragment.plan.PlanEditFragment;

public class ViewPlanTest extends SdkTestBase {

    /** What a host does: viewPlan; returns the plan map the SDK starts. */
    private CyleraSDKPlanMapActivity viewPlan(String userId, String planId) {
        // viewPlan starts the screen from the application context, so the intent is taken from
        // app's shadow and not from a host activity.
        CyleraSDK.getSDKManager().viewPlan(userId, planId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CyleraSDKPlanMapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CyleraSDKPlanMapActivity.class, intent).setup().get();
    }

    /**
     * The plan's markers are the features of the "select_plan_source_id" GeoJSON source in the
     * current map style.
     */
    private static List<Feature> markers(CyleraSDKPlanMapActivity page) {
        Style style = page.mapFragment.map.getStyle();
        return ((GeoJsonSource) style.getSource("select_plan_source_id")).getFeatures();
    }

    private static void awaitPlan(CyleraSDKPlanMapActivity page, int places) {
        // The checks are chained so that each one guards the next dereference: map, then style,
        // then source, then the marker count.
        await(() -> page.mapFragment.map != null && page.mapFragment.map.getStyle() != null
                && page.mapFragment.map.getStyle().getSource("select_plan_source_id") != null
                && markers(page).size() == places);
    }

    private static AlertDialog awaitDialog() {
        // The latest dialog can be an older one that was already dismissed, so it waits for an
        // AlertDialog that is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static PlanEditFragment listTab(CyleraSDKPlanMapActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlanEditFragment) return (PlanEditFragment) f;
        }
        throw new AssertionError("no list tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanOfThreePlacesShowsItsNumberedMarkersItsRouteAndItsPlacesInOrderAndAnUnknownIdTheErrorPage() {
        // Stored in the order 103, 102, 106; markers, route points and list rows are all expected
        // to follow it.
        String id = createPlan("ann", "Island day", 103, 102, 106);
        CyleraSDKPlanMapActivity page = viewPlan("ann", id);
        awaitPlan(page, 3);
        List<Integer> order = Arrays.asList(103, 102, 106);
        Style style = page.mapFragment.map.getStyle();
        // The route is the LineString of the first feature in the "line-source-plan" source.
        List<Point> route = ((LineString) ((GeoJsonSource) style.getSource("line-source-plan")).getFeatures().get(0).geometry()).coordinates();
        for (int i = 0; i < 3; i++) {
            // Each marker's NAME_ID is "PLAN_FELATURE+" followed by the place id, for example
            // "PLAN_FELATURE+103" for the first, and the style holds an image under the same name.
            String name = "PLAN_FELATURE+" + order.get(i);
            assertEquals(name, markers(page).get(i).getStringProperty("NAME_ID"));
            assertNotNull(style.getImage(name));
            // Route point i has the latitude of plan place i, so the line runs in plan order.
            assertEquals(PlaceCache.findPlaceById(order.get(i)).lat, route.get(i).latitude(), 1e-9);
        }
        assertEquals(3, route.size());
        assertEquals("Island day", text(page.binding.getRoot(), R.id.tv_title));

        RecyclerView rows = listTab(page).getView().findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Rows are scrolled into view and settled one by one, because an off-screen row has no
            // view holder.
            rows.scrollToPosition(i);
            settle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // tv_index numbers the rows from 1.
            assertEquals(String.valueOf(i + 1), text(row, R.id.tv_index));
            names.add(text(row, R.id.tv_name));
        }
        assertEquals(Arrays.asList("Ocean Aquarium", "Sky Cable Car Station", "Lion Lookout Tower"), names);
        // linear_right_menu2 is the control that the download tests tap.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_right_menu2).getVisibility());

        CyleraSDKPlanMapActivity unknown = viewPlan("ann", "999");
        // tv_error can be absent until the error page is shown, so its existence is checked before
        // its text.
        await(() -> unknown.findViewById(R.id.tv_error) != null
                && unknown.getString(R.string.cylera_invalid_plan).equals(text(unknown.binding.getRoot(), R.id.tv_error)));
        assertEquals(unknown.getString(R.string.ok), text(unknown.binding.getRoot(), R.id.tv_positive));
        // The page's positive card closes the screen.
        unknown.findViewById(R.id.card_positive).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void theWarningAfterAddingAPlaceIsDismissedWithDontRemindAndRemovedOnTheServer() {
        String id = createPlan("ann", "Over budget", 103, 102);
        // Lowering the plan's budget to 30 is expected to give it one stored warning, which the
        // next line checks.
        http("PUT", "itineraries/" + id + "?user_id=ann", "{\"itinerary\":{\"budget\":30}}");
        assertEquals(1, http("GET", "itineraries/" + id, null).getAsJsonObject("itinerary").getAsJsonArray("warnings").size());
        CyleraSDKPlanMapActivity page = viewPlan("ann", id);
        awaitPlan(page, 2);
        // Index pointing at place 106 in the "Attractions" category, the form addToTheEditingPlan
        // takes.
        CyleraIndex index = new CyleraIndex();
        index.setCategory("Attractions");
        index.setLevelOneId("106");

        CyleraSDK.getSDKManager().addToTheEditingPlan(index);
        AlertDialog warning = awaitDialog();
        assertTrue(((TextView) warning.findViewById(android.R.id.message)).getText().toString().contains("over your budget"));
        // The positive button is the don't-remind choice; once it is tapped, the warning list on
        // the server is awaited until it is empty.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> http("GET", "itineraries/" + id, null).getAsJsonObject("itinerary").getAsJsonArray("warnings").size() == 0);
    }

    @Test
    public void downloadCopiesThePlanToTheViewerWhoThenEditsTheCopy() {
        String id = createPlan("ann", "Shared day", 103, 102, 106);
        // Viewed as "bob", who does not own the plan, so the download makes a copy for bob.
        CyleraSDKPlanMapActivity page = viewPlan("bob", id);
        awaitPlan(page, 3);
        page.findViewById(R.id.linear_right_menu2).performClick();
        await(() -> http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").size() == 1);
        JsonObject copy = http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").get(0).getAsJsonObject();
        // The copy is a new plan with its own id, and it keeps the original name and place order.
        assertNotEquals(id, copy.get("id").getAsString());
        assertEquals("Shared day", copy.get("name").getAsString());
        JsonArray places = copy.getAsJsonArray("places");
        assertEquals(103, places.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(106, places.get(2).getAsJsonObject().get("id").getAsInt());
        assertEquals(page.getString(R.string.cylera_download_plan_success),
                ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString());
        // tv_Cancel is expected to be visible once the download succeeds.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_Cancel).getVisibility());

        // The screen switches to editing the copy; the drag below must wait for this, or it would
        // change ann's plan.
        await(() -> copy.get("id").getAsString().equals(page.mapFragment.planMapManager.planResult.id));
        RecyclerView rows = listTab(page).getView().findViewById(R.id.recyclerview);
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) rows.getAdapter();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Swapping rows 0 and 1 moves 102 to the front of bob's copy, while the original still
        // starts with 103.
        adapter.onItemDragStart(first);
        adapter.onItemDragMoving(first, rows.findViewHolderForAdapterPosition(1));
        adapter.onItemDragEnd(first);
        await(() -> http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").get(0).getAsJsonObject()
                .getAsJsonArray("places").get(0).getAsJsonObject().get("id").getAsInt() == 102);
        assertEquals(103, http("GET", "itineraries/" + id, null).getAsJsonObject("itinerary")
                .getAsJsonArray("places").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aPlaceFromTheSearchListOnTheCopyReleasesTheCameraAndAnEventOverByTheTripDayIsWarnedOf() {
        // Trip day set years ahead, after the show's end, so adding that place is expected to be
        // refused with a warning.
        String body = "{\"itinerary\":{\"user_id\":\"ann\",\"name\":\"Next decade\",\"trip_type\":\"detail\","
                + "\"start_time\":\"2031-01-15T09:00:00.000+0800\",\"leave_time\":\"2031-01-15T18:00:00.000+0800\","
                + "\"place_ids\":[103,102]}}";
        String id = http("POST", "itineraries", body).getAsJsonObject("itinerary").get("id").getAsString();
        CyleraSDKPlanMapActivity page = viewPlan("bob", id);
        awaitPlan(page, 2);
        // Download as "bob" as in the previous test, then wait for the screen to switch to the
        // copy.
        page.findViewById(R.id.linear_right_menu2).performClick();
        await(() -> http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").size() == 1);
        String copy = http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").get(0).getAsJsonObject().get("id").getAsString();
        await(() -> copy.equals(page.mapFragment.planMapManager.planResult.id));
        // The success dialog is dismissed so that the next awaitDialog finds the warning and not
        // this dialog.
        awaitDialog().dismiss();

        page.mapFragment.binding.layoutHeader.etSearch.performClick();
        // The search field starts the view list for a result; Robolectric records that request
        // instead of opening the screen.
        Intent search = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CyleraSDKViewListActivity.class.getName(), search.getComponent().getClassName());
        CyleraPlace show = PlaceCache.findPlaceById(110);
        // Stands in for the list returning place 110 under "CYLERA_MAP_PLACE_KEY".
        shadowOf(page).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("CYLERA_MAP_PLACE_KEY", show));
        // Showing the returned place leaves the location camera in CameraMode.NONE, so it no
        // longer follows the user.
        assertEquals(CameraMode.NONE, page.mapFragment.map.getLocationComponent().cameraMode);

        // The show runs until the end of 2030.
        page.mapFragment.binding.cardAdd.performClick();
        AlertDialog warning = awaitDialog();
        // The warning text is the place-wrong string formatted with the place's name.
        assertEquals(page.getString(R.string.cylera_place_wrong, "Night Light Show"),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aReplacedPlanReachesTheListTabsRowsOnlyOnTheMainThread() throws InterruptedException {
        String id = createPlan("ann", "Island day", 103, 102, 106);
        String shorter = createPlan("ann", "Short day", 103, 102);
        CyleraSDKPlanMapActivity page = viewPlan("ann", id);
        awaitPlan(page, 3);
        RecyclerView rows = listTab(page).getView().findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 3);
        // A new plan for the screen, as the map tab posts it after a change: the list tab rebuilds its rows on the pool,
        // and the screen saves the plan there.
        CommonEvent<CyleraPlanResult> replaced = new CommonEvent<>();
        replaced.setEventType(31);
        replaced.setSuccessful(true);
        // The event carries the shorter two-place plan, parsed from the server's JSON through
        // CyleraPlanBuildResp.
        replaced.setData(new Gson().fromJson(http("GET", "itineraries/" + shorter, null), CyleraPlanBuildResp.class).itinerary);
        // The pool's completed-task count before the post is the baseline for awaitPoolRan, which
        // then waits for two more tasks.
        long before = ThreadPools.getExecutor().getCompletedTaskCount();
        EventBus.getDefault().post(replaced);
        awaitPoolRan(before, 2);
        // After the pool work has finished the adapter still holds three rows: the new rows reach
        // it only when the main looper runs, which settle then does, giving two.
        assertEquals(3, rows.getAdapter().getItemCount());
        settle();
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
