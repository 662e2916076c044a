/*
 * Handles the top-level data of the experiments query, whose only field is experiments. Both
 * directions delegate that object to ExperimentSetAdapter through obj(), which supplies the
 * enclosing object that ExperimentSetAdapter does not open itself.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter
import operation.ExperimentsOperation

object ExperimentsWrapperAdapter : Adapter<ExperimentsOperation.Data> {
    private val FIELD_NAMES = listOf("experiments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExperimentsOperation.Data {
        var experimentSet: ExperimentsOperation.Experiments? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> experimentSet = ExperimentSetAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no nullable path: a response without the experiments key fails here with
        // NullPointerException.
        return ExperimentsOperation.Data(experimentSet!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExperimentsOperation.Data) {
        writer.name("experiments")
        ExperimentSetAdapter.obj().toJson(writer, customScalarAdapters, value.experiments)
    }
}
