/*
 * Bundles a market link with start and end offsets and an external flag.
 */
package app.market

import app.market.MarketDialogState.MarketLink

class LinkRequest(
    val link: MarketLink,
    val start: Int,
    val end: Int,
    val external: Boolean,
)
