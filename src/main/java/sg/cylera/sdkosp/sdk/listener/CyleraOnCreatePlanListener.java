package sg.cylera.sdkosp.sdk.listener;

// Stored by CyleraSDKFunctionImpl but never invoked in the tree, so it declares no callback yet.
public interface CyleraOnCreatePlanListener {
}
