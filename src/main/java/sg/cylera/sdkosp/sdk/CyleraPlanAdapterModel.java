/*
 * Plain row holder; nothing ties layoutType to whether place or route is set, so readers must
 * check.
 */
package sg.cylera.sdkosp.sdk;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;

/**
 * One row item of a plan list: layoutType 1 = place, 2 = route (to the next place).
 */
public class CyleraPlanAdapterModel {

    public int layoutType;

    public CyleraPlace place;

    public CyleraRoute route;
}
