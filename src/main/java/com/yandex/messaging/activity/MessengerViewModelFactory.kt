/*
 * Creates view models from an injected map of class-to-provider entries. It first looks up the
 * exact class, then takes the first registered key assignable to the requested type, with the
 * map's iteration order deciding between several matches.
 */
package com.yandex.messaging.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

internal class MessengerViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val creator = creators[modelClass] ?: creators.entries
            .firstOrNull { modelClass.isAssignableFrom(it.key) }
            ?.value

        // Provider failures are rethrown wrapped with the model class name, and an unmatched class
        // fails with IllegalStateException.
        return if (creator != null) {
            try {
                creator.get() as T
            } catch (e: Exception) {
                throw RuntimeException(
                    "Failed to create an instance of ViewModel: ${modelClass.name}. Error: ${e.message}",
                    e
                )
            }
        } else {
            throw IllegalStateException("Unknown model class: $modelClass")
        }
    }
}
