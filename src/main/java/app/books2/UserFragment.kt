/*
 * Immutable user data whose avatar wraps a CoverFragment beside its __typename.
 */
package app.books2

data class UserFragment(
  val avatar: Avatar,
  val name: String,
  val uuid: String,
  val followersCount: Int,
  val login: String
) {
  data class Avatar(
    val __typename: String,
    val coverFragment: CoverFragment
  )
}
