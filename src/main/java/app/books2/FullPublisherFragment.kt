/*
 * Holds a publisher's about text, name, uuid and works count, plus an avatar that wraps a
 * CoverFragment under a __typename. Both classes compare every field. Their hashCode uses the same
 * fields in the same order, so instances that are equal also hash alike.
 */
package app.books2

class FullPublisherFragment(
    val about: String,
    val avatar: Avatar2,
    val name: String,
    val uuid: String,
    val worksCount: Int,
) {
    /**
     * Two avatars are equal when their typenames match and CoverFragment's equals accepts their
     * covers, meaning url, ratio and colour all match.
     */
    class Avatar2(
        val __typename: String,
        val coverFragment: CoverFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Avatar2) return false

            if (__typename != other.__typename) return false
            if (coverFragment != other.coverFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + coverFragment.hashCode()
            return result
        }

        override fun toString(): String {
            // The printed label is "Avatar", not the class name.
            return "Avatar(__typename=$__typename, coverFragment=$coverFragment)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullPublisherFragment) return false

        if (about != other.about) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (uuid != other.uuid) return false
        if (worksCount != other.worksCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = about.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + uuid.hashCode()
        // An Int hashes to its own value, so a works count of 12 adds exactly 12 at this step.
        result = 31 * result + worksCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "FullPublisherFragment(about=$about, avatar=$avatar, name=$name, uuid=$uuid, " +
            "worksCount=$worksCount)"
    }
}
