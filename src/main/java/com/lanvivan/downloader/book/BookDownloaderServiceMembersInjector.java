/*
 * Static setters that write injected dependencies directly into the fields of a
 * BookDownloaderService. Method and parameter names differ from the field each one sets
 * (injectScheduler sets notificationContentProvider, injectQueue sets outOfSpaceFileChooser), so
 * go by the assignment when mapping a dependency to its field.
 */
package com.lanvivan.downloader.book;

import app.download.progress.TaskListener;

import app.download.service.DownloadStorage;

import app.notification.NotificationContentProvider;

import cache.space.OutOfSpaceFileChooser;

import db.DataStorage;

import dagger.MembersInjector;

import storage.StorageAvailabilityHelper;

public abstract class BookDownloaderServiceMembersInjector implements MembersInjector<BookDownloaderService> {
  /**
   * Fields are assigned directly after construction, so they must be visible to this package and
   * are not set in a constructor.
   */
  public static void injectRepository(BookDownloaderService instance, DataStorage repository) {
    instance.dataStorage = repository;
  }

  public static void injectScheduler(BookDownloaderService instance,
      NotificationContentProvider scheduler) {
    instance.notificationContentProvider = scheduler;
  }

  public static void injectQueue(BookDownloaderService instance, OutOfSpaceFileChooser queue) {
    instance.outOfSpaceFileChooser = queue;
  }

  /**
   * The TaskListener is stored as statusNotifierObserver.
   */
  public static void injectTaskFactory(BookDownloaderService instance, TaskListener taskFactory) {
    instance.statusNotifierObserver = taskFactory;
  }

  public static void injectHelper(BookDownloaderService instance, StorageAvailabilityHelper helper) {
    instance.storageAvailabilityHelper = helper;
  }

  /**
   * The DownloadStorage is stored as taskDownloader.
   */
  public static void injectClient(BookDownloaderService instance, DownloadStorage client) {
    instance.taskDownloader = client;
  }
}
