/*
 * Dagger provision helper that returns the module's OutOfSpaceFileChooser and throws instead of
 * returning null if the module yields null.
 */
package com.lanvivan.downloader.book;

import cache.space.OutOfSpaceFileChooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadQueueFactory implements Factory<OutOfSpaceFileChooser> {
  public static OutOfSpaceFileChooser provideDownloadQueue(DownloaderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOutOfSpaceFileChooser());
  }
}
