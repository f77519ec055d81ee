/*
 * Single no-argument callback method that implementers use to react to a click.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface ViewIslandDirectoryClickListener {

    void onViewIslandDirectoryButtonClicked();

}
