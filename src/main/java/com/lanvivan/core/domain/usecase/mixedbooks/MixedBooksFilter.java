/*
 * A single predicate that decides whether a Book is eligible; implementations supply the rule.
 */
package com.lanvivan.core.domain.usecase.mixedbooks;

import app.book.model.Book;

public interface MixedBooksFilter {
    boolean isEligible(Book item);
}
