/*
 * Static entry point that forwards session calls to CyleraSDKApplication and hands out one lazily
 * created CyleraSDKManager. The OpenSession overloads all reduce to the config version, and the
 * Context-only one defaults debug to true. OpenSession must run before getContext. SignIn, SignOut
 * and cancelBackgroundTask forward straight to CyleraSDKApplication.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;

public class CyleraSDK {

    /**
     * Volatile, so the double-checked locking in getSDKManager gives other threads a fully
     * constructed manager.
     */
    private static volatile CyleraSDKManager cyleraSDKMnager;

    public static void OpenSession(Context application) {
        OpenSession(application, true);
    }

    public static void OpenSession(Context application, boolean isDebug) {
        OpenSession(application, CyleraSDKConfig.builder().setDebug(isDebug).build());

    }

    public static void OpenSession(Context application, CyleraSDKConfig config) {
        CyleraSDKApplication.init(application, config);
    }

    public static Context getContext() {
        if (CyleraSDKApplication.globalContext == null) {
            // Thrown until CyleraSDKApplication.init has stored a context.
            throw new RuntimeException("you must call CyleraSDK.OpenSession firstly");
        }
        return CyleraSDKApplication.globalContext;
    }

    public static void SignIn(String userId) {
        CyleraSDKApplication.signIn(userId);
    }

    public static void SignOut() {
        CyleraSDKApplication.signOut();
    }

    public static void cancelBackgroundTask() {
        CyleraSDKApplication.cancelBackgroundTask();
    }

    public static CyleraSDKManager getSDKManager() {

        if (cyleraSDKMnager == null) {
            // Locks on CyleraSDKManager.class, so the second null check sees any manager another
            // thread has just built.
            synchronized (CyleraSDKManager.class) {
                if (cyleraSDKMnager == null) {
                    cyleraSDKMnager = new CyleraSDKManager();
                }
            }
        }
        return cyleraSDKMnager;
    }
}
