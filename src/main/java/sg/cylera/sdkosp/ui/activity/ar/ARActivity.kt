/*
 * Runs the AR screen that shows nearby places as markers placed around a tapped floor point.
 * Scanning starts from the start card, a ten-second timer or the first plane the camera detects.
 * Places are fetched once, on the first location fix, into the marker renderer. Per-frame updates
 * use the started and anchorPlaced flags to switch hints, plane rendering and the point cloud. A
 * tap on a horizontal plane creates one anchor, turned by the compass pose, and renders the places
 * on it until the scene is reset.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.arch.lifecycle.Observer
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.annotation.RequiresApi
import android.support.v7.widget.CardView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.google.ar.core.Plane
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.Texture
import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.alphaGone
import sg.cylera.sdkosp.sdk.alphaVisible
import sg.cylera.sdkosp.sdk.arViewModel
import sg.cylera.sdkosp.sdk.toast
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.tool.HeadingCompassHelper
import sg.cylera.sdkosp.ui.adapter.PlaceInfoWindowAdapter

/**
 * The texture step uses CompletableFuture and java.util.function, which Android offers from API
 * 24.
 */
@RequiresApi(Build.VERSION_CODES.N)
class ARActivity : LocationActivity(), View.OnClickListener, Scene.OnUpdateListener {

    /**
     * Started in setupViews and cancelled once scanning starts or the activity is destroyed.
     */
    private var startTimer: CountDownTimer? = null
    /**
     * Set true by startScanning and resetScene and never set back to false, so taps and plane
     * hints stay active after the first start.
     */
    private var started = false
    /**
     * While true, taps are not sent to the gesture detector, so only one anchor exists at a time.
     */
    private var anchorPlaced = false
    /**
     * Set as soon as the first load is issued, whether or not it succeeds; placeAnchor ignores
     * every hit until it is set.
     */
    private var nearbyLoaded = false
    /**
     * Holds the last created anchor so resetScene can detach it.
     */
    private var anchor: Anchor? = null

