package sg.cylera.sdkosp.ui.activity;

/**
 * Base of the SDK screens without a map of their own: CyleraSDKBaseActivity plus a locate hook
 * (BaseMapActivity is the map variant).
 */
public abstract class BaseActivity extends CyleraSDKBaseActivity {

    /**
     * Hook for screens that locate the user themselves; location permission must already be held.
     */
    public void locateUser() {
    }
}
