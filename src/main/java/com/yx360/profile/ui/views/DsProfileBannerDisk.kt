/*
 * Draws a storage-usage banner made of a rounded track whose filled part shows the used fraction,
 * a centred description and a full-width button. The byte-based overload turns used and total
 * bytes into a fraction and two short size strings, then calls the fraction-based overload, which
 * does the drawing. The fill colour and the button style both come from one level chosen from the
 * fraction, so they switch together when usage passes 0.9.
 */
package com.yx360.profile.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.yx360.design.compose.atoms.DsButton
import android.text.format.Formatter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import app.colors.DsTheme2

@Composable
fun DsProfileBannerDisk(
    modifier: Modifier,
    progress: Float,
    descriptionText: String,
    buttonText: String,
    onClick: () -> Unit,
    onFilledSpaceClick: () -> Unit
) {
    // Keyed on progress, so the level is recomputed only when the fraction changes and reused on
    // other recompositions.
    val level = remember(progress) { levelForProgress(progress) }

    Column(
        modifier = modifier
            .background(DsTheme2.color.bannerBackground, RoundedCornerShape(DsTheme2.borders.radius))
            .padding(DsTheme2.sizes.bannerPadding)
            .fillMaxWidth()
    ) {
        // Progress track; its filled part spans the used fraction of the width.
        Box(
            modifier = Modifier
                .padding(horizontal = DsTheme2.spacing.progressInset)
                .height(DsTheme2.sizes.progressHeight)
                .background(DsTheme2.color.progressTrack, RoundedCornerShape(DsTheme2.sizes.progressRadius))
                .fillMaxWidth()
                .clickable(onClick = { onFilledSpaceClick() })
        ) {
            // The fill width is the progress fraction of the track's width, so 0.25 fills a
            // quarter of it, and its colour comes from the level.
            Box(
                modifier = Modifier
                    .background(level.color, RoundedCornerShape(DsTheme2.sizes.progressRadius))
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
            )
        }

        Text(
            text = descriptionText,
            style = DsTheme2.typography.body,
            color = DsTheme2.color.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DsTheme2.spacing.gap)
        )

        // The button style follows the same level as the fill colour, so both change at the same
        // threshold.
        DsButton(
            text = buttonText,
            onClick = onClick,
            style = level.buttonStyle,
            modifier = Modifier
                .padding(top = DsTheme2.spacing.buttonGap)
                .fillMaxWidth(),
            size = DsButton.Size.Md
        )
    }
}

/**
 * The threshold is strict, so 0.9 stays NORMAL while 0.91 becomes HIGH.
 */
private fun levelForProgress(progress: Float): ProgressLevel {
    return if (progress > 0.9f) ProgressLevel.HIGH else ProgressLevel.NORMAL
}

@Composable
fun DsProfileBannerDisk(
    modifier: Modifier,
    usedBytes: Long,
    totalBytes: Long,
    onBannerClick: () -> Unit,
    onFilledSpaceClick: () -> Unit,
) {
    // Float division; a zero total shows an empty track instead of dividing by zero. For
    // example, 9 of 10 bytes gives 0.9, which is still NORMAL.
    val progress = if (totalBytes == 0L) 0f else usedBytes.toFloat() / totalBytes.toFloat()
    val context = LocalContext.current
    // Both sizes are formatted by formatShortFileSize for the current context and passed as the
    // two arguments of the capacity string.
    val descriptionText = stringResource(
        R.string.profile_storage_used_capacity,
        Formatter.formatShortFileSize(context, usedBytes),
        Formatter.formatShortFileSize(context, totalBytes),
    )
    val buttonText = stringResource(R.string.profile_storage_increase_space)
    // Delegates all drawing to the fraction-based overload, where the banner click goes to the
    // button and the track click passes through unchanged.
    DsProfileBannerDisk(
        modifier = modifier,
        progress = progress,
        descriptionText = descriptionText,
        buttonText = buttonText,
        onClick = onBannerClick,
        onFilledSpaceClick = onFilledSpaceClick
    )
}
