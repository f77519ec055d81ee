/*
 * Shows nearby places as floating labels in a live AR camera view and opens a details card when
 * one is tapped. Each location fix from the parent activity records the position and requests
 * nearby places from the view model, which are ranked, capped and stored in `places`. Once the
 * first AR frame arrives after places have loaded, the per-frame scene listener creates the
 * location scene a single time. It then builds one label per place and sets each label's height by
 * its compass sector. After that, every frame is passed to the location scene, and resume and
 * pause are forwarded to it.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.ar.core.Frame;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.FixedHeightViewSizer;
import com.google.ar.sceneform.rendering.ViewRenderable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityArannotationBinding;
import sg.cylera.sdkosp.sdk.CyleraSDKConfig;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.LatLng;
import sg.cylera.sdkosp.sdk.viewmodels.ARViewModel;
import sg.cylera.sdkosp.tool.DisplayFormatter;
import sg.cylera.sdkosp.tool.PlanUtils;
import sg.cylera.sdkosp.ui.adapter.PlaceInfoWindowAdapter;

import uk.co.a.a.LocationScene;
import uk.co.a.a.location.LocationUtils;

public class ARAnnotationActivity extends LocationActivity {

    /**
     * Pairs a place with the number shown on its label; a positive index selects the numbered
     * layout.
     */
    private static class PlaceMarker {
        private CyleraPlace place;
        private int index;
        public PlaceMarker(CyleraPlace place, int index) {
            this.place = place;
            this.index = index;
        }
    }

    private ActivityArannotationBinding binding;
    private LocationScene arController;

    /**
     * Stays null until the first successful places result; each later success replaces it with a
     * new list.
     */
    private List<PlaceMarker> places = null;

    private boolean successShown = false;
    private int initialAnchorCount = 0;

    /**
     * Holds the most recent non-null fix and is the origin for each marker's bearing when the
     * labels are built.
     */
    private Location lastLocation;

    /**
     * Set only after a successful result has filled `places`, so labels are never built from an
     * empty first request.
     */
    private boolean placesLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before `setupListeners`, since every listener set up there reads
        // views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_arannotation);

        setupListeners();

        // Location updates start last, after the scene listeners are in place.
        startLocationUpdates();
    }

    @Override
    public void onLocationUpdate(@Nullable Location newLocation) {
        super.onLocationUpdate(newLocation);

        // Every fix, including a null one, is passed on; `loadNearbyPlaces` ignores nulls.
        loadNearbyPlaces(newLocation);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners() {
        binding.back.setOnClickListener(v -> finish());
        binding.directoryButton.setOnClickListener(v -> {
            // The listener is fetched twice, so it is only called when it is set at the moment of
            // the click.
            if (DisplayFormatter.getFunctionImpl().getIslandDirectoryListener() != null) {
                DisplayFormatter.getFunctionImpl().getIslandDirectoryListener().onViewIslandDirectoryButtonClicked();
            }
        });

        setupArSceneView(binding.arSceneView);

        // Add a FrameTime listener to the SceneView's scene
        binding.arSceneView.getScene().addOnUpdateListener(frameTime->{
            // The frame can be null before the AR session produces one, so the whole update is
            // skipped until it does.
            Frame _arFrame = binding.arSceneView.getArFrame();
            if (_arFrame != null) {
                // The location scene and all labels are created once only; later place results
                // replace `places` but add no labels, because `arController` is no longer null.
                if (this.arController == null && this.placesLoaded && this.places != null) {
                    this.arController = new LocationScene(this, binding.arSceneView);
                    this.arController.setPlaceOnEveryMove(false);

                    this.arController.setLocationListener(r -> {
                        ToastUtils.showShort(r.toString());
                    });

                    // Markers falling into the same bearing sector are stacked vertically
                    int theta = 45;
                    // 360 / 45 gives 8 sectors, and each entry holds the next height to hand out
                    // in its sector.
                    float[] yAxisTranslationCount = new float[360/theta];

                    this.places.forEach(marker -> {
                        // Labels are built asynchronously, so heights within a sector are handed
                        // out in the order the builds finish, not in list order.
                        ViewRenderable
                                .builder()
                                .setView(ARAnnotationActivity.this,
                                        marker.index > 0 ?
                                        R.layout.ar_hovering_window : R.layout.ar_hovering_window_without_index)
                                .setSizer(new FixedHeightViewSizer(0.5f))
                                .build().thenAccept(renderable -> {
                            Node newNode = new Node();
                            newNode.setRenderable(renderable);

                            // The scene library's marker takes longitude before latitude.
                            uk.co.a.a.a.PlaceMarker placeMarker = new uk.co.a.a.a.PlaceMarker(marker.place.getLocation().longitude,
                                    marker.place.getLocation().latitude, newNode);

                            // A tap fades the card in and fills it with this marker's place.
                            newNode.setOnTapListener(new Node.OnTapListener() {
                                @Override
                                public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
                                    showCardSite();
                                    PlaceInfoWindowAdapter.bindPlace(ARAnnotationActivity.this,
                                            binding.cardSite.getRoot(), marker.place);
                                }
                            });
                            TextView name = renderable.getView().findViewById(R.id.name);
                            name.setText(marker.place.name);

                            TextView numbering = renderable.getView().findViewById(R.id.numbering);
                            // Only the numbered layout may have this view, so the null check
                            // covers the layout without a number.
                            if (numbering != null)
                                numbering.setText(marker.index + "");

                            Log.d("ARAnnotationActivity", "TESTING4");
                            // Adding to the scene's marker list is what makes the location scene
                            // place and render this label.
                            this.arController.markers.add(placeMarker);
                            placeMarker.setRenderEvent(new uk.co.a.a.b.LocationNodeRender() {
                                @Override
                                public void render(uk.co.a.a.b.LocationNode node) {
                                    TextView distance = renderable.getView().findViewById(R.id.distance);

                                    // The distance is recomputed from the scene's location
                                    // provider on each render event, so the text follows the
                                    // user's movement.
                                    distance.setText(placeMarker.getDistance(arController.locationProvider) + "m away");
                                }
                            });

                            // Example: a bearing of -30 gives -30 + 360 = 330, and 330 % 360 =
                            // 330, so the sector is 330 / 45 = 7; a bearing of 180 lands in sector
                            // 4.
                            int bearing = (int) LocationUtils.getBearing(lastLocation.getLatitude(),
                                    lastLocation.getLongitude(),
                                    marker.place.lat, marker.place.lng);
                            bearing += 360;
                            bearing %= 360;
                            Log.d("ARAnnotationActivity", "Y translation is " + yAxisTranslationCount[bearing / theta]);
                            float yTranslation = yAxisTranslationCount[bearing / theta];
                            // Each further label in the same sector sits 5 units above the
                            // previous one, so the heights go 0, 5, 10 and so on.
                            yAxisTranslationCount[bearing / theta] += 5;
                            placeMarker.setHeight(yTranslation);
                        });
                    });
                }

                if (this.arController != null) {
                    // Every frame is fed to the location scene once it exists; before that, frames
                    // only wait for places to load.
                    this.arController.processFrame(_arFrame);

                    // The first frame after hasLocation() turns true records the updated-anchor count, and
                    // a later frame with a different count hides the tip once. A recorded count of
                    // 0 means "not recorded yet", so frames with no updated anchors keep
                    // re-recording.
                    if (this.arController.locationProvider.hasLocation() && !successShown) {
                        if (initialAnchorCount == 0) {
                            initialAnchorCount = _arFrame.getUpdatedAnchors().size();
                        } else {
                            if (_arFrame.getUpdatedAnchors().size() != initialAnchorCount) {
                                successShown = true;
                                SafetyTipsHelper.fadeOut(binding.arSuccessTips);
                            }
                        }
                    }
                }
            }
        });

        binding.arSceneView.getScene().setOnTouchListener((hitTestResult, motionEvent) -> {
            // A touch on a marker leaves the card to its tap, which shows the marker's place.
            if (hitTestResult.getNode() == null && binding.cardSite.getRoot().getVisibility() == View.VISIBLE){
                hideCardSite();
            }
            // Returning false leaves the touch unconsumed, so it can still reach a tapped node's
            // listener.
            return false;
        });
    }

    /**
     * Records the fix and asks the view model for places around it. A successful result is turned
     * into the capped, ranked `places` list and sets `placesLoaded`.
     */
    private void loadNearbyPlaces(Location location) {
        // A null fix changes nothing: lastLocation keeps the last fix, and the current places and
        // markers are left as they are.
        if (location != null)
            this.lastLocation = location;

        // Each non-null fix starts a new request and observes its result with this activity as the
        // lifecycle owner.
        if (location != null)
            ViewModelProviders.of(ARAnnotationActivity.this).get(ARViewModel.class)
            .getNearbyPlace(new LatLng(location.getLatitude(), location.getLongitude(), "")).observe(ARAnnotationActivity.this,
                    res -> {
                        if (res.isSuccess()) {
                            // A fresh list is built, so a result arriving later never mixes with
                            // the previous one.
                            ARAnnotationActivity.this.places = new ArrayList<>();

                            PlanUtils.getNextTripResult();

                            // Whether the user's own position lies inside the configured map
                            // bounds decides both sorting and the cap.
                            boolean inMapBounds = CyleraSDKConfig.MAP_BOUNDS.contains(
                                    new com.mapbox.mapboxsdk.geometry.LatLng(location.getLatitude(), location.getLongitude()));

                            HashSet<String> placesInTheNextPath = new HashSet<>();

                            res.getData().forEach(place -> {
                                // Places are filtered by id against the set, and each kept place
                                // gets index 0.
                                if (!placesInTheNextPath.contains(place.id)) {
                                    ARAnnotationActivity.this.places.add(new PlaceMarker(place, 0));
                                }
                            });

                            if (inMapBounds) {
                                // Sorts nearest first by straight-line distance from the fix; for
                                // example, places 120 m and 40 m away end up in the order 40 m,
                                // 120 m.
                                this.places.sort(new Comparator<PlaceMarker>() {
                                    @Override
                                    public int compare(PlaceMarker o1, PlaceMarker o2) {
                                        Location location1 = new Location("");
                                        location1.setLatitude(o1.place.getLocation().latitude);
                                        location1.setLongitude(o1.place.getLocation().longitude);

                                        Location location2 = new Location("");
                                        location2.setLatitude(o2.place.getLocation().latitude);
                                        location2.setLongitude(o2.place.getLocation().longitude);

                                        return Float.compare(location.distanceTo(location1), location.distanceTo(location2));
                                    }
                                });

                                // Logs the list size and the distance to the nearest place, for
                                // debugging only.
                                if (!this.places.isEmpty()) {
                                    Location targetLocation = new Location("");
                                    targetLocation.setLatitude(this.places.get(0).place.getLocation().latitude);
                                    targetLocation.setLongitude(this.places.get(0).place.getLocation().longitude);
                                    Log.d("ARAnnotationActivity", "Size: " + this.places.size());
                                    Log.d("ARAnnotationActivity", "First: " + targetLocation.distanceTo(location));
                                }

                                if (this.places.size() > 8) {
                                    // `subList` keeps the 8 nearest as a view over the sorted
                                    // list; a list of 8 or fewer is kept whole.
                                    this.places = this.places.subList(0, 8);
                                }
                            } else {
                                // Outside the bounds the list is not sorted, so the first 5 in the
                                // order returned are kept.
                                if (this.places.size() > 5) {
                                    this.places = this.places.subList(0, 5);
                                }
                            }
                            // Set even when the list ended up empty; the frame listener then
                            // creates the scene with no labels.
                            placesLoaded = true;
                        }
                    });
    }

    /**
     * Makes the card visible first and then fades its alpha from 0 to 1 over 500 ms.
     */
    private void showCardSite() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        binding.cardSite.getRoot().setVisibility(View.VISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.cardSite.getRoot().setAlpha((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    private void hideCardSite(){
        // Fades the card from 1 to 0 over 500 ms; it is marked GONE only when the animation ends,
        // so it stays visible while it fades.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        binding.cardSite.getRoot().setVisibility(View.VISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                binding.cardSite.getRoot().setAlpha((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.cardSite.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scene is created lazily in the frame listener, so a resume before that has nothing
        // to forward to.
        if (arController != null)
            arController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (arController != null)
            arController.pause();
    }
}
