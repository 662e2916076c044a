/*
 * Moshi adapter that reads and writes GroupParticipantsParams field by field. fromJson walks the
 * object's keys and matches each one through options to a typed adapter. It builds the object only
 * after the object closes. toJson writes the four keys in a fixed order.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GroupParticipantsParamsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GroupParticipantsParams>() {
    /**
     * Indices 0 to 3 follow this key order and must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id", "department_id",
            "limit", "guid_offset")
    /**
     * A boxed Long, so a JSON null maps to null; this one adapter serves both groupId and
     * departmentId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "groupId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "guidOffset")

    /**
     * Absent or null optional keys leave their field null, so {"limit":20} yields an object with
     * only limit set. A null limit throws unexpectedNull, and a missing one throws
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): GroupParticipantsParams {
        var groupId: Long? = null
        var departmentId: Long? = null
        var limit: Int? = null
        var guidOffset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groupId = nullableLongAdapter.fromJson(reader)
                1 -> departmentId = nullableLongAdapter.fromJson(reader)
                2 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                3 -> guidOffset = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupParticipantsParams(
                groupId = groupId,
                departmentId = departmentId,
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                guidOffset = guidOffset
        )
    }

    /**
     * Writes the keys in the same order as options and passes nullable values to their adapters
     * instead of skipping them here.
     */
    override fun toJson(writer: JsonWriter, value: GroupParticipantsParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        nullableLongAdapter.toJson(writer, value.groupId)
        writer.name("department_id")
        nullableLongAdapter.toJson(writer, value.departmentId)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("guid_offset")
        nullableStringAdapter.toJson(writer, value.guidOffset)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupParticipantsParams)"
    }
}
