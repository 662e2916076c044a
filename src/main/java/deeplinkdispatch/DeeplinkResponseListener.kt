package deeplinkdispatch

import android.net.Uri

/**
 * Told of each deep link the assistant's chat asks the app to open.
 */
interface DeeplinkResponseListener {
    fun onDeeplink(uri: Uri)
}
