/*
 * Converts the experiments object between JSON and ExperimentsOperation.Experiments: two strings
 * and a list of nested flag entries. fromJson accepts the fields in any order. toJson writes them
 * back in a fixed order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.ExperimentsOperation

object ExperimentSetAdapter : Adapter<ExperimentsOperation.Experiments> {
    private val FIELD_NAMES = listOf("testIds", "triggeredTestIds", "triggeredExperimentSet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExperimentsOperation.Experiments {
        var testIds: String? = null
        var triggeredTestIds: String? = null
        var triggeredExperimentSet: List<ExperimentsOperation.FlagsAndTestId?>? = null

        // selectName matches keys by their position in FIELD_NAMES, so reordering that list
        // changes which branch reads which field. Any result outside 0..2 ends the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> testIds = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> triggeredTestIds = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> triggeredExperimentSet = FlagsAndTestIdAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required; a missing one leaves its variable null, and !! throws
        // NullPointerException. The list may hold null elements, but the list itself must be
        // present.
        return ExperimentsOperation.Experiments(testIds!!, triggeredTestIds!!, triggeredExperimentSet!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExperimentsOperation.Experiments) {
        writer.name("testIds")
        StringAdapter.toJson(writer, customScalarAdapters, value.testIds)
        writer.name("triggeredTestIds")
        StringAdapter.toJson(writer, customScalarAdapters, value.triggeredTestIds)
        writer.name("triggeredExperimentSet")
        FlagsAndTestIdAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.triggeredExperimentSet)
    }
}
