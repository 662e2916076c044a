/*
 * Holds one shared composable lambda, built once in the static initializer from
 * DeepLinkContentLambda, and hands it out through getContent.
 */
package com.lanvivan.feature.paywall.ui.deeplink;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DeepLinkComposables {
   public static final DeepLinkComposables instance = new DeepLinkComposables();
   private static Function2 content;

   public final Function2 getContent() {
      return content;
   }

   static {
      content = ComposableLambdaKt.composableLambdaInstance(1951861441, false, DeepLinkContentLambda.instance);
   }
}
