/*
 * Keeps the SDK's process-wide static state and runs session setup. init stores the context and
 * config, builds two Retrofit API services with the same OkHttp settings and starts preloading
 * data. It then sets the default font and starts monitoring and suggestion polling through the
 * shared manager. signIn syncs itineraries and records the user id. signOut and
 * cancelBackgroundTask stop that background work and drop any exception.
 */
package sg.cylera.sdkosp.sdk;

import android.content.Context;

import com.allenliu.library2.BaseApplication;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.datatheorem.android.trustkit.TrustKit;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.net.CyleraApiService;
import sg.cylera.sdkosp.net.PassthroughInterceptor;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.tool.BusCache;
import sg.cylera.sdkosp.tool.UserPlanStore;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * globalContext is inherited from BaseApplication, and every member used here is static.
 */
public class CyleraSDKApplication extends BaseApplication {
    /**
     * Assigned only when initRetrofit gets past URL parsing.
     */
    public static CyleraApiService apiService;
    /**
     * Points at the test URL but takes the same client settings, including TrustKit in release
     * builds.
     */
    public static CyleraApiService testApiService;
    /**
     * Null until initSDKConfig runs, so getCyleraSDKConfig returns null before init.
     */
    public static CyleraSDKConfig cyleraSDKConfig;

    public static void init(Context context, CyleraSDKConfig config) {
        // Set first because initTextFont reads it through CyleraSDK.getContext, which throws while
        // it is null.
        globalContext = context;

        // Utils needs an Application, so the cast throws if the application context is some other
        // Context type.
        Utils.init((android.app.Application) context.getApplicationContext());

        // Must run before initRetrofit, which reads cyleraSDKConfig.isDebug() and would fail on a
        // null config.
        initSDKConfig(context, config);

        initRetrofit(context);

        initTextFont();

        // Both calls create the shared manager through CyleraSDK.getSDKManager if it does not
        // exist yet.
        CyleraSDK.getSDKManager().startMonitoring();

        CyleraSDK.getSDKManager().startPollingSuggestion();
    }

    private static void initTextFont() {
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath(CyleraSDK.getContext().getString(R.string.cylera_font_regular))
                .setFontAttrId(R.attr.fontPath)
                .build();
        CalligraphyConfig.initDefault(config);

    }

    private static void initSDKConfig(Context context, CyleraSDKConfig config) {
        cyleraSDKConfig = config;
        // Turns LogUtils output, including signIn's user-id log, on only for debug configs.
        LogUtils.getConfig().setLogSwitch(config.isDebug());
    }

    public static CyleraSDKConfig getCyleraSDKConfig() {
        return cyleraSDKConfig;
    }

    private static void initRetrofit(Context context) {
        try {
            // A malformed cylera_api_url goes to the catch. Then no client is built, no preload
            // runs, and apiService keeps its earlier value, which is null on first init.
            URL url = new URL(context.getString(R.string.cylera_api_url));
            // The host name is the key TrustKit uses to pick its socket factory and trust manager
            // in release builds.
            String hostName = url.getHost();
            final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new PassthroughInterceptor())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);

            // OkHttp runs application interceptors in the order added, so this header is added
            // after PassthroughInterceptor runs and before any logging.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY")
                        .build();
                return chain.proceed(request);
            });

            // Debug builds log full bodies, the subscription key redacted, and get no TrustKit
            // socket factory. Release builds use TrustKit's factory and trust manager for the main
            // API host name, including on the test service's client.
            if (cyleraSDKConfig.isDebug()) {
                // Added after the header interceptor, so it would print the subscription key;
                // redactHeader masks it in the log.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                logging.redactHeader("Ocp-Apim-Subscription-Key");
                builder.addInterceptor(logging);
            } else {
                builder.sslSocketFactory(TrustKit.getInstance().getSSLSocketFactory(hostName), TrustKit.getInstance().getTrustManager(hostName));
            }

            // Each service calls builder.build() separately, so the two services get distinct
            // OkHttpClient instances with the same configuration.
            apiService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.cylera_api_url))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CyleraApiService.class);

            //preload data
            CyleraNetRequests.loadCategories();
            // The preload calls start after apiService is assigned and before testApiService
            // exists.
            CyleraNetRequests.refreshPlacesPeriodically();
            CyleraNetRequests.fetchDefaultPlaces();
            testApiService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.cylera_ar_test_api_url))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CyleraApiService.class);
        } catch (MalformedURLException e) {
            // Only MalformedURLException is caught, so other exceptions thrown while building
            // leave init at this point.
            e.printStackTrace();
        }
    }

    public static void signIn(String userId) {
        LogUtils.e("sign in to system,userId:" + userId);
        // The itinerary sync starts before UserPlanStore records the user id.
        CyleraNetRequests.syncItineraries(userId);
        UserPlanStore.setUserId(userId);
    }

    public static void signOut() {
        // If clearUserSession throws, the catch skips the two finish calls, so monitoring and
        // polling keep running.
        try {
            UserPlanStore.clearUserSession();
            CyleraSDK.getSDKManager().finishMonitoring();
            CyleraSDK.getSDKManager().finishPollingSuggestion();
        } catch (Exception ignored) {
        }
    }

    public static void cancelBackgroundTask(){
        // Unlike signOut, this leaves the user session alone and also cancels pending BusCache
        // callbacks.
        try{
            CyleraSDK.getSDKManager().finishMonitoring();
            CyleraSDK.getSDKManager().finishPollingSuggestion();
            BusCache.cancelPendingCallbacks();
        }catch(Exception ignored){}
    }
}
