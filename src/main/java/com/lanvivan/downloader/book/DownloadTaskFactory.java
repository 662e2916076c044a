/*
 * Dagger provision helper that builds a TaskListener through the module's
 * provideStatusNotifierObserver with GetBooksUsecase; a null result throws instead of being
 * returned.
 */
package com.lanvivan.downloader.book;

import app.download.progress.TaskListener;

import app.usecase2.GetBooksUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadTaskFactory implements Factory<TaskListener> {
  public static TaskListener provideDownloadTask(DownloaderModule instance,
      GetBooksUsecase booksUsecase) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatusNotifierObserver(booksUsecase));
  }
}
