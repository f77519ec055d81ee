/*
 * Exercises the AR place-marker screen. A plain host activity starts it after the device location
 * is fed, and the main looper is stepped in 100 ms slices while the scene looks for a surface.
 * After a tap places an anchor, the marker labels hung under it are collected by name. Those
 * labels are checked against distances computed from the server's nearby list with the same
 * formatter the screen uses. open returns a controller that is not yet created, so each test
 * chooses how far to drive the lifecycle.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestBase;
import sg.cylera.sdkosp.tool.DisplayFormatter;

public class ARActivityTest extends SdkTestBase {

    /** The host starts the screen with an Intent, with the device at lat,lng. */
    private ActivityController<ARActivity> open(double lat, double lng) {
        feedLocation(lat, lng);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, ARActivity.class));
        // The controller is built from the intent the host actually started, so the screen sees
        // the same intent a real launch would give it.
        return Robolectric.buildActivity(ARActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, so the view receives a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static AnchorNode anchorNode(ArSceneView view) {
        // Only direct children of the scene are searched and the first AnchorNode found is
        // returned; null means no anchor was placed.
        for (Node n : view.getScene().getChildren()) {
            if (n instanceof AnchorNode) {
                return (AnchorNode) n;
            }
        }
        return null;
    }

    /** Name → distance shown by the marker labels under the node. */
    private static void labels(NodeParent parent, Map<String, String> found) {
        // Walks every descendant. A label counts only if its view has a distance field, and a
        // later label with the same name replaces an earlier one.
        for (Node n : parent.getChildren()) {
            if (n.getRenderable() instanceof ViewRenderable) {
                View label = ((ViewRenderable) n.getRenderable()).getView();
                TextView distance = label.findViewById(R.id.tvDistance);
                if (distance != null) {
                    found.put(((TextView) label.findViewById(R.id.text)).getText().toString(), distance.getText().toString());
                }
            }
            labels(n, found);
        }
    }

    @Test
    public void aTapOnTheFoundFloorPutsUpTheNearbyPlacesWhoseMarkersShowTheirCards() {
        double lat = 1.2533, lng = 103.8203;
        ARActivity ar = open(lat, lng).setup().get();
        ArSceneView view = ar.findViewById(R.id.ar_scene_view);
        assertTrue(shown(ar, R.id.startLayout));
        ar.findViewById(R.id.cardStart).performClick();
        // Starting shows the no-surface hint; each wait slice then runs 100 ms of frames until the
        // tap prompt replaces it.
        assertTrue(shown(ar, R.id.tvUnFindSurface));
        await(() -> {
            run(100);
            return shown(ar, R.id.tvTap);
        });
        assertFalse(shown(ar, R.id.tvUnFindSurface));
        assertFalse(shown(ar, R.id.startLayout));

        settle();
        // The tap is aimed at the horizontal centre, 90% of the way down the view. The anchor node
        // is read straight after it, so the node must be added during the tap itself.
        tap(view, view.getWidth() / 2f, view.getHeight() * 0.9f);
        AnchorNode anchor = anchorNode(view);
        await(() -> {
            run(100);
            return shown(ar, R.id.linearReset);
        });
        assertFalse(shown(ar, R.id.tvTap));
        Map<String, String> labels = new HashMap<>();
        labels(anchor, labels);
        assertFalse(labels.isEmpty());
        Map<String, String> near = new HashMap<>();
        for (JsonElement e : http("GET", "places/nearby?lat=" + lat + "&lon=" + lng, null).getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            float[] d = new float[1];
            // distanceBetween writes the distance in metres into d[0], which is formatted exactly
            // as the labels are, so each label must match its server place.
            Location.distanceBetween(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), d);
            near.put(p.get("name").getAsString(), DisplayFormatter.formatDistanceShort(d[0]));
        }
        for (Map.Entry<String, String> label : labels.entrySet()) {
            assertEquals(label.getKey(), near.get(label.getKey()), label.getValue());
        }

        // Projecting the anchor's world position back to the screen gives a point on a marker, and
        // tapping it opens the card for one of the labelled places.
        Vector3 p = view.getScene().getCamera().worldToScreenPoint(anchor.getWorldPosition());
        tap(view, p.x, p.y);
        View card = ar.findViewById(R.id.cardSite);
        assertTrue(shown(ar, R.id.cardSite));
        assertTrue(labels.containsKey(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));

        Anchor placed = anchor.getAnchor();
        boolean[] detached = {false};
        // The reset button detaches the placed anchor. The flag turns true on the first frame
        // whose updated anchors include it, after which the reset button hides and the tap prompt
        // returns.
        view.getScene().addOnUpdateListener(t -> detached[0] |= view.getArFrame().getUpdatedAnchors().contains(placed));
        ar.findViewById(R.id.cardRest).performClick();
        assertFalse(shown(ar, R.id.cardSite));
        await(() -> {
            run(100);
            return detached[0];
        });
        assertFalse(shown(ar, R.id.linearReset));
        assertTrue(shown(ar, R.id.tvTap));

        ar.findViewById(R.id.back).performClick();
        assertTrue(ar.isFinishing());
    }

    @Test
    public void theTimerStartsScanningAndWithNoPlaceNearATapSaysTheDataIsNotReady() {
        ActivityController<ARActivity> controller = open(1.2400, 103.8500).create();
        ARActivity ar = controller.get();
        // Ten seconds after create, with no click, scanning has started and the start layout is
        // gone.
        run(10000);
        assertTrue(shown(ar, R.id.tvUnFindSurface));
        assertFalse(shown(ar, R.id.startLayout));

        controller.start().resume().visible();
        ArSceneView view = ar.findViewById(R.id.ar_scene_view);
        await(() -> {
            run(100);
            return shown(ar, R.id.tvTap);
        });
        settle();
        // No place lies near this location, so the tap only shows a toast and the scene gets no
        // anchor.
        tap(view, view.getWidth() / 2f, view.getHeight() * 0.9f);
        assertEquals("data is not prepared,please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(null, anchorNode(view));
    }
}
