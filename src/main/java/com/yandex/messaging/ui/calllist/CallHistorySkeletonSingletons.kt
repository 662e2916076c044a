/*
 * Draws a loading placeholder for the call history as a column of ten rows, each made of a
 * circular avatar figure, a spacer and a text bar, all drawn in the skeleton renderer's scope.
 */
package com.yandex.messaging.ui.calllist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsSkeleton
import com.yx360.design.compose.atoms.SkeletonFigureRenderer
import app.colors.DsSize
import app.colors.DsTheme2

/** Composable lambdas of the call history skeleton. */
internal object CallHistorySkeletonSingletons {
  /**
   * Runs with a SkeletonFigureRenderer receiver, which supplies the Rectangle calls below.
   */
  val lambda_1: @Composable (SkeletonFigureRenderer.() -> Unit) = {
    Column {
      val itemCount = 10
      repeat(itemCount) { index ->
        // Item row
        Row(
          modifier = Modifier.padding(
            horizontal = DsTheme2.spacing.size12,
            vertical = DsTheme2.spacing.size8,
          ),
        ) {
          // Avatar placeholder
          val avatarSize = DsAvatar.Size.M24
          // The avatar is a square of the M24 avatar size clipped to a circle.
          Rectangle(
            DsSkeleton.Figure.Rectangle,
            Modifier
              .size(avatarSize.value, avatarSize.value)
              .clip(CircleShape)
          )

          Spacer(Modifier.width(DsTheme2.spacing.itemSpacing))

          // Text placeholder
          val width = when (index % 2) {
            // Alternates bar widths so the rows look uneven: indexes 0, 2 and 4 get 160dp, and
            // indexes 1, 3 and 5 get 180dp.
            0 -> 160.dp
            else -> 180.dp
          }
          // The text bar is DsSize.size12 high and is centred vertically against the avatar in its
          // row.
          Rectangle(
            DsSkeleton.Figure.Rectangle,
            Modifier
              .width(width)
              .height(DsSize.size12)
              .align(Alignment.CenterVertically)
          )
        }
      }
    }
  }
}
