/*
 * Turns a value-producing lambda into a ViewModelProvider.Factory that wraps each produced value
 * in a ValueViewModel.
 */
package com.yandex.plus.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory<T : Any>(
    private val factory: () -> T
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T2 : ViewModel> create(modelClass: Class<T2>): T2 {
        // modelClass is ignored, so the result is a ValueViewModel whatever class is requested.
        return ValueViewModel(factory()) as T2
    }

}
