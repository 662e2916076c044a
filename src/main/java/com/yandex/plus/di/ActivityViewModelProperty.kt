/*
 * Exposes a lambda-built value as a read-only activity property by wrapping it in a ValueViewModel
 * held in the activity's ViewModelStore, so later reads reuse the stored instance instead of
 * calling the lambda again.
 */
package com.yandex.plus.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ActivityViewModelProperty<T : Any>(
    activity: ComponentActivity,
    private val viewModelFactory: () -> T
) : ReadOnlyProperty<ComponentActivity, T> {

    /**
     * Nothing here is evaluated until the first read, so the delegate can be created before the
     * activity is ready.
     */
    private val viewModel =
        ViewModelLazy(
            ValueViewModel::class,
            { activity.viewModelStore },
            { createViewModelFactory() },
            { activity.defaultViewModelCreationExtras }
        )

    private fun createViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory(viewModelFactory)

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        // The cast to the erased T checks nothing, so a wrong type fails only where the result is
        // used.
        @Suppress("UNCHECKED_CAST")
        return viewModel.value.value as T
    }

}
