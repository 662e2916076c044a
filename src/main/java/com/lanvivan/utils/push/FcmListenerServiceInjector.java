/*
 * Entry point installed in the service component. Casting that component to this interface lets
 * FcmListenerServiceBase inject an FCMListenerService's fields.
 */
package com.lanvivan.utils.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FCMListenerService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FcmListenerServiceInjector {
  void inject(FCMListenerService fCMListenerService);
}
