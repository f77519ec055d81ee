/*
 * Retrofit endpoint that posts a JSON ticket request to ticketing/itinerary and parses the reply
 * as a CyleraTicketResp.
 */
package sg.cylera.sdkosp.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;

public interface TicketApiService {
    @POST("ticketing/itinerary")
    Call<CyleraTicketResp> requestTickets(@Body RequestBody body);
}
