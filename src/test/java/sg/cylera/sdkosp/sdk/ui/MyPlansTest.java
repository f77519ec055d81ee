/*
 * Drives the my-plans fragment end to end inside a bare AppCompatActivity. Each test seeds
 * itineraries on the test server through createPlan, pastPlan and http, then signs a user in and
 * waits until UserPlanStore holds the expected count. It then opens the fragment and reads the two
 * pager tabs through page, list, rows and row; tab 0 holds the scheduled plans and tab 1 the ones
 * already past. Listeners set on the SDK manager before open capture what the fragment hands to
 * the host, and await and settle let pool work and the main looper catch up before assertions.
 */
package sg.cylera.sdkosp.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraLocation;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKPlanMapActivity;

public class MyPlansTest extends SdkTestBase {
    /**
     * Set by open; every page and row helper reads these, so open must run before them.
     */
    private AppCompatActivity host;
    private CyleraAllPlanFragment fragment;

    /**
     * The wait ends at once when plans is 0, and otherwise tolerates a still-null store until it
     * holds exactly that many plans.
     */
    private void signIn(String userId, int plans) {
        CyleraSDK.SignIn(userId);
        settle();
        await(() -> plans == 0 || UserPlanStore.getCurrentUserPlans() != null && UserPlanStore.getCurrentUserPlans().size() == plans);
    }

