/*
 * Groups the click and refresh handlers for the JaltaLio search content into one immutable value,
 * each defaulting to a no-op so callers set only what they need.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import androidx.compose.runtime.Immutable
import app.book.model.PopularSearchQuery
import app.book.model.Presentable
import app.section.SectionItems
import app.showcase.Showcase
import app.ui.error.RefreshAction

@Immutable
data class JaltaLioCallbacks(
    val onOpenContentClick: (Presentable) -> Unit = {},
    val onOpenShowcaseClick: (Showcase) -> Unit = {},
    val onAllSectionClick: (Showcase, SectionItems) -> Unit = { _, _ -> },
    val onPopularQueryClick: (PopularSearchQuery, position: Int) -> Unit = { _, _ -> },
    val errorScreenCallbacks: RefreshAction = RefreshAction.NoOpRefreshAction
)
