/*
 * Draws the same superellipse avatar placeholder sized to selectedSize, but through a
 * BackgroundShapeValue's render call instead.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.BackgroundShapeValue
import com.yx360.design.compose.atoms.DsSkeleton.Figure

private class SkeletonAvatarItemAlt(
    private val selectedSize: Dp
) {

    @Composable
    operator fun invoke(
        block: BackgroundShapeValue
    ) {
        // The single selectedSize sets both width and height, so the figure is square.
        block.render(
            Figure.Superellipse,
            Modifier.size(selectedSize)
        )
    }
}
