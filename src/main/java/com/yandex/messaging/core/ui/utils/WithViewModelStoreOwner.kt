/*
 * Scopes view models to part of a composition by providing an owner through
 * LocalViewModelStoreOwner to content.
 */
package com.yandex.messaging.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun WithViewModelStoreOwner(
    owner: ViewModelStoreOwner = rememberViewModelStoreOwner(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content)
}

@Composable
fun rememberViewModelStoreOwner(): ViewModelStoreOwner {
    val owner = remember { ViewModelStoreHolder() }
    // The Unit key means the store is cleared only when this call leaves composition. An owner
    // passed in by a caller is never cleared here.
    DisposableEffect(Unit) {
        onDispose {
            owner.viewModelStore.clear()
        }
    }
    return owner
}
