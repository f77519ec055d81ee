/*
 * Drives the SDK's plan-creation screens under Robolectric and checks the outcome against the
 * itineraries stored on the server. Each flow signs in as "ann" through openForm, fills the
 * new-itinerary form through the form's own date and budget dialogs, and then follows every screen
 * change with next, which builds the started activity from the intent the previous screen fired.
 * Results are read back with plansOf, so the assertions compare what the server stored, not only
 * what the screens show. The listener set in openForm writes the plan reported to the host into
 * toldHost, and the tests match its id against the stored plan.
 */
package sg.cylera.sdkosp.ui.activity.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.ui.fragment.plan.PlanEditFragment;
import sg.cylera.sdkosp.ui.fragment.plan.viewplanlist.AllPlacesListFragment;
import sg.cylera.sdkosp.ui.widget.WheelView;

public class CreatePlanTest extends SdkTestBase {
    /**
     * Plan passed to the create-plan listener registered in openForm; it stays null until a plan
     * is created, and the tests compare its id with the id the server assigned.
     */
    private CyleraPlanResult toldHost;

    /** What a host does after SignIn: startCyleraCreatePlan from its activity; returns the form it opens. */
    private CyleraSDKNewItineraryActivity openForm() {
        CyleraSDK.SignIn("ann");
        CyleraSDK.getSDKManager().setOnCreatePlanListener(plan -> toldHost = plan);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startCyleraCreatePlan(host, "ann");
        // startCyleraCreatePlan only fires an intent from the host; Robolectric does not launch
        // it, so the intent is taken from the host's shadow and the form is built from it with
        // setup, which takes it through create, start and resume.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CyleraSDKNewItineraryActivity.class, intent).setup().get();
    }

