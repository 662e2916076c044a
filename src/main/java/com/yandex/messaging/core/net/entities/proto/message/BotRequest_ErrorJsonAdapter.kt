/*
 * Reads and writes BotRequest.Error as a JSON object with up to three optional members, each
 * decoded by a nested adapter taken from the Moshi instance. fromJson records in a bit mask which
 * keys appeared. If all three appeared, it calls the primary constructor. Otherwise it calls a
 * constructor that takes the mask, so absent parameters get their declared defaults; that
 * constructor is looked up by reflection once and cached.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BotRequest_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BotRequest.Error>() {
  /**
   * Key order fixes the index selectName returns: 0, 1 and 2 map to the three when branches below,
   * so reordering these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("UnsupportedDirective", "InvalidDirectivePayload",
      "ClientError")

  private val nullableUnsupportedDirectiveAdapter: JsonAdapter<BotRequest.Error.UnsupportedDirective?>
      = moshi.adapter(BotRequest.Error.UnsupportedDirective::class.java, emptySet(),
      "unsupportedDirective")

  private val nullableInvalidDirectivePayloadAdapter: JsonAdapter<BotRequest.Error.InvalidDirectivePayload?>
      = moshi.adapter(BotRequest.Error.InvalidDirectivePayload::class.java, emptySet(),
      "invalidDirectivePayload")

  private val nullableClientErrorAdapter: JsonAdapter<BotRequest.Error.ClientError?> =
      moshi.adapter(BotRequest.Error.ClientError::class.java, emptySet(), "clientError")

  @Volatile
  private var constructorRef: Constructor<BotRequest.Error>? = null

  public override fun fromJson(reader: JsonReader): BotRequest.Error {
    var unsupportedDirective: BotRequest.Error.UnsupportedDirective? = null
    var invalidDirectivePayload: BotRequest.Error.InvalidDirectivePayload? = null
    var clientError: BotRequest.Error.ClientError? = null
    // Each bit cleared here marks a parameter that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unsupportedDirective = nullableUnsupportedDirectiveAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          invalidDirectivePayload = nullableInvalidDirectivePayloadAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          clientError = nullableClientErrorAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so it means all three keys appeared, even if their
    // values were JSON null.
    if (mask == -8) {
      return BotRequest.Error(
          unsupportedDirective = unsupportedDirective,
          invalidDirectivePayload = invalidDirectivePayload,
          clientError = clientError
      )
    }
    // Missing parameters take their defaults through the synthetic constructor
    val localConstructor: Constructor<BotRequest.Error> = this.constructorRef
        ?: BotRequest.Error::class.java.getDeclaredConstructor(
            BotRequest.Error.UnsupportedDirective::class.java,
            BotRequest.Error.InvalidDirectivePayload::class.java,
            BotRequest.Error.ClientError::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The Int argument is the mask, where a still-set bit makes that parameter take its default,
    // and the trailing null fills the marker slot; for example, only ClientError present gives
    // mask -5, so the first two parameters take defaults.
    return localConstructor.newInstance(
        unsupportedDirective,
        invalidDirectivePayload,
        clientError,
        mask,
        null
    )
  }

  /**
   * A null value throws; otherwise all three names are written every time and null members are
   * passed to the nullable adapters, so whether they appear depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value: BotRequest.Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UnsupportedDirective")
    nullableUnsupportedDirectiveAdapter.toJson(writer, value.unsupportedDirective)
    writer.name("InvalidDirectivePayload")
    nullableInvalidDirectivePayloadAdapter.toJson(writer, value.invalidDirectivePayload)
    writer.name("ClientError")
    nullableClientErrorAdapter.toJson(writer, value.clientError)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"BotRequest.Error"})"
}
