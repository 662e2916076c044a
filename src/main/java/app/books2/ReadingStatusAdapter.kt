/*
 * Maps a reading-progress JSON object to ProgressFragment and back. Three keys are required, while
 * isPublic may be absent or null. That is why isPublic is the one field left without !! in
 * fromJson and written through the nullable adapter in toJson.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ReadingStatusAdapter : Adapter<ProgressFragment> {
    private val FIELD_NAMES = listOf("finished", "inLibrary", "progress", "isPublic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressFragment {
        var finished: Boolean? = null
        var inLibrary: Boolean? = null
        var progress: Int? = null
        var isPublic: Boolean? = null

        // Example: {"progress":40,"finished":true,"inLibrary":false} yields
        // ProgressFragment(finished = true, inLibrary = false, progress = 40, isPublic = null),
        // since with no isPublic key the local stays null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // finished and inLibrary use BooleanAdapter while isPublic uses NullableBooleanAdapter, matching
                // the nullable Boolean in the result.
                0 -> finished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> inLibrary = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> progress = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> isPublic = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing finished, inLibrary or progress throws NullPointerException here; a missing
        // isPublic does not.
        return ProgressFragment(
                finished = finished!!,
                inLibrary = inLibrary!!,
                progress = progress!!,
                isPublic = isPublic
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ProgressFragment) {
        writer.name("finished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.finished)
        writer.name("inLibrary")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.inLibrary)
        writer.name("progress")
        IntAdapter.toJson(writer, customScalarAdapters, value.progress)
        // The isPublic key is written even when its value is null, so the example above is written
        // back with an explicit null for isPublic.
        writer.name("isPublic")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

    }
}
