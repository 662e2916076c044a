/*
 * Converts enum constants to and from JSON strings through lookup maps built once per enum class.
 * The constructor reflects over the enum's constant fields and fills the maps. read resolves a
 * string by serialized name, then by toString, and then falls back to the default constant while
 * reporting the miss to the listener. write emits the serialized name. Factory builds one adapter
 * for each enum type Gson requests.
 */
package com.yandex.plus.home.common.network.adapter

import annotations.DefaultEnumValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.security.AccessController
import java.security.PrivilegedAction

/**
 * Gson adapter mapping enum constants to JSON strings, honouring SerializedName, its alternates and a
 * DefaultEnumValue fallback.
 */
class EnumTypeAdapter<T : Enum<T>>(
    private val enumClass: Class<T>,
    unexpectedValueListener: UnexpectedValueListener?,
) : TypeAdapter<T?>() {

    /**
     * Keys are each constant's SerializedName value, or its plain name, plus every alternate; a
     * later put overwrites an earlier constant that has the same key.
     */
    private val constantsByName: MutableMap<String, T?> = mutableMapOf()
    /**
     * Fallback lookup keyed by toString, which matches name unless the enum overrides toString.
     */
    private val constantsByToString: MutableMap<String, T?> = mutableMapOf()
    private val nameByConstant: MutableMap<T?, String> = mutableMapOf()
    /**
     * Last constant annotated with DefaultEnumValue; it stays null if there is none, so unknown
     * strings then read as null.
     */
    private var defaultValue: T? = null
    private val unexpectedValueListener: UnexpectedValueListener?

    init {
        this.unexpectedValueListener = unexpectedValueListener

        try {
            // Only fields flagged as enum constants are kept, so other static fields such as the
            // synthetic values array are skipped; setAccessible lets field.get read them.
            val constantFields: Array<Field> = AccessController.doPrivileged(
                object : PrivilegedAction<Array<Field>> {
                    override fun run(): Array<Field> {
                        val fields: Array<Field> = enumClass.declaredFields
                        val constantFieldsList: MutableList<Field> = java.util.ArrayList<Field>(fields.size)
                        for (field in fields) {
                            if (field.isEnumConstant) {
                                constantFieldsList.add(field)
                            }
                        }
                        val constantArray = constantFieldsList.toTypedArray()
                        AccessibleObject.setAccessible(constantArray, true)
                        return constantArray
                    }
                }
            )
            for (field in constantFields) {
                // Enum constants are static fields, so the receiver is null.
                val constant = field.get(null) as T
                var name: String = constant.name
                val toStringVal = constant.toString()

                val annotation = field.getAnnotation(SerializedName::class.java)
                if (field.getAnnotation(DefaultEnumValue::class.java) != null) {
                    defaultValue = constant
                }
                if (annotation != null) {
                    // Example: constant FOO annotated SerializedName("foo", alternate = ["f"])
                    // reads from "foo" or "f" and always writes "foo".
                    name = annotation.value
                    for (alternate in annotation.alternate) {
                        constantsByName.put(alternate, constant)
                    }
                }
                constantsByName.put(name, constant)
                constantsByToString.put(toStringVal, constant)
                nameByConstant.put(constant, name)
            }
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun read(input: JsonReader): T? {
        // JSON null yields null directly, bypassing the default value and the listener.
        if (input.peek() === JsonToken.NULL) {
            input.nextNull()
            return null
        }
        val resultName = input.nextString()
        var result: T? = constantsByName[resultName]
        if (result == null) {
            result = constantsByToString[resultName]
            if (result == null) {
                result = defaultValue
                // The listener gets the enum class, the raw string and the default's name, or null
                // when no default exists.
                if (unexpectedValueListener != null) {
                    unexpectedValueListener.onUnexpectedValue(enumClass, resultName, result?.name)
                }
            }
        }
        return result
    }

    override fun write(out: JsonWriter, value: T?) {
        writeEnum(out, value)
    }

    fun writeEnum(out: JsonWriter, value: T?) {
        // A null value writes JSON null; any other value writes the name recorded during
        // construction.
        out.value(if (value == null) null else nameByConstant[value])
    }

    fun interface UnexpectedValueListener {
        fun onUnexpectedValue(enumClass: Class<out Enum<*>>?, foundValue: String?, defaultName: String?)
    }

    class Factory(private val unexpectedValueListener: UnexpectedValueListener? = null) : TypeAdapterFactory {
        override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
            var rawType: Class<*> = type.rawType
            // Returning null for non-enum types and for Enum itself lets Gson try its other
            // factories.
            if (!Enum::class.java.isAssignableFrom(rawType) || (rawType === Enum::class.java)) {
                return null
            }
            if (!rawType.isEnum) {
                // A constant with its own body is an anonymous subclass, and that subclass's
                // superclass is the enum class itself.
                rawType = rawType.superclass // handle anonymous subclasses
            }

            @Suppress("UNCHECKED_CAST")
            return EnumTypeAdapter(rawType as Class<Nothing>, unexpectedValueListener) as TypeAdapter<T>
        }
    }
}
