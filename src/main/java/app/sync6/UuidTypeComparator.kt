/*
 * Orders migrations by ascending operation type, so entries with the same operation run together.
 */
package app.sync6

import kotlin.comparisons.compareValues

class UuidTypeComparator : Comparator<Migration> {

    override fun compare(first: Migration, second: Migration): Int {
        return compareValues(first.operation.type, second.operation.type)
    }
}
