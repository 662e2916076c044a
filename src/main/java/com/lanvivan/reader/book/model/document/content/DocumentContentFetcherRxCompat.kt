/*
 * Declares an empty singleton object with no members or behavior at all.
 */
package com.lanvivan.reader.book.model.document.content

object DocumentContentFetcherRxCompat { }
