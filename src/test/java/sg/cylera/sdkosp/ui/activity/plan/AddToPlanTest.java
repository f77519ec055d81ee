/*
 * Tests adding places to itineraries from outside the SDK's own screens. A host activity calls the
 * SDK manager, and the test rebuilds whichever screen it starts and clicks through its rows and
 * dialogs. It then reads the plan's places straight from the test server. The local plan store
 * fills in the background after sign-in, so tests wait on it around each change. A CyleraIndex
 * names what to add by category, a level-one id and an optional level-two id, and the tests show
 * which place ids each choice adds or refuses.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.tool.UserPlanStore;

public class AddToPlanTest extends SdkTestBase {

    /**
     * Builds the index a host would pass; a null level two leaves that id unset.
     */
    private static CyleraIndex index(String category, String levelOne, String levelTwo) {
        CyleraIndex index = new CyleraIndex();
        index.setCategory(category);
        index.setLevelOneId(levelOne);
        index.setLevelTwoId(levelTwo);
        return index;
    }

    private static List<Integer> placeIds(String planId) {
        JsonArray places = http("GET", "itineraries/" + planId, null).getAsJsonObject("itinerary").getAsJsonArray("places");
        List<Integer> ids = new ArrayList<>();
        places.forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsInt()));
        // Sorting with a null comparator uses natural order, so plans are compared by which places
        // they hold, not by the order the server returns.
        ids.sort(null);
        return ids;
    }

    /** What a host does: addToPlan from its activity; returns the screen the SDK starts. */
    private Activity addToPlan(String userId, CyleraIndex index) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().addToPlan(host, userId, index);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // settle lets the work the sheet starts during setup finish before its list is read.
        Activity sheet = Robolectric.buildActivity(CyleraAddToPlanActivity.class, intent).setup().get();
        settle();
        return sheet;
    }

    private static void clickRow(Activity sheet, String planName) {
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        // Only rows laid out as children are searched; a missing name fails the test with the plan
        // name in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (planName.equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + planName);
    }

    /** Title, tomorrow's date and the first budget, through the form's own dialogs. */
    private static void fill(Activity form, String title) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        form.findViewById(R.id.et_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(1);
        // DatePicker months count from zero, so a day in March is set as month 2.
        date.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        form.findViewById(R.id.et_budget).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static AlertDialog awaitDialog() {
        // Waits until the latest dialog is an AlertDialog and is showing, since the result dialog
        // does not appear at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addingAPlaceToOneOfTwoPlansUpdatesOnlyThatPlanOnTheServer() {
        String one = createPlan("ann", "Day one", 102);
        String two = createPlan("ann", "Day two", 104);
        LocalDate past = LocalDate.now().minusDays(1);
        // A third plan dated yesterday is posted directly, so the store holds three plans while
        // the sheet lists only two.
        http("POST", "itineraries", "{\"itinerary\":{\"user_id\":\"ann\",\"name\":\"Past\",\"start_time\":\"" + past
                + "T09:00:00.000+0800\",\"leave_time\":\"" + past + "T18:00:00.000+0800\",\"place_ids\":[105]}}");
        CyleraSDK.SignIn("ann");
        await(() -> UserPlanStore.getPlansForUser("ann") != null && UserPlanStore.getPlansForUser("ann").size() == 3);

        Activity sheet = addToPlan("ann", index("Attractions", "103", null));
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView desc = list.getChildAt(0).findViewById(R.id.tv_desc);
        assertTrue(desc.getText().toString().contains("1 Places"));
        assertEquals(2, ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        clickRow(sheet, "Day two");
        AlertDialog dialog = awaitDialog();
        assertEquals(sheet.getString(R.string.cylera_add_to_plan_success, "Ocean Aquarium"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the chosen plan changed on the server: 103 joins 104 in Day two, and Day one still
        // holds 102 alone.
        assertEquals(List.of(103, 104), placeIds(two));
        assertEquals(List.of(102), placeIds(one));
        await(() -> UserPlanStore.getPlansForUser("ann").stream().anyMatch(p -> p.id.equals(two) && p.places.size() == 2));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void onlyTheIndexsPlacesNotYetInThePlanAreAdded() {
        String trail = createPlan("ann", "Trail day", 108);
        CyleraSDK.SignIn("ann");
        await(() -> !UserPlanStore.hasNoSavedPlans("ann"));

        Activity sheet = addToPlan("ann", index("Attractions", "108", null));
        clickRow(sheet, "Trail day");
        settle();
        // The plan already holds 108, so adding attraction 108 gives the wrong-index toast.
        assertEquals(sheet.getString(R.string.cylera_index_wrong), ShadowToast.getTextOfLatestToast());

        sheet = addToPlan("ann", index("Trails", "300", "1"));
        clickRow(sheet, "Trail day");
        settle();
        // Level two 1 of trail 300 reports the category as already in the plan and leaves 108
        // alone, while level two 2 below adds 109.
        assertEquals(sheet.getString(R.string.cylera_category_in_plan, "Trails"), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(108), placeIds(trail));

        sheet = addToPlan("ann", index("Trails", "300", "2"));
        clickRow(sheet, "Trail day");
        awaitDialog();
        assertEquals(List.of(108, 109), placeIds(trail));
    }

    @Test
    public void withNoPlansCreatePlanMakesANewPlanHoldingThePlace() {
        CyleraSDK.SignIn("bob");
        settle();
        Activity sheet = addToPlan("bob", index("Attractions", "105", null));
        // With no plans, the sheet shows its empty card; create closes the sheet and starts the
        // new-itinerary form with plan_mode 3.
        assertTrue(sheet.findViewById(R.id.cardview_empty_plan).isShown());
        sheet.findViewById(R.id.card_create_plan1).performClick();
        assertTrue(sheet.isFinishing());

        Intent intent = shadowOf(sheet).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("plan_mode", 0));
        Activity form = Robolectric.buildActivity(CyleraSDKNewItineraryActivity.class, intent).setup().get();
        fill(form, "Butterflies");
        form.findViewById(R.id.btn_save).performClick();

        // Saving creates the plan in the background, so the test polls the server until bob has
        // one itinerary holding 105.
        await(() -> http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").size() == 1);
        JsonObject plan = http("GET", "itineraries?user_id=bob", null).getAsJsonArray("itineraries").get(0).getAsJsonObject();
        assertEquals("Butterflies", plan.get("name").getAsString());
        assertEquals(List.of(105), placeIds(plan.get("id").getAsString()));
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // The confirmation popup names both the plan and the place, and its done button closes the
        // form.
        assertEquals("The plan Butterflies with Butterfly Park has been created.",
                ((TextView) pop.getContentView().findViewById(R.id.tv)).getText().toString());
        pop.getContentView().findViewById(R.id.card_done).performClick();
        assertTrue(form.isFinishing());
        await(() -> !UserPlanStore.hasNoSavedPlans("bob"));
    }

    @Test
    public void aNullUserIdClosesTheSheetWithItsMessage() {
        Activity sheet = addToPlan(null, index("Attractions", "103", null));
        // The sheet checks the user id during setup, so it is already finishing with this toast
        // when addToPlan returns.
        assertEquals("user id cant be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void addToTheEditingPlanAddsThePlaceToThePlanOpenOnThePlanMapAndSavesIt() {
        CyleraSDK.SignIn("ann");
        settle();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startCyleraCreatePlan(host, "ann");
        Activity form = Robolectric.buildActivity(CyleraSDKNewItineraryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        fill(form, "Open plan");
        // Create-plan sends the form on to the plan map screen, whose map manager is set later, so
        // the test waits for it before editing.
        form.findViewById(R.id.btn_create_plan).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        CyleraSDKPlanMapActivity planMap = Robolectric.buildActivity(CyleraSDKPlanMapActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        await(() -> planMap.mapFragment.planMapManager != null);
        String id = http("GET", "itineraries?user_id=ann", null).getAsJsonArray("itineraries").get(0).getAsJsonObject().get("id").getAsString();

        // An index with no level two adds every place of trail 300 that the open plan lacks, here
        // 108 and 109, both on the server and in the map's list.
        CyleraSDK.getSDKManager().addToTheEditingPlan(index("Trails", "300", null));
        await(() -> placeIds(id).equals(List.of(108, 109)));
        assertEquals(2, planMap.mapFragment.planMapManager.planPlaces.size());

        // Level two 2 is 109, which is already in the plan, so only the in-plan toast follows and
        // the server list stays 108, 109.
        CyleraSDK.getSDKManager().addToTheEditingPlan(index("Trails", "300", "2"));
        settle();
        assertEquals(planMap.getString(R.string.cylera_category_in_plan, "Trails"), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(108, 109), placeIds(id));
    }
}
