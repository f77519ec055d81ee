/*
 * Callback pair: a completion signal plus integer map download progress.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface CyleraMapInitSuccessListener {
    void initSuccess();

    void onDownloadingMap(int progress);
}
