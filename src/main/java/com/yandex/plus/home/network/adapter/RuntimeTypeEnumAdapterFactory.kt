/*
 * Gson factory for classes annotated RuntimeTypeModel or RuntimeTypeParentModel, whose shape
 * depends on a type field. For parent and single models it finds the field marked
 * BaseGsonModelTypeField and requires a serialized name and an enum type that implements
 * RuntimeTypeResolver. Any failed check is logged and returns null, so Gson falls back to other
 * factories. The parent adapter buffers the object as a JsonObject, pushes a frame on a per-thread
 * stack and hands the tree to the next adapter Gson would use. Child adapters, for models whose
 * type field lives in the parent, peek that stack.
 */
package com.yandex.plus.home.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.o_2
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.analytics.logging.PlusSdkLogger
import com.yandex.plus.home.network.annotations.BaseGsonModelTypeField
import gsonmodel.RuntimeTypeModel
import gsonmodel.RuntimeTypeParentModel
import gsonmodel.SerializedFieldName
import serialization.NonNullSerializedFieldName
import java.util.Stack

/**
 * Support for data classes marked with @BaseGsonModel annotation if there
 * is a field marked @SerializedName (or @NonNullSerializedName) and @BaseGsonModelTypeField annotations
 * and the type of that field is an enum implementing [RuntimeTypeResolver].
 */
