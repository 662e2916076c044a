/*
 * A mutable running total that starts at initialCount and moves by each add call; equality and
 * hashing use only the current count.
 */
package counter

class DeltaCounter(initialCount: Int = 0) {

    var count: Int

    init {
        count = initialCount
    }

    fun add(value: Int) {
        count += value
    }

    override fun equals(other: Any?) = other is DeltaCounter && count == other.count

    /**
     * The hash follows count, so changing a counter stored in a hash-based collection makes it
     * unfindable there.
     */
    override fun hashCode(): Int {
        return count.hashCode()
    }

    override fun toString(): String {
        return "DeltaCounter(count=$count)"
    }
}
