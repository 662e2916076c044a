/*
 * Dagger factory that builds a VotingBroadcaster from a Context and a VotingMessageSerializer on
 * each get call.
 */
package voting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextStoreFactory implements Factory<VotingBroadcaster> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the serializer that is passed to VotingBroadcaster as dataConverter.
   */
  private final Provider<VotingMessageSerializer> dataConverterProvider;

  private ContextStoreFactory(Provider<Context> contextProvider,
      Provider<VotingMessageSerializer> dataConverterProvider) {
    this.contextProvider = contextProvider;
    this.dataConverterProvider = dataConverterProvider;
  }

  @Override
  public VotingBroadcaster get() {
    return newInstance(contextProvider.get(), dataConverterProvider.get());
  }

  public static ContextStoreFactory create(Provider<Context> contextProvider,
      Provider<VotingMessageSerializer> dataConverterProvider) {
    return new ContextStoreFactory(contextProvider, dataConverterProvider);
  }

  public static VotingBroadcaster newInstance(Context context,
      VotingMessageSerializer dataConverter) {
    // Creates a new broadcaster on each call; this factory never reuses one.
    return new VotingBroadcaster(context, dataConverter);
  }
}
