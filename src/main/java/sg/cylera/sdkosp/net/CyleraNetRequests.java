/*
 * Wraps the backend and ticket calls for the SDK. Most methods build a call from
 * CyleraSDKApplication.apiService and enqueue it with a BaseCallBack tagged by a CyleraEventType
 * constant or a caller-given event id, and itinerary writes first nest their data under one JSON
 * key and serialize it with Gson. The sync and cache loaders handle the response inline instead,
 * storing non-empty lists in UserPlanStore, PlaceCache, CategoryCache or BusCache. Bus places are
 * polled by a self-rescheduling loop on the shared Handler: createPlacesRefreshTask builds one
 * fetch, and refreshPlacesPeriodically posts it after the configured pause. Ticket requests run
 * blocking calls on a ThreadPools executor against a separately built Retrofit client.
 */
package sg.cylera.sdkosp.net;

import android.os.Handler;

import com.allenliu.library2.eventbus.CommonEvent;
import com.allenliu.library2.net.BaseCallBack;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKApplication;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraAllPlansResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraGetCategoryResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.task.ThreadPools;
import sg.cylera.sdkosp.task.Task;
import sg.cylera.sdkosp.tool.BusCache;
import sg.cylera.sdkosp.tool.CategoryCache;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.tool.UserPlanStore;

public class CyleraNetRequests {
    /**
     * Handler() with no argument binds to the Looper of the thread that initializes this class, so
     * the class must first be loaded on a thread with a Looper; every delayed refresh task runs on
     * that thread.
     */
    private static Handler mainHandler = new Handler();

    // --- Places ---

    public static void fetchPlaces(final int eventType) {
        // Retrofit drops a null query, so this requests the unfiltered places list and tags the
        // result with the caller's event type.
        CyleraSDKApplication.apiService.searchPlaces(null).enqueue(new BaseCallBack<>(eventType));
    }

    // --- Routes ---

    public static void fetchRoutes(String fromCoords, String toCoords) {
        CyleraSDKApplication.apiService.findRoutes(fromCoords, toCoords)
                .enqueue(new BaseCallBack<>(CyleraEventType.QUERY_PLACE_ROUTE));
    }

    /**
     * Same request as fetchRoutes, but the result is tagged with the caller's event id instead of
     * QUERY_PLACE_ROUTE; the other WithId methods follow the same pattern.
     */
    public static void fetchRoutesWithId(String fromCoords, String toCoords, int eventId) {
        CyleraSDKApplication.apiService.findRoutes(fromCoords, toCoords)
                .enqueue(new BaseCallBack<>(eventId));
    }

    // --- Categories ---

    public static void fetchCategories() {
        CyleraSDKApplication.apiService.getCategories()
                .enqueue(new BaseCallBack<>(CyleraEventType.GET_ALL_CATEGORIES));
    }

    public static void fetchCategoriesWithId(int eventId) {
        CyleraSDKApplication.apiService.getCategories().enqueue(new BaseCallBack<>(eventId));
    }

    // --- Themes ---

    public static void fetchThemes() {
        CyleraSDKApplication.apiService.getThemes()
                .enqueue(new BaseCallBack<>(CyleraEventType.GET_THEMES));
    }

    // --- Itineraries ---

    public static void createPlan(CyleraPlan plan) {
        // The plan is nested under "itinerary", giving a body of the form {"itinerary": {...plan
        // fields...}}; createPlanWithId, both updatePlan overloads and autoGeneratePlan build the
        // same shape.
        Map params = new HashMap();
        params.put("itinerary", plan);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.createPlan(body)
                .enqueue(new BaseCallBack<>(CyleraEventType.PLAN_CREATE));
    }

    public static void createPlanWithId(CyleraPlan plan, int eventId) {
        Map params = new HashMap();
        params.put("itinerary", plan);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.createPlan(body)
                .enqueue(new BaseCallBack<>(eventId));
    }

    public static void fetchAllPlans(String userId) {
        CyleraSDKApplication.apiService.getAllPlans(userId)
                .enqueue(new BaseCallBack<>(CyleraEventType.GET_ALL_PLANS));
    }

    public static void fetchAllPlansWithId(String userId, int eventId) {
        CyleraSDKApplication.apiService.getAllPlans(userId).enqueue(new BaseCallBack<>(eventId));
    }

    public static void updatePlan(String planId, CyleraPlan plan) {
        Map params = new HashMap();
        params.put("itinerary", plan);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        // The user id is read from UserPlanStore at call time, not taken as an argument.
        CyleraSDKApplication.apiService.updatePlan(planId, body, UserPlanStore.getUserId())
                .enqueue(new BaseCallBack<>(CyleraEventType.PLAN_UPDATE));
    }

    public static void fetchPlan(String planId, int eventId) {
        CyleraSDKApplication.apiService.getPlan(planId).enqueue(new BaseCallBack<>(eventId));
    }

    /**
     * Same body and user id as the other updatePlan, but the caller's Callback receives the
     * response instead of a BaseCallBack.
     */
    public static void updatePlan(String planId, CyleraPlan plan, Callback callback) {
        Map params = new HashMap();
        params.put("itinerary", plan);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.updatePlan(planId, body, UserPlanStore.getUserId())
                .enqueue(callback);
    }

