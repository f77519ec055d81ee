package sg.cylera.sdkosp.sdk.model.netmodel;

import java.util.List;

import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class GetPlaceResp {

    public List<CyleraPlace> places;
}
