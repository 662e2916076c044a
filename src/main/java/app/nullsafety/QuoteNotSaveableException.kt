/*
 * Runtime error naming the quote UUID that cannot be saved.
 */
package app.nullsafety

class QuoteNotSaveableException(quoteUuid: String) : RuntimeException("Quote $quoteUuid cannot be saved to db.")
