package navigator

import android.os.Bundle

/**
 * A screen that may handle the back press itself. Written from its callers (BaseMessengerFragment and
 * its subclasses): [args] are the arguments the screen is returned to with, or null; true means the
 * press was handled.
 */
interface GoBackListener {
    fun onBackPressed(args: Bundle?): Boolean
}
