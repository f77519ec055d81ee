/*
 * Callback receiving a start and an end location, either of which may be null.
 */
package sg.cylera.sdkosp.sdk.listener;

import android.support.annotation.Nullable;

import sg.cylera.sdkosp.sdk.model.CyleraLocation;

public interface CyleraGrabClickListener {
    void onGrabClick(@Nullable CyleraLocation start, @Nullable CyleraLocation end);
}
