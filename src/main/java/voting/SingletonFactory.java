/*
 * Dagger factory for VotingMessageSerializer, which needs no dependencies.
 */
package voting;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<VotingMessageSerializer> {
  public static SingletonFactory create() {
    // Every call returns the same shared factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static VotingMessageSerializer newInstance() {
    return new VotingMessageSerializer();
  }

  @Override
  public VotingMessageSerializer get() {
    // The factory is shared, but each get builds a new serializer.
    return newInstance();
  }

  /**
   * The holder class creates the shared factory on first use, and JVM class initialization makes
   * that step thread-safe.
   */
  private static final class InstanceHolder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
