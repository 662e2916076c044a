/*
 * Supplies a Koin scope for an activity as a read-only property delegate. The init block registers
 * a lifecycle observer, so the delegate must be built before the activity's onCreate runs. In
 * onCreate the observer fills the scope field, and getValue then returns it. Because the scope is
 * stored in the activity's ScopeHandlerViewModel, a recreated activity that gets the same view
 * model back also gets the same scope.
 */
package com.yandex.plus.core.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.Koin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class IsolatedActivityScopeDelegate(
    private val activity: ComponentActivity,
    private val findKoin: () -> Koin?,
) : ReadOnlyProperty<LifecycleOwner, Scope> {
    /**
     * Stays null until onCreate, and also stays null if findKoin returns null there.
     */
    private var scope: Scope? = null

    init {
        activity.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    val viewModel = ViewModelProvider(
                        store = activity.viewModelStore,
                        factory = activity.defaultViewModelProviderFactory,
                        defaultCreationExtras = activity.defaultViewModelCreationExtras,
                    )[ScopeHandlerViewModel::class.java]
                    // Reuses the scope kept in the activity's view model, or creates one and stores it there.
                    if (viewModel.scope == null) {
                        findKoin()?.let { koin ->
                            val scopeId = viewModel.getScopeId()
                            // Reuses a scope already registered under the view model's id before
                            // creating a new one named after the activity.
                            scope = koin.getScopeOrNull(scopeId) ?: koin.createScope(
                                scopeId, activity.getScopeName()
                            )
                            viewModel.scope = scope
                        }
                    } else {
                        scope = viewModel.scope
                    }
                }
            },
        )
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Scope {
        val current = scope
        // Throws IllegalStateException when read before onCreate or when no Koin instance was
        // found.
        check(current != null) {
            "Isolated activity scope must not be used before Activity.onCreate"
        }
        return current
    }
}
