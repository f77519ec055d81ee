/*
 * Wraps the reply's single itinerary object as a CyleraPlanResult.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class CyleraPlanBuildResp {

    public CyleraPlanResult itinerary;
}
