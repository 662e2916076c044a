package com.lanvivan.core.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.lanvivan.core.ui.utils.TimeFormatter

// The core formatters, as the compose screens call them.

/** A count as the lists show it: `12345` is `12.3K`. */
fun formatCount(count: Int): String = TimeFormatter.formatCount(count)

/**
 * A reading time in minutes as hours and minutes ("1 hour 20 minutes"); there is one wording
 * only, so [short] asks for the same text.
 */
@Composable
fun formatDuration(minutes: Int, short: Boolean = false): String =
    TimeFormatter.formatDurationMinutes(LocalContext.current.resources, minutes * 60L)
