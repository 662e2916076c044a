package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Preconditions;

/**
 * The profile's reader of one stored chat (ChatComponentManager.getReader, observeReader), written in the shape
 * Dagger gives it: its builder binds the chat's storage, which the reader hands out. The members that nothing on the
 * chat's way reaches throw with the reason.
 */
public final class ChatComponentImpl implements ChatComponent {
  private final PersistentChat persistentChat;

  private ChatComponentImpl(PersistentChat persistentChat) {
    this.persistentChat = persistentChat;
  }

  /** The builder ChatComponentManager is given: one reader for each stored chat bound to it. */
  public static final class Builder implements ChatComponent.ComponentBuilder {
    @Override
    public ChatComponent bindStorage(PersistentChat persistentChat) {
      return new ChatComponentImpl(Preconditions.checkNotNull(persistentChat));
    }
  }

  @Override
  public PersistentChat getDatabase() {
    return persistentChat;
  }

  @Override
  public ChatSnapshotProvider getFactory() {
    throw new UnsupportedOperationException("no chat snapshot provider: nothing on the chat's way reaches it");
  }

  @Override
  public ChatInfoProvider getReader() {
    throw new UnsupportedOperationException("no chat info provider: nothing on the chat's way reaches it");
  }

  @Override
  public ChatDescriptionReader getSender() {
    throw new UnsupportedOperationException("no chat description reader: nothing on the chat's way reaches it");
  }

  @Override
  public TimelineMessageFactory getMapper() {
    throw new UnsupportedOperationException("no timeline message factory: nothing on the chat's way reaches it");
  }

  @Override
  public MessageTextResolver getRepository() {
    throw new UnsupportedOperationException("no message text resolver: nothing on the chat's way reaches it");
  }

  @Override
  public GapDetector getListener() {
    throw new UnsupportedOperationException("no gap detector: nothing on the chat's way reaches it");
  }

  @Override
  public InviteHashReader getRef() {
    throw new UnsupportedOperationException("no invite hash reader: nothing on the chat's way reaches it");
  }

  @Override
  public ChatBackendConfigReader getBackendConfig() {
    throw new UnsupportedOperationException("no chat backend config reader: nothing on the chat's way reaches it");
  }
}
