/*
 * No-argument callback signalled when obtaining a location fails.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface CyleraLocationFailListener {
    void onLocationFail();
}
