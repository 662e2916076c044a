package com.yandex.messaging.base.rights

import app.bits.MemberRights
import app.bits.OrdinalProperty
import app.bits.isBitSet
import kotlin.reflect.KProperty

enum class MemberRightsFlag(val flagName: String) : OrdinalProperty {
    CanPromoteAdmin("can_promote_admin");

    /**
     * The ordinal doubles as the bit index, so reordering or inserting entries shifts which rights
     * bit each flag reads.
     */
    override fun getOrdinalValue(): Int = ordinal

    // The flag is set when the bit at this entry's ordinal is set in the rights value.
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return (thisRef as MemberRights).rawFlags().isBitSet(ordinal)
    }
}
