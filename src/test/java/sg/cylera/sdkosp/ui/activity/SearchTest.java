/*
 * Drives the place search screen under Robolectric. Each test builds the activity from the intent
 * its callers send, types into the search box, reads the list rows back as text and clicks them.
 * It then checks the result intent and what the next opening shows. rows and list re-measure the
 * RecyclerView on every call so they see rows added since the last layout, and type lets the work
 * started by a text change finish before the list is read.
 */
package sg.cylera.sdkosp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;

public class SearchTest extends SdkTestBase {

    /** The intent the map page's search box sends (request 17), or navigation's start row (68, with the current-location row). */
    private CyleraSDKSearchActivity open(boolean currentLocationRow) {
        // Both cases carry a requestCode extra, but only the navigation case adds the flag for the
        // current-location row, so open(false) leaves that row hidden.
        Intent intent = new Intent(app, CyleraSDKSearchActivity.class).putExtra("requestCode", currentLocationRow ? 68 : 17);
        if (currentLocationRow) {
            intent.putExtra("CYLERA_CURRENT_LOCATION_KEY", true);
        }
        // setup() runs create, start, resume and makes the activity visible, so its views exist
        // and can be clicked when this returns.
        return Robolectric.buildActivity(CyleraSDKSearchActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // A RecyclerView adds child views only when it lays out, so the list gets a fixed 1080 by
        // 1920 pixel size and a layout here; without this, getChildCount stays at zero.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The text shown by each row of the list, in order. */
    private static List<String> rows(Activity a) {
        RecyclerView rv = list(a);
        List<String> texts = new ArrayList<>();
        // Only rows that fit in the 1920-pixel height become children, so a longer list would be
        // cut short here.
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(text(rv.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Returns the text of the first TextView found depth first, so a row yields its first label
     * rather than all of them.
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        // A view with no TextView anywhere below it gives null, and rows adds that null to its
        // list unchanged.
        return null;
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // The text change may start work on the main looper, and settling lets that work finish
        // before rows are read.
        settle();
    }

    @Test
    public void searchListsMatchesAndPickingOneReturnsItAndKeepsItInHistory() {
        CyleraSDKSearchActivity search = open(false);
        // With no history yet, the list holds only the empty-history row, and open(false) keeps
        // the current-location row gone.
        assertEquals(Arrays.asList(app.getString(R.string.cylera_no_match_history)), rows(search));
        assertEquals(View.GONE, search.findViewById(R.id.linear_current_location).getVisibility());
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.cylera_key_cant_null), ShadowToast.getTextOfLatestToast());

        type(search, "coastal");
        // A match puts a header row first, so the two trail gates are rows 1 and 2.
        assertEquals(Arrays.asList(app.getString(R.string.cylera_search_result),
                "Coastal Trail - North Gate", "Coastal Trail - South Gate"), rows(search));

        type(search, "zzz");
        assertEquals(Arrays.asList(app.getString(R.string.cylera_no_match)), rows(search));

        type(search, "coastal");
        // Row 0 is that header, and clicking it must not close the screen; row 2, the South Gate,
        // closes it and returns a place with id 109.
        list(search).getChildAt(0).performClick();
        assertFalse(search.isFinishing());
        list(search).getChildAt(2).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        CyleraPlace picked = shadowOf(search).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        assertEquals(109, picked.id);

        // A second opening lists the picked gate under the history header, and clearing a typed
        // query brings that history back.
        CyleraSDKSearchActivity again = open(false);
        assertEquals(Arrays.asList(app.getString(R.string.search_history), "Coastal Trail - South Gate"), rows(again));
        type(again, "coastal");
        type(again, "");
        assertEquals(Arrays.asList(app.getString(R.string.search_history), "Coastal Trail - South Gate"), rows(again));
    }

    @Test
    public void currentLocationRowReturnsTheKnownLocationOrLocatesTheDevice() {
        // A location already held in the service's static field is returned as is, so its latitude
        // of 1.25 comes straight back without asking the device.
        Location known = new Location("test");
        known.setLatitude(1.25);
        known.setLongitude(103.82);
        CyleraLocationService.currentLocation = known;
        CyleraSDKSearchActivity search = open(true);
        search.findViewById(R.id.linear_current_location).performClick();
        assertTrue(search.isFinishing());
        assertEquals(1.25, ((CyleraPlace) shadowOf(search).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY")).lat, 1e-6);

        // With no known location and both providers off, clicking the row shows a dialog, and
        // cancelling that dialog leaves the screen open.
        CyleraLocationService.currentLocation = null;
        feedLocation(1.2494, 103.8303);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        search = open(true);
        View row = search.findViewById(R.id.linear_current_location);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        gps.cancel();
        settle();
        assertFalse(search.isFinishing());

        // Once GPS is on, the fed fix comes back as a place named with the current-location
        // string; the test waits for the screen to finish rather than asserting at once.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        feedLocation(1.2494, 103.8303);
        row.performClick();
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        CyleraPlace here = shadowOf(search).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        assertEquals(app.getString(R.string.current_location), here.name);
        assertEquals(1.2494, here.lat, 1e-6);
        assertEquals(103.8303, here.lng, 1e-6);
    }

    @Test
    public void aPickedPlaceIsFoundInAHashSetOfTheCachedPlaces() {
        CyleraSDKSearchActivity search = open(false);
        type(search, "coastal");
        list(search).getChildAt(2).performClick();
        CyleraPlace picked = shadowOf(search).getResultIntent().getParcelableExtra("CYLERA_MAP_PLACE_KEY");
        // This passes only if the place read back from the result intent is equal to its cached
        // entry and has the same hash.
        assertTrue(new HashSet<>(PlaceCache.loadPlaces()).contains(picked));
    }
}
