/*
 * Wraps the SDK's Retrofit service so that a nearby-places request comes back as LiveData. Each
 * service() call creates a new Service bound to whatever CyleraSDKApplication.apiService holds at
 * that moment. nearbyPlaces enqueues the call and returns its MutableLiveData at once. The value
 * stays unset until a callback posts a Resource.
 */
package sg.cylera.sdkosp.net.api

import android.arch.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sg.cylera.sdkosp.common.Resource
import sg.cylera.sdkosp.net.CyleraApiService
import sg.cylera.sdkosp.sdk.CyleraSDKApplication
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp

/**
 * LiveData front of the SDK's Retrofit service.
 */
class ApiClient private constructor() {
    companion object {
        @JvmStatic
        val instance = ApiClient()
    }

    fun service() = Service(CyleraSDKApplication.apiService)

    class Service(private val api: CyleraApiService) {
        fun nearbyPlaces(latLng: LatLng): MutableLiveData<Resource<List<CyleraPlace>>> {
            val result = MutableLiveData<Resource<List<CyleraPlace>>>()
            api.getNearbyPlaces(latLng.lat, latLng.lng).enqueue(object : Callback<GetPlaceResp> {
                override fun onResponse(call: Call<GetPlaceResp>, response: Response<GetPlaceResp>) {
                    val body = response.body()
                    // A 404 posts Resource(null, "HTTP 404"). A 2xx with a null body does the same
                    // with its own code. Null places becomes an empty list.
                    result.postValue(
                        if (response.isSuccessful && body != null) Resource(body.places ?: emptyList())
                        else Resource(null, "HTTP " + response.code())
                    )
                }

                override fun onFailure(call: Call<GetPlaceResp>, t: Throwable) {
                    // Falls back to toString when the throwable has no message, so the error text
                    // is never null.
                    result.postValue(Resource(null, t.message ?: t.toString()))
                }
            })
            return result
        }
    }
}
