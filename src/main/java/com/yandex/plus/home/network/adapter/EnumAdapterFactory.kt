/*
 * Lets Gson read enums that implement GsonEnumValueProvider by matching the JSON string against
 * each constant's provideGsonValue(). For every other type the factory returns null, so Gson tries
 * its next factory. An unknown string reads as null instead of throwing. Writing always emits JSON
 * null, so values don't survive a round trip.
 */
package com.yandex.plus.home.network.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class EnumAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        // interfaces lists only directly implemented interfaces, so the provider interface must
        // appear on the enum's own declaration.
        if (rawType.isEnum && rawType.interfaces.contains(GsonEnumValueProvider::class.java)) {
            @Suppress("UNCHECKED_CAST")
            val constants = rawType.enumConstants as Array<GsonEnumValueProvider>
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    out.nullValue()
                }

                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }

                    val value = reader.nextString()

                    // This is a linear scan, so if two constants give the same value, the first
                    // one declared wins.
                    for (constant in constants) {
                        if (constant.provideGsonValue() == value) {
                            @Suppress("UNCHECKED_CAST")
                            return constant as T
                        }
                    }

                    return null
                }
            }
        }

        return null
    }
}
