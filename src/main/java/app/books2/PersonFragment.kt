/*
 * Holds a short person record: avatar, name, uuid, works count and a role list that may contain
 * null entries.
 */
package app.books2

import com.lanvivan.graphql.schema.type.Role

data class PersonFragment(
    val avatar: Avatar2,
    val name: String,
    val uuid: String,
    val worksCount: Int,
    val roles: List<Role?>
) {
    data class Avatar2(
        val __typename: String,
        val coverFragment: CoverFragment
    ) {
        override fun toString(): String = "Avatar(__typename=${__typename}, coverFragment=${coverFragment})"
    }
}
