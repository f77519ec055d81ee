/*
 * Callback reporting, as one boolean, whether a map is available.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface CyleraHasMapListener {
    void hasMap(boolean hasMap);
}
