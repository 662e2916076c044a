package deeplinks

import android.net.Uri

/**
 * Takes a deep link that arrived in the running app and opens what it points at.
 */
interface DeepLinkListener {

    fun handleDeepLink(deeplink: Uri)
}
