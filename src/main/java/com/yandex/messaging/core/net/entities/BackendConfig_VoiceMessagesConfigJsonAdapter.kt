/*
 * Converts the voice-message settings object to and from a JSON object with the keys
 * "max_duration_s" and "restrictions". fromJson walks the keys and records in a bit mask which
 * ones appeared. When both appeared it calls the primary constructor; otherwise it reflectively
 * calls the Kotlin constructor that fills in defaults for the missing ones, looked up once and
 * cached in constructorRef. toJson always writes both keys through the same two nested adapters.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * {@code
 * adapter = new BackendConfig_VoiceMessagesConfigJsonAdapter(moshi);}
 */
internal class BackendConfig_VoiceMessagesConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackendConfig.VoiceMessagesConfig>() {
  /**
   * Key order fixes the indexes selectName returns: 0 for "max_duration_s", 1 for "restrictions"
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_duration_s", "restrictions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxDuration")

  private val restrictionsAdapter: JsonAdapter<BackendConfig.Restrictions> =
      moshi.adapter(BackendConfig.Restrictions::class.java, emptySet(), "restrictions")

  /**
   * Volatile so that a constructor found by one thread is visible to others; concurrent first
   * parses may each look it up before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<BackendConfig.VoiceMessagesConfig>? = null

  public override fun fromJson(reader: JsonReader): BackendConfig.VoiceMessagesConfig {
    // The 0 is only a placeholder: when the key is absent, bit 0 stays set and the defaults
    // constructor ignores this value.
    var maxDuration: Int? = 0
    var restrictions: BackendConfig.Restrictions? = null
    // Starts with every bit set. Bit 0 is cleared when max_duration_s is read and bit 1 when
    // restrictions is read, so a bit that is still set marks a missing argument.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxDuration = intAdapter.fromJson(reader)
          // An explicit JSON null is rejected with an error naming both the property and the JSON
          // key, rather than treated as missing.
          if (maxDuration == null) {
            throw Util.unexpectedNull("maxDuration", "max_duration_s", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          restrictions = restrictionsAdapter.fromJson(reader)
          if (restrictions == null) {
            throw Util.unexpectedNull("restrictions", "restrictions", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the ignored key's value so that the loop lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so the non-null assertions below hold. For
    // example, a body with only max_duration_s leaves the mask at 0xfffffffe and takes the else
    // branch.
    if (mask == 0xfffffffc.toInt()) {
      return BackendConfig.VoiceMessagesConfig(
          maxDuration!!,
          restrictions as BackendConfig.Restrictions
      )
    } else {
      val localConstructor: Constructor<BackendConfig.VoiceMessagesConfig>? = this.constructorRef
      // The signature (int, Restrictions, int mask, DefaultConstructorMarker) is the form Kotlin
      // emits for a constructor with default arguments.
      val constructor: Constructor<BackendConfig.VoiceMessagesConfig> =
          localConstructor ?: BackendConfig.VoiceMessagesConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                  BackendConfig.Restrictions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells that constructor which arguments to replace with their defaults; the
      // trailing null fills the marker parameter.
      return constructor.newInstance(
          maxDuration,
          restrictions,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BackendConfig.VoiceMessagesConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_duration_s")
    intAdapter.toJson(writer, value_.maxDuration)
    writer.name("restrictions")
    restrictionsAdapter.toJson(writer, value_.restrictions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("BackendConfig.VoiceMessagesConfig").append(')')
      }
}
