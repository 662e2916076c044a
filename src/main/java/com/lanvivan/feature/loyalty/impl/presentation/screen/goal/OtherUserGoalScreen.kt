/*
 * Shows another user's goal screen inside a scaffold whose top bar carries that user's name and a
 * back action. The no-argument entry gets a GoalViewModel and passes its data to the stateless
 * overload. That overload holds a flag that GoalScreen updates through its header-visibility
 * callback, and the flag picks the top bar's background.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanvivan.core.ui.compose.utils.addScreenPadding
import com.lanvivan.feature.loyalty.impl.presentation.screen.LoyaltyHeader
import app.theme.Theme

@Composable
fun OtherUserGoalScreen() {
    val viewModel: GoalViewModel = viewModel()
    // A null otherUserName is passed on as empty header text.
    OtherUserGoalScreen(
        userName = viewModel.otherUserName ?: "",
        onBackClick = viewModel::closeScreen
    )
}

@Composable
fun OtherUserGoalScreen(
    userName: String,
    onBackClick: () -> Unit = {},
) {
    // The header background stays transparent while the goal header is visible
    var header by remember { mutableStateOf(true) }
    // Once GoalScreen reports false, the bar switches to the theme background. The flag starts as
    // true, so the first frame has a transparent bar.
    val background = if (header) Color.Transparent else Theme.colors.background
    Scaffold(
        topBar = {
            LoyaltyHeader(
                onBackClick = onBackClick,
                isDark = false,
                text = userName,
                modifier = Modifier
                    .background(background)
                    .windowInsetsPadding(WindowInsets.statusBars.addScreenPadding())
            )
        },
        content = { padding ->
            GoalScreen(
                topPadding = padding.calculateTopPadding(),
                onHeaderVisibilityChanged = { header = it }
            )
        }
    )
}
