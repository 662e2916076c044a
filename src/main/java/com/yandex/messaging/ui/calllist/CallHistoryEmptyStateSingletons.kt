/*
 * Holds two composable lambdas for the call history empty state: one draws the illustration, and
 * the other shows the whole empty state filling its space.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.yandex.messaging.R
import preview.MessengerCasesScope
import app.colors.DsTheme2

/** Composable lambdas of the call history empty state. */
internal object CallHistoryEmptyStateSingletons {
  /**
   * Picks the dark or light illustration drawable from the current theme flag; the image is
   * decorative, so it has no content description.
   */
  val lambda_1: @Composable () -> Unit = {
    val isDark = DsTheme2.isDarkTheme
    val imageRes =
      if (isDark) R.drawable.msg_img_empty_calls_history_dark
      else R.drawable.msg_img_empty_calls_history

    Image(
      imageVector = ImageVector.vectorResource(id = imageRes),
      contentDescription = null,
    )
  }

  val lambda_2: @Composable (MessengerCasesScope.() -> Unit) = {
    CallHistoryEmptyState(modifier = Modifier.fillMaxSize())
  }
}
