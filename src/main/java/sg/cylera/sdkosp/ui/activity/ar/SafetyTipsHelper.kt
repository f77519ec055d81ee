package sg.cylera.sdkosp.ui.activity.ar

import android.os.Build
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object SafetyTipsHelper {
    @JvmStatic
    fun fadeIn(view: View) {
        // A shown view is left as is, so repeat calls do not restart the fade.
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return

        // Cancelling drops a running fade-out together with its end action that hides the view;
        // a view still visible then fades back to 1 from where it is.
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
        }
        view.animate()
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(1000)
            .start()
    }

    @JvmStatic
    fun fadeOut(view: View) {
        if (view.visibility == View.GONE) return

        // ViewPropertyAnimator.withEndAction needs API 16, so older devices hide the view
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.alpha = 1f
            view.visibility = View.GONE
        } else {
            view.animate()
                .alpha(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(1000)
                .withEndAction {
                    // Alpha is restored to 1 after hiding, so a later plain VISIBLE shows the view
                    // opaque.
                    view.alpha = 1f
                    view.visibility = View.GONE
                }
        }
    }
}
