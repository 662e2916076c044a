package services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of the service component for the app's background service. Its only caller,
 * LanvivanServiceComponent, implements it and calls no member of it, so it declares none.
 */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BackgroundServiceInjector {
}
