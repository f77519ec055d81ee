/*
 * Extends the base place list so that a dining search refresh clears the shown rows and refills
 * them from the event's list. This runs after the base class has handled plan events.
 */
package sg.cylera.sdkosp.ui.fragment.plan.viewplanlist;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.Collections;
import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class DiningListFragment extends CyleraViewPlanListFragment {
    @Override
    public void onFragmentReceiveEvent(CommonEvent commonEvent) {
        super.onFragmentReceiveEvent(commonEvent);
        switch (commonEvent.getEventType()) {
            case CyleraEventType.LIST_REFRESH_SEARCH_DINING_EVENT:
                List<CyleraPlace> result = (List<CyleraPlace>) commonEvent.getData();
                if (places != null) {
                    places.clear();
                }
                if (result != null && result.size() > 0) {
                    places.addAll(result);
                }
                // The list is sorted in CyleraPlace's natural order to match the order produced by
                // loadPlaces.
                Collections.sort(places);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
