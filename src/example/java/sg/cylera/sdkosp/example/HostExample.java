/*
 * Runs the SDK's map page inside Robolectric and prints what its visible views show. The test
 * first waits for the session opened at application start and then signs in. It then has the SDK
 * start the map page from a bare host activity, builds that page from the captured intent, and
 * waits again before printing the view tree and any dialog above it. run does the waiting by
 * alternating main-looper flushes with real sleeps, and print walks the tree depth first.
 */
package sg.cylera.sdkosp.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.Layer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sg.cylera.sdkosp.sdk.CyleraSDK;

/**
 * A short host under Robolectric: the application opens the session against the replacement server (start it first,
 * see the README), the host signs in and opens the map page, and this prints what the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class HostExample {

    @Test
    public void openTheMapPage() throws InterruptedException {
        // Waits 40 rounds of at least 50 ms each, so two seconds or more, before signing in.
        run(40);
        CyleraSDK.SignIn("example-user");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CyleraSDK.getSDKManager().startCyleraMapPage(host, null);
        // Robolectric records the started activity rather than launching it, so the intent is read
        // back here and the page is built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(loadActivity(intent), intent).setup().get();
        // Waits 60 rounds, at least three seconds, so the page's replies can arrive and be handled
        // before printing.
        run(60);
        System.out.println("Screen: " + page.getClass().getSimpleName());
        print(page.getWindow().getDecorView());
        // Only the most recent dialog is inspected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the server's replies arrive and the screen handle them. */
    private static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Runs every task already queued on the main thread; the sleep that follows gives
            // other threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        // Returning here also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof MapView) {
            ((MapView) view).getMapAsync(map -> {
                System.out.println("  map markers: " + map.getMarkers().size());
                for (Marker marker : map.getMarkers()) {
                    System.out.println("    marker: " + marker.getTitle());
                }
                if (map.getStyle() != null) {
                    for (Layer layer : map.getStyle().getLayers()) {
                        System.out.println("    layer: " + layer.getId());
                    }
                }
            });
            // Flushes the main looper so that a map callback already queued prints now, next to
            // this view's other lines.
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
