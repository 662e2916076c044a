/*
 * Sealed generic holder of a list of contributors under a single role, with equality and hashing
 * based on both fields.
 */
package com.lanvivan.core.model

sealed class AuthorWorks<T>(
    val authors: List<T>,
    val role: Role
) {
    enum class Role {
        AUTHOR, TRANSLATOR, NARRATOR, ILLUSTRATOR, PUBLISHER
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check keeps two different subclasses with
        // equal fields unequal.
        if (javaClass != other?.javaClass) return false

        other as AuthorWorks<*>

        if (authors != other.authors) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authors.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }
}