    /**
     * commitNow attaches the fragment synchronously, so its view and pager exist when open
     * returns; the page callback given to the SDK ignores every page.
     */
    private void open(String userId) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = CyleraSDK.getSDKManager().getAllPlanFragment(userId, page -> { });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Takes the tab's fragment straight from the pager adapter and returns its view, which is null
     * until the pager has built that page.
     */
    private View page(int tab) {
        ViewPager pager = fragment.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * Null when the page has no view yet, instead of throwing, so it can be polled inside await.
     */
    private RecyclerView list(int tab) {
        return page(tab) == null ? null : page(tab).findViewById(R.id.recyclerview);
    }

    /**
     * Returns -1 for a page not yet built, so a wait on rows(t) == 0 cannot pass early just
     * because the list is absent.
     */
    private int rows(int tab) {
        RecyclerView list = list(tab);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Always reads the first row, position 0, after waiting until the RecyclerView has bound it;
     * an id of 0 returns the whole row, which the tests click to open the plan.
     */
    private View row(int tab, int id) {
        await(() -> list(tab).findViewHolderForAdapterPosition(0) != null);
        View row = list(tab).findViewHolderForAdapterPosition(0).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Creates a plan running 09:00 to 18:00 at +0800 on the day before today, so it is already
     * over and lands on the past tab. It has a budget of 100 and one place, and the method returns
     * the id the server assigned. LocalDate prints as yyyy-MM-dd, so start_time reads that date
     * followed by T09:00:00.000+0800.
     */
    private static String pastPlan(String userId, String name, int placeId) {
        LocalDate day = LocalDate.now().minusDays(1);
        String body = "{\"itinerary\":{\"user_id\":\"" + userId + "\",\"name\":\"" + name + "\",\"budget\":100,"
                + "\"start_time\":\"" + day + "T09:00:00.000+0800\",\"leave_time\":\"" + day + "T18:00:00.000+0800\","
                + "\"place_ids\":[" + placeId + "]}}";
        return http("POST", "itineraries", body).getAsJsonObject("itinerary").get("id").getAsString();
    }

    /**
     * Seeds one scheduled plan with three places and one past plan, then checks the text of both
     * tabs, the hidden book-now card on the past row, and what each host listener receives.
     */
    @Test
    public void myPlansListsBothTabsWithTicketsFromTheServerAndReachTheHostListeners() {
        String scheduled = createPlan("ann", "Island day", 102, 103, 101);
        pastPlan("ann", "Yesterday", 101);
        signIn("ann", 2);
        boolean[] viewed = {false};
        List<CyleraIndex> booked = new ArrayList<>();
        CyleraSDK.getSDKManager().setMyPlanViewTicketsListener(() -> viewed[0] = true);
        CyleraSDK.getSDKManager().setMyPlanBookNowListener(booked::addAll);
        open("ann");

        // The two tabs fill independently, so both counts are awaited before any row is read.
        await(() -> rows(0) == 1 && rows(1) == 1);
        assertEquals("Island day", text(row(0, R.id.tv_name)));
        assertEquals("Yesterday", text(row(1, R.id.tv_name)));
        assertTrue(text(row(0, R.id.tv_desc)).endsWith("3 Places | Up to $50"));
        assertTrue(text(row(1, R.id.tv_desc)).endsWith("1 Places | $50 to $150"));
        assertEquals(View.GONE, row(1, R.id.card_book_now).getVisibility());

        // The ticket line becomes visible later than the row itself, so it gets its own wait
        // before its text is read.
        await(() -> row(0, R.id.tv_ticket).getVisibility() == View.VISIBLE);
        assertEquals("2 of 2 tickets left to redeem", text(row(0, R.id.tv_ticket)));
        assertEquals(host.getString(R.string.cylera_book_more), text(row(0, R.id.tv_book_now)));
        row(0, R.id.tv_view_ticket).performClick();
        assertTrue(viewed[0]);
        row(0, R.id.card_book_now).performClick();
        // The book-now listener gets the level-one ids 102 and 103 in that order, and not 101, the
        // last place passed to createPlan.
        assertEquals(2, booked.size());
        assertEquals("102", booked.get(0).getLevelOneId());
        assertEquals("103", booked.get(1).getLevelOneId());

        // Clicking the row body starts the plan map activity; its data bundle carries plan_mode
        // and the parcelled plan, whose id must match the scheduled plan.
        row(0, 0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CyleraSDKPlanMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getBundleExtra("data").getInt("plan_mode"));
        CyleraPlanResult plan = intent.getBundleExtra("data").getParcelable("plan_data");
        assertEquals(scheduled, plan.id);
    }

    @Test
    public void removingAPlanAfterConfirmingDeletesItOnTheServerAndShowsTheEmptyPage() {
        String id = createPlan("ann", "Island day", 102);
        pastPlan("ann", "Yesterday", 101);
        signIn("ann", 2);
        open("ann");
        await(() -> rows(0) == 1);

        // The action button opens a popup in its own window, so its list is taken from the topmost
        // window view, the last entry WindowManagerGlobal lists.
        row(0, R.id.iv_Action).performClick();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView actions = windows.get(windows.size() - 1).findViewById(R.id.recyclerview);
        // The fragment dims its background while the popup shows; picking the second action,
        // position 1, must hide that again and raise the confirm dialog.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.view_background).getVisibility());
        await(() -> actions.findViewHolderForAdapterPosition(1) != null);
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.view_background).getVisibility());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After confirming, the scheduled tab empties, and both the server and UserPlanStore keep
        // only the past plan. The id search over the server JSON shows the removed plan is gone,
        // and tab 1 still has its one row.
        await(() -> rows(0) == 0);
        assertEquals(1, http("GET", "itineraries?user_id=ann", null).getAsJsonArray("itineraries").size());
        assertEquals(1, UserPlanStore.getCurrentUserPlans().size());
        assertTrue(http("GET", "itineraries?user_id=ann", null).toString().indexOf("\"id\":\"" + id + "\"") < 0);
        assertEquals(host.getString(R.string.cylera_noplan), text(page(0).findViewById(R.id.tv_error)));
        assertEquals(1, rows(1));
    }

    @Test
    public void grabSendsTheCurrentLocationToTheHost() {
        createPlan("ann", "Island day", 102);
        signIn("ann", 1);
        CyleraLocation[] grabbed = {null};
        CyleraSDK.getSDKManager().setOnGrabClickListener((start, end) -> grabbed[0] = start);
        open("ann");
        await(() -> rows(0) == 1);
        // The location is fed after the list loads and before the click; the grab listener's start
        // point must carry those coordinates to within 1e-6.
        feedLocation(1.2494, 103.8303);

        row(0, R.id.linear_grab).performClick();
        await(() -> grabbed[0] != null);
        assertEquals(1.2494, grabbed[0].latitude, 1e-6);
        assertEquals(103.8303, grabbed[0].longitude, 1e-6);
    }

    @Test
    public void withoutNetworkTheRetryPageShowsAndTryAgainLoadsThePlans() {
        // With 0 plans signIn does not wait, and the plan is created only afterwards, so only a
        // later load can show it.
        signIn("ann", 0);
        createPlan("ann", "Island day", 102);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline; the saved info is put back before
        // retry is clicked.
        shadowOf(cm).setActiveNetworkInfo(null);
        open("ann");
        settle();

        ViewGroup errorLayout = fragment.binding.errorLayout;
        // The retry page is the last child added to errorLayout, which the test reads through the
        // fragment's binding.
        View errorPage = errorLayout.getChildAt(errorLayout.getChildCount() - 1);
        View retry = errorPage.findViewById(R.id.card_negative);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(host.getString(R.string.cylera_connect_wifi_hint), text(errorPage.findViewById(R.id.tv_error)));
        assertEquals(0, rows(0));

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        await(() -> rows(0) == 1);
        assertEquals("Island day", text(row(0, R.id.tv_name)));
    }

    @Test
    public void plansFromTheServerReachTheShownRowsOnlyOnTheMainThread() throws InterruptedException {
        createPlan("ann", "Island day", 102);
        createPlan("ann", "Beach day", 115);
        signIn("ann", 2);
        open("ann");
        await(() -> rows(0) == 2);
        createPlan("ann", "Studio day", 104);
        // The server's reply, as the plan request hands it on; both tabs filter it on the pool.
        CommonEvent<CyleraAllPlansResp> reply = new CommonEvent<>();
        reply.setEventType(21);
        reply.setSuccessful(true);
        reply.setData(new Gson().fromJson(http("GET", "itineraries?user_id=ann", null), CyleraAllPlansResp.class));
        // The completed-task count taken before posting lets awaitPoolRan wait for exactly two
        // more finished pool tasks.
        long before = ThreadPools.getExecutor().getCompletedTaskCount();
        EventBus.getDefault().post(reply);
        awaitPoolRan(before, 2);
        // The pool has filtered the reply but the rows still show two, because the new list
        // reaches the adapter only when the main looper runs; settle lets it through, giving 3
        // scheduled and 0 past rows.
        assertEquals(2, rows(0));
        settle();
        assertEquals(3, rows(0));
        assertEquals(0, rows(1));
    }

    @Test
    public void backFromTheBackStackThePagerShowsItsPagesWithTheirPlansAgain() {
        createPlan("ann", "Island day", 102);
        signIn("ann", 1);
        open("ann");
        await(() -> rows(0) == 1);
        // Replacing the fragment on the back stack and popping it again recreates the fragment's
        // view, so the pager must rebuild its pages.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new android.support.v4.app.Fragment())
                .addToBackStack(null).commit();
        // commit only schedules the transaction, so it is executed before the pop, which would
        // otherwise find nothing on the back stack.
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();
        settle();

        ViewPager pager = fragment.getView().findViewById(R.id.viewpager);
        // The first page's view must sit in the new pager, not in the pager from before the
        // replace.
        assertEquals(pager, page(0).getParent());
        await(() -> rows(0) == 1);
        assertEquals("Island day", text(row(0, R.id.tv_name)));
    }
}
