/*
 * Keeps one composable lambda, built once at class load from ChildBottomSheetsContent.instance
 * with key -802324750, and getContent returns that same instance.
 */
package com.lanvivan.child.impl.presentation.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ChildBottomSheetsSingletons {
  public static final ChildBottomSheetsSingletons INSTANCE = new ChildBottomSheetsSingletons();

  private static Function2 content = ComposableLambdaKt.composableLambdaInstance(-802324750, false, ChildBottomSheetsContent.instance);

  public final Function2 getContent() {
    return content;
  }
}
