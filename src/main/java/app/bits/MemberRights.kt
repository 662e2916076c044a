package app.bits

/**
 * A chat member's rights mask: bit n set when the member has the right of MemberRightsFlag ordinal
 * n. Written from its callers (MemberRightsProvider, MemberRightsFlag, the user list), with only
 * what they call.
 */
class MemberRights private constructor(private val flags: Int) {

    /** Whether the member may be made an admin (the can_promote_admin right). */
    val isAdmin: Boolean by com.yandex.messaging.base.rights.MemberRightsFlag.CanPromoteAdmin

    fun rawFlags(): Int = flags

    /** These rights with the bits of [flags] set. */
    fun withFlags(flags: Array<out OrdinalProperty>): MemberRights =
        MemberRights(flags.fold(this.flags) { m, right -> BitUtilsKt.setBit(m, right.ordinalValue) })

    companion object {
        @JvmStatic
        fun fromOrdinal(ordinal: Int): MemberRights = MemberRights(ordinal)

        /** No rights set. */
        @JvmStatic
        fun defaultOrdinal(): Int = 0
    }
}

fun Int.isBitSet(bit: Int): Boolean = BitUtilsKt.isBitSet(this, bit)
