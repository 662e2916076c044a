/*
 * Dagger factory that builds a MessagesReceiver from a Context and a VotingMessageSerializer,
 * creating a new receiver on each get call.
 */
package voting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextBoundFactory implements Factory<MessagesReceiver> {
  private final Provider<Context> contextProvider;

  private final Provider<VotingMessageSerializer> messageSerializerProvider;

  private ContextBoundFactory(Provider<Context> contextProvider,
      Provider<VotingMessageSerializer> messageSerializerProvider) {
    this.contextProvider = contextProvider;
    this.messageSerializerProvider = messageSerializerProvider;
  }

  @Override
  public MessagesReceiver get() {
    // Both providers are read again on every call, so this factory never reuses a receiver.
    return newInstance(contextProvider.get(), messageSerializerProvider.get());
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider,
      Provider<VotingMessageSerializer> messageSerializerProvider) {
    return new ContextBoundFactory(contextProvider, messageSerializerProvider);
  }

  public static MessagesReceiver newInstance(Context context,
      VotingMessageSerializer messageSerializer) {
    return new MessagesReceiver(context, messageSerializer);
  }
}
