/*
 * Maps each URI to a SegmentPathStrategy built from its path segments.
 */
package app.files

import android.net.Uri

object DefaultPathStrategyFactory : MediaSourceResolver {
    override fun resolve(uri: Uri): MediaSource = SegmentPathStrategy(uri)
}
