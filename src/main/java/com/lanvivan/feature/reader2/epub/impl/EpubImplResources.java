/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.epub.impl;

public final class EpubImplResources {
  private EpubImplResources() {}
}
