/*
 * Downloads the offline map: each handled start request creates a Mapbox offline region for
 * CyleraSDKConfig.MAP_BOUNDS in the SDK's map style, then activates its download. The region's
 * observer turns each status change into a CYLERA_DOWNLOADING_MAP progress event and completion
 * into CYLERA_DOWNLOADING_MAP_SUCCESS. Region creation errors, download errors and exceeding the
 * tile count limit all end in the same CYLERA_DOWNLOADING_MAP_FAIL event with no data, so
 * listeners cannot tell these failures apart from the event alone.
 */
package sg.cylera.sdkosp.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.EventPoster;

public class CyleraDownloadMapService extends IntentService {
    public CyleraDownloadMapService() {
        // The name given to IntentService names its worker thread, where onHandleIntent runs one
        // intent at a time.
        super("download map service");
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent and its extras are ignored, so every start request, even one with a null
        // intent, runs the whole creation and download again.
        downloadMap();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates the offline region for the map bounds and starts downloading it.
     * <p>
     * Progress, success and failure are posted as events while the region downloads.
     * </p>
     */
    private void downloadMap() {
        LogUtils.e("start to download map");
        // The region below covers zoom levels 10 to 20 and uses the screen density as its pixel
        // ratio, so the downloaded tiles match the display.
        OfflineManager offlineManager = OfflineManager.getInstance(this);

// Create the definition of the offline region
        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                CyleraSDK.getContext().getString(R.string.cylera_map_style),
                CyleraSDKConfig.MAP_BOUNDS,
                10,
                20,
                CyleraSDK.getContext().getResources().getDisplayMetrics().density);
// Customize the region name
        byte[] metadata;
        // Metadata is a UTF-8 JSON object mapping FIELD_REGION_NAME to the host app's package
        // name; if encoding throws, the region is still created, with null metadata.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FIELD_REGION_NAME", CyleraSDK.getContext().getPackageName());
            String json = jsonObject.toString();
            metadata = json.getBytes("UTF-8");
        } catch (Exception exception) {
            LogUtils.e("Failed to encode metadata: " + exception.getMessage());
            metadata = null;
        }
        offlineManager.createOfflineRegion(definition, metadata, new OfflineManager.CreateOfflineRegionCallback() {
            @Override
            public void onCreate(OfflineRegion offlineRegion) {
                // Setting STATE_ACTIVE starts the tile download; the observer attached next
                // receives its status updates.
                offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                ToastUtils.showShort(CyleraSDK.getContext().getString(R.string.cylera_start_download));
                offlineRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {
                    @Override
                    public void onStatusChanged(OfflineRegionStatus status) {
                        // Percent done is completed over required resources times 100, for example
                        // 250 of 1000 gives 25.0; a zero or negative required count reports 0.0.
                        double percentage = status.getRequiredResourceCount() > 0
                                ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) :
                                0.0;
                        // Progress is posted on every status change before the completion test, so
                        // the final status posts its percentage ahead of the success event.
                        postProgress(percentage);
                        LogUtils.e("progress：" + percentage);
                        if (status.isComplete()) {
// Download complete
                            LogUtils.e("download offline map success");
                            onDownloadComplete();

                        } else if (status.isRequiredResourceCountPrecise()) {
                        }
                    }

                    @Override
                    public void onError(OfflineRegionError error) {
// Log the error
                        LogUtils.e("onError reason: " + error.getReason());
                        LogUtils.e("onError message: " + error.getMessage());
                        onDownloadError();

                    }

                    @Override
                    public void mapboxTileCountLimitExceeded(long limit) {
// Notify if offline region exceeds maximum tile count
                        String errorMessage = "Mapbox tile count limit exceeded: " + limit;
                        LogUtils.e(errorMessage);
                        onDownloadError();

                    }
                });
            }

            @Override
            public void onError(String error) {
// Notify if offline region could not be created
                String errorMessage = "Error: " + error;
                LogUtils.e(errorMessage);
                // Reached when the region could not be created, so no observer exists and no
                // progress event is posted for this request.
                onDownloadError();

            }
        });
    }

    /**
     * Progress goes straight to the default EventBus as a CommonEvent<Double> marked successful,
     * with the percentage as its data, while the other outcomes go through EventPoster.
     */
    private void postProgress(double progress) {
        CommonEvent<Double> event = new CommonEvent<>();
        event.setEventType(CyleraEventType.CYLERA_DOWNLOADING_MAP);
        event.setData(progress);
        event.setSuccessful(true);
        EventBus.getDefault().post(event);
    }

    private void onDownloadComplete() {
        EventPoster.postEventType(CyleraEventType.CYLERA_DOWNLOADING_MAP_SUCCESS);

    }

    private void onDownloadError() {
        EventPoster.postEventType(CyleraEventType.CYLERA_DOWNLOADING_MAP_FAIL);
    }
}
