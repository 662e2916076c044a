/*
 * Empty holder class with a private constructor and no other members.
 */
package com.lanvivan.feature.reader2.dotsMenu;

public final class DotsMenuResources {
  private DotsMenuResources() {}
}
