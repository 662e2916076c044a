package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * All fields but isPublic are required; isPublic may be absent or null and stays null then.
 */
object ReadingStatusAdapter : Adapter<ProgressFragment> {
    private val FIELD_NAMES = listOf("finished", "inLibrary", "progress", "isPublic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressFragment {
        var finished: Boolean? = null
        var inLibrary: Boolean? = null
        var progress: Int? = null
        var isPublic: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // finished and inLibrary use Adapters.f while isPublic uses Adapters.l, matching
                // the nullable Boolean in the result.
                0 -> finished = Adapters.f.fromJson(reader, customScalarAdapters)
                1 -> inLibrary = Adapters.f.fromJson(reader, customScalarAdapters)
                2 -> progress = Adapters.b.fromJson(reader, customScalarAdapters)
                3 -> isPublic = Adapters.l.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // finished, inLibrary and progress throw if missing; isPublic is passed through as read,
        // including null.
        return ProgressFragment(
                finished = finished!!,
                inLibrary = inLibrary!!,
                progress = progress!!,
                isPublic = isPublic
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ProgressFragment) {
        writer.r2("finished")
        Adapters.f.toJson(writer, customScalarAdapters, value.finished)
        writer.r2("inLibrary")
        Adapters.f.toJson(writer, customScalarAdapters, value.inLibrary)
        writer.r2("progress")
        Adapters.b.toJson(writer, customScalarAdapters, value.progress)
        // isPublic is always written, even when the value is null.
        writer.r2("isPublic")
        Adapters.l.toJson(writer, customScalarAdapters, value.isPublic)

    }
}
