/*
 * Singleton holder of two Compose lambdas. Each is created once during static initialisation,
 * wraps a stateless singleton function object under its own integer key, and is returned by a
 * getter as the same shared instance.
 */
package com.lanvivan.feature.crmCommunication.presentation.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CrmBottomSheetComposables {
  public static final CrmBottomSheetComposables instance = new CrmBottomSheetComposables();

  /**
   * The key reappears as the trace key in CrmBottomSheetLambda1.render; false is the tracked flag
   * passed to composableLambdaInstance.
   */
  private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1063331499, false, CrmBottomSheetLambda1.instance);

  /**
   * Built the same way as lambda1, with its key matching the trace key in CrmBottomSheetLambda2.
   */
  private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-165603155, false, CrmBottomSheetLambda2.instance);

  public final Function2 getLambda1() {
    return lambda1;
  }

  public final Function2 getLambda2() {
    return lambda2;
  }
}
