/*
 * Wraps the reply's categories list as CyleraPlaceCategory objects.
 */
package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraPlaceCategory;

public class CyleraGetCategoryResp {

    public List<CyleraPlaceCategory> categories;
}
