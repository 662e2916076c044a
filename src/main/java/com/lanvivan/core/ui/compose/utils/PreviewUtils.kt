package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Reads the inspection-mode composition local, which is true only when the composable is rendered
 * by tooling such as a preview.
 */
val isComposePreview: Boolean
    @Composable get() = LocalInspectionMode.current

@Composable
@JvmName("isComposePreviewMode")
fun isComposePreview(): Boolean = LocalInspectionMode.current

/**
 * Returns value only while rendering in inspection mode, such as a preview, and null otherwise;
 * callers must handle null at runtime.
 */
@Composable
fun <T> takeIfPreview(value: T): T? = if (isComposePreview) value else null

/**
 * The placeholder an image shows in a preview, where nothing is loaded: the given painter, a grey
 * fill by default. Null at run time, so the image request's own placeholder applies.
 */
@Composable
fun previewPlaceholder(painter: Painter = ColorPainter(Color.LightGray)): Painter? = takeIfPreview(painter)
