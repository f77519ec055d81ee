/*
 * Callback delivering the resolved android.location.Location when a location lookup completes.
 */
package sg.cylera.sdkosp.sdk.listener;

import android.location.Location;

public interface LocationCompleteListener {
    void onLocationComplete(Location location);
}
