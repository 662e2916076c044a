/*
 * Converts PollMessagesConfig to and from a JSON object whose only recognized key is
 * "restrictions", handing the nested value to the Restrictions adapter obtained from Moshi. When
 * reading, unknown keys are skipped and an explicit null is rejected. If the key was read, the
 * normal constructor is called; otherwise a constructor that takes a mask is looked up once,
 * cached, and invoked so the Kotlin default for restrictions applies.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.internal.entities.BackendConfig.PollMessagesConfig
import com.yandex.messaging.internal.entities.BackendConfig.Restrictions
import java.lang.reflect.Constructor

public class BackendConfig_PollMessagesConfigJsonAdapter : JsonAdapter<PollMessagesConfig> {
    /**
     * selectName returns 0 for "restrictions" and -1 for any other name.
     */
    private val options: Options = Options.of("restrictions")

    private val restrictionsAdapter: JsonAdapter<Restrictions>

    /**
     * Concurrent first reads may each look the constructor up; both results are equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<PollMessagesConfig>? = null

    public constructor(moshi: Moshi) : super() {
        val emptySet: Set<Nothing> = emptySet()
        this.restrictionsAdapter = moshi.adapter(Restrictions::class.java, emptySet, "restrictions")
    }

    public override fun fromJson(reader: JsonReader): PollMessagesConfig {
        @Suppress("NAME_SHADOWING")
        var reader = reader
        reader.beginObject()
        // Bit 0 set means restrictions should take its default: -1 has every bit set, and -2
        // clears only bit 0.
        var _mask = -1
        var restrictions: Restrictions? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                    // An explicit JSON null fails here instead of reaching the non-null parameter.
                    if (restrictions == null) {
                        throw Util.unexpectedNull("restrictions", "restrictions", reader)
                    }
                    _mask = -2
                }
            }
        }
        reader.endObject()
        if (_mask == -2) {
            // The cast holds because -2 is set only after the null check.
            return PollMessagesConfig(restrictions as Restrictions)
        }
        var localConstructor: Constructor<PollMessagesConfig>? = this.constructorRef
        if (localConstructor == null) {
            // The parameters are restrictions, the int mask and the marker type.
            localConstructor = PollMessagesConfig::class.java.getDeclaredConstructor(Restrictions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Reached only with restrictions null and mask -1, so the default value replaces the null.
        return localConstructor.newInstance(restrictions, _mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: PollMessagesConfig?) {
        @Suppress("NAME_SHADOWING")
        var writer = writer
        // Nullable values need nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictions")
        // The key is always written, so output read back takes the -2 path.
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("BackendConfig.PollMessagesConfig")
            append(')')
        }
    }
}
