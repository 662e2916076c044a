/*
 * Builds Media3 items for synthesized speech segments: the segment's audio URL becomes the item
 * URI, book title, authors and cover come from the start info, and both objects are stored as byte
 * arrays in the metadata extras under "segment" and "startInfo", the keys extractSegment and
 * extractStartInfo read back.
 */
package synthesis.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.platform.bundleOfPairs
import com.lanvivan.common.android.toByteArray
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.reader.book.feature.synthesis.service.SynthesisStartInfo
import javax.inject.Inject

class MediaItemFactory @Inject constructor() {

    /**
     * putStartInfo defaults to false, which leaves the startInfo extra null; the segment bytes are
     * stored on every call.
     */
    fun createMediaItem(
        startInfo: SynthesisStartInfo,
        segment: SynthesisSegment,
        putStartInfo: Boolean = false
    ): MediaItem {
        return MediaItem.Builder()
            .setMediaId(segment.cfi.toString())
            .setUri(segment.audioUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(startInfo.bookTitle)
                    .setArtist(startInfo.authorsName)
                    .setArtworkUri(Uri.parse(startInfo.bookCoverUri))
                    .setExtras(
                        bundleOfPairs(
                            "segment" to segment.toByteArray(),
                            "startInfo" to if (putStartInfo) startInfo.toByteArray() else null
                        )
                    )
                    .build()
            )
            .build()
    }

    companion object
}