internal class RuntimeTypeEnumAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // RuntimeTypeModel is checked first, so a class carrying both annotations is treated as a
        // RuntimeTypeModel.
        val annotation = type.rawType.getAnnotation(RuntimeTypeModel::class.java)
            ?: type.rawType.getAnnotation(RuntimeTypeParentModel::class.java)
            ?: return null

        // The child path needs no type field of its own and skips every check below.
        if (annotation is RuntimeTypeModel && annotation.typeFieldInParent) {
            @Suppress("UNCHECKED_CAST")
            return createChildAdapter(
                gson,
                if (annotation.defaultClass != Any::class) annotation.defaultClass.java else null
            ) as TypeAdapter<T>
        }

        // declaredFields covers only this class, not its superclasses, and the first annotated
        // field found is the one used.
        val typeField = type.rawType.declaredFields.firstOrNull { field ->
            field.isAnnotationPresent(BaseGsonModelTypeField::class.java)
        }

        if (typeField == null) {
            PlusSdkLogger.logError(
                PlusLogTag.SDK,
                "Class marked @BaseGsonModel should contains field marked @BaseGsonModelTypeField"
            )
            return null
        }

        // SerializedFieldName takes precedence over NonNullSerializedFieldName when both are
        // present.
        val fieldName: String? = typeField.getAnnotation(SerializedFieldName::class.java)?.value ?: typeField
            .getAnnotation(NonNullSerializedFieldName::class.java)?.value

        if (fieldName == null) {
            PlusSdkLogger.logError(
                PlusLogTag.SDK,
                "Field marked @BaseGsonModelTypeField should also marked @SerializedName or @NonNullSerializedName"
            )
            return null
        }

        val typeEnum = typeField.type
        if (!typeEnum.isEnum) {
            PlusSdkLogger.logError(PlusLogTag.SDK, "Field marked @BaseGsonModelTypeField should return enum")
            return null
        }

        // Only interfaces the enum declares directly are seen here.
        if (!typeEnum.interfaces.contains(RuntimeTypeResolver::class.java)) {
            PlusSdkLogger.logError(
                PlusLogTag.SDK,
                "typeEnum should implement RuntimeTypeResolver for ${type.rawType.simpleName}"
            )
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val enumClass = typeEnum as Class<out Enum<*>>

        @Suppress("UNCHECKED_CAST")
        val delegate = (if (annotation is RuntimeTypeModel) {
            createSingleAdapter(
                gson,
                enumClass,
                fieldName,
                if (annotation.defaultClass != Any::class) annotation.defaultClass.java else null
            )
        } else {
            // getDelegateAdapter skips this factory, so the parent's fields are read by the
            // adapter Gson would otherwise pick, without recursing back into this factory.
            createParentAdapter(
                gson,
                enumClass,
                fieldName,
                gson.getDelegateAdapter(this, type) as TypeAdapter<Any?>
            )
        }) as TypeAdapter<T>

        return delegate
    }

    private fun createChildAdapter(gson: Gson, defaultClass: Class<*>?): Adapter<Any?> {
        return object : Adapter<Any?>(gson) {
            override fun read(reader: JsonReader): Any? {
                if (reader.d0() == JsonToken.NULL) {
                    reader.skipValue()
                    return null
                }

                val json = gson.fromJson<JsonObject>(reader, JsonObject::class.java) ?: return null

                // Type pushed by the enclosing parent adapter; peeking fails outside of one.
                val parentType = currentStack().peek() as RuntimeTypeResolver?

                return if (defaultClass == null) {
                    // Without a defaultClass, every non-null value reads as null.
                    null
                } else {
                    try {
                        gson.fromJson(json, defaultClass)
                    } catch (e: o_2) {
                        // The failure is rethrown with the reader's path appended to its message,
                        // and the original is kept as the cause.
                        throw wrapParseException(e, reader)
                    }
                }
            }
        }
    }

    private fun createParentAdapter(
        gson: Gson,
        typeEnum: Class<out Enum<*>>,
        fieldName: String,
        alternativeAdapter: TypeAdapter<Any?>,
    ): TypeAdapter<Any?> {
        return object : TypeAdapter<Any?>() {
            override fun write(out: JsonWriter, value: Any?) {
                // Writing bypasses the type logic entirely and uses the delegate as is.
                alternativeAdapter.write(out, value)
            }

            override fun read(reader: JsonReader): Any? {
                if (reader.d0() == JsonToken.NULL) {
                    reader.skipValue()
                    return null
                }

                val json = gson.fromJson<JsonObject>(reader, JsonObject::class.java) ?: return null
                verifyParentType(gson, json, fieldName, typeEnum)

                // A frame is pushed so that nested child adapters have something to peek; it is
                // popped when the parse ends, whether it succeeds or fails.
                currentStack().push(null)
                try {
                    // fromJsonTree re-reads the buffered object, so the delegate sees the same
                    // fields, type field included, that were already consumed from the reader.
                    val result = alternativeAdapter.fromJsonTree(json)
                    return result
                } catch (e: o_2) {
                    throw wrapParseException(e, reader)
                } finally {
                    currentStack().pop()
                }
            }
        }
    }

    private fun createSingleAdapter(
        gson: Gson,
        typeEnum: Class<out Enum<*>>,
        fieldName: String,
        defaultClass: Class<*>?,
    ): Adapter<Any?> {
        return object : Adapter<Any?>(gson) {
            override fun read(reader: JsonReader): Any? {
                if (reader.d0() == JsonToken.NULL) {
                    reader.skipValue()
                    return null
                }

                val json = gson.fromJson<JsonObject>(reader, JsonObject::class.java) ?: return null
                // As in the parent adapter, the type value is decoded before the object is mapped
                // to defaultClass.
                verifyParentType(gson, json, fieldName, typeEnum)
                return if (defaultClass == null) {
                    null
                } else {
                    try {
                        gson.fromJson(json, defaultClass)
                    } catch (e: o_2) {
                        throw wrapParseException(e, reader)
                    }
                }
            }
        }
    }

    /**
     * Returns null without decoding when json.A(fieldName) gives null; otherwise that JSON is
     * converted to the enum through Gson.
     */
    private fun verifyParentType(
        gson: Gson,
        json: JsonObject,
        fieldName: String,
        typeEnum: Class<out Enum<*>>
    ): RuntimeTypeResolver? {
        val type = json.A(fieldName) ?: return null
        val parsedType = gson.fromJson(type, typeEnum) as RuntimeTypeResolver?
        return parsedType
    }

    /**
     * Example message: "Expected a string at parent path $.items[2]", where the part after "parent
     * path" comes from reader.path.
     */
    private fun wrapParseException(e: o_2, reader: JsonReader): o_2 {
        return o_2(
            "${e.message} at parent path ${reader.path}",
            e
        )
    }

    /**
     * Shared base for the single and child adapters, which differ only in how they read.
     */
    private abstract class Adapter<T>(private val gson: Gson) : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T?) {
            out.H(gson.x(value))
        }
    }

    companion object {
        /**
         * There is one stack per thread, so parses on different threads never see each other's
         * frames. Nested parent objects on one thread stack up, and each pops its own frame in its
         * finally block.
         */
        private val parentStacks = ThreadLocal<Stack<Any?>>()

        /**
         * The stack is created on a thread's first call and kept for that thread's lifetime.
         */
        private fun currentStack(): Stack<Any?> {
            return parentStacks.get() ?: Stack<Any?>().also {
                parentStacks.set(it)
            }
        }
    }
}
