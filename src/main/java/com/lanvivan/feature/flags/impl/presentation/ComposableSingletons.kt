/*
 * Fixed-text button content, held as lambda instances that are created once and shared through one
 * object.
 */
package com.lanvivan.feature.flags.impl.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    /**
     * The RowScope receiver matches the content slot type of Material buttons.
     */
    val restartButtonLambda: @Composable RowScope.() -> Unit = { Text(text = "Перезаписать") }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = { Text(text = "Отмена") }
}
