package com.lanvivan.core.presentation.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A view model of the screen's store, made by [create] the first time it is read (so a factory
 * that reads the arguments runs only once they are set) and kept across configuration changes.
 */
@PublishedApi
internal class FactoryFor<VM : ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create() as T
}

inline fun <reified VM : ViewModel> ComponentActivity.factoryViewModels(noinline create: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { FactoryFor(create) }, { defaultViewModelCreationExtras })

inline fun <reified VM : ViewModel> Fragment.factoryViewModels(noinline create: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { FactoryFor(create) }, { defaultViewModelCreationExtras })
