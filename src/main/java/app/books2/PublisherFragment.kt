/*
 * Holds a publisher's name, uuid, works count and a CoverFragment-backed avatar.
 */
package app.books2

data class PublisherFragment(
    val avatar: Avatar,
    val name: String,
    val uuid: String,
    val worksCount: Int
) {
    data class Avatar(
        val __typename: String,
        val coverFragment: CoverFragment
    )
}
