package app.compose.util

/**
 * A reference to an [Int]. This class can be used to have a mutable integer captured in
 * a non-mutable reference.
 */
class IntRef(var element: Int = 0) {
    /**
     * The identity hash is shown in hex, so refs holding the same element can be told apart.
     */
    override fun toString() = "IntRef(element = $element)@${hashCode().toString(16)}"
}
