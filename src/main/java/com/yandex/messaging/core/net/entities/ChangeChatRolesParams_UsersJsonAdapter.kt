/*
 * Reads and writes the users object with its two optional id arrays, both handled by one nullable
 * String-array adapter. fromJson records in a bit mask which keys appeared. When both keys
 * appeared it calls the constructor directly. Otherwise it calls a reflective defaults constructor
 * that fills the absent fields from their declared defaults. toJson always writes both names.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeChatRolesParams_UsersJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeChatRolesParams.Users>() {

  private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

  /**
   * Shared by add and remove, which have the same type Array<String>?.
   */
  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "add")

  /**
   * Caches the defaults constructor. Volatile lets other threads see it once set, though two
   * threads may each look it up before one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<ChangeChatRolesParams.Users>? = null

  override fun fromJson(reader: JsonReader): ChangeChatRolesParams.Users {
    var add: Array<String>? = null
    var remove: Array<String>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          add = nullableArrayOfStringAdapter.fromJson(reader)
          // An explicit JSON null still counts as present and clears the bit.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          remove = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, meaning both keys appeared. If only add appeared the
    // mask is -2, and the set bit 1 tells the defaults constructor to use remove's default.
    if (mask0 == -4) {
      return ChangeChatRolesParams.Users(
          add = add,
          remove = remove
      )
    }
    // Some properties were absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<ChangeChatRolesParams.Users> = this.constructorRef
        ?: ChangeChatRolesParams.Users::class.java.getDeclaredConstructor(
            Array<String>::class.java, Array<String>::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(add, remove, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ChangeChatRolesParams.Users?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add")
    nullableArrayOfStringAdapter.toJson(writer, value.add)
    writer.name("remove")
    nullableArrayOfStringAdapter.toJson(writer, value.remove)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ChangeChatRolesParams.Users").append(')')
  }
}
