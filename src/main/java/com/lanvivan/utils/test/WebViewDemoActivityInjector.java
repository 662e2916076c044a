/*
 * Entry point installed in the activity component. Casting that component to this interface lets
 * it inject a WebViewDemoActivity's fields.
 */
package com.lanvivan.utils.test;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebViewDemoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebViewDemoActivityInjector {
  void inject(WebViewDemoActivity webViewDemoActivity);
}
