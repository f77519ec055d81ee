/*
 * Wraps the reply's itineraries list as CyleraPlanResult objects.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;

public class CyleraAllPlansResp {

    public List<CyleraPlanResult> itineraries;
}
