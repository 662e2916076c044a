/*
 * Draws a full-width strip in the theme background colour, with height buttonHeight, but only when
 * the loaded state's roundButtonMode is anything other than NONE.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.RoundButtonMode
import app.theme.Theme

internal class FinishedBooksDivider(private val loaded: GoalScreenState.Loaded) {
    @Composable
    fun renderFinishedBooksDivider() {
        // With NONE this composable emits no layout node, so the strip takes no vertical space at
        // all.
        if (loaded.roundButtonMode != RoundButtonMode.NONE) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(buttonHeight)
                    .background(Theme.colors.background),
            )
        }
    }
}