    /** Title, tomorrow's date and the budget at the given wheel row, through the form's own dialogs. */
    private static void fill(Activity form, String title, int budgetRow) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        // Tapping the date field shows a DatePickerDialog; getLatestDialog returns the most
        // recently shown dialog, so the tap has to come before the cast.
        form.findViewById(R.id.et_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow keeps the chosen day in the future whenever the run happens.
        LocalDate day = LocalDate.now().plusDays(1);
        // DatePicker months run from 0 to 11, hence the minus one; a day in March has
        // getMonthValue 3 and is passed as 2.
        date.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.et_budget).performClick();
        AlertDialog budget = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelView) budget.findViewById(R.id.wheel_view_wv)).setSeletion(budgetRow);
        // The positive button commits the wheel row; with row 1 the first test expects a stored
        // budget of 150, and with row 0 the auto plan's places are expected to total at most 50.
        budget.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Returns the screen that `from` started, built from its intent; the class name is asserted
     * first so a wrong navigation fails here and not with a ClassCastException in the caller.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start can follow asynchronous work, so the intent is peeked without being consumed
        // until it appears; the get on the next line then consumes it, so a later call on the same
        // activity sees the following start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static JsonArray plansOf(String userId) {
        // Reads straight from the server, so tests call it again after each await instead of
        // holding an earlier result.
        return http("GET", "itineraries?user_id=" + userId, null).getAsJsonArray("itineraries");
    }

    /**
     * Place ids of a stored plan in stored order, for example [102, 106] after the two adds from
     * the list.
     */
    private static List<Integer> placeIds(JsonElement plan) {
        List<Integer> ids = new ArrayList<>();
        plan.getAsJsonObject().getAsJsonArray("places").forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    /**
     * First fragment of the given type among the activity's support fragments; a missing one
     * throws AssertionError so it reports as a test failure.
     */
    private static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the add button of the named row of the view list's first tab. */
    private static void addFromList(CyleraSDKViewListActivity list, String name) {
        RecyclerView rows = fragment(list, AllPlacesListFragment.class).getView().findViewById(R.id.recyclerview);
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((CyleraPlace) data.get(i)).name)) {
                // A row has a view holder only once it is laid out, and
                // findViewHolderForAdapterPosition returns null for rows that are not, so the list
                // scrolls to the row and settles before the lookup.
                rows.scrollToPosition(i);
                settle();
                rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card_Add).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Manual path: create from the form, add two places from the view list, then swap them by
     * drag; the server should end with a single plan holding [106, 102].
     */
    @Test
    public void aPlanMadeByHandWithTwoPlacesFromTheListAndOneMovedIsOnTheServerInThatOrder() {
        CyleraSDKNewItineraryActivity form = openForm();
        fill(form, "Day by hand", 1);
        form.findViewById(R.id.btn_create_plan).performClick();
        CyleraSDKPlanMapActivity planMap = next(form, CyleraSDKPlanMapActivity.class);
        // The plan is stored asynchronously, so exactly one stored plan is awaited before it is
        // read.
        await(() -> plansOf("ann").size() == 1);
        JsonObject created = plansOf("ann").get(0).getAsJsonObject();
        assertEquals("Day by hand", created.get("name").getAsString());
        // trip_type "half_day_morning" and budget 150 are the values the form is expected to send
        // for budget row 1 with no trip type tapped.
        assertEquals("half_day_morning", created.get("trip_type").getAsString());
        assertEquals(150f, created.get("budget").getAsFloat(), 0f);
        assertEquals("Day by hand", ((TextView) planMap.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(created.get("id").getAsString(), toldHost.id);

        // The map fragment's planMapManager is awaited before the list tab is used.
        await(() -> planMap.mapFragment.planMapManager != null);
        PlanEditFragment listTab = fragment(planMap, PlanEditFragment.class);
        listTab.getView().findViewById(R.id.card_single_place_handler).performClick();
        CyleraSDKViewListActivity list = next(planMap, CyleraSDKViewListActivity.class);
        addFromList(list, "Sky Cable Car Station");
        // Each add is saved separately; awaiting the count between the two adds makes the stored
        // order follow the tap order, which the next assertion checks as [102, 106].
        await(() -> placeIds(plansOf("ann").get(0)).size() == 1);
        addFromList(list, "Lion Lookout Tower");
        await(() -> placeIds(plansOf("ann").get(0)).size() == 2);
        assertEquals(Arrays.asList(102, 106), placeIds(plansOf("ann").get(0)));
        list.findViewById(R.id.tv_Cancel).performClick();

        RecyclerView rows = listTab.getView().findViewById(R.id.recyclerview);
        // The drag below needs view holders for both rows, so it waits until two items are bound
        // and row 1 has a holder.
        await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) rows.getAdapter();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // The drag adapter's callbacks are driven directly instead of a touch gesture: start on
        // row 0, move it onto row 1, end; the two rows swap, giving [106, 102].
        adapter.onItemDragStart(first);
        adapter.onItemDragMoving(first, rows.findViewHolderForAdapterPosition(1));
        adapter.onItemDragEnd(first);
        await(() -> placeIds(plansOf("ann").get(0)).equals(Arrays.asList(106, 102)));
        // Reordering updates the existing plan and does not add a second one.
        assertEquals(1, plansOf("ann").size());
    }

    @Test
    public void anAutoGeneratedPlanForAThemeHasTheThemesPlacesWithinTheBudget() {
        CyleraSDKNewItineraryActivity form = openForm();
        fill(form, "Family day", 0);
        // tv_fullday chooses the trip type that is later stored as "full_day".
        form.findViewById(R.id.tv_fullday).performClick();
        form.findViewById(R.id.btn_auto_plan).performClick();
        CyleraSDKCreateDayPlanActivity themes = next(form, CyleraSDKCreateDayPlanActivity.class);
        RecyclerView rows = themes.findViewById(R.id.recyclerview);
        // The theme screen is expected to list four themes, and row 0 needs a view holder before
        // it can be tapped.
        await(() -> rows.getAdapter().getItemCount() == 4 && rows.findViewHolderForAdapterPosition(0) != null);
        // Generating with no theme chosen is refused with the select-theme toast, and nothing is
        // stored.
        themes.findViewById(R.id.btn_manual_generation).performClick();
        assertEquals(themes.getString(R.string.cylera_select_theme), ShadowToast.getTextOfLatestToast());
        assertEquals(0, plansOf("ann").size());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        themes.findViewById(R.id.btn_manual_generation).performClick();
        CyleraSDKPlanMapActivity planMap = next(themes, CyleraSDKPlanMapActivity.class);
        assertEquals("Family day", ((TextView) planMap.findViewById(R.id.tv_title)).getText().toString());
        JsonObject plan = plansOf("ann").get(0).getAsJsonObject();
        assertEquals("full_day", plan.get("trip_type").getAsString());
        assertEquals(plan.get("id").getAsString(), toldHost.id);
        // Ids of the places the first theme is expected to cover; every generated place has to be
        // one of them, and their budgets must add up to at most 50.
        List<Integer> familyFun = Arrays.asList(103, 104, 105, 113, 114);
        double spent = 0;
        for (JsonElement place : plan.getAsJsonArray("places")) {
            assertTrue(familyFun.contains(place.getAsJsonObject().get("id").getAsInt()));
            spent += place.getAsJsonObject().get("budget").getAsDouble();
        }
        assertFalse(placeIds(plan).isEmpty());
        assertTrue(spent <= 50);
        // The map fragment loads its plan asynchronously, so it is awaited before its user_id is
        // read.
        await(() -> planMap.mapFragment.plan != null);
        assertEquals("ann", planMap.mapFragment.plan.user_id);
    }

    @Test
    public void anEmptyTitleAndALeaveTimeBeforeTheStartTimeAreRefused() {
        CyleraSDKNewItineraryActivity form = openForm();
        // An empty title is refused with its toast before anything is saved.
        fill(form, "", 0);
        form.findViewById(R.id.btn_create_plan).performClick();
        assertEquals(form.getString(R.string.cylera_title_cant_be_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_title)).setText("Backwards");
        ((android.widget.Switch) form.findViewById(R.id.switch_view)).setChecked(true);
        // With the switch on, the arrival and leave fields are filled through pickTime: arrival at
        // 15:00 and leave at 10:00, so the leave time comes before the start.
        pickTime(form, R.id.et_arrival_time, 15);
        pickTime(form, R.id.et_leave_time, 10);
        // Confirms that the picker wrote the field, in HH:mm form.
        assertEquals("15:00", ((TextView) form.findViewById(R.id.et_arrival_time)).getText().toString());
        form.findViewById(R.id.btn_create_plan).performClick();
        assertEquals(form.getString(R.string.cylera_starttime_bigger_endtime), ShadowToast.getTextOfLatestToast());
        // Runs any pending work so that a late save or screen start would show up in the two
        // checks below.
        settle();
        assertEquals(0, plansOf("ann").size());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /**
     * Opens the time dialog of the given field, sets it to hour:00 and confirms; the cast relies
     * on the tap having shown a TimePickerDialog as the latest dialog.
     */
    private static void pickTime(Activity form, int field, int hour) {
        form.findViewById(field).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void inThePlanPlaceListACategoryTitleIsNoPickAndAPlaceIs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraPlan plan = new CyleraPlan();
        plan.name = "Day out";
        // The list screen takes its plan from the "plan_key" extra; only the name is set here.
        host.startActivity(new Intent(host, CyleraSDKCreatePlanListActivity.class).putExtra("plan_key", plan));
        Activity list = Robolectric.buildActivity(CyleraSDKCreatePlanListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Without a window the recycler is never laid out, so it is measured and laid out at a
        // fixed 1000 by 3000 size to create holders for its first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // The first item has layoutType 1, the row type this test treats as a category title.
        assertEquals(1, ((CyleraPlace) data.get(0)).layoutType);

        // Tapping the title row leaves the screen open, while tapping row 1 below finishes it with
        // that place in the result under "CYLERA_MAP_PLACE_KEY".
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(list.isFinishing());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        CyleraPlace picked = shadowOf(list).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        assertEquals(((CyleraPlace) data.get(1)).name, picked.name);
    }
}
