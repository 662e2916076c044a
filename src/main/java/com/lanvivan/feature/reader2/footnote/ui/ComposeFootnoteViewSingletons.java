/*
 * Keeps a single composable lambda that wraps ComposeFootnoteViewLambda.INSTANCE. The static
 * initializer builds it once under key 930149483, and getFootnoteViewLambda returns that shared
 * instance.
 */
package com.lanvivan.feature.reader2.footnote.ui;

import kotlin.jvm.functions.Function2;

public final class ComposeFootnoteViewSingletons {
  public static final ComposeFootnoteViewSingletons INSTANCE = new ComposeFootnoteViewSingletons();

  private static Function2 footnoteViewLambda;

  public final Function2 getFootnoteViewLambda() {
    return footnoteViewLambda;
  }

  static {
    footnoteViewLambda = compose.ComposableLambdas.lambdaInstance(930149483, false, ComposeFootnoteViewLambda.INSTANCE);
  }
}