    /**
     * Unlike updatePlan and visitPlace, this takes the user id from the caller.
     */
    public static void deletePlan(String planId, String userId) {
        CyleraSDKApplication.apiService.deletePlan(planId, userId)
                .enqueue(new BaseCallBack<>(CyleraEventType.CYLERA_DELTE_PLAN));
    }

    public static void autoGeneratePlan(CyleraPlan plan) {
        Map params = new HashMap();
        params.put("itinerary", plan);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.autoGeneratePlan(body)
                .enqueue(new BaseCallBack<>(CyleraEventType.CYLERA_AUTO_GENERATION));
    }

    // --- Suggestions ---

    public static void fetchPlanSuggestions(String planId) {
        CyleraSDKApplication.apiService.getPlanSuggestions(planId)
                .enqueue(new BaseCallBack<>(CyleraEventType.POLLING_SUGGETSION));
    }

    public static void fetchSuggestion(String suggestionId) {
        CyleraSDKApplication.apiService.getSuggestion(suggestionId)
                .enqueue(new BaseCallBack<>(CyleraEventType.GET_SUGGESTION_BY_ID));
    }

    public static void markSuggestionRead(String suggestionId) {
        CyleraSDKApplication.apiService.markSuggestionRead(suggestionId)
                .enqueue(new BaseCallBack<>(CyleraEventType.MARK_SUGGESTION_READ));
    }

    // --- Place Visits ---

