/*
 * Converts a person object between GraphQL JSON and PersonFragment. fromJson reads the five listed
 * fields in whatever order they arrive, then builds the fragment. toJson writes them back in a
 * fixed order. Neither method opens or closes the surrounding JSON object, so the caller has to do
 * that, for example through an obj() wrapper. The nested avatar goes through AvatarAdapter inside
 * a buffered object, which lets that adapter rewind.
 */
package app.books2

import com.lanvivan.graphql.schema.type.Role
import app.graphql.adapter.RoleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AuthorAdapter : Adapter<PersonFragment> {
  /**
   * The position of each name here is the number that selectName returns, and the when branches
   * below depend on it: "avatar" is 0 and "roles" is 4.
   */
  private val RESPONSE_NAMES = listOf("avatar", "name", "uuid", "worksCount", "roles")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonFragment {
    var avatar: PersonFragment.Avatar2? = null
    var name: String? = null
    var uuid: String? = null
    var worksCount: Int? = null
    var roles: List<Role>? = null

    while (true) {
      // Any result outside 0..4 ends the loop, and only the listed names are stored.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the avatar object so that AvatarAdapter can call rewind and read the
        // same object a second time.
        0 -> avatar = AvatarAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> worksCount = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> roles = RoleAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All five fields are required, so a response without any one of them fails here with a
    // NullPointerException from `!!`.
    return PersonFragment(
        avatar = avatar!!,
        name = name!!,
        uuid = uuid!!,
        worksCount = worksCount!!,
        roles = roles!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonFragment,
  ) {
    writer.name("avatar")
    AvatarAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("worksCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.worksCount)
    writer.name("roles")
    // Elements are written through a nullable adapter, and the list itself is written as non-null.
    RoleAdapter.nullable().list().toJson(writer, customScalarAdapters, value.roles)
  }
}
