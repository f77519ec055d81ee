/*
 * Shows route options between a start and an end place across six tabbed route lists. The start
 * comes from the "start" index extra or, without one, from locating the user; the end comes from
 * the "end" extra or from the search screen, whose result arrives in onActivityResult. Each change
 * of a place goes through prepareRoute and then requestRoute, which passes "lat,lng" strings to
 * CyleraNetRequests.fetchRoutes. The swapped flag reverses which place is sent as origin without
 * exchanging the fields. GPS errors and their reset are pushed to the error layout of every tab
 * fragment.
 */
package sg.cylera.sdkosp.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityCyleraSdknavigationBinding;
import sg.cylera.sdkosp.net.CyleraNetRequests;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.listener.CyleraLocationFailListener;
import sg.cylera.sdkosp.sdk.listener.LocationCompleteListener;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.task.MainThread;
import sg.cylera.sdkosp.tool.FontHelper;
import sg.cylera.sdkosp.tool.MapUtils;
import sg.cylera.sdkosp.tool.PlaceCache;
import sg.cylera.sdkosp.ui.adapter.FragmentListPagerAdapter;
import sg.cylera.sdkosp.ui.fragment.RouteListFragment;

/**
 * Shows route options between a start and an end place.
 */
public class CyleraSDKNavigationActivity extends BaseActivity implements View.OnClickListener, CyleraLocationFailListener, LocationCompleteListener {
	/**
	 * Request codes for the two search screens; they are constant finals so they can act as switch
	 * labels in onActivityResult, and they only need to differ.
	 */
	private final int requestCodeStart = 68;
	private final int requestCodeEnd = 69;
	/**
	 * originalStartPlace and originalEndPlace are copies taken in prepareRoute before the
	 * fixed-coordinate override, so they keep the coordinates the places came with.
	 */
	public CyleraPlace startPlace, endPlace, originalStartPlace, originalEndPlace;
	/**
	 * When true, the rows are shown exchanged and requestRoute sends endPlace as origin and
	 * startPlace as destination; startPlace and endPlace themselves are never exchanged.
	 */
	public boolean swapped = false;
	ActivityCyleraSdknavigationBinding binding;
	private FragmentListPagerAdapter pagerAdapter;
	/**
	 * The six RouteListFragment pages in tab order; showGpsErrorWithRetry and hideErrorLayouts
	 * loop over this list.
	 */
	private List<Fragment> fragments;

	@Override
	public void init() {
		binding.btnBack.setOnClickListener(v -> finish());
		binding.ivSwap.setOnClickListener(this);
		binding.linearStart.setOnClickListener(this);
		binding.linearEnd.setOnClickListener(this);
		// setupTabs runs before the post below, so the fragments list exists by the time the
		// posted code can reach showGpsErrorWithRetry or hideErrorLayouts.
		setupTabs();
		CyleraIndex startIndex = getIntent().getParcelableExtra("start");
		CyleraIndex endIndex = getIntent().getParcelableExtra("end");
		// With no start index the user is located. A start index without an end index does
		// nothing, so both rows stay empty. Posted, so that the routes are asked for once the first
		// layout has made the tab fragments that receive them.
		binding.viewpager.post(() -> {
			if (startIndex == null) {
				locateUser();
			} else if (startIndex != null && endIndex != null) {
				applyIndex(startIndex);
			}
		});
	}

