/*
 * Tests the suggestion screen against the test server. Plans are created over HTTP and the user
 * signs in. The server's own suggestion list is then read so the screen's text can be compared
 * with it. The screen is reached either through checkSuggestion or by the suggestion service on
 * its own. open() takes the next activity the application started, so each open must follow
 * exactly one launch.
 */
package sg.cylera.sdkosp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.tool.UserPlanStore;
import sg.cylera.sdkosp.ui.service.CyleraSuggestionService;

public class SuggestionTest extends SdkTestBase {

    private static JsonArray suggestions(String planId) {
        // Reads the suggestion array straight from the server's response for the plan.
        return http("GET", "itineraries/" + planId + "/suggestions", null).getAsJsonArray("suggestions");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Activity open() {
        // getNextStartedActivity removes the intent it returns, so two opens need two launches;
        // the class check fails the test if some other screen was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CyleraSuggestionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CyleraSuggestionActivity.class, intent).setup().get();
    }

    private void signIn(String userId, int plans) {
        CyleraSDK.SignIn(userId);
        // Signing in fills the plan store in the background, so the test waits until the store
        // holds the expected number of plans.
        await(() -> UserPlanStore.getCurrentUserPlans() != null && UserPlanStore.getCurrentUserPlans().size() == plans);
    }

    /** Now plus the given minutes, as the server reads times. */
    private static String at(int minutes) {
        // Formats in UTC+8 with the xx pattern, which prints the offset as +0800 to match the
        // times the tests post; at(-55) read at 10:00 gives 09:05.
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"));
    }

    @Test
    public void checkSuggestionShowsTheServersSuggestionAndUpdateAppliesTheReplace() {
        String planId = createPlan("ann", "Day", 101, 116);
        signIn("ann", 1);
        JsonObject replace = suggestions(planId).get(0).getAsJsonObject();
        assertEquals("replace", replace.get("type").getAsString());

        CyleraSDK.getSDKManager().checkSuggestion("ann", replace.get("id").getAsInt());
        Activity activity = open();
        View frame = activity.findViewById(R.id.frame_parent);
        await(() -> frame.getVisibility() == View.VISIBLE);
        assertEquals(replace.get("message_1").getAsString(), text(activity.getWindow().getDecorView(), R.id.tv_message_one));
        assertEquals("Suspension Bridge Isle", text(activity.findViewById(R.id.cylera_place_item1), R.id.tv_name));
        assertEquals("Sky Cable Car Station", text(activity.findViewById(R.id.cylera_place_item2), R.id.tv_name));
        assertEquals("Replace with:", text(frame, R.id.tv_dest_two));

        // Update applies the replace suggestion, swapping 116 for 102, so the plan's places become
        // 101 then 102.
        activity.findViewById(R.id.card_update).performClick();
        await(activity::isFinishing);
        JsonArray ids = http("GET", "itineraries/" + planId, null).getAsJsonObject("itinerary").getAsJsonArray("places");
        assertEquals(2, ids.size());
        assertEquals(101, ids.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(102, ids.get(1).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void closeMarksTheSuggestionReadAndAMissingOrUnknownSuggestionClosesTheScreen() {
        String planId = createPlan("ann", "Day", 102);
        signIn("ann", 1);
        int id = suggestions(planId).get(0).getAsJsonObject().get("id").getAsInt();
        CyleraSDK.getSDKManager().checkSuggestion("ann", id);
        Activity activity = open();
        await(() -> activity.findViewById(R.id.frame_parent).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.card_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing marks the suggestion read on the server, and the test sees this as the plan's
        // suggestion list emptying.
        await(() -> suggestions(planId).size() == 0);

        // An unknown id makes the screen finish after a wait, while a null user id makes it finish
        // before setup returns.
        CyleraSDK.getSDKManager().checkSuggestion("ann", 999);
        Activity unknown = open();
        await(unknown::isFinishing);
        CyleraSDK.getSDKManager().checkSuggestion(null, id);
        assertTrue(open().isFinishing());
    }

    @Test
    public void pollingShowsTheNextPlansSuggestionByItselfAndNothingForAPlanWithNone() {
        Robolectric.buildActivity(Activity.class).setup();
        String planId = http("POST", "itineraries", "{\"itinerary\":{\"user_id\":\"ann\",\"start_time\":\"" + at(-55)
                + "\",\"leave_time\":\"" + at(10) + "\",\"place_ids\":[108]}}").getAsJsonObject("itinerary").get("id").getAsString();
        signIn("ann", 1);
        // A plan begun 55 minutes ago and left in 10 has no suggestion, so one run of the service
        // starts no screen.
        assertEquals(0, suggestions(planId).size());
        Robolectric.buildService(CyleraSuggestionService.class).create().startCommand(0, 1);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Moving the start to 30 minutes ago gives the plan a suggestion. Idling the main looper
        // five minutes then lets the running service check again and open the screen with no call
        // from the test.
        http("PUT", "itineraries/" + planId + "?user_id=ann", "{\"itinerary\":{\"start_time\":\"" + at(-30) + "\"}}");
        JsonObject expected = suggestions(planId).get(0).getAsJsonObject();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity activity = open();
        assertEquals(expected.get("message_1").getAsString(), text(activity.getWindow().getDecorView(), R.id.tv_message_one));
        assertFalse(activity.isFinishing());
    }
}
