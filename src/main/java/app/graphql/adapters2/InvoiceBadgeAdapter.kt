/*
 * Maps a JSON object holding two optional nested objects, badgeText and subtitleText, to a
 * PaymentButtonAsset and back. fromJson reads whichever of the two names appear, in any order.
 * Absent ones stay null. toJson hands off to writeValue, which writes both keys in list order.
 * Both nested objects go through buffered obj(true) adapters wrapped in nullable().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InvoiceBadgeAdapter: Adapter<PaymentButtonAsset> {
    /**
     * Index 0 feeds badgeText and index 1 feeds subtitleText, and the when branches depend on this
     * order.
     */
    private val FIELD_NAMES = listOf(
        "badgeText",
        "subtitleText",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentButtonAsset {
        var badgeText: PaymentButtonAsset.BadgeText? = null
        var subtitleText: PaymentButtonAsset.SubtitleText? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> badgeText =
                    TypedNodeAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                1 -> subtitleText =
                    TypedRecordAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Neither field is required, so an object with neither key yields an asset with both
        // values null instead of failing.
        return PaymentButtonAsset(
            badgeText = badgeText,
            subtitleText = subtitleText
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentButtonAsset) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentButtonAsset,
    ) {
        // A null value still produces its key with a JSON null. No braces are written, so the
        // writer must already be inside an object.
        writer.name("badgeText")
        TypedNodeAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.badgeText)
        writer.name("subtitleText")
        TypedRecordAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.subtitleText)
    }
}