	/**
	 * Builds six RouteListFragment pages whose "type" argument, 0 to 5, follows the title order:
	 * suggested, walk, cable car, car, bus, others.
	 */
	private void setupTabs() {
		fragments = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			RouteListFragment fragment = new RouteListFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		List<String> titles = new ArrayList<>();
		titles.add(getString(R.string.suggested));
		titles.add(getString(R.string.by_walk));
		titles.add(getString(R.string.cylera_cable_car).toUpperCase());
		titles.add(getString(R.string.cylera_by_car));
		titles.add(getString(R.string.by_bus));
		titles.add(getString(R.string.cylera_others));

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, titles);
		binding.viewpager.setAdapter(pagerAdapter);
		// An offscreen limit of 6, more than the five other pages, keeps every page alive and not
		// only the neighbours of the current one, so the loops over fragments can reach their
		// bindings.
		binding.viewpager.setOffscreenPageLimit(6);
		binding.tabLayout.setupWithViewPager(binding.viewpager);
		// Each tab gets an inflated TextView as its custom view so it can take the bold font and
		// its own colors; the selection listener below casts getCustomView back to TextView, so
		// every tab needs one.
		for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
			if (tab != null) {
				TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
				tv.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
				tv.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				tv.setText(tab.getText());
				tab.setCustomView(tv);
				FontHelper.applyBoldFont(tv);
				// Tab 0 is already selected before the listener is added, so its highlight color
				// is set here by hand.
				if (i == 0) {
					tv.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
				}
			}
		}
		// The selected tab's text turns orange and the one being left turns dark grey; reselecting
		// changes nothing.
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				TextView tv = ((TextView) tab.getCustomView());
				tv.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_orangeish));
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView tv = ((TextView) tab.getCustomView());
				tv.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_dark_grey));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@Override
	public void locateUser() {
		super.locateUser();
		setLocationListener(this);
		setLocationFailListener(this);
		if (isLocationEnabled()) {
			hideErrorLayouts();
			showLoadingProgressBar();
			requestLocation(this);
		} else {
			showGpsErrorWithRetry(v -> locateUser());
		}
	}

	/**
	 * Takes the start place from the given index and the end place from the intent,
	 * then refreshes the UI and requests routes.
	 *
	 * @param index CyleraIndex
	 */
	private void applyIndex(CyleraIndex index) {
		// A null index, as passed from onLocationComplete, leaves startPlace as it is, for example
		// the located current position.
		if (index != null) {
			startPlace = index.getPlace();
		}
		// The end place is read again from the intent on every call, whatever index is given.
		CyleraIndex endIndex = getIntent().getParcelableExtra("end");
		if (endIndex != null) {
			endPlace = endIndex.getPlace();
		}

		// The method stops only when neither place is known; a single known place still fills its
		// row and is prepared, but routes are requested only when both are known.
		if (startPlace == null && endPlace == null) {
			return;
		}

		if (startPlace != null) {
			binding.tvStartLocation.setText(startPlace.name);
		}
		if (endPlace != null) {
			binding.tvEndLocation.setText(endPlace.name);
		}
		prepareRoute();
		if (startPlace != null && endPlace != null) {
			requestRoute();
		}
	}

	/**
	 * Refreshes places named as the current location, keeps copies of the original places
	 * and moves places matching Universal Studios to fixed coordinates.
	 */
	private void prepareRoute() {
		// A place named with the current-location text is rebuilt from the SDK manager's latest
		// location so its coordinates are fresh; if the manager has no location, the old place is
		// kept unchanged.
		if (startPlace != null && getString(R.string.current_location).equals(startPlace.name) && CyleraSDK.getSDKManager().getCurrentLocation() != null) {
			startPlace = new CyleraPlace();
			startPlace.name = getString(R.string.current_location);
			startPlace.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
			startPlace.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();

		}
		if (endPlace != null && getString(R.string.current_location).equals(endPlace.name) && CyleraSDK.getSDKManager().getCurrentLocation() != null) {
			endPlace = new CyleraPlace();
			endPlace.name = getString(R.string.current_location);
			endPlace.lat = CyleraSDK.getSDKManager().getCurrentLocation().getLatitude();
			endPlace.lng = CyleraSDK.getSDKManager().getCurrentLocation().getLongitude();
		}

		// The copies are taken before the fixed-coordinate override below, so the originals keep
		// their incoming coordinates; a failed clone only prints the stack trace and leaves the
		// earlier copy.
		try {
			if (startPlace != null) {
				originalStartPlace = (CyleraPlace) startPlace.clone();
			}
			if (endPlace != null) {
				originalEndPlace = (CyleraPlace) endPlace.clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		// The match is a case-insensitive substring test against a string resource: if the
		// resource text were "abc", a name "ABC Park" would match and get the fixed coordinates,
		// while its name stays as it is.
		if (startPlace != null && startPlace.name.toLowerCase().contains(getString(R.string.cylera_universal_studio).toLowerCase())) {
			startPlace.lat = 1.256455;
			startPlace.lng = 103.821418;
			LogUtils.e("change start point to  universal studio Singapore");
		}
		if (endPlace != null && endPlace.name.toLowerCase().contains(getString(R.string.cylera_universal_studio).toLowerCase())) {
			endPlace.lat = 1.256455;
			endPlace.lng = 103.821418;
			LogUtils.e("change end point to  universal studio Singapore");
		}
	}

	/**
	 * Requests routes between the start and end places.
	 */
	private void requestRoute() {
		// Nothing is sent until both places are known.
		if (startPlace == null || endPlace == null) {
			return;
		}
		// Location services must be on even when neither place is the current location; otherwise
		// the GPS error is shown with a retry that calls requestRoute again.
		if (isLocationEnabled()) {
			hideErrorLayouts();
			showLoadingProgressBar();
			StringBuilder startLatLng = new StringBuilder();
			StringBuilder endLatLng = new StringBuilder();
			// Coordinates are joined as "lat,lng" using Double's string form, so lat 1.3 and lng
			// 103.8 give "1.3,103.8"; when swapped, the end place's string is sent first as the
			// origin.
			if (!swapped) {
				startLatLng.append(startPlace.lat).append(",").append(startPlace.lng);
				endLatLng.append(endPlace.lat).append(",").append(endPlace.lng);
				CyleraNetRequests.fetchRoutes(startLatLng.toString(), endLatLng.toString());
			} else {
				endLatLng.append(startPlace.lat).append(",").append(startPlace.lng);
				startLatLng.append(endPlace.lat).append(",").append(endPlace.lng);
				CyleraNetRequests.fetchRoutes(startLatLng.toString(), endLatLng.toString());
			}
		} else {
			showGpsErrorWithRetry(v -> requestRoute());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Mapbox is initialized with the key resource before super.onCreate and before the layout
		// is inflated, so Mapbox views created later find the instance already set up.
		Mapbox.getInstance(this, getString(R.string.map_key));
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_cylera_sdknavigation);
		// init uses binding, so it has to run after setContentView.
		init();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_swap) {
			swapEndpoints();
		} else if (id == R.id.linear_start) {
			Intent start = new Intent(mActivity, CyleraSDKSearchActivity.class);
			start.putExtra("requestCode", requestCodeStart);
			// CYLERA_CURRENT_LOCATION_KEY is added only for the row that is currently the origin:
			// the start row when not swapped, the end row when swapped.
			if (!swapped) {
				start.putExtra("CYLERA_CURRENT_LOCATION_KEY", true);
			}
			startActivityForResult(start, requestCodeStart);
		} else if (id == R.id.linear_end) {
			Intent end = new Intent(mActivity, CyleraSDKSearchActivity.class);
			end.putExtra("requestCode", requestCodeEnd);
			if (swapped) {
				end.putExtra("CYLERA_CURRENT_LOCATION_KEY", true);
			}
			startActivityForResult(end, requestCodeEnd);
		}
	}

	/**
	 * Animates the two rows into each other's place over 500 ms, or back to their layout
	 * positions, then flips swapped and asks for routes again.
	 */
	private void swapEndpoints() {
		if (!swapped) {
			int[] locationStart = new int[2];
			int[] locationEnd = new int[2];
			binding.linearStart.getLocationOnScreen(locationStart);
			binding.linearEnd.getLocationOnScreen(locationEnd);

			LogUtils.e("startY:" + locationStart[1] + "\n" + "endY:" + locationEnd[1]);

			// offsetY is the vertical distance between the rows: with start at y 200 and end at y
			// 320 it is 120, so the start row moves down 120 and the end row up 120, and the two
			// trade places on screen.
			int offsetY = (locationEnd[1] - locationStart[1]);

			ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.linearStart, "translationY", offsetY).setDuration(500);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.linearEnd, "translationY", (-offsetY)).setDuration(500);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(animator1, animator2);
			set.start();
		} else {
			// Translation is measured from the layout position, so animating both rows to 0 puts
			// them back in their original order.
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.linearStart, "translationY", 0).setDuration(500);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.linearEnd, "translationY", 0).setDuration(500);

			AnimatorSet set = new AnimatorSet();
			set.playTogether(animator1, animator2);
			set.start();
		}
		// The flag flips before requestRoute, so the request already uses the new direction.
		swapped = !swapped;
		requestRoute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, and the place is read from
		// CYLERA_MAP_PLACE_KEY for either row.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case requestCodeStart:
					// Only a chosen start switches its marker to the small marker drawable and its
					// text to black; a chosen end updates the place alone.
					binding.ivStartMark.setImageResource(R.drawable.marker_small);
					binding.ivStartMark.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					binding.ivStartMark.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
					binding.tvStartLocation.setTextColor(ContextCompat.getColor(mActivity, R.color.cylera_black));
					handleSearchResult(true, data.getParcelableExtra("CYLERA_MAP_PLACE_KEY"));
					break;
				case requestCodeEnd:
					handleSearchResult(false, data.getParcelableExtra("CYLERA_MAP_PLACE_KEY"));
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Passes a search result to setStartPlace or setEndPlace. Only the row acting as origin (start
	 * when not swapped, end when swapped) is checked with MapUtils.isInMapBounds. A point outside
	 * opens a dialog that can't be cancelled, and its OK button sets the default place from
	 * PlaceCache.findSentosaPlace instead, or shows a toast and keeps the old place when there is
	 * none. The destination row is accepted as chosen.
	 */
	private void handleSearchResult(boolean fromStart, CyleraPlace place) {
		if (fromStart) {
			if (!swapped) {
				//place will be an point from other city. we need to verify it.
				if (!MapUtils.isInMapBounds(place.lat, place.lng)) {
					new AlertDialog.Builder(mActivity)
							.setTitle(getString(R.string.reminder))
							.setCancelable(false)
							.setMessage(getString(R.string.reminder_notin_region))
							.setPositiveButton(getString(R.string.ok), (DialogInterface di, int which) -> {
								CyleraPlace sentosaPlace = PlaceCache.findSentosaPlace();
								if (sentosaPlace != null) {
									setStartPlace(sentosaPlace);
								} else {
									toast("default city does not exist");
								}
								di.dismiss();
							})
							.show();
				} else {
					setStartPlace(place);
				}
			} else {
				setStartPlace(place);
			}

		} else {
			if (!swapped) {
				setEndPlace(place);
			} else {
				//now swapped
				if (!MapUtils.isInMapBounds(place.lat, place.lng)) {
					new AlertDialog.Builder(mActivity)
							.setTitle(getString(R.string.reminder))
							.setCancelable(false)
							.setMessage(getString(R.string.reminder_notin_region))
							.setPositiveButton(getString(R.string.ok), (DialogInterface di, int which) -> {
								CyleraPlace sentosaPlace = PlaceCache.findSentosaPlace();
								if (sentosaPlace != null) {
									setEndPlace(sentosaPlace);
								} else {
									toast("default city does not exist");
								}
								di.dismiss();
							})
							.show();
				} else {
					setEndPlace(place);
				}
			}
		}
	}

	/**
	 * start route.this method will be invoked while start point is changed.
	 *
	 * @param place CyleraPlace
	 */
	private void setStartPlace(CyleraPlace place) {
		binding.tvStartLocation.setText(place.name);
		startPlace = place;
		// prepareRoute runs before requestRoute so the copies and any coordinate override are in
		// place before the request; the label keeps the chosen name even if the coordinates are
		// moved.
		prepareRoute();
		requestRoute();
	}

	/**
	 * end route.this method will be invoked while end point is changed.
	 *
	 * @param place CyleraPlace
	 */
	private void setEndPlace(CyleraPlace place) {
		binding.tvEndLocation.setText(place.name);
		endPlace = place;
		prepareRoute();
		requestRoute();
	}

	@Override
	public void onLocationComplete(Location location) {
		dimissProgressBar();
		// Inside CyleraSDKConfig.MAP_BOUNDS the location fix becomes startPlace under the
		// current-location name, and applyIndex(null) keeps it while adding the end place from the
		// intent.
		if (CyleraSDKConfig.MAP_BOUNDS.contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
			//This is within service range
			startPlace = new CyleraPlace();
			startPlace.name = getString(R.string.current_location);
			startPlace.lat = location.getLatitude();
			startPlace.lng = location.getLongitude();
			LogUtils.e("current Lat:" + location.getLatitude() + "\n current Lng:" + location.getLongitude());
			applyIndex(null);
		} else {
			// Outside the bounds, the OK button of a dialog that can't be cancelled starts from
			// the default place instead; if there is none, applyIndex(null) shows only what
			// startPlace and the end extra already hold.
			new AlertDialog.Builder(mActivity)
					.setTitle(getString(R.string.reminder))
					.setCancelable(false)
					.setMessage(getString(R.string.reminder_notin_region))
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CyleraPlace place = PlaceCache.findSentosaPlace();
							if (place != null) {
								applyIndex(place.convertToCyleraIndexWithLevelTwoId());
							} else {
								toast("default city does not exist");
								applyIndex(null);
							}
							dialog.dismiss();
						}
					})
					.show();
		}
	}

	@Override
	public void onLocationFail() {
		// The work is switched to the main thread before touching the progress bar and building
		// the dialog, since Android views and dialogs need the UI thread; OK falls back to the
		// default place the same way as a fix outside the bounds.
		MainThread.runOnMainThread(() -> {
			dimissProgressBar();
			new AlertDialog.Builder(mActivity)
					.setTitle(getString(R.string.reminder))
					.setCancelable(false)
					.setMessage(getString(R.string.cylera_no_location))
					.setPositiveButton(getString(R.string.ok), (DialogInterface di, int which) -> {
						//fail to locate, so apply the default city
						CyleraPlace place = PlaceCache.findSentosaPlace();
						if (place != null) {
							applyIndex(place.convertToCyleraIndexWithLevelTwoId());
						} else {
							toast("default city does not exist");
							applyIndex(null);
						}
						di.dismiss();
					})
					.show();
		});
	}

	/**
	 * Posted so it runs after pending layout; a fragment whose view isn't made yet has a null
	 * binding and is skipped, so it shows no error. The positive button opens the system location
	 * settings and the negative button runs the given retry.
	 */
	private void showGpsErrorWithRetry(View.OnClickListener clickListener) {
		binding.viewpager.post(() -> {
			//loop  all fragments
			for (Fragment item : fragments) {
				// Each fragment is handled inside its own try, so a failure on one does not stop
				// the rest.
				try {
					RouteListFragment fragment = (RouteListFragment) item;
					if (fragment != null && fragment.binding != null && fragment.binding.errorLayout != null) {
						fragment.binding.errorLayout
								.setPositiveText(getString(R.string.cylera_turn_on_gps))
								.setNegativeText(getString(R.string.cylera_try_agin))
								.setPositiveListener(v1 -> {
									Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(intent);
								})
								.setNegativeListener(v1 -> clickListener.onClick(v1))
								.show(getString(R.string.cylera_gps_off_hint));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Resets every fragment's error layout. It is posted to the same view as
	 * showGpsErrorWithRetry, and posts run in order, so a reset posted after an error is shown
	 * runs after it.
	 */
	private void hideErrorLayouts() {
		binding.viewpager.post(() -> {
			//loop  all fragments
			for (Fragment item : fragments) {
				RouteListFragment fragment = (RouteListFragment) item;
				if (fragment != null && fragment.binding != null && fragment.binding.errorLayout != null) {
					fragment.binding.errorLayout.reset();
				}
			}
		});
	}

}
