/*
 * Builds FoldersBucketUpdater objects for Dagger from five raw Providers. create only stores the
 * providers. get pulls one value from each provider, casts it to the type newInstance expects and
 * passes it on. newInstance calls the constructor directly, so each get call yields a new updater.
 */
package app.folders2;

import com.yandex.messaging.core.db.bucket.BucketVersionDao;
import com.yandex.messaging.core.db.folders.FolderDao;
import com.yandex.messaging.internal.storage.ChatChangeTracker;

import app.organization.CurrentFolderHolder;
import app.organization.OrganizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BucketFolderFactory implements Factory<FoldersBucketUpdater> {
  private final Provider bucketProvider;

  private final Provider folderProvider;

  private final Provider queueProvider;

  private final Provider clockProvider;

  private final Provider keyProvider;

  private BucketFolderFactory(
      Provider bucketProvider,
      Provider folderProvider,
      Provider queueProvider,
      Provider clockProvider,
      Provider keyProvider
  ) {
    this.bucketProvider = bucketProvider;
    this.folderProvider = folderProvider;
    this.queueProvider = queueProvider;
    this.clockProvider = clockProvider;
    this.keyProvider = keyProvider;
  }

  public static BucketFolderFactory create(
      Provider bucketProvider,
      Provider folderProvider,
      Provider queueProvider,
      Provider clockProvider,
      Provider keyProvider
  ) {
    return new BucketFolderFactory(
        bucketProvider,
        folderProvider,
        queueProvider,
        clockProvider,
        keyProvider
    );
  }

  /**
   * Builds the updater without any providers, passing the arguments straight through in
   * constructor order.
   */
  public static FoldersBucketUpdater newInstance(BucketVersionDao bucketVersionDao, FolderDao foldersDao, ChatChangeTracker changeTracker,
      CurrentFolderHolder currentFolderHolder, OrganizationPrefs organizationPrefs) {
    return new FoldersBucketUpdater(
        bucketVersionDao,
        foldersDao,
        changeTracker,
        currentFolderHolder,
        organizationPrefs);
  }

  @Override
  public FoldersBucketUpdater get() {
    // The casts alone bind each provider to a type. queueProvider must supply a ChatChangeTracker,
    // clockProvider a CurrentFolderHolder and keyProvider an OrganizationPrefs; any other type
    // throws ClassCastException here.
    return newInstance(
        (BucketVersionDao) bucketProvider.get(),
        (FolderDao) folderProvider.get(),
        (ChatChangeTracker) queueProvider.get(),
        (CurrentFolderHolder) clockProvider.get(),
        (OrganizationPrefs) keyProvider.get()
    );
  }
}
