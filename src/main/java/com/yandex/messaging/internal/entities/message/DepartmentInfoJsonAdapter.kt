/*
 * Reads and writes DepartmentInfo as a JSON object whose capitalised keys map to its properties.
 * The three Long fields share one long adapter, and the name uses a string adapter. fromJson
 * gathers values into nullable locals and skips unknown keys. It builds the object only after the
 * whole JSON object is consumed, so all four keys must be present and non-null. toJson writes the
 * four keys in a fixed order.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DepartmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DepartmentInfo>() {
    /**
     * The index order here drives the when branches in fromJson, and these are JSON keys, not
     * property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OrganizationId", "DepartmentId", "Name",
            "Version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "organizationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(")
            append("DepartmentInfo")
            append(')') }

    override fun fromJson(reader: JsonReader): DepartmentInfo {
        // Null here means the key has not been seen yet. No defaults exist, so a missing key ends
        // in missingProperty.
        var organizationId: Long? = null
        var id: Long? = null
        var name: String? = null
        var version: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once, naming both the property and the key, and a
                    // repeated key overwrites the earlier value.
                    organizationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationId",
                            "OrganizationId", reader)
                }
                1 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "DepartmentId", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                }
                3 -> {
                    version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "Version", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so with both missing, organizationId is
        // reported before version.
        return DepartmentInfo(
                organizationId = organizationId ?: throw Util.missingProperty("organizationId", "OrganizationId",
                        reader),
                id = id ?: throw Util.missingProperty("id", "DepartmentId", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                version = version ?: throw Util.missingProperty("version", "Version", reader)
        )
    }

    /**
     * A non-null value is required; wrapping with nullSafe emits JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: DepartmentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OrganizationId")
        longAdapter.toJson(writer, value_.organizationId)
        writer.name("DepartmentId")
        longAdapter.toJson(writer, value_.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Version")
        longAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
