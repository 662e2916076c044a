/*
 * Builds a media3 MediaItem for one synthesized audio segment, with book title, authors and cover
 * as metadata. The segment, and when asked the start info, are packed into the metadata extras as
 * byte arrays, which SynthesisPlayerUtils reads back.
 */
package playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.platform.bundleOfPairs
import com.lanvivan.common.android.toByteArray
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisStartInfo
import javax.inject.Inject

class SynthesisMediaItemFactory @Inject constructor() {

    /**
     * Pass needRepeatStartInfo as true only for items that must carry the start info with them.
     */
    fun buildMediaItem(
        startInfo: SynthesisStartInfo,
        segment: SynthesisSegment,
        needRepeatStartInfo: Boolean = false
    ): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(startInfo.bookTitle)
            .setArtist(startInfo.authorsName)
            .setArtworkUri(Uri.parse(startInfo.bookCoverUri))
            .setExtras(
                bundleOfPairs(
                    "segment" to segment.toByteArray(),
                    "startInfo" to if (needRepeatStartInfo) startInfo.toByteArray() else null
                )
            ).build()

        return MediaItem.Builder()
            .setMediaId(segment.cfi.toString())
            .setUri(segment.audioUrl)
            .setMediaMetadata(metadata)
            .build()
    }

    companion object
}
