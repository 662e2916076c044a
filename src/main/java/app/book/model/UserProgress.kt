/*
 * Pairs an optional progress state with a NextPart as a serializable value that is compared and
 * hashed on both fields.
 */
package app.book.model

import com.lanvivan.core.model.ProgressState

import java.io.Serializable

class UserProgress(
    val state: ProgressState?,
    val nextPart: NextPart,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProgress) return false

        if (state != other.state) return false
        if (nextPart != other.nextPart) return false

        return true
    }

    override fun hashCode(): Int {
        // A null state seeds the hash with 0, which leaves the result equal to the NextPart's
        // hash.
        var result = state?.hashCode() ?: 0
        result = 31 * result + nextPart.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProgress(state=$state, nextPart=$nextPart)"
    }
}
