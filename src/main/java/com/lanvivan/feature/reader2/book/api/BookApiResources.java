/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.book.api;

public final class BookApiResources {
  private BookApiResources() {}
}
