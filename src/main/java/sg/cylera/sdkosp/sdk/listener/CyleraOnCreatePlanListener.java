/*
 * Single-method callback receiving the CyleraPlanResult of a created plan.
 */
package sg.cylera.sdkosp.sdk.listener;

import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public interface CyleraOnCreatePlanListener {
    void onCreatePlan(CyleraPlanResult plan);
}
