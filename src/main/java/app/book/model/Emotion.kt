/*
 * Describes an emotion as a serializable value. Its equality and hash cover all five fields, but
 * its text form shows only two of them.
 */
package app.book.model

import java.io.Serializable

class Emotion(
    val internalName: String,
    val unicode: String,
    val backgroundColor: String,
    val stucked: Boolean,
    val imageUrl: String,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Emotion) return false

        if (internalName != other.internalName) return false
        if (unicode != other.unicode) return false
        if (backgroundColor != other.backgroundColor) return false
        if (stucked != other.stucked) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the factor 31, so emotions that are equal under
     * equals also get the same hash.
     */
    override fun hashCode(): Int {
        var result = internalName.hashCode()
        result = 31 * result + unicode.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + stucked.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    /**
     * Leaves out unicode, colour and image URL, so two unequal emotions can print alike.
     */
    override fun toString(): String {
        return "Emotion(internalName='$internalName', isStucked=$stucked)"
    }
}
