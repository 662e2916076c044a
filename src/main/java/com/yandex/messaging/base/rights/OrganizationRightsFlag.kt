package com.yandex.messaging.base.rights

import app.bits.OrdinalProperty
import rights.RightsSet
import kotlin.reflect.KProperty

/**
 * One right a user has in an organization. The ordinal is the right's bit in the organization's
 * rights mask; [flagName] is its name on the wire, in snake case as ChatRightsFlag's.
 */
enum class OrganizationRightsFlag(val flagName: String) : OrdinalProperty {
    CanCreateChat("can_create_chat"),
    CanHaveSavedMessages("can_have_saved_messages");

    override fun getOrdinalValue(): Int = ordinal

    /** Whether this right's bit is set in the [RightsSet] the property is read from. */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        thisRef is RightsSet && thisRef.has(this)
}
