/*
 * Converts CustomPayload.Client to and from a JSON object with keys serviceName, ua, locale and
 * target, handling all four as nullable strings through one shared adapter. fromJson records which
 * keys appeared in a bit mask. It then calls either the plain constructor or a cached
 * default-arguments constructor. toJson writes all four keys, including null values.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomPayload_ClientJsonAdapter(moshi: Moshi) : JsonAdapter<CustomPayload.Client>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceName", "ua", "locale", "target")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "serviceName")

    @Volatile
    private var constructorRef: Constructor<CustomPayload.Client>? = null

    override fun fromJson(reader: JsonReader): CustomPayload.Client {
        var serviceName: String? = null
        var userAgent: String? = null
        var locale: String? = null
        var target: String? = null
        // A cleared bit marks a property that was read; set bits fall back to constructor defaults
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceName = nullableStringAdapter.fromJson(reader)
                    // Bit 0 belongs to serviceName. An explicit JSON null still clears it, so null
                    // is passed instead of the default, and a repeated key overwrites the earlier
                    // value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when all four low bits were cleared. Example: reading only serviceName
        // and ua leaves 0xfffffffc, so locale and target take their defaults.
        if (mask == 0xfffffff0.toInt()) {
            return CustomPayload.Client(serviceName, userAgent, locale, target)
        } else {
            // Kotlin's default-arguments constructor takes the four values, then the mask and a
            // marker.
            val constructor: Constructor<CustomPayload.Client> = this.constructorRef ?: CustomPayload.Client::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(serviceName, userAgent, locale, target, mask, null)
        }
    }

    /**
     * Keys are written in the same order as options, and a null value throws instead of producing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CustomPayload.Client?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("ua")
        nullableStringAdapter.toJson(writer, value_.userAgent)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("CustomPayload.Client")
            append(')') }
    }
}
