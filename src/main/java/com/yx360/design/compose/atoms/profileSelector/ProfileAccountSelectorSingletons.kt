/*
 * Supplies a composable block that runs with a SkeletonFigureRenderer receiver, which is how the
 * unqualified Rectangle calls below resolve; every gap, inset and line height comes from the
 * aliased DsDimens tokens.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.DsSkeleton
import com.yx360.design.compose.atoms.SkeletonFigureRenderer
import app.colors.DsTheme2 as DsDimens

/**
 * Loading placeholder for the profile selector: two full-width skeleton
 * lines stacked in a column.
 */
internal val profileSelectorSkeleton: @Composable SkeletonFigureRenderer.() -> Unit = {
    Column(
        modifier = Modifier.padding(top = DsDimens.spacing.medium, bottom = DsDimens.spacing.large),
        verticalArrangement = Arrangement.spacedBy(DsDimens.spacing.small),
    ) {
        // Height is fixed first and the horizontal padding comes before fillMaxWidth in the chain,
        // so the fill takes only the width left inside the spacing.large inset.
        Rectangle(
            DsSkeleton.Figure.Rectangle,
            Modifier
                .height(DsDimens.sizes.line)
                .padding(horizontal = DsDimens.spacing.large)
                .fillMaxWidth(),
        )
        // Same figure as above, but inset by sizes.indent instead of spacing.large, so the two
        // lines can differ in width; the column's spacedBy(small) gap separates them.
        Rectangle(
            DsSkeleton.Figure.Rectangle,
            Modifier
                .height(DsDimens.sizes.line)
                .padding(horizontal = DsDimens.sizes.indent)
                .fillMaxWidth(),
        )
    }
}
