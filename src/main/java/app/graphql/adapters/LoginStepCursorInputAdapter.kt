/*
 * Writes the UserImpressionsQuery variables as a JSON input object: an optional login, then step
 * and cursor. Reading is refused with error(), because the type is only sent. toJson passes
 * straight through to writeValue.
 */
package app.graphql.adapters

import app.queries.UserImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.present
import json.JsonWriter2

object LoginStepCursorInputAdapter : Adapter<UserImpressionsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserImpressionsQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UserImpressionsQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UserImpressionsQuery) {
        // login is an Optional. When it is Absent, the name is left out of the output entirely.
        // When it is Present, StringAdapter.present() unwraps it and writes the string.
        if (value.login is Optional.Present) {
            writer.name("login")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.login)
        }
        // step and cursor have no such check and are always written, step as an Int and cursor as
        // a String.
        writer.name("step")
        IntAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
}
