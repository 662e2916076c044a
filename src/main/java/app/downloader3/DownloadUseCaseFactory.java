/*
 * Provides an OutOfSpaceFileChooser from the module's provideLatestFileSelector, given the comic
 * files use case. A null return fails checkNotNullFromProvides instead of being injected.
 */
package app.downloader3;

import cache.space.OutOfSpaceFileChooser;

import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadUseCaseFactory implements Factory {
  public static OutOfSpaceFileChooser provideDownloadUseCase(ComicbookModule instance,
      ComicbookFilesUsecase comicbookFilesUsecase) {
    return Preconditions.checkNotNullFromProvides(instance.provideLatestFileSelector(comicbookFilesUsecase));
  }
}
