package uk.co.a.a;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import sg.cylera.sdkosp.sdk.model.LatLng;
import uk.co.a.a.location.LocationUtils;

/**
 * Places geo markers in the scene around the camera, each at the bearing and distance of its
 * latitude and longitude from the provider's location (-z is north, x east, metres).
 */
public class LocationScene {
    public final ArSceneView sceneView;
    public final uk.co.a.a.c.LocationProvider locationProvider;
    public final List<uk.co.a.a.a.LocationMarker> markers = new ArrayList<>();
    private uk.co.a.a.c.DeviceLocation ownProvider;
    private boolean placeOnEveryMove;
    private Consumer<Location> locationListener;
    private boolean paused;
    private Location lastLocation;
    private Vector3 cameraPosition;

    public LocationScene(Context context, ArSceneView view) {
        this(context, view, new uk.co.a.a.c.DeviceLocation((Activity) context, false));
        ownProvider = (uk.co.a.a.c.DeviceLocation) locationProvider;
    }

    public LocationScene(Context context, ArSceneView view, uk.co.a.a.c.LocationProvider provider) {
        sceneView = view;
        locationProvider = provider;
    }

    /** Whether every marker is placed again whenever the location moves (false: placed once). */
    public void setPlaceOnEveryMove(boolean placeOnEveryMove) {
        this.placeOnEveryMove = placeOnEveryMove;
    }

    /** Told each new location that the markers are placed from. */
    public void setLocationListener(Consumer<Location> listener) {
        locationListener = listener;
    }

    public void processFrame(Frame frame) {
        if (paused || frame.getCamera().getTrackingState() != TrackingState.TRACKING) return;
        Pose p = frame.getCamera().getPose();
        cameraPosition = new Vector3(p.tx(), p.ty(), p.tz());
        Location loc = locationProvider.getCurrentBestLocation();
        if (loc == null) return;
        boolean moved = lastLocation == null || lastLocation.getLatitude() != loc.getLatitude()
                || lastLocation.getLongitude() != loc.getLongitude();
        for (uk.co.a.a.a.LocationMarker m : new ArrayList<>(markers)) {
            if (m.anchorNode == null || (moved && placeOnEveryMove)) {
                place(m, loc);
            } else {
                m.anchorNode.setDistance(distance(m, loc));
            }
            m.onUpdated();
        }
        if (moved) {
            lastLocation = new Location(loc);
            if (locationListener != null) locationListener.accept(loc);
        }
    }

    /** Takes the marker out of the scene. */
    public void detachMarker(uk.co.a.a.a.LocationMarker m) {
        if (m.anchorNode == null) return;
        if (m.anchorNode.getAnchor() != null) m.anchorNode.getAnchor().detach();
        if (m.getNode() != null && m.getNode().getParent() == m.anchorNode) m.getNode().setParent(null);
        m.anchorNode.setParent(null);
        m.anchorNode = null;
    }

    /** Moves the marker; an arrow turns to face next when given. */
    public void moveMarker(uk.co.a.a.a.LocationMarker m, LatLng position, LatLng next) {
        m.latitude = position.getLat();
        m.longitude = position.getLng();
        if (m instanceof uk.co.a.a.a.ArrowMarker && next != null) {
            ((uk.co.a.a.a.ArrowMarker) m).bearing = (float) LocationUtils.getBearing(position.getLat(), position.getLng(),
                    next.getLat(), next.getLng());
        }
        Location loc = locationProvider.getCurrentBestLocation();
        if (m.anchorNode != null && loc != null) {
            place(m, loc);
            m.onUpdated();
        }
    }

    /** Places the marker again if it is more than tolerance metres from where it belongs now. */
    public void realignMarker(uk.co.a.a.a.LocationMarker m, double tolerance) {
        Location loc = locationProvider.getCurrentBestLocation();
        if (m.anchorNode == null || loc == null || cameraPosition == null) return;
        if (Vector3.subtract(target(m, loc), m.anchorNode.getWorldPosition()).length() > tolerance) {
            place(m, loc);
        }
    }

    /** Removes every marker. */
    public void clearMarkers() {
        for (uk.co.a.a.a.LocationMarker m : new ArrayList<>(markers)) {
            detachMarker(m);
        }
        markers.clear();
    }

    public void destroy() {
        clearMarkers();
        if (ownProvider != null) ownProvider.stop();
    }

    public void resume() {
        paused = false;
        setEnabled(true);
    }

    public void pause() {
        paused = true;
        setEnabled(false);
    }

    private void setEnabled(boolean enabled) {
        for (uk.co.a.a.a.LocationMarker m : markers) {
            if (m.anchorNode != null) m.anchorNode.setEnabled(enabled);
        }
    }

    private double distance(uk.co.a.a.a.LocationMarker m, Location loc) {
        return LocationUtils.getDistance(loc.getLatitude(), m.latitude, loc.getLongitude(), m.longitude, 0, 0);
    }

    private Vector3 target(uk.co.a.a.a.LocationMarker m, Location loc) {
        double dist = distance(m, loc);
        double bearing = Math.toRadians(LocationUtils.getBearing(loc.getLatitude(), loc.getLongitude(), m.latitude, m.longitude));
        return new Vector3(cameraPosition.x + (float) (dist * Math.sin(bearing)), cameraPosition.y,
                cameraPosition.z - (float) (dist * Math.cos(bearing)));
    }

    private void place(uk.co.a.a.a.LocationMarker m, Location loc) {
        Session session = sceneView.getSession();
        if (session == null || cameraPosition == null) return;
        if (m.anchorNode == null) {
            m.anchorNode = new uk.co.a.a.b.LocationNode();
            m.anchorNode.setParent(sceneView.getScene());
            if (m.getNode() != null) m.getNode().setParent(m.anchorNode);
            m.anchorNode.setEnabled(!paused);
        } else if (m.anchorNode.getAnchor() != null) {
            m.anchorNode.getAnchor().detach();
        }
        Vector3 t = target(m, loc);
        m.anchorNode.setAnchor(session.createAnchor(Pose.makeTranslation(t.x, t.y, t.z)));
        m.anchorNode.setDistance(distance(m, loc));
    }
}
