/*
 * Renders a paywall that lets the user pick the year or the month offer and then buy it. A column
 * stacks a row of covers, a title, two selectable option cards, a buy button, a disclaimer and a
 * terms link. A close button is overlaid at the top end. The choice lives in remembered local
 * state, seeded from preferYear. The starting value and every tap are reported through
 * onYearSelected, because onBuyClick takes no argument and the caller needs to know which offer a
 * buy refers to. OfferOption draws each card and marks the chosen one only through its border.
 */
package yearoffer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.book.model.Image2
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R as IconsResR
import com.lanvivan.core.tanker.R
import offers3.MonthOfferDescription
import offers3.YearOfferDescription
import plus.offers.OfferTextFormatter

/**
 * Passed to onOpenUrl when the terms text under the buy button is tapped; the screen never opens
 * it itself.
 */
private const val SUBSCRIPTION_TERMS_URL = "https://legal.example/subscription-terms/"

/**
 * The paywall with a choice between the year and the month offer. The choice starts at
 * [preferYear] and every change goes to [onYearSelected]; the buy button buys the chosen one.
 */
@Composable
fun YearOfferScreen(
    covers: List<Image2>,
    yearOffer: YearOfferDescription,
    monthOffer: MonthOfferDescription,
    preferYear: Boolean,
    onYearSelected: (Boolean) -> Unit,
    onBuyClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    // The remember call has no keys, so a later change of preferYear from the caller does not
    // reset the choice while the screen stays in composition; only taps change it.
    var yearSelected by remember { mutableStateOf(preferYear) }
    // Keyed on Unit, this runs once on first composition. It tells the caller the starting choice
    // even if the user never taps; without it, the caller would hear nothing until the first tap.
    LaunchedEffect(Unit) { onYearSelected(preferYear) }
    // Both cards use this, so the local state and the callback always change together; tapping a
    // card that is already selected reports it again.
    val select = { year: Boolean ->
        yearSelected = year
        onYearSelected(year)
    }
    // Read here because the buy text below is built as a value that still needs a Context to
    // become a string.
    val context = LocalContext.current

    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each cover loads asynchronously from its large image at a fixed 80 by 120 dp, with
            // no content description.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(covers) { cover ->
                    AsyncImage(model = cover.large, contentDescription = null, modifier = Modifier.size(80.dp, 120.dp))
                }
            }
            Text(stringResource(R.string.paywall_title_tariff, yearOffer.offerTitle), style = MaterialTheme.typography.titleLarge)
            OfferOption(selected = yearSelected, onClick = { select(true) }) {
                Text(stringResource(R.string.tab_year))
                Text(yearOffer.firstYearPriceStr, style = MaterialTheme.typography.titleMedium)
                Text(yearOffer.strikethroughPriceStr, textDecoration = TextDecoration.LineThrough)
                // Built by plain concatenation: the per-month price, the month suffix, two spaces
                // and then the discount, e.g. "-20%" for a benefitPercent of 20.
                Text(yearOffer.yearPriceForMonthStr + stringResource(R.string.month) + "  -" + yearOffer.benefitPercent + "%")
            }
            // This card is selected exactly when the year card is not, so one of the two is always
            // highlighted.
            OfferOption(selected = !yearSelected, onClick = { select(false) }) {
                Text(stringResource(R.string.tab_month))
                Text(monthOffer.priceStr + stringResource(R.string.month), style = MaterialTheme.typography.titleMedium)
            }
            // When the year offer is chosen, the text is built from both offers; for the month
            // offer, from the month offer alone. It is recomputed on every recomposition, so it
            // follows the selection.
            val buyText = if (yearSelected) {
                OfferTextFormatter.getMonthlyPaywallText(monthOffer, yearOffer)
            } else {
                OfferTextFormatter.getPaywallText(monthOffer)
            }
            Button(onClick = onBuyClick, modifier = Modifier.fillMaxWidth()) {
                Text(buyText.resolve(context))
            }
            // The year offer's combo disclaimer wins when present, whichever offer is selected;
            // otherwise the generic string resource is shown.
            Text(yearOffer.paywallDisclaimerCombo ?: stringResource(R.string.paywall_sub_text), style = MaterialTheme.typography.bodySmall)
            Text(
                stringResource(R.string.subscription_terms),
                style = MaterialTheme.typography.bodySmall,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { onOpenUrl(SUBSCRIPTION_TERMS_URL) },
            )
        }
        // Declared after the column inside the Box, so it is drawn over the content in the top end
        // corner.
        IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painterResource(IconsResR.drawable.ic_close_24), contentDescription = null)
        }
    }
}

/**
 * Wraps the content in a full-width clickable outlined card. Selection changes only the border: 2
 * dp in the primary color when selected, 1 dp in the outline color otherwise.
 */
@Composable
private fun OfferOption(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    OutlinedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline),
    ) {
        Column(Modifier.padding(12.dp)) { content() }
    }
}
