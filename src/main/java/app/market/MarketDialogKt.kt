/*
 * Renders a purchase dialog for a book that is offered through one or more market links.
 * MarketDialog shows a header with a close button, then a large snippet for the first link. With
 * exactly one link, that snippet carries the buy button. With any other count, its button is
 * hidden and every link, the first included, gets a compact row below it. Every buy action goes
 * through onMarketButtonClick with a LinkRequest that records the link's 1-based position, the
 * total number of links, and the dialog's loading flag as external.
 */
package app.market

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.secondaryButtonColors
import app.rounded.buttons.smallButtonStyles
import app.ui.components.Heading
import com.lanvivan.R
import com.lanvivan.core.ui.compose.components.cover.buildCoverContentDescription
import com.lanvivan.core.ui.compose.components.snippets.VisibilityState
import com.lanvivan.core.ui.compose.components.snippets.showMarketSnippet
import com.lanvivan.core.ui.compose.utils.HorizontalSpacer
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isLargeScreen
import indicator.LoadingIndicator
import app.theme.Theme
import ui.buttons.topic.CloseButton as closeButton

/**
 * Draws one link as a divider-topped row holding an icon, the market name and a small buy button,
 * which shows a spinner from the link's own isLoading rather than the dialog's.
 */
@Composable
private fun CompactMarketSnippet(link: MarketDialogState.MarketLink, onClick: () -> Unit) {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = Theme.colors.divider,
    )
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(link.type.iconId),
            contentDescription = null, // decorative
            modifier = Modifier.size(24.dp),
        )
        HorizontalSpacer(8.dp)
        // The weight lets the name take all leftover width, so the buy button stays at the row's
        // end whatever the name's length.
        Text(
            text = stringResource(link.type.nameStringId),
            modifier = Modifier.weight(1f),
            color = Theme.colors.textPrimary,
        )
        HorizontalSpacer(12.dp)
        RoundedButton(
            text = stringResource(R.string.buy),
            onClick = onClick,
            colors = secondaryButtonColors(),
            styles = smallButtonStyles(),
            isLoading = link.isLoading,
        )
    }
}

@Composable
fun MarketDialog(
    state: MarketDialogState,
    isLoading: Boolean,
    onMarketButtonClick: (MarketDialogState.MarketLink, LinkRequest) -> Unit,
    onDismissRequest: () -> Unit,
) {
    Column(modifier = Modifier.padding(bottom = 20.dp)) {
        // The indicator sits above the header only while loading, and the header then gets 8dp of
        // extra top padding so the two do not touch.
        if (isLoading) LoadingIndicator()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { if (isLoading) it.padding(top = 8.dp) else it }
                .padding(horizontal = 16.dp, vertical = (if (isLargeScreen()) 12 else 8).dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Heading(stringResource(R.string.buy_book), Modifier.weight(1f))
            closeButton(
                iconColor = Theme.colors.closeButtonIcon,
                backgroundColor = Theme.colors.closeButtonBackground,
                onDismissRequest,
            )
        }

        // first() throws on an empty list, so callers must supply at least one link; the first
        // link's book is the one featured in the large snippet.
        val book = state.links.first()
        // Any count other than one counts as upsell mode. For example, 3 links give a large
        // snippet without a button plus three compact rows.
        val isUpsellExist = state.links.size != 1
        // Builds the accessibility text for upsell mode, such as the cover description followed by
        // ". <age label>16+" for restriction "16", or with nothing appended when the restriction
        // is null.
        val ageRestrictionSuffix = getAgeRestrictionSuffix(book.book.ageRestriction)
        val upsellDescription = buildCoverContentDescription(book.book) + ageRestrictionSuffix

        showMarketSnippet(
            book = book.book,
            isLoading = book.isLoading,
            buttonState = if (isUpsellExist) {
                VisibilityState.Hidden
            } else {
                // The single-link case always reports position 1 of 1.
                VisibilityState.Visible {
                    onMarketButtonClick(
                        book,
                        LinkRequest(
                            link = book,
                            start = 1,
                            end = 1,
                            external = isLoading,
                        ),
                    )
                }
            },
            modifier = if (isUpsellExist) {
                // In upsell mode, the snippet's semantics are replaced by a single description, so
                // screen readers announce it as one element.
                Modifier.clearAndSetSemantics { contentDescription = upsellDescription }
            } else {
                Modifier
            },
            marketType = if (isUpsellExist) null else book.type,
        )

        // A single-link dialog ends here, because the compact list exists only for upsell mode.
        if (!isUpsellExist) return@Column

        VerticalSpacer(16.dp)

        // Rows are numbered from 1. With 3 links, the second row sends start = 2 and end = 3.
        state.links.forEachIndexed { index, book ->
            CompactMarketSnippet(
                link = book,
                onClick = {
                    onMarketButtonClick(
                        book,
                        LinkRequest(
                            link = book,
                            start = index + 1,
                            end = state.links.size,
                            external = isLoading,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * This is composable only because stringResource needs a composition. It returns an empty string
 * for null, otherwise ". " plus the localized label, the value and "+".
 */
@Composable
private fun getAgeRestrictionSuffix(ageRestriction: String?): String = buildString {
    if (ageRestriction != null) append(". ").append(stringResource(R.string.age_restriction))
        .append(ageRestriction).append("+")
}
