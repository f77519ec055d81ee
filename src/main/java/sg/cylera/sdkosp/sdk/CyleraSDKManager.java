/*
 * Forwards every CyleraSDKFunction call with the same arguments to a CyleraSDKFunctionImpl created
 * along with the manager, and returns its results unchanged. getFunction hands out that delegate,
 * so callers can reach the implementation without going through the manager. Start and finish
 * calls for monitoring and polling are driven by CyleraSDKApplication.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;

import sg.cylera.sdkosp.CyleraSDKFunctionImpl;
import sg.cylera.sdkosp.sdk.listener.CyleraGrabClickListener;
import sg.cylera.sdkosp.sdk.listener.CyleraOnCreatePlanListener;
import sg.cylera.sdkosp.sdk.listener.CyleraPresentTutorialListener;
import sg.cylera.sdkosp.sdk.listener.MyPlanBookNowListener;
import sg.cylera.sdkosp.sdk.listener.ViewIslandDirectoryClickListener;
import sg.cylera.sdkosp.sdk.listener.ViewTicketClickListener;
import sg.cylera.sdkosp.sdk.listener.WindowDetailClickListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.ui.CyleraAllPlanFragment;

/**
 * Pure delegation with no checks or state of its own. CyleraSDK.getSDKManager shares one instance.
 * The constructor is public, though, and each extra manager gets its own delegate and its own
 * listeners.
 */
public class CyleraSDKManager implements CyleraSDKFunction {

    /**
     * Package-private and not final, so code in this package can swap the delegate, and every
     * method then reaches the new one.
     */
    CyleraSDKFunction function = new CyleraSDKFunctionImpl();

    @Override
    public void startCyleraMapPage(Context context, @Nullable CyleraIndex cyleraIndex) {
         // A null cyleraIndex is allowed by the interface and goes through unchanged, so the
         // delegate handles that case.
         function.startCyleraMapPage(context, cyleraIndex);
    }

    @Override
    public void setOnWindowDetailClickListener(WindowDetailClickListener listener) {
        function.setOnWindowDetailClickListener(listener);
    }

    @Override
    public void startNavigation(Context context, @Nullable CyleraIndex start, @Nullable CyleraIndex end) {
        // Either end may be null, and both pass to the delegate as given.
        function.startNavigation(context,start,end);
    }

    @Override
    public void startCyleraCreatePlan(Context context, String userId) {
        function.startCyleraCreatePlan(context,userId);
    }

    @Override
    public void addToPlan(Context context, String userId, CyleraIndex cyleraIndex) {
        function.addToPlan(context,userId,cyleraIndex);
    }

    @Override
    public CyleraAllPlanFragment getAllPlanFragment(String userId, CyleraPresentTutorialListener tutorialListener) {
        // Returns whatever fragment the delegate builds, and the manager keeps no reference to it.
        return function.getAllPlanFragment(userId,tutorialListener);
    }

    @Override
    public void setOnCreatePlanListener(CyleraOnCreatePlanListener listener) {
        function.setOnCreatePlanListener(listener);
    }

    @Override
    public void addToTheEditingPlan(CyleraIndex cyleraIndex) {
        function.addToTheEditingPlan(cyleraIndex);
    }

    @Override
    public void startMonitoring() {
        // Called from CyleraSDKApplication.init. finishMonitoring runs from signOut and
        // cancelBackgroundTask.
        function.startMonitoring();
    }

    @Override
    public void finishMonitoring() {
        // Called from signOut and cancelBackgroundTask inside catch blocks that drop exceptions,
        // so a failure here never reaches those callers.
        function.finishMonitoring();
    }

    @Override
    public Location getCurrentLocation() {
        // Nothing is cached here, so each call asks the delegate again.
        return function.getCurrentLocation();
    }

    @Override
    public void checkSuggestion(String userId, Integer suggestionId) {
        // suggestionId is a boxed Integer, so a null can reach the delegate.
        function.checkSuggestion(userId, suggestionId);
    }

    @Override
    public void viewPlan(String userId, String planId) {
        function.viewPlan(userId, planId);
    }

    @Override
    public void setOnGrabClickListener(CyleraGrabClickListener grabClickListener) {
        function.setOnGrabClickListener(grabClickListener);
    }

    @Override
    public void startPollingSuggestion() {
        // init starts this right after startMonitoring, and both stop together in signOut and
        // cancelBackgroundTask.
        function.startPollingSuggestion();
    }

    @Override
    public void finishPollingSuggestion() {
        function.finishPollingSuggestion();
    }

    @Override
    public void setMyPlanViewTicketsListener(ViewTicketClickListener listener) {
        function.setMyPlanViewTicketsListener(listener);
    }

    @Override
    public void setMyPlanBookNowListener(MyPlanBookNowListener listener) {
        function.setMyPlanBookNowListener(listener);
    }

    /**
     * Not part of CyleraSDKFunction, so it is only reachable through a CyleraSDKManager reference.
     */
    public CyleraSDKFunction getFunction() {
        return function;
    }

    @Override
    public void setViewIslandDirectoryClickListener(ViewIslandDirectoryClickListener listener) {
        function.setViewIslandDirectoryClickListener(listener);
    }

    @Override
    public void startARDirectoryActivity(Context context) {
        function.startARDirectoryActivity(context);
    }
}
