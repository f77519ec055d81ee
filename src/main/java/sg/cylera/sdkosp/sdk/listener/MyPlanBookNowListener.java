/*
 * Callback passing the list of CyleraIndex entries when booking is triggered.
 */
package sg.cylera.sdkosp.sdk.listener;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraIndex;

public interface MyPlanBookNowListener {
    void onBookButtonClick(List<CyleraIndex> indexes);
}
