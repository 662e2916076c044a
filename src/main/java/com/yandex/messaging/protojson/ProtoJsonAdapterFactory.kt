/*
 * Moshi asks create() for each type it needs. A type is handled here only if the request carries
 * no qualifier annotations, the class is a concrete class without a generated adapter, and it has
 * at least one marked instance field. Such a type gets a ProtoJsonAdapter. That adapter looks up
 * one delegate adapter per field in advance and then reads and sets the fields by reflection, so
 * each field's own type is handled by whichever Moshi adapter matches it.
 */
package com.yandex.messaging.protojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * JSON for the protocol classes that mark their fields with [ProtoField] and have no generated
 * adapter (no [JsonClass]): each marked field under its name; unknown keys are skipped and absent
 * fields keep their defaults. Every other class goes on to the next factories.
 */
object ProtoJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A request that carries any qualifier annotation is left to the other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (rawType.isAnnotationPresent(JsonClass::class.java) || rawType.isInterface || rawType.isPrimitive) return null
        // declaredFields holds only this class's own fields, so marked fields inherited from a
        // superclass are neither read nor written.
        val fields = rawType.declaredFields.filter {
            !Modifier.isStatic(it.modifiers) && it.isAnnotationPresent(ProtoField::class.java)
        }
        if (fields.isEmpty()) return null
        // Set once here so that private fields can be read and set on every call afterwards.
        fields.forEach { it.isAccessible = true }
        return ProtoJsonAdapter(rawType, fields, moshi)
    }

    private class ProtoJsonAdapter(
        private val type: Class<*>,
        private val fields: List<Field>,
        moshi: Moshi,
    ) : JsonAdapter<Any>() {
        private val adapters = fields.associateWith { moshi.adapter<Any>(it.genericType) }
        private val byName = fields.associateBy { it.name }

        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            // This needs a no-argument constructor; getDeclaredConstructor() throws
            // NoSuchMethodException for a class without one.
            val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            reader.beginObject()
            while (reader.hasNext()) {
                // Keys are matched exactly against the Java field name; if a key appears twice,
                // the last value wins.
                val field = byName[reader.nextName()]
                if (field == null) {
                    reader.skipValue()
                } else {
                    field.set(result, adapters.getValue(field).fromJson(reader))
                }
            }
            reader.endObject()
            return result
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            for (field in fields) {
                writer.name(field.name)
                // A null field still goes to its delegate as null; the writer's serializeNulls
                // setting decides whether the key appears in the output.
                adapters.getValue(field).toJson(writer, field.get(value))
            }
            writer.endObject()
        }
    }
}
