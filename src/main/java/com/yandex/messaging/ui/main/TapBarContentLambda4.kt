/*
 * Composable that fills its slot with an empty 44 dp square, passed to the scaffold as lambda4.
 */
package com.yandex.messaging.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TapBarContentLambda4 {
    @Composable
    fun render() {
        Spacer(Modifier.size(44.dp))
    }
}
