/*
 * Lets the user pick a place and returns it to the caller as the "CYLERA_MAP_PLACE_KEY" extra with
 * RESULT_OK. Typing filters the cached places through PlaceSearch, an empty box shows the visit
 * history, and a server place lookup reply can also fill the same list. Tapping a non-header row
 * saves it to history and returns it. When started with the current-location flag, an extra row
 * offers the device location instead; if the SDK has none yet, location permission is requested
 * and the locating callbacks complete the pick. The places list is shared by search, showHistory
 * and the event handler, and rows with layoutType 1 are section headers.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdksearchBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.netmodel.GetPlaceResp;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.tool.PlaceSearch;
import sg.cylera.sdkosp.ui.adapter.SearchPlaceAdapter;
import sg.cylera.sdkosp.ui.service.CyleraLocationService;
import sg.cylera.sdkosp.ui.widget.SpaceItemDecoration;

/**
 * Place search activity
 */
public class CyleraSDKSearchActivity extends BaseActivity implements CyleraLocationFailListener, LocationCompleteListener {


    /**
     * Set in onCreate before init runs, so every view access in init and later goes through this
     * binding.
     */
    ActivityCyleraSdksearchBinding binding;

    /**
     * The tapped row; returnResult treats null as meaning the current location was chosen.
     */
    private CyleraPlace selectedPlace;
    /**
     * Read once from the intent; it only decides whether the current-location row is shown.
     */
    private boolean useCurrentLocation = false;

    /**
     * Set to true when the user asked for the current location,
     * so that the next location result is returned as the selected place.
     * Otherwise, false
     */
    private boolean waitingForLocation = false;

