/*
 * Draws one avatar placeholder for the skeleton state: a superellipse sized to selectedSize,
 * rendered through the SkeletonFigureRenderer passed to invoke.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.SkeletonFigureRenderer
import com.yx360.design.compose.atoms.DsSkeleton.Figure

private class SkeletonAvatarItem(
    private val selectedSize: Dp
) {

    @Composable
    operator fun invoke(
        shapeValue: SkeletonFigureRenderer
    ) {
        // Modifier.size with one Dp sets both width and height, so the figure is square.
        shapeValue.Rectangle(
            Figure.Superellipse,
            Modifier.size(selectedSize)
        )
    }
}
