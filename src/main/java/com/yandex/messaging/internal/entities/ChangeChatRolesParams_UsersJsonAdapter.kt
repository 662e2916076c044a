/*
 * Converts ChangeChatRolesParams.Users to and from a JSON object with optional "add" and "remove"
 * string arrays, using Moshi. fromJson collects the values in locals and keeps a bit mask of which
 * keys appeared. That mask decides between the plain constructor and a cached reflective
 * constructor that fills absent fields with their Kotlin defaults. toJson writes both fields
 * through the same nullable array adapter.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier",
    "REDUNDANT_PROJECTION", "BooleanMethodIsAlwaysInverted",
    "RedundantExplicitType", "LocalVariableName", "SpellCheckingInspection",
    "LocalVariableName", "RemoveExplicitTypeArguments", "PropertyName",
    "RemoveRedundantQualifierName", "UnusedImport", "unused", "ClassName",
    "REDUNDANT_PROJECTION")
public class ChangeChatRolesParams_UsersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeChatRolesParams.Users>() {
    /**
     * Option index 0 ("add") and 1 ("remove") match the branches in fromJson; selectName returns
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    /**
     * One nullable adapter is shared by both fields, so a JSON null for either key is accepted.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "add")

    /**
     * The reflective constructor is cached; racing first calls may each look it up, which yields
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeChatRolesParams.Users>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ChangeChatRolesParams.Users").append(')') }

    override fun fromJson(reader: JsonReader): ChangeChatRolesParams.Users {
        var add: Array<String>? = null
        var remove: Array<String>? = null
        // Starts with all bits set; seeing "add" clears bit 0x1 and seeing "remove" clears 0x2,
        // and still-set bits mark parameters to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    add = nullableArrayOfStringAdapter.fromJson(reader)
                    // $mask = $mask and (1.inv())
                    mask0 = mask0 and 0x1.inv()
                 }
                1 -> {
                    remove = nullableArrayOfStringAdapter.fromJson(reader)
                    // $mask = $mask and (2.inv())
                    mask0 = mask0 and 0x2.inv()
                 }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 with bits 0x1 and 0x2 cleared, which is 0xFFFFFFFC, so the
        // direct call runs; with only "add" seen the mask is 0xFFFFFFFE and remove gets its
        // default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChangeChatRolesParams.Users(
                    add = add,
                    remove = remove
                )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ChangeChatRolesParams.Users> = this.constructorRef ?:
                ChangeChatRolesParams.Users::class.java.getDeclaredConstructor(
                Array<String>::class.java,
                Array<String>::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that the synthetic defaults constructor
        // signature requires.
        return localConstructor.newInstance(    
                add,
                remove,
                mask0, null
            )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeChatRolesParams.Users?): Unit {
        if (value_ == null) {
            // A null value fails here, so callers writing nullable values must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("add")
        nullableArrayOfStringAdapter.toJson(writer, value_.add)

        writer.name("remove")
        nullableArrayOfStringAdapter.toJson(writer, value_.remove)

        writer.endObject()
    }
}
