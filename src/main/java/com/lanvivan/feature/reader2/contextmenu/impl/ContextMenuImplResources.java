/*
 * Empty holder class; the private constructor prevents any instances.
 */
package com.lanvivan.feature.reader2.contextmenu.impl;

public final class ContextMenuImplResources {
  private ContextMenuImplResources() {}
}
