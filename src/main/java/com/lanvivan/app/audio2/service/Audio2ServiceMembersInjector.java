/*
 * Static setters that each write one injected dependency straight into an Audio2Service field,
 * with no null check, so each call replaces that field's value. Twelve of the values are factory
 * types, among them one DataSource.Factory. Two separate SimpleCache instances fill the primary
 * and secondary download cache fields. No setter reads another field, so the order of calls does
 * not matter. The target fields must be non-private for these writes to compile.
 */
package com.lanvivan.app.audio2.service;

import app.analytics.di.AnalyticsTracker;
import app.audio.library.AutoAdderToLibrary;
import app.audio.library.BufferedPositionTracker;
import app.audio.library.DeviceLimitPlaybackGuard;
import app.audio.library.ListeningTracker;
import app.audio.library.RequestFactoryHolder;
import app.audio.library.SubscriptionTracker;
import app.audio.tracking.PlayerErrorHandler;
import com.lanvivan.app.audio2.browser.MediaBrowserManager;
import com.lanvivan.app.audio2.download.tracker.DownloadTracker;
import app.player.PlayerPreparer;
import app.player.PlayerStateHolder;
import app.player2.ContentTypeProvider;
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2;
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase;
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobookUseCase;
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase;
import battery.BatteryPushManager;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;

public abstract class Audio2ServiceMembersInjector implements MembersInjector<Audio2Service> {
  /**
   * The target field is addAudiobookUsecase, which receives an AudiobookUseCase.
   */
  public static void injectAudiobookUseCase(Audio2Service instance, AudiobookUseCase audiobookUseCase) {
    instance.addAudiobookUsecase = audiobookUseCase;
  }

