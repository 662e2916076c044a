/*
 * Gives ReadingDaoImpl a QuoteStore supertype without adding any members.
 */
package quote.dao;

import store.QuoteStore;

public abstract class ReadingDaoBase implements QuoteStore {}