    public static void visitPlace(String planId, Integer placeId, String enterTime, String leaveTime) {
        // Null times are not added, so visitPlace("p1", 5, "t1", null) sends a place_visit holding
        // only enter_time and place_id.
        Map place = new HashMap();
        if (leaveTime != null) {
            place.put("leave_time", leaveTime);
        }
        if (enterTime != null) {
            place.put("enter_time", enterTime);
        }
        place.put("place_id", placeId);
        Map params = new HashMap();
        params.put("place_visit", place);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), json);
        CyleraSDKApplication.apiService.visitPlace(planId, UserPlanStore.getUserId(), body)
                .enqueue(new BaseCallBack<>(CyleraEventType.MARK_VISITED));
    }

    // --- Ignore Warning ---

    public static void ignoreWarning(String planId, String userId, String warningId) {
        // The dismissal is a GET that carries the plan id in the path and the user and warning ids
        // as query parameters.
        CyleraSDKApplication.apiService.ignoreWarning(planId, userId, warningId)
                .enqueue(new BaseCallBack<>(CyleraEventType.IGNORE_WARNING));
    }

    // --- Sync ---

    public static void syncItineraries(String userId) {
        // Stored plans are overwritten only when the server returns a non-empty list; an empty
        // list, an error status or a network failure leaves UserPlanStore unchanged, and nothing
        // is posted.
        CyleraSDKApplication.apiService.getAllPlans(userId).enqueue(new retrofit2.Callback<CyleraAllPlansResp>() {
            @Override
            public void onResponse(retrofit2.Call<CyleraAllPlansResp> call,
                    retrofit2.Response<CyleraAllPlansResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List plans = response.body().itineraries;
                    if (plans != null && !plans.isEmpty()) {
                        UserPlanStore.saveUserPlans(userId, plans);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CyleraAllPlansResp> call, Throwable t) {
            }
        });
    }

    // --- Main handler & periodic tasks ---

    public static Handler getHandler() {
        // Returns the single process-wide Handler that refreshPlacesPeriodically schedules on.
        return mainHandler;
    }

    /**
     * Each call creates a new Runnable and hands it to BusCache.addPendingCallback before
     * returning it. When run, it fetches bus places; a successful response with a body, or a
     * network failure, calls refreshPlacesPeriodically again, while an error status or a null body
     * schedules nothing, and the cycle stops.
     */
    public static Runnable createPlacesRefreshTask() {
        Runnable runnable = () -> {
            CyleraSDKApplication.apiService.getBusPlaces().enqueue(new retrofit2.Callback<GetPlaceResp>() {
                @Override
                public void onResponse(retrofit2.Call<GetPlaceResp> call,
                        retrofit2.Response<GetPlaceResp> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        List<CyleraPlace> places = response.body().places;
                        // A missing or empty list skips the cache write and the event, but the
                        // next poll is still scheduled.
                        if (places != null && !places.isEmpty()) {
                            BusCache.saveBusPlaces(places);
                            // The map screens refill their place lists from event 33.
                            CommonEvent<List<CyleraPlace>> refreshed = new CommonEvent<>();
                            refreshed.setEventType(CyleraEventType.UPDATE_PLACES_EVENT);
                            refreshed.setSuccessful(true);
                            refreshed.setData(places);
                            EventBus.getDefault().post(refreshed);
                        }
                        refreshPlacesPeriodically();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<GetPlaceResp> call, Throwable t) {
                    refreshPlacesPeriodically();
                }
            });
        };
        BusCache.addPendingCallback(runnable);
        return runnable;
    }

    /**
     * Posts a fresh task after getPauseRequestPlaceTime milliseconds; each completed fetch calls
     * this once, so one call keeps a single cycle going, and each further outside call starts
     * another parallel cycle.
     */
    public static void refreshPlacesPeriodically() {
        getHandler().postDelayed(createPlacesRefreshTask(), CyleraSDKApplication.getCyleraSDKConfig().getPauseRequestPlaceTime());
    }

    public static void fetchDefaultPlaces() {
        // Loads the unfiltered places list into PlaceCache; error statuses, empty lists and
        // failures are ignored, and no event is posted.
        CyleraSDKApplication.apiService.searchPlaces(null).enqueue(new retrofit2.Callback<GetPlaceResp>() {
            @Override
            public void onResponse(retrofit2.Call<GetPlaceResp> call,
                    retrofit2.Response<GetPlaceResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CyleraPlace> places = response.body().places;
                    if (places != null && !places.isEmpty()) {
                        PlaceCache.savePlaces(places);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetPlaceResp> call, Throwable t) {
            }
        });
    }

    public static void loadCategories() {
        // Same pattern for categories: only a non-empty list from a successful response replaces
        // CategoryCache's contents.
        CyleraSDKApplication.apiService.getCategories().enqueue(new retrofit2.Callback<CyleraGetCategoryResp>() {
            @Override
            public void onResponse(retrofit2.Call<CyleraGetCategoryResp> call,
                    retrofit2.Response<CyleraGetCategoryResp> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List categories = response.body().categories;
                    if (categories != null && !categories.isEmpty()) {
                        CategoryCache.saveCategories(response.body().categories);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CyleraGetCategoryResp> call, Throwable t) {
            }
        });
    }

    // --- Tickets ---

    private static TicketApiService createTicketApi() {
        // A new OkHttpClient and Retrofit instance are built on every call, with connection retry
        // and 30-second connect and read timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // Every ticket request gets a JSON content type, API version 2.0 and the
                    // subscription key header.
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Api-Version", "2.0")
                            .addHeader("Ocp-Apim-Subscription-Key",
                                    "YOUR_SUBSCRIPTION_KEY");
                    return chain.proceed(requestBuilder.build());
                });

        // The header interceptor is added first, and application interceptors run in the order
        // they were added, so the logged request already carries those headers.
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including the itinerary id and user id
        // sent in each ticket request.
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the subscription key out of the request logs
        logger.redactHeader("Ocp-Apim-Subscription-Key");
        builder.addInterceptor(logger);

        // The base URL comes from a string resource and needs CyleraSDK's context to be set.
        return new Retrofit.Builder()
                .baseUrl(CyleraSDK.getContext().getString(R.string.cylera_api_ticket_baseurl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TicketApiService.class);
    }

    public static void requestTickets() {
        // Runs on a ThreadPools executor because each ticket call uses the blocking execute().
        // Plans are handled one after another, and each plan with ticketed places makes its own
        // request and, on success, posts its own GET_TICKET event.
        ThreadPools.getExecutor().execute(new Task() {
            @Override
            public void run() {
                List<CyleraPlanResult> tripResults = PlanUtils.getTripResults();
                TicketApiService api = createTicketApi();
                // With no trip results the method returns without sending anything.
                if (tripResults == null || tripResults.size() == 0) return;

                for (CyleraPlanResult result : tripResults) {
                    if (result.places == null || result.places.size() <= 0) continue;

                    // Collect the ids of ticketed places in this plan
                    List attractions = new ArrayList<>();
                    for (CyleraPlace place : result.places) {
                        // has_ticket is a nullable Boolean, so null counts as no ticket; for
                        // places A (has_ticket true, level_one_id 7) and B (has_ticket null),
                        // attractions becomes [7].
                        if (place.has_ticket != null && place.has_ticket) {
                            attractions.add(place.level_one_id);
                        }
                    }

                    if (attractions.isEmpty()) continue;

                    // The body carries itinerary_id, the attraction ids, a day-first visit_date
                    // formatted from trip_start_time, and the stored user id.
                    Map params = new HashMap();
                    params.put("itinerary_id", result.id);
                    params.put("attractions", attractions);
                    params.put("visit_date", DisplayFormatter.formatDateDayFirst(result.trip_start_time));
                    params.put("user_id", UserPlanStore.getUserId());
                    String json = new Gson().toJson(params);
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json"), json);

                    try {
                        Response<CyleraTicketResp> response = api.requestTickets(body).execute();
                        // Any status other than HTTP 200 moves on to the next plan without an
                        // event.
                        if (response == null || response.code() != 200) continue;

                        CyleraTicketResp resp = response.body();
                        // The body's own status code must also be 200 before its data is posted as
                        // GET_TICKET.
                        if (resp.getStatus().getCode() == 200) {
                            CommonEvent commonEvent = new CommonEvent<>();
                            commonEvent.setSuccessful(true);
                            commonEvent.setEventType(CyleraEventType.GET_TICKET);
                            commonEvent.setData(resp.getData());
                            EventBus.getDefault().post(commonEvent);
                        }
                    } catch (IOException e) {
                        // An I/O failure for one plan is printed, and the loop continues with the
                        // next plan.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
