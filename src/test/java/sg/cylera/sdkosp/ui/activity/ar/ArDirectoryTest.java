/*
 * Tests the AR directory screen opened through the SDK manager. Places near the fed location
 * become marker nodes one level under each scene child, and their text is read from the
 * ViewRenderable views. Taps are sent at the screen points the camera projects for those markers.
 * Each wait runs frames() in bursts until markers appear, and onScreen uses the scene's own hit
 * test so that a tapped marker is the node that would take the touch.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ViewRenderable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.sdk.CyleraSDK;

public class ArDirectoryTest extends SdkTestBase {

    /** Opens the directory from a host activity through the SDK, with the device at lat,lng. */
    private ARAnnotationActivity open(double lat, double lng) {
        feedLocation(lat, lng);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startARDirectoryActivity(host);
        // The SDK starts the screen from the host; the test rebuilds it from that intent and runs
        // it through setup.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ARAnnotationActivity.class, intent).setup().get();
    }

    /** Lets the camera run for a second of frames. */
    private static void frames() {
        // Thirty steps of 40 ms, 1.2 s in all, give the scene that many chances to run its frame
        // updates.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    /** The nodes that show a marker window, in the order they were placed in the scene. */
    private static List<Node> markers(ArSceneView view) {
        List<Node> found = new ArrayList<>();
        // Looks only at grandchildren of the scene, so markers nested any deeper are not counted.
        for (Node anchor : view.getScene().getChildren()) {
            for (Node n : anchor.getChildren()) {
                if (n.getRenderable() instanceof ViewRenderable) {
                    found.add(n);
                }
            }
        }
        return found;
    }

    private static String text(Node marker, int id) {
        return ((TextView) ((ViewRenderable) marker.getRenderable()).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyPlacesBecomeMarkersNearestFirstAndATapShowsTheCard() {
        final boolean[] directory = {false};
        CyleraSDK.getSDKManager().setViewIslandDirectoryClickListener(() -> directory[0] = true);
        ARAnnotationActivity ar = open(1.2533, 103.8203);
        ArSceneView view = ar.findViewById(R.id.ar_scene_view);
        await(() -> {
            frames();
            return !markers(view).isEmpty();
        });

        JsonArray near = http("GET", "places/nearby?lat=1.2533&lon=103.8203", null).getAsJsonArray("places");
        List<Node> markers = markers(view);
        // At most eight markers are placed, and their names follow the order of the server's
        // nearby list.
        assertEquals(Math.min(8, near.size()), markers.size());
        for (int i = 0; i < markers.size(); i++) {
            assertEquals(near.get(i).getAsJsonObject().get("name").getAsString(), text(markers.get(i), R.id.name));
            assertTrue(text(markers.get(i), R.id.distance).endsWith("m away"));
        }

        Node front = null;
        Vector3 p = null;
        for (Node m : markers) {
            // The first marker that projects in front of the camera (z above zero) and inside the
            // view bounds is tapped, and the card must then show its name.
            p = view.getScene().getCamera().worldToScreenPoint(m.getWorldPosition());
            if (p.z > 0 && p.x > 0 && p.x < view.getWidth() && p.y > 0 && p.y < view.getHeight()) {
                front = m;
                break;
            }
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        View card = ar.findViewById(R.id.cardSite);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(text(front, R.id.name), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        ar.findViewById(R.id.directoryButton).performClick();
        // The directory button calls the listener registered at the start of the test.
        assertTrue(directory[0]);
        ar.findViewById(R.id.back).performClick();
        assertTrue(ar.isFinishing());
    }

    @Test
    public void withNoPlaceNearNoMarkerIsPlaced() {
        ARAnnotationActivity ar = open(1.2400, 103.8500);
        ArSceneView view = ar.findViewById(R.id.ar_scene_view);
        settle();
        frames();
        // Even after frames run, no nearby place means no marker, and the screen stays open.
        assertTrue(markers(view).isEmpty());
        assertFalse(ar.isFinishing());
    }

    private static void tap(ArSceneView view, Vector3 p) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /** Where the marker shows on the screen, or null when it is off the screen or another marker takes the tap. */
    private static Vector3 onScreen(ArSceneView view, Node marker) {
        Vector3 p = view.getScene().getCamera().worldToScreenPoint(marker.getWorldPosition());
        // Points behind the camera, or on or outside the view edges, count as off screen.
        if (p.z <= 0 || p.x <= 0 || p.x >= view.getWidth() || p.y <= 0 || p.y >= view.getHeight()) {
            return null;
        }
        long t = SystemClock.uptimeMillis();
        // The hit test finds the node that would take a touch at that point. If another marker
        // lies over this one, null is returned so the test never taps the wrong marker.
        return view.getScene().hitTest(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0)).getNode() == marker ? p : null;
    }

    @Test
    public void aTapOnAnotherMarkerWhileTheCardShowsShowsThatMarkersPlace() {
        // Two places lie ahead of the camera here.
        ARAnnotationActivity ar = open(1.2445, 103.8155);
        ArSceneView view = ar.findViewById(R.id.ar_scene_view);
        await(() -> {
            frames();
            return !markers(view).isEmpty();
        });
        List<Node> shown = new ArrayList<>();
        for (Node m : markers(view)) {
            if (onScreen(view, m) != null) {
                shown.add(m);
            }
        }
        // Needs at least two tappable markers; tapping the second while the card shows must switch
        // the card to that marker's place once a second has run.
        assertTrue(shown.size() > 1);
        View card = ar.findViewById(R.id.cardSite);
        tap(view, onScreen(view, shown.get(0)));
        assertEquals(View.VISIBLE, card.getVisibility());

        tap(view, onScreen(view, shown.get(1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(text(shown.get(1), R.id.name), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
    }
}
