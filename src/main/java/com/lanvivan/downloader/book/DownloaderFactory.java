/*
 * Dagger provision helper that builds the DownloadStorage through the module's
 * provideTaskDownloader, forwarding a Context, an OkHttp client builder, and the subscription,
 * book-file, storage-availability and encrypted-file collaborators.
 */
package com.lanvivan.downloader.book;

import android.content.Context;

import app.download.service.DownloadStorage;

import app.nullsafety.EncryptedFileManager;

import app.subscription.access.SubscriptionManager;

import app.usecase2.BookFilesUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import storage.StorageAvailabilityHelper;

import okhttp3.OkHttpClient;

public abstract class DownloaderFactory implements Factory<DownloadStorage> {
  public static DownloadStorage provideDownloader(DownloaderModule instance, Context context,
      OkHttpClient.Builder clientBuilder, SubscriptionManager subscriptionManager,
      BookFilesUsecase bookFilesUsecase, StorageAvailabilityHelper helper,
      EncryptedFileManager encryptedFileManager) {
    // The module method receives all six arguments unchanged and in the same order; a null result
    // throws here and never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskDownloader(context, clientBuilder, subscriptionManager, bookFilesUsecase, helper, encryptedFileManager));
  }
}
