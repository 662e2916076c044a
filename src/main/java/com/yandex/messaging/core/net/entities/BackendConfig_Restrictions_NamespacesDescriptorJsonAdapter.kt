/*
 * Reads and writes NamespacesDescriptor as a JSON object with the keys channelsNS and groupsNS,
 * each a list of integers or null. fromJson records in a bit mask which keys appeared. If both
 * appeared it calls the regular constructor; otherwise it uses a lazily cached reflective
 * constructor that fills in defaults. toJson always writes both keys.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("LocalVariableName")
public class BackendConfig_Restrictions_NamespacesDescriptorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendConfig.Restrictions.NamespacesDescriptor>() {
  public override fun toString(): String =
      buildString(69) {
        append("GeneratedJsonAdapter(")
        append("BackendConfig.Restrictions.NamespacesDescriptor")
        append(')')
      }

  /**
   * Index 0 is channelsNS and 1 is groupsNS, and the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelsNS", "groupsNS")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter<List<Int>?>(
          Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(),
          "channelNamespaces"
      )

  /**
   * This is set on the first fromJson call that misses a key. Concurrent first calls may each look
   * the constructor up, and whichever result is stored serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<BackendConfig.Restrictions.NamespacesDescriptor>? = null

  @SuppressWarnings("NewApi")
  public override fun fromJson(reader: JsonReader): BackendConfig.Restrictions.NamespacesDescriptor {
    var channelNamespaces: List<Int>? = null
    var groupsNamespaces: List<Int>? = null
    // Starts with every bit set. Bit 0 is cleared once channelsNS is read and bit 1 once groupsNS
    // is read, so bits still set mark absent keys. A repeated key overwrites the earlier value.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // channelsNS -> channelNamespaces
        0 -> {
          // A JSON null is accepted here and stored as null, yet it still counts as present for
          // the mask.
          channelNamespaces = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // groupsNS -> groupsNamespaces
        1 -> {
          groupsNamespaces = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()

    // Seeing both keys clears bits 0 and 1 of -1, giving 0xfffffffc. With only channelsNS the mask
    // is 0xfffffffe, so the reflective path runs and bit 1 makes groupsNamespaces take its
    // default.
    val _result = if (mask0 == 0xfffffffc.toInt()) {
      BackendConfig.Restrictions.NamespacesDescriptor(
        channelNamespaces = channelNamespaces,
        groupsNamespaces = groupsNamespaces
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            BackendConfig.Restrictions.NamespacesDescriptor::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .apply { constructorRef = this }
      }
      // The trailing null fills the marker parameter of the Kotlin default-arguments constructor.
      localConstructor.newInstance(
        channelNamespaces,
        groupsNamespaces,
        mask0,
        null
      )
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, `value`: BackendConfig.Restrictions.NamespacesDescriptor?) {
    if (value == null) {
      NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.").let {
          throw it }
    }
    writer.beginObject()
    writer.name("channelsNS")
    nullableListOfIntAdapter.toJson(writer, value.channelNamespaces)
    writer.name("groupsNS")
    nullableListOfIntAdapter.toJson(writer, value.groupsNamespaces)
    writer.endObject()
  }
}
