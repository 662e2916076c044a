/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.contextmenu.api;

public final class ContextMenuApiResources {
  private ContextMenuApiResources() {}
}
