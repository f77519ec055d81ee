/*
 * Adapts the shared filter popup from CyleraSDKFilterBasePopHelper for the plan-list screen. It
 * only overrides the click handling, passing isShowAll and categoryId on to the activity and
 * dropping the icon.
 */
package sg.cylera.sdkosp.ui.helper.plan;

import android.content.Context;

import sg.cylera.sdkosp.ui.activity.plan.CyleraSDKCreatePlanListActivity;
import sg.cylera.sdkosp.ui.helper.CyleraSDKFilterBasePopHelper;

public class CyleraSDKPlanListFilterPopHelper extends CyleraSDKFilterBasePopHelper {
    public CyleraSDKPlanListFilterPopHelper(Context context) {
        super(context);
    }

    /**
     * The filter choice reaches only CyleraSDKCreatePlanListActivity; any other context ignores the
     * click.
     */
    @Override
    protected void popItemClick(boolean isShowAll,int categoryId, String icon) {
        if(context instanceof CyleraSDKCreatePlanListActivity)
        {
            ((CyleraSDKCreatePlanListActivity)context).applyFilter(isShowAll,categoryId);
        }
    }

}
