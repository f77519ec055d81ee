/*
 * Gives the AR screen nearby places for a position, keeping no state itself.
 */
package sg.cylera.sdkosp.sdk.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import sg.cylera.sdkosp.common.Resource
import sg.cylera.sdkosp.net.api.ApiClient
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng

class ARViewModel : ViewModel() {
    /**
     * Returns the LiveData from the API client's nearby-places call for this position, wrapping
     * success, data or message.
     */
    fun getNearbyPlace(latLng: LatLng): MutableLiveData<Resource<List<CyleraPlace>>> {
        return ApiClient.instance.service().nearbyPlaces(latLng)
    }
}
