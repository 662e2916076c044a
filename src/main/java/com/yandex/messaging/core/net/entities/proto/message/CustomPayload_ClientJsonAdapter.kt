/*
 * Converts CustomPayload.Client to and from a JSON object with the nullable string keys
 * serviceName, ua, locale and target, where ua maps to the userAgent property. fromJson matches
 * each key against the options table and clears one bit in a mask for each key it finds. It then
 * builds the object directly, or through a constructor looked up by reflection and cached in
 * constructorRef. toJson always writes all four keys, including those whose value is null.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomPayload_ClientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomPayload.Client>() {

    /**
     * The position of each name is the index selectName returns (0 serviceName through 3 target),
     * and fromJson clears mask bits in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceName",
        "ua",
        "locale",
        "target"
    )


    /**
     * All four properties are nullable Strings, so they share this one adapter, and an explicit
     * JSON null reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serviceName")


    @Volatile
    private var constructorRef: Constructor<CustomPayload.Client>? = null

    override fun fromJson(reader: JsonReader): CustomPayload.Client {
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        var serviceName: String? = null
        var ua: String? = null
        var locale: String? = null
        var target: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    serviceName = this.nullableStringAdapter.fromJson(reader)
                    // Example: if only serviceName and locale appear, bits 1 and 4 are cleared,
                    // mask0 ends as 0xFFFFFFFA, and the default-applying branch runs.
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    ua = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    locale = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    target = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties present: use the primary constructor, otherwise the one applying defaults.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            CustomPayload.Client(
                serviceName = serviceName,
                userAgent = ua,
                locale = locale,
                target = target
            )
        } else {
            val localConstructor = this.constructorRef ?: CustomPayload.Client::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments whose mask bit is still set are replaced by their declared defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                serviceName, ua, locale, target, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomPayload.Client?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceName")
        this.nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("ua")
        this.nullableStringAdapter.toJson(writer, value_.userAgent)
        writer.name("locale")
        this.nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("target")
        this.nullableStringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CustomPayload.Client").append(')')
    }
}
