/*
 * Draws a loading placeholder for a snippet row with a tall rectangular cover: a 72 by 107dp shape
 * and then a column of three text bars. The public RowScope lambda runs inside the caller's row
 * and forwards its receiver to a private object that emits the shimmer shapes. A private lambda
 * draws the named skeleton on the theme background.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RectCoversSnippetSkeletonSingletons {
  /**
   * Holding the lambda in an object val gives every caller the same instance; `this` is the
   * caller's RowScope.
   */
  val rectCoversLambda: @Composable RowScope.() -> Unit = {
    RectCoversSnippetSkeletonContent.renderContent(this)
  }

  private val rectCoversPreviewLambda: @Composable () -> Unit = {
    RectCoversSnippetPreview.renderPreview()
  }
  private object RectCoversSnippetPreview {
    /**
     * Fills the width and paints Theme.colors.background behind the skeleton, pinned top-start.
     */
    @Composable
    fun renderPreview() =
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(Theme.colors.background),
        contentAlignment = Alignment.TopStart
      ) {
        RectCoversSnippetSkeleton()
      }
    }

  private object RectCoversSnippetSkeletonContent {
    @Composable
    fun renderContent(
      scope: RowScope,
    ) {
      // No shape is passed, so ShimmerRect's own default shape applies to the cover.
      ShimmerRect(
        modifier = Modifier.size(
          width = 72.dp,
          height = 107.dp
        ),
      )
      // The 12dp start padding separates the bars from the cover and takes 12dp off the width the
      // bars measure against.
      Column(
        modifier = Modifier
          .padding(
            start = 12.dp
          ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // Widths are fractions of the column's available width: with 300dp available, the bars are
        // 147dp, 201dp and 87dp. Three 16dp bars plus two 4dp gaps give 56dp, well under the 107dp
        // cover.
        ShimmerRect(
          modifier = Modifier
            .height(16.dp)
            .fillMaxWidth(fraction = 0.49f),
        )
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
