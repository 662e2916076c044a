/*
 * Wraps ActivityOptions custom animations into launch bundles for starting activities, and
 * overrides the exit animation of a closing activity.
 */
package animation2

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle

import com.lanvivan.core.ui.R

/**
 * Passing 0 for both resource ids requests no enter or exit animation.
 */
fun Context.noTransitionBundle(): Bundle? = ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()

fun Context.fastFadeBundle(): Bundle? = ActivityOptions.makeCustomAnimation(this, R.anim.fast_fade_in, R.anim.fast_fade_out).toBundle()

fun Context.slideUpBundle(): Bundle? = ActivityOptions.makeCustomAnimation(this, R.anim.slide_up_200, R.anim.do_not_move).toBundle()


fun Activity.overrideSlideDown() {
    // Enter 0 leaves the revealed activity still, and this only takes effect when called right
    // after finish() or startActivity().
    overridePendingTransition(0, R.anim.slide_down_200)
}
