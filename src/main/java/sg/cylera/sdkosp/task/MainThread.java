/*
 * Posts runnables to the main thread's Looper through one Handler that is created on first use and
 * then reused.
 */
package sg.cylera.sdkosp.task;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static Handler mainHandler;

    public static void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());//获得主线程的 Handler
        }
        //在主线程执行 Runnable
        mainHandler.post(runnable);
    }
}
