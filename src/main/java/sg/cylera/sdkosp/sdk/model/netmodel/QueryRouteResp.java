package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraRoute;

public class QueryRouteResp {

    public List<CyleraRoute> routes;
}
