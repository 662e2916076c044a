/*
 * Reports the book quotes screen to the shared tracker, tagged with method.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

fun QuotesListActivity.trackBookQuote(method: String) {
    TrackerHolder.trackScreen("book_quotes", method)
}
