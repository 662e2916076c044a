/*
 * Hilt entry point installed in the service component; the service base casts its generated
 * component to this type and injects itself during onCreate.
 */
package com.lanvivan.downloader.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BookDownloaderService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BookDownloaderServiceInjector {
  void inject(BookDownloaderService arg0);
}
