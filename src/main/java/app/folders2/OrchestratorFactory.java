/*
 * Dagger factory that assembles a FoldersRepository from seven raw Providers. create only stores
 * them. get reads each provider once, casts the results and passes them to newInstance, which
 * calls the repository constructor, so every get returns a new repository. newInstance can also be
 * called directly when all seven dependencies are already at hand.
 */
package app.folders2;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import experiments.ExperimentConfig;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrchestratorFactory implements Factory<FoldersRepository> {
  private final Provider storageProvider;

  private final Provider sessionProvider;

  private final Provider versionProvider;

  private final Provider folderProvider;

  private final Provider dbProvider;

  private final Provider authorizedProvider;

  private final Provider messageProvider;

  private OrchestratorFactory(
      Provider storageProvider,
      Provider sessionProvider,
      Provider versionProvider,
      Provider folderProvider,
      Provider dbProvider,
      Provider authorizedProvider,
      Provider messageProvider
  ) {
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.versionProvider = versionProvider;
    this.folderProvider = folderProvider;
    this.dbProvider = dbProvider;
    this.authorizedProvider = authorizedProvider;
    this.messageProvider = messageProvider;
  }

  public static OrchestratorFactory create(
      Provider storageProvider,
      Provider sessionProvider,
      Provider versionProvider,
      Provider folderProvider,
      Provider dbProvider,
      Provider authorizedProvider,
      Provider messageProvider
  ) {
    return new OrchestratorFactory(
        storageProvider,
        sessionProvider,
        versionProvider,
        folderProvider,
        dbProvider,
        authorizedProvider,
        messageProvider
    );
  }

  /**
   * Argument order follows the FoldersRepository constructor; no argument is checked or
   * transformed on the way.
   */
  public static FoldersRepository newInstance(MessengerCacheStorage storage, ExperimentConfig experimentConfig,
      StorageChangeNotifier changeNotifier, CoroutineDispatchers dispatchers, AppDatabase db, UserComponentScheduler userComponentScheduler,
      FoldersBucketBuilder foldersBucketBuilder) {
    return new FoldersRepository(
        storage,
        experimentConfig,
        changeNotifier,
        dispatchers,
        db,
        userComponentScheduler,
        foldersBucketBuilder);
  }

  @Override
  public FoldersRepository get() {
    // Each field is bound to a type only by these casts. sessionProvider must give an
    // ExperimentConfig, versionProvider a StorageChangeNotifier, folderProvider
    // CoroutineDispatchers, authorizedProvider a UserComponentScheduler and messageProvider a
    // FoldersBucketBuilder; a mismatch throws ClassCastException.
    return newInstance(
        (MessengerCacheStorage) storageProvider.get(),
        (ExperimentConfig) sessionProvider.get(),
        (StorageChangeNotifier) versionProvider.get(),
        (CoroutineDispatchers) folderProvider.get(),
        (AppDatabase) dbProvider.get(),
        (UserComponentScheduler) authorizedProvider.get(),
        (FoldersBucketBuilder) messageProvider.get()
    );
  }
}
