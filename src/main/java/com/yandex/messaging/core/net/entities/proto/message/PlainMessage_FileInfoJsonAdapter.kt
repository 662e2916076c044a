/*
 * Converts PlainMessage.FileInfo to and from a JSON object keyed Id, Name, Size, Id2 and Source,
 * using Moshi adapters resolved once when the adapter is built. While reading, a bit mask records
 * which keys appeared. When all five are present, the primary constructor is called directly.
 * Otherwise a reflected default-argument constructor, cached in a volatile field, fills in the
 * absent properties from their Kotlin defaults. Writing emits the five keys in a fixed order.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlainMessage_FileInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlainMessage.FileInfo>() {
  /**
   * selectName returns the index of the matched key in this list, so this order must match the 0
   * to 4 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "Size", "Id2",
      "Source")

  /**
   * Shared by Id and Size; because it is a primitive long adapter, an explicit JSON null for
   * either key ends in unexpectedNull.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "source")

  @Volatile
  private var constructorRef: Constructor<PlainMessage.FileInfo>? = null

  public override fun fromJson(reader: JsonReader): PlainMessage.FileInfo {
    var id: Long = 0L
    var name: String? = null
    var size: Long = 0L
    var id2: String? = null
    var source: Int? = null
    // All 32 bits start set, and each known key clears its own bit: Id is bit 0, Name bit 1, Size
    // bit 2, Id2 bit 3 and Source bit 4.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "Size", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          id2 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          source = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when bits 0 to 4 are all cleared. For JSON with just Id and Size, the
    // mask is 0xfffffffa, so the reflective branch runs and the set bits 1, 3 and 4 make Name, Id2
    // and Source take their defaults.
    if (mask == 0xffffffe0.toInt()) {
      return PlainMessage.FileInfo(
        id = id,
        name = name,
        size = size,
        id2 = id2,
        source = source
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlainMessage.FileInfo> = constructorRef ?:
          PlainMessage.FileInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter of the synthetic
      // constructor.
      return localConstructor.newInstance(
        id,
        name,
        size,
        id2,
        source,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlainMessage.FileInfo?) {
    // A null value is rejected rather than written as JSON null; callers needing that wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    longAdapter.toJson(writer, value_.id)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Size")
    longAdapter.toJson(writer, value_.size)
    writer.name("Id2")
    nullableStringAdapter.toJson(writer, value_.id2)
    writer.name("Source")
    nullableIntAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlainMessage.FileInfo").append(')') }
}
