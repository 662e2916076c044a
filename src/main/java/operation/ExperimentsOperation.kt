/*
 * Describes the Apollo query for the user's experiments. It takes no variables, so
 * serializeVariables writes nothing, and ExperimentsWrapperAdapter reads the answer into Data,
 * whose nesting follows the document's experiments selection.
 */
package operation

import app.graphql.adapter2.ExperimentsWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * The experiments the user is in: the test ids and, for each triggered test, its flags.
 */
class ExperimentsOperation : Query<ExperimentsOperation.Data> {

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters) {
        // The query has no variables.
    }

    override fun adapter(): Adapter<Data> = ExperimentsWrapperAdapter.obj()

    /**
     * Having no state, every instance equals every other instance; null and objects of other
     * classes do not.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == ExperimentsOperation::class.java

    /**
     * A constant, so equal instances hash alike, as equals requires.
     */
    override fun hashCode(): Int = ExperimentsOperation::class.hashCode()

    data class Data(
        val experiments: Experiments,
    ) : Query.Data

    /**
     * testIds and triggeredTestIds arrive as single strings, not lists; the set itself is non-null
     * but may hold null entries.
     */
    data class Experiments(
        val testIds: String,
        val triggeredTestIds: String,
        val triggeredExperimentSet: List<FlagsAndTestId?>,
    )

    /**
     * testId is a Long here, while the two id fields above are strings.
     */
    data class FlagsAndTestId(
        val flags: List<String>,
        val testId: Long,
    )

    companion object {
        const val OPERATION_ID: String = "4f36b378fd5dd55aa7432e5e28bc88b6895be55bd5939ab394f22c16e4a12970"

        val OPERATION_DOCUMENT: String
            get() = "query Experiments { experiments { testIds triggeredTestIds triggeredExperimentSet { flags testId } } }"

        const val OPERATION_NAME: String = "Experiments"
    }
}