    @Override
    public void init() {

        // Defaults to false when the caller passes no extra, hiding the current-location row.
        useCurrentLocation = getIntent().getBooleanExtra("CYLERA_CURRENT_LOCATION_KEY", false);

        // The keyboard's search key also runs a search; returning false lets the editor keep its
        // default handling.
        binding.etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {


            if (i == EditorInfo.IME_ACTION_SEARCH) {

                search();
            }
            return false;
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The empty view is created in setupRecyclerView, which runs at the end of init,
                // before any user edit can reach this watcher.
                View emptyView = adapter.getEmptyView();

                // The empty-view message follows the mode: the history message for an empty box,
                // the no-match message while searching.
                if (TextUtils.isEmpty(editable.toString())) {
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.cylera_no_match_history);
                    // Clearing the box switches the list back to history.
                    showHistory();
                } else {
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.cylera_no_match);
                    // Runs on every edit, so the list filters live as the user types.
                    search();
                }
            }
        });

        binding.setListener(this);

        if (useCurrentLocation) {
            binding.linearCurrentLocation.setVisibility(View.VISIBLE);
        } else {
            binding.linearCurrentLocation.setVisibility(View.GONE);
        }

        setupRecyclerView();

    }

    /**
     * Rebuilds places from the local cache. With matches, the list becomes a header followed by
     * the matches, so 3 matches give 4 rows with the header at index 0. With no matches it is
     * emptied and the adapter's empty view shows. If the cache holds no places, it returns before
     * touching the list, so the previous rows stay on screen.
     */
    private void search() {

        String txt = binding.etSearch.getText().toString();

        if (!StringUtils.isEmpty(txt)) {

            // nothing to search while no places are cached
            if (PlaceCache.isPlacesEmpty()) {
                return;
            }

            List<CyleraPlace> matches = PlaceSearch.searchPlaces(txt);
            if (matches != null && matches.size() > 0) {
                // search matching result
                if (places != null) {
                    places.clear();
                }

                CyleraPlace place = new CyleraPlace();
                place.name = getString(R.string.cylera_search_result);
                place.layoutType = 1; // 1 to represent the item is a header
                // add to first
                places.add(0, place);
                places.addAll(matches);

            } else {                        // Empty

                if (places != null) {
                    places.clear();
                }
            }

            // One refresh after the list is rebuilt in place.
            adapter.notifyDataSetChanged();

        } else {

            // Reached only from the keyboard search key on an empty box, because the text watcher
            // sends empty text to showHistory instead.
            toast(getString(R.string.cylera_key_cant_null));
        }
    }

    /**
     * Display the history places
     */
    private void showHistory() {

        if (places != null) {
            places.clear();
        }
        List<CyleraPlace> list = PlaceCache.loadHistory();

        if ((list != null) && (!list.isEmpty())) {
            // add all user visit history to placelist

            places.addAll(list);
            CyleraPlace place = new CyleraPlace();
            place.name = getString(R.string.search_history);
            place.layoutType = 1; // 1 to represent the item is a header

            // add to first
            places.add(0, place);

        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Backs the adapter. Created once and then only cleared and refilled, so the adapter keeps
     * seeing the same list and notifyDataSetChanged is enough.
     */
    private ArrayList<CyleraPlace> places;
    private SearchPlaceAdapter adapter;

    /**
     * Layout the recycler view and its adapter according to the request code
     */
    private void setupRecyclerView() {

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));

        if (places == null) {
            places = new ArrayList<>();
        }

        // A request code of 18 passes true as the adapter's second argument; any other value,
        // including the default 0, passes false.
        int intentCode = getIntent().getIntExtra("requestCode", 0);
        if (intentCode == 18) {

            adapter = new SearchPlaceAdapter(places, true);
        } else {
            adapter = new SearchPlaceAdapter(places, false);
        }

        showHistory();

        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), ContextCompat.getColor(mActivity, R.color.cylera_background)));

        // position indexes places directly, so position 0 is the header whenever a header is
        // present.
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            selectedPlace = places.get(position);

            // header items (layoutType 1) cannot be clicked
            if (selectedPlace.layoutType != 1) {

                // add the item to history list
                PlaceCache.addToHistory(selectedPlace);

                // Both request codes take the same path and return the place.
                if (intentCode == 17) {
                    returnResult();
                } else {
                    returnResult();
                }
            }
        });

        adapter.bindToRecyclerView(binding.recyclerview);

        // Starts with the history message, matching the initial history view loaded above.
        View inflate = View.inflate(mActivity, R.layout.cylera_empty_layout, null);
        ((TextView) inflate.findViewById(R.id.tv_empty)).setText(R.string.cylera_no_match_history);
        adapter.setEmptyView(inflate);

        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        // animate items every time they are displayed, not only the first time
        adapter.isFirstOnly(false);

    }

    /**
     * Called once permission is granted. It registers this activity for both location outcomes
     * before locating starts. The progress bar is hidden in onLocationFail, or the screen closes
     * through returnResult on success.
     */
    @Override
    public void onLocationPermissionGranted() {

        super.onLocationPermissionGranted();

        showLoadingProgressBar();
        setLocationFailListener(this);
        setLocationListener(this);

        startLocating();
    }

    /**
     * Handle user button click
     *
     * @param view
     */
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_Cancel) {

            finish();
            // cancel button
        } else if (id == R.id.linear_current_location) {

            // current location

            waitingForLocation = true;
            // Clearing selectedPlace makes returnResult build a current-location place.
            selectedPlace = null;

            // If a location is already known, the result returns at once and no permission request
            // is needed.
            if (CyleraSDK.getSDKManager().getCurrentLocation() != null) {
                returnResult();
            } else {

                // request location permission
                requestLocationPermission();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, which reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdksearch);
        init();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {

        // Handles the server place lookup. On success the list becomes a header plus the returned
        // places, or stays empty when none came back. On failure the list is left as it was and
        // the error is toasted.
        switch (event.getEventType()) {

            case CyleraEventType.GET_PLACE_BY_KEY:

                dimissProgressBar();
                if (event.isSuccessful()) {

                    if (places != null) {
                        places.clear();
                    }

                    // get page datas from event data
                    GetPlaceResp respone = (GetPlaceResp) event.getData();

                    //实现布局头
                    final List<CyleraPlace> matches = respone.places;

                    if (matches != null && matches.size() > 0) {

                        CyleraPlace place = new CyleraPlace();
                        place.name = getString(R.string.cylera_search_result);
                        place.layoutType = 1; // 1 to represent the item is a header
                        // 添加到第一个位置
                        places.add(0, place);
                        places.addAll(matches);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(DisplayFormatter.getErrorMessage(event.getMessage()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen place back to the caller and closes. With no selected row, it builds a
     * "current location" place from the SDK manager's current location, which must be non-null at
     * this point.
     */
    private void returnResult() {

        Intent intent = new Intent();

        if (selectedPlace != null) {
            intent.putExtra("CYLERA_MAP_PLACE_KEY", selectedPlace);
        } else {
            // the selected place is the current location
            CyleraPlace cyleraPlace = new CyleraPlace();
            cyleraPlace.name = getString(R.string.current_location);
            cyleraPlace.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
            cyleraPlace.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();
            intent.putExtra("CYLERA_MAP_PLACE_KEY", cyleraPlace);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * When a current-location pick is pending, stores the location and returns it. Otherwise it
     * requests a route to selectedPlace, formatted as "lat,lng" strings. The start is the device
     * position when it lies inside CyleraSDKConfig.MAP_BOUNDS, or the configured default place
     * when it lies outside.
     */
    @Override
    public void onLocationComplete(Location location) {

        if (waitingForLocation) {
            // this is the current location
            CyleraLocationService.currentLocation = location;
            returnResult();
        } else {
            // get route id

            LatLng centrePoint = new LatLng(location.getLatitude(), location.getLongitude());
            LatLngBounds bounds = CyleraSDKConfig.MAP_BOUNDS;
            boolean isInBound = bounds.contains(centrePoint);
            StringBuilder start_coord = new StringBuilder();
            StringBuilder end_coord = new StringBuilder();
            end_coord.append(selectedPlace.lat).append(",").append(selectedPlace.lng);
            if (isInBound) {

                // get route using current user locatiom
                start_coord.append(location.getLatitude()).append(",").append(location.getLongitude());

            } else {
                // get route using default location
                CyleraPlace defaultPlace = CyleraSDKConfig.getDefaultPlace();
                start_coord.append(defaultPlace.lat).append(",").append(defaultPlace.lng);

            }

            // The reply arrives as a BASEMAP_MEASURE_ROUTE event.
            CyleraNetRequests.fetchRoutesWithId(start_coord.toString(), end_coord.toString(), CyleraEventType.BASEMAP_MEASURE_ROUTE);
        }
    }

    @Override
    public void finish() {
        // Every exit path, including cancel and returnResult, ends here, so the slide-out
        // animation always plays.
        super.finish();
        // 添加退出动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public void onLocationFail() {

        LogUtils.e("location fail");


        // Drops any pending pick so a later location result is not taken as the selection, and
        // hides the progress bar.
        selectedPlace = null;
        waitingForLocation = false;
        dimissProgressBar();

    }
}
