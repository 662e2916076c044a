/*
 * Hilt entry point installed in the activity component, with one method that injects a
 * YandexAutoPaymentActivity; the activity base casts its generated component to this type.
 */
package com.lanvivan.app.audio2.browser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = YandexAutoPaymentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface YandexAutoPaymentEntryPoint {
  void inject(YandexAutoPaymentActivity activity);
}
