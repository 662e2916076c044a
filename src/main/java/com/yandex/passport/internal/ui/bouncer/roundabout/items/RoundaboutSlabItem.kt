package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.ModernAccount

/**
 * A row of the roundabout's account list; the list shows each kind with its own slab (see
 * RoundaboutSlabs). The account rows' kinds join this type with the slabs that show them.
 */
internal sealed interface RoundaboutSlabItem {

    /** The "add account" row; [isAnotherAccount] when account rows come before it. */
    data class AddNewSlabItem(val isAnotherAccount: Boolean) : RoundaboutSlabItem

    /** The "create profile" row, for the [masters] a new profile may be made under. */
    data class ProfileSlabItem(val masters: List<ModernAccount>) : RoundaboutSlabItem
}
