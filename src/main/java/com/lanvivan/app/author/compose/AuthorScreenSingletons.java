/*
 * Holds the two composable lambdas, each wrapped once under the same key its render method traces
 * with; only the top bar one has a getter.
 */
package com.lanvivan.app.author.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AuthorScreenSingletons {
   public static final AuthorScreenSingletons INSTANCE = new AuthorScreenSingletons();
   private static Function2 topBarLambda = ComposableLambdaKt.composableLambdaInstance(-136660890, false, AuthorScreenTopBarLambda.INSTANCE);
   private static Function2 bodyLambda = ComposableLambdaKt.composableLambdaInstance(-1500689359, false, AuthorScreenBodyLambda.INSTANCE);

   public final Function2 getTopBarLambda() {
      return topBarLambda;
   }
}
