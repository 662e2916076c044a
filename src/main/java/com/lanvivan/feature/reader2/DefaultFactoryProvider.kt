/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity at each call
 * rather than captured at construction.
 */
package com.lanvivan.feature.reader2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
