/*
 * Declares the Retrofit endpoints of the backend: places, routes, categories, themes, itineraries
 * with their suggestions, place visits and warning dismissal. Each method returns an unexecuted
 * Call whose path is resolved against the Retrofit base URL, and the caller chooses enqueue or
 * execute. Itinerary write endpoints take a prebuilt JSON RequestBody, and several also take the
 * user id as a query parameter.
 */
package sg.cylera.sdkosp.net;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetThemeResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionArrayResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.sdk.model.netmodel.QueryRouteResp;

/**
 * Retrofit interface for the backend API.
 */
public interface CyleraApiService {

    // --- Places ---

    @GET("places")
    Call<GetPlaceResp> searchPlaces(@Query("q") String query);

    /**
     * Polled repeatedly by CyleraNetRequests.createPlacesRefreshTask.
     */
    @GET("places/buses")
    Call<GetPlaceResp> getBusPlaces();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null lat or lon drops that
     * parameter from the URL.
     */
    @GET("places/nearby")
    Call<GetPlaceResp> getNearbyPlaces(@Query("lat") Double lat, @Query("lon") Double lon);

    // --- Routes ---

    @GET("routes")
    Call<QueryRouteResp> findRoutes(
            @Query("point[]") String fromCoords,
            @Query("point[]") String toCoords);

    // --- Categories ---

    @GET("categories")
    Call<CyleraGetCategoryResp> getCategories();

    // --- Themes ---

    @GET("themes")
    Call<CyleraGetThemeResp> getThemes();

    // --- Itineraries ---

    @POST("itineraries")
    Call<CyleraPlanBuildResp> createPlan(@Body RequestBody plan);

    /**
     * Lists the itineraries selected by the user_id query; CyleraNetRequests.syncItineraries uses
     * it to refresh the stored plans.
     */
    @GET("itineraries")
    Call<CyleraAllPlansResp> getAllPlans(@Query("user_id") String userId);

    /**
     * The id goes in the path and the user id in the query, while the body carries the whole plan,
     * for example PUT itineraries/42?user_id=u1.
     */
    @PUT("itineraries/{id}")
    Call<CyleraPlanBuildResp> updatePlan(
            @Path("id") String id,
            @Body RequestBody plan,
            @Query("user_id") String userId);

    @GET("itineraries/{id}")
    Call<CyleraPlanBuildResp> getPlan(@Path("id") String id);

    /**
     * The response type is Void, so only the HTTP status tells the caller whether the delete
     * succeeded.
     */
    @DELETE("itineraries/{id}")
    Call<Void> deletePlan(
            @Path("id") String id,
            @Query("user_id") String userId);

    /**
     * Takes the same itinerary JSON shape as createPlan but posts it to the auto_generate
     * sub-path.
     */
    @POST("itineraries/auto_generate")
    Call<CyleraPlanBuildResp> autoGeneratePlan(@Body RequestBody plan);

    // --- Suggestions ---

    @GET("itinerary_suggestions/{id}")
    Call<CyleraSuggestionResp> getSuggestion(@Path("id") String id);

    /**
     * Looks up suggestions by plan id, unlike getSuggestion, which takes a suggestion id under
     * itinerary_suggestions.
     */
    @GET("itineraries/{id}/suggestions")
    Call<CyleraSuggestionArrayResp> getPlanSuggestions(@Path("id") String id);

    /**
     * Posts with no body; the id in the path is the suggestion's id.
     */
    @POST("itinerary_suggestions/{id}/mark_read")
    Call<Void> markSuggestionRead(@Path("id") String id);

    // --- Place Visits ---

    @POST("itineraries/{id}/visit_place")
    Call<CyleraPlanBuildResp> visitPlace(
            @Path("id") String id,
            @Query("user_id") String userId,
            @Body RequestBody place);

    // --- Ignore Warning ---

    @GET("itineraries/{id}/ignore_warning")
    Call<Void> ignoreWarning(
            @Path("id") String id,
            @Query("user_id") String userId,
            @Query("itinerary_warning_id") String warningId);
}
