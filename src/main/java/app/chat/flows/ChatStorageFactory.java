/*
 * Supplies ChatOrganizationsRepository objects from seven providers: organization updates,
 * persistent chat, cache storage, organization prefs, dispatchers, the messaging API and
 * experiment config. create stores them. On every call, get resolves each one and hands the values
 * to newInstance. newInstance calls the repository constructor in the same argument order, so code
 * outside the Dagger graph can also build the repository from ready values.
 */
package app.chat.flows;

import app.factories.CoroutineDispatchers;
import app.factory.auth.UpdateChatOrganizations;
import app.organization.OrganizationPrefs;

import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ChatStorageFactory implements Factory<ChatOrganizationsRepository> {
  private final Provider<UpdateChatOrganizations> eventSource;

  private final Provider<PersistentChat> storage;

  private final Provider<MessengerCacheStorage> dbStorage;

  private final Provider<OrganizationPrefs> connector;

  /**
   * The clock provider yields CoroutineDispatchers, and the connector provider above yields
   * OrganizationPrefs, so go by the generic types rather than the field names.
   */
  private final Provider<CoroutineDispatchers> clock;

  private final Provider<MessagingApi> netClient;

  /**
   * The logger provider yields the ExperimentConfig, not a logging object.
   */
  private final Provider<ExperimentConfig> logger;

  private ChatStorageFactory(Provider<UpdateChatOrganizations> eventSource,
      Provider<PersistentChat> storage, Provider<MessengerCacheStorage> dbStorage,
      Provider<OrganizationPrefs> connector, Provider<CoroutineDispatchers> clock,
      Provider<MessagingApi> netClient, Provider<ExperimentConfig> logger) {
    this.eventSource = eventSource;
    this.storage = storage;
    this.dbStorage = dbStorage;
    this.connector = connector;
    this.clock = clock;
    this.netClient = netClient;
    this.logger = logger;
  }

  @Override
  public ChatOrganizationsRepository get() {
    // All seven parameter types differ, so a reordering here fails to compile rather than passing
    // a wrong dependency.
    return newInstance(eventSource.get(), storage.get(), dbStorage.get(), connector.get(), clock.get(), netClient.get(), logger.get());
  }

  public static ChatStorageFactory create(Provider<UpdateChatOrganizations> eventSource,
      Provider<PersistentChat> storage, Provider<MessengerCacheStorage> dbStorage,
      Provider<OrganizationPrefs> connector, Provider<CoroutineDispatchers> clock,
      Provider<MessagingApi> netClient, Provider<ExperimentConfig> logger) {
    return new ChatStorageFactory(eventSource, storage, dbStorage, connector, clock, netClient, logger);
  }

  public static ChatOrganizationsRepository newInstance(UpdateChatOrganizations eventSource,
      PersistentChat storage, MessengerCacheStorage dbStorage, OrganizationPrefs connector,
      CoroutineDispatchers clock, MessagingApi netClient, ExperimentConfig logger) {
    return new ChatOrganizationsRepository(eventSource, storage, dbStorage, connector, clock, netClient, logger);
  }
}
