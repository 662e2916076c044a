/*
 * Assembles SyncTask from eleven dependencies spanning chat storage, file progress tracking, the
 * messaging API, file fetching and upload helpers, an AgeRestrictionFragment, a BindingModel, an
 * UploadFlowReporter, experiment config, an RtmReporter and coroutine dispatchers. Several of
 * these are types that sibling factories in this package produce: StorageFactory for the fragment,
 * SenderFactory for the BindingModel and ApiClientFactory for the reporter. create stores the
 * providers, get() resolves all eleven eagerly, and newInstance passes them unchanged to the
 * SyncTask constructor.
 */
package upload;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.net.file.FileAttachFetcher;
import com.yandex.messaging.internal.net.file.FileProgressObservable;
import com.yandex.messaging.internal.net.file.FileUploadHelper;
import com.yandex.messaging.internal.storage.PersistentChat;

import analytics.RtmReporter;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncTaskFactory implements Factory<SyncTask> {
  private final Provider<PersistentChat> storageProvider;

  private final Provider<FileProgressObservable> fileProgressProvider;

  private final Provider<MessagingApi> apiProvider;

  private final Provider<FileAttachFetcher> fileApiProvider;

  /**
   * Resolves to the upload-package AgeRestrictionFragment, the type StorageFactory builds.
   */
  private final Provider<AgeRestrictionFragment> dataSourceProvider;

  private final Provider<FileUploadHelper> uploadProvider;

  private final Provider<BindingModel> senderProvider;

  private final Provider<UploadFlowReporter> uploadReporterProvider;

  /**
   * Supplies the ExperimentConfig, the ninth constructor argument.
   */
  private final Provider<ExperimentConfig> cacheProvider;

  /**
   * Supplies the RtmReporter, the tenth argument.
   */
  private final Provider<RtmReporter> pollProvider;

  /**
   * Supplies the coroutine dispatchers, the last argument.
   */
  private final Provider<CoroutineDispatchers> coordinatorProvider;

  private SyncTaskFactory(
      Provider<PersistentChat> storageProvider,
      Provider<FileProgressObservable> fileProgressProvider,
      Provider<MessagingApi> apiProvider,
      Provider<FileAttachFetcher> fileApiProvider,
      Provider<AgeRestrictionFragment> dataSourceProvider,
      Provider<FileUploadHelper> uploadProvider,
      Provider<BindingModel> senderProvider,
      Provider<UploadFlowReporter> uploadReporterProvider,
      Provider<ExperimentConfig> cacheProvider,
      Provider<RtmReporter> pollProvider,
      Provider<CoroutineDispatchers> coordinatorProvider) {
    this.storageProvider = storageProvider;
    this.fileProgressProvider = fileProgressProvider;
    this.apiProvider = apiProvider;
    this.fileApiProvider = fileApiProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.uploadProvider = uploadProvider;
    this.senderProvider = senderProvider;
    this.uploadReporterProvider = uploadReporterProvider;
    this.cacheProvider = cacheProvider;
    this.pollProvider = pollProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  /**
   * Resolves all eleven providers left to right before construction; no Lazy is used, so each
   * dependency, including whatever stands behind the fragment and BindingModel providers, is
   * created or fetched at this moment.
   */
  @Override
  public SyncTask get() {
    return newInstance(
        storageProvider.get(),
        fileProgressProvider.get(),
        apiProvider.get(),
        fileApiProvider.get(),
        dataSourceProvider.get(),
        uploadProvider.get(),
        senderProvider.get(),
        uploadReporterProvider.get(),
        cacheProvider.get(),
        pollProvider.get(),
        coordinatorProvider.get());
  }

  public static SyncTaskFactory create(
      Provider<PersistentChat> storageProvider,
      Provider<FileProgressObservable> fileProgressProvider,
      Provider<MessagingApi> apiProvider,
      Provider<FileAttachFetcher> fileApiProvider,
      Provider<AgeRestrictionFragment> dataSourceProvider,
      Provider<FileUploadHelper> uploadProvider,
      Provider<BindingModel> senderProvider,
      Provider<UploadFlowReporter> uploadReporterProvider,
      Provider<ExperimentConfig> cacheProvider,
      Provider<RtmReporter> pollProvider,
      Provider<CoroutineDispatchers> coordinatorProvider) {
    return new SyncTaskFactory(
        storageProvider, fileProgressProvider, apiProvider, fileApiProvider, dataSourceProvider, uploadProvider, senderProvider, uploadReporterProvider, cacheProvider, pollProvider, coordinatorProvider);
  }

  /**
   * Argument order mirrors the field order; because eleven positional values are passed, any
   * change to the SyncTask constructor must be matched here and in get().
   */
  public static SyncTask newInstance(
      PersistentChat storageProvider,
      FileProgressObservable fileProgressProvider,
      MessagingApi apiProvider,
      FileAttachFetcher fileApiProvider,
      AgeRestrictionFragment dataSourceProvider,
      FileUploadHelper uploadProvider,
      BindingModel senderProvider,
      UploadFlowReporter uploadReporterProvider,
      ExperimentConfig cacheProvider,
      RtmReporter pollProvider,
      CoroutineDispatchers coordinatorProvider) {
    return new SyncTask(
        storageProvider,
        fileProgressProvider,
        apiProvider,
        fileApiProvider,
        dataSourceProvider,
        uploadProvider,
        senderProvider,
        uploadReporterProvider,
        cacheProvider,
        pollProvider,
        coordinatorProvider);
  }
}
