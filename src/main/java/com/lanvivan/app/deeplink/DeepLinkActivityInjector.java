/*
 * Declares an entry point in the activity component; DeepLinkBaseActivity casts its component to
 * this type and calls inject to fill DeepLinkContainerFragmentActivity's fields.
 */
package com.lanvivan.app.deeplink;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for injecting the {@link DeepLinkContainerFragmentActivity}.
 */
@OriginatingElement(
    topLevelClass = DeepLinkContainerFragmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeepLinkActivityInjector {
  void inject(DeepLinkContainerFragmentActivity unsafeCastedActivity);
}
