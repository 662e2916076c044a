/*
 * Supplies CreationExtras for view-model creation: the given provider's result when a provider
 * exists, otherwise the activity's default extras.
 */
package com.lanvivan.feature.reader2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val provider: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = provider?.invoke() ?: activity.defaultViewModelCreationExtras
}
