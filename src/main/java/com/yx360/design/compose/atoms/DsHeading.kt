/*
 * Lays out a heading row: a title, an optional subtitle beneath it and an optional trailing slot.
 * Size selects both the title and the subtitle text styles, and align applies one text alignment
 * to both. The row merges its children into one heading node for accessibility, and the text
 * column takes whatever width the end slot leaves.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import com.yx360.design.compose.atoms.DsThemeValues

object DsHeading {
    enum class Size {
        Xl,
        Lg,
        Md,
        Sm,
        Xs,
        Xxs
    }

    enum class Align {
        Start,
        Center
    }
}

@Composable
public fun DsHeading(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    size: DsHeading.Size = DsHeading.Size.Md,
    align: DsHeading.Align = DsHeading.Align.Start,
    titleColor: Color = DsThemeValues.colors.onBackground,
    titleMaxLines: Int = Int.MAX_VALUE,
    subtitleColor: Color = DsThemeValues.colors.onSurfaceVariant,
    subtitleMaxLines: Int = Int.MAX_VALUE,
    titleOverflow: TextOverflow = TextOverflow.Clip,
    endSlot: @Composable (() -> Unit)? = null,
) {
    // Xxs and Xs use label styles, while Sm through Xl use h5 down to h2, so a larger size gets a
    // lower h number.
    val headingTextStyle =
        when (size) {
            DsHeading.Size.Xxs -> DsThemeValues.typography.label2
            DsHeading.Size.Xs -> DsThemeValues.typography.label1
            DsHeading.Size.Sm -> DsThemeValues.typography.h5
            DsHeading.Size.Md -> DsThemeValues.typography.h4
            DsHeading.Size.Lg -> DsThemeValues.typography.h3
            DsHeading.Size.Xl -> DsThemeValues.typography.h2
        }
    // Only Xxs and Xs get the caption subtitle; every other size uses b1.
    val subtitleStyle =
        when (size) {
            DsHeading.Size.Xxs -> DsThemeValues.typography.caption
            DsHeading.Size.Xs -> DsThemeValues.typography.caption
            DsHeading.Size.Sm -> DsThemeValues.typography.b1
            DsHeading.Size.Md -> DsThemeValues.typography.b1
            DsHeading.Size.Lg -> DsThemeValues.typography.b1
            DsHeading.Size.Xl -> DsThemeValues.typography.b1
        }
    val textAlign =
        when (align) {
            DsHeading.Align.Start -> TextAlign.Start
            DsHeading.Align.Center -> TextAlign.Center
        }

    // Padding comes before fillMaxWidth, so the insets lie inside the full width; the end inset
    // reuses the horizontal spacing.
    Row(
        modifier =
            modifier
                .padding(
                    start = DsThemeValues.spacing.horizontal,
                    top = DsThemeValues.spacing.top,
                    end = DsThemeValues.spacing.horizontal,
                    bottom = DsThemeValues.spacing.bottom,
                ).fillMaxWidth()
                .semantics(mergeDescendants = true) { heading() },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Text stack occupies remaining width
        Column(modifier = Modifier.weight(1f)) {
            // fillMaxWidth lets Center alignment center the title across the whole column rather
            // than within its own text width.
            Text(
                text = title,
                style = headingTextStyle,
                color = titleColor,
                maxLines = titleMaxLines,
                overflow = titleOverflow,
                textAlign = textAlign,
                modifier = Modifier.fillMaxWidth(),
            )
            if (subtitle != null) {
                Spacer(Modifier.height(DsThemeValues.spacing.textGap))
                // Unlike the title, the subtitle has no overflow parameter and uses the Text
                // default.
                Text(
                    text = subtitle,
                    style = subtitleStyle,
                    color = subtitleColor,
                    maxLines = subtitleMaxLines,
                    textAlign = textAlign,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // The end slot gets its own measured width after a horizontal-spacing gap before the
        // weighted column takes the rest; Top alignment lines it up with the title's top edge.
        if (endSlot != null) {
            Spacer(Modifier.width(DsThemeValues.spacing.horizontal))
            endSlot()
        }
    }
}
