/*
 * Picks a quote color by index into the enum entries and returns Blue for any out-of-range index,
 * including a negative one.
 */
package quote;

import com.lanvivan.core.ui.compose.theme.quote.QuoteColor;

import kotlin.collections.CollectionsKt;

public abstract class QuoteColors {
    public static final QuoteColor getQuoteColor(int index) {
        QuoteColor quoteColor = CollectionsKt.getOrNull(QuoteColor.getEntries(), index);
        return quoteColor == null ? QuoteColor.Blue : quoteColor;
    }
}
