/*
 * Empty holder class; the private constructor prevents any instances.
 */
package com.lanvivan.feature.reader2.book.impl;

public final class BookImplResources {
  private BookImplResources() {}
}
