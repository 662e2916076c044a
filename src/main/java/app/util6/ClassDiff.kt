package app.util6

import kotlin.reflect.KMutableProperty1

/**
 * Diff between two classes.
 */
class ClassDiff private constructor(
    private val changedProperties: List<KMutableProperty1<Any, Any?>>,
    private val first: Any,
    private val second: Any,
    private val className: String
) {

    /**
     * True, if no diff has been detected.
     */
    fun hasNoChanges(): Boolean = changedProperties.isEmpty()

    /**
     * Only changed properties are listed, as "Name-Diff(a=[1, 2], b=[x, y])"; with no changes the
     * result is "Name-Diff()".
     */
    override fun toString(): String {
        return changedProperties.joinToString(", ", "$className-Diff(", ")", transform = this::formatProperty)
    }

    /**
     * Format a diff.
     */
    private fun formatProperty(prop: KMutableProperty1<Any, Any?>): CharSequence {
        val firstValue = prop.get(first)
        val secondValue = prop.get(second)

        return "${prop.name}=[$firstValue, $secondValue]"
    }

    companion object {
        /**
         * Set all changed properties of [this] to the ones of [diff].
         */
        fun Any.applyDiff(diff: ClassDiff) {
            // Values are read from the second object given to diff, so applying a diff to the
            // first object makes it match the second on those properties.
            diff.changedProperties.forEach { prop -> prop.set(receiver = this, value = prop.get(diff.second)) }
        }

        /**
         * Calculates a diff between [one], and [other].
         */
        fun diff(
            one: Any,
            other: Any,
            className: String,
            vararg props: KMutableProperty1<Any, Any?>
        ): ClassDiff {
            val changedProps = ArrayList<KMutableProperty1<Any, Any?>>()
            for (prop in props) {
                val val1 = prop.get(one)
                val val2 = prop.get(other)

                // The comparison uses equals, so properties holding arrays count as changed unless
                // both sides are the same instance.
                if (val1 != val2) {
                    changedProps += prop
                }
            }

            // Both objects are kept by reference, so later changes to them show up in toString and
            // applyDiff.
            return ClassDiff(changedProps, one, other, className)
        }
    }
}
