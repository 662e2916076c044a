/*
 * Bundles the callbacks a snippet list invokes for loading more, retrying, item clicks, item
 * impressions, per-item change observation and action clicks. Every callback defaults to a no-op
 * or an empty flow, so callers set only the ones they need.
 */
package com.lanvivan.core.ui.compose.components.snippets.list

import android.content.Context
import geometry.Bounds
import model.Identifiable
import app.download.ui.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class SnippetListCallbacks(
    val onLoadMore: () -> Unit = {},
    val onRetryLoadMore: () -> Unit = onLoadMore,
    val onItemClick: (Identifiable, position: Int, timestamp: Bounds) -> Unit = { _, _, _ -> },
    val onItemShown: (Identifiable, position: Int, timestamp: Bounds) -> Unit = { _, _, _ -> },
    val observeItemChanges: (Identifiable) -> Flow<*> = { emptyFlow<Any>() },
    val onItemActionClick: (
        context: Context,
        item: Identifiable,
        downloadState: DownloadState,
        position: Int,
        timestamp: Bounds
    ) -> Unit = { _, _, _, _, _ -> },
) {

    companion object Defaults {

        /**
         * Built once with all defaults; getDefault returns this same instance on every call.
         */
        private val DEFAULT: SnippetListCallbacks = SnippetListCallbacks()

        fun getDefault(): SnippetListCallbacks {
            return DEFAULT
        }

    }
}
