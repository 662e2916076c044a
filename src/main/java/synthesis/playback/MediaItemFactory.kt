package synthesis.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.platform.bundleOfPairs
import com.lanvivan.common.android.marshall
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.reader.book.feature.synthesis.service.SynthesisStartInfo
import javax.inject.Inject

class MediaItemFactory @Inject constructor() {

    /**
     * Builds one playable item per segment. Book title, authors and cover come from startInfo on
     * every item.
     */
    fun createMediaItem(
        startInfo: SynthesisStartInfo,
        segment: SynthesisSegment,
        putStartInfo: Boolean = false
    ): MediaItem {
        return MediaItem.Builder()
            .c(segment.cfi.toString())
            .i(segment.audioUrl)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .q0(startInfo.bookTitle)
                    .Q(startInfo.authorsName)
                    .S(Uri.parse(startInfo.bookCoverUri))
                    .setExtras(
                        bundleOfPairs(
                            "segment" to segment.marshall(),
                            "startInfo" to if (putStartInfo) startInfo.marshall() else null
                        )
                    )
                    .build()
            )
            .build()
    }

    companion object
}
