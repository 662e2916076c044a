/*
 * Registers the five slab kinds of the roundabout list with SlabListBase, each as a SlabFactory
 * that pairs a creator lambda with a filter. Every filter accepts one RoundaboutSlabItem subtype
 * through an is check, so null or any other value is rejected. Each creator asks its Provider for
 * an instance every time it runs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountDeleteItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemDelegate
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.CreateProfileSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutSlabItem
import com.evraro.slab.BindableSlab
import javax.inject.Inject
import javax.inject.Provider
import chunk.adapter.SlabFactory
import chunk.adapter.SlabListBase

/**
 * The casts to BindableSlab<*, Any?> are unchecked: at runtime only the BindableSlab type is
 * checked, not the item type argument.
 */
@Suppress("UNCHECKED_CAST")
internal class RoundaboutSlabs @Inject constructor(
    createProfileSlabProvider: Provider<CreateProfileSlab>,
    addNewSlabProvider: Provider<AddNewSlab>,
    phonishSlabProvider: Provider<AccountDeleteItem>,
    accountSlabProvider: Provider<AccountItemDelegate>,
    memberAccountSlabProvider: Provider<MemberAccountSlab>
) : SlabListBase(
    listOf(
        SlabFactory({ context -> createProfileSlabProvider.get() as BindableSlab<*, Any?> }, CreateProfileSlabFilter),
        SlabFactory({ context -> addNewSlabProvider.get() as BindableSlab<*, Any?> }, AddNewSlabFilter),
        SlabFactory({ context -> phonishSlabProvider.get() as BindableSlab<*, Any?> }, PhonishSlabFilter),
        SlabFactory({ context -> accountSlabProvider.get() as BindableSlab<*, Any?> }, AccountSlabFilter),
        SlabFactory({ context -> memberAccountSlabProvider.get() as BindableSlab<*, Any?> }, MemberAccountSlabFilter)
    )
) {
    // ProfileSlabItem values go to the CreateProfileSlab factory.
    object CreateProfileSlabFilter : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return value is RoundaboutSlabItem.ProfileSlabItem
        }
    }

    object AddNewSlabFilter : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return value is RoundaboutSlabItem.AddNewSlabItem
        }
    }

    // PhonishSlabItem values are matched here but built by the AccountDeleteItem provider listed
    // third.
    object PhonishSlabFilter : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return value is RoundaboutSlabItem.PhonishSlabItem
        }
    }

    // Because this is an is check, subclasses of AccountSlabItem would match as well.
    object AccountSlabFilter : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return value is RoundaboutSlabItem.AccountSlabItem
        }
    }

    object MemberAccountSlabFilter : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return value is RoundaboutSlabItem.MemberAccountSlabItem
        }
    }
}
