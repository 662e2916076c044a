/*
 * Draws a tappable loyalty marathon card whose layout depends on the marathon's state.
 * MarathonBlock picks one of three widgets, and each widget is built from shared pieces: title and
 * subtitle, a chance counter, day counters and a progress bar. The showDescription flag passed to
 * ChanceItem and MarathonProgress switches between a compact variant and a descriptive one,
 * changing colours and the wording of the days-left text. In titles and subtitles, TextWithIcon
 * swaps each "[CHANCE]" marker for an inline chance icon sized to the line height.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.formatDays
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.feature.loyalty.api.domain.model.Marathon
import com.lanvivan.feature.loyalty.api.domain.model.MarathonState
import app.ui.components.OneLineText
import app.theme.Theme

/**
 * The whole card is clickable with no ripple, and the Column stacks whatever rows the chosen
 * widget emits; PREPARING_RESULTS and FINISHED share one layout.
 */
@Composable
fun MarathonBlock(
    marathon: Marathon,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .clickableNoRipple(onClick = onClick)
    ) {
        // The state alone decides the layout; the other marathon fields are only read inside the
        // chosen widget.
        when (marathon.state) {
            MarathonState.INITIAL -> InitialMarathonWidget(marathon)
            MarathonState.ACCEPTED -> AcceptedMarathonWidget(marathon)
            MarathonState.PREPARING_RESULTS,
            MarathonState.FINISHED -> FinishedMarathonWidget(marathon)
        }
    }
}

/**
 * Emits two sibling rows into the caller's Column: a bordered header, then a compact strip with a
 * chance count and progress below it.
 */
@Composable
private fun InitialMarathonWidget(
    marathon: Marathon
) {
    Row(
        modifier = Modifier
            .background(MarathonColors.backgroundBrush(), RoundedCornerShape(8.dp))
            .onyxBorder(8.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the chevron, so long titles
        // wrap or ellipsize instead of pushing the icon off the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            MarathonTitle(marathon.title)
            MarathonSubtitle(marathon.subtitle)
        }
        Icon(
            painter = painterResource(com.lanvivan.core.icons.R.drawable.ic_chevron_right_20),
            contentDescription = null,
            tint = Theme.colors.icon
        )
    }

    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This state always shows a count of zero, and the compact (false) styling is used for
        // both the chances and the progress.
        ChanceItem(0, false)
        // Vertical divider between the chances and the progress
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(width = 1.dp, height = 35.dp)
                .background(Theme.colors.divider)
        )
        // Compact mode uses the divider colour for the track and the plural days-left text.
        MarathonProgress(marathon, false)
    }
}

/**
 * Same header as the initial widget but without the onyx border, and with no chances or progress
 * strip underneath.
 */
@Composable
private fun FinishedMarathonWidget(
    marathon: Marathon
) {
    Row(
        modifier = Modifier
            .background(MarathonColors.backgroundBrush(), RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            MarathonTitle(marathon.title)
            MarathonSubtitle(marathon.subtitle)
        }
        Icon(
            painter = painterResource(com.lanvivan.core.icons.R.drawable.ic_chevron_right_20),
            contentDescription = null,
            tint = Theme.colors.icon
        )
    }
}

/**
 * Shows chances plus two day counters in one row, with the descriptive progress bar below, all on
 * the background brush without rounded corners.
 */
@Composable
private fun AcceptedMarathonWidget(
    marathon: Marathon
) {
    Column(
        modifier = Modifier
            .background(MarathonColors.backgroundBrush())
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) together with horizontalScroll lets the three counters scroll within the
            // space left beside the chevron instead of overflowing it when the numbers or labels
            // are long.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ChanceItem(marathon.chancesCount, true)
                MarathonItem(
                    stringResource(R.string.in_marathon),
                    marathon.marathonStreak.formatDays()
                )
                MarathonItem(
                    stringResource(R.string.in_a_row),
                    marathon.streak.formatDays()
                )
            }
            Icon(
                painter = painterResource(com.lanvivan.core.icons.R.drawable.ic_chevron_right_20),
                contentDescription = null,
                tint = Theme.colors.icon
            )
        }
        MarathonProgress(marathon, true, Modifier.padding(top = 20.dp))
    }
}

/**
 * The caption label sits above the count; showDescription only changes the label colour.
 */
