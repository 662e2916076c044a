/*
 * Composable that emits nothing, wrapped as TapBarContainerContentSingletons.lambda3.
 */
package com.yandex.messaging.ui.main

import androidx.compose.runtime.Composable

internal object TapBarContentLambda3 {
    @Composable
    fun render() {
    }
}
