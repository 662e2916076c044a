/*
 * Reads the activity's defaultViewModelProviderFactory on each invoke, at call time and not when
 * the provider is constructed.
 */
package com.lanvivan.app.audio2.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
