/*
 * Converts ChangeChatMembersParams.AddRemoveLong between its Kotlin form and a JSON object whose
 * optional "add" and "remove" keys hold arrays of numbers. The read path collects both arrays,
 * clears one mask bit per key found and, if any key is missing, passes the mask to the defaults
 * constructor. That constructor is found on first need and kept in a volatile field. The write
 * path emits both keys in a fixed order.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChangeChatMembersParams.AddRemoveLong
import java.lang.reflect.Constructor

class ChangeChatMembersParams_AddRemoveLongJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddRemoveLong>() {
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    private val nullableArrayOfLongAdapter: JsonAdapter<Array<Long>?> =
            moshi.adapter(Types.arrayOf(Long::class.javaObjectType), emptySet(), "add")

    @Volatile
    private var constructorRef: Constructor<AddRemoveLong>? = null

    override fun fromJson(reader: JsonReader): AddRemoveLong {
        var result: AddRemoveLong? = null
        var mask0 = -1
        reader.beginObject()
        var add: Array<Long>? = null
        var remove: Array<Long>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    add = nullableArrayOfLongAdapter.fromJson(reader)
                    // Clearing bit 0 (mask becomes -2 if this is the only key) tells the defaults
                    // constructor that add was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    remove = nullableArrayOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -4, with both low bits clear, means every parameter was supplied. For example, an
        // empty object keeps -1, and the synthetic constructor then uses the defaults of both add
        // and remove.
        if (mask0 == 0xfffffffc.toInt()) {
            result = AddRemoveLong(
                add = add,
                remove = remove
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor: Constructor<AddRemoveLong>? = this.constructorRef
            // If two threads race here, each may perform the lookup. Both store a constructor with
            // the same signature, and later calls reuse the field.
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = AddRemoveLong::class.java.getDeclaredConstructor(Array<Long>::class.java,
                        Array<Long>::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            val result_ = localConstructor.newInstance(
                add,
                remove,
                mask0,
                null
            )
            return result_
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: AddRemoveLong?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even for null arrays. The nullable adapter emits the null, and
        // the writer's null setting decides whether the name remains.
        writer.name("add")
        nullableArrayOfLongAdapter.toJson(writer, value_.add)

        writer.name("remove")
        nullableArrayOfLongAdapter.toJson(writer, value_.remove)

        writer.endObject()
    }

    /**
     * The capacity 59 is 21 characters of prefix, 37 of class name and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ChangeChatMembersParams.AddRemoveLong").append(')')
        }
}
