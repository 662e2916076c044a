/*
 * Adds one lazy-list item per tariff and renders them as a single stacked card: each row animates
 * in and out as expandedTariffs toggles, and its position picks its spacing and corner shape.
 * DsProfileTariffs passes index and totalCount to DsProfileTariff, which hands them to
 * tariffItemShape and uses them for its own padding, so only the first and last rows close the
 * card at top and bottom. Clicks go back up through onTariffClicked with that row's TariffModel.
 */
package com.yx360.profile.ui.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.yx360.profile.ui.models.TariffModel
import app.colors.DsEasing
import app.colors.DsTheme2 as DsTheme

internal fun LazyListScope.DsProfileTariffs(
    tariffsState: List<TariffModel>,
    expandedTariffs: Boolean,
    onTariffClicked: (tariff: TariffModel) -> Unit,
) {
    // Keys come from tariff ids, so ids must be unique within the list, because LazyList rejects
    // duplicate keys; the content type is the model's runtime class name.
    items(
        count = tariffsState.size,
        key = { index -> tariffsState[index].id },
        contentType = { index -> tariffsState[index]::class.simpleName }
    ) { index ->
        AnimatedVisibility(
            visible = tariffsState.isNotEmpty() && expandedTariffs,
            enter = expandVertically(animationSpec = enterSpec(), expandFrom = Alignment.Top)
                .plus(fadeIn(animationSpec = enterSpec(), initialAlpha = 0.9f))
                .plus(scaleIn(animationSpec = enterSpec(), initialScale = 0.9f)),
            exit = shrinkVertically(animationSpec = exitSpec(), shrinkTowards = Alignment.Top)
                .plus(fadeOut(animationSpec = exitSpec(), targetAlpha = 0.9f))
                .plus(scaleOut(animationSpec = exitSpec(), targetScale = 0.9f))
        ) {
            // The section gap is applied before the background in DsProfileTariff, so it stays as
            // empty space above the first row instead of being painted.
            DsProfileTariff(
                modifier = Modifier.padding(top = if (index == 0) DsTheme.spacing.sectionGap else 0.dp),
                tariff = tariffsState[index],
                onTillChargeClicked = onTariffClicked,
                index = index,
                totalCount = tariffsState.size
            )
        }
    }
}

@Composable
private fun DsProfileTariff(
    modifier: Modifier,
    tariff: TariffModel,
    onTillChargeClicked: (tariff: TariffModel) -> Unit,
    index: Int,
    totalCount: Int
) {
    // Background shape and inner padding both depend on position: for totalCount 3, row 0 gets top
    // padding, row 2 gets bottom padding and row 1 gets neither. The selector receives only the
    // click callback, which captures this row's tariff.
    TillChargeSelector(
        modifier = modifier
            .background(
                color = DsTheme.colors.surface,
                shape = tariffItemShape(index = index, totalCount = totalCount)
            )
            .padding(
                top = if (index == 0) DsTheme.spacing.contentPadding else 0.dp,
                bottom = if (index == totalCount - 1) DsTheme.spacing.contentPadding else 0.dp,
            ),
        onClicked = { onTillChargeClicked(tariff) },
    )
}

/**
 * Enter animations run 350 ms with no delay, and exits run a shorter 250 ms with the same easing.
 */
private fun <T> enterSpec() = tween<T>(350, 0, DsEasing.emphasizedDecelerate)

private fun <T> exitSpec() = tween<T>(250, 0, DsEasing.emphasizedDecelerate)

// Only the first and the last item of the list get rounded corners.
private fun tariffItemShape(index: Int, totalCount: Int) =
    if (index == 0 || index == totalCount - 1) {
        // With a single tariff, index 0 is also totalCount - 1, so all four corners are rounded.
        RoundedCornerShape(
            topStart = if (index == 0) DsTheme.radius.section else 0.dp,
            topEnd = if (index == 0) DsTheme.radius.section else 0.dp,
            bottomStart = if (index == totalCount - 1) DsTheme.radius.section else 0.dp,
            bottomEnd = if (index == totalCount - 1) DsTheme.radius.section else 0.dp,
        )
    } else {
        RectangleShape
    }
