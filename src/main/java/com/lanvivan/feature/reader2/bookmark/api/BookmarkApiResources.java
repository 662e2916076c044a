/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.bookmark.api;

public final class BookmarkApiResources {
  private BookmarkApiResources() {}
}
