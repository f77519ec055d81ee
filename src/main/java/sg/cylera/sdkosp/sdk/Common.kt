/*
 * Top-level helpers for Sceneform poses and renderables, view fades, toasts, dp conversion and
 * LatLng conversion. Renderable loading is asynchronous, and callbacks run when Sceneform's build
 * future completes.
 */
package sg.cylera.sdkosp.sdk

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.Toast
import com.google.ar.core.Pose
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.sdk.viewmodels.ARViewModel
import kotlin.math.cos
import kotlin.math.sin

/** A pure rotation of angle radians about axis 0 (x), 1 (y) or 2 (z). */
fun axisRotation(axis: Int, angle: Float): Pose {
    // The quaternion is laid out x, y, z, w. For example, axis 1 and angle π give (0, 1, 0, ~0), a
    // half turn about y.
    val q = floatArrayOf(0f, 0f, 0f, cos(angle / 2))
    q[axis] = sin(angle / 2)
    return Pose(floatArrayOf(0f, 0f, 0f), q)
}

fun alphaGone(view: View) {
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(300).withEndAction {
        view.visibility = View.GONE
        // Alpha is restored so that a later plain visibility change shows the view opaque.
        view.alpha = 1f
    }.start()
}

fun alphaVisible(view: View) {
    // Cancelling skips a pending alphaGone end action, so the view is not hidden after this
    // fade-in starts.
    view.animate().cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(300).start()
}

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

val FragmentActivity.arViewModel: ARViewModel
    get() = ViewModelProviders.of(this).get(ARViewModel::class.java)

/** Loads the model asset (e.g. "cover.sfb") and hands it to callback. */
fun assignmentModel(activity: Activity, asset: String, callback: (Renderable) -> Unit) {
    // If the build future fails, thenAccept is skipped and callback is never called.
    ModelRenderable.builder().setSource(activity, Uri.parse(asset)).build().thenAccept { callback(it) }
}

fun assignmentViewModel(activity: Activity, layout: Int, callback: (ViewRenderable) -> Unit) {
    ViewRenderable.builder().setView(activity, layout).build().thenAccept { callback(it) }
}

/**
 * Uses the system display metrics; at density 2.0, 16 dp gives 32 px.
 */
fun convertDpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * Only Box collision shapes have a size. A null renderable or any other shape yields null, so the
 * getters below return 0f.
 */
private fun size(renderable: Renderable?) = (renderable?.collisionShape as? Box)?.size

fun getWidth(renderable: Renderable?): Float = size(renderable)?.x ?: 0f

fun getHeight(renderable: Renderable?): Float = size(renderable)?.y ?: 0f

fun getLength(renderable: Renderable?): Float = size(renderable)?.z ?: 0f

fun LatLng.toLocation(): Location = Location(name).apply {
    latitude = lat
    longitude = lng
}
