/*
 * Guides a user along a route in AR using two loops. Every updateIntervalMs, refreshNavigation
 * snaps the provider's location onto the nearest segment between consecutive instruction start
 * points and stores it in mappedLocation, which this class serves back as its own location
 * provider. It then updates the instruction, distance and icon views, and while navigating it
 * places an arrow, info-window or destination marker and picks one as targetMarker. The scene
 * update listener feeds each AR frame to the overlay manager, built lazily on the first frame.
 * When targetMarker is off screen, it shows topView or bottomView as an edge pointer.
 */
package sg.cylera.sdkosp.tool;

import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ar.core.Frame;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ViewRenderable;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraRoute;
import sg.cylera.sdkosp.sdk.model.LatLng;
import sg.cylera.sdkosp.ui.activity.ar.SafetyTipsHelper;
import uk.co.a.a.location.LocationUtils;

/**
 * Implements the location provider interface so that the overlay manager it creates reads the
 * snapped mappedLocation instead of the raw fix.
 */
public class ArNavigator implements uk.co.a.a.c.LocationProvider {
    private uk.co.a.a.LocationScene overlayManager;
    /**
     * Period between refreshNavigation runs; the first run after startUpdates waits a fixed 1000
     * ms instead.
     */
    private long updateIntervalMs = 1000L;
    private Handler handler = new Handler();
    /**
     * Snapped position from the last refresh. It is null until a refresh has had both a raw
     * location and at least two instructions, and it is reused rather than reallocated afterwards.
     */
    private Location mappedLocation = null;
    private uk.co.a.a.c.LocationProvider locationProvider;
    private double topViewHeight;
    private double bottomViewHeight;
    private View topView;
    private View bottomView;
    private ImageView directionIcon;
    /**
     * Position and label of the info window, written by updateNextInstruction and read by
     * updateInfoMarker.
     */
    private LatLng windowLocation;
    private String windowText;
    private TextView instructionText;
    private TextView distanceText;
    /**
     * Where the route arrow sits and the point it faces. A new arrow's bearing is computed from
     * arrowLocation toward nextLocation, so nextLocation must be set whenever an arrow is created.
     */
    private LatLng arrowLocation;
    private LatLng nextLocation;
    // Keeps handles to all current arrows
    private uk.co.a.a.a.ArrowMarker routeMarker = null;
    private uk.co.a.a.a.InfoWindowMarker infoMarker = null;
    private uk.co.a.a.a.DestinationMarker destinationMarker = null;
    private List<CyleraRoute.PathsBean.InstructionsBean> instructions;
    /**
     * Step shown in the info window: one past nearestStepIndex, clamped to the last instruction by
     * nextIndex.
     */
    private int currentStepIndex;
    private int lastRouteIndex = -1;
    private int lastStepIndex = -1;
    /**
     * Instruction at the far end of the route segment nearest the snapped location, that is, the
     * upcoming step.
     */
    private int nearestStepIndex;
    private Node anchorNode;
    private Node routeNode;
    private Node markerNode;
    /**
     * Gates marker work in refreshNavigation; the instruction text and icon still update while
     * this is false.
     */
    private boolean navigating = false;
    private CyleraRoute.PathsBean route;
    private int viewWidth;
    private int viewHeight;
    /**
     * Signed horizontal screen position of the target, used to pick a pointer: a negative value
     * shows topView, and any other off-view value shows bottomView.
     */
    private long screenOffset = 0L;
    /**
     * Set to +1 when the dot product of the camera's forward vector and the target's world
     * position is non-negative, and to -1 when it is negative.
     */
    private int facing = 1;
    private View navigationView;
    private float pixelsPerMeterX;
    private float pixelsPerMeterY;
    private uk.co.a.a.a.LocationMarker targetMarker;
    /**
     * Raw screen x from the previous frame. A value of 0 means facing must be recomputed from
     * scratch, which setTarget forces whenever the target changes.
     */
    private long lastOffset = 0L;
    private LatLng destination;
    /**
     * Selects which marker becomes the pointer target: true lets updateInfoMarker target the info
     * window, false lets updateRouteMarker target the arrow.
     */
    private boolean atDestination = false;
    /**
     * Reposts itself after each run, so the loop lasts until stopUpdates removes the pending
     * callback. The no-argument Handler ties it to the constructing thread's looper.
     */
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            refreshNavigation();
            handler.postDelayed(this, updateIntervalMs);
        }
    };

    /**
     * Stores the views and nodes, measures layouts, registers the per-frame listener and starts
     * the refresh loop. route must be non-null because its instructions are read immediately.
     */
    public ArNavigator(Node anchorNode, Node routeNode, Node markerNode, ArSceneView sceneView,
                       View topView, View bottomView,
                       uk.co.a.a.c.LocationProvider locationProvider, CyleraRoute.PathsBean route,
                       ImageView directionIcon, TextView distanceText, TextView instructionText,
                       View navigationView, LatLng destination) {
        this.locationProvider = locationProvider;
        this.route = route;
        this.instructions = route.instructions;
        this.anchorNode = anchorNode;
        this.routeNode = routeNode;
        this.markerNode = markerNode;
        this.topView = topView;
        this.bottomView = bottomView;
        this.instructionText = instructionText;
        this.distanceText = distanceText;
        this.directionIcon = directionIcon;
        this.navigationView = navigationView;
        this.destination = destination;

        // xdpi is pixels per inch and 39.37007874 is inches per meter, so the product is pixels
        // per meter; at 420 dpi that is about 16535.
        pixelsPerMeterX = sceneView.getContext().getResources().getDisplayMetrics().xdpi * 39.37007874f;
        pixelsPerMeterY = sceneView.getContext().getResources().getDisplayMetrics().ydpi * 39.37007874f;

        // Sizes are read in posted runnables because the views may not be laid out yet; until
        // those runnables run, viewWidth, viewHeight and both edge heights stay 0.
        sceneView.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = sceneView.getWidth();
                viewHeight = sceneView.getHeight();
            }
        });

        topView.post(new Runnable() {
            @Override
            public void run() {
                topViewHeight = topView.getHeight();
            }
        });

        bottomView.post(new Runnable() {
            @Override
            public void run() {
                bottomViewHeight = bottomView.getHeight();
            }
        });

        // Runs on every rendered frame; frames without an ARCore frame are skipped entirely.
        sceneView.getScene().addOnUpdateListener(time -> {
            Frame frame = sceneView.getArFrame();

            if (frame == null) {
                return;
            }

            // The overlay manager is created on the first frame that has instructions, with this
            // object as its location provider. Before that, startNavigation, pause, resume and
            // clearOverlays leave it untouched, and refreshNavigation stops before placing
            // markers.
            if (overlayManager == null) {
                if (instructions != null) {
                    overlayManager = new uk.co.a.a.LocationScene(sceneView.getContext(),
                            sceneView, ArNavigator.this);
                }
            }

            if (overlayManager != null) {
                overlayManager.processFrame(frame);
            }

            if (targetMarker != null
                    && targetMarker.anchorNode != null) {
                // When the target anchor's getDistance() is under 5, both pointers are hidden and
                // the rest of this frame's pointer logic is skipped.
                if (targetMarker.anchorNode.getDistance() < 5) {
                    topView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    return;
                }

                Vector3 targetPoint = targetMarker.anchorNode.getWorldPosition();

                // worldToScreenPoint yields pixel coordinates that can lie far outside the view
                // when the target is off screen or behind the camera.
                Vector3 pointAtCameraView = targetMarker.anchorNode.getScene().getCamera().worldToScreenPoint(targetPoint);

                long x = (int) pointAtCameraView.x;
                int y = (int) pointAtCameraView.y;

                // With no previous reading, the raw x is used and facing is recomputed.
                // Afterwards, facing is recomputed only while |x| is below 50000, otherwise the
                // previous sign is kept, and x is multiplied by it. Example: a target behind the
                // camera at x = 300 gives facing -1 and screenOffset -300, so topView is shown.
                if (lastOffset == 0L) {
                    screenOffset = x;

                    if (Vector3.dot(targetMarker.anchorNode.getScene().getCamera().getForward(),
                            targetPoint) < 0) {
                        facing = -1;
                        Log.d("ARNavigationManager", "Back");
                    } else {
                        facing = 1;
                        Log.d("ARNavigationManager", "Front");
                    }
                } else {
                    if (Math.abs(x) < 50000) {

                        if (Vector3.dot(targetMarker.anchorNode.getScene().getCamera().getForward(),
                                targetPoint) < 0) {
                            facing = -1;
                            Log.d("ARNavigationManager", "Back");
                        } else {
                            facing = 1;
                            Log.d("ARNavigationManager", "Front");
                        }
                    }

                    screenOffset = x * facing;

                }

                lastOffset = x;

                // Within view

                if (screenOffset > 0 && screenOffset < viewWidth
                        && (float) Vector3.dot(targetMarker.anchorNode.getScene().getCamera().getForward(),
                        targetPoint) > 0) {
                    // Reached only when the offset is strictly inside (0, viewWidth) and the
                    // target is in front of the camera, so neither edge pointer is needed.
                    topView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                } else {
                    // Off screen: a negative offset uses topView with its measured height as
                    // edgeWidth, and anything else uses bottomView with its height.
                    int edgeWidth;

                    if (screenOffset < 0) {
                        topView.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.GONE);

                        edgeWidth = (int) topViewHeight;
                    } else {
                        topView.setVisibility(View.GONE);
                        bottomView.setVisibility(View.VISIBLE);

                        edgeWidth = (int) bottomViewHeight;
                    }

                    // Keeps y inside the view. Above the top it becomes edgeWidth, otherwise it is
                    // shifted down by half the edge size, and near the bottom it is pinned to
                    // viewHeight. With viewHeight 2000 and edgeWidth 100, y -40 gives 100, y 800
                    // gives 850 and y 1970 gives 2000.
                    if (y < 0) {
                        y = 0 + edgeWidth;
                    } else if (y < viewHeight - edgeWidth / 2) {
                        y = y + edgeWidth / 2;
                    } else {
                        y = viewHeight;
                    }

                    View arrow;

                    if (screenOffset < 0) {
                        arrow = topView;
                    } else {
                        arrow = bottomView;
                    }

                    // Only the vertical position of the chosen pointer changes; its horizontal
                    // placement comes from its layout.
                    arrow.setY(y);
                }
            }
        });

        // The first refresh therefore runs about one second after construction.
        startUpdates();
    }

    /**
     * Returns its argument unchanged; it is used when assigning nearestStepIndex.
     */
    private int keepIndex(int i) {
        return i;
    }

    /**
     * Advances one step but never past the last instruction: with 5 instructions, 2 gives 3 and 4
     * stays 4.
     */
    private int nextIndex(int i) {
        return Math.min(i + 1, instructions.size() - 1);
    }

    /**
     * Sets the info window for currentStepIndex. On the last step it points at the destination and
     * sets atDestination; otherwise it sits at the step's start point.
     */
    private void updateNextInstruction() {
        if (currentStepIndex == instructions.size() - 1) {
            windowLocation = destination;
            windowText = "Destination: " + destination.getName();
            atDestination = true;
        } else {
            CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(currentStepIndex);

            windowLocation = new LatLng(instruction.first_lat, instruction.first_lon,
                    "window_location");

            // Text containing "continue" in any letter case is shown as is. Other steps prefer the
            // street name and fall back to "Then: " plus the instruction text.
            if (instruction.text.toLowerCase().contains("continue")) {
                windowText = instruction.text;
            } else {
                if (TextUtils.isEmpty(instruction.street_name)) {
                    windowText = "Then: " + instruction.text;
                } else {
                    windowText = instruction.street_name;
                }
            }

            atDestination = false;
        }
    }

    /**
     * Used when the snapped location is more than 20 from the nearest step. It finds that step's
     * start point in the route polyline and walks backward to the first point within 20 of
     * mappedLocation. If that point is more than 3 away, the arrow moves there and faces the point
     * one further along the route. If it is closer, or no point is within 20, the arrow fields
     * keep their values.
     */
    private void updateArrowLocations() {
        double maxDistance = 20;

        if (route.points != null && route.points.coordinates != null) {
            CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(nearestStepIndex);

            LatLng farthestPoint = new LatLng(instruction.first_lat, instruction.first_lon, "");
            LatLng previousFarthestPoint;
            LatLng candidatePoint;

            previousFarthestPoint = farthestPoint;

            int i = 0;

            // Coordinates are stored longitude first, and the step's start is matched by exact
            // double equality. With no match, i ends at the list size and the backward walk starts
            // from the last point.
            for (i = 0; i < route.points.coordinates.size(); i++) {
                List<Double> coordinate = route.points.coordinates.get(i);

                if (coordinate.get(0) == farthestPoint.getLng()
                        && coordinate.get(1) == farthestPoint.getLat()) {
                    break;
                }
            }

            // Walk back along the route from the step towards the current location
            for (int j = i - 1; j >= 0; j--) {
                // Example: the step starts at index 7. Point 6 is 35 away, so it only becomes the
                // previous point; point 5 is 12 away, so the arrow goes to point 5 facing point 6.
                List<Double> coordinate = route.points.coordinates.get(j);

                double distance = LocationUtils.getDistance(coordinate.get(1), mappedLocation.getLatitude(),
                        coordinate.get(0), mappedLocation.getLongitude(), 0, 0);

                candidatePoint = new LatLng(coordinate.get(1), coordinate.get(0), "");

                if (distance <= maxDistance) {
                    if (distance > 3) {
                        arrowLocation = candidatePoint;

                        nextLocation = previousFarthestPoint;
                    }

                    return;
                }

                previousFarthestPoint = candidatePoint;
            }
        }
    }

    /**
     * Positions the arrow relative to the nearest step, using the snapped coordinates passed in.
     */
    private void updateRouteProgress(double latitude, double longitude) {
        CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(nearestStepIndex);

        int distance = distanceToStep(latitude, longitude, instructions, nearestStepIndex);

        // More than 20 from the step's start: the info window jumps to the nearest step,
        // atDestination is forced true so the info marker becomes the target, and the arrow is
        // placed by walking the polyline.
        if (distance > 20) {
            // Distance too far.
            currentStepIndex = nearestStepIndex;
            updateNextInstruction();

            atDestination = true;
            updateArrowLocations();

        } else {
            // Close to the step: the arrow sits on the step's start point and faces
            // next_lat/next_lon. On the last step it faces the destination instead, unless the
            // destination is within 5 of that point; then arrowLocation is cleared and
            // updateRouteMarker does nothing.
            arrowLocation = new LatLng(instruction.first_lat, instruction.first_lon, "arrow_location");
            if (nearestStepIndex == instructions.size() - 1) {
                // Near the last arrow location
                if ((int) LocationUtils.getDistance(destination.getLat(), instruction.first_lat,
                        destination.getLng(), instruction.first_lon, 0, 0) > 5) {
                    nextLocation = destination;
                } else {
                    arrowLocation = null;
                }

                atDestination = true;
            } else {
                nextLocation = new LatLng(instruction.next_lat, instruction.next_lon, "arrow_next_location");
                atDestination = false;
            }
        }
    }

    /**
     * Returns the snapped location, not the raw one, so the overlay manager and info-window
     * distances are measured from the route line; it is null before the first successful refresh.
     */
    @Override
    public Location getCurrentBestLocation() {
        return mappedLocation;
    }

    /**
     * One tick of the loop; it does nothing unless there are at least two instructions and a raw
     * location.
     */
    private void refreshNavigation() {
        double minumumDistance = Double.MAX_VALUE;
        double nearestLatitude = 0;
        double nearestLongitude = 0;

        int nearestIndex = -1;

        if (instructions != null
                && instructions.size() > 1
                && locationProvider.getCurrentBestLocation() != null) {
            // Each pair of consecutive instruction start points forms a segment, and the winning
            // index is i + 1, the step at the segment's far end. With three instructions and the
            // user nearest segment 0 to 1, nearestIndex is 1 and instruction 1 is shown.
            for (int i = 0; i < instructions.size() - 1; i++) {
                ProjectionResult candidateResult = projectToSegment(locationProvider.getCurrentBestLocation().getLatitude(), locationProvider.getCurrentBestLocation().getLongitude(),
                        instructions.get(i).first_lat, instructions.get(i).first_lon, instructions.get(i + 1).first_lat, instructions.get(i + 1).first_lon);

                if (candidateResult.getDistance() < minumumDistance) {
                    minumumDistance = candidateResult.getDistance();
                    nearestIndex = i + 1;

                    nearestLatitude = candidateResult.getLatitude();
                    nearestLongitude = candidateResult.getLongitude();
                }
            }

            if (mappedLocation == null) {
                mappedLocation = new Location("current_mapped_location");
            }

            mappedLocation.setLongitude(nearestLongitude);
            mappedLocation.setLatitude(nearestLatitude);

            CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(nearestIndex);

            int distanceToStep = distanceToStep(nearestLatitude, nearestLongitude, instructions,
                    nearestIndex);

            instructionText.setText(instruction.text);

            // The distance label appears only above 5; it is the truncated straight-line distance
            // from the snapped point to the upcoming step's start.
            if (distanceToStep > 5) {
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(distanceToStep + "m");
            } else {
                distanceText.setVisibility(View.GONE);
            }

            // Arrival is judged against the last instruction's start point, not destination, and
            // it also requires the last step to be the nearest.
            int distanceToDestination = distanceToStep(nearestLatitude, nearestLongitude, instructions,
                    instructions.size() - 1);

            if (distanceToDestination < 10
                    && nearestIndex == instructions.size() - 1) {
                directionIcon.setImageResource(R.drawable.icon_navigation_destination);
                if (TextUtils.isEmpty(instruction.street_name)) {
                    instructionText.setText(R.string.arriving_unnamed_street);
                } else {
                    instructionText.setText(instructionText.getContext().getString(R.string.arriving_named_street, instruction.street_name));
                }
            } else {
                // Icons are chosen by English substrings of the instruction text; text matching
                // none of them gets the forward icon.
                if (instruction.text.contains("Turn left")) {
                    directionIcon.setImageResource(R.drawable.left_turn);
                } else if (instruction.text.contains("Turn right")) {
                    directionIcon.setImageResource(R.drawable.right_turn);
                } else if (instruction.text.contains("Turn slight left")) {
                    directionIcon.setImageResource(R.drawable.slight_left_turn);
                } else if (instruction.text.contains("Turn slight right")) {
                    directionIcon.setImageResource(R.drawable.slight_right_turn);
                } else if (instruction.text.contains("Turn sharp left")) {
                    directionIcon.setImageResource(R.drawable.sharp_left_turn);
                } else if (instruction.text.contains("Turn sharp right")) {
                    directionIcon.setImageResource(R.drawable.sharp_right_turn);
                } else {
                    directionIcon.setImageResource(R.drawable.forward_continue);
                }
            }

            // The text and icon above update on every tick, but markers update only while
            // navigating and once the overlay manager exists.
            if (!navigating || overlayManager == null) return;

            // On arrival, the destination marker becomes the target and navigationView fades in.
            // Otherwise navigationView fades out and the indices, info window, arrow fields and
            // markers are refreshed in that order, because updateRouteProgress reads
            // nearestStepIndex and updateMarkers reads the fields it sets.
            if (distanceToDestination < 10 &&
                    nearestIndex == instructions.size() - 1) {
                ensureDestinationMarker();
                setTarget(destinationMarker);
                showArrow();
            } else {
                hideArrow();
                nearestStepIndex = keepIndex(nearestIndex);
                currentStepIndex = nextIndex(nearestIndex);

                updateNextInstruction();

                // Update the route markers
                updateRouteProgress(nearestLatitude, nearestLongitude);
                updateMarkers();
            }
        }
    }

    /**
     * Resets lastOffset only on an actual change, so the frame listener recomputes facing from
     * scratch for a new target.
     */
    private void setTarget(uk.co.a.a.a.LocationMarker marker) {
        if (targetMarker != marker) {
            targetMarker = marker;
            lastOffset = 0L;
        }
    }

    /**
     * On first use, the route arrow and info window are removed before the destination marker is
     * created on anchorNode; later calls only refresh its coordinates.
     */
    private void ensureDestinationMarker() {
        if (destinationMarker == null) {
            removeRouteMarker();
            removeInfoMarker();

            // Longitude comes first here, as in the ArrowMarker constructor call.
            destinationMarker = new uk.co.a.a.a.DestinationMarker(destination.getLng(), destination.getLat(),
                    anchorNode);

            overlayManager.markers.add(destinationMarker);
        } else {
            destinationMarker.latitude = destination.getLat();
            destinationMarker.longitude = destination.getLng();
        }
    }

    private void updateRouteMarker() {
        if (arrowLocation == null) return;

        if (routeMarker != null) {
            if (routeMarker.anchorNode != null) {
                // An existing marker with an anchor moves when the arrow location has changed,
                // passing nextLocation. When the location is unchanged, it is realigned with 2.0
                // only if its anchor's getDistance() exceeds 5. A marker without an anchor is left
                // as is.
                if (routeMarker.latitude != arrowLocation.getLat()
                        || routeMarker.longitude != arrowLocation.getLng()) {
                    overlayManager.moveMarker(routeMarker, arrowLocation, nextLocation);
                } else {
                    if (routeMarker.anchorNode.getDistance() > 5) {
                        overlayManager.realignMarker(routeMarker, 2.0);
                    }
                }
            }
        } else {
            removeMarker(routeMarker);
            // A new arrow is created on routeNode with the bearing from arrowLocation to
            // nextLocation and is registered in the overlay manager's marker list.
            routeMarker = new uk.co.a.a.a.ArrowMarker(arrowLocation.getLng(),
                    arrowLocation.getLat(),
                    (float) LocationUtils.getBearing(arrowLocation.getLat(),
                            arrowLocation.getLng(),
                            nextLocation.getLat(),
                            nextLocation.getLng()),
                    routeNode);

            overlayManager.markers.add(routeMarker);
        }

        onRouteUpdated();

        // While not at the destination, the arrow is the pointer target; otherwise
        // updateInfoMarker targets the info window.
        if (!atDestination) {
            setTarget(routeMarker);
        }
    }

    private void updateInfoMarker() {
        if (windowLocation == null) return;

        if (infoMarker != null) {
            // A changed window location updates the text and moves the marker; an unchanged one is
            // only realigned with 3.0. The text is therefore refreshed only on moves.
            if (infoMarker.latitude != windowLocation.getLat()
                    || infoMarker.longitude != windowLocation.getLng()) {
                infoMarker.text = windowText;

                Log.d("ARNavigationManager", "Moving window.");
                overlayManager.moveMarker(infoMarker, windowLocation, null);
            } else {
                Log.d("ARNavigationManager", "Same window.");
                overlayManager.realignMarker(infoMarker, 3.0);
            }
        } else {
            Log.d("ARNavigationManager", "Creating information marker：" + windowLocation.getName());

            // Unlike the arrow and destination markers, this constructor takes latitude first.
            infoMarker =
                    new uk.co.a.a.a.InfoWindowMarker(windowLocation.getLat(),
                            windowLocation.getLng(),
                            markerNode, windowText);

            // On each render, the distance label is recomputed, with an "in " prefix when the
            // shown name contains "turn".
            infoMarker.setRenderEvent(new uk.co.a.a.b.LocationNodeRender() {
                @Override
                public void render(uk.co.a.a.b.LocationNode marker) {
                    TextView disText =
                            ((ViewRenderable) infoMarker.getNode().getRenderable())
                                    .getView().findViewById(R.id.spot_distance_tv);

                    TextView nameText =
                            ((ViewRenderable) infoMarker.getNode().getRenderable())
                                    .getView().findViewById(R.id.spot_name_tv);

                    // The method reference is cast to the provider interface, so the distance is
                    // measured from mappedLocation rather than the raw fix.
                    String distance = infoMarker.getDistance((uk.co.a.a.c.LocationProvider) ArNavigator.this::getCurrentBestLocation) + "m";

                    if (nameText.getText().toString().toLowerCase().contains("turn")) {
                        distance = "in " + distance;
                    }

                    disText.setText(distance);
                }
            });

            // Add marker to the marker overlay manager
            overlayManager.markers.add(infoMarker);
        }

        // The destination flag in the window's view is visible only while the current step is the
        // last one.
        View flag = ((ViewRenderable) infoMarker.getNode().getRenderable()).getView().findViewById(R.id.ic_destination);
        if (currentStepIndex == instructions.size() - 1) {
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }

        if (atDestination) {
            setTarget(infoMarker);
        }
    }

    private void onRouteUpdated() {
    }

    private void updateMarkers() {
        updateRouteMarker();
        updateInfoMarker();
    }

    private void removeRouteMarker() {
        if (routeMarker != null) {
            removeMarker(routeMarker);
            routeMarker = null;
        }
    }

    private void removeInfoMarker() {
        if (infoMarker != null) {
            removeMarker(infoMarker);
            infoMarker = null;
        }
    }

    /**
     * Removes the marker from the overlay manager's list and detaches it; a null marker is
     * ignored.
     */
    private void removeMarker(uk.co.a.a.a.LocationMarker marker) {
        if (marker != null) {
            overlayManager.markers.remove(marker);
            overlayManager.detachMarker(marker);
        }
    }

    /**
     * Starts retrieving direction information.
     */
    private void startUpdates() {
        // Clearing any pending task first keeps a single loop when startUpdates runs again, as it
        // does from the constructor and then from resume.
        stopUpdates();

        handler.postDelayed(updateTask, 1000);
    }

    private void stopUpdates() {
        handler.removeCallbacks(updateTask);
    }

    /**
     * Enables marker placement from the next refresh, and resumes the overlay manager if it
     * already exists.
     */
    public void startNavigation() {
        navigating = true;

        if (overlayManager != null) {
            overlayManager.resume();
        }
    }

    public void stopNavigation() {
        navigating = false;

        if (overlayManager != null) {
            overlayManager.pause();
        }
    }

    /**
     * Stops the refresh loop and destroys the overlay manager.
     */
    public void destroy() {
        stopUpdates();
        if (overlayManager != null) {
            overlayManager.destroy();
        }
    }

    /**
     * Snaps point 1 onto the segment from point 3 to point 2, treating latitude and longitude as
     * flat coordinates. u is the position along the line, 0 at point 3 and 1 at point 2. Example:
     * point 3 (0,0), point 2 (0.001,0.001) and point 1 (0.001,0) give u 0.5 and the snap
     * (0.0005,0.0005).
     */
    private ProjectionResult projectToSegment(double latitude1, double longitude1,
                                              double latitude2, double longitude2,
                                              double latitude3, double longitude3) {
        double segmentLengthSquared = (latitude2 - latitude3) * (latitude2 - latitude3)
                + (longitude2 - longitude3) * (longitude2 - longitude3);

        double u = ((latitude2 - latitude3) * (latitude1 - latitude3)
                + (longitude2 - longitude3) * (longitude1 - longitude3)) / segmentLengthSquared;

        double projectedLatitude = latitude3 + (latitude2 - latitude3) * u;
        double projectedLongitude = longitude3 + (longitude2 - longitude3) * u;

        Location point1 = new Location("point A");
        point1.setLatitude(latitude1);
        point1.setLongitude(longitude1);

        Location point2 = new Location("mapped_point");

        ProjectionResult result = new ProjectionResult();

        // The projection counts only when it lies strictly inside the segment's bounding box;
        // otherwise the nearer endpoint and its distance are returned. Because the bounds are
        // strict, a segment with equal latitudes or equal longitudes, or of zero length, always
        // takes the endpoint branch.
        if (projectedLatitude > Math.min(latitude2, latitude3)
                && projectedLatitude < Math.max(latitude2, latitude3)
                && projectedLongitude > Math.min(longitude2, longitude3)
                && projectedLongitude < Math.max(longitude2, longitude3)) {
            point2.setLatitude(projectedLatitude);
            point2.setLongitude(projectedLongitude);

            // Location.distanceTo returns meters, so every ProjectionResult distance is in meters.
            result.setDistance(point1.distanceTo(point2));

            result.setLatitude(projectedLatitude);
            result.setLongitude(projectedLongitude);
        } else {
            point2.setLatitude(latitude2);
            point2.setLongitude(longitude2);
            float distance1 = point1.distanceTo(point2);

            point2.setLatitude(latitude3);
            point2.setLongitude(longitude3);
            float distance2 = point1.distanceTo(point2);

            if (distance1 < distance2) {
                result.setDistance(distance1);

                result.setLatitude(latitude2);
                result.setLongitude(longitude2);
            } else {
                result.setDistance(distance2);

                result.setLatitude(latitude3);
                result.setLongitude(longitude3);
            }
        }

        return result;
    }

    /**
     * Restarts the refresh loop and resumes the overlay manager.
     */
    public void resume() {
        startUpdates();
        if (overlayManager != null) {
            overlayManager.resume();
        }
    }

    public void pause() {
        stopUpdates();
        if (overlayManager != null) {
            overlayManager.pause();
        }
    }

    public void clearOverlays() {
        if (overlayManager != null) {
            overlayManager.clearMarkers();
        }
    }

    /**
     * Returns -1 for a null list or a negative index. For an index inside the list, it returns the
     * distance from the point to that step's start point, truncated to int.
     */
    private int distanceToStep(double currentLatitude, double currentLongitude,
                               List<CyleraRoute.PathsBean.InstructionsBean> instructions, int stepIndex) {
        if (instructions == null || stepIndex < 0 || stepIndex > instructions.size()) {
            return -1;
        }

        CyleraRoute.PathsBean.InstructionsBean instruction = instructions.get(stepIndex);

        return (int) LocationUtils.getDistance(currentLatitude, instruction.first_lat,
                currentLongitude, instruction.first_lon, 0, 0);
    }

    /**
     * Fades the navigation view in; hideArrow fades it out.
     */
    public void showArrow() {
        SafetyTipsHelper.fadeIn(navigationView);
    }

    public void hideArrow() {
        SafetyTipsHelper.fadeOut(navigationView);
    }

    /**
     * Holds the snapped distance and point.
     */
    public static class ProjectionResult {
        /**
         * Meters from the input point to the snap. latitude and longitude hold the snap, which is
         * a segment endpoint when the projection falls outside the segment.
         */
        private float distance;
        private double latitude;
        private double longitude;

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double lat) {
            this.latitude = lat;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double lng) {
            this.longitude = lng;
        }
    }


}
