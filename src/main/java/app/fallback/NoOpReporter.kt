/*
 * Accepts any URI it is given and does nothing with it.
 */
package app.fallback

import android.net.Uri
import app.uri.UriHandler

class NoOpReporter : UriHandler {
    override fun handleUri(uri: Uri) {}
}
