package transitions

import android.app.Activity
import animation2.overrideSlideDown as slideDown

/** The exit transition of [animation2.overrideSlideDown], under the name this package's callers use. */
fun Activity.overrideSlideDown() = slideDown()