@Composable
private fun ChanceItem(
    chancesCount: Int,
    showDescription: Boolean
) {
    Column {
        OneLineText(
            stringResource(R.string.chances),
            color = MarathonColors.getTextSecondary(showDescription),
            style = Theme.typography.caption
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textStyle = Theme.typography.body
            OneLineText(
                chancesCount.toString(),
                color = Theme.colors.textPrimary,
                style = textStyle
            )
            // The icon takes the body style's line height so it matches the height of the digits
            // beside it.
            ChanceIcon(textStyle.lineHeight)
        }
    }
}

/**
 * Draws a bar filled by days elapsed over total days, plus a caption about the remaining days.
 */
@Composable
private fun MarathonProgress(
    marathon: Marathon,
    showDescription: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Descriptive mode uses a dedicated track colour, while compact mode reuses the divider
        // colour.
        val trackColor = if (showDescription) {
            MarathonColors.progressBackground()
        } else {
            Theme.colors.divider
        }
        // Example: totalDays 30 and days 12 give daysLeft 18.
        val daysLeft = marathon.totalDays - marathon.days
        val formattedDaysLeft = daysLeft.formatDays()
        // Descriptive mode inserts the formatDays text into a sentence; compact mode picks the
        // plural form by the raw daysLeft count.
        val daysLeftText = if (showDescription) {
            stringResource(R.string.x_days_before_marathon_end, formattedDaysLeft)
        } else {
            pluralStringResource(R.plurals.x_days_left, daysLeft)
        }

        // days is converted to Float before dividing so the fraction isn't truncated by integer
        // division; 12 / 30 gives 0.4, a bar 40% full.
        LinearProgressIndicator(
            progress = marathon.days.toFloat() / marathon.totalDays,
            modifier = Modifier.fillMaxWidth(),
            color = Theme.colors.icon,
            backgroundColor = trackColor,
            strokeCap = StrokeCap.Round
        )

        Text(
            text = daysLeftText,
            modifier = Modifier.padding(top = 4.dp),
            color = MarathonColors.getTextSecondary(showDescription),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Theme.typography.caption,
        )
    }
}

/**
 * A caption title above a body-style value; used for the marathon and in-a-row day counts.
 */
@Composable
private fun MarathonItem(title: String, value: String) {
    Column {
        OneLineText(
            title,
            color = MarathonColors.itemTitleColor(),
            style = Theme.typography.caption,
        )
        val valueStyle = Theme.typography.body
        OneLineText(
            value,
            color = Theme.colors.textPrimary,
            style = valueStyle,
        )
    }
}

/**
 * Titles use the primary text colour and the title typography, with chance markers rendered as
 * icons.
 */
@Composable
private fun MarathonTitle(text: String) {
    TextWithIcon(
        text = text,
        textColor = Theme.colors.textPrimary,
        style = Theme.typography.title
    )
}

/**
 * Subtitles always use the descriptive secondary colour, whatever the state.
 */
@Composable
private fun MarathonSubtitle(text: String) {
    TextWithIcon(
        text = text,
        textColor = MarathonColors.getTextSecondary(true),
        style = Theme.typography.caption
    )
}

// Replaces every "[CHANCE]" marker in the text with an inline chance icon
@Composable
private fun TextWithIcon(text: String, textColor: Color, style: TextStyle) {
    // n markers yield n+1 parts: "Get [CHANCE] now" splits into "Get " and " now", and text
    // without a marker stays a single part with no icon.
    val parts = text.split("[CHANCE]")
    val annotatedText = buildAnnotatedString {
        parts.forEachIndexed { index, part ->
            append(part)
            // An icon follows every part except the last, so each marker is replaced exactly once,
            // including one at the very end (which leaves an empty last part).
            if (index < parts.size - 1) {
                appendInlineContent("[CHANCE]")
            }
        }
    }
    // The key must match the id passed to appendInlineContent; the placeholder is a square one
    // line high, centred on the text.
    val inlineContent = mapOf(
        "[CHANCE]" to InlineTextContent(
            Placeholder(style.lineHeight, style.lineHeight, PlaceholderVerticalAlign.TextCenter)
        ) {
            ChanceIcon(style.lineHeight)
        }
    )
    Text(
        text = annotatedText,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        inlineContent = inlineContent,
        style = style
    )
}

/**
 * Converts the text line height to dp so the icon lines up with the surrounding text, and labels
 * it with the chances string for accessibility.
 */
@Composable
private fun ChanceIcon(height: TextUnit) {
    val modifier = Modifier.size(height.toDp())
    Icon(
        painter = painterResource(com.lanvivan.core.icons.R.drawable.ic_chance_fill_16),
        contentDescription = stringResource(R.string.chances),
        modifier = modifier,
        tint = MarathonColors.chanceIconColor
    )
}
