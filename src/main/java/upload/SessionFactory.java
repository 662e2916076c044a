/*
 * Wires ChatStateSynchronizer from seven collaborators: persistent chat storage, the messenger
 * environment, a DiskUploadRule, user credentials, the app database, an AuthToken and the
 * messenger cache storage. create captures the seven providers, get() resolves each of them at
 * call time, and newInstance passes them positionally to the constructor without any
 * transformation.
 */
package upload;

import input.AuthToken;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.UserCredentials;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<ChatStateSynchronizer> {
  private final Provider<PersistentChat> storageProvider;

  private final Provider<MessengerEnvironment> environmentProvider;

  /**
   * Supplies the same type that UploaderFactory produces.
   */
  private final Provider<DiskUploadRule> uploadRuleProvider;

  private final Provider<UserCredentials> credentialsProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<AuthToken> authTokenProvider;

  private final Provider<MessengerCacheStorage> cacheStorageProvider;

  private SessionFactory(
      Provider<PersistentChat> storageProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<DiskUploadRule> uploadRuleProvider,
      Provider<UserCredentials> credentialsProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<AuthToken> authTokenProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider) {
    this.storageProvider = storageProvider;
    this.environmentProvider = environmentProvider;
    this.uploadRuleProvider = uploadRuleProvider;
    this.credentialsProvider = credentialsProvider;
    this.databaseProvider = databaseProvider;
    this.authTokenProvider = authTokenProvider;
    this.cacheStorageProvider = cacheStorageProvider;
  }

  /**
   * All seven providers are resolved eagerly and left to right on every call; none is wrapped in a
   * Lazy, so each dependency must be obtainable at the moment the synchronizer is created.
   */
  @Override
  public ChatStateSynchronizer get() {
    return newInstance(
        storageProvider.get(),
        environmentProvider.get(),
        uploadRuleProvider.get(),
        credentialsProvider.get(),
        databaseProvider.get(),
        authTokenProvider.get(),
        cacheStorageProvider.get());
  }

  /**
   * Only stores the providers; any failure inside one of them surfaces later, from get(), not
   * here.
   */
  public static SessionFactory create(
      Provider<PersistentChat> storageProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<DiskUploadRule> uploadRuleProvider,
      Provider<UserCredentials> credentialsProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<AuthToken> authTokenProvider,
      Provider<MessengerCacheStorage> cacheStorageProvider) {
    return new SessionFactory(
        storageProvider, environmentProvider, uploadRuleProvider, credentialsProvider, databaseProvider, authTokenProvider, cacheStorageProvider);
  }

  /**
   * Direct construction without providers, passing the seven arguments in the constructor's order.
   */
  public static ChatStateSynchronizer newInstance(
      PersistentChat storageProvider,
      MessengerEnvironment environmentProvider,
      DiskUploadRule uploadRuleProvider,
      UserCredentials credentialsProvider,
      AppDatabase databaseProvider,
      AuthToken authTokenProvider,
      MessengerCacheStorage cacheStorageProvider) {
    return new ChatStateSynchronizer(
        storageProvider,
        environmentProvider,
        uploadRuleProvider,
        credentialsProvider,
        databaseProvider,
        authTokenProvider,
        cacheStorageProvider);
  }
}
