/*
 * Empty holder class; the private constructor prevents any instances.
 */
package com.lanvivan.feature.reader2.bookmark.impl;

public final class BookmarkImplResources {
  private BookmarkImplResources() {}
}
