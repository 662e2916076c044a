/*
 * Sealed size spec with two forms: MatchParent, a single object, and WrapContent with an optional
 * Int constraint.
 */
package ui.method

sealed class IxbeTro(
    private val type: String,
) {
    object MatchParent : IxbeTro("match_parent")

    class WrapContent(
        private val constraint: Int? = null
    ) : IxbeTro("wrap_content") {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WrapContent) return false

            if (constraint != other.constraint) return false

            return true
        }

        override fun hashCode(): Int {
            // A null constraint hashes as 0; the type check keeps a WrapContent from ever
            // equalling MatchParent.
            return constraint.hashCode()
        }

        override fun toString(): String {
            return "WrapContent(constraint=$constraint)"
        }
    }
}
