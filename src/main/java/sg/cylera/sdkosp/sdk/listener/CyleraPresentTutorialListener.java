/*
 * Callback carrying the integer page of the tutorial to present.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface CyleraPresentTutorialListener {
    void onPresentTutorial(int page);
}
