/*
 * Maps UserFragment to and from a JSON object with five required fields; the avatar is a nested
 * object handled by SimpleItemAdapter. fromJson accepts the fields in any order and stops at the
 * first selectName result outside the list. toJson always writes them in the order of
 * RESPONSE_NAMES.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserProfileAdapter : Adapter<UserFragment> {
  private val RESPONSE_NAMES = listOf("avatar", "name", "uuid", "followersCount", "login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment {
    var avatar: UserFragment.Avatar? = null
    var name: String? = null
    var uuid: String? = null
    var followersCount: Int? = null
    var login: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the avatar object first, so SimpleItemAdapter can rewind inside it if
        // it needs to.
        0 -> avatar = SimpleItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> followersCount = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the five fields is missing, its !! throws a NullPointerException. For example, an
    // object lacking login fails even when the other four are present.
    return UserFragment(
      avatar = avatar!!,
      name = name!!,
      uuid = uuid!!,
      followersCount = followersCount!!,
      login = login!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserFragment) {
    writer.name("avatar")
    SimpleItemAdapter.obj(true).toJson(writer, customScalarAdapters, `value`.avatar)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.uuid)
    writer.name("followersCount")
    IntAdapter.toJson(writer, customScalarAdapters, `value`.followersCount)
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.login)
  }
}
