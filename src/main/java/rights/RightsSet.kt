package rights

import app.bits.OrdinalProperty

/**
 * A set of rights held as a bit mask: a right is in the set when the bit at its ordinal is set.
 */
class RightsSet(val mask: Int) {

    fun has(right: OrdinalProperty): Boolean = mask and (1 shl right.ordinalValue) != 0

    companion object {
        fun fromMask(mask: Int): RightsSet = RightsSet(mask)
    }
}
