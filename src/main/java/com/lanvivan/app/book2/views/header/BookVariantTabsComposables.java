/*
 * Holds one shared tabs lambda, made once in the static initializer by passing key 1503148461,
 * false and BookVariantTabsContent.INSTANCE to d_2.c; getTabsLambda returns it.
 */
package com.lanvivan.app.book2.views.header;

import Z.d_2;

import kotlin.jvm.functions.Function2;

public final class BookVariantTabsComposables {
   public static final BookVariantTabsComposables INSTANCE = new BookVariantTabsComposables();
   private static Function2 tabsLambda;

   public final Function2 getTabsLambda() {
      return tabsLambda;
   }

   static {
      tabsLambda = d_2.c(1503148461, false, BookVariantTabsContent.INSTANCE);
   }
}
