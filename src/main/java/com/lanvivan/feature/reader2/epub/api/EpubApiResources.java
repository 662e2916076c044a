/*
 * Empty holder class; the private constructor prevents any instances.
 */
package com.lanvivan.feature.reader2.epub.api;

public final class EpubApiResources {
  private EpubApiResources() {}
}
