/*
 * Does the same for fragments: the lambda's value is wrapped in a ValueViewModel stored in the
 * fragment's own ViewModelStore. The store, creation extras and factory are all resolved lazily on
 * first read, so the property can be declared as a field before the fragment is attached.
 */
package com.yandex.plus.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewModelProperty<T : Any>(
    fragment: Fragment,
    private val viewModelFactory: () -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Not synchronized, so reads are expected on a single thread such as the main thread.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        fragment as ViewModelStoreOwner
    }

    /**
     * Extras come from the owner's default factory when it provides one, otherwise
     * CreationExtras.Empty is passed so creation never gets null extras.
     */
    private val viewModel = fragment.createViewModelLazy(
        ValueViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    ) { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory(viewModelFactory)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The cast is unchecked; a mismatched T surfaces only where the value is used.
        @Suppress("UNCHECKED_CAST")
        return viewModel.value.value as T
    }

}
