/*
 * Player helpers for starting and resetting playback, a readable name for playback state
 * constants, and readers that rebuild the SynthesisSegment and SynthesisStartInfo stored in a
 * MediaItem's extras. Each reader fetches the class's static CREATOR by reflection, loads the
 * bytes into a pooled Parcel, rewinds it, decodes, and recycles the parcel.
 */
package synthesis.playback

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.lanvivan.core.model.reader.synthesis.SynthesisSegment
import com.lanvivan.reader.book.feature.synthesis.service.SynthesisStartInfo

fun Player.prepareAndPlay() {
    // play alone leaves an idle player idle, so prepare runs first.
    prepare()
    play()
}

fun Player.resetPlayer() {
    // Leaves the player stopped with no items; new items must be set before prepareAndPlay.
    stop()
    clearMediaItems()
}

@Suppress("DiscouragedApi")
internal fun stateName(state: Int): String {
    // Any value outside the four known constants maps to "STATE_UNKNOWN".
    return when (state) {
        Player.STATE_IDLE -> "STATE_IDLE"
        Player.STATE_BUFFERING -> "STATE_BUFFERING"
        Player.STATE_READY -> "STATE_READY"
        Player.STATE_ENDED -> "STATE_ENDED"
        else -> "STATE_UNKNOWN"
    }
}

@Suppress("DiscouragedApi")
fun MediaItem.extractSegment(): SynthesisSegment? {
    // Returns null when there are no extras or no segment bytes; the return inside let exits the
    // whole function.
    return mediaMetadata.extras?.let {
        val byteArray = it.getByteArray("segment") ?: return null
        val parcelableCreator =
            SynthesisSegment::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>
        val parcel = Parcel.obtain()
        parcel.unmarshall(byteArray, 0, byteArray.size)
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // decoding.
        parcel.setDataPosition(0)
        val parcelable = parcelableCreator.createFromParcel(parcel)
        parcel.recycle()
        // Throws if the creator yields null or another type.
        return parcelable!! as SynthesisSegment
    }
}

@Suppress("ReturnCount")
fun MediaItem.extractStartInfo(): SynthesisStartInfo? {
    return mediaMetadata.extras?.let {
        // Items built with putStartInfo false carry no start info bytes, so getByteArray gives
        // null and this returns null.
        val byteArray = it.getByteArray("startInfo") ?: return null
        val parcelableCreator =
            SynthesisStartInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>
        val parcel = Parcel.obtain()
        parcel.unmarshall(byteArray, 0, byteArray.size)
        parcel.setDataPosition(0)
        val parcelable = parcelableCreator.createFromParcel(parcel)
        parcel.recycle()
        return parcelable!! as SynthesisStartInfo
    }
}
