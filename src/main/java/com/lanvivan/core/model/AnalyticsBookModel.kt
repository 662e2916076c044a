package com.lanvivan.core.model

/** A book of any kind (text, audio, comic) as the paywall, the feature button and search pass it on. */
typealias AnalyticsBookModel = app.book.model.Book
