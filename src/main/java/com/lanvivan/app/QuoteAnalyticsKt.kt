/*
 * Reports a view of the quote screen, passing the caller's context through.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

fun QuoteActivity.trackQuote(context: String?) {
    TrackerHolder.trackScreen("quote", context)
}
