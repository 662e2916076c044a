/*
 * Holds a color as a Long and returns it unchanged from a composable call.
 */
package com.lanvivan.meldedor.ui

import androidx.compose.runtime.Composable

internal class MeldedorScreenColor(private val color: Long) {

    @Composable
    fun resolveColor(): Long {
        return color
    }
}
