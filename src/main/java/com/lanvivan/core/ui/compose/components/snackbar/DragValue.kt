/*
 * Three anchor positions for the horizontal swipe of the snackbar.
 */
package com.lanvivan.core.ui.compose.components.snackbar

internal enum class DragValue { Start, Center, End }
