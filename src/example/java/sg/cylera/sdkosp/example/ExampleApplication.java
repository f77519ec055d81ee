/*
 * Opens the SDK's session once, as the application process starts and before any host screen is
 * created.
 */
package sg.cylera.sdkosp.example;

import android.app.Application;

import sg.cylera.sdkosp.sdk.CyleraSDK;

/** The host app of the example: it opens the SDK's session when it starts, as a host does. */
public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CyleraSDK.OpenSession(this, true);
    }
}
