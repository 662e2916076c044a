package com.lanvivan.showcase.presentation.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The root banner's scroll connection, saved with OffsetSaver and restored after recreation. Only
 * [limit] is an input: a new limit discards the saved state and builds a fresh connection, while a
 * new [initialOffset] alone is used only when nothing is restored.
 */
@Composable
internal fun rememberRootBannerScrollState(limit: Float, initialOffset: Float = 0f): OffsetScrollConnection =
    rememberSaveable(limit, saver = OffsetScrollConnection.Companion.OffsetSaver) {
        OffsetScrollConnection(limit, initialOffset)
    }
