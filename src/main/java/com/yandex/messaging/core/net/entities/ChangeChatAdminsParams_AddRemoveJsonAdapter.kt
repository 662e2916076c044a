/*
 * Reads and writes the add/remove pair of user-id arrays as a JSON object with the keys "add" and
 * "remove". fromJson marks each key it sees in a bit mask. When both appeared it uses the
 * two-argument constructor; otherwise it uses a reflectively found, cached constructor that lets
 * Kotlin fill the missing ones with their null defaults. toJson writes both keys every time.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * {@code
 * adapter = new ChangeChatAdminsParams_AddRemoveJsonAdapter(moshi);
 * }
 */
internal class ChangeChatAdminsParams_AddRemoveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeChatAdminsParams.AddRemove>() {
  /**
   * selectName returns 0 for "add", 1 for "remove" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

  /**
   * A single adapter serves both fields because they share the String-array type; the "add" name
   * only labels it.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(kotlin.String::class.java), emptySet(), "add")

  @Volatile
  private var constructorRef: Constructor<ChangeChatAdminsParams.AddRemove>? = null

  public override fun fromJson(reader: JsonReader): ChangeChatAdminsParams.AddRemove {
    var add: Array<String>? = null
    var remove: Array<String>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and still clears the bit, so the value is passed on as
          // given rather than defaulted.
          add = nullableArrayOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          remove = nullableArrayOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"add":["a"]} leaves the mask at 0xfffffffd with bit 1 still set, so the else
    // branch runs and remove takes its default.
    if (mask == 0xfffffffc.toInt()) {
      return ChangeChatAdminsParams.AddRemove(
          add,
          remove
      )
    } else {
      val localConstructor: Constructor<ChangeChatAdminsParams.AddRemove>? = this.constructorRef
      val constructor: Constructor<ChangeChatAdminsParams.AddRemove> =
          localConstructor ?: ChangeChatAdminsParams.AddRemove::class.java.getDeclaredConstructor(Array<String>::class.java,
                  Array<String>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The bits still set in mask select which arguments the constructor replaces with defaults;
      // the trailing null fills the marker parameter.
      return constructor.newInstance(
          add,
          remove,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeChatAdminsParams.AddRemove?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add")
    nullableArrayOfStringAdapter.toJson(writer, value_.add)
    writer.name("remove")
    nullableArrayOfStringAdapter.toJson(writer, value_.remove)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 54 is only the builder's initial capacity.
   */
  public override fun toString(): String = buildString(54) {
       append("GeneratedJsonAdapter(").append("ChangeChatAdminsParams.AddRemove")
      .append(')') }
}