    /**
     * All four are set in setupViews, so they are usable only after onCreate has run it.
     */
    private lateinit var gestureDetector: GestureDetector
    private lateinit var pointNode: PointCloudNode
    private lateinit var modelRenderer: PlaceMarkerRenderer
    private lateinit var compassHelper: HeadingCompassHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar)
        // The scene view is set up before setupViews and loadTexture, which both work on arView().
        setupArSceneView(findViewById(R.id.ar_scene_view))
        setupViews()
        loadTexture()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onLocationUpdated(location: Location?) {
        super.onLocationUpdated(location)
        // Nothing happens until the activity holds a location, so the first fix triggers the load.
        if (getLocation() == null) return
        if (!nearbyLoaded) {
            loadNearbyPlaces()
            nearbyLoaded = true
        }
    }

    private fun loadNearbyPlaces() {
        getLocation()?.let {
            // Skips the request once the renderer holds places, so repeat calls after a success do
            // not refetch.
            if (modelRenderer.hasNoPlaces()) {
                arViewModel.getNearbyPlace(LatLng(it.latitude, it.longitude))
                    .observe(this, Observer {
                        if (it != null) {
                            when {
                                // Success with data fills the renderer; a failure or empty success
                                // only toasts its message, if it has one.
                                it.isSuccess() && it.data() != null -> modelRenderer.setPlaces(it.data()!!)
                                else -> {
                                    it.message()?.let { message -> toast(message) }
                                }
                            }
                        }
                    })
            }
        }
    }

    private fun setupViews() {
        findViewById<CardView>(R.id.cardStart).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.back).setOnClickListener(this)
        findViewById<CardView>(R.id.cardRest).setOnClickListener(this)

        // Runs for 10000 ms with 1000 ms ticks that do nothing; on finish it starts scanning
        // unless already cancelled.
        startTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                startScanning()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.apply { start() }

        // Registered as a lifecycle observer so it follows this activity; placeAnchor reads its
        // pose.
        compassHelper = HeadingCompassHelper(this).also {
            this.lifecycle.addObserver(it)
        }

        pointNode = PointCloudNode(this)
        modelRenderer = PlaceMarkerRenderer(this)
        // Tapping a rendered marker fills and shows the site card.
        modelRenderer.setOnPlaceClickListener(::showSite)

        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                arView()?.let {
                    // Taps before scanning starts are consumed and ignored.
                    if (!started) return true

                    // With no places yet, the tap retries the load and asks the user to tap again
                    // instead of placing an empty anchor.
                    if (modelRenderer.hasNoPlaces()) {
                        loadNearbyPlaces()
                        Toast.makeText(this@ARActivity, "data is not prepared,please try again", Toast.LENGTH_SHORT).show()
                        return true
                    }

                    if (!anchorPlaced && placeAnchor(e.x, e.y, it.arFrame)) {
                        anchorPlaced = true
                    }
                    return true
                }
                return true
            }

            // Returning true here makes onTouchEvent report the down event as handled.
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }
        })

        arView()?.let {
            it.scene.setOnTouchListener { hitTestResult, motionEvent ->
                if (!anchorPlaced) {
                    return@setOnTouchListener gestureDetector.onTouchEvent(motionEvent)
                } else {
                    // After placement, any touch hides a visible site card and returns false,
                    // leaving the event unconsumed.
                    if (findViewById<View>(R.id.cardSite).visibility == View.VISIBLE) {
                        alphaGone(findViewById<View>(R.id.cardSite))
                    }
                }
                false
            }
            it.scene.addOnUpdateListener(this)
        }
    }


    private fun showSite(place: CyleraPlace) {
        alphaVisible(findViewById<View>(R.id.cardSite))
        PlaceInfoWindowAdapter.bindPlace(this, findViewById<View>(R.id.cardSite), place)
    }

    override fun onUpdate(frameTime: FrameTime) {
        arView()?.let {
            val frame = it.arFrame
            // Only planes updated in this frame are returned, so a non-empty list means tracking
            // found or refined a plane just now.
            val planes = frame.getUpdatedTrackables(Plane::class.java)

            if (this.started) {
                it.planeRenderer.isEnabled = true
                if (planes.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvTap).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvUnFindSurface).visibility = View.GONE
                }

                if (anchorPlaced) {
                    findViewById<TextView>(R.id.tvTap).visibility = View.GONE
                    it.planeRenderer.isVisible = false
                    findViewById<LinearLayout>(R.id.linearReset).visibility = View.VISIBLE
                    pointNode.isEnabled = false
                } else {
                    it.planeRenderer.isVisible = true
                    findViewById<LinearLayout>(R.id.linearReset).visibility = View.GONE
                    pointNode.isEnabled = true
                    // The point cloud is copied into the node and then released, as ARCore
                    // requires for each acquired cloud.
                    var pointCloud = frame.acquirePointCloud()
                    pointNode.setParent(it.scene)
                    pointNode.updatePointCloud(pointCloud)
                    pointCloud.release()
                }
            } else {
                pointNode.isEnabled = false
                findViewById<TextView>(R.id.tvUnFindSurface).visibility = View.GONE
                findViewById<TextView>(R.id.tvTap).visibility = View.GONE
                findViewById<LinearLayout>(R.id.linearReset).visibility = View.GONE
                it.planeRenderer.isEnabled = false

                // Before scanning starts, the first detected plane starts it without waiting for
                // the timer or the start card.
                if (planes.isNotEmpty()) {
                    startScanning()
                }
            }
            // Checked on every frame, so the request repeats for as long as permission is not
            // granted.
            if (!isPermissionGranted()) {
                requestLocationPermission()
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.cardStart -> startScanning()
                R.id.back -> finish()
                R.id.cardRest -> resetScene()
            }
        }
    }

    private fun startScanning() {
        // Cancelling stops the timer from calling this again; the start card and first plane can
        // still call it later, repeating the same view changes.
        startTimer?.cancel()
        started = true
        alphaGone(findViewById<RelativeLayout>(R.id.startLayout))
        alphaGone(findViewById<FrameLayout>(R.id.frameBackground))
        alphaVisible(findViewById<TextView>(R.id.tvUnFindSurface))
        findViewById<View>(R.id.cardSite).visibility = View.GONE
    }

    private fun loadTexture() {
        // Nearest filtering with repeat wrapping lets the grid image tile sharply across plane
        // surfaces.
        val texture = Texture.Sampler
            .builder()
            .setMinFilter(Texture.Sampler.MinFilter.NEAREST)
            .setMagFilter(Texture.Sampler.MagFilter.NEAREST)
            .setWrapMode(Texture.Sampler.WrapMode.REPEAT)
            .build()
            .let {
                Texture
                    .builder()
                    .setSource(this, R.drawable.trigrid2)
                    .setSampler(it)
            }
            .build()
        arView()?.let {
            // Waits for both the plane material and the texture to load, then TextureSetter
            // applies the texture.
            it.planeRenderer.material.thenAcceptBoth(texture, TextureSetter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        startTimer?.cancel()
    }

    private fun placeAnchor(x: Float, y: Float, frame: Frame?): Boolean {
        frame?.let {
            // A missing frame or lost camera tracking leaves the let block and returns false
            // below.
            if (frame.camera.trackingState != TrackingState.TRACKING) return@let null

            // Hits are checked in hitTest order, and the first one that passes every filter is
            // used.
            for (hit in frame.hitTest(x, y)) {
                val trackable = hit.trackable
                if (trackable !is Plane) continue
                if (!trackable.isPoseInPolygon(hit.hitPose) || !nearbyLoaded) continue
                // Only hits inside a non-vertical plane's polygon qualify, so the anchor lands on
                // floor- or ceiling-like surfaces.
                if (trackable.type == Plane.Type.VERTICAL) continue

                val compass = compassHelper.getPose()
                // Composing the hit pose with the compass pose turns the anchor to match the
                // device heading, so markers can line up with real directions.
                val pose = hit.hitPose.compose(compass)
                // Throws if the scene view or its session is missing.
                anchor = arView()?.session!!.createAnchor(pose)
                attachAnchor(anchor!!)

                return true
            }
            return false
        }
        return false
    }

    private fun resetScene() {
        // Clears the markers and allows a new tap; started stays true, and the surface hint shows
        // until onUpdate sees planes.
        anchor?.detach()
        modelRenderer.reset()
        anchorPlaced = false
        this.started = true
        alphaVisible(findViewById<TextView>(R.id.tvUnFindSurface))
        findViewById<View>(R.id.cardSite).visibility = View.GONE
    }

    private fun attachAnchor(anchor: Anchor) {
        arView()?.let {
            AnchorNode(anchor).apply {
                setParent(it.scene)
                // Markers are laid out from the current location, which may be null here.
                modelRenderer.renderPlaces(this, getLocation())
            }
        }
    }


}
