/*
 * Four task hooks: before and after, plus UI-thread variants of both.
 */
package sg.cylera.sdkosp.sdk.listener;

public interface CyleraTaskInterface {
    void beforeExecute();

    void afterExecute();

    void beforeExecuteOnUIThread();

    void afterExecuteOnUIThread();
}
