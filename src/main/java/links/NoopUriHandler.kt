/*
 * Implements UriHandler by ignoring every URI it is given.
 */
package links

import android.net.Uri
import uri.UriHandler

class NoopUriHandler : UriHandler {
    override fun handleUri(uri: Uri) = Unit
}
