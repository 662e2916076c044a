/*
 * Exception for a quote, named by UUID, that could not be saved to the database.
 */
package com.lanvivan.core.data.utils

class CantSaveQuoteException(quoteUuid: String): RuntimeException("Quote $quoteUuid cannot be saved to db.")