  /**
   * The target field is analyticsTracker; the argument is an AnalyticsTracker.
   */
  public static void injectPlaybackManager(Audio2Service instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The target field is audio2PlaylistUsecase, which receives an AudiobookRepository2.
   */
  public static void injectChapterUseCase(Audio2Service instance,
      AudiobookRepository2 audio2PlaylistUsecase) {
    instance.audio2PlaylistUsecase = audio2PlaylistUsecase;
  }

  /**
   * The target field is audioContentTypeProvider, which receives a ContentTypeProvider.
   */
  public static void injectNotificationHelper(Audio2Service instance,
      ContentTypeProvider audioContentTypeProvider) {
    instance.audioContentTypeProvider = audioContentTypeProvider;
  }

  /**
   * The target field is autoAdderToLibraryFactory, which receives AutoAdderToLibrary's Factory2.
   */
  public static void injectDownloadFactory(Audio2Service instance,
      AutoAdderToLibrary.Factory2 autoAdderToLibraryFactory) {
    instance.autoAdderToLibraryFactory = autoAdderToLibraryFactory;
  }

  /**
   * The target field is batteryPushManager, which receives a BatteryPushManager.
   */
  public static void injectAnalytics(Audio2Service instance, BatteryPushManager batteryPushManager) {
    instance.batteryPushManager = batteryPushManager;
  }

  /**
   * The target field is bufferedPositionTrackerFactory, which receives BufferedPositionTracker's
   * Factory2.
   */
  public static void injectDownloadManagerFactory(Audio2Service instance,
      BufferedPositionTracker.Factory2 bufferedPositionTrackerFactory) {
    instance.bufferedPositionTrackerFactory = bufferedPositionTrackerFactory;
  }

  /**
   * The target field is dataSourceFactory, which receives an ExoPlayer DataSource.Factory.
   */
  public static void injectDataSourceFactory(Audio2Service instance, DataSource.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  /**
   * The target field is deviceLimitTrackerFactory, which receives the DeviceLimitPlaybackGuard
   * factory.
   */
  public static void injectCacheFactory(Audio2Service instance,
      DeviceLimitPlaybackGuard.DeviceLimitPlaybackGuardFactory deviceLimitTrackerFactory) {
    instance.deviceLimitTrackerFactory = deviceLimitTrackerFactory;
  }

  /**
   * Fills downloadCachePrimary only; the secondary cache goes through injectPlayerCache, so the
   * two SimpleCache arguments must not be swapped.
   */
  public static void injectDownloadCache(Audio2Service instance, SimpleCache downloadCachePrimary) {
    instance.downloadCachePrimary = downloadCachePrimary;
  }

  /**
   * Fills downloadCacheSecondary, the second of the two SimpleCache fields.
   */
  public static void injectPlayerCache(Audio2Service instance, SimpleCache downloadCacheSecondary) {
    instance.downloadCacheSecondary = downloadCacheSecondary;
  }

  /**
   * The target field is downloadTracker, which receives a DownloadTracker.
   */
  public static void injectDownloadTracker(Audio2Service instance, DownloadTracker downloadTracker) {
    instance.downloadTracker = downloadTracker;
  }

  /**
   * The target field is errorHandlerFactory, which receives PlayerErrorHandler's
   * ErrorHandlerFactory.
   */
  public static void injectMediaSourceFactory(Audio2Service instance,
      PlayerErrorHandler.ErrorHandlerFactory errorHandlerFactory) {
    instance.errorHandlerFactory = errorHandlerFactory;
  }

  /**
   * Sets getAudiobooksUsecase from a GetAudiobooksUsecase.
   */
  public static void injectPlaybackUseCase(Audio2Service instance, GetAudiobooksUsecase audiobooksUsecase) {
    instance.getAudiobooksUsecase = audiobooksUsecase;
  }

  /**
   * The target field is listeningTrackerFactory, which receives ListeningTracker's
   * ListeningTrackerFactory.
   */
  public static void injectForegroundFactory(Audio2Service instance,
      ListeningTracker.ListeningTrackerFactory listeningTrackerFactory) {
    instance.listeningTrackerFactory = listeningTrackerFactory;
  }

  /**
   * The target field is mediaBrowserManagerFactory, which receives MediaBrowserManager's Factory2.
   */
  public static void injectSessionController(Audio2Service instance,
      MediaBrowserManager.Factory2 mediaBrowserManagerFactory) {
    instance.mediaBrowserManagerFactory = mediaBrowserManagerFactory;
  }

  /**
   * The target field is metadataProviderFactory, which receives PlayerStateHolder's
   * MetadataProviderFactory.
   */
  public static void injectPlayerState(Audio2Service instance,
      PlayerStateHolder.MetadataProviderFactory metadataProviderFactory) {
    instance.metadataProviderFactory = metadataProviderFactory;
  }

  /**
   * The target field is playbackEndHandlerFactory, which receives PlaybackEndHandler's Factory2.
   */
  public static void injectMediaButtonHandler(Audio2Service instance,
      PlaybackEndHandler.Factory2 playbackEndHandlerFactory) {
    instance.playbackEndHandlerFactory = playbackEndHandlerFactory;
  }

  /**
   * The target field is playerPreparerFactory, which receives PlayerPreparer's Factory.
   */
  public static void injectQueueManager(Audio2Service instance,
      PlayerPreparer.Factory playerPreparerFactory) {
    instance.playerPreparerFactory = playerPreparerFactory;
  }

  /**
   * The target field is progressTrackerFactory, which receives RequestFactoryHolder's
   * ProgressTrackerFactory.
   */
  public static void injectRequestFactory(Audio2Service instance,
      RequestFactoryHolder.ProgressTrackerFactory progressTrackerFactory) {
    instance.progressTrackerFactory = progressTrackerFactory;
  }

  /**
   * The target field is removeAudiobookUsecase, which receives a GetAudiobookUseCase.
   */
  public static void injectProgressUseCase(Audio2Service instance,
      GetAudiobookUseCase removeAudiobookUsecase) {
    instance.removeAudiobookUsecase = removeAudiobookUsecase;
  }

  /**
   * The target field is subscriptionTrackerFactory, which receives SubscriptionTracker's Factory2.
   */
  public static void injectEventFactory(Audio2Service instance,
      SubscriptionTracker.Factory2 subscriptionTrackerFactory) {
    instance.subscriptionTrackerFactory = subscriptionTrackerFactory;
  }
}
