/*
 * Supplies view-model CreationExtras through a three-step fallback: the producer, then the owner's
 * defaults, then Empty.
 */
package com.lanvivan.app.book2.fargment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class CreationExtrasGetter(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    /**
     * Example: a null producer and an owner that is not a HasDefaultViewModelProviderFactory give
     * CreationExtras.Empty. Reading owner.value initialises the lazy owner.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
