package com.yandex.plus.core.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.h_2
import androidx.lifecycle.y_2
import fb0.c_2
import ib0.a_2
import jb0.b_2
import org.koin.core.scope.Scope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class IsolatedActivityScopeDelegate(
    private val activity: ComponentActivity,
    private val findKoin: () -> a_2?,
) : ReadOnlyProperty<y_2, Scope> {
    private var scope: Scope? = null

    /**
     * The scope is resolved when the lifecycle callback runs, so it is unset until then.
     */
    init {
        activity.lifecycle.a(
            object : h_2 {
                override fun d(owner: y_2) {
                    val viewModel = ViewModelProvider(
                        store = activity.viewModelStore,
                        factory = activity.defaultViewModelProviderFactory,
                        defaultCreationExtras = activity.defaultViewModelCreationExtras,
                    )[c_2::class.java]
                    // Reuses the scope kept in the activity's view model, or creates one and stores it there.
                    if (viewModel.E0() == null) {
                        // If findKoin returns null, scope stays null and getValue will throw.
                        findKoin()?.let { koin ->
                            val scopeId = b_2.a(viewModel)
                            // An existing scope under this id is reused before a new one is
                            // created.
                            scope = koin.f(scopeId) ?: koin.c(
                                scopeId, b_2.b(activity)
                            )
                            viewModel.F0(scope)
                        }
                    } else {
                        scope = viewModel.E0()
                    }
                }
            },
        )
    }

    override fun getValue(thisRef: y_2, property: KProperty<*>): Scope {
        val current = scope
        // Reading before the callback has set the scope fails fast rather than returning null.
        check(current != null) {
            "Isolated activity scope must not be used before Activity.onCreate"
        }
        return current
    }
}
