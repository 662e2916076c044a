/*
 * Writes a UserQuotesParamsInput as GraphQL input JSON for Apollo: cursor as a string, filter as a
 * nested object and step as an integer. It has no Optional checks, so all three keys are written
 * on every call. Reading is not supported, and fromJson throws.
 */
package app.graphql.adapter

import app.graphql.input.UserQuotesParamsInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.json.JsonWriter2

internal object LibraryCursorInputAdapter : Adapter<UserQuotesParamsInput> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuotesParamsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserQuotesParamsInput
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("filter")
        // obj() wraps ActivityReferenceInputAdapter so that the filter is written as a nested JSON
        // object, opened and closed around its fields under the filter key.
        ActivityReferenceInputAdapter.obj().toJson(writer,
                customScalarAdapters, value.filter)
        writer.name("step")
        // step uses IntAdapter, not the StringAdapter used for cursor.
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
    }
}
