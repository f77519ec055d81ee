/*
 * Single no-argument callback method, finsh, used as a completion signal.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface FinishListener {
    void finsh();
}
