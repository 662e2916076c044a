/*
 * Reads and writes ChangeChatMembersParams.AddRemoveLong as a JSON object with optional "add" and
 * "remove" arrays of longs, both handled by one nullable array adapter from Moshi. fromJson
 * records in a bitmask which keys appeared. When both appeared it calls the constructor directly.
 * Otherwise it looks up, caches and invokes the constructor that takes that mask, so absent
 * parameters take their defaults. toJson writes both names in a fixed order.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeChatMembersParams_AddRemoveLongJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeChatMembersParams.AddRemoveLong>() {
    /**
     * Option indexes 0 and 1 select the when branches in fromJson, so the order here must match
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    private val nullableArrayOfLongAdapter: JsonAdapter<Array<Long>?> =
        moshi.adapter(Types.arrayOf(java.lang.Long::class.java), emptySet(), "add")

    /**
     * Cached after the first reflective lookup. Threads that race on the first call may each do
     * the lookup, and any of the results can be stored.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeChatMembersParams.AddRemoveLong>? = null

    override fun fromJson(reader: JsonReader): ChangeChatMembersParams.AddRemoveLong {
        var add: Array<Long>? = null
        var remove: Array<Long>? = null
        // Starts with every bit set: bit 0 stands for add and bit 1 for remove. A bit is cleared
        // once its key is read, even when the JSON value is null, so an explicit null is kept
        // rather than replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    add = nullableArrayOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    remove = nullableArrayOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present: -1 and ~1 and ~2 gives 0xfffffffc. With
        // only "add", the mask stays 0xfffffffe and the reflective path runs, so remove gets its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ChangeChatMembersParams.AddRemoveLong(
                add = add,
                remove = remove
            )
        } else {
            val localConstructor: Constructor<ChangeChatMembersParams.AddRemoveLong> =
                this.constructorRef ?: ChangeChatMembersParams.AddRemoveLong::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        Array<Long>::class.java,
                        Array<Long>::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                add,
                remove,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChangeChatMembersParams.AddRemoveLong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        nullableArrayOfLongAdapter.toJson(writer, value_.add)
        writer.name("remove")
        nullableArrayOfLongAdapter.toJson(writer, value_.remove)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ChangeChatMembersParams.AddRemoveLong")
        append(')')
    }
}
