/*
 * Renders a horizontal row for a book offered by a market. The row holds the cover, a text column
 * with the title, the authors, the market's icon and name plus an age badge, and an optional
 * select button. The VisibilityState decides two things: whether the button appears and whether
 * the whole row answers taps. Both the row and the button use the same onClick. showMarketSnippet
 * passes its arguments straight through, only under the names isLoading and marketType.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.badges.AgeRestrictionBadge
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.secondaryButtonColors
import app.rounded.buttons.smallButtonStyles
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.cover.MarketCover
import com.lanvivan.core.ui.compose.utils.clearSemantics
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import sync.progress2.AuthorNameFormatter
import com.lanvivan.core.model.Book
import app.theme.Theme

/**
 * isSelected is handed to the button as isLoading, so a selected snippet shows its button in the
 * loading state. type defaults to the first market, and null removes the market's icon and name
 * from the text column.
 */
@Composable
fun MarketSnippet(
    book: Book,
    isSelected: Boolean,
    buttonState: VisibilityState,
    modifier: Modifier = Modifier,
    type: MarketType? = MarketType.YANDEX,
) {
    val snippetClickableModifier = modifier
        .padding(horizontal = 16.dp).run {
            // Padding is applied before clickableNoRipple, so the tap area is the content inside
            // the 16dp horizontal insets. For any state other than Visible the modifier is
            // returned unchanged, and the row ignores taps.
            if (buttonState is VisibilityState.Visible) this.clickableNoRipple(onClick = buttonState.onClick) else this
        }

    Row(
        modifier = snippetClickableModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MarketCover(book = book)

        // TextContent takes weight 1 inside this row. It fills the width left between the cover
        // and the button, so long texts ellipsize instead of pushing the button out.
        TextContent(book, type)

        if (buttonState is VisibilityState.Visible) {
            RoundedButton(
                text = stringResource(id = R.string.select),
                onClick = buttonState.onClick,
                modifier = Modifier.padding(start = 2.dp),
                colors = secondaryButtonColors(),
                styles = smallButtonStyles(),
                isLoading = isSelected,
            )
        }
    }
}

/**
 * The market snippet as the market dialog and view show it: [isLoading] spins its button, [marketType] null hides
 * the market's name.
 */
@Composable
fun showMarketSnippet(
    book: Book,
    isLoading: Boolean,
    buttonState: VisibilityState,
    modifier: Modifier = Modifier,
    marketType: MarketType? = MarketType.YANDEX,
) = MarketSnippet(book, isLoading, buttonState, modifier, marketType)

/**
 * Declared on RowScope so that its Column can call weight, which is only available inside a Row's
 * scope.
 */
@Composable
private fun RowScope.TextContent(
    book: Book,
    type: MarketType?,
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            modifier = Modifier
                .clearSemantics(),
            text = book.title,
            color = Theme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Theme.typography.subtitle,
        )
        val formattedAuthors = AuthorNameFormatter
            .formatBookAuthors(book)
        // The authors' line is left out entirely when the formatter returns an empty string, so no
        // blank spaced slot appears between the title and the market line.
        if (formattedAuthors.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .clearSemantics(),
                text = AuthorNameFormatter.formatBookAuthors(book),
                color = Theme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Theme.typography.caption,
            )
        }
        // The market name and the age badge share one line. The 2dp top padding adds to the
        // column's 2dp spacing, giving 4dp above this line.
        Row(
            modifier = Modifier.padding(top = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null type, only the age badge, if the book has one, remains on this line.
            if (type != null) {
                Image(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(id = type.iconId),
                    contentDescription = null
                )
                // weight(1f, false) lets the name shrink and ellipsize when space runs out but
                // does not stretch it. The badge therefore sits right after the name rather than
                // at the row's end. alignByBaseline lines the name's baseline up with the badge's.
                Text(
                    modifier = Modifier.alignByBaseline().weight(1f, false),
                    text = stringResource(id = type.nameStringId),
                    color = Theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.caption,
                )
            }

            // Books without an age restriction get no badge.
            book.ageRestriction?.let {
                AgeRestrictionBadge(it, Modifier.alignByBaseline())
            }
        }
    }
}
