/*
 * Stacks storage segments as banners in one column inside a crossfade, which fades over 250 ms
 * when the list goes from empty to non-empty or back. Each entry's position in the list picks its
 * shape and bottom spacing, so only the last one gets rounded bottom corners and the edge inset.
 * Disk segments become usage banners whose click reports the segment id, while Custom segments
 * draw their own content.
 */
package com.yx360.profile.ui.views

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import accounts.StorageSegment
import app.colors.DsEasing
import app.colors.DsTheme2

@Composable
fun DsProfileBanners(
    bannersState: List<StorageSegment>,
    isVisible: Boolean,
    onBannerClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The target state only drives the transition; the list is drawn in both states.
    Crossfade(
        targetState = bannersState.isNotEmpty(),
        animationSpec = createBannerEnterSpec()
    ) { _ ->
        Column {
            // Each banner is tagged with its id for UI tests, and its index and the list size
            // decide its shape and bottom spacing.
            bannersState.forEachIndexed { index, banner ->
                DsProfileBannersContent(
                    modifier = modifier.testTag(banner.id),
                    banner = banner,
                    index = index,
                    size = bannersState.size,
                    isVisible = isVisible,
                    onBannerClicked = onBannerClicked
                )
            }
        }
    }
}

@Composable
private fun DsProfileBannersContent(
    modifier: Modifier,
    banner: StorageSegment,
    index: Int,
    size: Int,
    isVisible: Boolean,
    onBannerClicked: (String) -> Unit,
) {
    // The background comes before the padding below, so the padded content sits inside the
    // position-shaped background. Only Disk banners use this chain.
    val modifier = modifier
        .background(color = DsTheme2.color.background, shape = bannerShape(index, size))

    val top = DsTheme2.spacing.gap
    val bottom = bannerSpacing(index, size)

    val modifier2 = modifier
        .padding(
            start = DsTheme2.spacing.edge,
            top = top,
            end = DsTheme2.spacing.edge,
            bottom = bottom
        )

    when (banner) {
        is StorageSegment.Disk -> {
            // The click callback captures this segment's id, so the caller learns which banner was
            // pressed.
            DsProfileBannerDisk(
                modifier = modifier2,
                usedBytes = banner.usedBytes,
                totalBytes = banner.totalBytes,
                onBannerClick = { onBannerClicked(banner.id) },
                onFilledSpaceClick = banner.onFilledSpaceClick,
            )
        }

        is StorageSegment.Custom -> {
            // When a spacer is needed, the custom content gets gap spacing above, position-based
            // spacing below and no background. Otherwise it gets the position-shaped background
            // and no spacers.
            if (banner.isSpacerNeeded) {
                Spacer(
                    modifier = Modifier.height(DsTheme2.spacing.gap)
                )
            }

            Box(
                if (banner.isSpacerNeeded) {
                    Modifier
                } else {
                    Modifier.background(color = DsTheme2.color.background, shape = bannerShape(index, size))
                }
            ) {
                // The segment's content is called with this Box as its scope.
                banner.view(this)
            }

            if (banner.isSpacerNeeded) {
                Spacer(
                    modifier = Modifier.height(bannerSpacing(index, size))
                )
            }
        }
    }
}

private fun createBannerEnterSpec(): TweenSpec<Float> {
    return TweenSpec(
        durationMillis = 250,
        delay = 0,
        easing = DsEasing.emphasizedDecelerate
    )
}

/**
 * Only the last item rounds its bottom corners. For three banners, indexes 0 and 1 are rectangles
 * and index 2 is rounded, and a single banner is also rounded.
 */
private fun bannerShape(index: Int, size: Int): Shape = when {
    index == size - 1 -> RoundedCornerShape(
        bottomStart = DsTheme2.borders.radius,
        bottomEnd = DsTheme2.borders.radius
    )

    else -> RectangleShape
}

/**
 * Every banner but the last gets the gap as bottom spacing, and the last gets the edge inset. For
 * three banners that is gap, gap, edge, and a lone banner gets edge.
 */
private fun bannerSpacing(index: Int, size: Int): Dp {
    return if (size > 1 && index < size - 1) {
        DsTheme2.spacing.gap
    } else {
        DsTheme2.spacing.edge
    }
}
