/*
 * Converts DepartmentData to and from a JSON object with five required keys. fromJson gathers each
 * known value into a nullable local, rejects JSON nulls at once and skips keys not in its table.
 * It builds the data class after the object closes and throws for any key never seen. toJson
 * writes the five keys in a fixed order, and one Long adapter serves id, organizationId and
 * version.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepartmentDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DepartmentData>() {
    /**
     * Order matters: selectName returns the position in this list, so department_id is 0 and
     * members_count is 4, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("department_id", "name",
            "organization_id", "version", "members_count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "membersCount")

    override fun fromJson(reader: JsonReader): DepartmentData {
        var id: Long? = null
        var name: String? = null
        var organizationId: Long? = null
        var version: Long? = null
        // Each local starts as null so that a key never seen can be told apart from a real value
        // such as 0.
        var membersCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one.
                0 -> id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "department_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> organizationId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("organizationId", "organization_id", reader)
                3 -> version = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("version", "version", reader)
                4 -> membersCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("membersCount", "members_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the key and skipValue drops its whole
                    // value, including nested objects, which keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in argument order, so when several are missing only the first
        // one, starting with id, is reported.
        return DepartmentData(
                id = id ?: throw Util.missingProperty("id", "department_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                organizationId = organizationId ?: throw Util.missingProperty("organizationId", "organization_id", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                membersCount = membersCount ?: throw Util.missingProperty("membersCount", "members_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DepartmentData?) {
        // A null value throws here; a caller that needs to write null must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("department_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("organization_id")
        longAdapter.toJson(writer, value_.organizationId)
        writer.name("version")
        longAdapter.toJson(writer, value_.version)
        writer.name("members_count")
        intAdapter.toJson(writer, value_.membersCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DepartmentData)"
}
