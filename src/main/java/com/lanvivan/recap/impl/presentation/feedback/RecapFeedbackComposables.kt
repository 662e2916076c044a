/*
 * Exposes the close and back icons as composable lambda values, each delegating to its object's
 * render call.
 */
package com.lanvivan.recap.impl.presentation.feedback

import androidx.compose.runtime.Composable

object RecapFeedbackComposables {

    val closeIcon: @Composable () -> Unit = { CloseIconLambda.render() }

    val backIcon: @Composable () -> Unit = { BackIconLambda.render() }

    private val screenContent: @Composable () -> Unit = {
        FeedbackScreenLambda.render()
    }
}
