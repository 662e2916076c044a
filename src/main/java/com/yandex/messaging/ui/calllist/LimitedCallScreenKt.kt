/*
 * Renders a reduced call screen with only a meeting indicator and the main call buttons, both
 * driven by CallListViewModel. The screen state is collected from the view model, and button
 * clicks go back to it as CallListUiAction values.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yandex.messaging.ui.main.MeetingIndicationContent
import com.yandex.messaging.ui.main.call.VeltevanMainButtonsContent
import app.colors.DsTheme2

@Composable
internal fun LimitedCallScreen(modifier: Modifier, viewModel: CallListViewModel) {
  // A bound reference, so each button lambda calls onAction on this same view model.
  val onAction = viewModel::onAction
  // Collects uiState only while the lifecycle is at least STARTED and recomposes on each new
  // value.
  val state by viewModel.uiState.collectAsStateWithLifecycle()
  Box(
    modifier = modifier
      .fillMaxSize()
      .background(DsTheme2.colors.background)
  ) {
    // Pinned to the top and padded by the status bar insets so it stays below the status bar.
    MeetingIndicationContent(
      Modifier
        .align(Alignment.TopCenter)
        .fillMaxWidth()
        .wrapContentHeight()
        .windowInsetsPadding(WindowInsets.statusBars)
    )
    val scheduleEnabled = state.scheduleButtonEnabled
    VeltevanMainButtonsContent(
      Modifier
        .wrapContentSize()
        .align(Alignment.Center)
        .padding(horizontal = DsTheme2.spacing.size12),
      scheduleEnabled,
      { onAction(CallListUiAction.NewCall) },
      { onAction(CallListUiAction.ScheduleCall) },
      { onAction(CallListUiAction.TypenameObjectPayload) }
    )
  }
}
