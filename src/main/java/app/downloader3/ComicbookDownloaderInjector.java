/*
 * Hilt entry point installed in the service component, through which the component fills the
 * dependency fields of a ComicbookDownloaderService instance via injectMembers.
 */
package app.downloader3;

import com.lanvivan.downloader.comics.ComicbookDownloaderService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ComicbookDownloaderService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface ComicbookDownloaderInjector {
  void injectMembers(
      ComicbookDownloaderService service
  );
}
