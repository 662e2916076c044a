/*
 * Converts ChangeChatMembersParams.AddRemove to and from a JSON object with optional "add" and
 * "remove" string arrays. fromJson reads the keys into locals and records in a bit mask which ones
 * appeared. It then builds the object with the primary constructor, or with the Kotlin synthetic
 * defaults constructor when a key was missing; that constructor is looked up by reflection once
 * and cached. toJson always writes both keys, and one nullable array adapter serves both fields in
 * both directions.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChangeChatMembersParams.AddRemove
import java.lang.reflect.Constructor

class ChangeChatMembersParams_AddRemoveJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddRemove>() {
    /**
     * selectName returns the index in this list, so 0 means "add", 1 means "remove" and -1 means
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "add")

    @Volatile
    private var constructorRef: Constructor<AddRemove>? = null

    override fun fromJson(reader: JsonReader): AddRemove {
        var result: AddRemove? = null
        // Bit 0 tracks add and bit 1 tracks remove. A set bit means the key was not seen, so
        // starting at -1 marks every parameter for its default.
        var mask0 = -1
        reader.beginObject()
        var add: Array<String>? = null
        var remove: Array<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    add = nullableArrayOfStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so add becomes null rather than
                    // its default. A repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    remove = nullableArrayOfStringAdapter.fromJson(reader)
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
        // When both keys are seen, -1 loses bits 0 and 1 and becomes -4. When only add is seen,
        // the mask is -2, which goes to the else branch with bit 1 set, so remove takes its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            result = AddRemove(
                add = add,
                remove = remove
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor: Constructor<AddRemove>? = this.constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = AddRemove::class.java.getDeclaredConstructor(Array<String>::class.java,
                        Array<String>::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The arguments must follow the lookup's parameter order: the two arrays, then the
            // mask, then null for the marker parameter.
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

    override fun toJson(writer: JsonWriter, value_: AddRemove?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        nullableArrayOfStringAdapter.toJson(writer, value_.add)

        writer.name("remove")
        nullableArrayOfStringAdapter.toJson(writer, value_.remove)

        writer.endObject()
    }

    /**
     * The capacity 55 is the exact length of the result: 21 characters of prefix, 33 of class name
     * and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ChangeChatMembersParams.AddRemove").append(')') }
}
