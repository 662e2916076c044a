/*
 * Dagger factory that produces a new FileDownloader on each get from the RequestSender provider.
 */
package com.yandex.messaging.internal.authorized;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileDownloaderFactory implements Factory<FileDownloader> {
  private final Provider<RequestSender> senderProvider;

  private FileDownloaderFactory(Provider<RequestSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  public static FileDownloaderFactory create(Provider<RequestSender> senderProvider) {
    return new FileDownloaderFactory(senderProvider);
  }

  /**
   * Takes Object and casts it to RequestSender, so a value of any other type fails here with
   * ClassCastException.
   */
  public static FileDownloader newInstance(Object requestSenderObj) {
    return new FileDownloader((RequestSender) requestSenderObj);
  }

  @Override
  public FileDownloader get() {
    return newInstance(senderProvider.get());
  }
}
