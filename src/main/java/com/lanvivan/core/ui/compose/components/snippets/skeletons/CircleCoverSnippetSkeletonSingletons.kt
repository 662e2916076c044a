/*
 * Draws a loading placeholder for a snippet row with a round cover: a 72dp circle and then a
 * column of two text bars. The public RowScope lambda runs inside the caller's row and forwards
 * its receiver to a private object that emits the shimmer shapes. A private lambda draws the named
 * skeleton on the theme background.
 */
package com.lanvivan.core.ui.compose.components.snippets.skeletons

import app.shimmer.ShimmerRect
import app.theme.Theme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CircleCoverSnippetSkeletonSingletons {
  /**
   * Holding the lambda in an object val gives every caller the same instance; `this` is the
   * caller's RowScope.
   */
  val circleCoverLambda: @Composable RowScope.() -> Unit = {
    CircleCoverSnippetSkeletonContent.renderContent(this)
  }

  private val circleCoverPreviewLambda: @Composable () -> Unit = {
    CircleCoverSnippetPreview.renderPreview()
  }

  private object CircleCoverSnippetPreview {
    /**
     * Fills the width and paints Theme.colors.background behind the skeleton, with the skeleton
     * pinned to the top-start corner.
     */
    @Composable
    fun renderPreview() =
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(Theme.colors.background),
        contentAlignment = Alignment.TopStart
      ) {
        CircleCoverSnippetSkeleton()
      }
    }

  private object CircleCoverSnippetSkeletonContent {
    @Composable
    fun renderContent(
      scope: RowScope,
    ) {
      // CircleShape clips the 72dp square to a circle.
      ShimmerRect(
        modifier = Modifier.size(72.dp),
        shape = CircleShape,
      )
      // The 12dp start padding separates the bars from the circle and also takes 12dp off the
      // width the bars measure against.
      Column(
        modifier = Modifier
          .padding(
            start = 12.dp
          ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // Each width is a fraction of the column's available width: with 300dp left after padding,
        // this bar is 201dp and the next is 87dp. Two 16dp bars plus the 4dp gap make a 36dp
        // block, shorter than the circle.
        ShimmerRect(
          modifier = Modifier
            .height(16.dp)
            .fillMaxWidth(fraction = 0.67f),
        )
        ShimmerRect(
          modifier = Modifier
            .height(16.dp)
            .fillMaxWidth(fraction = 0.29f),
        )
      }
    }
    }
}
