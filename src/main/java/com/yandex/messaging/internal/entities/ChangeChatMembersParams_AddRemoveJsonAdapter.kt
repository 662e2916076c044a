/*
 * Converts ChangeChatMembersParams.AddRemove to and from a JSON object holding "add" and "remove"
 * string arrays. Writing emits both keys in a fixed order. Reading records in a bit mask which
 * keys appeared, then calls the primary constructor when both did. Otherwise it uses a
 * reflectively found defaults constructor, which is cached after first use.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeChatMembersParams_AddRemoveJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeChatMembersParams.AddRemove>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by others; two threads may both look
     * it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeChatMembersParams.AddRemove>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    /**
     * One adapter serves both fields, since both are nullable string arrays.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "add")

    override fun toJson(writer: JsonWriter, value_: ChangeChatMembersParams.AddRemove?) {
        if (value_ == null) {
            // A null object is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        nullableArrayOfStringAdapter.toJson(writer, value_.add)
        writer.name("remove")
        nullableArrayOfStringAdapter.toJson(writer, value_.remove)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChangeChatMembersParams.AddRemove? {
        var add: Array<String>? = null
        var remove: Array<String>? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    add = nullableArrayOfStringAdapter.fromJson(reader)
                    // With only "add" present, mask0 goes from -1 to -2, which fails the check
                    // against -4 below and selects the defaults constructor.
                    mask0 = mask0 and 0b01.inv()
                }
                1 -> {
                    remove = nullableArrayOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0b10.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals -4 only when bits 0 and 1 were both cleared; a key given as JSON null still
        // counts as present.
        return if (mask0 == 0b11.inv()) {
            ChangeChatMembersParams.AddRemove(
                add = add,
                remove = remove
            )
        } else {
            // Missing parameters are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<ChangeChatMembersParams.AddRemove> =
                this.constructorRef
                    ?: ChangeChatMembersParams.AddRemove::class.java.getDeclaredConstructor(
                        Array<String>::class.java,
                        Array<String>::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set bits in mask0 tell the synthetic constructor which parameters take their
            // default; the trailing null fills the marker slot.
            localConstructor.newInstance(add, remove, mask0, null)
        }
    }

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(")
            append("ChangeChatMembersParams.AddRemove")
            append(')')
        }
    }
}
