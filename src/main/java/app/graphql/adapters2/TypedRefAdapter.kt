/*
 * Reads a shortcut's common overlay in two passes. The first pass picks __typename out of the
 * object. Then it rewinds so ShortcutOverlayAdapter can read the same object from the start as the
 * overlay fragment. toJson mirrors this as one flat object: __typename first, then all seven
 * overlay fields.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A shortcut's common overlay: __typename, then the same object again as the overlay fragment.
 */
object TypedRefAdapter : Adapter<ShortcutFragment.CommonOverlay> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShortcutFragment.CommonOverlay {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This needs a rewindable reader, such as the buffered one an obj(true) wrapper gives. The
        // overlay fields were skipped during the __typename scan and are read only in this second
        // pass.
        reader.rewind()
        val overlayFragment = ShortcutOverlayAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, and !! throws if the scan never found it, even though the
        // overlay itself has already parsed.
        return ShortcutFragment.CommonOverlay(
            __typename = typename!!,
            overlayFragment = overlayFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShortcutFragment.CommonOverlay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ShortcutOverlayAdapter.toJson(writer, customScalarAdapters, value.overlayFragment)
    }
}
