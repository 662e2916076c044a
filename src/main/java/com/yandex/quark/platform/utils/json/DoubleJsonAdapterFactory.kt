/*
 * Supplies Moshi with a Double adapter that reads any JSON number as a Double and writes values
 * with no fractional part as JSON integers. The factory offers the adapter only for unannotated
 * Double types. The primitive type gets the plain adapter, and the boxed type gets it wrapped in
 * nullSafe so that null passes through.
 */
package com.yandex.quark.platform.utils.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Adapter factory for Double that prints whole-valued numbers without decimal digits.
 */
class DoubleJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Uses of Double that carry annotations are left to other factories, so qualified types
        // keep their own adapters.
        if (annotations.isNotEmpty()) {
            return null
        }

        return if (rawType == Double::class.java) {
            DoubleJsonAdapter()
        } else if (rawType == Double::class.javaObjectType) {
            DoubleJsonAdapter().nullSafe()
        } else {
            null
        }
    }

    private class DoubleJsonAdapter : JsonAdapter<Double>() {

        override fun fromJson(reader: JsonReader): Double {
            return reader.nextDouble()
        }

        override fun toJson(writer: JsonWriter, value: Double?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(
                    if (value % 1.0 == 0.0) {
                        value.toLong()
                    } else {
                        value
                    }
                )
            }
        }
    }
}
